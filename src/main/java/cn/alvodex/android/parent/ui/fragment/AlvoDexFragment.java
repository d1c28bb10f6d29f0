/*
 * A fragment that only supplies its layout to BaseFragment; newInstance creates it without
 * arguments.
 */
package cn.alvodex.android.parent.ui.fragment;

import cn.alvodex.android.parent.R;
import cn.selvonia.common.ui.BaseFragment;

/**
 * 介绍页的内容
 */
public class AlvoDexFragment extends BaseFragment {

    public static AlvoDexFragment newInstance() {
        return new AlvoDexFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alvodex;
    }
}

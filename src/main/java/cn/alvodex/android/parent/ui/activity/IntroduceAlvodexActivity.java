/*
 * Shows the introduction screen by placing an AlvoDexFragment into fl_content during initView. It
 * also passes activity results on to the Umeng share API, so share flows started from this screen
 * get their callbacks.
 */
package cn.alvodex.android.parent.ui.activity;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.ui.fragment.AlvoDexFragment;
import cn.selvonia.common.ui.BaseActivity;

import com.umeng.socialize.UMShareAPI;

/**
 * 介绍页面
 */
public class IntroduceAlvodexActivity extends BaseActivity {
    @Override
    protected void setupComponent() {

    }

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AlvoDexFragment fragment = AlvoDexFragment.newInstance();
        // replace removes any fragment already in fl_content. commitAllowingStateLoss does not
        // throw if state was already saved, but the change can then be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_alvodex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share API needs each result passed on to complete its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

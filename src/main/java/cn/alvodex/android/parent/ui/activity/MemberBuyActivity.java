/*
 * Hosts a member purchase screen. loadExtras reads the buy type from "arg_member_buy_type", using
 * 1 when the bundle is null or the key is absent, and initData places a pay-only purchase fragment
 * in fl_fragment.
 */
package cn.alvodex.android.parent.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.ui.fragment.MemberBuyBaseFragment;
import cn.alvodex.android.parent.ui.fragment.MemberBuyOnlyPayFragment;
import cn.selvonia.common.ui.BaseActivity;

public class MemberBuyActivity extends BaseActivity {
    private int buyType;
    FragmentManager fragmentManager;
    MemberBuyBaseFragment buyFragment;

    @Override
    public void loadExtras(Bundle bundle) {
        if (bundle != null) {
            buyType = bundle.getInt("arg_member_buy_type", 1);
        } else {
            buyType = 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_buy;
    }

    @Override
    public void initData() {
        buyFragment = MemberBuyOnlyPayFragment.newInstance();
        fragmentManager = getSupportFragmentManager();
        // A plain commit() throws if state has already been saved, so this has to run while the
        // activity is still setting up.
        fragmentManager.beginTransaction().add(R.id.fl_fragment, buyFragment).commit();
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }
}

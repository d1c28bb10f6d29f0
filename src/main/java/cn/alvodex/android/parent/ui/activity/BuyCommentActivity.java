/*
 * Hosts the buy-comment screen. initView adds a BuyCommentFragment created with newInstance(true)
 * into fl_fragment and shows the header back button and title. The back button finishes the
 * activity, and closeActivity also finishes it when a CloseActivityEvent arrives on the Otto bus.
 */
package cn.alvodex.android.parent.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.event.CloseActivityEvent;
import cn.alvodex.android.parent.ui.fragment.BuyCommentFragment;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.rx.view.ViewClicks;

import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

/**
 * 评论界面
 */

public class BuyCommentActivity extends BaseActivity {


    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;

    /**
     * Holds the fragment that initView creates, so it stays reachable from the activity after the
     * transaction commits.
     */
    BuyCommentFragment buyCommentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_comment;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public void initListener() {
        // throttleFirst keeps only the first tap in any 500 ms window, so a quick double tap calls
        // finish once.
        ViewClicks.clicks(ibHeaderBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> onBackClick(o));
    }

    @Override
    protected void setupComponent() {

    }

    void onBackClick(View view) {
        finish();
    }


    @Override
    protected void initView() {

        FragmentManager fm = getSupportFragmentManager();
        buyCommentFragment = BuyCommentFragment.newInstance(true);
        // add puts the fragment on top of whatever fl_fragment already holds rather than replacing
        // it.
        fm.beginTransaction().add(R.id.fl_fragment, buyCommentFragment).commit();


        ibHeaderBack.setVisibility(View.VISIBLE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(R.string.buy_comment);
    }

    @Override
    protected void initData() {

    }

    /**
     * Otto calls this only while the activity is registered on the bus; the isFinishing check
     * stops a second event from calling finish again.
     */
    @Subscribe
    public void closeActivity(CloseActivityEvent event) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

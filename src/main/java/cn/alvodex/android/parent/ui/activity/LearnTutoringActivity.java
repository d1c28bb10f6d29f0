/*
 * Hosts the one-to-one tutoring screen. initView shows the header back button and title and places
 * a LearnTutoringFragment into fl_content, and the back button finishes the activity.
 */
package cn.alvodex.android.parent.ui.activity;

import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.ui.fragment.LearnTutoringFragment;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.rx.view.ViewClicks;

import java.util.concurrent.TimeUnit;

/**
 * 1对1界面
 *
 */
public class LearnTutoringActivity extends BaseActivity {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;

    @BindView(R.id.tv_header_back)
    TextView tvHeaderBack;

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;

    @BindView(R.id.iv_header_right)
    ImageView ivHeaderRight;


    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void initListener() {
        // throttleFirst keeps only the first tap in each 500 ms window, so rapid taps finish the
        // activity once.
        ViewClicks.clicks(ibHeaderBack).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        onBackClick((View) o);
                    }

                    public void onBackClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void initView() {
        ibHeaderBack.setVisibility(View.VISIBLE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.title_learn_tutoring));
        FragmentManager fm = getSupportFragmentManager();
        LearnTutoringFragment fragment = LearnTutoringFragment.newInstance();
        // replace swaps out any fragment already in fl_content, and commitAllowingStateLoss does
        // not throw if state was already saved.
        fm.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_tutor;
    }
}

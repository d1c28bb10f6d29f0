/*
 * loadExtras makes the status bar translucent with a transparent tint and reads the member extra.
 * initData then fills the student's name and avatar and the membership date range, so it sees the
 * extra only if loadExtras ran before it. The one button closes the screen.
 */
package cn.alvodex.android.parent.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.alvodex.android.parent.utils.StatusBarHelper;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.alvodex.android.parent.utils.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

/**
 * Shows the current student from App and the dates from the "member_info" extra
 * after payment.
 */
public class MemberPaySuccessActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    SimpleDraweeView ivBg;
    @BindView(R.id.iv_person_avatar)
    SimpleDraweeView ivPersonAvatar;
    @BindView(R.id.iv_member_stars)
    ImageView ivMemberStars;
    @BindView(R.id.iv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_is_member)
    TextView tvIsMember;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.btn_start_learn)
    Button btnStartLearn;

    /**
     * Stays null when there is no bundle or no "member_info" extra; initData then leaves the date
     * text as the layout sets it.
     */
    MemberInfo memberInfo;
    @Override
    public void loadExtras(Bundle bundle) {
        // Translucent status needs API 19, which matches the @TargetApi(KITKAT) on
        // setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            StatusBarHelper tintManager = new StatusBarHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparent);
        }
        if (bundle != null) {
            memberInfo = (MemberInfo) bundle.getSerializable("member_info");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_pay_success;
    }

    @Override
    public void initData() {
        bindStudentInfo();
        // Both dates must be non-empty. They go into the format string in order, start date first,
        // so start "A" and expire "B" fill the first and second placeholders.
        if( memberInfo != null && StringU.isNotEmpty(memberInfo.getExpireDate()) && StringU.isNotEmpty(memberInfo.getStartEffectDate())) {
            tvExpireDate.setText(String.format(getString(R.string.member_expire_date), memberInfo.getStartEffectDate(), memberInfo.getExpireDate()));
        }
    }

    @Override
    public void initListeners() {
        // throttleFirst lets the first click in each 500 ms window through and drops the rest, so
        // a double tap calls finish only once.
        ViewClicks.clicks(btnStartLearn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> onBackClick(object));
    }

    void onBackClick(View view) {
        finish();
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

    private void bindStudentInfo() {
        StudentInfo student = App.getStudentInfo();
        // Width and height both come from d84, so the avatar is requested at a square size.
        int width = getResources().getDimensionPixelOffset(R.dimen.d84);
        int height = getResources().getDimensionPixelOffset(R.dimen.d84);
        // With no current student in App, neither the name nor the avatar is changed.
        if (student != null) {
            String name = student.getStuName();
            if (StringU.isNotEmpty(name)) {
                tvPersonName.setVisibility(View.VISIBLE);
                tvPersonName.setText(name);
            } else {
                // INVISIBLE rather than GONE keeps the name's space in the layout.
                tvPersonName.setVisibility(View.INVISIBLE);
            }
            String avatar = student.getStuFigureUrl();
            // An empty avatar URL leaves whatever image the view already has.
            if (StringU.isNotEmpty(avatar)) {
                ivPersonAvatar.setController(FrescoFactory.resize(avatar, width, height));
            }
        }
    }

    /**
     * Sets or clears only the translucent-status bit with OR and AND-NOT, keeping the other window
     * flags; setAttributes is needed to apply the changed parameters.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}

/*
 * Builds the membership page for learning guidance, where updateUi asks the inherited presenter
 * for member info and the answer arrives either through onMemberInfoLoaded or through an Otto
 * MemberInfoEvent, both ending in refreshMemberInfo. refreshMemberInfo switches the page between a
 * non-member look, set by resetMemberView, and a member look that also fills the student's name
 * and avatar through bindStudentInfo. Click listeners are wired in initListeners with throttling
 * and lead to the purchase screen, the comment screen, a call dialog or HtmlActivity with
 * html_type 2. Payment and order handling are inherited from MemberBuyBaseFragment, and the
 * product, platform and payment callbacks are left empty here.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.event.MemberInfoEvent;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.MemberProduct;
import cn.alvodex.android.parent.model.PayVerifySuccess;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.alvodex.android.parent.ui.activity.BuyCommentActivity;
import cn.alvodex.android.parent.ui.activity.HtmlActivity;
import cn.alvodex.android.parent.ui.activity.MemberBuyActivity;
import cn.alvodex.android.parent.utils.helper.FrescoImageUtils;
import cn.alvodex.android.parent.views.popup.phone.CallPhoneDialog;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.commons.fresco.BlurPostprocessor;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.alvodex.android.parent.utils.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 学习指导模块
 */

public class LearnTutoringFragment extends MemberBuyBaseFragment {

    @BindView(R.id.iv_bg)
    SimpleDraweeView ivBg;
    @BindView(R.id.rl_learn_more)
    RelativeLayout rlLearnMore;
    @BindView(R.id.iv_person_avatar)
    SimpleDraweeView ivPersonAvatar;
    @BindView(R.id.iv_member_stars)
    ImageView ivMemberStars;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.tv_free_or_expire_data)
    TextView tvFreeOrExpireData;
    /**
     * Shows the promotion comment quantity that refreshMemberInfo copies from MemberInfo in both
     * branches.
     */
    @BindView(R.id.tv_one_month_count) TextView tvOneMonthCount;
    @BindView(R.id.rl_foreign_comment)
    RelativeLayout rlForeignComment;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.rl_dy)
    RelativeLayout rlDy;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.ll_itme_1)
    LinearLayout llItem1;
    @BindView(R.id.ll_itme_2)
    LinearLayout llItem2;
    @BindView(R.id.ll_itme_3)
    LinearLayout llItem3;
    @BindView(R.id.ll_itme_4)
    LinearLayout llItem4;
    @BindView(R.id.ll_itme_5) LinearLayout llItem5;
    @BindView(R.id.ll_itme_6) LinearLayout llItem6;
    /**
     * Arguments are an empty Bundle, so the fragment reads no arguments and all of its content
     * comes from member info loaded later.
     */
    public static LearnTutoringFragment newInstance() {
        Bundle bundle = new Bundle();
        LearnTutoringFragment fragment = new LearnTutoringFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because the page data is requested in updateUi instead.
     */
    @Override
    protected void loadData() {

    }

    boolean initialized = true;
    /**
     * Written by refreshMemberInfo: false when the member type is "NONE" and true otherwise.
     */
    boolean isMember = false;
    @Override
    protected void updateUi() {
        // Each UI refresh reloads member info, and the result comes back through
        // onMemberInfoLoaded.
        presenter.loadMemberInfo(true);
    }

    /**
     * Fills the member header from App.getStudentInfo(): the name when it is non-empty, and the
     * avatar URL both as a resized avatar and as a blurred page background. When there is no
     * student or no avatar, the background falls back to a bundled resource. The header is made
     * visible at the end in every case, which reverses the GONE set by resetMemberView.
     */
    private void bindStudentInfo() {
        StudentInfo studentInfo = App.getStudentInfo();
        // Width and height come from the same dimension, so the avatar is decoded as a square.
        int avatarWidth = getResources().getDimensionPixelOffset(R.dimen.d84);
        int avatarHeight = getResources().getDimensionPixelOffset(R.dimen.d84);
        if (studentInfo != null) {
            String nickname = studentInfo.getStuName();
            if (StringU.isNotEmpty(nickname)) {
                tvPersonName.setVisibility(View.VISIBLE);
                tvPersonName.setText(nickname);
            } else {
                // INVISIBLE rather than GONE keeps the name's space, so the rest of the header
                // does not shift.
                tvPersonName.setVisibility(View.INVISIBLE);
            }

            String avatarUrl = studentInfo.getStuFigureUrl();
            if (StringU.isNotEmpty(avatarUrl)) {
                ivPersonAvatar.setController(FrescoFactory.resize(avatarUrl, avatarWidth, avatarHeight));
                // The same avatar URL is loaded a second time through a blur postprocessor to
                // serve as the full background.
                ivBg.setController(FrescoImageUtils.buildController(avatarUrl, new BlurPostprocessor(80)));
            } else {
                // Only the background is replaced here, and the avatar view keeps whatever image
                // it already had.
                Uri uri = Uri.parse("res://com.alvodex.stu/2130837597");
                ivBg.setImageURI(uri);
            }
        } else {
            Uri uri = Uri.parse("res://com.alvodex.stu/2130837597");
            ivBg.setImageURI(uri);
        }

        rlPersonInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_tutoring;
    }

    @Override
    public void initListeners() {
        // throttleFirst passes the first tap and drops further taps for 500 ms (1000 ms for the
        // phone icon), which keeps a double tap from opening two screens.
        ViewClicks.clicks(rlBuy).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onBuyClick);
        ViewClicks.clicks(rlForeignComment).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onCommentClick);
        ViewClicks.clicks(rlLearnMore).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onLearnMoreClick);
        ViewClicks.clicks(rlDy).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onDyClick);
        ViewClicks.clicks(ivCallPhone).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(this::onCallPhoneClick);
        ViewClicks.clicks(rlLearnMore).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onLearnMoreAltClick);
        ViewClicks.clicks(rlDy).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onDyAltClick);
        ViewClicks.clicks(llItem1).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onItem1Click);
        ViewClicks.clicks(llItem2).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onItem2Click);
        ViewClicks.clicks(llItem3).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onItem3Click);
        ViewClicks.clicks(llItem4).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onItem4Click);
        ViewClicks.clicks(llItem5).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onItem5Click);
        ViewClicks.clicks(llItem6).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(this::onItem6Click);
    }

    /**
     * Opens the purchase screen with arg_member_buy_type 1 for this page.
     */
    void onBuyClick(View view) {
        Bundle args = new Bundle();
        args.putInt("arg_member_buy_type", 1);
        openActivity(MemberBuyActivity.class, args);
    }

    void onCommentClick(View view) {
        openActivity(BuyCommentActivity.class);
    }

    void onLearnMoreClick(View view) {
        openHtmlPage();
    }

    void onDyClick(View view) {
        openHtmlPage();
    }

    void onCallPhoneClick(View view) {
        // Casts the host to BaseActivity, so this fragment must be hosted by a BaseActivity or the
        // tap throws ClassCastException.
        new CallPhoneDialog((BaseActivity) activity);
    }

    void onLearnMoreAltClick(View view) {
        openHtmlPage();
    }

    void onDyAltClick(View view) {
        openHtmlPage();
    }

    void onItem1Click(View view) {
        openHtmlPage();
    }

    void onItem2Click(View view) {
        openHtmlPage();
    }

    void onItem3Click(View view) {
        openHtmlPage();
    }

    void onItem4Click(View view) {
        openHtmlPage();
    }

    void onItem5Click(View view) {
        openHtmlPage();
    }

    void onItem6Click(View view) {
        openHtmlPage();
    }

    /**
     * 跳转网页页面
     */
    private void openHtmlPage() {
        Bundle args = new Bundle();
        args.putInt("html_type", 2);
        openActivity(HtmlActivity.class , args);
    }

    /**
     * 初始化界面
     *
     * @param info
     */
    public void refreshMemberInfo(MemberInfo info) {
        // Both the presenter callback and the bus event can deliver null or arrive after the
        // fragment stops being active, so the method returns early rather than touching views.
        if (!isActive() || info == null) {
            return;
        }
        String promotionPrice = info.getPromotionPrice();
        if(StringU.equals(info.getType(),"NONE")){//非会员
            // Besides the button label, the non-member branch resets the header and background and
            // hides the expiry text.
            btnBuy.setText(R.string.become_member);
            resetMemberView();
            tvFreeOrExpireData.setVisibility(View.GONE);
            isMember = false;
        }else {
            // The member branch shows the expiry description, the stars and the "renewal" label,
            // and then rebuilds the student header.
            tvFreeOrExpireData.setText(String.format(getString(R.string.member_expire_data),info.getExpireDateDesc()));
            ivMemberStars.setVisibility(View.VISIBLE);
            tvFreeOrExpireData.setVisibility(View.VISIBLE);
            btnBuy.setText(getString(R.string.renewal));
            bindStudentInfo();
            isMember = true;
        }
        // The price and comment count are set outside the branch, so members and non-members both
        // see the promotion values.
        tvMonthPrice.setText(promotionPrice);
        tvOneMonthCount.setText(info.getPromotionCommentQuantity());
    }

    /**
     * Hides the stars and the whole student header and switches to a different bundled background
     * than the one used in bindStudentInfo.
     */
    private void resetMemberView() {
        ivMemberStars.setVisibility(View.GONE);
        rlPersonInfo.setVisibility(View.GONE);
        Uri uri = Uri.parse("res://com.alvodex.stu/2130837663");
        ivBg.setImageURI(uri);

    }

    /**
     * Otto delivers MemberInfoEvent here, and it takes the same refresh path as a presenter load.
     */
    @Subscribe
    public void refMemberInfo(MemberInfoEvent memberinfoEvent) {
        if (!isActive() || memberinfoEvent == null) {
            return;
        }
        refreshMemberInfo(memberinfoEvent.getMemberInfo());
    }

    @Override
    public void onMemberInfoLoaded(boolean isSuccess , MemberInfo memberInfo) {
        refreshMemberInfo(memberInfo);
    }

    /**
     * The empty, product and pay-verified callbacks of the view interface are left empty because
     * this page reacts only to member info.
     */
    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onProductsLoaded(ArrayList<MemberProduct> products) {

    }

    @Override
    public void onPayVerified(PayVerifySuccess payVerifySuccess) {

    }

}

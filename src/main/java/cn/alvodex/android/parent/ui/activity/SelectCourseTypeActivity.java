/*
 * Lets a parent pick a class type and a lesson package (combo), shows the projected learning gain
 * for that package, and then creates an order and pays for it through Alipay or WeChat. initData
 * asks the presenter for combos, pay platforms and class types, and the answers come back through
 * the SelectCourseTypeView callbacks (onIntelligentLoaded, onPayPlatforms, onClassTypesLoaded,
 * showProgressIncrease, onOrderCreated). Clicking a combo card calls showCombo, which requests the
 * increase data that drives the progress animation. The buy button works in two steps: the first
 * click swaps in the duration and pay panel, and the second creates the order. comboType,
 * tutorType, combos, selectedCombo and the platform fields are shared by all these paths, and
 * presenter must be injected in initViews before initData calls it.
 */
package cn.alvodex.android.parent.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.DaggerSelectCourseTypeComponent;
import cn.alvodex.android.parent.di.module.SelectCourseTypeModule;
import cn.alvodex.android.parent.event.FinishPageEvent;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.model.Combo;
import cn.alvodex.android.parent.model.ComboDurations;
import cn.alvodex.android.parent.model.ComboIncrease;
import cn.alvodex.android.parent.model.Intelligent;
import cn.alvodex.android.parent.model.OrderData;
import cn.alvodex.android.parent.model.Pay;
import cn.alvodex.android.parent.model.PayPlatformsData;
import cn.alvodex.android.parent.ui.presenter.SelectCourseTypePresenter;
import cn.alvodex.android.parent.ui.view.SelectCourseTypeView;
import cn.alvodex.android.parent.utils.ClassTypeHelper;
import cn.alvodex.android.parent.utils.helper.FrescoImageUtils;
import cn.alvodex.android.parent.utils.format.PriceFormatter;
import cn.alvodex.android.parent.utils.helper.TimeFormatter;
import cn.alvodex.android.parent.utils.pay.PayResult;
import cn.alvodex.android.parent.views.SWView;
import cn.alvodex.android.parent.views.dialog.PayDialog;
import cn.alvodex.android.parent.views.pickerview.WheelPicker;
import cn.alvodex.android.parent.views.pickerview.WheelView;
import cn.alvodex.android.parent.views.popup.phone.CallPhoneDialog;
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar;
import cn.selvonia.common.config.BaseConfig;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.common.ui.dialog.ConfirmDialog;
import cn.selvonia.common.ui.dialog.MessageDialog;
import cn.selvonia.commons.fresco.BlurPostprocessor;
import cn.alvodex.android.parent.utils.ListU;
import cn.alvodex.android.extensions.StringExtKt;
import cn.alvodex.android.parent.cache.BfCache;
import cn.alvodex.android.parent.utils.StringU;
import cn.selvonia.rx.view.ViewClicks;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SelectCourseTypeActivity extends BaseActivity implements SelectCourseTypeView {

    /**
     * Value of Message.what that the Alipay worker thread in startAlipay sets and payHandler
     * matches; any other value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Filled by the Dagger component in initViews and null before that, so every presenter call
     * depends on that injection having run.
     */
    @Inject
    SelectCourseTypePresenter presenter;

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    /**
     * Its expanded state follows the class-type chooser: onLibberClick sets it to true, and
     * onDismissed and selectClassType set it back to false.
     */
    @BindView(R.id.libber_view)
    SWView libberView;
    @BindView(R.id.rl_container_person_info)
    RelativeLayout rlContainerPersonInfo;

    /**
     * The first of six combo cards. Card N stands for combos.get(N - 1), and onIntelligentLoaded
     * fills its times, description and introduction texts.
     */
    @BindView(R.id.rl_combos_one)
    LinearLayout rlCombosOne;
    @BindView(R.id.tv_combos_one_times)
    TextView tvCombosOneTimes;
    @BindView(R.id.tv_combos_one_des)
    TextView tvCombosOneDes;
    @BindView(R.id.tv_combos_one_introduce)
    TextView tvCombosOneIntroduce;
    @BindView(R.id.rl_combos_two)
    LinearLayout rlCombosTwo;
    @BindView(R.id.tv_combos_two_times)
    TextView tvCombosTwoTimes;
    @BindView(R.id.tv_combos_two_des)
    TextView tvCombosTwoDes;
    @BindView(R.id.tv_combos_two_introduce)
    TextView tvCombosTwoIntroduce;
    @BindView(R.id.rl_combos_three)
    LinearLayout rlCombosThree;
    @BindView(R.id.tv_combos_three_times)
    TextView tvCombosThreeTimes;
    @BindView(R.id.tv_combos_three_des)
    TextView tvCombosThreeDes;
    @BindView(R.id.tv_combos_three_introduce)
    TextView tvCombosThreeIntroduce;
    @BindView(R.id.rl_combos_four)
    LinearLayout rlCombosFour;
    @BindView(R.id.tv_combos_four_times)
    TextView tvCombosFourTimes;
    @BindView(R.id.tv_combos_four_des)
    TextView tvCombosFourDes;
    @BindView(R.id.tv_combos_four_introduce)
    TextView tvCombosFourIntroduce;

    /**
     * Marker that onProgressUpdate moves horizontally, in step with the progress bar's animated
     * value.
     */
    @BindView(R.id.rl_spray)
    RelativeLayout rlSpray;
    @BindView(R.id.rl_combos_five)
    LinearLayout rlCombosFive;
    @BindView(R.id.tv_combos_five_times)
    TextView tvCombosFiveTimes;
    @BindView(R.id.tv_combos_five_des)
    TextView tvCombosFiveDes;
    @BindView(R.id.tv_combos_five_introduce)
    TextView tvCombosFiveIntroduce;
    @BindView(R.id.rl_combos_six)
    LinearLayout rlCombosSix;
    @BindView(R.id.tv_combos_six_times)
    TextView tvCombosSixTimes;
    @BindView(R.id.tv_combos_six_des)
    TextView tvCombosSixDes;
    @BindView(R.id.tv_combos_six_introduce)
    TextView tvCombosSixIntroduce;

    @BindView(R.id.sd_refresh_netdata)
    SimpleDraweeView sdRefreshNetdata;
    @BindView(R.id.tv_phone_call)
    TextView tvPhoneCall;
    @BindView(R.id.tv_regulations)
    TextView tvRegulations;
    @BindView(R.id.rl_main_bg)
    RelativeLayout rlMainBg;
    @BindView(R.id.iv_main_bg)
    SimpleDraweeView ivMainBg;
    @BindView(R.id.tv_regulations_des)
    TextView tvRegulationsDes;

    @BindView(R.id.ll_choose_class_type)
    LinearLayout llChooseClassType;
    @BindView(R.id.ll_pay_combos_type)
    LinearLayout llPayCombosType;
    @BindView(R.id.ll_set_course_type)
    LinearLayout llSetCourseType;
    @BindView(R.id.tv_class_infomation)
    TextView tvClassInfomation;
    @BindView(R.id.tv_target_title)
    TextView tvTargetTitle;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.ll_main_analytics)
    LinearLayout llMainAnalytics;
    @BindView(R.id.tv_main_acceptation_count)
    TextView tvMainAcceptationCount;
    @BindView(R.id.tv_main_listening_duration)
    TextView tvMainListeningDuration;
    @BindView(R.id.tv_main_record_score)
    TextView tvMainRecordScore;
    @BindView(R.id.pb_progress)
    RoundCornerProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.options1)
    WheelView options1;

    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @BindView(R.id.request_failure)
    LinearLayout requestFailure;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_now_ability)
    TextView tvNowAbility;

    /**
     * Gift headset image, resized to full screen width in initData and shown or hidden by
     * updateTutorHeadset and onIntelligentLoaded.
     */
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.tv_header_right)
    TextView tvApplyForFreeExchange;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_listen_name)
    TextView tvListenName;

    /**
     * Type code passed to presenter.loadCombos. "SMALLCLASS" halves the animated progress and
     * hides the headset. "INTELLIGENT" selects the refund text and decides which class type labels
     * the header.
     */
    private String comboType;
    /**
     * Activity-owned list that onIntelligentLoaded clears and refills; the card click handlers
     * read it by position.
     */
    private List<Combo> combos;
    /**
     * Replaced by the presenter's list in onClassTypesLoaded; the chooser callbacks read positions
     * 0, 1 and 2 from it.
     */
    private ArrayList<ClassTypes.ClassTypesBean> classTypes;
    /**
     * Receives the whole platform list under the key "platforms" in onPayPlatforms.
     */
    private Bundle platformsBundle;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity.
     * The Alipay result string posted from the worker thread is therefore handled here, where
     * toasts and activity launches can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw string returned by PayTask.pay into status fields.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SelectCourseTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // orderCode was stored by showPayDialog when the pay dialog opened; the
                        // success screen receives it under "orderCode".
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", orderCode);
                        openActivity(WxPaySuccessCallBackActivity.class, bundle);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败 "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SelectCourseTypeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(SelectCourseTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set by setSelectedIndex from the duration wheel and sent to createOrder together with
     * selectedCombo; it stays 0 until the wheel reports a selection.
     */
    private int selectedComboIndex;
    /**
     * Null until a card is clicked after combos have loaded. Each card click replaces it.
     */
    private Combo selectedCombo;
    private PayDialog payDialog;
    /**
     * Order code of the dialog currently open; the Alipay success branch of payHandler reads it.
     */
    private String orderCode;
    /**
     * One field per pay channel code (10, 20, 30), assigned in onPayPlatforms. A null field hides
     * that channel's button in showPayDialog.
     */
    private PayPlatformsData alipayPlatform;
    private PayPlatformsData wechatPlatform;
    private PayPlatformsData unionPlatform;
    private Drawable arrowUp;
    private Drawable arrowDown;
    private WheelPicker durationPicker;
    private ArrayList<String> durationDescriptions;
    private ClassTypeHelper classTypeHelper;
    private ValueAnimator progressAnimator;
    private ViewGroup.LayoutParams fullSizeParams;
    /**
     * Toggled by onRegulationsToggle to switch between showing and hiding the refund text.
     */
    private boolean regulationsExpanded;
    /**
     * Set to true on the first buy click and never reset in this class, so every later buy click
     * creates an order.
     */
    private boolean payViewShown;
    /**
     * boolean 类型，是否是外教
     */
    private boolean foreignTutor = false;
    /**
     * Set to true only when the enabled second class type is chosen. While it is true,
     * onIntelligentLoaded keeps the free-exchange button hidden.
     */
    private boolean freeExchangeApplied;

    /**
     * Default tutor code used when no extras arrive; only "CN" counts as a local tutor.
     */
    private String tutorType = "FRN";
    /**
     * Both the enable flag and a positive amount are needed before updateTutorHeadset shows any
     * headset image; onIntelligentLoaded refreshes both.
     */
    private boolean hasGiftHeadset = false;
    private int giftUsableAmount = 0;

    /**
     * A non-null Bundle that lacks "tutorType" or "comboType" overwrites the field with null,
     * because Bundle.getString returns null for a missing key.
     */
    @Override
    public void loadExtras(Bundle extras) {
        if (extras != null) {
            comboType = extras.getString("comboType");
            tutorType = extras.getString("tutorType");
        }
        // foreignTutor is derived here and again in selectClassType: "CN" gives false and any
        // other value gives true.
        if (StringU.equals(tutorType, "CN")) {
            foreignTutor = false;
        } else {
            foreignTutor = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_select_course_type;
    }

    @Override
    public void initData() {
        // The lists are created before the presenter calls below, so the asynchronous callbacks
        // have containers to fill.
        combos = new ArrayList<>();
        classTypes = new ArrayList<>();
        durationDescriptions = new ArrayList<>();
        platformsBundle = new Bundle();
        // Each load answers through a view callback: combos arrive in onIntelligentLoaded,
        // platforms in onPayPlatforms and class types in onClassTypesLoaded.
        presenter.loadCombos(comboType, tutorType);
        presenter.loadPayPlatforms();
        presenter.loadClassTypes();
        // A single dialog instance is built here and reconfigured by every showPayDialog call.
        payDialog = PayDialog.create(context);
        arrowUp = context.getResources().getDrawable(R.drawable.schedule_up_arrow);
        arrowDown = context.getResources().getDrawable(R.drawable.schedule_down_arrow);
        // setCompoundDrawables draws only inside a drawable's bounds, so both arrows get their
        // intrinsic minimum size here before onRegulationsToggle uses them.
        if (arrowUp != null)
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        if (arrowDown != null)
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());

        ibHeaderBack.setVisibility(View.VISIBLE);

        // The wheel starts with placeholder items 0 to 9. A card click later swaps in that combo's
        // duration descriptions.
        durationPicker = new WheelPicker<>(llSetCourseType);
        durationPicker.setItems(buildRange(10), false);
        durationPicker.setCyclic(false);
        durationPicker.setSelection(0);

        // Blurs the student's figure into the header background; nothing is loaded when the URL is
        // empty.
        String stuFigureUrl = App.getStudentInfo().getStuFigureUrl();
        if (StringU.isNotEmpty(stuFigureUrl)) {
            //此处为进行模糊处理的地方
            ivMainBg.setController(FrescoImageUtils.buildController(stuFigureUrl, new BlurPostprocessor(80)));
        }
        // Keeps a 360:260 width-to-height ratio. The multiplication happens before the integer
        // division, so a width of 1080 gives 1080 * 260 / 360 = 780.
        int height = App.getScreenWidth() * 260 / 360;
        fullSizeParams = new ViewGroup.LayoutParams(App.getScreenWidth(), height);

        // When the view already has params, only width and height are edited in place; otherwise
        // the shared fullSizeParams object is assigned.
        if (rlMainBg.getLayoutParams() == null) {
            rlMainBg.setLayoutParams(fullSizeParams);
        } else {
            ViewGroup.LayoutParams params = rlMainBg.getLayoutParams();
            params.width = App.getScreenWidth();
            params.height = height;
        }
        if (rlMainBg.getLayoutParams() == null) {
            llOne.setLayoutParams(fullSizeParams);
        } else {
            ViewGroup.LayoutParams params = llOne.getLayoutParams();
            params.width = App.getScreenWidth();
            params.height = height;
        }
        if (ivTwo.getLayoutParams() == null) {
            ivTwo.setLayoutParams(fullSizeParams);
        } else {
            ViewGroup.LayoutParams params = ivTwo.getLayoutParams();
            params.width = App.getScreenWidth();
            params.height = height;
        }

        // Singleton chooser bound to this activity. Its callbacks are wired in initListeners.
        classTypeHelper = ClassTypeHelper.getInstance();
        classTypeHelper.attach((BaseActivity) activity);
    }

    @Override
    protected void initViews() {
        // Builds the component with a module that wraps this activity as the view, then injects
        // presenter.
        DaggerSelectCourseTypeComponent.builder()
                .selectCourseTypeModule(new SelectCourseTypeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void updateUi() {
    }

    boolean animating = true;

    /**
     * prg is the target percentage. In small-class mode it is halved, so 40 becomes 20. The
     * animation starts from the bar's current value, so a later combo animates from wherever the
     * previous one stopped.
     */
    private void animateProgress(int prg) {
        if (StringU.equals(comboType, "SMALLCLASS")) {
            prg = prg / 2;
        }
        final int totalWidth = pbProgress.getWidth();

        // Duration is 20 ms per point of change. The int cast applies to the absolute difference
        // before the multiplication, so going from 10 to 60 takes 50 * 20 = 1000 ms.
        int time = (int) Math.abs(pbProgress.getProgress().floatValue() - prg) * 20;

        progressAnimator = ValueAnimator.ofFloat(pbProgress.getProgress().floatValue(), prg);
        progressAnimator.setDuration(time);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        progressAnimator.addUpdateListener(animation -> onProgressUpdate(totalWidth, animation));

        // At the end, the scroll view moves one screen width to the right to reveal the headset
        // panel, but only when the current card shows a headset.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (headsetVisible) {
                    horizontalScrollView.smoothScrollTo(App.getScreenWidth(), 0);
                }
                animating = false;
            }

        });
    }

    /**
     * The marker's offset is the animated percentage of the bar's width, so 50 on a 600 px bar
     * shifts rlSpray by 300 px.
     */
    void onProgressUpdate(int totalWidth, ValueAnimator v) {
        pbProgress.setProgress((float) v.getAnimatedValue());
        rlSpray.setTranslationX(((float) v.getAnimatedValue()) / 100 * totalWidth);
    }

    /**
     * Every click stream uses throttleFirst(1000 ms): after a tap passes, further taps within that
     * second are dropped.
     */
    @Override
    public void initListeners() {
        ViewClicks.clicks(ibHeaderBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClick);

        ViewClicks.clicks(tvHeaderTitle)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onLibberClick);

        ViewClicks.clicks(rlCombosOne)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCombo1Click);

        ViewClicks.clicks(rlCombosTwo)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCombo2Click);
        // After 500 ms it triggers card two on the main thread, which preselects the second
        // package. Errors from the timer are swallowed.
        io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDelayedClick, throwable -> {
                });

        ViewClicks.clicks(rlCombosThree)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCombo3Click);

        ViewClicks.clicks(rlCombosFour)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCombo4Click);

        ViewClicks.clicks(rlCombosFive)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCombo5Click);

        ViewClicks.clicks(rlCombosSix)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCombo6Click);

        ViewClicks.clicks(sdRefreshNetdata)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onRefreshClick);

        ViewClicks.clicks(tvPhoneCall)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onHelpClick);

        ViewClicks.clicks(tvRegulations)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onRegulationsToggle);

        ViewClicks.clicks(llMoney)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onBuyClick);

        // The wheel reports its position and setSelectedIndex turns it into the index used by
        // createOrder.
        durationPicker.setOnItemSelectedListener(this::setSelectedIndex);

        ViewClicks.clicks(tvApplyForFreeExchange)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onFreeExchangeClick);

        // The three chooser options map to classTypes positions 0, 1 and 2. Each closes the
        // chooser first and returns quietly when the list is too short.
        classTypeHelper.setListener(new ClassTypeHelper.ClassTypeListener() {

            @Override
            public void onFirstTypeSelected() {
                classTypeHelper.dismiss();
                if (classTypes.size() == 0 || classTypes.size() < 1) {
                    return;
                }

                ClassTypes.ClassTypesBean classType = classTypes.get(0);
                selectClassType(classType);
                freeExchangeApplied = false;
            }

            @Override
            public void onSecondTypeSelected() {
                classTypeHelper.dismiss();
                if (classTypes.size() == 0 || classTypes.size() < 2) {
                    return;
                }

                ClassTypes.ClassTypesBean classType = classTypes.get(1);
                // The second type is selectable only when its flag equals "ENABLE"; otherwise a
                // message dialog, created once and reused, explains why it is blocked.
                if (StringU.equals(classType.getFlagEnable(), "ENABLE")) {
                    selectClassType(classType);
                    // Marking the exchange as applied hides the free-exchange button when the
                    // combos for this type arrive.
                    freeExchangeApplied = true;
                } else {
                    if (messageDialog == null) {
                        messageDialog = new MessageDialog(activity);
                    }

                    messageDialog.title(getString(R.string.tip))
                            .message(getString(R.string.level_description_forbid))
                            .buttonText(getString(R.string.good))
                            .onButtonClick(this::dismissForbidDialog)
                            .show();
                }
            }

            void dismissForbidDialog(View v) {
                messageDialog.dismiss();
            }

            @Override
            public void onThirdTypeSelected() {
                classTypeHelper.dismiss();
                if (classTypes.size() == 0 || classTypes.size() < 3) {
                    return;
                }

                ClassTypes.ClassTypesBean classType = classTypes.get(2);
                selectClassType(classType);
                freeExchangeApplied = false;
            }

            @Override
            public void onDismissed() {
                classTypeHelper.dismiss();
                libberView.setExpanded(false);
            }

        });
    }

    void onBackClick(View v) {
        finish();
    }

    void onLibberClick(View v) {
        classTypeHelper.show();
        libberView.setExpanded(true);
    }

    /**
     * Resets all cards, marks card one, then shows its combo if loaded. showCombo must run before
     * setItems because it refills durationDescriptions; if the combos are not loaded yet, the
     * wheel receives the previous list.
     */
    void onCombo1Click(View view) {
        resetComboSelection();
        rlCombosOne.setSelected(true);
        tvCombosOneIntroduce.setVisibility(View.VISIBLE);
        updateTutorHeadset(1);
        if (combos.size() >= 1) {
            selectedCombo = combos.get(0);
            showCombo(selectedCombo);
        }
        durationPicker.setItems(durationDescriptions, false);
    }

    void onCombo2Click(View view) {
        resetComboSelection();
        // The headset numbers passed by the cards are 1, 3, 4, 5, 6, 6, so cards five and six show
        // the same image.
        updateTutorHeadset(3);
        rlCombosTwo.setSelected(true);
        tvCombosTwoIntroduce.setVisibility(View.VISIBLE);
        if (combos.size() >= 2) {
            selectedCombo = combos.get(1);
            showCombo(selectedCombo);
        }
        durationPicker.setItems(durationDescriptions, false);
    }

    /**
     * Target of the 500 ms timer in initListeners; it goes through card two's normal click path.
     */
    void onDelayedClick(Long l) {
        rlCombosTwo.performClick();
    }

    void onCombo3Click(View view) {
        resetComboSelection();
        updateTutorHeadset(4);
        rlCombosThree.setSelected(true);
        tvCombosThreeIntroduce.setVisibility(View.VISIBLE);
        if (combos.size() >= 3) {
            selectedCombo = combos.get(2);
            showCombo(selectedCombo);
        }
        durationPicker.setItems(durationDescriptions, false);
    }

    void onCombo4Click(View view) {
        resetComboSelection();
        updateTutorHeadset(5);
        rlCombosFour.setSelected(true);
        tvCombosFourIntroduce.setVisibility(View.VISIBLE);
        if (combos.size() >= 4) {
            selectedCombo = combos.get(3);
            showCombo(selectedCombo);
        }
        durationPicker.setItems(durationDescriptions, false);
    }

    void onCombo5Click(View view) {
        resetComboSelection();
        updateTutorHeadset(6);
        rlCombosFive.setSelected(true);
        tvCombosFiveIntroduce.setVisibility(View.VISIBLE);
        if (combos.size() >= 5) {
            selectedCombo = combos.get(4);
            showCombo(selectedCombo);
        }
        durationPicker.setItems(durationDescriptions, false);
    }

    void onCombo6Click(View view) {
        resetComboSelection();
        updateTutorHeadset(6);
        rlCombosSix.setSelected(true);
        tvCombosSixIntroduce.setVisibility(View.VISIBLE);
        if (combos.size() >= 6) {
            selectedCombo = combos.get(5);
            showCombo(selectedCombo);
        }
        durationPicker.setItems(durationDescriptions, false);
    }

    /**
     * Reloads combos and pay platforms after a failure; the class types loaded earlier are kept.
     */
    void onRefreshClick(View view) {
        presenter.loadCombos(comboType, tutorType);
        presenter.loadPayPlatforms();
    }

    void onHelpClick(View view) {
        new CallPhoneDialog((BaseActivity) activity).showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The first click shows the refund text, choosing the text by comboType, and switches the
     * arrow to up. The next click hides the text and restores the down arrow.
     */
    void onRegulationsToggle(View v) {
        if (!regulationsExpanded) {
            tvRegulationsDes.setVisibility(View.VISIBLE);
            if (StringU.equals(comboType, "INTELLIGENT")) {
                tvRegulationsDes.setText(getResources().getString(R.string.refund_des));
            } else {
                tvRegulationsDes.setText(getResources().getString(R.string.refund_des_for_six_class));
            }
            tvRegulations.setCompoundDrawables(null, null, arrowUp, null);

            io.reactivex.Observable.timer(50, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(aLong -> {
                    }, throwable -> {
                    });
            regulationsExpanded = true;
        } else {
            tvRegulations.setCompoundDrawables(null, null, arrowDown, null);
            tvRegulationsDes.setVisibility(View.GONE);
            regulationsExpanded = false;
        }
    }

    /**
     * First click: disables the chooser title, hides the class-type section, shows the duration
     * wheel and pay panel, and relabels the button. Later clicks create the order from the current
     * combo and duration index.
     */
    void onBuyClick(View v) {
        if (!payViewShown) {
            tvHeaderTitle.setEnabled(false);
            libberView.setVisibility(View.INVISIBLE);
            tvApplyForFreeExchange.setVisibility(View.GONE);
            tvSaveMoney.setVisibility(View.GONE);
            llChooseClassType.setVisibility(View.GONE);
            llSetCourseType.setVisibility(View.VISIBLE);
            llPayCombosType.setVisibility(View.VISIBLE);

            tvMoney.setText(R.string.buy);
            payViewShown = true;
        } else {
            presenter.createOrder(selectedCombo, selectedComboIndex);
        }
    }

    /**
     * The wheel position is shifted down by one, so position 1 gives index 0 and position 0 gives
     * -1.
     */
    void setSelectedIndex(int index) {
        selectedComboIndex = index - 1;
    }

    void onFreeExchangeClick(View v) {
        presenter.applyFreeExchange(tutorType);
    }

    /**
     * Fees are divided by 100 for display, so a payFee of 12900 is formatted from 129.0. A
     * positive couponFee shows the savings label; otherwise the label is hidden.
     */
    private void showCombo(Combo combo) {
        // The increase lookup is keyed by the combo's total lesson count, and its answer arrives
        // in showProgressIncrease.
        presenter.loadComboIncrease(combo.getTotalAmount());

        tvMoney.setText(PriceFormatter.format(combo.getPayFee() / 100D));
        if (combo.getCouponFee() > 0) {
            tvSaveMoney.setText(String.format(getString(R.string.save_money), combo.getCouponFee() / 100));
            tvSaveMoney.setVisibility(View.VISIBLE);
        } else {
            tvSaveMoney.setVisibility(View.GONE);
        }
        updateDurations(combo.getComboDurations());
    }

    /**
     * Loads combos with the chosen type's codes first, then copies those codes into comboType and
     * tutorType so later refreshes and the headset rules use the new type.
     */
    public void selectClassType(ClassTypes.ClassTypesBean classType) {
        presenter.loadCombos(classType.getTypeCode(), classType.getTutorType());
        tvClassInfomation.setText(buildRemarkText(classType.getClassRemark()));
        tvHeaderTitle.setText(classType.getClassType());

        tutorType = classType.getTutorType();
        if (StringU.equals(tutorType, "CN")) {
            foreignTutor = false;
        } else {
            foreignTutor = true;
        }
        comboType = classType.getTypeCode();
        libberView.setExpanded(false);
    }

    /*进行配置格式化，将配置转换成自己想要的效果*/
    public StringBuffer buildRemarkText(String remark) {
        // Splits the remark on '#' and puts each piece on its own line, each followed by a
        // newline, so "A#B" becomes "A\nB\n". Any exception is swallowed and leaves whatever was
        // appended so far.
        StringBuffer classRemark = new StringBuffer();
        try {
            String[] split = StringU.split(remark, "#");
            for (int i = 0; i < split.length; i++) {
                classRemark.append(split[i] + "\n");
            }
        } catch (Exception e) {
        }
        return classRemark;
    }


    /*头戴*/
    private void updateTutorHeadset(int comboNumber) {
        // Small-class mode and a missing or used-up gift hide the image and return early. These
        // returns leave headsetVisible at the value from the previous call.
        if (StringU.equals(comboType, "SMALLCLASS")) {
            ivTwo.setVisibility(View.GONE);
            return;
        }
        if (!hasGiftHeadset || giftUsableAmount <= 0) {
            ivTwo.setVisibility(View.GONE);
            return;
        }
        ivTwo.setVisibility(View.VISIBLE);
        // Images depend on the card number and tutor kind. Foreign tutors get 288, 788, 1488 and
        // 2288 for numbers 3 to 6. Local tutors get nothing for 3 and then 288, 788 and 1488 for
        // numbers 4 to 6.
        switch (comboNumber) {
            case 1:
                ivTwo.setVisibility(View.GONE);
                headsetVisible = false;
                break;
            case 2:
                ivTwo.setVisibility(View.GONE);
                headsetVisible = false;
                break;
            case 3:
                if (foreignTutor) {
                    ivTwo.setImageResource(R.drawable.img_headset_288);
                    headsetVisible = true;
                } else {
                    ivTwo.setVisibility(View.GONE);
                    headsetVisible = false;
                }
                break;
            case 4:
                headsetVisible = true;
                if (foreignTutor) {
                    ivTwo.setImageResource(R.drawable.img_headset_788);
                } else {
                    ivTwo.setImageResource(R.drawable.img_headset_288);
                }
                break;
            case 5:
                headsetVisible = true;
                if (foreignTutor) {
                    ivTwo.setImageResource(R.drawable.img_headset_1488);
                } else {
                    ivTwo.setImageResource(R.drawable.img_headset_788);
                }
                break;
            case 6:
                headsetVisible = true;
                if (foreignTutor) {
                    ivTwo.setImageResource(R.drawable.img_headset_2288);
                } else {
                    ivTwo.setImageResource(R.drawable.img_headset_1488);
                }
                break;
        }
    }

    /**
     * Read at the end of the progress animation to decide whether to scroll the headset into view.
     */
    private boolean headsetVisible = false;

    public void refreshHeadset() {
    }

    /**
     * Re-enables the buy button, deselects every card and hides all introductions. It shows
     * tvSaveMoney, which showCombo then hides again when the combo has no coupon.
     */
    private void resetComboSelection() {
        llMoney.setEnabled(true);
        rlCombosOne.setSelected(false);
        rlCombosTwo.setSelected(false);
        rlCombosThree.setSelected(false);
        rlCombosFour.setSelected(false);
        rlCombosFive.setSelected(false);
        rlCombosSix.setSelected(false);
        tvSaveMoney.setVisibility(View.VISIBLE);

        tvCombosOneIntroduce.setVisibility(View.GONE);
        tvCombosTwoIntroduce.setVisibility(View.GONE);
        tvCombosThreeIntroduce.setVisibility(View.GONE);
        tvCombosFourIntroduce.setVisibility(View.GONE);
        tvCombosFiveIntroduce.setVisibility(View.GONE);
        tvCombosSixIntroduce.setVisibility(View.GONE);
    }

    /**
     * Refills the list object that was passed to the wheel, so the wheel shows these entries after
     * the card handler calls setItems.
     */
    public void updateDurations(List<ComboDurations> data) {
        durationDescriptions.clear();
        for (int i = 0; i < data.size(); i++) {
            durationDescriptions.add(data.get(i).getDurationDescription());
        }
    }

    /**
     * Returns 0 to count - 1, so buildRange(10) gives ten items, 0 to 9; a count of 0 or less
     * gives an empty list.
     */
    public ArrayList<Integer> buildRange(int count) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Channel codes 10, 20 and 30 fill the Alipay, WeChat and UnionPay fields. A later entry with
     * the same code replaces an earlier one, and unknown codes are skipped. An empty or null list
     * leaves every field unchanged.
     */
    @Override
    public void onPayPlatforms(ArrayList<PayPlatformsData> datas) {
        if (ListU.notEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                switch (datas.get(i).getPayChannel()) {
                    case 10:
                        alipayPlatform = datas.get(i);
                        break;
                    case 20:
                        wechatPlatform = datas.get(i);
                        break;
                    case 30:
                        unionPlatform = datas.get(i);
                        break;
                    default:
                        break;
                }
                platformsBundle.putSerializable("platforms", datas);
            }
        }
    }

    /**
     * Ignored when the activity is no longer alive. The gift flags are updated even when the combo
     * list is empty, but the cards, selection and failure view change only for a non-empty list.
     */
    @Override
    public void onIntelligentLoaded(Intelligent data) {
        if (isActivityAlive()) {
            hasGiftHeadset = StringU.equals(data.getGiftUsableFlag(), "ENABLE");
            giftUsableAmount = data.getGiftUsableAmount();

            ivTwo.setVisibility(hasGiftHeadset && giftUsableAmount > 0 ? View.VISIBLE : View.GONE);

            List<Combo> combos = data.getCombos();
            if (!ListU.isEmpty(combos)) {
                if (data.isExchangeable()) {
                    if (!freeExchangeApplied) {
                        tvApplyForFreeExchange.setVisibility(View.VISIBLE);
                        tvApplyForFreeExchange.setText(getString(R.string.exchange_free));
                    } else {
                        tvApplyForFreeExchange.setVisibility(View.GONE);
                    }
                } else {
                    tvApplyForFreeExchange.setVisibility(View.GONE);
                }

                if (combos.size() >= 1) {
                    Combo combo = combos.get(0);
                    tvCombosOneTimes.setText(String.valueOf(combo.getTotalAmount()));
                    // comboUnit holds "description;introduction". An empty or missing part keeps
                    // the text the view already had.
                    String[] comboUnit = StringU.split(combo.getComboUnit(),";");
                    if (comboUnit.length > 0 && StringU.isNotEmpty(comboUnit[0])) {
                        tvCombosOneDes.setText(comboUnit[0]);
                    }
                    if (comboUnit.length > 1 && StringU.isNotEmpty(comboUnit[1])) {
                        tvCombosOneIntroduce.setText(comboUnit[1]);
                    }
                }
                if (combos.size() >= 2) {
                    Combo combo = combos.get(1);
                    tvCombosTwoTimes.setText(String.valueOf(combo.getTotalAmount()));
                    String[] comboUnit = StringU.split(combo.getComboUnit(),";");
                    if (comboUnit.length > 0 && StringU.isNotEmpty(comboUnit[0])) {
                        tvCombosTwoDes.setText(comboUnit[0]);
                    }
                    if (comboUnit.length > 1 && StringU.isNotEmpty(comboUnit[1])) {
                        tvCombosTwoIntroduce.setText(comboUnit[1]);
                    }
                }
                if (combos.size() >= 3) {
                    Combo combo = combos.get(2);
                    tvCombosThreeTimes.setText(String.valueOf(combo.getTotalAmount()));
                    String[] comboUnit = StringU.split(combo.getComboUnit(),";");
                    if (comboUnit.length > 0 && StringU.isNotEmpty(comboUnit[0])) {
                        tvCombosThreeDes.setText(comboUnit[0]);
                    }
                    if (comboUnit.length > 1 && StringU.isNotEmpty(comboUnit[1])) {
                        tvCombosThreeIntroduce.setText(comboUnit[1]);
                    }
                }
                if (combos.size() >= 4) {
                    Combo combo = combos.get(3);
                    tvCombosFourTimes.setText(String.valueOf(combo.getTotalAmount()));
                    String[] comboUnit = StringU.split(combo.getComboUnit(),";");
                    if (comboUnit.length > 0 && StringU.isNotEmpty(comboUnit[0])) {
                        tvCombosFourDes.setText(comboUnit[0]);
                    }
                    if (comboUnit.length > 1 && StringU.isNotEmpty(comboUnit[1])) {
                        tvCombosFourIntroduce.setText(comboUnit[1]);
                    }
                }
                if (combos.size() >= 5) {
                    Combo combo = combos.get(4);
                    tvCombosFiveTimes.setText(String.valueOf(combo.getTotalAmount()));
                    String[] comboUnit = StringU.split(combo.getComboUnit(),";");
                    if (comboUnit.length > 0 && StringU.isNotEmpty(comboUnit[0])) {
                        tvCombosFiveDes.setText(comboUnit[0]);
                    }
                    if (comboUnit.length > 1 && StringU.isNotEmpty(comboUnit[1])) {
                        tvCombosFiveIntroduce.setText(comboUnit[1]);
                    }
                }
                if (combos.size() >= 6) {
                    Combo combo = combos.get(5);
                    tvCombosSixTimes.setText(String.valueOf(combo.getTotalAmount()));
                    String[] comboUnit = StringU.split(combo.getComboUnit(),";");
                    if (comboUnit.length > 0 && StringU.isNotEmpty(comboUnit[0])) {
                        tvCombosSixDes.setText(comboUnit[0]);
                    }
                    if (comboUnit.length > 1 && StringU.isNotEmpty(comboUnit[1])) {
                        tvCombosSixIntroduce.setText(comboUnit[1]);
                    }
                }
                // The local list is copied into the activity's own list, so the card handlers keep
                // working from this snapshot.
                this.combos.clear();
                this.combos.addAll(combos);

                rlSelectType.setVisibility(View.VISIBLE);
                requestFailure.setVisibility(View.INVISIBLE);

                // Runs after the copy above because card two's handler reads this.combos; this
                // preselects the second package on every successful load.
                rlCombosTwo.performClick();
            }
        }
    }

    /**
     * Swaps the combo area for the failure layout, whose refresh image calls onRefreshClick.
     */
    @Override
    public void showLoadFailure() {
        rlSelectType.setVisibility(View.GONE);
        requestFailure.setVisibility(View.VISIBLE);
    }

    /**
     * PayTask.pay blocks until Alipay returns, so it runs on its own thread and hands the result
     * string to payHandler.
     */
    @Override
    public void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectCourseTypeActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Otto delivers FinishPageEvent here, and the page closes.
     */
    @Subscribe
    public void finishPage(FinishPageEvent event) {
        finish();
    }

    /**
     * The confirmation dialog is created once and reused. Cancelling closes both it and the pay
     * dialog; continuing closes only the confirmation.
     */
    public void showAlreadyCreatedDialog() {
        if (loader == null) {
            loader = new ConfirmDialog(activity);
        }
        loader.title(getString(R.string.alrealdy_creare))
                .message(getString(R.string.alrealdy_creare_des))
                .negativeText(getString(R.string.cancel_pay))
                .positiveText(getString(R.string.continue_pay))
                .onNegativeClick(this::onCancelPayConfirm)
                .onPositiveClick(this::onDismissDialog)
                .show();
    }

    void onCancelPayConfirm(View v) {
        loader.dismiss();
        payDialog.dismiss();
    }

    void onDismissDialog(View v) {
        loader.dismiss();
    }

    /**
     * Records orderCode for the Alipay success path. Back press and outside taps are disabled, so
     * closing routes through showAlreadyCreatedDialog. Channels whose platform never loaded are
     * hidden before showing.
     */
    public void showPayDialog(OrderData data) {
        if (isActivityAlive()) {
            orderCode = data.getOrderCode();
            payDialog.cancelable(false)
                    .onCloseClick(this::onPayDialogCloseClick)
                    .cancelOnTouchOutside(false)
                    .onOutsideClick(this::onPayDialogOutsideClick)
                    .height(700)
                    .animated(false)
                    .onAlipayClick(v -> payWithAlipay(data, v))
                    .onWechatClick(v -> payWithWechat(data, v));
            if (alipayPlatform == null) {
                payDialog.hideAlipay();
            }
            if (wechatPlatform == null) {
                payDialog.hideWechat();
            }
            if (unionPlatform == null) {
                payDialog.hideUnionPay();
            }

            payDialog.show();
        }
    }

    void onPayDialogCloseClick(View v) {
        showAlreadyCreatedDialog();
    }

    void onPayDialogOutsideClick(View v) {
        showAlreadyCreatedDialog();
    }

    /**
     * Builds the payment request with channel "10" to match the Alipay platform code. The request
     * is sent only when that platform has a request URL, and the dialog is closed either way.
     */
    void payWithAlipay(OrderData data, View v) {
        if (alipayPlatform != null) {
            Pay pay = new Pay();
            pay.setOrderCode(data.getOrderCode());
            pay.setPrice(String.valueOf(data.getPayFee()));
            pay.setSource("AndroidFamily");
            pay.setPayChannel("10");//支付方式
            // sign = MD5(订单编号 + 金额 + 来源 + 渠道 + 密钥)
            String s = StringExtKt.md5(data.getOrderCode() + pay.getPrice() + pay.getSource() + pay.getPayChannel() + "SIGN_KEY_PLACEHOLDER");
            // The hex digest is upper-cased before it is stored as the sign.
            pay.setSign(s.toUpperCase());
            if (alipayPlatform != null && alipayPlatform.getPayRequestUrl() != null) {
                String payRequestUrl = alipayPlatform.getPayRequestUrl();
                presenter.requestAlipay(payRequestUrl, pay);
            }
            payDialog.dismiss();
        } else {
            showToast(getString(R.string.alipay_not_used));
        }
    }

    /**
     * Same flow as Alipay with channel "20". The order code is also put into BfCache because no
     * handler in this activity receives the WeChat result.
     */
    void payWithWechat(OrderData data, View v) {
        if (wechatPlatform != null) {
            BfCache.INSTANCE.set("orderCode", data.getOrderCode());
            Pay pay = new Pay();
            pay.setOrderCode(data.getOrderCode());
            pay.setPrice(String.valueOf(data.getPayFee()));
            pay.setSource("AndroidFamily");
            pay.setPayChannel("20");//支付方式
            // sign = MD5(订单编号 + 金额 + 来源 + 渠道 + 密钥)
            String s = StringExtKt.md5(data.getOrderCode() + pay.getPrice() + pay.getSource() + pay.getPayChannel() + "SIGN_KEY_PLACEHOLDER");
            pay.setSign(s.toUpperCase());
            if (wechatPlatform != null && wechatPlatform.getPayRequestUrl() != null) {
                String payRequestUrl = wechatPlatform.getPayRequestUrl();
                presenter.requestWechatPay(payRequestUrl, pay);
            }
            payDialog.dismiss();
        } else {
            showToast(getString(R.string.wechat_not_used));
        }
    }

    /**
     * Example: progressFuture 5.25 and progressNow 3.5 give nowPercent 25 and progressPercent
     * (5.25 - 3) / (16 - 3) * 100 ≈ 17.3. The bar animates to 17, the grade label comes from level
     * 5, and the current ability shows level 3's label with "50%".
     */
    @Override
    public void showProgressIncrease(ComboIncrease data) {
        // A 500 ms spin around the X axis; onTitleRotate swaps the title texts partway through.
        ValueAnimator rotate = ValueAnimator.ofFloat(0, 360);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setDuration(500);
        rotate.addUpdateListener(animation -> onTitleRotate(data, animation));
        rotate.start();

        tvMainAcceptationCount.setText("+" + data.getMultiWordIncrease());
        tvMainListeningDuration.setText("+" + TimeFormatter.format(data.getListenTimeIncrease()));
        tvMainRecordScore.setText("+" + data.getReadingAmountIncrease());

        float progressFuture = data.getProgressFuture();
        float progressNow = data.getProgressNow();

        // Fractional part of the future level as a percentage; its whole part picks the grade
        // label below.
        float nowPercent = (progressFuture - (int) progressFuture) * 100;
        // Gain measured from the whole part of the current level, over the remaining span up to
        // level 16.
        float progressPercent = (progressFuture - (int) progressNow) / (16 - (int) progressNow) * 100;

        String gradeText = "";

        // Whole levels 1 to 15 each map to one label; any other level leaves gradeText empty here.
        switch ((int) progressFuture) {
            case 1:
                gradeText = "初一上";
                break;
            case 2:
                gradeText = "初一下";
                break;
            case 3:
                gradeText = "初二上";
                break;
            case 4:
                gradeText = "初二下";
                break;
            case 5:
                gradeText = "初三上";
                break;
            case 6:
                gradeText = "初三下";
                break;
            case 7:
                gradeText = "高一上";
                break;
            case 8:
                gradeText = "高一下";
                break;
            case 9:
                gradeText = "高二上";
                break;
            case 10:
                gradeText = "高二下";
                break;
            case 11:
                gradeText = "高三上";
                break;
            case 12:
                gradeText = "高三下";
                break;
            case 13:
                gradeText = "四级";
                break;
            case 14:
                gradeText = "六级";
                break;
            case 15:
                gradeText = "托福";
                break;
        }

        tvGrade.setText(gradeText);

        switch ((int) progressNow) {
            case 1:
                gradeText = "初一上";
                break;
            case 2:
                gradeText = "初一下";
                break;
            case 3:
                gradeText = "初二上";
                break;
            case 4:
                gradeText = "初二下";
                break;
            case 5:
                gradeText = "初三上";
                break;
            case 6:
                gradeText = "初三下";
                break;
            case 7:
                gradeText = "高一上";
                break;
            case 8:
                gradeText = "高一下";
                break;
            case 9:
                gradeText = "高二上";
                break;
            case 10:
                gradeText = "高二下";
                break;
            case 11:
                gradeText = "高三上";
                break;
            case 12:
                gradeText = "高三下";
                break;
            case 13:
                gradeText = "四级";
                break;
            case 14:
                gradeText = "六级";
                break;
            case 15:
                gradeText = "托福";
                break;

        }

        // The current level's label is followed by its fractional part as a whole percentage, so
        // 3.5 gives label 3 plus "50%".
        tvNowAbility.setText(gradeText + (int) ((progressNow - (int) progressNow) * 100) + "%");
        tvProgress.setText((int) nowPercent + "%");

        horizontalScrollView.getPivotX();

        BaseConfig.getWindowWidth();

        // The cast truncates, so 17.3 becomes 17 before animateProgress, which halves it again in
        // small-class mode.
        animateProgress((int) progressPercent);
    }


    void onTitleRotate(ComboIncrease data, ValueAnimator v) {
        tvContentTitle.setRotationX((float) v.getAnimatedValue());
        tvTargetTitle.setRotationX((float) v.getAnimatedValue());

        // Texts change only while the angle is between 175 and 185 degrees, about halfway through
        // the flip. Local tutors ("CN") get the C texts and every other tutor type gets the F
        // texts.
        if (((int) (float) v.getAnimatedValue() >= 175)
                && ((int) (float) v.getAnimatedValue() <= 185)) {
            if (StringU.equals(tutorType, "CN")) {
                tvContentTitle.setText(data.getContentC());
                tvTargetTitle.setText(data.getTargetC());
            } else {
                tvContentTitle.setText(data.getContentF());
                tvTargetTitle.setText(data.getTargetF());
            }
        }
    }

    @Override
    public void onOrderCreated(OrderData data) {
        showPayDialog(data);
    }

    /**
     * The header's default class type depends on the launch codes: INTELLIGENT with FRN uses
     * position 0, INTELLIGENT with CN uses position 2, and anything else uses position 1. Each
     * lookup is size-checked, and the phone button appears once the list arrives.
     */
    @Override
    public void onClassTypesLoaded(ArrayList<ClassTypes.ClassTypesBean> data) {
        classTypes = data;
        classTypeHelper.setClassTypes(data);

        if (StringU.equals(comboType, "INTELLIGENT") && StringU.equals(tutorType, "FRN")) {
            ClassTypes.ClassTypesBean classType = data.size() > 0 ? data.get(0) : null;
            if (classType != null) {
                tvHeaderTitle.setText(classType.getClassType());
                tvClassInfomation.setText(buildRemarkText(classType.getClassRemark()));
            }
        } else if (StringU.equals(comboType, "INTELLIGENT") && StringU.equals(tutorType, "CN")) {
            ClassTypes.ClassTypesBean classType = data.size() > 2 ? data.get(2) : null;
            if (classType != null) {
                tvHeaderTitle.setText(classType.getClassType());
                tvClassInfomation.setText(buildRemarkText(classType.getClassRemark()));
            }
        } else {
            ClassTypes.ClassTypesBean classType = data.size() > 1 ? data.get(1) : null;
            if (classType != null) {
                tvHeaderTitle.setText(classType.getClassType());
                tvClassInfomation.setText(buildRemarkText(classType.getClassRemark()));
            }
        }
        tvPhoneCall.setVisibility(View.VISIBLE);
    }

    /**
     * A free exchange skips payment and goes straight to the success screen with
     * "is_free_exchange" set to true.
     */
    @Override
    public void onFreeExchangeOrder(OrderData data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_free_exchange", true);
        launchActivity(WxPaySuccessCallBackActivity.class, bundle, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK reaches refreshHeadset.
        if (resultCode == RESULT_OK && 1 == requestCode) {
            refreshHeadset();
        }
    }
}

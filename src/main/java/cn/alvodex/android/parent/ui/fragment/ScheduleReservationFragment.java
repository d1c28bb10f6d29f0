/*
 * Hosts one of two web pages in a WebView and lets the user pick a class type that opens
 * SelectCourseTypeActivity. newInstance stores the html and combo types as arguments, initExtras
 * reads them back, and loadData picks the page, builds the bundle for the next activity, asks the
 * presenter for class types and attaches the ClassTypeHelper picker. The presenter returns the
 * list through loadSchedulePageData, which feeds both this fragment and the picker. The page's
 * scripts call JsBridge, which only posts codes to FragmentHandler, so all view work runs on the
 * handler's thread. initListeners reads typeLoader, so it needs loadData to have run first.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.DaggerScheduleComponent;
import cn.alvodex.android.parent.di.module.ScheduleModule;
import cn.alvodex.android.parent.event.FinishPageEvent;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.alvodex.android.parent.ui.activity.SelectCourseTypeActivity;
import cn.alvodex.android.parent.ui.presenter.ScheduleReservationPresenter;
import cn.alvodex.android.parent.ui.view.ScheduleReservationView;
import cn.alvodex.android.parent.utils.ClassTypeHelper;
import cn.alvodex.android.parent.utils.helper.AppInitializer;
import cn.alvodex.android.parent.utils.helper.NetworkChecker;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.common.ui.BaseFragment;
import cn.selvonia.common.ui.dialog.MessageDialog;
import cn.selvonia.commons.tools.FileU;
import cn.alvodex.android.parent.utils.StringU;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 预约排课.
 */
public class ScheduleReservationFragment extends BaseFragment implements ScheduleReservationView {

    /**
     * Message codes for FragmentHandler, posted by JsBridge, the WebView callbacks and the
     * progress loop.
     */
    private static final int GOTODETAIL = 0X02;
    private static final int TOCALENDAR = 0X01;
    private static final int ANIMATETIME = 0x05;
    private static final int HTMLPAGE = 0x03;
    private static final int FORWHYANDROID = 0x04;

    /**
     * The accepted htmlType values; any other string gets the same page and bundle as HTML_ONE.
     */
    public static final String HTML_ONE = "HTML_ONE";
    public static final String HTML_TWO = "HTML_TWO";

    /**
     * These keys serve both the fragment arguments and the bundle handed to
     * SelectCourseTypeActivity.
     */
    private static final String HTMLTYPE = "HTMLTYPE";
    private static final String COMBO_TYPE = "comboType";
    private static final String TUTOR_TYPE = "tutorType";

    @Inject
    ScheduleReservationPresenter presenter;

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_schedule_container)
    LinearLayout svScheduleContainer;
    @BindView(R.id.pb_progress_bar)
    ProgressBar pbProgressBar;

    //传递类型
    private String htmlType;
    /**
     * Built in loadData and reused by every picker click, so COMBO_TYPE and TUTOR_TYPE hold the
     * last enabled pick until another one replaces them.
     */
    private Bundle activityArgs;
    private String pageUrl;
    /**
     * Step counter for the fake progress animation; it runs 1 to 100, then wraps back to 0.
     */
    private int progress = 0;
    /**
     * One handler for the whole fragment; onDestroyView clears its queue.
     */
    private final FragmentHandler handler = new FragmentHandler(this);
    /**
     * Empty until the presenter delivers; the picker callbacks index into it.
     */
    private ArrayList<ClassTypes.ClassTypesBean> classTypes;
    private ClassTypeHelper typeLoader;
    /**
     * Created on first need and reused by all three picker callbacks.
     */
    private MessageDialog dialog;

    /**
     * htmlType should be HTML_ONE or HTML_TWO. comboType is forwarded to SelectCourseTypeActivity
     * unless a class type click replaces it.
     */
    public static ScheduleReservationFragment newInstance(String htmlType, String comboType) {
        ScheduleReservationFragment scheduleReservationFragment = new ScheduleReservationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HTMLTYPE, htmlType);
        bundle.putString(COMBO_TYPE, comboType);
        scheduleReservationFragment.setArguments(bundle);
        return scheduleReservationFragment;
    }

    /**
     * Copied into activityArgs in loadData as the default COMBO_TYPE.
     */
    private String comboType;

    /**
     * Reads the html type and the combo type from the given bundle.
     *
     * @param bundle the arguments of this fragment, may be null
     */
    @Override
    public void initExtras(Bundle bundle) {
        // With a null bundle both fields keep their current values.
        if (bundle != null) {
            htmlType = bundle.getString(HTMLTYPE);
            comboType = bundle.getString(COMBO_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_schedule_reservation;
    }

    @Override
    protected void initViews() {
        // Injects presenter; this has to happen before loadData calls presenter.requestClassTypes.
        DaggerScheduleComponent.builder()
            .scheduleModule(new ScheduleModule(this))
            .build().inject(ScheduleReservationFragment.this);
    }

    @Subscribe
    public void finishPage(FinishPageEvent finishPageEvent) {
    }

    @Override
    protected void loadData() {
        // The list comes back through loadSchedulePageData.
        presenter.requestClassTypes();
        classTypes = new ArrayList<>();
        activityArgs = new Bundle();
        // Example: HTML_TWO puts comboType and HTMLTYPE=HTML_TWO in activityArgs and loads the
        // second page; HTML_ONE and every other value put HTMLTYPE=HTML_ONE and load the class
        // type page.
        switch (htmlType) {
            case HTML_TWO:
                activityArgs.putString(COMBO_TYPE, comboType);
                activityArgs.putString(HTMLTYPE, HTML_TWO);
                pageUrl = "https://www.parent-app.example/classes/beats/index-our.html";
                break;
            case HTML_ONE:
                activityArgs.putString(COMBO_TYPE, comboType);
                activityArgs.putString(HTMLTYPE, HTML_ONE);
                pageUrl = "https://www.parent-app.example/classes/classtype/index.html?parentShare=1";
                break;
            default:
                activityArgs.putString(COMBO_TYPE, comboType);
                activityArgs.putString(HTMLTYPE, HTML_ONE);
                pageUrl = "https://www.parent-app.example/classes/classtype/index.html?parentShare=1";
                break;
        }
        // Runs after the switch because loadPage reads pageUrl.
        initWebView();
        typeLoader = ClassTypeHelper.getInstance();
        // The host activity has to be a BaseActivity, or the cast throws ClassCastException.
        typeLoader.attach((BaseActivity) activity);
    }

    @Override
    protected void updateUi() {

    }

    @Override
    public void initListeners() {
        // All three callbacks follow one pattern: close the picker, take entry 0, 1 or 2 if the
        // list is long enough, then open the course activity for an enabled entry or show a tip
        // dialog.
        typeLoader.setListener(new ClassTypeHelper.ClassTypeListener() {
            @Override
            public void onFirstTypeSelected() {
                typeLoader.dismiss();
                // An empty list, or one shorter than the needed index, closes the picker and does
                // nothing else.
                if (classTypes.size() == 0) {
                    return;
                }
                if (classTypes.size() >= 1) {
                    ClassTypes.ClassTypesBean classTypesBean = classTypes.get(0);
                    // Only a flag equal to "ENABLE" opens the next screen; any other flag shows
                    // the tip.
                    if (StringU.equals(classTypesBean.getFlagEnable(), "ENABLE")) {
                        // The picked type code replaces the comboType that came from newInstance.
                        activityArgs.putString(COMBO_TYPE, classTypesBean.getTypeCode());
                        activityArgs.putString(TUTOR_TYPE, classTypesBean.getTutorType());
                        openActivity(SelectCourseTypeActivity.class, activityArgs);
                    } else {
                        if (dialog == null) {//课程等级提示
                            dialog = new MessageDialog(activity);
                        }
                        // The shared dialog gets its text reset each time, so the last caller's
                        // message is the one shown.
                        dialog.title(getString(R.string.tip))
                            .message(getString(R.string.level_description))
                            .positiveText(getString(R.string.good))
                            .onPositiveClick(v -> dialog.dismiss())
                            .show();
                    }
                }
            }

            @Override
            public void onSecondTypeSelected() {
                typeLoader.dismiss();
                if (classTypes.size() == 0) {
                    return;
                }
                if (classTypes.size() >= 2) {
                    ClassTypes.ClassTypesBean classTypesBean = classTypes.get(1);
                    if (StringU.equals(classTypesBean.getFlagEnable(), "ENABLE")) {
                        activityArgs.putString(COMBO_TYPE, classTypesBean.getTypeCode());
                        activityArgs.putString(TUTOR_TYPE, classTypesBean.getTutorType());
                        openActivity(SelectCourseTypeActivity.class, activityArgs);
                    } else {
                        if (dialog == null) {
                            dialog = new MessageDialog(activity);
                        }
                        // Unlike the first and third picks, the second pick shows
                        // level_description_forbid.
                        dialog.title(getString(R.string.tip))
                            .message(getString(R.string.level_description_forbid))
                            .positiveText(getString(R.string.good))
                            .onPositiveClick(v -> dialog.dismiss()).show();
                    }
                }
            }

            @Override
            public void onThirdTypeSelected() {
                typeLoader.dismiss();
                if (classTypes.size() == 0) {
                    return;
                }
                if (classTypes.size() >= 3) {
                    ClassTypes.ClassTypesBean classTypesBean = classTypes.get(2);
                    if (StringU.equals(classTypesBean.getFlagEnable(), "ENABLE")) {
                        activityArgs.putString(COMBO_TYPE, classTypesBean.getTypeCode());
                        activityArgs.putString(TUTOR_TYPE, classTypesBean.getTutorType());
                        openActivity(SelectCourseTypeActivity.class, activityArgs);
                    } else {
                        if (dialog == null) {
                            dialog = new MessageDialog(activity);
                        }
                        dialog.title(getString(R.string.tip))
                            .message(getString(R.string.level_description))
                            .positiveText(getString(R.string.good))
                            .onPositiveClick(v -> dialog.dismiss()).show();
                    }
                }
            }
        });
    }

    private void initWebView() {
        // These settings are applied before loadPage so the first load already runs with
        // JavaScript and DOM storage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        loadPage();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes JsBridge to page scripts as the global object "android".
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        mWebView.requestFocus();

        // When a load finishes, scrolls to the top and posts HTMLPAGE, which makes the page run
        // priview_class_button_show().
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null) {
                    mWebView.scrollTo(0, 0);
                }
                handler.sendEmptyMessage(HTMLPAGE);
            }
        });
    }

    public void loadPage() {
        // Starts the progress animation before the request goes out.
        initProgressBar();
        mWebView.loadUrl(pageUrl);
    }

    /**
     * 初始化进度条显示
     */
    public void initProgressBar() {
        // First tick after 20 ms; after that each tick posts the next one every 10 ms.
        handler.sendEmptyMessageDelayed(ANIMATETIME, 20);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbProgressBar != null) {
                    // At 100 the pending tick is removed, which ends the loop, and the bar hides;
                    // any lower value shows the bar again if it was hidden.
                    if (newProgress == 100) {
                        handler.removeMessages(ANIMATETIME);
                        pbProgressBar.setVisibility(View.GONE);
                    } else {
                        if (View.GONE == pbProgressBar.getVisibility()) {
                            pbProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Runs the page's pause() script on every pause.
        mWebView.loadUrl("javascript:pause()");
    }

    @Override
    public void loadSchedulePageData(ArrayList<ClassTypes.ClassTypesBean> classTypes) {
        // Replaces the empty placeholder list and gives the same list to the picker.
        this.classTypes = classTypes;
        typeLoader.setClassTypes(classTypes);
    }

    /**
     * WebView calls these methods off the main thread, so each one only posts a code to the
     * handler.
     */
    class JsBridge {
        @JavascriptInterface
        public void clickButtonPrepareCourse() {
            handler.sendEmptyMessage(TOCALENDAR);
        }

        @JavascriptInterface
        public void seeDetailsIntroduce() {
            handler.sendEmptyMessage(FORWHYANDROID);
        }

        @JavascriptInterface
        public void coinChangeCourse() {
            handler.sendEmptyMessage(GOTODETAIL);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the self-reposting ANIMATETIME tick and any queued page calls so none of them run
        // once the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Static, holding only a weak reference, so queued messages don't keep the fragment alive.
     */
    public static class FragmentHandler extends Handler {
        //持有弱引用ScheduleReservationFragment,GC回收时会被回收掉.
        private final WeakReference<ScheduleReservationFragment> fragmentRef;

        public FragmentHandler(ScheduleReservationFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScheduleReservationFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case TOCALENDAR:
                    // Shows the class type picker only when the fragment is active and
                    // NetworkChecker.check() returns false.
                    if (fragment.isActive() && !NetworkChecker.check()) {
                        fragment.typeLoader.show();
                        return;
                    }
                    break;
                case HTMLPAGE:
                    if (fragment.mWebView != null) {
                        fragment.mWebView.loadUrl("javascript:priview_class_button_show()");
                    }
                    break;
                case FORWHYANDROID:
                    // Uses the copy under the app root path if it exists, otherwise the copy
                    // bundled in assets.
                    String url = AppInitializer.getInstance().getRootPath()
                        + "/staticres/alvodex-class/detail/detail2/why-Android.html";
                    if (FileU.isExist(url)) {
                        fragment.mWebView.loadUrl("file://" + url);
                    } else {
                        fragment.mWebView.loadUrl("file:///android_asset/alvodex-class/detail/detail2/why-Android.html");
                    }
                    break;
                case ANIMATETIME:
                    // Example: at 99 the tick sets the bar to 100 and resets the counter to 0, so
                    // the next tick shows 1.
                    fragment.progress++;
                    fragment.pbProgressBar.setProgress(fragment.progress);
                    if (fragment.progress == 100) {
                        fragment.progress = 0;
                    }
                    fragment.handler.sendEmptyMessageDelayed(ANIMATETIME, 10);
                    break;
                // Code 6 has no named constant; it runs the page's isEnoughToSchedule(1).
                case 6:
                    fragment.mWebView.loadUrl("javascript:isEnoughToSchedule(1)");
                    break;
                default:
                    break;
            }
        }
    }
}

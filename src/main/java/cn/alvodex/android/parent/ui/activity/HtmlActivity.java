/*
 * Shows a web page in a WebView whose title and address depend on the html_type extra. initView
 * turns on JavaScript and DOM storage, disables the cache, attaches a progress client and a link
 * client, and exposes a JsBridge under the name android. Links on the same host as url stay in the
 * view, and others go to an outside app. A page call to buyMember posts a message to the handler,
 * which opens MemberBuyActivity. onResume, onPause and onDestroy resume, pause and destroy the
 * WebView along with the activity.
 */
package cn.alvodex.android.parent.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.logger.L;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.rx.view.ViewClicks;

import java.util.concurrent.TimeUnit;

/** 展示网页
 */
public class HtmlActivity extends BaseActivity {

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

    /**
     * Looked up in initView instead of bound, so it is null until initView runs;
     * ProgressChromeClient relies on it having been set.
     */
    ProgressBar progressBar;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Zero matches no case in initView, which leaves the title unset and url null.
     */
    private int htmlType = 0;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // getInt returns 0 when the key is absent, so a missing extra behaves like type 0.
            htmlType = extras.getInt("html_type");
        }
    }

    @Override
    public void initListener() {
        ViewClicks.clicks(ibHeaderBack).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onBackClick(o));
    }

    @Override
    protected void setupComponent() {

    }

    void onBackClick(View view) {
        finish();
    }


    @Override
    public void initView() {
        ibHeaderBack.setVisibility(View.VISIBLE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progress_bar);
        // JavaScript must be enabled for the page to call the JsBridge method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page reaches the bridge as window.android, and it can call only methods marked with
        // JavascriptInterface.
        webView.addJavascriptInterface(new JsBridge(), "android");

        webView.requestFocus();
        // Type 1 sets the foreign comment detail title and type 2 the member title. Each case also
        // sets url, whose host shouldOverrideUrlLoading compares against.
        switch (htmlType) {
            case 1:
                tvHeaderTitle.setText(getString(R.string.foreign_comment_detail));
                url = "";
                break;

            case 2:
                tvHeaderTitle.setText(getString(R.string.html_member_title));
                url = "";
                break;
            default:
                break;
        }

        webView.loadUrl(url);
        L.INSTANCE.d(url + "");
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the bar while a page loads and hides it at 100. For example, 40 makes it visible at
     * 40, then 100 hides it until a later value below 100 shows it again.
     */
    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    class PageViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the page's own site stays here, with the bridge; any other link opens outside
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HtmlActivity.this.url).getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    // ACTION_VIEW lets the system choose an app; if none can handle the link, the
                    // exception is caught and the link is dropped.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true tells the WebView this method handled the link in both branches.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    class JsBridge {

        /**
         * 方法必须要加上@JavascriptInterface 注解才能调用
         */
        @JavascriptInterface
        public void buyMember() {
            // JavascriptInterface methods are called on a WebView background thread, so the work
            // goes through the handler instead of starting an activity here.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Message 1 opens MemberBuyActivity with arg_member_buy_type set to 1; any other code does
     * nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putInt("arg_member_buy_type",1);
                    openActivity(MemberBuyActivity.class, bundle);
                    break;
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the page's pause function before pausing the WebView, which gives the page a
        // chance to stop its own work.
        webView.loadUrl("javascript:pause()");
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes pending messages first, so a late buyMember cannot open an activity after this
        // one is gone.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

}

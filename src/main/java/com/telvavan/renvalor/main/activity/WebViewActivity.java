package com.telvavan.renvalor.main.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.net.HttpManager;
import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.RoomRouter;

import butterknife.BindView;

import app.social.PackageManager2;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.view.CustomWebView;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.userCenter.dialog.ShareSelectDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Map;

import app.session.UserSession;
import app.wechat.WechatShareManager;
import app.util.ChannelUtils;
import renvalor.login.QqAuthManager;

public class WebViewActivity extends BaseActivity {
    public static final String TAG = WebViewActivity.class.getName();

    public static final String URL_EXTRA = "DATA_URL";
    public static final String TITLE_EXTRA = "DATA_TITLE";
    public static final String IS_SCREEN_EXTRA = "DATA_IS_SCREEN";

    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.web_view)
    public CustomWebView webView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    /**
     * Caller-supplied title; when it is empty, onPageFinished shows the page's own title in the
     * toolbar instead.
     */
    public String title = "";
    /**
     * Starting URL after normalisation; an empty extra finishes the activity before anything
     * loads.
     */
    public String url = "";

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        if (getIntent() == null) {
            finish();
            return;
        }
        // These two managers are released in onDestroy, so every init here has a matching release.
        WechatShareManager.getInstance().init(this);
        QqAuthManager.getInstance().init(this);
        // In full-screen mode the toolbar is hidden and the root stops fitting system windows, so
        // the page draws under the status bar.
        if (getIntent().getBooleanExtra(IS_SCREEN_EXTRA, false)) {
            toolbar.setVisibility(View.GONE);
            setStatusBarStyle(105);
            rootView.setFitsSystemWindows(false);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setStatusBarStyle(106);
            toolbar.setLineColor(R.color.c_d8d8d9);
            rootView.setFitsSystemWindows(true);
        }

        url = getIntent().getStringExtra(URL_EXTRA);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }

        title = getIntent().getStringExtra(TITLE_EXTRA);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        // Both clients are set before loadUrl so the first page's callbacks already reach them.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings.setAllowFileAccess(true);
        // File URLs may load, but scripts in them cannot read other files or reach other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The colour and the zero alpha together make the view transparent, so the layout behind
        // shows until the page paints.
        webView.setBackgroundColor(getResources().getColor(R.color.c_transparent));
        webView.getBackground().setAlpha(0);
        // 用户及设备参数（含 token）只带给应用自己服务器上的网页
        webView.loadUrl(url.startsWith(HttpManager.getInstance().baseUrl) ? appendUserParams(url) : url); // 加载需要显示的网页
    }

    /**
     * 拼接用户及设备参数
     */
    private String appendUserParams(String url) {
        // Returns "" for an empty URL.
        String newUrl = "";
        if (TextUtils.isEmpty(url)) {
            return newUrl;
        }
        if (url.contains("?")) {
            newUrl = url + "&" + buildUserParams();
        } else {
            newUrl = url + "?" + buildUserParams();
        }
        return newUrl;
    }

    /**
     * Builds the query in a fixed order. The _t, _v, _app and _at values are constants, while the
     * user id, device, network, channel and token are read on every call, so they reflect the
     * current session.
     */
    private String buildUserParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("user_id=").append(UserInfo.BuildSelf().getUserId());
        sb.append("&_imei=").append(ActivityUtils.getImei());
        sb.append("&_t=").append(200);
        sb.append("&_v=").append(42);
        sb.append("&_app=").append(3);
        sb.append("&_s_v=").append(ActivityUtils.getSystemVersion());
        sb.append("&_s_n=").append(ActivityUtils.getSystemName());
        sb.append("&_net=").append(NetworkUtils.getNetworkType().name());
        sb.append("&_c=").append(ChannelUtils.getChannel(App.appContext));
        sb.append("&_at=").append(0);
        sb.append("&_token=").append(UserSession.getInstance().getToken());
        return sb.toString();
    }

    // 去掉查询参数，避免日志中出现 token
    private static String withoutQuery(String url) {
        int index = url == null ? -1 : url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }


    /**
     * Every log line here passes the URL through withoutQuery, so query values such as the token
     * never reach the log.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.e(TAG, "onPageStarted url:" + withoutQuery(url));
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.e(TAG, "onPageFinished url:" + withoutQuery(url) + "  webView.getTitle() = " + webView.getTitle());
            super.onPageFinished(view, url);
            // The page title is used only when no title extra was given, so an explicit title
            // always wins.
            String webTitle = view.getTitle();
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webTitle)) {
                toolbar.setTitle(webTitle);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e(TAG, "shouldOverrideUrlLoading url:" + withoutQuery(url));
            if (url.startsWith("chilli://")) {
                String jsonStr = url.replace("chilli://", "");
                try {
                    jsonStr = URLDecoder.decode(jsonStr, "UTF-8");
                    Map paramsMap = (Map) JsonUtils.fromJson(jsonStr, (Type) Map.class);
                    String function = (String) paramsMap.get("handler");
                    switch (function) {
                        case "login":
                            AppUtils.startLoginActivity();
                            break;
                        case "back":
                            WebViewActivity.this.onBackPressed();
                            break;
                        case "recharge":
                            lifecycleHelper.navigate(MyWalletActivity.class);
                            break;
                        case "share": {
                            // Created on the first share request and reused afterwards.
                            if (shareDialog == null) {
                                shareDialog = new ShareSelectDialog(WebViewActivity.this);
                            }
                            shareDialog.show();
                            break;
                        }
                        case "room": {
                            // "params" is serialised and parsed again to get a Map, so a link such
                            // as {"handler":"room","params":{"roomId":"42"}} yields "42". A
                            // non-string roomId throws ClassCastException, which the catch below
                            // absorbs.
                            String roomId = (String) ((Map) JsonUtils.fromJson(JsonUtils.toJson(paramsMap.get("params")), (Type) Map.class)).get("roomId");

                            if (!TextUtils.isEmpty(roomId)) {
                                RoomRouter.enterRoomById(WebViewActivity.this, roomId, 0, "");
                            }
                            break;
                        }
                        case "personal": {
                            // userId must be a numeric string; "abc" makes Integer.valueOf throw
                            // NumberFormatException, which is also caught below.
                            String userId = (String) ((Map) JsonUtils.fromJson(JsonUtils.toJson(paramsMap.get("params")), (Type) Map.class)).get("userId");
                            if (!TextUtils.isEmpty(userId)) {
                                RoomRouter.openUserDetail(lifecycleHelper, Integer.valueOf(userId), 12);
                            }
                            break;
                        }
                        case "receive_goods":
                            PackageManager2.getInstance().loadPackages(false);
                            break;
                        default:
                            break;
                    }
                } catch (UnsupportedEncodingException | RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancelling stops any page with a certificate error from loading; the user gets no
            // prompt to proceed.
            handler.cancel();
        }

    }

    /**
     * Hides the bar at 100 and shows it again when a new load reports progress below 100.
     */
    public class ProgressChromeClient extends WebChromeClient {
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

    @Override
    public void onBackPressed() {
        // Back walks the web history first and closes the activity only when there is no page to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the view binding has already cleared the field.
        if (webView != null) {
            webView.destroy();
        }
        WechatShareManager.getInstance().release();
        QqAuthManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * Lazily created by the "share" link handler and kept for the activity's lifetime.
     */
    public ShareSelectDialog shareDialog;

}

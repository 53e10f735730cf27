package com.telvavan.renvalor.lantaren.dialog;

import app.dialog.ContentDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.RoomRouter;
import app.util.ScreenUtils;

import app.navigation.RouteNavigator;
import app.net.AppConfig;
import app.session.UserSession;
import app.social.PackageManager2;

import butterknife.BindView;

import com.telvavan.renvalor.R;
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

import app.listener.OnViewClickListener;

import app.wechat.WechatShareManager;

import app.util.ChannelUtils;

import renvalor.login.QqAuthManager;

public class WeekStartDialog extends ContentDialog implements OnViewClickListener<View> {
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.web_view)
    public CustomWebView webView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.rootView)
    public LinearLayout rootView;

    public AppCompatActivity activity;
    public String url = "";
    public final RouteNavigator navigator;
    public ShareSelectDialog shareDialog;

    /**
     * Builds the query string without a leading separator, for example
     * "user_id=...&_imei=...&_token=...". Values are joined exactly as returned, and the fixed _t,
     * _v, _app and _at values are sent unchanged.
     */
    private String buildCommonParams() {
        String url = "";
        url += "user_id=" + UserInfo.BuildSelf().getUserId();
        url += "&_imei=" + ActivityUtils.getImei();
        url += "&_t=200";
        url += "&_v=42";
        url += "&_app=3";
        url += "&_s_v=" + ActivityUtils.getSystemVersion();
        url += "&_s_n=" + ActivityUtils.getSystemName();
        url += "&_net=" + NetworkUtils.getNetworkType().name();
        url += "&_c=" + ChannelUtils.getChannel(App.appContext);
        url += "&_at=0";
        url += "&_token=" + UserSession.getInstance().getToken();

        return url;
    }

    private String appendCommonParams(String url) {
        // Empty or null input yields an empty string instead of a bare parameter list.
        if (TextUtils.isEmpty(url)) return "";
        if (url.contains("?")) {
            url += "&" + buildCommonParams();
        } else {
            url += "?" + buildCommonParams();
        }
        return url;
    }

    @Override
    public Animation getEnterAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View view = View.inflate(getContext(), R.layout.activity_webview, null);
        // A width of -1 is MATCH_PARENT. The height is 70% of the real screen height, so 2400 px
        // gives 1680 px, and RelativeLayout params let the sheet be pinned to the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, (int) (ScreenUtils.getRealScreenHeight() * 0.70D));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void onPreShow() {
        // Both managers get the host activity here and are released only by the wrapper installed
        // in setOnDismissListener.
        WechatShareManager.getInstance().init(activity);
        QqAuthManager.getInstance().init(activity);
        // The page URL comes from cached config, not from the caller, and url is overwritten on
        // each show.
        url = AppConfig.getCachedValue("week_star");
        if (TextUtils.isEmpty(url)) {
            // show() runs right after this, so the dismiss waits until the dialog is attached.
            webView.post(this::dismiss);
            return;
        }

        if (url.startsWith("www.")) url = "http://" + url;

        // The client must be set before loadUrl so that links on the first page are routed through
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new JsWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // A transparent colour plus zero background alpha keep the WebView itself from painting a
        // background behind the page.
        webView.setBackgroundColor(activity.getResources().getColor(R.color.c_transparent));
        webView.getBackground().setAlpha(0);
        // Loading starts here, before the dialog is shown, with the common parameters appended.
        webView.loadUrl(appendCommonParams(url));
    }

    @Override
    public void onClick(View v) throws Exception {

    }

    public static WeekStartDialog newInstance(@NonNull Context context) {
        return new WeekStartDialog(context);
    }

    /**
     * Wraps the caller's listener so that any later dismiss releases the share and QQ managers
     * first. Passing null still installs the release.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WechatShareManager.getInstance().release();
                QqAuthManager.getInstance().release();
                if (onDismissListener != null) onDismissListener.onDismiss(dialog);
            }
        });
    }

    public WeekStartDialog(@NonNull Context context) {
        super(context);
        // The cast throws ClassCastException for any other context, so this dialog must be built
        // from an AppCompatActivity.
        activity = (AppCompatActivity) context;
        navigator = new RouteNavigator(activity);
    }

    public class JsWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of letting it proceed.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // chilli:// links carry a URL-encoded JSON command from the page
            if (url.startsWith("chilli://")) {
                String jsonStr = url.replace("chilli://", "");
                try {
                    jsonStr = URLDecoder.decode(jsonStr, "UTF-8");
                    Map<String, Object> jsonDic = (Map<String, Object>) JsonUtils.fromJson(jsonStr, (Type) Map.class);
                    // A missing handler makes the switch throw NullPointerException, which the
                    // catch below absorbs. Unknown handlers match no case and do nothing.
                    switch ((String) jsonDic.get("handler")) {
                        case "back":
                            dismiss();
                            break;
                        case "login":
                            AppUtils.startLoginActivity();
                            break;
                        case "recharge":
                            navigator.navigate(MyWalletActivity.class);
                            break;
                        case "share":
                            // The share dialog is created once and reused for later share
                            // commands.
                            if (shareDialog == null) shareDialog = new ShareSelectDialog(activity);
                            shareDialog.show();
                            break;

                        case "room":
                            // params is serialised and parsed again to get a map. A roomId that is
                            // not a JSON string fails the cast and is caught below, and an empty
                            // one is skipped.
                            String room = JsonUtils.toJson(jsonDic.get("params"));
                            Map<String, Object> roomParams = (Map<String, Object>) JsonUtils.fromJson(room, (Type) Map.class);
                            String roomId = (String) roomParams.get("roomId");
                            if (!TextUtils.isEmpty(roomId)) {
                                RoomRouter.enterRoomById(activity, roomId, 0, "");
                            }
                            break;

                        case "personal":
                            String personal = JsonUtils.toJson(jsonDic.get("params"));
                            Map<String, Object> personalParams = (Map<String, Object>) JsonUtils.fromJson(personal, (Type) Map.class);
                            String userId = (String) personalParams.get("userId");
                            if (!TextUtils.isEmpty(userId)) {
                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // userId such as "12a", which the catch below swallows.
                                RoomRouter.openUserDetail(navigator, Integer.valueOf(userId), 12);
                            }
                            break;
                        case "receive_goods":
                            PackageManager2.getInstance().loadPackages(false);
                            break;
                    }
                } catch (UnsupportedEncodingException | RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                WeekStartDialog.this.webView.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }
}

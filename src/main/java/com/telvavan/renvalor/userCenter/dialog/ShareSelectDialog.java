/*
 * A bottom-sliding sheet of share targets: system share, copy link, QR card, two WeChat targets
 * and two QQ targets. Every option except the container itself runs its action and then dismisses
 * the dialog. initViews also starts a background thread that writes the launcher icon to an image
 * file named "AppLogo", and the QQ targets pass that file's path.
 */
package com.telvavan.renvalor.userCenter.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.BitmapFileHelper;
import app.util.ImageLoader2;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.util.WindowUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.userCenter.activity.QRCodeSaveActivity;

import java.io.File;

import app.listener.OnViewClickListener;

import app.wechat.WechatShareManager;

import renvalor.login.QqAuthManager;

public class ShareSelectDialog extends BaseDialog implements OnViewClickListener<View> {
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ll_share_more)
    public LinearLayout llShareMore;
    @BindView(R.id.ll_share_link)
    public LinearLayout llShareLink;
    @BindView(R.id.ll_share_weChat)
    public LinearLayout llShareWeChat;
    @BindView(R.id.ll_share_weChat_circle)
    public LinearLayout llShareWeChatCircle;
    @BindView(R.id.ll_share_qq_zone)
    public LinearLayout llShareQqZone;
    @BindView(R.id.ll_share_qq)
    public LinearLayout llShareQq;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.ll_share_qr_code)
    public LinearLayout llShareQrCode;

    public ShareSelectDialog(@NonNull Context context) {
        super(context);
        // The window is configured only when one exists.
        if (getWindow() != null) {
            WindowUtils.setupWindow(getWindow());
        }
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View itemView = getLayoutInflater().inflate(R.layout.dialog_share_select, parent, false);
        ButterKnife.bind(itemView);
        return itemView;
    }

    /**
     * Slides in from the bottom; getExitAnimation slides it back out.
     */
    @Override
    public Animation getEnterAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public void initViews() {
        // file.length() returns 0 for a file that does not exist, so the icon is written both when
        // the file is missing and when it is empty. Any exception is caught inside the thread and
        // does not reach the dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String imagePath = BitmapFileHelper.getBitmapPath("AppLogo");
                    File file = new File(imagePath);
                    if (file.length() <= 0) {
                        Resources resources = getContext().getResources();
                        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
                        BitmapFileHelper.saveBitmap(bitmap, "AppLogo");
                    }
                } catch (Exception e) {

                }

            }
        }).start();
        // Clicks on the container are registered too, so onClick can return early for them instead
        // of falling through to dismiss.
        ViewClickUtils.setThrottledClick(llContainer, this);
        ViewClickUtils.setThrottledClick(llShareMore, this);
        ViewClickUtils.setThrottledClick(llShareQrCode, this);
        ViewClickUtils.setThrottledClick(llShareLink, this);
        ViewClickUtils.setThrottledClick(llShareWeChat, this);
        ViewClickUtils.setThrottledClick(llShareWeChatCircle, this);
        ViewClickUtils.setThrottledClick(llShareQqZone, this);
        ViewClickUtils.setThrottledClick(llShareQq, this);
        ViewClickUtils.setThrottledClick(tvCancel, this);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.ll_container:
                // Clicks on the container itself keep the dialog open
                return;
            case R.id.ll_share_more:
                //分享更多
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the invite template filled with the invitation URL; the
                // copy-link option below uses the same text.
                intent.putExtra(Intent.EXTRA_TEXT, String.format(AppUtils.getString2(R.string.invite_text_s), AppUtils.getShareInvitationUrl(2)));
                getContext().startActivity(Intent.createChooser(intent, AppUtils.getString2(R.string.app_name)));
                break;
            case R.id.ll_share_link:
                //复制链接
                AppUtils.copyToClipboard(String.format(AppUtils.getString2(R.string.invite_text_s), AppUtils.getShareInvitationUrl(2)));
                ToastHelper.showShortResource(R.string.copy_success);
                break;
            case R.id.ll_share_qr_code:
                //二维码名片
                getContext().startActivity(new Intent(getContext(), QRCodeSaveActivity.class));
                break;
            case R.id.ll_share_weChat:
                //微信分享
                Bitmap bitmap = BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher);
                byte[] imgByte = ImageLoader2.compressToBytes(bitmap, 32);
                WechatShareManager.getInstance().shareToSession(AppUtils.getString2(R.string.share_title), AppUtils.getString2(R.string.share_desc)
                        , AppUtils.getShareInvitationUrl(2), imgByte);
                break;
            case R.id.ll_share_weChat_circle:
                Bitmap bitmap2 = BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher);
                byte[] imgByte2 = ImageLoader2.compressToBytes(bitmap2, 32);
                WechatShareManager.getInstance().shareToTimeline(AppUtils.getString2(R.string.share_title), AppUtils.getString2(R.string.share_desc)
                        , AppUtils.getShareInvitationUrl(2), imgByte2);
                break;
            case R.id.ll_share_qq_zone:
                // QQ targets get a file path, so they depend on the "AppLogo" file written by the
                // thread in initViews.
                QqAuthManager.getInstance().shareToQzone(AppUtils.getString2(R.string.share_title), AppUtils.getString2(R.string.share_desc)
                        , AppUtils.getShareInvitationUrl(2), BitmapFileHelper.getBitmapPath("AppLogo"));
                break;
            case R.id.ll_share_qq:
                QqAuthManager.getInstance().shareToQQ(AppUtils.getString2(R.string.share_title), AppUtils.getString2(R.string.share_desc)
                        , AppUtils.getShareInvitationUrl(2), BitmapFileHelper.getBitmapPath("AppLogo"));
                break;
        }
        // Reached by every option except the container, and also by any other id that matches no
        // case.
        dismiss();
    }
}

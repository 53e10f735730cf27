/*
 * Shows a feedback page with a QR code and a tag line. The QR code is generated at 500 by 500
 * pixels from a fixed account URL and then displayed. A copy label with a rounded background is
 * appended to the tag line, and tapping the line puts a fixed account name on the clipboard and
 * tells the user to add it. Both setups run once in initialize, after the views are bound.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;

import io.reactivex.functions.Consumer;

import app.textspan.RoundBackgroundSpan;
import app.textspan.StyledTextBuilder;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.QrCodeUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

public class IdeaBackActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_tag_buttom)
    public TextView tvTagButtom;
    @BindView(R.id.iv_qrcode_bg)
    public ImageView ivQrcodeBg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_back;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {

        // The click goes through ViewClickUtils.setThrottledClick, so rapid repeated taps are
        // handled there rather than here.
        ViewClickUtils.setThrottledClick(tvTagButtom, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip is plain text with a null label, and it replaces whatever the clipboard
                // held before.
                ClipData mClipData = ClipData.newPlainText(null, "示例公众号");
                cm.setPrimaryClip(mClipData);
                ToastHelper.showShort("内容已经复制到剪贴板，快去微信添加吧");
            }
        });
        applyCopyHighlight(tvTagButtom);

        ImageLoader2.display(ivQrcodeBg, QrCodeUtils.createQrCode("http://mp.weixin.qq.com/mp/aboutbiz?__biz=YOUR_BIZ_ID#wechat_redirect", 500, 500));


    }

    /**
     * Rebuilds tvTagButtom's text as its current text followed by a rounded-background copy label.
     */
    private void applyCopyHighlight(TextView tv) {

        // The label is placed after whatever text the view holds when this runs.
        CharSequence charSequence = tvTagButtom.getText();
        StyledTextBuilder builder = StyledTextBuilder.create();
        RoundBackgroundSpan.Builder spanBuilder = new RoundBackgroundSpan.Builder(tvContent.getContext());
        spanBuilder.setTextSizeRatio(tvTagButtom, 1f);
        // Under the new login flow the label is blue (#0091ff); otherwise it uses the teal
        // #00DBB4.
        if (AppUtils.isNewLoginFlow()) {
            spanBuilder.setTextColor("#0091ff");
        } else {
            spanBuilder.setTextColor("#00DBB4");
        }
        spanBuilder.setMarginLeft(16f);
        // The span starts at the end of the existing text. For example, with a 6-character tag it
        // starts at index 6, right where the appended label begins.
        RoundBackgroundSpan span = spanBuilder.buildAt(charSequence.length(), "复制");

        builder.appendText(charSequence);
        // The original text is appended first so that the span's start position matches the
        // position passed to buildAt.
        builder.addSpan(span).append(span.toString());
        builder.applyTo(tvTagButtom);
    }


}

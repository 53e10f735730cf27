/*
 * Shows a login agreement line in which two bracketed titles are tappable links that open web
 * pages, and the words around them are greyed. Every constructor inflates the layout into this
 * frame, binds the views and then builds the styled text, so the views exist before the spans are
 * applied. clearAgreement empties both the builder and the text view and removes the link
 * handling.
 */
package com.telvavan.renvalor.login.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.RoomRouter;
import app.net.AppConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;

public class LoginAgreeView extends FrameLayout {

    public SpannableStringBuilder agreementText;

    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;

    @BindView(R.id.ll_agree)
    public LinearLayout llAgree;

    public LoginAgreeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LoginAgreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginAgreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_login_agree, this, true);
        ButterKnife.bind(this, v);
        setupAgreementText();
    }

    private void setupAgreementText() {
        // The text has four parts of 7, 8, 1 and 6 characters, 22 in all. Every span offset below
        // depends on these lengths, so changing any part means recomputing them.
        String tips = "登录即视为同意" + "《鱼塘用户协议》" + "和" + "《隐私政策》";
        agreementText = new SpannableStringBuilder(tips);

        // Span ranges follow the character lengths of the four parts above
        agreementText.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_999999)), 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The first link covers characters 7 to 15, the eight-character first title. Its URL is
        // looked up in the cached config at tap time, using a key taken from resources.
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RoomRouter.openWebPage(getContext(), AppConfig.getCachedValue(AppUtils.getString2(R.string.key_user_agree)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getColor2(R.color.c_53a8fa));
                ds.setUnderlineText(false);
            }
        }, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The range 15 to 16 is the single connecting character between the two titles.
        agreementText.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_999999)), 15, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The second link covers 16 to 22, the six-character closing title, and ends exactly at
        // the string's length.
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RoomRouter.openWebPage(getContext(), AppConfig.getCachedValue(AppUtils.getString2(R.string.key_privacy_policy)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getColor2(R.color.c_53a8fa));
                ds.setUnderlineText(false);
            }
        }, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(agreementText);
        // A transparent highlight stops a tapped link from showing a background.
        // LinkMovementMethod is what lets the ClickableSpans receive taps at all.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void clearAgreement() {
        // Both references are checked for null before use. Afterwards the text is empty and the
        // links are inert, and nothing in this class rebuilds them.
        if (agreementText != null) {
            agreementText.clearSpans();
            agreementText.clear();
        }
        if (tvAgreement != null) {
            tvAgreement.setText("");
            tvAgreement.setMovementMethod(null);
        }
    }
}

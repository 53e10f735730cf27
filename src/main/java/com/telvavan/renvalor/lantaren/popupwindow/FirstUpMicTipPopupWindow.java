/*
 * Shows a tip bubble above an anchor view, fading its container in when shown and out before
 * closing. The content is inflated and bound in the constructor. dismiss delays the real close by
 * the 200 ms fade so the bubble does not vanish abruptly.
 */
package com.telvavan.renvalor.lantaren.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;

public class FirstUpMicTipPopupWindow extends PopupWindow {

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    public FirstUpMicTipPopupWindow(Context context) {
        super(context);
        initContent(context);
    }

    @Override
    public void dismiss() {
        llContainer.animate()
                .alphaBy(1)
                .alpha(0)
                .setDuration(200)
                .start();

        // Close only after the fade-out has finished
        llContainer.postDelayed(() -> {
            super.dismiss();
        }, 200);
    }

    private void initContent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_first_up_mic_tip, null, false);
        setContentView(view);

        // Binding must happen before show or dismiss, because both animate llContainer.
        ButterKnife.bind(this, view);
        setFocusable(true);
        setTouchable(true);

        // Returning false lets every touch continue to normal popup handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        setBackgroundDrawable(new BitmapDrawable());
    }

    public void showAbove(View anchor) {
        // x moves 110 dp left of the anchor's horizontal centre, and y sits one anchor height plus
        // 9 dp above the anchor's top. For example, an anchor at (500, 1200) that is 100 px wide
        // and 80 px high at 3x density gives x = 500 - 330 + 50 = 220 and y = 1200 - 80 - 27 =
        // 1093.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor,
                0,
                location[0] - ScreenUtils.dpToPx(110) + anchor.getWidth() / 2,
                location[1] - anchor.getHeight() - ScreenUtils.dpToPx(9));
        llContainer.animate()
                .alphaBy(0)
                .alpha(1)
                .setDuration(200)
                .start();
    }
}

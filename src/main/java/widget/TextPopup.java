/*
 * A PopupWindow showing one inflated TextView that fades in beside an anchor and fades out before
 * it actually closes. contentWidth and contentHeight are set only by setTextRes, which measures
 * the text; setText changes the text without updating them. Both animations default to 200 ms
 * alpha fades and can be replaced through setAnimations.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavan.renvalor.R;

/**
 * 浮窗
 */
public class TextPopup extends PopupWindow {

    public TextView textView;

    public int contentWidth;
    public int contentHeight;

    public Animation showAnim;
    public Animation hideAnim;

    public TextPopup(Context context) {
        super(context);
        initView(context);

        showAnim = new AlphaAnimation(0f, 1f);
        showAnim.setDuration(200);

        hideAnim = new AlphaAnimation(1f, 0f);
        hideAnim.setDuration(200);
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextRes(int res) {
        textView.setText(res);
        textView.measure(0, 0);
        contentWidth = textView.getMeasuredWidth();
        contentHeight = textView.getMeasuredHeight();
    }

    /**
     * x and y are offsets from the anchor's top-left on screen; an anchor at (100, 300) with x 10
     * and y -40 places the popup at (110, 260).
     */
    public void showAt(View anchor, int x, int y) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
        textView.startAnimation(showAnim);
    }

    @Override
    public void dismiss() {
        Context ctx = textView.getContext();
        // A finishing or destroyed activity closes the popup at once, without the fade.
        if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
            super.dismiss();
            return;
        }
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified super call reaches PopupWindow.dismiss directly, so the override
                // is not re-entered and the popup closes only after the fade ends.
                TextPopup.super.dismiss();
            }
        });
        textView.startAnimation(hideAnim);
    }

    /**
     * 设置动画
     */
    public void setAnimations(Animation show, Animation hide) {
        showAnim = show;
        hideAnim = hide;
    }

    /**
     * 初始化弹出窗口
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        textView = (TextView) inflater.inflate(R.layout.pop_text, null);
        setContentView(textView);
        setFocusable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A non-null background lets PopupWindow close on outside touches, and an interceptor that
        // returns false lets every touch go on to normal handling.
        setBackgroundDrawable(new BitmapDrawable());
    }
}

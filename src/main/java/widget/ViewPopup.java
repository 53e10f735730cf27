/*
 * A PopupWindow wrapping a view inflated from the given layout id, measured once at creation so
 * that contentWidth and contentHeight are ready before the first show. showAt fades the content in
 * at an offset from the anchor's screen position. dismiss fades it out before closing, except when
 * the context is an activity that is finishing, changing configuration or destroyed, in which case
 * it closes at once.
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

public class ViewPopup extends PopupWindow {

    public Context context;

    public View contentView;

    public int layoutId;

    public int contentWidth;
    public int contentHeight;

    public Animation showAnim;
    public Animation hideAnim;

    public ViewPopup(Context context, int layoutId) {
        super(context);
        // Must be set before initView, which inflates from it.
        this.layoutId = layoutId;
        initView(context);
        showAnim = new AlphaAnimation(0f, 1f);
        showAnim.setDuration(200);

        hideAnim = new AlphaAnimation(1f, 0f);
        hideAnim.setDuration(200);
        // Stored after initView, which uses the parameter instead of this field; dismiss and
        // getContext read it.
        this.context = context;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public void showAt(View anchor, int x, int y) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
        contentView.startAnimation(showAnim);
    }

    @Override
    public void dismiss() {
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isChangingConfigurations()
                || ((Activity) context).isDestroyed())) {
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
                // Calls PopupWindow's dismiss once the fade ends, bypassing this override so it is
                // not re-entered.
                ViewPopup.super.dismiss();
            }
        });
        contentView.startAnimation(hideAnim);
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
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        // measure(0, 0) passes UNSPECIFIED specs and yields the layout's natural size; later
        // changes to the content do not update these values.
        contentView.measure(0, 0);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        setFocusable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setBackgroundDrawable(new BitmapDrawable());
    }

    public Context getContext() {
        return context;
    }
}

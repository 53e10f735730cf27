/*
 * Adds a floating view, inflated from a layout resource, to an activity's decor view and lets the
 * user drag it, saving its last position in the config SharedPreferences under the given key. The
 * constructor attaches the view hidden; show makes it visible, places it and installs the touch
 * handler, so dragging works only after show. Vertical drags stay within the screen height, a
 * release snaps the view to the nearer side edge, and a short quick tap calls onDragClick.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.Logger;

public class DraggableView {

    /**
     * Compared against both pixel distance and press duration in milliseconds when deciding
     * whether a release counts as a tap.
     */
    public static final int DRAG_THRESHOLD = 150;

    public Activity activity;

    public View view;

    public SharedPreferences prefs;

    /**
     * 最后位置的key
     */
    public String key;

    /**
     * 默认位置
     */
    public int defaultX, defaultY;

    public int screenHeight;
    public int screenWidth;

    public DraggableView(Activity activity, int res, String key, int x, int y) {
        this.activity = activity;
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        view = LayoutInflater.from(activity).inflate(res, parent, false);
        // The view is attached at once but stays GONE until show, so constructing it has no
        // visible effect.
        parent.addView(view);

        prefs = activity.getSharedPreferences("config", Context.MODE_PRIVATE);

        this.key = key;
        this.defaultX = x;
        this.defaultY = y;
        view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs give the view's natural size before layout, which maxW below needs.
        view.measure(widthSpec, heightSpec);

        // The keys are key plus _lastx and _lasty; until something has been saved, the default
        // coordinates from the constructor apply.
        int startX = prefs.getInt(key + "_lastx", defaultX);
        int startY = prefs.getInt(key + "_lasty", defaultY);
        setPosition(startX, startY);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        view.getMeasuredHeight();
        // Left margin that puts the view flush with the right edge; a 1080 px wide screen and a
        // 200 px wide view give 880.
        int maxW = width - view.getMeasuredWidth();
        view.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;
            long downTime;
            long upTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录手指按下时的位置
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 获取手指移动的距离
                        int offsetX = (int) event.getRawX() - lastX;
                        int offsetY = (int) event.getRawY() - lastY;
                        // 得到控件最开始的各顶点的坐标
                        int startX = view.getLeft();
                        int endX = view.getRight();
                        int startY = view.getTop();
                        int endY = view.getBottom();
                        int newY = startY + offsetY;
                        int newX = startX + offsetX;
                        // 更新主界面上的按钮位置
                        if (newY >= 0 && endY + offsetY <= height) {
                            setPosition(newX, newY);
                            // 记录移动后的位置
                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 松手后贴靠到最近的左右边缘
                        int startX1 = view.getLeft();
                        int middle = width / 2;
                        // Snaps to the nearer side: with a width of 1080 the middle is 540, so a
                        // left edge at 600 goes to maxW and one at 500 goes to 0.
                        if (startX1 > middle) {
                            startX1 = maxW;
                        } else {
                            startX1 = 0;
                        }
                        int startY1 = view.getTop();
                        setPosition(startX1, startY1);

                        upTime = System.currentTimeMillis();
                        Logger.c("DragView", "startX:" + lastX, "startY:" + lastY, "lastx:" + startX1, "lasty:" + startY1);

                        // Measured from the last accepted touch point, not the press point; the
                        // tap test also needs under 150 ms between down and up.
                        float deltaX = event.getRawX() - lastX;
                        float deltaY = event.getRawY() - lastY;

                        if (Math.abs(deltaX) < DRAG_THRESHOLD && Math.abs(deltaY) < DRAG_THRESHOLD && (upTime - downTime) < DRAG_THRESHOLD) {
                            onDragClick();
                        }

                        // These are the snapped coordinates that show and restorePosition read
                        // back later.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt(key + "_lastx", startX1);
                        editor.putInt(key + "_lasty", startY1);
                        editor.commit();
                        break;
                }
                return true;
            }
        });
    }

    public void restorePosition() {
        int startX = prefs.getInt(key + "_lastx", defaultX);
        int startY = prefs.getInt(key + "_lasty", defaultY);
        setPosition(startX, startY);
    }

    /**
     * Empty here; a subclass can override it to react to a tap.
     */
    public void onDragClick() {

    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * The cast relies on the params being FrameLayout.LayoutParams, as generated when the view was
     * inflated against the decor view, so the margins act as offsets from the top-left.
     */
    private void setPosition(int x, int y) {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams)
                view.getLayoutParams();
        param.leftMargin = x;
        param.topMargin = y;
        view.setLayoutParams(param);
    }
}

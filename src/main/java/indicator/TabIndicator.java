package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

/**
 * Indicator drawn by CustomTabLayout under its tabs. moveTo gives the bounds of the tab it moves
 * from and the tab it moves to; setDuration gives how far along that move it is, as a play time
 * out of getDuration().
 */
public abstract class TabIndicator {

    public static final long DEFAULT_DURATION = 500;

    protected final CustomTabLayout tabLayout;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int height;
    protected int fromLeft, toLeft, fromCenter, toCenter, fromRight, toRight;
    protected long playTime;

    public TabIndicator(CustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setIndicatorHeight(int height) {
        this.height = height;
    }

    public void moveTo(int fromLeft, int toLeft, int fromCenter, int toCenter, int fromRight, int toRight) {
        this.fromLeft = fromLeft;
        this.toLeft = toLeft;
        this.fromCenter = fromCenter;
        this.toCenter = toCenter;
        this.fromRight = fromRight;
        this.toRight = toRight;
    }

    public void setDuration(long playTime) {
        this.playTime = playTime;
        tabLayout.invalidate();
    }

    public long getDuration() {
        return DEFAULT_DURATION;
    }

    /** Part of the move done, 0 at the tab moved from, 1 at the tab moved to. */
    protected float fraction() {
        return Math.max(0f, Math.min(1f, playTime / (float) getDuration()));
    }

    protected static float lerp(int from, int to, float fraction) {
        return from + (to - from) * fraction;
    }

    public abstract void draw(Canvas canvas);
}

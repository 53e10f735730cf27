package indicator;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

/**
 * A round-ended dot under the tab center that stretches: in the first half of the move its front
 * end runs to the next tab center, in the second half its back end follows.
 */
public class DachshundIndicator extends TabIndicator {

    private final RectF rect = new RectF();

    public DachshundIndicator(CustomTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas) {
        float f = fraction();
        float back, front;
        if (f < 0.5f) {
            back = fromCenter;
            front = lerp(fromCenter, toCenter, f * 2);
        } else {
            back = lerp(fromCenter, toCenter, (f - 0.5f) * 2);
            front = toCenter;
        }
        float radius = height / 2f;
        int bottom = tabLayout.getHeight();
        rect.set(Math.min(back, front) - radius, bottom - height, Math.max(back, front) + radius, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

package indicator;

import android.graphics.Canvas;

import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

/** A dot under the tab center, sliding from one tab center to the next. */
public class PointMoveIndicator extends TabIndicator {

    public PointMoveIndicator(CustomTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = height / 2f;
        canvas.drawCircle(lerp(fromCenter, toCenter, fraction()), tabLayout.getHeight() - radius, radius, paint);
    }
}

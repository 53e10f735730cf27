package indicator;

import android.graphics.Canvas;

import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

/** A dot under each of the two tab centers: the one moved from fades out while the one moved to fades in. */
public class PointFadeIndicator extends TabIndicator {

    public PointFadeIndicator(CustomTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas) {
        float f = fraction();
        float radius = height / 2f;
        float y = tabLayout.getHeight() - radius;
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1 - f)));
        canvas.drawCircle(fromCenter, y, radius, paint);
        paint.setAlpha((int) (alpha * f));
        canvas.drawCircle(toCenter, y, radius, paint);
        paint.setAlpha(alpha);
    }
}

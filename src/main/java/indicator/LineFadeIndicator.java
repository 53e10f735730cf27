package indicator;

import android.graphics.Canvas;

import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

/** A line under each of the two tabs: the one moved from fades out while the one moved to fades in. */
public class LineFadeIndicator extends TabIndicator {

    public LineFadeIndicator(CustomTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas) {
        float f = fraction();
        int bottom = tabLayout.getHeight();
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1 - f)));
        canvas.drawRect(fromLeft, bottom - height, fromRight, bottom, paint);
        paint.setAlpha((int) (alpha * f));
        canvas.drawRect(toLeft, bottom - height, toRight, bottom, paint);
        paint.setAlpha(alpha);
    }
}

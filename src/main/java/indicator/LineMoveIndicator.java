package indicator;

import android.graphics.Canvas;

import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

/** A line as wide as the tab, sliding and resizing from one tab to the next. */
public class LineMoveIndicator extends TabIndicator {

    public LineMoveIndicator(CustomTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas) {
        float f = fraction();
        int bottom = tabLayout.getHeight();
        canvas.drawRect(lerp(fromLeft, toLeft, f), bottom - height, lerp(fromRight, toRight, f), bottom, paint);
    }
}

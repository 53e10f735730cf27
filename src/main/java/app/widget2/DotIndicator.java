/*
 * Draws one dot per page into a LinearLayout and, as a ViewPager page-change listener, highlights
 * the dot of the selected page. The constructor builds every dot at once and marks the first as
 * selected; the object keeps no pager reference, so the caller registers it as the pager's
 * listener. Only page selection is handled; scroll callbacks are empty.
 */
package app.widget2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telvavan.renvalor.R;

import java.util.ArrayList;
import java.util.List;

public class DotIndicator implements ViewPager.OnPageChangeListener {
    /**
     * Number of dots, and the modulus that maps pager positions onto them.
     */
    public int pageCount;
    public List<ImageView> dots;
    public int selectedRes;
    public int unselectedRes;

    public DotIndicator(Context context, LinearLayout layout, int count, int size, int distance) {
        this.pageCount = count;
        this.dots = new ArrayList<>();
        this.selectedRes = R.drawable.dot_select;
        this.unselectedRes = R.drawable.dot_unselect;

        for (int i = 0; i < pageCount; i++) {
            ImageView iv = new ImageView(context);
            // size and distance go straight into LayoutParams, so they are pixels; each dot gets
            // distance on both sides, so neighbouring dots sit 2 × distance apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            params.leftMargin = distance;
            params.rightMargin = distance;
            params.height = size;
            params.width = size;
            // Dot 0 starts selected, matching a pager that opens on its first page.
            if (i == 0) {
                iv.setBackgroundResource(selectedRes);
            } else {
                iv.setBackgroundResource(unselectedRes);
            }
            layout.addView(iv, params);
            dots.add(iv);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pageCount; i++) {
            // The modulus lets a pager with more positions than dots wrap around: with 3 dots,
            // position 7 gives 7 % 3 = 1 and selects the second dot. With zero dots the loop body
            // never runs, so no division by zero occurs.
            if (position % pageCount == i) {
                dots.get(i).setBackgroundResource(selectedRes);
            } else {
                dots.get(i).setBackgroundResource(unselectedRes);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

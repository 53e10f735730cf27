/*
 * Backs a ViewPager with prebuilt views kept in two parallel lists, pages and titles, which only
 * addPage fills. The pager asks for counts, titles and items by position, and each page view is
 * reused rather than created again.
 */
package pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over plain views, one page per addPage call, with the title a TabLayout set up
 * with the pager shows for it. Add the pages before binding it to the pager.
 */
public class TabPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * pages and titles stay index-aligned because addPage appends to both, so the title for
     * position n is titles.get(n).
     */
    public final List<View> pages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(Context context) {
        this.context = context;
    }

    public void addPage(View page, String title) {
        pages.add(page);
        titles.add(title);
        // Tells a pager that is already bound that getCount has grown.
        notifyDataSetChanged();
    }

    public void bindViewPager(ViewPager viewPager) {
        viewPager.setAdapter(this);
    }

    public void setViewPager(ViewPager viewPager) {
        bindViewPager(viewPager);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent, and adding an attached view again would throw, so a
        // page already in a container is returned as it is.
        if (page.getParent() == null) {
            container.addView(page);
        }
        // The view itself is the key object, which is why isViewFromObject compares by identity.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view leaves the container but stays in pages, so instantiateItem can add it back
        // later.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

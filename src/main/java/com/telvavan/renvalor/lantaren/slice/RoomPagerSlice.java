/*
 * Hosts the room's three pages in a ViewPager, indexed right, center and left from 0 to 2, and
 * opens on the center page. Each page selection posts a PageChangeEvent, and selecting either side
 * page also records an analytics event. A RoomInviteEvent moves the pager to the index it carries.
 * The adapter serves the fragment instances that initData creates once.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;
import app.social.AnalyticsTracker;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import app.event.PageChangeEvent;
import app.event.RoomInviteEvent;

import fragment.CenterPageFragment;
import fragment.LeftPageFragment;
import fragment.RightPageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPagerSlice extends BasePage<RoomActivity> {
    public static final int PAGE_RIGHT = 0;
    public static final int PAGE_CENTER = 1;
    public static final int PAGE_LEFT = 2;

    @BindView(R.id.id_slice_room_pager)
    public ViewPager viewPager;
    public Fragment[] fragments;
    public RoomPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_pager;
    }

    public int getCurrentPageIndex() {
        // Falls back to PAGE_CENTER when viewPager is null, as it is before binding or after
        // unbind.
        if (viewPager == null) {
            return PAGE_CENTER;
        } else {
            return viewPager.getCurrentItem();
        }
    }

    @Override
    public void initData() {
        registerEventBus();
        fragments = new Fragment[3];
        fragments[PAGE_RIGHT] = new RightPageFragment();
        fragments[PAGE_CENTER] = new CenterPageFragment();
        fragments[PAGE_LEFT] = new LeftPageFragment();
        pagerAdapter = new RoomPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(PAGE_CENTER);
        // With three pages, a limit of 3 keeps every page alive off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                if (page == PAGE_RIGHT) {
                    AnalyticsTracker.getInstance().trackEvent("room_page_right");
                } else if (page == PAGE_LEFT) {
                    AnalyticsTracker.getInstance().trackEvent("room_page_left");
                }
                EventBus.getDefault().post(new PageChangeEvent(page));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomInviteEvent event) {
        // RoomOnlineSlice posts index 2 here, which shows PAGE_LEFT.
        viewPager.setCurrentItem(event.pageIndex);
    }

    public class RoomPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance, so each position maps to the same fragment created in
            // initData.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null saves no adapter state, so fragment states are not carried over when
            // the pager is restored.
            return null;
        }
    }
}

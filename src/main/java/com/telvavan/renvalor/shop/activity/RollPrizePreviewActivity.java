/*
 * Shows the roll prizes as two swipeable tabs, headgear and doors, each backed by a shop fragment
 * created with the argument 2. initialize builds the adapter, sets it on the ViewPager and links
 * the tab layout to it, so tabs and pages share one source.
 */
package com.telvavan.renvalor.shop.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.shop.fragment.ShopDoorFragment;
import com.telvavan.renvalor.shop.fragment.ShopHeadgearFragment;

import app.util.AppUtils;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class RollPrizePreviewActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    CustomTabLayout tabLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_roll_prize_preview;
    }

    @Override
    public void initialize(@Nullable Bundle bundle) {
        PrizePagerAdapter pagerAdapter = new PrizePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 奖品预览
     */
    private class PrizePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The fragments are built once per adapter and returned by position. Titles are taken from
         * pageTitles at the same index, so both arrays must stay the same length and order.
         */
        private final BaseFragment[] pageFragments = {
                ShopHeadgearFragment.newInstance(2),
                ShopDoorFragment.newInstance(2)
        };
        private final String[] pageTitles = {
                AppUtils.getString2(R.string.pic_headgear),
                AppUtils.getString2(R.string.room_door)
        };


        public PrizePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments[position];
        }

        @Override
        public int getCount() {
            return pageFragments.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}

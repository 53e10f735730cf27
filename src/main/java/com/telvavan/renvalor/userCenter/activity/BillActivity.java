/*
 * Bill screen with four tabs in a ViewPager: three BillFragment pages created with indexes 0, 1
 * and 2, and one DealingsFragment. initialize builds the adapter, links the tab layout to the
 * pager and opens the page given by route data under DATA_SELECT_POSITION, which defaults to the
 * first page.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.util.AppUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.userCenter.fragment.BillFragment;
import com.telvavan.renvalor.userCenter.fragment.DealingsFragment;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BillActivity extends BaseActivity {

    // ----------------------- 组件定义 -----------------------
    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public BillPagerAdapter pagerAdapter;


    /**
     * Page to open at start; it stays 0 when there is no route data or the key is absent.
     */
    public int selectPosition;


    public static final String DATA_SELECT_POSITION = "DATA_SELECT_POSITION";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initialize(@Nullable Bundle state) {
        pagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle, so pageTitles and fragments must keep
        // the same length and order.
        tabLayout.setupWithViewPager(viewPager);
        if (lifecycleHelper.getRouteData() != null) {
            selectPosition = lifecycleHelper.getRouteData().getInt(DATA_SELECT_POSITION, 0);
        }
        // A limit of 4 with 4 pages keeps every page alive once created, so switching tabs does
        // not rebuild any of them.
        viewPager.setOffscreenPageLimit(4);
        // ViewPager clamps an out-of-range index, so a route value of 7 opens the last tab.
        viewPager.setCurrentItem(selectPosition);
    }

    // ---------------------- Adapter 定义 ----------------------

    public class BillPagerAdapter extends FragmentStatePagerAdapter {

        public final String[] pageTitles = {
                AppUtils.getString(R.string.text_recharge_detail),
                AppUtils.getString(R.string.text_send_detail),
                AppUtils.getString(R.string.text_receive_detail),
                AppUtils.getString(R.string.dealings_detail)
        };

        /**
         * All four fragments are created together with the adapter, and getItem returns these same
         * instances rather than new ones.
         */
        public final BaseFragment[] fragments = {
                BillFragment.newInstance(0),
                BillFragment.newInstance(1),
                BillFragment.newInstance(2),
                DealingsFragment.newInstance()
        };

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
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

/*
 * Shop home screen. It shows the signed-in user's avatar and the name of the headgear they wear, a
 * two-tab pager of headgear and door goods, and a toolbar with goods counts and a red point.
 * initialize fills the fragment array, reads the user from UserSession, attaches the pager adapter
 * and asks GoodsCountPresenter to reload goods. The presenter answers through showGoodsCount or
 * showGoodsList, and these, like GoodsChangeEvent, refresh the toolbar. The red point follows the
 * "new_packagegood" preference, which is read on every resume and set to true when a
 * PackageGoodsMessage arrives.
 */
package com.telvavan.renvalor.shop.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvavan.renvalor.base.fragment.BaseFragment;
import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.event.GoodsChangeEvent;
import app.presenter3.GoodsCountPresenter;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PreferenceUtil;
import app.util.ViewClickUtils;

import butterknife.BindView;

import chat.message.PackageGoodsMessage;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;
import com.telvavan.renvalor.shop.fragment.ShopDoorFragment;
import com.telvavan.renvalor.shop.fragment.ShopHeadgearFragment;
import com.telvavan.renvalor.shop.view.ShopToolBar;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import java.util.List;

import io.reactivex.functions.Consumer;

import mvp.contract.GoodsListContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城主页
 */

public class ShopHomeActivity extends BaseActivity implements
        GoodsListContract.View2, Consumer<View> {

    @BindView(R.id.shop_toolbar)
    public ShopToolBar shopToolBar;
    @BindView(R.id.iv_user_pic)
    public UserPicView ivUserPic;
    @BindView(R.id.tv_headgear_name)
    public TextView tvHeadgearName;
    @BindView(R.id.fl_egg_machine)
    public FrameLayout flEggMachine;
    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Fixed at two slots: index 0 is the headgear tab and index 1 the door tab, in the same order
     * as TabPagerAdapter.pageTitles. The adapter reads both its pages and its page count from this
     * array.
     */
    public final BaseFragment[] fragments;
    public ShopHomeActivity.TabPagerAdapter pagerAdapter;
    public GoodsListContract.Presenter presenter;

    public ShopHomeActivity() {
        fragments = new BaseFragment[2];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Clicks on the egg machine frame are routed to accept(View) below, because this activity
        // is the Consumer<View> passed here.
        ViewClickUtils.setThrottledClick(flEggMachine, this);

        ShopHeadgearFragment headgearFragment = ShopHeadgearFragment.newInstance(1);
        // Picking goods in the headgear tab switches the label to that item. getGoodsId turns an
        // id such as "12.0" into "12" before the lookup.
        headgearFragment.setListener(new ShopHeadgearFragment.OnGoodsSelectListener() {
            @Override
            public void onGoodsSelected(ShopInfoBean infoBean) {
                refreshHeadgear(ShopHomeActivity.this, infoBean.getGoodsId());
            }
        });
        fragments[0] = headgearFragment;

        ShopDoorFragment doorFragment = ShopDoorFragment.newInstance(1);
        fragments[1] = doorFragment;

        // Without a signed-in user, the avatar and the label keep their layout defaults.
        User userInfo = UserSession.getInstance().getUser();
        if (userInfo != null) {
            ivUserPic.setPicUrl(userInfo.getHeadPic());
            showHeadgearName(String.valueOf(userInfo.headgearId));
        }

        // The array must be filled before the adapter is set, because getItem returns its entries
        // directly and an empty slot would hand null to the pager.
        pagerAdapter = new ShopHomeActivity.TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The presenter reports back through the View2 callbacks showGoodsCount and showGoodsList
        // below.
        presenter = new GoodsCountPresenter(this);
        presenter.reloadGoods();
    }

    private void showNoticeView() {
        shopToolBar.refreshFragmentNum();
        shopToolBar.refreshGoldNum();
    }

    /**
     * Both "0" and an id that StaticResourceManager does not know show the no-headgear text in the
     * sub-title colour. Only a found item updates the avatar's headgear and uses the main text
     * colour. Example: "12" with no matching item reaches the same fallback, but only after the
     * lookup.
     */
    private void showHeadgearName(String headgearId) {
        // "0" means no headgear is worn
        if ("0".equals(headgearId)) {
            tvHeadgearName.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
            tvHeadgearName.setText(R.string.now_no_headgear);
        } else {
            GoodsItemBean headgearItem = StaticResourceManager.getInstance().getGoodsItemById(headgearId);
            if (headgearItem == null) {
                tvHeadgearName.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
                tvHeadgearName.setText(R.string.now_no_headgear);
            } else {
                ivUserPic.setHeadgear(headgearItem);
                tvHeadgearName.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                tvHeadgearName.setText(headgearItem.goodsName);
            }
        }
    }

    /**
     * Entry point used by the headgear fragment's selection listener; it only forwards the id to
     * showHeadgearName.
     */
    public static void refreshHeadgear(ShopHomeActivity activity, String headgearId) {
        activity.showHeadgearName(headgearId);
    }

    /**
     * The count itself is not used; any result just re-reads the toolbar figures.
     */
    @Override
    public void showGoodsCount(int count) {
        showNoticeView();
    }

    /**
     * The list is stored in the shared GoodsNumCache before the toolbar is refreshed.
     */
    @Override
    public void showGoodsList(List<GoodsNumInfoBean> list) {
        GoodsNumCache.getInstance().setGoodsNums(list);
        showNoticeView();
    }

    /**
     * EventBus delivers this on the main thread, so the toolbar views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsChangeEvent changeEvent) {
        showNoticeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a flag stored while this screen was in the background shows
        // up when it returns.
        boolean showRedPoint = PreferenceUtil.getInstance().getBoolean("new_packagegood");
        shopToolBar.setRedPointVisible(showRedPoint);
    }

    // Click callback for views registered through ViewClickUtils
    @Override
    public void accept(View view) throws Exception {
        // Dispatches by view id; any id not listed falls to the empty default and is ignored.
        switch (view.getId()) {
            case R.id.fl_egg_machine:
                lifecycleHelper.navigate(RollMachineActivity.class);
                AnalyticsTracker.getInstance().trackEvent("shop_roll_egg_enter");
                break;
            case R.id.ll_my_package:
                lifecycleHelper.navigate(MyPackageActivity.class);
                break;
            default:
        }
    }

    public static BaseFragment[] getFragments(ShopHomeActivity shopHomeActivity) {
        return shopHomeActivity.fragments;
    }

    /**
     * Serves pages straight from the fragments array instead of creating them, so each position
     * always maps to the same fragment instance.
     */
    public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        /**
         * Titles are indexed by position and must keep the same order and count as the fragments
         * array.
         */
        public final String[] pageTitles = {
                AppUtils.getString2(R.string.pic_headgear),
                AppUtils.getString2(R.string.room_door)};

        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        // Returns the fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            return getFragments(ShopHomeActivity.this)[position];
        }

        @Override
        public int getCount() {
            return getFragments(ShopHomeActivity.this).length;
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

    /**
     * Shows the red point at once and persists the flag, so onResume keeps it visible on later
     * visits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PackageGoodsMessage packageGoodsMessage) {
        shopToolBar.setRedPointVisible(true);
        PreferenceUtil.getInstance().putBoolean("new_packagegood", true);
    }
}

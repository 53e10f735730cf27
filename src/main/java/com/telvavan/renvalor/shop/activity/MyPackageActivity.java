/*
 * Shows the user's owned headgear and room-door items on two tabbed pages and lets the user equip,
 * unequip or decompose the selected item. initView builds the two page fragments, and their
 * selection callbacks store the chosen item in headgearInfo or doorInfo and redraw the matching
 * detail panel. showNoticeView asks the presenter for goods types 3 and 4 in one request, and
 * onPackageListLoaded splits the reply by type between the fragments. Button clicks reach accept,
 * which shows a loading dialog and calls the presenter; the presenter's callbacks dismiss the
 * dialog, update the session, cache and event bus, and refresh the fragments or panels.
 */
package com.telvavan.renvalor.shop.activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.telvavan.renvalor.base.fragment.BaseFragment;
import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;
import app.contract.PackageContract;
import app.dialog.LoadingDialog;
import app.event.RefreshEvent;
import app.net.AppConfig;
import app.session.UserSession;
import app.shop.PackagePresenter;
import app.social.AnalyticsTracker;
import app.social.HeadgearExpiryManager;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.PreferenceUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.main.fragment.HomeMeFragment;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.shop.dialog.DecomposeHeadDialog;
import com.telvavan.renvalor.shop.dialog.DecomposeSuccessDialog;
import com.telvavan.renvalor.shop.fragment.PackageDoorFragment;
import com.telvavan.renvalor.shop.fragment.PackageHeadgearFragment;
import com.telvavan.renvalor.shop.view.ShopToolBar;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

import org.greenrobot.eventbus.EventBus;

public class MyPackageActivity extends AbstractBaseActivity<PackagePresenter> implements Consumer<View>, PackageContract.PackageView {

    /**
     * Action codes passed to presenter.submitItem and compared in onEquipResult, which treats any
     * action other than UNINSTALL_TYPE as equipping.
     */
    public static final int DRESS_UP_TYPE = 1;        //穿戴
    public static final int UNINSTALL_TYPE = 2;          //卸下
    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.shop_toolbar)
    public ShopToolBar shopToolBar;            //个人币值ToolBar （金币，碎片）
    @BindView(R.id.iv_user_pic)
    public UserPicView ivUserPic;                //当前用户头像信息
    @BindView(R.id.tv_headgear_name)
    public TextView tvHeadgearName;            //即将到期提示
    @BindView(R.id.iv_head_icon)
    public ImageView ivHeadIcon;             //头像挂件Icon
    @BindView(R.id.iv_head_icon_name)
    public TextView ivHeadIconName;       //头像挂件Icon名称
    @BindView(R.id.tv_head_icon_number)
    public TextView tvHeadIconNumber;       //头像挂件拥有数量
    @BindView(R.id.tv_head_icon_describe)
    public TextView tvHeadIconDescribe;     //头像挂件描述
    @BindView(R.id.id_head_tv_decompose)
    public TextView idHeadTvDecompose;     //头像挂件分解
    @BindView(R.id.id_head_tv_dressup)
    public TextView idHeadTvDressup;          //头像挂件穿戴
    @BindView(R.id.id_head_tv_uninstall)
    public TextView idHeadTvUninstall;        //头像挂件卸下
    @BindView(R.id.rl_Head_info)
    public RelativeLayout rlHeadInfo;   //头像挂件信息根布局

    @BindView(R.id.iv_door_icon)
    public ImageView ivDoorIcon;          //房间门牌Icon
    @BindView(R.id.iv_door_icon_name)
    public TextView ivDoorIconName;     //房间门牌Icon名称
    @BindView(R.id.tv_door_icon_number)
    public TextView tvDoorIconNumber;     //房间门牌拥有数量
    @BindView(R.id.tv_door_icon_describe)
    public TextView tvDoorIconDescribe;    //房间门牌描述
    @BindView(R.id.id_door_tv_decompose)
    public TextView idDoorTvDecompose;     //房间门牌分解
    @BindView(R.id.id_door_tv_dressup)
    public TextView idDoorTvDressup;      //房间门牌穿戴
    @BindView(R.id.id_door_tv_uninstall)
    public TextView idDoorTvUninstall;    //房间门牌卸下
    @BindView(R.id.rl_door_info)
    public RelativeLayout rlDoorInfo;   //房间门牌信息根布局
    @BindView(R.id.slv_head_stars)
    public StarsLevelView slvHeadStars;
    @BindView(R.id.slv_door_stars)
    public StarsLevelView slvDoorStars;

    /**
     * Fixed two-slot array filled in initView: index 0 holds the headgear fragment and index 1 the
     * door fragment. The pager adapter reads its pages and its count from this array, so the order
     * must match pageTitles.
     */
    public final BaseFragment[] pageFragments = new BaseFragment[2];
    public PackageHeadgearFragment headgearFragment;           //头像挂件Fragment
    public PackageDoorFragment doorFragment;                   //房间门牌Fragment
    public MyPackagePagerAdapter pagerAdapter;
    /**
     * Currently selected headgear item, set by the headgear fragment's callback and read by the
     * click handlers and result callbacks. Null means nothing is selected, and the panel is then
     * hidden.
     */
    public PackageInfoBean headgearInfo;
    /**
     * Currently selected door item, with the same role for the door page that headgearInfo has for
     * the headgear page.
     */
    public PackageInfoBean doorInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_package;
    }

    @Override
    public void initView() {
        // All six action buttons are routed to accept, which tells them apart by view id.
        ViewClickUtils.setThrottledClick(idHeadTvDecompose, this);
        ViewClickUtils.setThrottledClick(idHeadTvDressup, this);
        ViewClickUtils.setThrottledClick(idHeadTvUninstall, this);

        ViewClickUtils.setThrottledClick(idDoorTvDecompose, this);
        ViewClickUtils.setThrottledClick(idDoorTvDressup, this);
        ViewClickUtils.setThrottledClick(idDoorTvUninstall, this);
        headgearFragment = PackageHeadgearFragment.newInstance();
        // keepNotice is passed through so that an empty selection can leave the expiry notice and
        // the avatar headgear as they are; see refreshHeadInfo.
        headgearFragment.setListener((info, keepNotice) -> {
            headgearInfo = info;
            refreshHeadInfo(keepNotice);
        });
        pageFragments[0] = headgearFragment;
        doorFragment = PackageDoorFragment.newInstance();
        doorFragment.setOnDoorSelectListener(info -> {
            doorInfo = info;
            refreshDoorInfo();
        });
        pageFragments[1] = doorFragment;
        // The adapter is created only after both array slots are filled, because getItem and
        // getCount read pageFragments.
        pagerAdapter = new MyPackagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showNoticeView() {
        shopToolBar.hideMyPackage();
        User user = UserSession.getInstance().getUser();
        // Expects the session to hold a user, since the user's head picture is read directly.
        ivUserPic.setPicUrl(user.getHeadPic());

        shopToolBar.refreshGoldNum();
        shopToolBar.refreshFragmentNum();
        // onPackageListLoaded or onLoadFailed dismisses the loading dialog shown here.
        LoadingDialog.getInstance(this).show();
        // Requests headgear (type 3) and door (type 4) items in one call. onPackageListLoaded uses
        // the same type codes to split the reply.
        presenter.loadPackages("3,4", 0, false);
    }

    @Override
    public void accept(View v) throws Exception {
        // Dispatches clicks by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.id_head_tv_decompose:
                //有数据需要分解，先从资源缓存中获值，找不到说明资源有问题，不能进行分解
                if (headgearInfo != null && StaticResourceManager.getInstance().getGoodsItemById(headgearInfo.getGoodsId() + "") == null) {
                    ToastHelper.showShortResource(R.string.resource_get_error_reset_app);
                    break;
                }
                // Decomposing is confirmed in a dialog whose listener supplies the goods id and
                // count. A successful result arrives in onDecomposeSuccess.
                DecomposeHeadDialog.newInstance(this)
                        .setPackageInfo(headgearInfo)
                        .setOnDecomposeListener((goodsId, number) -> {
                            LoadingDialog.getInstance(this).show();
                            // goodsType is read from headgearInfo at the moment the dialog
                            // confirms. onDecomposeSuccess uses it to choose which item's name and
                            // fragment count to show.
                            presenter.loadGoodsNum(goodsId, number, headgearInfo.getGoodsType());
                        })
                        .show();
                // Tracked when the dialog is shown, whether or not the user goes on to decompose.
                AnalyticsTracker.getInstance().trackEvent("package_decompose");
                break;
            case R.id.id_head_tv_dressup:    //头像挂件穿戴
                // Equip request for the selected headgear. onEquipResult handles the outcome and
                // branches on the goods type and this action code.
                presenter.submitItem(headgearInfo.getUserGoodsId(), DRESS_UP_TYPE, headgearInfo.getGoodsType());
                LoadingDialog.getInstance(this).show();
                break;
            case R.id.id_head_tv_uninstall:    //头像挂件卸下
                presenter.submitItem(headgearInfo.getUserGoodsId(), UNINSTALL_TYPE, headgearInfo.getGoodsType());
                LoadingDialog.getInstance(this).show();
                AnalyticsTracker.getInstance().trackEvent("package_uninstall");
                break;
            case R.id.id_door_tv_decompose:    //房间门牌分解
                //有数据需要分解，先从资源缓存中获值，找不到说明资源有问题，不能进行分解
                if (doorInfo != null && StaticResourceManager.getInstance().getGoodsItemById(doorInfo.getGoodsId() + "") == null) {
                    // Unlike the headgear branch, this branch shows a literal message instead of a
                    // string resource.
                    ToastHelper.showShort("\u7269\u54c1\u8fc7\u671f");
                    break;
                }
                DecomposeHeadDialog.newInstance(this)
                        .setPackageInfo(doorInfo)
                        .setOnDecomposeListener((goodsId, number) -> {
                            LoadingDialog.getInstance(this).show();
                            presenter.loadGoodsNum(goodsId, number, doorInfo.getGoodsType());
                        })
                        .show();
                AnalyticsTracker.getInstance().trackEvent("package_decompose");
                break;
            case R.id.id_door_tv_dressup:    //房间门牌穿戴
                // Here the dialog is shown before the request, the reverse of the other equip and
                // unequip branches. Either order leaves the dialog visible until a callback
                // dismisses it.
                LoadingDialog.getInstance(this).show();
                presenter.submitItem(doorInfo.getUserGoodsId(), DRESS_UP_TYPE, doorInfo.getGoodsType());
                break;
            case R.id.id_door_tv_uninstall:    //房间门牌卸下
                presenter.submitItem(doorInfo.getUserGoodsId(), UNINSTALL_TYPE, doorInfo.getGoodsType());
                LoadingDialog.getInstance(this).show();
                AnalyticsTracker.getInstance().trackEvent("package_uninstall");
                break;
        }
    }

    @Override
    public void onLoadFailed(int i) {
        // Only hides the loading dialog; the fragments keep whatever lists they already show.
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void onPackageListLoaded(List<PackageInfoBean> list) {
        LoadingDialog.getInstance(this).dismiss();
        // Items whose type is neither 3 nor 4 go into neither list and are dropped.
        List<PackageInfoBean> headgearList = new ArrayList<>();
        List<PackageInfoBean> doorList = new ArrayList<>();
        for (PackageInfoBean packageInfoBean : list) {
            if (3 == packageInfoBean.getGoodsType()) {
                headgearList.add(packageInfoBean);
            }

            if (4 == packageInfoBean.getGoodsType()) {
                doorList.add(packageInfoBean);
            }

        }
        // Each fragment receives its own list, which may be empty.
        doorFragment.onPackagesLoaded(doorList);
        headgearFragment.onPackagesLoaded(headgearList);
    }

    @Override
    public void onActionFailed(int i) {
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the new-package flag each time the screen resumes and posts a
        // HomeMeFragment.EmptyHolder on the default bus for its subscribers.
        PreferenceUtil.getInstance().putBoolean("new_packagegood", false);//set the value false
        EventBus.getDefault().post(new HomeMeFragment.EmptyHolder());
    }

    @Override
    public void onDecomposeSuccess(List<GoodsNumInfoBean> list, int goodsType, int number) {
        LoadingDialog.getInstance(this).dismiss();
        // Only entries with goods type 106 are cached, and a RefreshEvent is posted for each such
        // entry; other entries are ignored.
        for (GoodsNumInfoBean infoBean : list) {
            if (infoBean.getGoodsType() == 106) {
                GoodsNumCache.getInstance().setType106Num(infoBean.getGoodsNum());
                EventBus.getDefault().post(new RefreshEvent());
            }
        }
        // The toolbar fragment count is refreshed after the cache update above, so it can reflect
        // the new type-106 total.
        shopToolBar.refreshFragmentNum();
        DecomposeSuccessDialog dialog = DecomposeSuccessDialog.newInstance(this);
        // A goodsType of 3 picks the headgear item; any other value reads doorInfo.
        if (3 == goodsType) {
            dialog.setName(headgearInfo.getGoodsName());
            // Shows the total number of fragments gained: the per-item fragmentsNum times the
            // decomposed count. For example, 5 fragments per item and 3 items shows "15".
            dialog.setDecomposeNum(headgearInfo.getFragmentsNum() * number + "");
        } else {
            dialog.setName(doorInfo.getGoodsName());
            dialog.setDecomposeNum(doorInfo.getFragmentsNum() * number + "");
        }
        dialog.show();
        // Both fragments receive the same type and count, whichever page the decomposed item came
        // from.
        headgearFragment.onGoodsConsumed(null, goodsType, number);
        doorFragment.onGoodsConsumed(null, goodsType, number);
    }

    @Override
    public void onRequestFailed(int code) {
        // Logs the code and hides the loading dialog; no message is shown to the user.
        Logger.logError(code);
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * 更新头像挂件信息
     */
    private void refreshHeadInfo(boolean keepNotice) {
        // With no selection, the panel and all three buttons are hidden.
        if (headgearInfo == null) {
            rlHeadInfo.setVisibility(View.GONE);
            idHeadTvDressup.setVisibility(View.GONE);
            idHeadTvUninstall.setVisibility(View.GONE);
            idHeadTvDecompose.setVisibility(View.GONE);
            // When keepNotice is false, the expiry notice is emptied and the avatar loses its
            // headgear preview. When it is true, both stay as they were.
            if (!keepNotice) {
                tvHeadgearName.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
                tvHeadgearName.setText("");
                ivUserPic.setHeadgear((GoodsItemBean) null);
            }
        } else {
            rlHeadInfo.setVisibility(View.VISIBLE);
            // Looks the item up in the static resource cache by its id as a string. If the item is
            // missing, the avatar preview and the description keep their previous values.
            GoodsItemBean bean = StaticResourceManager.getInstance().getGoodsItemById(headgearInfo.getGoodsId() + "");
            if (bean != null) {
                ivUserPic.setHeadgear(bean);
                tvHeadIconDescribe.setText(String.format("物品来源：%s", bean.getGoodsDesc()));
            }
            tvHeadgearName.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
            // For an item that is not worn (state 2), the notice uses getExpireTime, where 0 means
            // no expiry. For other states it formats getGoodsExpireTime and checks the formatted
            // text for the permanent marker.
            if (headgearInfo.getGoodsState() == 2) { // 未佩戴
                if (headgearInfo.getExpireTime() == 0) {
                    tvHeadgearName.setText("永久有效");
                } else {
                    tvHeadgearName.setText(String.format("佩戴%s后失效", DateUtils.formatRemaining(headgearInfo.getExpireTime())));
                }
            } else {
                String expireTime = DateUtils.formatRemaining(headgearInfo.getGoodsExpireTime());
                if (expireTime.contains("永久")) {
                    tvHeadgearName.setText("永久有效");
                } else {
                    tvHeadgearName.setText(String.format("佩戴%s后失效", expireTime));
                }
            }
            ImageLoader2.display(ivHeadIcon
                    , AppConfig.resolveImageUrl(headgearInfo.getGoodsIoc()));
            ivHeadIconName.setText(headgearInfo.getGoodsName());
            tvHeadIconNumber.setText(headgearInfo.getGoodsNum() + "");
            // The star count is the grade plus one, so grade 0 shows one star.
            slvHeadStars.setStarCount(headgearInfo.getGoodsGrade() + 1);
            // State 1 shows only the unequip button; every other state shows only the equip
            // button.
            if (headgearInfo.getGoodsState() == 1) {//已穿戴
                idHeadTvUninstall.setVisibility(View.VISIBLE);
                idHeadTvDressup.setVisibility(View.GONE);
            } else {//未穿戴
                idHeadTvUninstall.setVisibility(View.GONE);
                idHeadTvDressup.setVisibility(View.VISIBLE);
            }
            // The decompose button appears only when the decomposed flag is 1.
            if (headgearInfo.getDecomposed() == 1) {
                idHeadTvDecompose.setVisibility(View.VISIBLE);
            } else {
                idHeadTvDecompose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新房间门牌信息
     */
    private void refreshDoorInfo() {
        // Follows the same visibility rules as refreshHeadInfo, but this panel has no expiry
        // notice and no avatar preview.
        if (doorInfo == null) {
            rlDoorInfo.setVisibility(View.GONE);
            idDoorTvDressup.setVisibility(View.GONE);
            idDoorTvUninstall.setVisibility(View.GONE);
            idDoorTvDecompose.setVisibility(View.GONE);
        } else {
            rlDoorInfo.setVisibility(View.VISIBLE);
            ImageLoader2.display(ivDoorIcon
                    , AppConfig.resolveImageUrl(doorInfo.getGoodsIoc()));
            ivDoorIconName.setText(doorInfo.getGoodsName());
            GoodsItemBean bean = StaticResourceManager.getInstance().getGoodsItemById(doorInfo.getGoodsId() + "");
            if (bean != null) {
                tvDoorIconDescribe.setText("物品来源：" + bean.getGoodsDesc());
            }
            // Uses the same grade-plus-one star rule as the headgear panel.
            slvDoorStars.setStarCount(doorInfo.getGoodsGrade() + 1);
            tvDoorIconNumber.setText(doorInfo.getGoodsNum() + "");
            if (doorInfo.getGoodsState() == 1) {//已穿戴
                idDoorTvUninstall.setVisibility(View.VISIBLE);
                idDoorTvDressup.setVisibility(View.GONE);
            } else {//未穿戴
                idDoorTvUninstall.setVisibility(View.GONE);
                idDoorTvDressup.setVisibility(View.VISIBLE);
            }
            if (doorInfo.getDecomposed() == 1) {
                idDoorTvDecompose.setVisibility(View.VISIBLE);
            } else {
                idDoorTvDecompose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEquipResult(int goodsType, int action) {
        if (action == UNINSTALL_TYPE) {
            ToastHelper.showShort("取消装扮成功");
            // For headgear results, uninstalling passes null here and equipping passes
            // headgearInfo.
            if (3 == goodsType) {
                HeadgearExpiryManager.getInstance().scheduleExpiry(null);
            }
        } else {
            ToastHelper.showShort("佩戴成功");
            if (3 == goodsType) {
                HeadgearExpiryManager.getInstance().scheduleExpiry(headgearInfo);
            }
        }
        // Headgear results also update the session user's headgearId (0 when unequipped) and post
        // a RefreshEvent. Door results change only local state.
        if (3 == goodsType) {
            if (action == UNINSTALL_TYPE) {
                UserSession.getInstance().getUser().headgearId = 0;
            } else {
                UserSession.getInstance().getUser().headgearId = headgearInfo.getGoodsId();
            }
            EventBus.getDefault().post(new RefreshEvent());
            if (action == UNINSTALL_TYPE) {
                // After unequipping, the selection stays and is marked as not worn (state 2), so
                // the panel swaps to the equip button. The notice and the avatar preview are then
                // cleared.
                if (headgearInfo != null) {
                    headgearInfo.setGoodsState(2);
                    refreshHeadInfo(true);
                    LoadingDialog.getInstance(this).dismiss();
                    tvHeadgearName.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
                    tvHeadgearName.setText("");
                    ivUserPic.setHeadgear((GoodsItemBean) null);
                }
            } else {
                // After equipping, the selection is cleared and the headgear fragment is asked to
                // refresh. This branch does not dismiss the loading dialog itself.
                headgearInfo = null;
                headgearFragment.refreshData();
            }
        } else {
            if (action == UNINSTALL_TYPE) {
                if (doorInfo != null) {
                    doorInfo.setGoodsState(2);
                    refreshDoorInfo();
                    LoadingDialog.getInstance(this).dismiss();
                }
            } else {
                // Door equip follows the same pattern as headgear equip: the selection is cleared,
                // the door fragment requests its list again, and the dialog is not dismissed here.
                doorInfo = null;
                doorFragment.requestPackages();
            }
        }
    }


    /**
     * Pager adapter that serves the fragments already held in pageFragments instead of creating
     * new ones. This lets the activity keep its own references to them for callbacks.
     */
    public class MyPackagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Titles for the two tabs, in the same order as pageFragments.
         */
        public final String[] pageTitles = new String[]{"头像挂件", "房间门牌"};

        public MyPackagePagerAdapter(FragmentManager fm) {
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
        public Parcelable saveState() {
            // Returning null means this adapter adds no fragment state to what the pager saves.
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}

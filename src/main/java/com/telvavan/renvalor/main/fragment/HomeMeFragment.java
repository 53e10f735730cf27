/*
 * Drives the "me" tab of the home screen. It shows the signed-in user's name, avatar and id from
 * UserSession, sends taps on each menu entry to its screen, and keeps the red-dot indicators in
 * step. Dot state starts from PreferenceUtil flags and upgrade info in initView. It changes when
 * the user opens an entry, which also writes the flag back, or when EventBus events arrive, and
 * refreshRedPoint then posts one combined RedPointEvent. User info is reloaded on first show, on a
 * RefreshEvent, and when the user-detail screen returns RESULT_OK.
 */
package com.telvavan.renvalor.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.request.UserApi;

import com.telvavan.renvalor.base.fragment.BaseFragment;
import app.callback.ApiObserver;
import app.config2.StaticResourceManager;
import app.dialog.LoadingDialog;
import app.event.FollowRoomEvent;
import app.event.RedPointEvent;
import app.event.ShopNewEvent;
import app.event.UpgradeEvent;
import app.event.RefreshEvent;
import app.event.UserHeadChangeEvent;
import app.event.GlobalNotifyEvent;
import app.event.UserNameChangeEvent;
import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ClickType;
import app.util.PreferenceUtil;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.UpgradeInfoItem;
import com.telvavan.renvalor.friend.activity.GlobalNotifyHomeActivity;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.shop.activity.ShopHomeActivity;
import com.telvavan.renvalor.userCenter.activity.IdeaBackActivity;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.userCenter.activity.NotifySettingActivity;
import com.telvavan.renvalor.userCenter.activity.PrivateSettingActivity;
import com.telvavan.renvalor.userCenter.activity.RecentlyBrowseActivity;
import com.telvavan.renvalor.userCenter.activity.SettingActivity;
import com.telvavan.renvalor.userCenter.activity.SpreadApplicationActivity;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.view.PersonalityReadView;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页-我 Fragment
 */
public class HomeMeFragment extends BaseFragment implements OnViewClickListener<View> {

    /**
     * Request code for the user-detail screen; onActivityResult compares against it before
     * reloading the user info.
     */
    public static final int REQUEST_CODE_USER_DETAIL = 1000;

    @BindView(R.id.iv_pic)
    public UserPicView ivPic;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.ll_my_room)
    public LinearLayout llMyRoom;
    @BindView(R.id.ll_my_wallet)
    public LinearLayout llMyWallet;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_shop)
    public LinearLayout llShop;
    @BindView(R.id.ll_private_setting)
    public LinearLayout llPrivateSetting;
    @BindView(R.id.ll_my_follow_room)
    public LinearLayout llMyFollowRoom;
    @BindView(R.id.ll_idea_back)
    public LinearLayout llIdeaBack;
    @BindView(R.id.ll_setting)
    public LinearLayout llSetting;
    @BindView(R.id.ll_global_notify)
    public LinearLayout llGlobalNotify;
    @BindView(R.id.tv_red_point_global_notify)
    public TextView tvRedPointGlobalNotify;
    @BindView(R.id.tv_red_point_my_follow)
    public TextView tvRedPointMyFollow;
    @BindView(R.id.tv_red_point_setting)
    public TextView tvRedPointSetting;
    @BindView(R.id.rl_user_info)
    public RelativeLayout rlUserInfo;
    @BindView(R.id.tv_shop_tip)
    public TextView tvShopTip;
    @BindView(R.id.tv_red_point_shop)
    public TextView tvRedPointShop;
    @BindView(R.id.ll_notify_setting)
    public LinearLayout llNotifySetting;
    @BindView(R.id.ll_recently_view)
    public LinearLayout llRecentlyView;
    @BindView(R.id.iv_apply_support)
    public ImageView ivApplySupport;

    public static HomeMeFragment newInstance() {
        return new HomeMeFragment();
    }

    /**
     * Cleared the first time onHiddenChanged reports the fragment as shown, so that path reloads
     * user info only once; later updates come through events or the activity result.
     */
    public boolean firstShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Combines the indicators into one flag that is true as soon as the global notify dot, setting
     * dot, shop tip or follow dot is VISIBLE, checked in that order. For example, with only the
     * follow dot showing, the first three checks fail, the last sets true, and RedPointEvent(true)
     * is posted; with none showing it posts false. tvRedPointShop is not checked because every
     * place in this class that changes it changes tvShopTip the same way.
     */
    private void refreshRedPoint() {
        boolean isSettingRedRoint = false;
        if (tvRedPointGlobalNotify.getVisibility() == View.VISIBLE) {
            isSettingRedRoint = true;
        } else {
            if (tvRedPointSetting.getVisibility() == View.VISIBLE) {
                isSettingRedRoint = true;
            } else {
                if (tvShopTip.getVisibility() == View.VISIBLE) {
                    isSettingRedRoint = true;
                } else {
                    if (tvRedPointMyFollow.getVisibility() == View.VISIBLE) {
                        isSettingRedRoint = true;
                    }
                }
            }
        }
        EventBus.getDefault().post(new RedPointEvent(isSettingRedRoint));
    }

    @Override
    public void initView() {
        registerEventBus();
        // Only the my-room entry uses ClickType.LONG_INTERVAL; every other entry uses the default
        // throttle, and all of them reach onClick below.
        ViewClickUtils.setThrottledClickWithPolicy(llMyRoom, this, ClickType.LONG_INTERVAL);
        ViewClickUtils.setThrottledClick(llMyWallet, this);
        ViewClickUtils.setThrottledClick(llShare, this);
        ViewClickUtils.setThrottledClick(llShop, this);
        ViewClickUtils.setThrottledClick(llMyFollowRoom, this);
        ViewClickUtils.setThrottledClick(llPrivateSetting, this);
        ViewClickUtils.setThrottledClick(llIdeaBack, this);
        ViewClickUtils.setThrottledClick(rlUserInfo, this);
        ViewClickUtils.setThrottledClick(llSetting, this);
        ViewClickUtils.setThrottledClick(llGlobalNotify, this);
        ViewClickUtils.setThrottledClick(llNotifySetting, this);
        ViewClickUtils.setThrottledClick(llRecentlyView, this);
        ViewClickUtils.setThrottledClick(ivApplySupport, this);
        llShare.setVisibility(View.VISIBLE);
        // The global notify dot shows only when the stored flag is true; a key that was never
        // written reads as false.
        boolean isHaveGloblaNotify = PreferenceUtil.getInstance().getBoolean("IS_HAVE_GLOBAL_NOTIFY", false);
        if (isHaveGloblaNotify) {
            tvRedPointGlobalNotify.setVisibility(View.VISIBLE);
        } else {
            tvRedPointGlobalNotify.setVisibility(View.INVISIBLE);
        }

        // FOLLOW_ROOM_GUIDE_TIP works as a small state: 1 shows the follow dot, while 0 (the
        // default) and 2 (written when the user opens followed rooms) both hide it.
        int guideTipIndex =
                PreferenceUtil.getInstance().getInt("FOLLOW_ROOM_GUIDE_TIP", 0);
        if (guideTipIndex == 1) {
            tvRedPointMyFollow.setVisibility(View.VISIBLE);
        } else {
            tvRedPointMyFollow.setVisibility(View.INVISIBLE);
        }

        // The shop tip text and its dot are switched together as a pair.
        boolean isShopNew = PreferenceUtil.getInstance().getBoolean("SHOP_NEW_TIP", false);
        if (isShopNew) {
            tvShopTip.setVisibility(View.VISIBLE);
            tvRedPointShop.setVisibility(View.VISIBLE);
        } else {
            tvShopTip.setVisibility(View.INVISIBLE);
            tvRedPointShop.setVisibility(View.INVISIBLE);
        }

        // The setting dot shows when the stored APP_UPGRADE_SHOW_VERSION differs from
        // info.versionCode, for example stored 12 and available 13. It hides when the two match or
        // when no upgrade info is loaded.
        UpgradeInfoItem info = StaticResourceManager.getInstance().getUpgradeInfoItem();
        if (info != null) {
            if (PreferenceUtil.getInstance().readInt("APP_UPGRADE_SHOW_VERSION") !=
                    info.versionCode) {
                tvRedPointSetting.setVisibility(View.VISIBLE);
            } else {
                tvRedPointSetting.setVisibility(View.INVISIBLE);
            }
        } else {
            tvRedPointSetting.setVisibility(View.INVISIBLE);
        }
        // Called last so that the combined flag reflects all the visibilities set above.
        refreshRedPoint();
    }

    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
                case R.id.ll_my_room: // 我的房间
                // A cached room skips the request. Otherwise the room is fetched, cached in
                // UserSession on success, and then entered.
                RoomInfo cacheRoom = UserSession.getInstance().getRoomInfo();
                if (cacheRoom == null) {
                    // The loading dialog is dismissed in both onSuccess and onError, so either
                    // outcome of the request removes it.
                    LoadingDialog.getInstance(getContext()).show();
                    UserApi.getSelfRoom(new ApiObserver<RoomInfo>() {
                        @Override
                        public void onSuccess(RoomInfo data) {
                            LoadingDialog.getInstance(getContext()).dismiss();
                            // A null body or a room id of 0 is handled like having no room: a tip
                            // is shown and nothing is cached.
                            if (data == null || data.getRoomId() == 0) {
                                ToastHelper.showShort(AppUtils.getString(R.string.no_room_tip));
                                return;
                            }
                            UserSession.getInstance().setRoomInfo(data);
                            RoomRouter.enterRoomBasic(getContext(), data.getRoomId(), data.getRoomType(), "");
                        }

                        @Override
                        public void onError(ApiException e) {
                            LoadingDialog.getInstance(getContext()).dismiss();
                            // Error codes other than 40004 go to the shared error display with the
                            // code.
                            if (e.getCode() != 40004) {
                                AppUtils.showRequestError(e.getCode());
                            } else {
                                // 40004：没有房间
                                ToastHelper.showShort(AppUtils.getString(R.string.no_room_tip));
                            }
                        }
                    });
                } else {
                    RoomRouter.enterRoomBasic(getContext(), cacheRoom.getRoomId(), cacheRoom.getRoomType(), "");
                }
                // The click is tracked on both paths, whether or not a room is found.
                AnalyticsTracker.getInstance().trackEvent("mine_room_click");
                break;
                case R.id.ll_my_wallet: // 我的钱包
                navigator.startActivity(MyWalletActivity.class);
                AnalyticsTracker.getInstance().trackEvent("mine_wallet_click");
                break;
                case R.id.ll_share: // 分享APP
                navigator.startActivity(SpreadApplicationActivity.class);
                AnalyticsTracker.getInstance().trackEvent("mine_share_app_click");
                break;
                case R.id.ll_shop: // 商店
                navigator.startActivity(ShopHomeActivity.class);
                AnalyticsTracker.getInstance().trackEvent("mine_shop_enter");
                // Opening the shop clears the new-item tip for good: both views are hidden, the
                // flag is stored as false, and the combined red point is recomputed. This is
                // skipped when the tip is already hidden.
                if (tvShopTip.getVisibility() == View.VISIBLE) {
                    tvShopTip.setVisibility(View.INVISIBLE);
                    tvRedPointShop.setVisibility(View.INVISIBLE);
                    PreferenceUtil.getInstance().putBoolean("SHOP_NEW_TIP", false);
                    refreshRedPoint();
                }

                // Runs on every shop click, whether or not the tip was showing.
                PersonalityReadView.notifyPersonalityChanged();
                break;
                case R.id.ll_my_follow_room: // 我关注的房间
                if (tvRedPointMyFollow.getVisibility() == View.VISIBLE) {
                    tvRedPointMyFollow.setVisibility(View.INVISIBLE);
                    // Writing 2 keeps the dot hidden on later initView calls, since only the value
                    // 1 shows it.
                    PreferenceUtil.getInstance().putInt("FOLLOW_ROOM_GUIDE_TIP", 2);
                    refreshRedPoint();
                }
                // Followed rooms and recently viewed rooms share RecentlyBrowseActivity; the
                // typeKey extra selects typeFollow here and typeRecent further down.
                Bundle bundle = new Bundle();
                bundle.putInt(RecentlyBrowseActivity.typeKey, RecentlyBrowseActivity.typeFollow);
                navigator.startActivity(RecentlyBrowseActivity.class, bundle);
                AnalyticsTracker.getInstance().trackEvent("mine_attention_room_click");
                break;
                case R.id.ll_idea_back: // 意见反馈
                navigator.startActivity(IdeaBackActivity.class);
                break;
                case R.id.rl_user_info: // 个人信息
                // Started for a result so that onActivityResult can reload the name and avatar
                // after the user edits them.
                navigator.navigateFragmentForResult(this, UserDetailActivity.class, REQUEST_CODE_USER_DETAIL);
                break;
                case R.id.ll_setting: // 设置
                navigator.startActivity(SettingActivity.class);
                break;
                case R.id.ll_private_setting: // 隐私设置
                navigator.startActivity(PrivateSettingActivity.class);
                break;
                case R.id.ll_global_notify: // 全局通知
                // Follows the same clear-once pattern as the shop: hide the dot, store false,
                // recompute the combined flag, then open the screen.
                if (tvRedPointGlobalNotify.getVisibility() == View.VISIBLE) {
                    tvRedPointGlobalNotify.setVisibility(View.INVISIBLE);
                    PreferenceUtil.getInstance().putBoolean("IS_HAVE_GLOBAL_NOTIFY", false);
                    refreshRedPoint();
                }
                navigator.startActivity(GlobalNotifyHomeActivity.class);
                AnalyticsTracker.getInstance().trackEvent("mine_announcement_click");
                break;
                case R.id.ll_notify_setting:
                navigator.startActivity(NotifySettingActivity.class);
                break;
                case R.id.ll_recently_view: // 最近浏览的房间
                Bundle bundle1 = new Bundle();
                bundle1.putInt(RecentlyBrowseActivity.typeKey, RecentlyBrowseActivity.typeRecent);
                navigator.startActivity(RecentlyBrowseActivity.class, bundle1);
                AnalyticsTracker.getInstance().trackEvent("mine_browse_room_click");
                break;
                case R.id.iv_apply_support:
                // The support page address is read from the cached app config under the key
                // support.
                RoomRouter.openWebViewTitled(getContext(), AppConfig.getCachedValue("support"), AppUtils.getString(R.string.text_apply_support));
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled edit, leaves the shown info
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_USER_DETAIL) {
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Any RefreshEvent reloads the name, avatar and id from the current session user.
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first transition to shown loads user info; hiding again and showing later does
        // not repeat it.
        if (!hidden && firstShow) {
            firstShow = false;
            refreshUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end uses the same name as the page start in onResume, so the analytics page session
        // pairs across pause and resume.
        MobclickAgent.onPageEnd("HomeMeFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeMeFragment");

    }

    /**
     * 刷新本地用户信息数据
     */
    private void refreshUserInfo() {
        // Nothing is updated when the session has no user, which leaves the previous text and
        // avatar in place. The id line is formatted from R.string.id_d with user.surfing.
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            tvName.setText(user.nickName);
            ivPic.setPicWithHeadgearDefault(user.getHeadPic(), user.userState, user.headgearId, user.sex);
            tvId.setText(String.format(AppUtils.getString(R.string.id_d), user.surfing));
        }
    }

    //更新用户昵称信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNameChangeEvent event) {
        // Only type 1 updates the name; events of any other type are ignored here.
        if (event.type == 1) {
            User user = UserSession.getInstance().getUser();
            if (user != null) {
                tvName.setText(user.nickName);
            }
        }
    }

    //更新用户头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHeadChangeEvent event) {
        // Redraws the avatar from the current session user's head picture, state, headgear and
        // sex.
        User user = UserSession.getInstance().getUser();
        ivPic.setPicWithHeadgearDefault(user.getHeadPic(), user.userState, user.headgearId, user.sex);
    }

    //更新用户版本信息红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeEvent event) {
        // A new version shows the setting dot and posts RedPointEvent(true) directly, since at
        // least one indicator is then on. Otherwise the combined flag is recomputed and the
        // setting dot is hidden.
        if (event.hasNewVersion) {
            EventBus.getDefault().post(new RedPointEvent(true));
            tvRedPointSetting.setVisibility(View.VISIBLE);
        } else {
            refreshRedPoint();
            tvRedPointSetting.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalNotifyEvent event) {
        // Shows the global notify dot only; this handler leaves the stored flag and the combined
        // red point as they are.
        tvRedPointGlobalNotify.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopNewEvent event) {
        // Shows the shop tip pair and posts RedPointEvent(true) directly, since an indicator is
        // now visible.
        tvShopTip.setVisibility(View.VISIBLE);
        tvRedPointShop.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new RedPointEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowRoomEvent event) {
        // Shows the follow dot only; this handler does not repost the combined red point.
        tvRedPointMyFollow.setVisibility(View.VISIBLE);
    }

    public static class EmptyHolder {
    }
}

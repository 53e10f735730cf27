/*
 * Shows a user profile page in one of two modes chosen from the route extras: the signed-in user's
 * own page, bound from UserSession after a user-info fetch, or another user's page, bound from a
 * detail request. initialize reads the extras, builds the lists, the scroll fade and the click
 * targets, then calls initPresenters, which creates the presenters for the chosen mode and starts
 * the loads; pull-to-refresh calls initPresenters again. Results come back through the implemented
 * contract callbacks, which dismiss the LoadingDialog, end the refresh and bind views. The
 * @Subscribe handlers keep the nickname, head, background, friend state and gift items current.
 * The inner adapters read the activity fields userDetail, picList, contracts and giftWallMap
 * directly, so each of these is assigned before its adapter is notified or created.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BottomConfirmDialog;
import app.dialog.ListDialog;
import app.dialog.LoadingDialog;

import app.mvp.WeakViewList;

import app.presenter.LoginPresenter2;
import app.presenter.UserLevelPresenter;

import app.util.AppUtils;
import app.util.ClickType;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.PermissionRequest;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.SvgaUtils;
import app.util.ToastHelper;
import app.util.UserProfileGate;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.AnalyticsTracker;
import app.social.FriendManager;
import app.social.GiftInfoManager;
import app.social.PackageManager2;
import app.social.RoomController;
import app.social.UserContractManager;

import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.common.bean.GiftBiographyItem;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.friend.view.ComplexPopupWindow;
import com.telvavan.renvalor.gift.bean.GiftPanelBean;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.gift.view.GiftShowView;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.login.bean.UserLevelBean;
import com.telvavan.renvalor.main.activity.BigImageActivity;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;
import com.telvavan.renvalor.userCenter.dialog.GiftDetailDialog;
import com.telvavan.renvalor.userCenter.view.AppScrollView;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import widget.TextPopup;

import app.chat.command.SystemCommandParser;
import app.event.UserNameChangeEvent;

import api.request.UserApi;
import api.request.LantaRenApi;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.imageload.GlideAccess;

import app.session.UserSession;

import app.contract.NoticeContract;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.event.FriendUpdateEvent;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.listener.OnViewClickListener;

import app.notify.ReportPresenter;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.callback.ApiObserver;

import qe.GiftContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import mvp.contract.AvatarContract;
import mvp.contract.ContractListContract;
import mvp.contract.FollowContract;
import mvp.contract.GiftSendContract;
import mvp.contract.GiftWallContract;
import mvp.contract.SignatureContract;
import mvp.contract.TagContract;

import app.chat.model.TextHolder;

import app.gift.presenter.GiftSendPresenter;

import app.event.GoodsNoticeEvent;
import app.event.UserBackgroundChangeEvent;
import app.event.UserHeadChangeEvent;
import app.event.UserInfoRefreshEvent;

import app.net.AppConfig;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import chat.ImManager;

import app.presenter3.ActionPresenter;
import app.presenter3.ExchangeCountPresenter;
import app.presenter3.GiftWallPresenter;
import app.presenter3.ImageParsePresenter;
import app.presenter3.SearchHistoryPresenter;
import app.presenter3.SettingPresenter;
import app.presenter3.UserInfoPresenter;

import com.bumptech.glide.request.target.SimpleTarget;

import app.contract.LoginContract;
import app.contract.UserLevelContract;

import com.bumptech.glide.request.transition.Transition;

public class UserDetailActivity extends BaseActivity implements
        ContractListContract.View2, SignatureContract.View2,
        TagContract.View2, OnViewClickListener<View>,
        NoticeContract.NoticeView, GiftContract.View, UserLevelContract.UserLevelView,
        GiftWallContract.View2, GiftSendContract.View2, AvatarContract.View2, FollowContract.View2,
        LoginContract.LoginView {

    /**
     * Route keys and page modes. EXTRA_PAGE_TYPE carries PAGE_TYPE_SELF or PAGE_TYPE_OTHER, and a
     * missing value falls back to PAGE_TYPE_SELF. REQUEST_CODE_EDIT_INFO ties the edit-info screen
     * to onActivityResult.
     */
    public static final String EXTRA_PAGE_TYPE = "DATA_PAGE_TYPE";
    public static final int PAGE_TYPE_SELF = 11535;
    public static final int PAGE_TYPE_OTHER = 11536;
    public static final String EXTRA_USER_ID = "DATA_USER_ID";
    public static final String EXTRA_APPLY_TYPE = "DATA_APPLY_TYPE";
    public static final int REQUEST_CODE_EDIT_INFO = 1234;
    /**
     * Decides which presenters, menus and click actions are used. It starts as the self page and
     * is also forced to self when the route's user id equals the signed-in user's id.
     */
    public int pageType = PAGE_TYPE_SELF;
    /**
     * Profile owner's id as a string. On the self page initPresenters overwrites it with the
     * session id. Several handlers parse it with Integer.valueOf, so it must hold a numeric string
     * by the time they run.
     */
    public String userId;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_et)
    public EditText idEt;
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.tv_charm)
    public TextView tvCharm;
    @BindView(R.id.tv_wealth)
    public TextView tvWealth;
    @BindView(R.id.ll_wealth)
    public LinearLayout llWealth;
    @BindView(R.id.ll_charm)
    public LinearLayout llCharm;
    @BindView(R.id.ll_contract_panel)
    public LinearLayout llContractPanel;
    @BindView(R.id.tv_cp_num)
    public TextView tvCpNum;
    @BindView(R.id.tv_knowledge_time)
    public TextView tvKnowledgeTime;
    @BindView(R.id.recycler_view_contract_panel)
    public RecyclerView rvContractPanel;
    @BindView(R.id.tv_contract_panel_null)
    public TextView tvContractPanelNull;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.iv_sex)
    public SexImageView ivSex;
    @BindView(R.id.tv_last_login_time)
    public TextView tvLastLoginTime;
    @BindView(R.id.tv_user_surfing)
    public TextView tvUserSurfing;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.tv_friend_state)
    public TextView tvFriendState;
    @BindView(R.id.tv_user_desc)
    public TextView tvUserDesc;
    @BindView(R.id.tv_age_constellation_city)
    public TextView tvAgeConstellationCity;
    @BindView(R.id.iv_pic)
    public UserPicView ivPic;
    @BindView(R.id.iv_user_pic_bg)
    public ImageView ivUserPicBg;
    @BindView(R.id.recycler_view_pic_list)
    public RecyclerView recyclerViewPicList;
    @BindView(R.id.tv_pic_list_null)
    public TextView tvPicListNull;
    @BindView(R.id.ll_pic_list)
    public LinearLayout llPicList;
    @BindView(R.id.recycler_view_gift_panel)
    public RecyclerView recyclerViewGiftPanel;
    @BindView(R.id.tv_gift_panel_null)
    public TextView tvGiftPanelNull;
    @BindView(R.id.ll_user_title_bg)
    public LinearLayout llUserTitleBg;
    @BindView(R.id.rl_voice_room_info)
    public LinearLayout rlLantaRenInfo;
    @BindView(R.id.rl_self_room)
    public LinearLayout rlSelfRoom;
    @BindView(R.id.ll_friend_info)
    public LinearLayout llFriendInfo;
    @BindView(R.id.fl_user_ban_desc)
    public FrameLayout flUserBanDesc;
    @BindView(R.id.scrollView)
    public AppScrollView scrollView;
    @BindView(R.id.fl_gift_panel)
    public GiftPanelView flGiftPanel;
    @BindView(R.id.tv_send_gift)
    public TextView tvSendGift;
    @BindView(R.id.gif_show_view)
    public GiftShowView gifShowView;
    @BindView(R.id.view_top_status_bar)
    public View viewTopStatusBar;
    @BindView(R.id.svga_praise)
    public SVGAImageView svgaPraise;
    @BindView(R.id.fl_praise)
    public FrameLayout flPraise;
    @BindView(R.id.iv_ban_back)
    public ImageView ivBanBack;
    @BindView(R.id.iv_ban_right)
    public ImageView ivBanRight;
    @BindView(R.id.iv_room_pic)
    public NiceImageView ivRoomPic;
    @BindView(R.id.iv_default_room_bg)
    public ImageView ivDefaultRoomBg;
    @BindView(R.id.tv_room_name)
    public TextView tvRoomName;
    @BindView(R.id.iv_room_lock)
    public ImageView ivRoomLock;
    @BindView(R.id.tv_room_state)
    public ImageView tvRoomState;
    @BindView(R.id.tv_room_sex)
    public TextView tvRoomSex;
    @BindView(R.id.ll_online_num)
    public LinearLayout llOnlineNum;
    @BindView(R.id.tv_online_num)
    public TextView tvOnlineNum;
    @BindView(R.id.iv_room_type)
    public TextView IvRoomType;
    @BindView(R.id.iv_praise)
    public ImageView ivPraise;
    @BindView(R.id.door_static)
    public ImageView doorStatic;
    @BindView(R.id.door_dynamic)
    public SVGAImageView doorDynamic;
    @BindView(R.id.iv_self_room_pic)
    public NiceImageView ivSelfRoomPic;
    @BindView(R.id.iv_self_default_room_bg)
    public ImageView ivSelfDefaultRoomBg;
    @BindView(R.id.tv_self_room_name)
    public TextView tvSelfRoomName;
    @BindView(R.id.iv_self_room_lock)
    public ImageView ivSelfRoomLock;
    @BindView(R.id.tv_self_room_state)
    public ImageView tvSelfRoomState;
    @BindView(R.id.tv_self_room_sex)
    public TextView tvSelfRoomSex;
    @BindView(R.id.ll_self_online_num)
    public LinearLayout llSelfOnlineNum;
    @BindView(R.id.tv_self_online_num)
    public TextView tvSelfOnlineNum;
    @BindView(R.id.iv_self_room_type)
    public TextView ivSelfRoomType;
    @BindView(R.id.door_self_static)
    public ImageView doorSelfStatic;
    @BindView(R.id.door_self_dynamic)
    public SVGAImageView doorSelfDynamic;
    /**
     * Detail of the other user, or null until showContractDetail delivers it. It stays null on the
     * self page, which is why the handlers that read it check for null first.
     */
    public UserDetailBean userDetail;
    public SignatureContract.Presenter signaturePresenter;
    public TagContract.Presenter tagPresenter;
    /**
     * Taken from the App service registry with this activity as its view. onDestroy casts it to
     * WeakViewList and removes this activity again.
     */
    public NoticeContract.NoticeListener noticeListener;
    public ContractListContract.Presenter contractListPresenter;
    public GiftContract.Presenter giftSendPresenter;
    public UserLevelContract.UserLevelPresenterApi userLevelPresenter;
    /**
     * Built only in the new login flow on the self page. The background-change menu item passes
     * the picked image file to it.
     */
    public ImageParsePresenter imageParsePresenter;
    public GiftWallContract.Presenter giftWallPresenter;
    /**
     * Used on the other user's page by the reset-avatar, reset-background and ban menu items and
     * by the long-press picture reset.
     */
    public GiftSendContract.Presenter exchangePresenter;
    public FollowContract.Presenter followPresenter;
    public LoginContract.LoginPresenterApi loginPresenter;
    /**
     * Scroll distance over which the status bar and toolbar fade in, computed once from 45 dp.
     */
    public static final float TOOLBAR_FADE_DISTANCE = ScreenUtils.dpToPx(45);
    /**
     * Route extra that defaults to 1. It is passed unchanged to noticeListener.onNoticeLoaded with
     * every relation request.
     */
    public int applyType;
    /**
     * Last alpha given to the toolbar. The scroll listener uses it to skip repeated writes once
     * both the old and the new value have reached 1.
     */
    public float lastTitleAlpha;
    /**
     * Grid adapter for each gift-wall tab (0, 1, 2). GiftWallListHolder.bind registers it, and the
     * GoodsNoticeEvent handler looks it up to refresh a single cell.
     */
    public Map<Integer, GiftWallListHolder.GiftWallAdapter> giftWallAdapters = new HashMap<>();

    public PicListAdapter picAdapter;
    /**
     * Pictures shown in the grid: the source list minus entries whose index is 1. PicListAdapter
     * and the big-image viewer both read this list.
     */
    public ArrayList<User.PicListData> picList = new ArrayList<>();
    /**
     * Contracts shown in the horizontal panel. On the self page they come from
     * UserContractManager, on the other page from userDetail. ContractAdapter shows at most the
     * first three.
     */
    public List<UserContractInfoBean> contracts;
    public ContractAdapter contractAdapter;
    public GiftListAdapter giftListAdapter;
    /**
     * Gift-wall entries grouped by tab key, set by showGiftWall. It is read by GiftListAdapter and
     * by the GoodsNoticeEvent handler, which returns early while it is null.
     */
    public Map<Integer, List<GiftWallInfo>> giftWallMap;
    public TextPopup wealthPopup;
    public TextPopup charmPopup;
    /**
     * Scale animation for the praise button. It is built on the first tap and reused afterwards.
     */
    public AnimatorSet praiseAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public boolean hasLightStatusBar() {
        return false;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    /**
     * Reads the route extras, prepares the lists and popups, wires scrolling, clicks and refresh,
     * then starts the loads. It runs once per activity instance; later reloads go through
     * initPresenters only.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        setStatusBarStyle(105);
        // Without route data the page stays in self mode with a null userId, and initPresenters
        // then fills the id from the session.
        if (lifecycleHelper.getRouteData() != null) {
            pageType = lifecycleHelper.getRouteData().getInt(EXTRA_PAGE_TYPE, PAGE_TYPE_SELF);
            userId = lifecycleHelper.getRouteData().getString(EXTRA_USER_ID);
            applyType = lifecycleHelper.getRouteData().getInt(EXTRA_APPLY_TYPE, 1);
            // When a session user exists, EXTRA_USER_ID must parse as an int, because
            // Integer.valueOf throws NumberFormatException on null or non-numeric text. Example:
            // session id 42 with extra "42" turns the page into the self page even if
            // PAGE_TYPE_OTHER was passed.
            if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().userId
                    == Integer.valueOf(userId)) {
                pageType = PAGE_TYPE_SELF;
            }
        }
        // The contract panel adapter and the wealth and charm tip popups are only created in the
        // new login flow. Both tip popups use the same bottom open and close animations.
        if (AppUtils.isNewLoginFlow()) {
            contractAdapter = new ContractAdapter();
            rvContractPanel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            rvContractPanel.setAdapter(contractAdapter);
            rvContractPanel.addItemDecoration(new ContractSpaceDecoration());
            wealthPopup = new TextPopup(this);
            wealthPopup.setTextRes(R.string.text_wealth_tip);
            wealthPopup.setAnimations(AnimationUtils.loadAnimation(this, R.anim.anim_activity_bottom_open_enter),
                    AnimationUtils.loadAnimation(this, R.anim.anim_activity_bottom_close_exit));
            charmPopup = new TextPopup(this);
            charmPopup.setTextRes(R.string.text_charm_tip);
            charmPopup.setAnimations(AnimationUtils.loadAnimation(this, R.anim.anim_activity_bottom_open_enter),
                    AnimationUtils.loadAnimation(this, R.anim.anim_activity_bottom_close_exit));
        }
        // Four-column picture grid. Nested scrolling is turned off so the grid moves with the
        // outer AppScrollView instead of scrolling by itself.
        picAdapter = new PicListAdapter();
        recyclerViewPicList.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewPicList.setAdapter(picAdapter);
        recyclerViewPicList.setNestedScrollingEnabled(false);
        // These two presenters are created once here and serve both page modes. The remaining
        // presenters are created per load in initPresenters.
        contractListPresenter = new UserInfoPresenter(this);
        giftWallPresenter = new GiftWallPresenter(this);
        // 随滚动距离渐显顶部状态栏和标题栏
        scrollView.setScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Alpha grows linearly with the scroll offset and is capped at 1. Example: if the fade
            // distance works out to 135 px, scrollY 67 gives about 0.5 and scrollY 200 gives 1.
            float alpha = scrollY / TOOLBAR_FADE_DISTANCE;
            if (alpha > 1) {
                alpha = 1f;
            }
            // Once the bar is fully opaque, further downward scrolling writes nothing. Scrolling
            // back above the fade distance drops alpha below 1, and updates resume.
            if (alpha >= 1 && lastTitleAlpha >= 1) {
                return;
            }
            viewTopStatusBar.setAlpha(alpha);
            toolbar.setBarAlpha(alpha);
            toolbar.setTitleAlpha(alpha);
            lastTitleAlpha = alpha;
        });

        // All of these throttled clicks go to onClick(View). The praise button gets a zero
        // interval, so each tap is delivered and can play the animation and send a request.
        ViewClickUtils.setThrottledClick(llContractPanel, this);
        ViewClickUtils.setThrottledClick(llCharm, this);
        ViewClickUtils.setThrottledClick(llWealth, this);
        ViewClickUtils.setThrottledClick(ivPic, this);
        ViewClickUtils.setThrottledClickInterval(ivPraise, this, 0);
        AnalyticsTracker.getInstance().trackEvent("user_detail");
        // Pull-to-refresh runs initPresenters again, which builds fresh presenters and repeats the
        // requests; the result callbacks call finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                initPresenters();
            }
        });
        initPresenters();
        // The loading dialog is shown after the loads start and is dismissed by whichever result
        // callback arrives.
        LoadingDialog.getInstance(this).show();
    }

    /**
     * Chooses the presenters for the page mode and starts the requests. The self path ends in
     * fetchUserInfo; the other path ends in requestContractDetail and installs the gift panel's
     * send handler.
     */
    private void initPresenters() {
        if (pageType == PAGE_TYPE_SELF) {
            // With no signed-in user the page cannot be bound: it shows a toast, asks the session
            // to refresh and closes.
            if (UserSession.getInstance().getUser() == null) {
                ToastHelper.showShortResource(R.string.data_error);
                UserSession.getInstance().refreshUserInfo(false);
                this.finish();
                return;
            }
            // The session id replaces any route id so that later parsing and the contract-panel
            // navigation use the signed-in user.
            userId = String.valueOf(UserSession.getInstance().getUser().userId);
            if (AppUtils.isNewLoginFlow()) {
                userLevelPresenter = new UserLevelPresenter(this);
                loginPresenter = new LoginPresenter2(this);
                imageParsePresenter = new ImageParsePresenter(this);
                // The self page rebuilds its gift wall, wealth and charm level, contract list and
                // own-room data on every load.
                giftWallPresenter.clearGiftWall();
                userLevelPresenter.loadCurrentUserLevel();
                contracts = UserContractManager.getInstance().copyContracts();
                // Stores the user's own room in the session and ignores failures. bindSelfInfo
                // reads the room from the session when it runs, so a room reply that lands after
                // the user-info reply is not shown until the next bind.
                UserApi.getSelfRoom(new ApiObserver<RoomInfo>() {
                    @Override
                    public void onSuccess(RoomInfo data) {
                        UserSession.getInstance().setRoomInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }
                });
            }
            // fetchUserInfo reports to onFetchUserInfoSuccess or onFetchUserInfoFailed, and both
            // of them end in bindSelfInfo.
            loginPresenter.fetchUserInfo();
        } else if (pageType == PAGE_TYPE_OTHER) {
            // Presenters for another user's page: praise, the three moderation actions, blacklist
            // removal and addition, and gift sending. The detail request's answer arrives in
            // showContractDetail.
            followPresenter = new ActionPresenter(this);
            exchangePresenter = new ExchangeCountPresenter(this);
            tagPresenter = new SearchHistoryPresenter(this);
            signaturePresenter = new SettingPresenter(this);
            // Registered with this activity as its view. onDestroy removes it.
            noticeListener = (NoticeContract.NoticeListener) ((App) getApplication()).getService(ReportPresenter.class, this);
            contractListPresenter.requestContractDetail(userId);
            giftSendPresenter = new GiftSendPresenter(this);
            // Handles sends from the gift panel. Panel type 1 sends a shop gift and type 3 sends a
            // package item. isBlast is passed as 1 or 0, and the sender is serialized from
            // UserInfo.BuildSelf.
            flGiftPanel.setSendListener(new GiftPanelView.GiftSendListener() {
                @Override
                public void onSendGift(GiftPanelBean giftPanelBean, int giftNum, boolean isBlast, UserInfo blastUser) {
                    if (giftPanelBean != null && giftPanelBean.getType() == 1) {
                        giftSendPresenter.sendGiftRenew(userId, (GiftInfo) giftPanelBean.getGiftInfo(),
                                giftNum, isBlast ? 1 : 0, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()));
                    } else if (giftPanelBean != null && giftPanelBean.getType() == 3) {
                        // Package items are sent only when their goods type is 2, and only if the
                        // package holds enough. Example: 3 in stock and giftNum 5 shows the
                        // package-limit toast and sends nothing; other goods types are ignored.
                        PackageInfoBean bean = (PackageInfoBean) giftPanelBean.getGiftInfo();
                        if (bean.getGoodsType() == 2) {
                            if (bean.getGoodsNum() < giftNum) {
                                ToastHelper.showShortResource(R.string.text_package_limit);
                                return;
                            }
                            giftSendPresenter.sendPackageRenew(userId, (PackageInfoBean) giftPanelBean.getGiftInfo(),
                                    giftNum, isBlast ? 1 : 0, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()));
                        }
                    }
                }
            });
        }
    }

    /**
     * 绑定自己更新后的信息
     */
    private void bindSelfInfo() {
        // Rebinds the self page from the session user. It finishes the activity when no user is
        // signed in.
        User userInfo = UserSession.getInstance().getUser();
        if (userInfo == null) {
            ToastHelper.showShortResource(R.string.data_error);
            this.finish();
            return;
        }
        // On the own page the ban notice, send-gift button, relation button and friend panel are
        // hidden, since they only apply to other users.
        if (AppUtils.isNewLoginFlow()) {
            flUserBanDesc.setVisibility(View.GONE);
            tvSendGift.setVisibility(View.GONE);
            tvFriendState.setVisibility(View.GONE);
            llFriendInfo.setVisibility(View.GONE);
            // With no own room only the current-room card can appear; with an own room,
            // isShowInUser decides whether its card is shown.
            RoomInfo room = UserSession.getInstance().getRoomInfo();
            if (room == null) {
                // 无房
                bindRoomInfo(null, RoomController.getInstance().getCurrentRoom(), false);
            } else {
                // 已建房
                bindRoomInfo(room, RoomController.getInstance().getCurrentRoom(), room.isShowInUser());
            }
            // Shows the contract list when contracts is non-empty, otherwise the empty label.
            if (contracts != null && contracts.size() > 0) {
                rvContractPanel.setVisibility(View.VISIBLE);
                tvContractPanelNull.setVisibility(View.GONE);
                contractAdapter.notifyDataSetChanged();
            } else {
                rvContractPanel.setVisibility(View.GONE);
                tvContractPanelNull.setVisibility(View.VISIBLE);
            }
        }
        // Loads the background image with the default background as placeholder.
        ImageLoader2.loadWithPlaceholder(ivUserPicBg, AppConfig.resolveImageUrl(userInfo.background),
                R.mipmap.bg_user_default_backgroud);
        toolbar.setTitle(userInfo.nickName);
        tvNickName.setText(userInfo.nickName);
        ivPic.setPicWithHeadgearDefault(userInfo.getHeadPic(), userInfo.userState, userInfo.headgearId, userInfo.sex);
        ivSex.setSex(userInfo.sex);
        if (TextUtils.isEmpty(userInfo.userDesc)) {
            tvUserDesc.setVisibility(View.GONE);
        } else {
            tvUserDesc.setVisibility(View.VISIBLE);
            tvUserDesc.setText(userInfo.userDesc);
        }
        // Builds "age·constellation" and appends "·city" only when city is not empty. Example:
        // "25岁·Leo·Shanghai" becomes "25岁·Leo" when city is blank (the age text depends on the
        // age_d format).
        String age = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(userInfo.getBirthday()));
        String constellation = DateUtils.getConstellation(userInfo.getBirthday());
        if (TextUtils.isEmpty(userInfo.city)) {
            tvAgeConstellationCity.setText(age + "·" + constellation);
        } else {
            tvAgeConstellationCity.setText(age + "·" + constellation + "·" + userInfo.city);
        }

        tvPraiseNum.setText(String.valueOf(userInfo.clickNum));

        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so only a
        // non-empty value is applied; an empty value keeps the current color.
        if (!TextUtils.isEmpty(userInfo.color)) {
            tvUserSurfing.setTextColor(Color.parseColor(userInfo.color));
        }
        tvUserSurfing.setText(String.format(getString(R.string.id_d), userInfo.surfing));
        // The own page shows either the hidden-status text or a fixed "just active" text, not a
        // computed last-active time.
        if (userInfo.getSetting().onlineHidden) {
            tvLastLoginTime.setText("隐身中");
        } else {
            tvLastLoginTime.setText("刚刚活跃");
        }
        // Rebuilds picList in place, since PicListAdapter reads the same list object. Example:
        // entries with index 1, 2 and 3 leave two pictures; if only index 1 exists, the grid is
        // hidden and the empty label is shown.
        picList.clear();
        if (userInfo.getPicList() != null && userInfo.getPicList().size() > 0) {
            for (User.PicListData pic : userInfo.getPicList()) {
                if (pic.index != 1) {
                    picList.add(pic);
                }
            }
            if (picList.size() == 0) {
                recyclerViewPicList.setVisibility(View.GONE);
                tvPicListNull.setVisibility(View.VISIBLE);
            } else {
                recyclerViewPicList.setVisibility(View.VISIBLE);
                tvPicListNull.setVisibility(View.GONE);
                picAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerViewPicList.setVisibility(View.GONE);
            tvPicListNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds another user's page from the detail response. userDetail is assigned first because the
     * helpers, adapters and click handlers called from here read that field.
     */
    private void bindUserDetail(UserDetailBean user) {
        userDetail = user;

        // The gift-wall presenter receives the raw goods list and answers in showGiftWall. The
        // room cards are bound with isShow true, so the user's own room card appears whenever it
        // exists.
        giftWallPresenter.submitGiftWall(userDetail.userRevenueGoodsList);
        // 绑定房间信息
        bindRoomInfo(user.userRoomInfo, user.currentRoomInfo, true);
        refreshFriendInfo();
        tvSendGift.setVisibility(View.VISIBLE);
        // The send-gift button opens the gift panel. The throttle keeps quick repeated taps from
        // reopening it.
        ViewClickUtils.setThrottledClickInterval(tvSendGift, new OnViewClickListener<View>() {
            @Override
            public void onClick(View view) throws Exception {
                flGiftPanel.showPanel();
                AnalyticsTracker.getInstance().trackEvent("user_detail_gift");
            }
        }, ClickType.DEFAULT_INTERVAL);
        // Level type 1 fills wealth and type 2 fills charm. A zero or negative score leaves the
        // text unchanged. Example: a wealth score of 12345 is passed to NumberFormatUtil.format
        // with 0 decimals.
        if (userDetail.levelList != null) {
            for (UserDetailBean.LevelInfo levelInfo : userDetail.levelList) {
                if (levelInfo.levelType == 1 && levelInfo.levelScore > 0) {
                    tvWealth.setText(NumberFormatUtil.format(levelInfo.levelScore, 0));
                } else if (levelInfo.levelType == 2 && levelInfo.levelScore > 0) {
                    tvCharm.setText(NumberFormatUtil.format(levelInfo.levelScore, 0));
                }
            }
        }
        // Unlike the own page, the contract list here comes from the detail response.
        contracts = userDetail.contractInfoBeans;
        if (contracts != null && contracts.size() > 0) {
            rvContractPanel.setVisibility(View.VISIBLE);
            tvContractPanelNull.setVisibility(View.GONE);
            contractAdapter.notifyDataSetChanged();
        } else {
            rvContractPanel.setVisibility(View.GONE);
            tvContractPanelNull.setVisibility(View.VISIBLE);
        }
        // userState 2 shows the ban overlay. Its back icon reaches onClick and calls
        // onBackPressed; the overlay itself is registered too but matches no case in onClick.
        if (userDetail.userState == 2) {
            flUserBanDesc.setVisibility(View.VISIBLE);
            ViewClickUtils.setThrottledClick(flUserBanDesc, this);
            ViewClickUtils.setThrottledClick(ivBanBack, this);
        } else {
            flUserBanDesc.setVisibility(View.GONE);
        }
        updateFriendState();
        ImageLoader2.loadWithPlaceholder(ivUserPicBg, AppConfig.resolveImageUrl(user.background),
                R.mipmap.bg_user_default_backgroud);
        tvPraiseNum.setText(String.valueOf(userDetail.clickNum));
        if (!TextUtils.isEmpty(userDetail.color)) {
            tvUserSurfing.setTextColor(Color.parseColor(userDetail.color));
        }
        tvUserSurfing.setText(String.format(getString(R.string.id_d), userDetail.surfing));
        // Another user's page shows either the hidden status or the last active time formatted by
        // DateUtils.
        if (user.onlineHidden) {
            tvLastLoginTime.setText("隐身中");
        } else {
            tvLastLoginTime.setText(String.format(getString(R.string.time_last_active),
                    DateUtils.formatActiveTime(user.lastActiveTime)));
        }
        ivPic.setPicWithHeadgearDefault(userDetail.headPic, userDetail.userState, userDetail.headgearId, userDetail.sex);
        toolbar.setTitle(user.nickName);
        tvNickName.setText(user.nickName);
        ivSex.setSex(user.sex);
        if (TextUtils.isEmpty(user.userDesc)) {
            tvUserDesc.setVisibility(View.GONE);
        } else {
            tvUserDesc.setText(user.userDesc);
            tvUserDesc.setVisibility(View.VISIBLE);
        }
        String age = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(user.birthday));
        String constellation = DateUtils.getConstellation(user.birthday);
        if (TextUtils.isEmpty(user.city)) {
            tvAgeConstellationCity.setText(age + "·" + constellation);
        } else {
            tvAgeConstellationCity.setText(age + "·" + constellation + "·" + user.city);
        }

        // Same picture filtering as on the own page: entries with index 1 are left out.
        picList.clear();
        if (userDetail.picList != null && userDetail.picList.size() > 0) {
            for (User.PicListData pic : userDetail.picList) {
                if (pic.index != 1) {
                    picList.add(pic);
                }
            }
            if (picList.size() == 0) {
                recyclerViewPicList.setVisibility(View.GONE);
                tvPicListNull.setVisibility(View.VISIBLE);
            } else {
                recyclerViewPicList.setVisibility(View.VISIBLE);
                tvPicListNull.setVisibility(View.GONE);
                picAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerViewPicList.setVisibility(View.GONE);
            tvPicListNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the friend panel only when FriendManager knows userDetail.userId, with the formatted
     * intimacy value and the date the friendship started. userDetail must be set before this is
     * called.
     */
    private void refreshFriendInfo() {
        FriendInfoBean friend = FriendManager.getInstance().findFriend(userDetail.userId);
        if (friend == null) {
            llFriendInfo.setVisibility(View.GONE);
        } else {
            llFriendInfo.setVisibility(View.VISIBLE);
            String num = NumberFormatUtil.format(friend.getFriendIntegral(), 0);
            tvCpNum.setText(String.format(AppUtils.getString2(R.string.cp_num_s), num));
            tvKnowledgeTime.setText(String.format(AppUtils.getString2(R.string.knowledge_time_s),
                    DateUtils.format(friend.getCreateTime(), DateUtils.getDefaultFormat())));
        }
    }

    /**
     * Sets the look and action of the relation button. When deleteUserId is positive, a separate
     * branch runs and returns before the friendState switch.
     */
    private void updateFriendState() {
        tvFriendState.setVisibility(View.VISIBLE);
        // In this branch any state other than 1 offers the message popup, and state 1 shows a
        // disabled "already applied" label.
        if (userDetail.deleteUserId > 0) {
            if (userDetail.friendState != 1) {
                tvFriendState.setBackgroundResource(R.drawable.bg_b24fff_r24);
                tvFriendState.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                tvFriendState.setText(AppUtils.getString2(R.string.complex));
                ViewClickUtils.setThrottledClickInterval(tvFriendState, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        // UserProfileGate can block the action; when it does, no popup is shown.
                        if (!UserProfileGate.getInstance().checkAccess(UserDetailActivity.this, false)) return;
                        ComplexPopupWindow window = new ComplexPopupWindow(UserDetailActivity.this);
                        window.setListener(new ComplexPopupWindow.SendCallback() {
                            @Override
                            public void onSend(String content) {
                                LoadingDialog.getInstance(UserDetailActivity.this).show();
                                // The popup's text goes with the relation request. On success
                                // showNoticeEmpty sets friendState 1 and clears deleteUserId, so
                                // the next updateFriendState shows "already applied".
                                noticeListener.onNoticeLoaded(userId, applyType, content);
                            }
                        });
                        window.showAt(tvCpNum);
                    }
                }, ClickType.DEFAULT_INTERVAL);
            } else {
                tvFriendState.setBackgroundResource(R.drawable.bg_afbecf_r24);
                tvFriendState.setText(R.string.already_apply);
                tvFriendState.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                tvFriendState.setEnabled(false);
            }
            return;
        }
        // States 2, 3 and 4 open a chat, 1 is disabled as already applied, and 0 and 5 send a
        // relation request. Any other value leaves the button's text, colors and listener as they
        // were.
        switch (userDetail.friendState) {
            case 2:
            case 3:
            case 4:
                tvFriendState.setBackgroundResource(R.drawable.bg_32c5ff_r24);
                tvFriendState.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                tvFriendState.setText(R.string.chat);
                tvFriendState.setEnabled(true);
                ViewClickUtils.setThrottledClickInterval(tvFriendState, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        ChatActivity.startChatActivity(UserDetailActivity.this, String.valueOf(userDetail.userId));
                    }
                }, ClickType.DEFAULT_INTERVAL);
                break;
            case 1:
                tvFriendState.setBackgroundResource(R.drawable.bg_afbecf_r24);
                tvFriendState.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                tvFriendState.setText(R.string.already_apply);
                tvFriendState.setEnabled(false);
                break;
            // Sends the relation request with empty content. The button text comes from
            // AppUtils.getRelationText for the other user's sex.
            case 5:
            case 0:
                tvFriendState.setBackgroundResource(R.drawable.bg_ffcc45_r24);
                tvFriendState.setText(AppUtils.getRelationText(userDetail.sex));
                tvFriendState.setTextColor(AppUtils.getColor2(R.color.c_text_color_black));
                ViewClickUtils.setThrottledClickInterval(tvFriendState, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        if (!UserProfileGate.getInstance().checkAccess(UserDetailActivity.this, false)) return;
                        LoadingDialog.getInstance(UserDetailActivity.this).show();
                        noticeListener.onNoticeLoaded(userId, applyType, "");
                        AnalyticsTracker.getInstance().trackEvent("user_detail_cp");
                    }
                }, ClickType.DEFAULT_INTERVAL);
                break;
            default:
                break;
        }
    }


    /**
     * The toolbar starts fully transparent; the scroll listener raises its alpha. The menu icon
     * depends on the page mode, so pageType must already be set when this runs.
     */
    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setBackgroundColorRes(R.color.c_chat_toolbar);
        toolBar.setBarAlpha(0);
        toolBar.setTitleAlpha(0);
        toolBar.hideLine();
        if (pageType == PAGE_TYPE_SELF) {
            toolBar.setMenuIcon(R.mipmap.ic_user_detail_edit, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    List<ListDialog.Item> list = new ArrayList<>();
                    // Own-page edit menu items, told apart by the ids 111 (edit profile) and 222
                    // (change background) in onItemSelected.
                    ListDialog.Item item = new ListDialog.Item("修改个人资料", 111);
                    list.add(item);
                    item = new ListDialog.Item("更改背景", 222);
                    list.add(item);
                    new ListDialog(UserDetailActivity.this, AppUtils.getString2(R.string.cancel)
                            , list, new ListDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(ListDialog.Item item, int position) {
                            switch ((int) item.id) {
                                // Opens the edit screen for a result; onActivityResult rebinds the
                                // page when it returns RESULT_OK.
                                case 111:
                                    // 修改个人信息
                                    lifecycleHelper.navigateForResult(EditUserInfoActivity.class, REQUEST_CODE_EDIT_INFO);
                                    break;
                                case 222:
                                    // 更改背景
                                    PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(UserDetailActivity.this);
                                    // The background change asks for camera and storage access
                                    // first. A picked file is uploaded through
                                    // imageParsePresenter; success arrives in showAvatarUrl, and a
                                    // failure to get the image shows a toast.
                                    builder.permissions(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);
                                    builder.rationaleTitleId = 302;
                                    builder.rationaleMessageId = 360;
                                    PermissionRequest request = builder.build();
                                    request.requestPermissions(new PermissionRequest.ResultListener() {
                                        @Override
                                        public void onFileReady(File file) {
                                            LoadingDialog.getInstance(UserDetailActivity.this).show();
                                            imageParsePresenter.submitAvatar(file);
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            ToastHelper.showShort("获取图片出错！");
                                        }
                                    });
                                    break;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            });
        } else {
            // On another user's page the icon opens the more menu, which does nothing until
            // userDetail is loaded.
            toolBar.setMenuIcon(R.mipmap.ic_user_detail_more, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    showMoreMenu();
                }
            });
        }
    }

    /**
     * Single handler for the throttled clicks registered in initialize and bindUserDetail,
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.iv_ban_back:
                onBackPressed();
                break;
            case R.id.ll_contract_panel:
                // The contract detail screen gets the session id on the own page and the parsed
                // route id otherwise.
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", pageType == PAGE_TYPE_SELF
                        ? UserSession.getInstance().getUser().userId : Integer.valueOf(userId));
                lifecycleHelper.navigateWithData(ContractDetailActivity.class, bundle);
                break;
            // The head opens a full-size viewer from the URL, or from the default oval picture
            // when the URL is empty. The other-user case does nothing until the detail has loaded.
            case R.id.iv_pic:
                switch (pageType) {
                    case PAGE_TYPE_SELF:
                        String picUrl = UserSession.getInstance().getUser().headPic;
                        if (TextUtils.isEmpty(picUrl)) {
                            BigImageActivity.startWithResource(this,
                                    ivPic, R.mipmap.ic_pic_default_oval);
                        } else {
                            BigImageActivity.startWithUrl(this, ivPic, picUrl);
                        }
                        break;
                    case PAGE_TYPE_OTHER:
                        if (userDetail == null) {
                            return;
                        }
                        String url = userDetail.headPic;
                        if (TextUtils.isEmpty(url)) {
                            BigImageActivity.startWithResource(this, ivPic, R.mipmap.ic_pic_default_oval);
                        } else {
                            BigImageActivity.startWithUrl(this, ivPic, url);
                        }
                        break;
                }
                break;
            case R.id.iv_praise:
                // 只有自己才有点赞列表
                switch (pageType) {
                    case PAGE_TYPE_SELF:
                        lifecycleHelper.navigate(UserPraiseListActivity.class);
                        break;
                    case PAGE_TYPE_OTHER:
                        // The animation plays before the request so feedback is immediate, and a
                        // failed request does not undo it. showFollowEmpty raises the count.
                        playPraiseAnimation();
                        followPresenter.requestFollow(Integer.valueOf(userId));
                        break;
                }
                break;
            case R.id.ll_wealth:
                // The tip popup is shown over the left edge of the wealth block, lifted by 10 dp.
                wealthPopup.showAt(llWealth, 0, -ScreenUtils.dpToPx(10));
                break;
            case R.id.ll_charm:
                // The charm tip is shifted to near the block's right edge. Example: with a width
                // of 300 px at density 3, the x offset is 300 − 54 = 246 px.
                charmPopup.showAt(llCharm, llCharm.getWidth() - ScreenUtils.dpToPx(18), -ScreenUtils.dpToPx(10));
                break;
        }
    }

    /**
     * Refreshes the friend panel only when the event concerns the user whose detail is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendUpdateEvent event) {
        if (userDetail == null || userDetail.userId != event.userId) {
            return;
        }
        refreshFriendInfo();
    }

    /**
     * Applies the friend state carried by the event to the loaded user, then rebuilds the relation
     * button and the friend panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemCommandParser event) {
        if (userDetail == null || event.userId != userDetail.userId) {
            return;
        }
        userDetail.friendState = event.friendState;
        updateFriendState();
        refreshFriendInfo();
    }

    /**
     * 他人主页右上角的更多菜单
     */
    private void showMoreMenu() {
        // The menu depends on userDetail, so it is skipped until the detail has loaded.
        if (userDetail == null) {
            return;
        }
        List<ListDialog.Item> list = new ArrayList<>();
        // The ban item appears only when AppUtils.isUserTypeMatch accepts the viewed user's
        // userType. The reset items appear only when the signed-in user's userType is 1.
        boolean banSpeech = AppUtils.isUserTypeMatch(userDetail.userType);
        ListDialog.Item item = new ListDialog.Item(AppUtils.getString2(R.string.text_report), 111);
        list.add(item);
        if (banSpeech) {
            item = new ListDialog.Item(AppUtils.getString2(R.string.ban), 11, R.color.c_e03520);
            list.add(item);
        }
        if (UserSession.getInstance().getUser().userType == 1) {
            item = new ListDialog.Item("重置用户头像", 333, R.color.c_e03520);
            list.add(item);
            item = new ListDialog.Item("重置自定义背景", 444, R.color.c_e03520);
            list.add(item);
        }
        // Label and action both follow userDetail.black. showSignature and showTags update it, so
        // the next menu offers the opposite action.
        if (userDetail.black) {
            item = new ListDialog.Item(getString(R.string.remove_black), 222);
            list.add(item);
        } else {
            item = new ListDialog.Item(getString(R.string.add_black), 222, R.color.c_e03520);
            list.add(item);
        }
        new ListDialog(this, AppUtils.getString2(R.string.cancel)
                , list, new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(ListDialog.Item item, int position) {
                // Item ids: 222 toggles the blacklist, 333 resets the head picture, 444 resets the
                // background, 111 opens the report screen, 11 opens ban-time selection.
                switch ((int) item.id) {
                    case 222:
                        // 黑名单管理
                        if (userDetail.black) {
                            // 移除黑名单
                            LoadingDialog.getInstance(UserDetailActivity.this).show();
                            // Removal sends a one-element list with this user's id. Its success
                            // arrives in showTags, which clears userDetail.black.
                            List<String> list = new ArrayList<>();
                            list.add(userId);
                            tagPresenter.submitTags(list);
                        } else {
                            // 加入黑名单
                            ConfirmDialog dialog = new ConfirmDialog(UserDetailActivity.this);
                            // Adding to the blacklist first asks for confirmation in a dialog.
                            dialog.setConfirmText(getString(R.string.add_black_confirm));
                            dialog.setConfirmListener((ConfirmDialog.ConfirmListener) dialog1 -> {
                                // 确认加入黑名单
                                LoadingDialog.getInstance(UserDetailActivity.this).show();
                                // After confirmation, adding goes through signaturePresenter, and
                                // success comes back in showSignature.
                                signaturePresenter.submitSignature(userId);
                            });
                            dialog.show();
                        }
                        break;
                    case 333:
                        // 重置用户头像
                        LoadingDialog.getInstance(UserDetailActivity.this).show();
                        // Sends the user's id and current head picture URL so that picture can be
                        // reset. The loading dialog shown just before is dismissed by the
                        // presenter's reply.
                        exchangePresenter.submitGiftByName(userDetail.userId, userDetail.headPic);
                        break;
                    case 444:
                        // 重置自定义背景
                        LoadingDialog.getInstance(UserDetailActivity.this).show();
                        // Background reset sends the current background URL with an empty message.
                        exchangePresenter.submitGiftWithMessage(userDetail.userId, userDetail.background, "");
                        break;
                    case 111:
                        // 举报用户
                        Bundle bundle = new Bundle();
                        // The report screen gets the id as a string with DATA_TYPE 1.
                        bundle.putString("DATA_ID", String.valueOf(userDetail.userId));
                        bundle.putInt("DATA_TYPE", 1);
                        lifecycleHelper.navigateWithData(ReportActivity.class, bundle);
                        break;
                    // The chosen ban duration goes to the presenter as a long. Cancelling the time
                    // dialog sends nothing.
                    case 11:
                        // 封禁
                        AppUtils.showBanTimeDialog(UserDetailActivity.this, new AppUtils.BanTimeCallback() {
                            @Override
                            public void onSelected(long time) {
                                LoadingDialog.getInstance(UserDetailActivity.this).show();
                                exchangePresenter.submitGiftTo(userDetail.userId, time);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * currentRoomInfo is the profile owner's own room, videoRoomInfo the room they are in now, and
     * isShow decides whether the own-room card may appear. Example: own room 100 shown while in
     * room 100 gives one card; the same own room while in room 200 gives two cards.
     */
    private void bindRoomInfo(final RoomInfo currentRoomInfo, final RoomInfo videoRoomInfo, boolean isShow) {
        // Without an own room only the current-room card can be shown, and only if there is a
        // current room.
        if (currentRoomInfo == null) {
            rlSelfRoom.setVisibility(View.GONE);
            if (videoRoomInfo == null) {
                rlLantaRenInfo.setVisibility(View.GONE);
            } else {
                rlLantaRenInfo.setVisibility(View.VISIBLE);
                ImageLoader2.loadUrl(ivRoomPic, AppConfig.resolveImageUrl(videoRoomInfo.getRoomPic()));
                // Only the first tag id is resolved, against the room type through
                // StaticResourceManager. If no name is found, the label is hidden.
                if (videoRoomInfo.getTagIds() == null || videoRoomInfo.getTagIds().size() == 0) {
                    IvRoomType.setVisibility(View.GONE);
                } else {
                    Integer tagId = videoRoomInfo.getTagIds().get(0);
                    RoomTypeTagItemBean.TagInfoBeansBean tagInfoBean = StaticResourceManager.getInstance().getTagInfoBean(videoRoomInfo.getRoomType(), String.valueOf(tagId));
                    if (tagInfoBean == null) {
                        IvRoomType.setVisibility(View.GONE);
                    } else {
                        IvRoomType.setVisibility(View.VISIBLE);
                        IvRoomType.setText(tagInfoBean.getName());
                    }
                }
                // The frame views are set before the counters. bindDoor stops any running frame
                // animation first.
                bindDoor(doorStatic, doorDynamic, ivDefaultRoomBg, videoRoomInfo.getDoorId());
                // A zero count uses INVISIBLE rather than GONE, so the row keeps its space.
                if (videoRoomInfo.getOnlineNum() > 0) {
                    llOnlineNum.setVisibility(View.VISIBLE);
                    tvOnlineNum.setText("" + videoRoomInfo.getOnlineNum());
                } else {
                    llOnlineNum.setVisibility(View.INVISIBLE);
                }

                // The state icon marks 10 or more people as hot and exactly 1 with the other icon;
                // 0 and 2 to 9 hide it. Example: 12 shows hot, 1 shows the second icon, 5 shows
                // nothing.
                if (videoRoomInfo.getOnlineNum() >= 10) {
                    tvRoomState.setVisibility(View.VISIBLE);
                    tvRoomState.setImageResource(R.mipmap.ic_home_room_hot);
                } else if (videoRoomInfo.getOnlineNum() == 1) {
                    tvRoomState.setVisibility(View.VISIBLE);
                    tvRoomState.setImageResource(R.mipmap.ic_home_room_less);
                } else {
                    tvRoomState.setVisibility(View.INVISIBLE);
                }
                // The host-sex label stays visible only for room type 2 with an owner sex of 1 or
                // 2. For other types the text is still set, but the view is already GONE.
                if (videoRoomInfo.getOwner() != null) {
                    tvRoomSex.setVisibility(View.VISIBLE);
                    if (videoRoomInfo.getRoomType() != 2) {
                        tvRoomSex.setVisibility(View.GONE);
                    }
                    if (videoRoomInfo.getOwner().getSex() == 1) {  // 房主性别：1男 2女，其余不显示
                        tvRoomSex.setText("房主男");
                    } else if (videoRoomInfo.getOwner().getSex() == 2) {
                        tvRoomSex.setText("房主女");
                    } else {
                        tvRoomSex.setVisibility(View.GONE);
                    }
                } else {
                    tvRoomSex.setVisibility(View.GONE);
                }
                tvRoomName.setText(videoRoomInfo.getRoomName());
                if (videoRoomInfo.getPasswordState() == 1) {  // 1有密码
                    ivRoomLock.setVisibility(View.VISIBLE);
                } else {
                    ivRoomLock.setVisibility(View.GONE);
                }
                // Tapping the card enters the room with an empty password and records an analytics
                // event.
                ViewClickUtils.setThrottledClick(rlLantaRenInfo, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        enterRoom(videoRoomInfo.getRoomId(), videoRoomInfo.getRoomType(), "");
                        AnalyticsTracker.getInstance().trackEvent("user_detail_room");
                    }
                });
            }
        } else {
            // Own-room card, bound with the same rules as the current-room card.
            if (isShow) {
                rlSelfRoom.setVisibility(View.VISIBLE);
                ImageLoader2.loadUrl(ivSelfRoomPic, AppConfig.resolveImageUrl(currentRoomInfo.getRoomPic()));
                tvSelfRoomName.setText(currentRoomInfo.getRoomName());
                if (currentRoomInfo.getOwner() != null) {
                    tvSelfRoomSex.setVisibility(View.VISIBLE);
                    if (currentRoomInfo.getRoomType() != 2) {
                        tvSelfRoomSex.setVisibility(View.GONE);
                    }
                    if (currentRoomInfo.getOwner().getSex() == 1) {  // 房主性别：1男 2女，其余不显示
                        tvSelfRoomSex.setText("房主男");
                    } else if (currentRoomInfo.getOwner().getSex() == 2) {
                        tvSelfRoomSex.setText("房主女");
                    } else {
                        tvSelfRoomSex.setVisibility(View.GONE);
                    }
                } else {
                    tvSelfRoomSex.setVisibility(View.GONE);
                }
                if (currentRoomInfo.getTagIds() == null || currentRoomInfo.getTagIds().size() == 0) {
                    ivSelfRoomType.setVisibility(View.GONE);
                } else {
                    Integer tagId = currentRoomInfo.getTagIds().get(0);
                    RoomTypeTagItemBean.TagInfoBeansBean tagInfoBean = StaticResourceManager.getInstance().getTagInfoBean(currentRoomInfo.getRoomType(), String.valueOf(tagId));
                    if (tagInfoBean == null) {
                        ivSelfRoomType.setVisibility(View.GONE);
                    } else {
                        ivSelfRoomType.setVisibility(View.VISIBLE);
                        ivSelfRoomType.setText(tagInfoBean.getName());
                    }
                }
                // The own card's frame views are separate from the current card's, so both cards
                // can show frames at the same time.
                bindDoor(doorSelfStatic, doorSelfDynamic, ivSelfDefaultRoomBg, currentRoomInfo.getDoorId());
                if (currentRoomInfo.getOnlineNum() > 0) {
                    tvSelfOnlineNum.setText("" + currentRoomInfo.getOnlineNum());
                } else {
                    llSelfOnlineNum.setVisibility(View.INVISIBLE);
                }
                // The state icon is computed from the own room's count, then hidden again below;
                // it only reappears when the owner is inside their own room.
                if (currentRoomInfo.getOnlineNum() >= 10) {
                    tvSelfRoomState.setVisibility(View.VISIBLE);
                    tvSelfRoomState.setImageResource(R.mipmap.ic_home_room_hot);
                } else if (currentRoomInfo.getOnlineNum() == 1) {
                    tvSelfRoomState.setVisibility(View.VISIBLE);
                    tvSelfRoomState.setImageResource(R.mipmap.ic_home_room_less);
                } else {
                    tvSelfRoomState.setVisibility(View.INVISIBLE);
                }

                if (currentRoomInfo.getPasswordState() == 1) {  // 1有密码
                    ivSelfRoomLock.setVisibility(View.VISIBLE);
                } else {
                    ivSelfRoomLock.setVisibility(View.GONE);
                }
                tvSelfRoomState.setVisibility(View.INVISIBLE);
                ViewClickUtils.setThrottledClick(rlSelfRoom, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        enterRoom(currentRoomInfo.getRoomId(), currentRoomInfo.getRoomType(), "");
                        AnalyticsTracker.getInstance().trackEvent("user_detail_room");
                    }
                });
            } else {
                rlSelfRoom.setVisibility(View.GONE);
            }
            // With an own room present, the current-room card is decided by whether the two rooms
            // are the same one.
            if (videoRoomInfo == null) {
                rlLantaRenInfo.setVisibility(View.GONE);
            } else {
                // When the owner is in their own displayed room, the duplicate current card is
                // hidden and the own card's state icon is made visible instead.
                if (currentRoomInfo.getRoomId() == videoRoomInfo.getRoomId() && isShow) {
                    rlLantaRenInfo.setVisibility(View.GONE);
                    tvSelfRoomState.setVisibility(View.VISIBLE);
                } else {
                    rlLantaRenInfo.setVisibility(View.VISIBLE);
                    ImageLoader2.loadUrl(ivRoomPic, AppConfig.resolveImageUrl(videoRoomInfo.getRoomPic()));
                    if (videoRoomInfo.getTagIds() == null || videoRoomInfo.getTagIds().size() == 0) {
                        IvRoomType.setVisibility(View.GONE);
                    } else {
                        Integer tagId = (Integer) videoRoomInfo.getTagIds().get(0);
                        RoomTypeTagItemBean.TagInfoBeansBean tagInfoBean = StaticResourceManager.getInstance().getTagInfoBean(videoRoomInfo.getRoomType(), String.valueOf(tagId));
                        if (tagInfoBean == null) {
                            IvRoomType.setVisibility(View.GONE);
                        } else {
                            IvRoomType.setVisibility(View.VISIBLE);
                            IvRoomType.setText(tagInfoBean.getName());
                        }
                    }
                    bindDoor(doorStatic, doorDynamic, ivDefaultRoomBg, videoRoomInfo.getDoorId());
                    if (videoRoomInfo.getOnlineNum() > 0) {
                        tvOnlineNum.setText("" + videoRoomInfo.getOnlineNum());
                    } else {
                        llOnlineNum.setVisibility(View.INVISIBLE);
                    }
                    if (videoRoomInfo.getOnlineNum() >= 10) {
                        tvRoomState.setVisibility(View.VISIBLE);
                        tvRoomState.setImageResource(R.mipmap.ic_home_room_hot);
                    } else if (videoRoomInfo.getOnlineNum() == 1) {
                        tvRoomState.setVisibility(View.VISIBLE);
                        tvRoomState.setImageResource(R.mipmap.ic_home_room_less);
                    } else {
                        tvRoomState.setVisibility(View.INVISIBLE);
                    }

                    if (videoRoomInfo.getOwner() != null) {
                        tvRoomSex.setVisibility(View.VISIBLE);
                        if (videoRoomInfo.getRoomType() != 2) {
                            tvRoomSex.setVisibility(View.GONE);
                        }
                        if (videoRoomInfo.getOwner().getSex() == 1) {  // 房主性别：1男 2女，其余不显示
                            tvRoomSex.setText("房主男");
                        } else if (videoRoomInfo.getOwner().getSex() == 2) {
                            tvRoomSex.setText("房主女");
                        } else {
                            tvRoomSex.setVisibility(View.GONE);
                        }
                    } else {
                        tvRoomSex.setVisibility(View.GONE);
                    }
                    tvRoomName.setText(videoRoomInfo.getRoomName());

                    if (videoRoomInfo.getPasswordState() == 1) {  // 1有密码
                        ivRoomLock.setVisibility(View.VISIBLE);
                    } else {
                        ivRoomLock.setVisibility(View.GONE);
                    }
                    ViewClickUtils.setThrottledClick(rlLantaRenInfo, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {
                            enterRoom(videoRoomInfo.getRoomId(), videoRoomInfo.getRoomType(), "");
                            AnalyticsTracker.getInstance().trackEvent("user_detail_room");
                        }
                    });
                }
            }
        }
    }

    /**
     * Most of the contract callbacks below close the loading dialog, and the error variants show
     * the error through AppUtils.showRequestError.
     */
    @Override
    public void showContractStatus(int errorId) {
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void onSignatureLimit(int errorId) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorId);
    }

    /**
     * A relation request succeeded: the state becomes applied (1) and deleteUserId is cleared, so
     * updateFriendState takes the switch path and disables the button.
     */
    @Override
    public void showNoticeEmpty() {
        LoadingDialog.getInstance(this).dismiss();
        userDetail.friendState = 1;
        userDetail.deleteUserId = 0;
        updateFriendState();
    }

    /**
     * Error 30012 gets its own toast about the application limit; every other code uses the
     * generic error display.
     */
    @Override
    public void showNoticeCount(int errorId) {
        LoadingDialog.getInstance(this).dismiss();
        if (errorId == 30012) {
            ToastHelper.showShortResource(R.string.text_apply_reach_limit);
        } else {
            AppUtils.showRequestError(errorId);
        }
    }

    @Override
    public void showGiftWallTotal(int errorId) {
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * Blacklist addition succeeded. Setting black to true makes the next more menu offer removal.
     */
    @Override
    public void showSignature(String userId) {
        LoadingDialog.getInstance(this).dismiss();
        userDetail.black = true;
        ToastHelper.showShortResource(R.string.add_black_success_tip);
    }

    @Override
    public void onAvatarUploaded() {
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * Detail loading failed: the refresh spinner and loading dialog are ended before the error is
     * shown.
     */
    @Override
    public void showContractError(int errorId) {
        refreshLayout.finishRefresh();
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorId);
    }

    @Override
    public void showGiftCount2(int errorId) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorId);
    }

    @Override
    public void showTagLimit(int errorId) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorId);
    }

    @Override
    public void onFetchUserInfoSuccess(User info) {
        // 绑定自己的信息
        LoadingDialog.getInstance(this).dismiss();
        // If the bound refresh layout is null, the method returns before the session is updated or
        // the page is rebound.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // The session must hold the new user before bindSelfInfo runs, because that method reads
        // only the session.
        UserSession.getInstance().setUser(info);
        bindSelfInfo();
    }

    /**
     * Blacklist removal succeeded. Clearing black makes the next more menu offer addition again.
     */
    @Override
    public void showTags(List<String> tagIds) {
        LoadingDialog.getInstance(this).dismiss();
        userDetail.black = false;
        ToastHelper.showShortResource(R.string.remove_black_success);
    }

    @Override
    public void showGiftSent() {
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.text_room_op_success);
    }

    /**
     * Background upload accepted. The toast says the new background takes effect after review, and
     * the page keeps showing the old image.
     */
    @Override
    public void showAvatarUrl(String url) {
        ToastHelper.showShort("自定义背景已经上传，审核通过后生效");
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * Error 130006 disables the praise button for the rest of this page's life and shows a
     * daily-limit toast; other codes use the generic error display.
     */
    @Override
    public void showFollowCount(int errorId) {
        if (errorId == 130006) {
            ivPraise.setEnabled(false);
            ToastHelper.showShort("今天对他的点赞次数用完了哦");
        } else {
            AppUtils.showRequestError(errorId);
        }

    }

    /**
     * A successful praise raises the shown count locally by one instead of reloading. Example: 12
     * becomes 13.
     */
    @Override
    public void showFollowEmpty() {
        if (userDetail != null) {
            userDetail.clickNum++;
            tvPraiseNum.setText(String.valueOf(userDetail.clickNum));
        }
    }

    @Override
    public void showGiftWallPage(int errorId) {
        AppUtils.showRequestError(errorId);
    }

    /**
     * After the edit screen returns RESULT_OK, the page rebinds from the session and reports
     * RESULT_OK to the screen that opened this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_INFO) {
            // 用户个人信息修改了之后更新显示
            bindSelfInfo();
            setResult(RESULT_OK);
        }
    }

    /**
     * Plays a 100 ms press effect that scales the praise icon to 0.9 and back on both axes. The
     * set is built once and restarted on each tap.
     */
    private void playPraiseAnimation() {
        if (praiseAnimator == null) {
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(ivPraise, "scaleY", 1.0F, 0.9F, 1.0F));
            animators.add(ObjectAnimator.ofFloat(ivPraise, "scaleX", 1.0F, 0.9F, 1.0F));
            praiseAnimator = new AnimatorSet();
            praiseAnimator.playTogether(animators);
            praiseAnimator.setDuration(100);
        }
        praiseAnimator.start();
        // The SVGA praise effect is only started when it is not already running, so fast taps do
        // not restart it from the beginning.
        if (!svgaPraise.isAnimating()) {
            svgaPraise.startAnimation();
        }
    }

    /**
     * Refreshes the gift cells matching the event's goods id in the tab named by goodsNoticeType.
     * It returns quietly if the wall, that tab's adapter or its list is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNoticeEvent event) {
        if (giftWallMap == null) {
            return;
        }
        GiftWallListHolder.GiftWallAdapter adapter = giftWallAdapters.get(event.goods.goodsNoticeType);
        if (adapter == null) {
            return;
        }
        List<GiftWallInfo> list = giftWallMap.get(event.goods.goodsNoticeType);
        if (list == null) {
            return;
        }
        // Each index whose goodsId matches is notified. The index lines up with the adapter
        // because GiftListAdapter binds the holder with this same map's list for that tab.
        for (int i = 0; i < list.size(); i++) {
            GiftWallInfo item = list.get(i);
            if (event.goods.goodsId == item.goodsId) {
                adapter.notifyItemChanged(i);
            }

        }
    }

    /**
     * Outer list of gift-wall tabs. Each row is a GiftWallListHolder that shows one tab's grid.
     */
    public class GiftListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * Rows bind map keys 2, 1, 0 in that order whatever keys exist. A missing key gives a null
         * list, which the grid's adapter shows as zero items.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // 高级礼物排在最前，依次为高级、中级、普通
            if (position == 0) {
                holder.bind(giftWallMap.get(2), 2);
            } else if (position == 1) {
                holder.bind(giftWallMap.get(1), 1);
            } else {
                holder.bind(giftWallMap.get(0), 0);
            }
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftWallListHolder(R.layout.item_user_detail_gift_list, parent);
        }

        /**
         * The row count equals the number of map entries. Example: keys 0 and 1 give two rows,
         * bound to keys 2 and 1.
         */
        @Override
        public int getItemCount() {
            return giftWallMap == null ? 0 : giftWallMap.size();
        }
    }

    /**
     * Stores the grouped gift wall for the adapters and the GoodsNoticeEvent handler. A null or
     * empty map shows the empty label instead of the list.
     */
    @Override
    public void showGiftWall(Map<Integer, List<GiftWallInfo>> giftWallMap) {
        LoadingDialog.getInstance(this).dismiss();
        this.giftWallMap = giftWallMap;
        if (this.giftWallMap == null || this.giftWallMap.size() == 0) {
            tvGiftPanelNull.setVisibility(View.VISIBLE);
            recyclerViewGiftPanel.setVisibility(View.GONE);
        } else {
            tvGiftPanelNull.setVisibility(View.GONE);
            recyclerViewGiftPanel.setVisibility(View.VISIBLE);
            // A fresh adapter is attached for each result, so every row holder binds again and
            // registers new grid adapters.
            giftListAdapter = new GiftListAdapter();
            recyclerViewGiftPanel.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewGiftPanel.setAdapter(giftListAdapter);
        }
    }


    /**
     * Detaches this activity from the notice service it was registered with in initPresenters. The
     * cast requires that service to be a WeakViewList.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (noticeListener != null) {
            ((WeakViewList) noticeListener).removeView(this);
        }
    }

    /**
     * Detail arrived: the refresh and loading dialog end before binding. bindUserDetail assumes a
     * non-null bean.
     */
    @Override
    public void showContractDetail(UserDetailBean userDetailBean) {
        refreshLayout.finishRefresh();
        LoadingDialog.getInstance(this).dismiss();
        bindUserDetail(userDetailBean);
    }

    /**
     * When fetching the level fails, the level already stored in the session is shown instead.
     */
    @Override
    public void onUserLevelFailed(int errorId) {
        refreshCharmWealth();
    }

    // 更新魅力和财富值
    private void refreshCharmWealth() {
        // Fills charm and wealth from the session's level, skipping values that are not positive.
        // The session must hold a level object here.
        if (UserSession.getInstance().getUserLevel().getCharmScore() > 0) {
            tvCharm.setText(NumberFormatUtil.format(UserSession.getInstance().getUserLevel().getCharmScore(), 0));
        }
        if (UserSession.getInstance().getUserLevel().getWealthScore() > 0) {
            tvWealth.setText(NumberFormatUtil.format(UserSession.getInstance().getUserLevel().getWealthScore(), 0));
        }
    }

    /**
     * Even when fetching fails, the page is bound from the user already in the session.
     * bindSelfInfo closes the page if there is none.
     */
    @Override
    public void onFetchUserInfoFailed(int code, Object params, TokenBean tokenResult, int errorCode) {
        LoadingDialog.getInstance(this).dismiss();
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        bindSelfInfo();
    }

    /**
     * A contract was deleted: it is removed from contracts by equality and the panel is refreshed.
     * Because the adapter shows at most three, deleting one of four still leaves three cards.
     */
    @Override
    public void showContract(UserContractInfoBean contract) {
        // 刷新CP列表
        contracts.remove(contract);
        contractAdapter.notifyDataSetChanged();
        if (contracts.size() == 0) {
            rvContractPanel.setVisibility(View.GONE);
            tvContractPanelNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the sent gift, stores the new balance in GoodsNumCache, refreshes the panel's balance
     * and closes the panel.
     */
    @Override
    public void onGiftSent(GiftInfo giftInfo, int giftNum, boolean isBlast, GoodsNumInfoBean goodsNumInfoBean) {
        gifShowView.enqueueGift(UserInfo.BuildSelf(), UserInfo.Build(userDetail), giftInfo, giftNum, 0, isBlast);
        GoodsNumCache.getInstance().setType100Num(goodsNumInfoBean.getGoodsNum());
        flGiftPanel.refreshBalance();
        flGiftPanel.hideGiftPanel();
        // For friend states 2 and 4 the gift is also written into the chat as a sent message, a
        // TextHolder event is posted for this user, and intimacy grows by price × count. Example:
        // price 10 × 3 adds 30.
        if (userDetail != null && (userDetail.friendState == 2
                        || userDetail.friendState == 4)) {
            CustomChatHistoryBean giftHistoryBean = CustomChatHistoryBean.createSelfGiftMessage(
                    giftInfo.getGoodsId(), giftNum, Message.SentStatus.SENT);
            ImManager.getInstance().insertOutgoingMessage3(userId, Message.SentStatus.SENT, giftHistoryBean.toGiftMessage(), null);
            EventBus.getDefault().post(new TextHolder(userId));
            FriendManager.getInstance().addIntegral(Integer.valueOf(userId),
                    giftInfo.getPrice() * giftNum);
        }
    }

    /**
     * Package send succeeded. The animation runs only if GiftInfoManager knows the goods id, and
     * isBlast is always passed as false here.
     */
    @Override
    public void onPackageGiftSent(PackageInfoBean packageInfoBean, int giftNum, boolean isBlast, GoodsNumInfoBean goodsNumInfoBean) {
        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(packageInfoBean.getGoodsId());
        if (giftInfo != null) {
            gifShowView.enqueueGift(UserInfo.BuildSelf(), UserInfo.Build(userDetail), giftInfo, giftNum, 0, false);
        }
        // The package count from the response is written to PackageManager2 before the panel's
        // package pages are redrawn.
        PackageManager2.getInstance().updatePackageCount(goodsNumInfoBean.getGoodsId(), goodsNumInfoBean.getGoodsNum());
        flGiftPanel.refreshPackagePages();
        flGiftPanel.hideGiftPanel();
        // The chat record and intimacy follow the same rule as shop gifts, but intimacy uses
        // goodsWorth × count.
        if (userDetail != null && (userDetail.friendState == 2
                || userDetail.friendState == 4)) {
            CustomChatHistoryBean giftHistoryBean = CustomChatHistoryBean.createSelfGiftMessage(
                    packageInfoBean.getGoodsId(), giftNum, Message.SentStatus.SENT);
            ImManager.getInstance().insertOutgoingMessage3(userId, Message.SentStatus.SENT, giftHistoryBean.toGiftMessage(), null);
            EventBus.getDefault().post(new TextHolder(userId));
            FriendManager.getInstance().addIntegral(Integer.valueOf(userId),
                    packageInfoBean.getGoodsWorth() * giftNum);
        }
    }

    /**
     * Stores the new level in the session first, since refreshCharmWealth reads it from there.
     */
    @Override
    public void onUserLevelSuccess(UserLevelBean userLevel) {
        UserSession.getInstance().setUserLevel(userLevel);
        refreshCharmWealth();
    }

    /**
     * Own page only: redraws the head with its headgear and rebinds the room cards from the
     * session and the current room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHeadChangeEvent changeEvent) {
        if (pageType != PAGE_TYPE_SELF) {
            return;
        }
        User info = UserSession.getInstance().getUser();
        if (info != null) {
            // 刷新用户头像
            ivPic.setPicWithHeadgearDefault(info.getHeadPic(), info.userState, info.headgearId, info.sex);
            RoomInfo currentRoomInfo = UserSession.getInstance().getRoomInfo();
            if (currentRoomInfo == null) { // 没有自己的房间
                bindRoomInfo(null, RoomController.getInstance().getCurrentRoom(), false);
            } else {
                bindRoomInfo(currentRoomInfo, RoomController.getInstance().getCurrentRoom(), currentRoomInfo.isShowInUser());
            }
        }
    }

    /**
     * Own page only: rebinds everything from the session user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoRefreshEvent event) {
        if (pageType != PAGE_TYPE_SELF) {
            return;
        }
        bindSelfInfo();
    }

    /**
     * Own page only: updates the nickname. The description is replaced only when the new one is
     * non-empty, so a cleared description keeps its old text here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNameChangeEvent userNameChangeEvent) {
        if (pageType != PAGE_TYPE_SELF) {
            return;
        }
        User info = UserSession.getInstance().getUser();
        if (info != null) {
            // 刷新用户昵称
            tvNickName.setText(info.nickName);
            if (!TextUtils.isEmpty(info.userDesc)) {
                tvUserDesc.setText(info.userDesc);
            }
        }
    }

    /**
     * Own page only: a non-empty URL is written into the session user and loaded. An empty URL
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserBackgroundChangeEvent changeEvent) {
        if (pageType != PAGE_TYPE_SELF) {
            return;
        }
        String backgroundUrl = changeEvent.backgroundUrl;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // 背景图
            UserSession.getInstance().getUser().background = backgroundUrl;
            ImageLoader2.loadWithPlaceholder(ivUserPicBg, AppConfig.resolveImageUrl(backgroundUrl),
                    R.mipmap.bg_user_default_backgroud);
        }
    }

    /**
     * Gift-send error handler. Code 60003 with num 1 reloads goods counts and offers a recharge;
     * with any other num it shows the package-limit toast. All other codes go to the generic error
     * display.
     */
    @Override
    public void onClick(int errorCode, int num) {
        switch (errorCode) {
            case 60003:
                if (num == 1) {
                    GoodsNumCache.getInstance().fetchGoodsNums();
                    AppUtils.showRechargeDialog(this);
                } else {
                    ToastHelper.showShortResource(R.string.text_package_limit);
                    return;
                }
                break;
            default:
                AppUtils.showRequestError(errorCode);
        }
    }

    /**
     * One gift-wall tab row: a title for the tab, a ranking link for the top tab, and a
     * four-column grid of that tab's gifts.
     */
    public class GiftWallListHolder extends BaseViewHolder<List<GiftWallInfo>> {
        public int tabType;
        @BindView(R.id.ll_ranking)
        public LinearLayout llRanking;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.recycler_view_item)
        public RecyclerView recyclerViewItem;

        public List<GiftWallInfo> giftItems;

        public GiftWallListHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(List<GiftWallInfo> data, int position) {
            // The tab's list and key are kept on the holder because its GiftWallAdapter and item
            // holders read them when binding cells.
            this.giftItems = data;
            this.tabType = position;
            switch (position) {
                case 0:
                    tvTitle.setText(AppUtils.getString2(R.string.default_gift));
                    break;
                case 1:
                    tvTitle.setText(AppUtils.getString2(R.string.notify_gift));
                    break;
                // Tab 2 shows the ranking link on the own page, where userDetail is null, and on
                // another user's page only when relation is false.
                case 2:
                    tvTitle.setText(AppUtils.getString2(R.string.high_notify_gift));
                    if (userDetail == null) {
                        llRanking.setVisibility(View.VISIBLE);
                    } else {
                        if (!userDetail.relation) {
                            llRanking.setVisibility(View.VISIBLE);
                        } else {
                            llRanking.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Each bind creates a new grid adapter and replaces the map entry for this tab, so
            // GoodsNoticeEvent updates reach the grid currently on screen.
            GiftWallAdapter displayAdapter = new GiftWallAdapter();
            recyclerViewItem.setLayoutManager(new GridLayoutManager(UserDetailActivity.this, 4));
            giftWallAdapters.put(tabType, displayAdapter);
            recyclerViewItem.setAdapter(displayAdapter);

            // The ranking screen opens for the page's userId under EXTRA_USER_ID.
            ViewClickUtils.setThrottledClick(llRanking, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    Bundle bundle = new Bundle();
                    bundle.putString(EXTRA_USER_ID, userId);
                    UserDetailActivity.this.lifecycleHelper.navigateWithData(ContributionRankingActivity.class, bundle);
                }
            });
        }


        /**
         * Grid adapter for one tab. It reads the enclosing holder's giftItems and passes tabType
         * to each cell.
         */
        public class GiftWallAdapter extends RecyclerView.Adapter<BaseViewHolder> {

            @Override
            @NonNull
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GiftWallItemHolder(R.layout.item_user_detail_gift, parent);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                holder.bind(giftItems.get(position), tabType);
            }

            @Override
            public int getItemCount() {
                return giftItems == null ? 0 : giftItems.size();
            }

        }

        /**
         * One gift cell in a tab grid. Its look depends on whether any have been received, on the
         * tab and on the goods lock level.
         */
        public class GiftWallItemHolder extends BaseViewHolder<GiftWallInfo> {

            @BindView(R.id.iv_gift_pic)
            public ImageView ivGiftPic;
            @BindView(R.id.iv_stroke)
            public ImageView ivStroke;
            @BindView(R.id.tv_gift_name)
            public TextView tvGiftName;
            @BindView(R.id.tv_gift_num)
            public TextView tvGiftNum;
            @BindView(R.id.iv_biography_level)
            public ImageView ivBiographyLevel;
            @BindView(R.id.svga_biography_upgrade)
            public SVGAImageView svgaBiographyUpgrade;

            public GiftWallItemHolder(int layoutId, ViewGroup parent) {
                super(layoutId, parent);
            }

            @Override
            public void bind(GiftWallInfo item, int position) {
                tvGiftName.setText(TextUtils.isEmpty(item.goodsName) ? "" : item.goodsName);
                // A count of 0 means nothing received: gray name, no count, frame or level icon.
                // The picture is fetched through Glide and handed to ImageLoader2.loadBitmap, or
                // the default shown if it is not a bitmap.
                if (item.getNum == 0) {
                    ivBiographyLevel.setVisibility(View.INVISIBLE);
                    ivStroke.setVisibility(View.INVISIBLE);
                    tvGiftName.setTextColor(AppUtils.getColor2(R.color.c_666666));
                    tvGiftNum.setVisibility(View.INVISIBLE);
                    GlideAccess.with(UserDetailActivity.this).load(AppConfig.resolveImageUrl(item.goodsPic)).
                            into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    if (resource != null && resource instanceof BitmapDrawable) {
                                        ImageLoader2.loadBitmap(((BitmapDrawable) resource).getBitmap(), ivGiftPic);
                                    } else {
                                        ivGiftPic.setImageResource(R.mipmap.ic_default_main);
                                    }
                                }
                            });
                } else {
                    ivStroke.setVisibility(View.VISIBLE);
                    // Received gifts get a count background and frame chosen by tab: 0, 1 or 2.
                    switch (position) {
                        case 0:
                            tvGiftNum.setBackgroundResource(R.drawable.bg_660070dd_bottom_r8);
                            ivStroke.setBackgroundResource(R.mipmap.bg_user_detail_gift_default);
                            break;
                        case 1:
                            tvGiftNum.setBackgroundResource(R.drawable.bg_66a335ef_bottom_r8);
                            ivStroke.setBackgroundResource(R.mipmap.bg_user_detail_gift_mid);
                            break;
                        case 2:
                            tvGiftNum.setBackgroundResource(R.drawable.bg_66ffcc45_bottom_r8);
                            ivStroke.setBackgroundResource(R.mipmap.bg_user_detail_gift_high);
                            break;
                    }
                    // The upgrade effect is only checked on the own page and when goodsLockLevel
                    // is not 3; otherwise only the static level icon is set.
                    if (item.goodsLockLevel != 3 && pageType != PAGE_TYPE_OTHER) {
                        if (item.biographyList != null) {
                            try {
                                // biographyList is indexed by the current lock level to find the
                                // next threshold. Example: level 1 with lockNum 50 at index 1 and
                                // 60 received plays the upgrade animation.
                                GiftBiographyItem biographyItem = item.biographyList.get(item.goodsLockLevel);
                                if (item.getNum >= biographyItem.lockNum) {
                                    svgaBiographyUpgrade.setVisibility(View.VISIBLE);
                                    svgaBiographyUpgrade.startAnimation();
                                } else {
                                    svgaBiographyUpgrade.stopAnimation();
                                    svgaBiographyUpgrade.setVisibility(View.INVISIBLE);
                                    // Below the threshold the animation stops, and the level icon
                                    // shows level 1, 2 or 3 (hidden for 0).
                                    switch (item.goodsLockLevel) {
                                        case 0:
                                            ivBiographyLevel.setVisibility(View.INVISIBLE);
                                            break;
                                        case 1:
                                            ivBiographyLevel.setVisibility(View.VISIBLE);
                                            ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_1);
                                            break;
                                        case 2:
                                            ivBiographyLevel.setVisibility(View.VISIBLE);
                                            ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_2);
                                            break;
                                        case 3:
                                            ivBiographyLevel.setVisibility(View.VISIBLE);
                                            ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_3);
                                            break;
                                    }
                                }
                            } catch (IndexOutOfBoundsException e) {
                                // If the list has no entry at that level, the cell falls back to
                                // the plain level icon.
                                svgaBiographyUpgrade.stopAnimation();
                                svgaBiographyUpgrade.setVisibility(View.INVISIBLE);
                                switch (item.goodsLockLevel) {
                                    case 0:
                                        ivBiographyLevel.setVisibility(View.INVISIBLE);
                                        break;
                                    case 1:
                                        ivBiographyLevel.setVisibility(View.VISIBLE);
                                        ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_1);
                                        break;
                                    case 2:
                                        ivBiographyLevel.setVisibility(View.VISIBLE);
                                        ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_2);
                                        break;
                                    case 3:
                                        ivBiographyLevel.setVisibility(View.VISIBLE);
                                        ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_3);
                                        break;
                                }
                            }
                        } else {
                            svgaBiographyUpgrade.stopAnimation();
                            svgaBiographyUpgrade.setVisibility(View.INVISIBLE);
                            switch (item.goodsLockLevel) {
                                case 0:
                                    ivBiographyLevel.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    ivBiographyLevel.setVisibility(View.VISIBLE);
                                    ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_1);
                                    break;
                                case 2:
                                    ivBiographyLevel.setVisibility(View.VISIBLE);
                                    ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_2);
                                    break;
                                case 3:
                                    ivBiographyLevel.setVisibility(View.VISIBLE);
                                    ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_3);
                                    break;
                            }
                        }
                    } else {
                        svgaBiographyUpgrade.stopAnimation();
                        svgaBiographyUpgrade.setVisibility(View.INVISIBLE);
                        switch (item.goodsLockLevel) {
                            case 0:
                                ivBiographyLevel.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                ivBiographyLevel.setVisibility(View.VISIBLE);
                                ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_1);
                                break;
                            case 2:
                                ivBiographyLevel.setVisibility(View.VISIBLE);
                                ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_2);
                                break;
                            case 3:
                                ivBiographyLevel.setVisibility(View.VISIBLE);
                                ivBiographyLevel.setImageResource(R.mipmap.ic_biography_level_3);
                                break;
                        }
                    }
                    tvGiftName.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                    tvGiftNum.setVisibility(View.VISIBLE);
                    // The count is shown with an "x" prefix. Example: 7 received shows "x7".
                    tvGiftNum.setText("x" + item.getNum);
                    ImageLoader2.loadWithPlaceholder(ivGiftPic, AppConfig.resolveImageUrl(item.goodsPic),
                            R.mipmap.ic_gift);
                }
                // Tapping a cell opens GiftDetailDialog with the item, its tab and the page's
                // userId.
                ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        GiftDetailDialog dialog = new GiftDetailDialog(UserDetailActivity.this);
                        dialog.bindGift(item, position, userId);
                        dialog.show();
                    }
                });
            }
        }
    }

    /**
     * Adapter over picList. Its count is 0 when the list is null.
     */
    public class PicListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicListItemHolder(R.layout.item_user_detail_pic_list, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(picList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return picList == null ? 0 : picList.size();
        }
    }

    public class PicListItemHolder extends BaseViewHolder<User.PicListData> {

        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;

        public PicListItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(User.PicListData item, int position) {
            // Loads one picture. A tap opens the viewer over the whole filtered list, starting at
            // this cell's position.
            ImageLoader2.loadWithContext(UserDetailActivity.this, ivPic, AppConfig.resolveImageUrl(item.picUrl));
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // The URL list is built at tap time, so it matches the current picList.
                    ArrayList<String> list = new ArrayList<>();
                    for (User.PicListData d : picList) {
                        list.add(d.picUrl);
                    }
                    BigImageActivity.startWithUrlList(UserDetailActivity.this, ivPic, list, position);
                }
            });
            // Long-press reset of a picture is only offered on another user's page when the
            // signed-in user's userType is 1.
            if (pageType == PAGE_TYPE_OTHER && UserSession.getInstance().getUser().userType == 1) {
                ivPic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ConfirmDialog dialog = new ConfirmDialog(UserDetailActivity.this);
                        dialog.setConfirmText(AppUtils.getString2(R.string.reset_pic_confirm));
                        dialog.setConfirmListener((ConfirmDialog.ConfirmListener) confirmedDialog -> {
                            LoadingDialog.getInstance(UserDetailActivity.this).show();
                            // After confirmation the owner's id and this picture's URL are sent to
                            // reset that picture.
                            exchangePresenter.requestGiftStatus(userDetail.userId, item.picUrl);
                        });
                        dialog.show();
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Shows a room card's door frame: the static image view, the SVGA view, or the plain default
     * background.
     */
    private void bindDoor(ImageView staticDoor, SVGAImageView dynamicDoor, ImageView clearDoor, int doorId) {
        // Any running frame animation is stopped and cleared first, because the same views are
        // rebound on each refresh.
        dynamicDoor.stopAnimation(true);
        // Door id 0, or an id unknown to StaticResourceManager, shows the default background with
        // both frame views hidden.
        if (doorId == 0) {
            staticDoor.setVisibility(View.GONE);
            dynamicDoor.setVisibility(View.GONE);
            clearDoor.setVisibility(View.VISIBLE);
        } else {
            GoodsItemBean goodsItem = StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(doorId));
            if (goodsItem == null) {
                staticDoor.setVisibility(View.GONE);
                dynamicDoor.setVisibility(View.GONE);
                clearDoor.setVisibility(View.VISIBLE);
            } else {
                // 有门框
                clearDoor.setVisibility(View.GONE);
                // A frame without an animation resource is static. URLs ending in ".gif" go
                // through loadObject; others load with the default door placeholder.
                if (TextUtils.isEmpty(goodsItem.goodsResourceAnimation)) {
                    staticDoor.setVisibility(View.VISIBLE);
                    dynamicDoor.setVisibility(View.GONE);
                    if (goodsItem.goodsResource.endsWith(".gif")) {
                        ImageLoader2.loadObject(staticDoor, AppConfig.resolveImageUrl(goodsItem.goodsResource));
                    } else {
                        ImageLoader2.loadWithPlaceholder(staticDoor, AppConfig.resolveImageUrl(goodsItem.goodsResource),
                                R.mipmap.ic_door_default);
                    }
                } else {
                    // Animated frames play through SvgaUtils by door id.
                    staticDoor.setVisibility(View.GONE);
                    dynamicDoor.setVisibility(View.VISIBLE);
                    SvgaUtils.playGoodsAnim(dynamicDoor, String.valueOf(doorId));
                }
            }
        }
    }

    /**
     * Entering another user's room passes tag 1 and the nickname shown on the page. The own page,
     * or a page with no detail yet, uses the basic entry.
     */
    private void enterRoom(int roomId, int roomType, String password) {
        if (userDetail != null && userDetail.userId != UserInfo.BuildSelf().getUserId()) {
            RoomRouter.enterRoomWithTag(this, roomId, roomType, password, 1, tvNickName.getText().toString());
        } else {
            RoomRouter.enterRoomBasic(this, roomId, roomType, password);
        }
    }

    /**
     * Back first closes an open gift panel; only a second press leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (flGiftPanel.getVisibility() == View.VISIBLE) {
            flGiftPanel.hideGiftPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Contract cards read contracts directly, so the list must be assigned before
     * notifyDataSetChanged.
     */
    public class ContractAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContractWallItemHolder(R.layout.item_user_detail_contract_list, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(contracts.get(position), position);
        }

        /**
         * Example: 5 contracts show 3, 2 show 2, and null shows none.
         */
        @Override
        public int getItemCount() {
            // 最多显示三个
            return contracts == null ? 0 : contracts.size() > 3 ? 3 : contracts.size();
        }
    }

    /**
     * Adds an 8 dp gap to the left of every contract card except the first.
     */
    public class ContractSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = ScreenUtils.dpToPx(8);
            }
        }
    }

    /**
     * One contract card. Its colors come from the contract level, and its text shows the partner,
     * the contract name and its duration.
     */
    public class ContractWallItemHolder extends BaseViewHolder<UserContractInfoBean> {
        @BindView(R.id.id_ll_contract)
        public LinearLayout llContract;
        @BindView(R.id.id_iv_head)
        public ImageView ivHead;
        @BindView(R.id.id_tv_nick_name)
        public TextView tvNickName;
        @BindView(R.id.id_tv_name)
        public TextView tvName;
        @BindView(R.id.id_tv_start_time)
        public TextView tvStartTime;
        @BindView(R.id.id_tv_last_time)
        public TextView tvLastTime;

        // 七个等级的背景资源
        public int[] levelBackgrounds = new int[]{
                R.drawable.bg_gradient_82e3d7_67ddce_r8,
                R.drawable.bg_gradient_57d3e9_5dd4e9_r8,
                R.drawable.bg_gradient_4ac9ff_4fa5ff_r8,
                R.drawable.bg_gradient_9170ef_933aee_r8,
                R.drawable.bg_gradient_ff4fa9_b24fff_r8,
                R.drawable.bg_gradient_f45858_be1818_r8,
                R.drawable.bg_gradient_fad961_f76b1c_r8
        };
        // 七个等级的卡片背景资源，对应前面的背景
        public int[] levelCardBackgrounds = new int[]{
                R.drawable.bg_3368decf_r8,
                R.drawable.bg_3360d4e9_r8,
                R.drawable.bg_334ea8ff_r8,
                R.drawable.bg_33933aee_r8,
                R.drawable.bg_33b250ff_r8,
                R.drawable.bg_33df2020_r8,
                R.drawable.bg_33fedc14_r8
        };

        public ContractWallItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        /**
         * Binds one contract. Levels must start at 1, because level n uses index n − 1 in both
         * style arrays.
         */
        @Override
        public void bind(UserContractInfoBean item, int position) {
            // 七个等级会展示不同样式
            if (item.getContractLevel() <= 7) {
                // Example: level 3 uses the third background and the third card background; level
                // 9 falls back to the first pair.
                itemView.setBackgroundResource(levelBackgrounds[item.getContractLevel() - 1]);
                llContract.setBackgroundResource(levelCardBackgrounds[item.getContractLevel() - 1]);
            } else { // 大于7级时，显示第一级样式
                itemView.setBackgroundResource(levelBackgrounds[0]);
                llContract.setBackgroundResource(levelCardBackgrounds[0]);
            }
            // item.getUser() must be non-null here, since the head and nickname are read without a
            // check.
            ImageLoader2.loadWithContext(UserDetailActivity.this, ivHead, AppConfig.resolveImageUrl(item.getUser().getHeadPic()));
            if (item.getContractInfo() != null) {
                // The contract name gets its level appended, for example "Name(LV3)"; without
                // contract info the text is empty.
                tvName.setText(item.getContractInfo().getName() + "(LV" + item.getContractLevel() + ")");
            } else {
                tvName.setText("");
            }
            tvNickName.setText(item.getUser().getNickName());
            // The start date uses the yyyy.MM.dd pattern followed by "至今".
            tvStartTime.setText(DateUtils.format(item.getCreateTime(), "yyyy.MM.dd") + "至今");
            // Elapsed days are rounded up. Example: 36 hours since creation is 1.5 days, shown as
            // 2天; a contract made this moment shows 0天.
            int lastTime = (int) Math.ceil(((double) (System.currentTimeMillis() - item.getCreateTime()) / (24 * 60 * 60 * 1000)));
            tvLastTime.setText(lastTime + "天");
            // On the own page a long press asks, in a bottom dialog, whether to delete the
            // contract. On confirm, submitContract runs and showContract later removes the card.
            if (pageType == PAGE_TYPE_SELF) {
                // 长按删除CP
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new BottomConfirmDialog(UserDetailActivity.this)
                                .setConfirmText(R.string.text_contract_delete)
                                .setConfirmButtonText(R.string.delete)
                                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        contractListPresenter.submitContract(item);
                                    }
                                })
                                .show();
                        return false;
                    }
                });
            }
            // Tapping the partner's head opens that user's page, or the own page if it is the
            // signed-in user, and then closes this page.
            ViewClickUtils.setThrottledClick(ivHead, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    if (item.getUser() != null) {
                        if (item.getUser().getUserId() == UserSession.getInstance().getUser().userId) {
                            UserDetailActivity.this.lifecycleHelper.navigate(UserDetailActivity.class);
                        } else {
                            RoomRouter.openUserDetail(UserDetailActivity.this.lifecycleHelper, item.getUser().getUserId(), 11);
                        }
                        UserDetailActivity.this.finish();
                    }
                }
            });
        }
    }

    public class Simple_HoldView extends RecyclerAdapter.ViewHolder<String> {
        @BindView(R.id.iv_icon_baby)
        public ImageView ivIconBaby;
        @BindView(R.id.iv_icon_label)
        public TextView ivIconLabel;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_No)
        public TextView tvNo;

        public Simple_HoldView(int layoutId, ViewGroup parent) {
            super(R.layout.item_catch, parent);
        }

        @Override
        public void bind(String item, int position) {
            tvName.setText(item);
            tvNo.setText("编号46433456");
        }
    }

}

/*
 * Shows a bottom-sliding card with one room user's profile and a set of action buttons, and runs
 * the action picked there. A UserCardEvent from the EventBus drives it: onEvent stores the user,
 * works out who is looking (self, room owner, ordinary member), whether the user is on a mic and
 * whether that mic is closed, then sets which buttons are visible, fills the profile and shows the
 * card. Taps go through onClick to the presenters, to RoomController or to EventBus events.
 * Replies come back through the contract callbacks implemented below. initData must run before any
 * event or tap, since it creates the presenters and registers for events.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.contract.NoticeContract;
import app.dialog.LoadingDialog;
import app.mvp.WeakViewList;
import app.notify.ReportPresenter;
import app.page.BasePage;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.social.FriendApplyManager;
import app.social.FriendListManager;
import app.social.FriendManager;
import app.social.RoomController;
import app.social.RoomUserManager;
import app.util.AppUtils;
import app.util.ClickType;
import app.util.DateUtils;
import app.util.NumberFormatUtil;
import app.util.PermissionRequest;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.UserProfileGate;
import app.util.ViewClickUtils;
import app.lantaren.contract.AccuProfitContract;
import app.lantaren.contract.UserBanContract;
import app.lantaren.contract.UserDetailContract;
import app.lantaren.presenter.MicPresenter;
import presenter.MicControlPresenter;
import app.lantaren.presenter.UserBanPresenter;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.chat.view.CpNumView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.friend.view.ComplexPopupWindow;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.resp.AccuProfitRespBean;

import app.event.MicMenuRefreshEvent;
import app.event.MicUpEvent;
import app.event.RoomRefreshEvent;
import app.event.UserCardEvent;
import app.event.UserGiftEvent;
import app.event.UserMoreEvent;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.TextPopup;

/**
 * The card is the view for four presenter contracts, so it has to implement every callback even
 * where it ignores the result. Only the callbacks with a body affect the card: error paths show a
 * toast, showNoticeEmpty and showMessageBan change buttons, and showUserBlocked rebinds the
 * profile.
 */
public class RoomUserCardSlice extends BasePage<RoomActivity> implements
        OnViewClickListener<View>,
        UserDetailContract.UserDetailView,
        AccuProfitContract.AccuProfitView,
        UserBanContract.UserBanView,
        NoticeContract.NoticeView {

    @BindView(R.id.slice_room_user_card)
    public RelativeLayout sliceRoomUserCard;
    @BindView(R.id.id_iv_head)
    public UserPicView ivHead;
    @BindView(R.id.id_iv_gender)
    public SexImageView ivGender;
    @BindView(R.id.id_tv_name)
    public TextView tvName;
    @BindView(R.id.tv_age_constellation_city)
    public TextView tvAgeConstellationCity;
    @BindView(R.id.id_tv_id)
    public TextView tvId;
    @BindView(R.id.cp_view)
    public CpNumView cpView;
    @BindView(R.id.id_tv_wealth)
    public TextView tvWealth;
    @BindView(R.id.id_tv_charm)
    public TextView tvCharm;
    @BindView(R.id.ll_bt_container)
    public View llBtContainer;
    @BindView(R.id.id_iv_more)
    public ImageView ivMore;
    @BindView(R.id.id_tv_invite)
    public TextView tvInvite;
    @BindView(R.id.id_tv_gift)
    public TextView tvGift;
    @BindView(R.id.id_tv_message)
    public TextView tvMessage;
    @BindView(R.id.id_tv_cp)
    public TextView tvCp;
    @BindView(R.id.id_tv_recombine)
    public TextView tvRecombine;
    @BindView(R.id.id_ll_manager)
    public LinearLayout llManager;
    @BindView(R.id.id_tv_push_mic_down)
    public TextView tvPushDownMic;
    @BindView(R.id.id_tv_push_mic_up)
    public TextView tvPushMicUp;
    @BindView(R.id.id_tv_mic_off)
    public TextView tvMicOff;
    @BindView(R.id.id_tv_mic_on)
    public TextView tvMicOn;
    @BindView(R.id.id_tv_mic_lock)
    public TextView tvMicLock;
    @BindView(R.id.id_tv_forbidden_message)
    public TextView tvMessageOff;
    @BindView(R.id.id_tv_forbidden_message_cancel)
    public TextView tvMessageOn;
    @BindView(R.id.fl_wealth)
    public FrameLayout flWealth;
    @BindView(R.id.fl_charm)
    public FrameLayout flCharm;

    /**
     * Replaced on every UserCardEvent before the card is shown. bindUserInfo and every onClick
     * branch that acts on a user read it, so it must be set before the card can be tapped.
     */
    public UserInfo userInfo;
    public boolean isSelf;
    public boolean isRoomAdmin;
    /**
     * isOnMic, isSelf and isRoomAdmin are recomputed on each UserCardEvent. isMicClosed is updated
     * only when the user is on a mic, but every read of it is paired with isOnMic, so a value left
     * from an earlier user has no effect.
     */
    public boolean isOnMic;
    public boolean isMicClosed;
    /**
     * The four presenter fields are assigned in initData: one is built directly, two come from the
     * activity's injector, and cpPresenter comes from an application service. They are used only
     * through the contract methods called in this class.
     */
    public UserDetailContract.UserDetailCallback micInvitePresenter;
    public AccuProfitContract.AccuProfitCallback micControlPresenter;
    public UserBanContract.UserBanCallback messagePresenter;
    public NoticeContract.NoticeListener cpPresenter;
    /**
     * Built once in initData and reused for every tap on the wealth or charm box.
     */
    public TextPopup wealthTipPopup;
    public TextPopup charmTipPopup;

    @Override
    public void showTotal(int total) {
    }

    @Override
    public void showBanTotal(int total, int follows) {

    }

    @Override
    public void showEmpty3() {
    }

    @Override
    public void showBanRank(int rank) {
    }

    @Override
    public void showBanDetail() {
    }

    /**
     * Rebinds only when the reply is for the user currently on the card, so a late reply for a
     * previously shown user cannot overwrite the profile.
     */
    @Override
    public void showUserBlocked(UserInfo userInfo) {
        if (userInfo.getUserId() == this.userInfo.getUserId()) {
            this.userInfo = userInfo;
            bindUserInfo();
        }
    }

    /**
     * Closes the loading dialog opened by the CP or recombine taps, then passes the count to the
     * shared request-error display.
     */
    @Override
    public void showNoticeCount(int count) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        AppUtils.showRequestError(count);
    }

    /**
     * Reply to a successful CP or recombine request: the dialog closes and the CP button gets the
     * same disabled "already applied" state that onEvent gives it when a recent apply already
     * exists.
     */
    @Override
    public void showNoticeEmpty() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        tvCp.setEnabled(false);
        tvCp.setText(R.string.already_apply);
    }

    @Override
    public void showLocked() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void onDismiss() {
        ToastHelper.showShortResource(R.string.text_invite_success);
    }

    /**
     * Maps the result code to a toast: 40041 gives the already-invited text, 40015 gives the
     * user-not-in-room text, and any other value gives the generic room-operation error.
     */
    @Override
    public void showFollowState(int state) {
        if (state == 40041) {
            ToastHelper.showShortResource(R.string.text_already_invited);
        } else if (state == 40015) {
            ToastHelper.showShortResource(R.string.user_not_in_room);
        } else {
            ToastHelper.showShortResource(R.string.text_room_op_error);
        }
    }

    @Override
    public void showDetail() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    /**
     * Registers for events first so that UserCardEvent and RoomRefreshEvent can reach the card.
     * Every tappable view is routed through the throttled click helper into onClick.
     */
    @Override
    public void initData() {
        registerEventBus();
        cpView.setIconStyle(6);
        ViewClickUtils.setThrottledClick(ivMore, this);
        ViewClickUtils.setThrottledClick(sliceRoomUserCard, this);
        ViewClickUtils.setThrottledClick(ivHead, this);
        ViewClickUtils.setThrottledClick(tvGift, this);
        ViewClickUtils.setThrottledClick(flCharm, this);
        ViewClickUtils.setThrottledClick(flWealth, this);
        ViewClickUtils.setThrottledClick(tvInvite, this);
        ViewClickUtils.setThrottledClick(tvPushDownMic, this);
        ViewClickUtils.setThrottledClick(tvPushMicUp, this);
        ViewClickUtils.setThrottledClick(tvMicOff, this);
        ViewClickUtils.setThrottledClick(tvMicOn, this);
        ViewClickUtils.setThrottledClick(tvMicLock, this);
        ViewClickUtils.setThrottledClick(tvMessageOff, this);
        ViewClickUtils.setThrottledClick(tvMessageOn, this);
        ViewClickUtils.setThrottledClick(tvCp, this);
        ViewClickUtils.setThrottledClick(tvMessage, this);
        ViewClickUtils.setThrottledClick(tvRecombine, this);
        micControlPresenter = new MicControlPresenter(this);
        micInvitePresenter = getActivity().getOrCreateInjector(MicPresenter.class, this);
        messagePresenter = getActivity().getOrCreateInjector(UserBanPresenter.class, this);
        // Taken from the application service rather than the activity injector, so releaseView has
        // to detach this view from it explicitly.
        cpPresenter = ((App) getActivity().getApplication()).getService(ReportPresenter.class, this);
        wealthTipPopup = new TextPopup(getActivity());
        wealthTipPopup.setTextRes(R.string.text_wealth_tip);
        // Both tip popups share the same bottom open and close animations.
        wealthTipPopup.setAnimations(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_activity_bottom_open_enter),
                AnimationUtils.loadAnimation(getActivity(), R.anim.anim_activity_bottom_close_exit));
        charmTipPopup = new TextPopup(getActivity());
        charmTipPopup.setTextRes(R.string.text_charm_tip);
        charmTipPopup.setAnimations(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_activity_bottom_open_enter),
                AnimationUtils.loadAnimation(getActivity(), R.anim.anim_activity_bottom_close_exit));
    }

    /**
     * Detaching from cpPresenter relies on the service object also implementing WeakViewList;
     * without this step the service would keep a reference to a released card.
     */
    @Override
    public void releaseView() {
        super.releaseView();
        ((WeakViewList) cpPresenter).removeView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_user_card;
    }

    /**
     * Branches that return skip the shared tail at the bottom; branches that break fall through to
     * it, which hides the card and posts MicMenuRefreshEvent. For example, a tap on the card body
     * returns at once, so the card stays open, while a mic-off tap issues its request and then
     * closes the card.
     */
    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.slice_room_user_card:
                return;
            case R.id.id_iv_head:
                // When viewing your own card, the detail page opens with no bundle. For anyone
                // else, the target user id is passed as a string.
                if (isSelf) {
                    getActivity().lifecycleHelper.navigate(UserDetailActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DATA_PAGE_TYPE", 11536);
                    bundle.putString("DATA_USER_ID", String.valueOf(userInfo.getUserId()));
                    getActivity().lifecycleHelper.navigateWithData(UserDetailActivity.class, bundle);
                }
                AnalyticsTracker.getInstance().trackEvent("user_card_head");
                break;
            case R.id.id_iv_more:
                // These branches do their own hide and refresh post and then return, so the shared
                // tail does not post MicMenuRefreshEvent a second time; the user stays attached to
                // the event for the next handler.
                hide();
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                EventBus.getDefault().post(new UserMoreEvent(userInfo));
                return;
            case R.id.id_tv_gift:
                hide();
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                EventBus.getDefault().post(new UserGiftEvent(userInfo));
                AnalyticsTracker.getInstance().trackEvent("user_card_gift");
                return;
            case R.id.id_tv_push_mic_down:
                // The room owner always goes to the presenter. A non-owner viewing their own card
                // leaves the mic directly. Anyone else reaches the presenter only when canAddUser
                // allows it; if none of these cases applies, nothing is sent, but the card still
                // closes through the shared tail.
                if (isRoomAdmin) {
                    micInvitePresenter.onUserAction(
                            RoomController.getInstance().getRoomIdValue(),
                            RoomController.getInstance().getRoomType2(),
                            userInfo);
                } else if (isSelf) {
                    //自己请求下麦
                    RoomController.getInstance().leaveMic();
                } else if (RoomUserManager.getInstance().canAddUser(userInfo)) {
                    micInvitePresenter.onUserAction(
                            RoomController.getInstance().getRoomIdValue(),
                            RoomController.getInstance().getRoomType2(),
                            userInfo);
                }
                break;
            case R.id.id_tv_mic_off:
                // Mic off, mic on and mic lock each send the room id, the room type and the mic id
                // that RoomController finds for this user, each to a different presenter method.
                micControlPresenter.onProfitExchanged(RoomController.getInstance().getRoomIdValue(),
                        RoomController.getInstance().getRoomType2(),
                        RoomController.getInstance().getMicIdAt(userInfo.getUserId()));
                break;
            case R.id.id_tv_mic_on:
                micControlPresenter.onProfitTransferred(RoomController.getInstance().getRoomIdValue(),
                        RoomController.getInstance().getRoomType2(),
                        RoomController.getInstance().getMicIdAt(userInfo.getUserId()));
                break;
            case R.id.id_tv_mic_lock:
                micControlPresenter.onProfitReceived(RoomController.getInstance().getRoomIdValue(),
                        RoomController.getInstance().getRoomType2(),
                        RoomController.getInstance().getMicIdAt(userInfo.getUserId()));
                break;
            case R.id.id_tv_invite:
                // Unlike the push-down branch, the invite is sent with no role check, with a
                // trailing argument of 0.
                micInvitePresenter.onUserActionCount(RoomController.getInstance().getRoomIdValue(),
                        RoomController.getInstance().getRoomType2(),
                        userInfo, 0);
                break;
            case R.id.id_tv_message:
                ChatActivity.startChatActivity(getActivity(), String.valueOf(userInfo.getUserId()));
                break;
            case R.id.id_tv_forbidden_message:
                messagePresenter.banUserMessage(userInfo);
                break;
            case R.id.id_tv_forbidden_message_cancel:
                messagePresenter.unbanUserMessage(userInfo);
                break;
            case R.id.id_tv_push_mic_up:
                // Taking a mic needs microphone permission, so the mic request is sent only from
                // the permission success callback. Because the branch breaks, the card closes as
                // soon as the request is issued, not when the result arrives.
                PermissionRequest.PermissionBuilder.from(getActivity())
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .build()
                        .requestPermissions(new PermissionRequest.SimpleCallback() {
                            @Override
                            public void onSuccess() {
                                // A second quick grant is dropped after marking the click, so
                                // repeated taps send only one operateMic request.
                                if (ClickType.guard.isFastClick()) {
                                    ClickType.guard.markClicked();
                                    return;
                                }
                                RoomController.getInstance().operateMic(0, new RoomController.MicOperationCallback() {
                                    @Override
                                    public void onOperationSuccess(int micId) {
                                        // MicUpEvent is posted only when the reported mic id is
                                        // -1; any other id produces no event here.
                                        if (micId == -1) {
                                            EventBus.getDefault().post(new MicUpEvent(true));
                                        }
                                    }

                                    @Override
                                    public void onOperationFailed(int code) {
                                        // Failure codes 40029, 40034 and 40017 each get their own
                                        // toast; any other code goes to the shared request-error
                                        // display.
                                        if (code == 40029) {
                                            ToastHelper.showShortResource(R.string.text_mics_is_full);
                                        } else if (code == 40034) {
                                            ToastHelper.showShortResource(R.string.text_mics_need_review);
                                        } else if (code == 40017) {
                                            ToastHelper.showShortResource(R.string.text_mic_been_occupied);
                                        } else {
                                            AppUtils.showRequestError(code);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable t) {

                            }
                        });
                break;
            case R.id.id_tv_cp:
                // When the profile gate refuses, the method returns with the card still open and
                // no request sent.
                if (!UserProfileGate.getInstance().checkAccess(getActivity(), false)) return;
                LoadingDialog.getInstance(getActivity()).show();
                // Sends the CP request with empty content; the reply arrives in showNoticeCount or
                // showNoticeEmpty, which close this dialog. Returning keeps the card open so the
                // button can change to "already applied".
                cpPresenter.onNoticeLoaded(String.valueOf(userInfo.getUserId()), 1, "");
                AnalyticsTracker.getInstance().trackEvent("user_card_cp");
                return;
            case R.id.id_tv_recombine:
                ComplexPopupWindow window = new ComplexPopupWindow(getActivity());
                // Sends the same request as the CP button, but with the text typed into the popup;
                // the card itself closes right after the popup is shown.
                window.setListener(new ComplexPopupWindow.SendCallback() {
                    @Override
                    public void onSend(String content) {
                        LoadingDialog.getInstance(getActivity()).show();
                        cpPresenter.onNoticeLoaded(String.valueOf(userInfo.getUserId()), 1, content);
                    }
                });
                window.showAt(tvRecombine);
                break;
            case R.id.fl_wealth:
                // The wealth tip is offset left by the box's own width, and upward by the tip's
                // height plus 5dp. For example, a box 120px wide, a tip 60px high and 5dp equal to
                // 10px give offsets of -120 and -70. The charm tip uses the same vertical offset
                // with no horizontal shift.
                wealthTipPopup.showAt(flWealth, -flWealth.getWidth(), -wealthTipPopup.getContentHeight() - ScreenUtils.dpToPx(5.0f));
                return;
            case R.id.fl_charm:
                charmTipPopup.showAt(flCharm, 0, -charmTipPopup.getContentHeight() - ScreenUtils.dpToPx(5.0f));
                return;
        }
        // Shared tail for every branch that breaks, including any view id with no case.
        hide();
        EventBus.getDefault().post(new MicMenuRefreshEvent());
    }


    @Override
    public Animation getHideAnimation() {
        // Slides down to close, the reverse of the open animation below.
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPage(int state) {
    }

    @Override
    public void showSuccess() {

    }

    /**
     * Entry point that fills and opens the card. userInfo is assigned first because every flag,
     * branch and bindUserInfo reads it. Visibility is settled before bindUserInfo and show,
     * so the card never appears with the previous user's buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCardEvent event) {
        userInfo = event.userInfo;
        // Called with the new user id before the role and mic flags are worked out.
        micInvitePresenter.onUserError(userInfo.getUserId());
        isSelf = UserSession.getInstance().getUser().userId == userInfo.getUserId();
        isRoomAdmin = RoomController.getInstance().isRoomOwner();
        isOnMic = RoomController.getInstance().isUserOnMic(userInfo.getUserId());
        if (isOnMic) {
            // A mic state of 3 marks the mic as closed; this decides whether mic-on or mic-off is
            // offered.
            isMicClosed = RoomController.getInstance().getMicInfo(RoomController.getInstance().getMicIdAt(userInfo.getUserId())).getMicState() == 3;
        }
        // Your own card shows neither the more button nor the action row; only the manager bar
        // below may appear.
        if (isSelf) {
            ivMore.setVisibility(View.GONE);
            llBtContainer.setVisibility(View.GONE);
        } else {
            //uc展示逻辑
            if (FriendManager.getInstance().hasFriend(userInfo.getUserId())) {
                llBtContainer.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.VISIBLE);
                tvCp.setVisibility(View.GONE);
                tvRecombine.setVisibility(View.GONE);
            } else if (FriendListManager.getInstance().isFriend(userInfo.getUserId())) {
                llBtContainer.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.GONE);
                tvCp.setVisibility(View.GONE);
                tvRecombine.setVisibility(View.VISIBLE);
            } else {
                llBtContainer.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.GONE);
                tvCp.setVisibility(View.VISIBLE);
                if (FriendApplyManager.getInstance().hasRecentApply(userInfo.getUserId())) {
                    tvCp.setEnabled(false);
                    tvCp.setText(R.string.already_apply);
                } else {
                    tvCp.setEnabled(true);
                    // The button text comes from the target's sex through AppUtils.
                    tvCp.setText(AppUtils.getRelationText(userInfo.getSex()));
                }
                tvRecombine.setVisibility(View.GONE);
            }
        }
        // isRoomAdmin is taken from isRoomOwner. The owner never sees push-mic-up on someone
        // else's card, and sees no manager bar on their own card.
        if (isRoomAdmin) {//房管/房主
            if (isSelf) {
                llManager.setVisibility(View.GONE);
            } else {//查看他人
                tvPushMicUp.setVisibility(View.GONE);
                // Room type decides the bar. In type 1 only message-ban buttons appear, and the
                // bar stays hidden until showMessageBan answers. In type 2 only mic off or mic on
                // appear. In other types, invite shows when the user is off a mic, and push-down
                // and lock show when the user is on one; lock is left out in type 3.
                if (RoomController.getInstance().getRoomType2() == 1) {
                    // the manager bar is shown once the message ban state arrives
                    llManager.setVisibility(View.GONE);
                    messagePresenter.queryMessageBan(userInfo.getUserId());
                } else if (RoomController.getInstance().getRoomType2() == 2) {
                    tvInvite.setVisibility(View.GONE);
                    tvPushDownMic.setVisibility(View.GONE);
                    tvMicLock.setVisibility(View.GONE);
                    tvMessageOff.setVisibility(View.GONE);
                    tvMessageOn.setVisibility(View.GONE);
                    // Mic off and mic on never show together. For example, an on-mic user whose
                    // mic state is 3 gets only mic on; a user who is not on a mic gets neither.
                    if (isOnMic && !isMicClosed) {
                        tvMicOff.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOff.setVisibility(View.GONE);
                    }
                    if (isOnMic && isMicClosed) {
                        tvMicOn.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOn.setVisibility(View.GONE);
                    }
                    llManager.setVisibility(View.VISIBLE);
                } else {
                    tvMessageOff.setVisibility(View.GONE);
                    tvMessageOn.setVisibility(View.GONE);
                    if (!isOnMic) {
                        tvInvite.setVisibility(View.VISIBLE);
                    } else {
                        tvInvite.setVisibility(View.GONE);
                    }
                    if (isOnMic) {
                        tvPushDownMic.setVisibility(View.VISIBLE);
                    } else {
                        tvPushDownMic.setVisibility(View.GONE);
                    }
                    if (isOnMic && !isMicClosed) {
                        tvMicOff.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOff.setVisibility(View.GONE);
                    }
                    if (isOnMic && isMicClosed) {
                        tvMicOn.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOn.setVisibility(View.GONE);
                    }
                    if (RoomController.getInstance().getRoomType2() == 3) {
                        tvMicLock.setVisibility(View.GONE);
                    } else {
                        if (isOnMic) {
                            tvMicLock.setVisibility(View.VISIBLE);
                        } else {
                            tvMicLock.setVisibility(View.GONE);
                        }
                    }
                    llManager.setVisibility(View.VISIBLE);
                }

            }
        } else {//普通用户
            // An ordinary member viewing their own card gets no bar in type 2 rooms. Otherwise the
            // bar holds only push-down when on a mic or push-up when off it.
            if (isSelf) {
                if (RoomController.getInstance().getRoomType2() == 2) {
                    llManager.setVisibility(View.GONE);
                } else {
                    tvInvite.setVisibility(View.GONE);
                    if (isOnMic) {
                        //自己已上麦，展示下麦，不展示上麦
                        tvPushDownMic.setVisibility(View.VISIBLE);
                        tvPushMicUp.setVisibility(View.GONE);
                    } else { //自己未上麦，展示上麦按钮，不展示下麦
                        tvPushDownMic.setVisibility(View.GONE);
                        tvPushMicUp.setVisibility(View.VISIBLE);
                    }
                    tvMicOff.setVisibility(View.GONE);
                    tvMicOn.setVisibility(View.GONE);
                    tvMicLock.setVisibility(View.GONE);
                    tvMessageOff.setVisibility(View.GONE);
                    tvMessageOn.setVisibility(View.GONE);
                    llManager.setVisibility(View.VISIBLE);
                }
            } else if (RoomUserManager.getInstance().canAddUser(userInfo) && RoomController.getInstance().getCurrentRoom().getUserId() != userInfo.getUserId() && RoomUserManager.getInstance().isCurrentUserInRoom()) {
                tvPushMicUp.setVisibility(View.GONE);
                if (RoomController.getInstance().getRoomType2() == 1) {
                    // the manager bar is shown once the message ban state arrives
                    llManager.setVisibility(View.GONE);
                    messagePresenter.queryMessageBan(userInfo.getUserId());
                } else if (RoomController.getInstance().getRoomType2() == 2) {
                    tvInvite.setVisibility(View.GONE);
                    tvPushDownMic.setVisibility(View.GONE);
                    tvMicLock.setVisibility(View.GONE);
                    tvMessageOff.setVisibility(View.GONE);
                    tvMessageOn.setVisibility(View.GONE);
                    tvMicOff.setVisibility(View.GONE);
                    if (isOnMic && !isMicClosed) {
                        tvMicOff.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOff.setVisibility(View.GONE);
                    }
                    if (isOnMic && isMicClosed) {
                        tvMicOn.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOn.setVisibility(View.GONE);
                    }
                    llManager.setVisibility(View.VISIBLE);
                } else {
                    tvMessageOff.setVisibility(View.GONE);
                    tvMessageOn.setVisibility(View.GONE);
                    tvInvite.setVisibility(View.GONE);
                    tvPushDownMic.setVisibility(View.GONE);
                    tvMicLock.setVisibility(View.GONE);
                    tvMicOff.setVisibility(View.GONE);
                    if (!isOnMic) {
                        tvInvite.setVisibility(View.VISIBLE);
                    } else {
                        tvInvite.setVisibility(View.GONE);
                    }
                    if (isOnMic) {
                        tvPushDownMic.setVisibility(View.VISIBLE);
                    } else {
                        tvPushDownMic.setVisibility(View.GONE);
                    }
                    if (isOnMic && !isMicClosed) {
                        tvMicOff.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOff.setVisibility(View.GONE);
                    }
                    if (isOnMic && isMicClosed) {
                        tvMicOn.setVisibility(View.VISIBLE);
                    } else {
                        tvMicOn.setVisibility(View.GONE);
                    }
                    if (RoomController.getInstance().getRoomType2() == 3) {
                        tvMicLock.setVisibility(View.GONE);
                    } else {
                        if (isOnMic) {
                            tvMicLock.setVisibility(View.VISIBLE);
                        } else {
                            tvMicLock.setVisibility(View.GONE);
                        }
                    }
                    llManager.setVisibility(View.VISIBLE);
                }
            } else {
                // Every other non-owner view of another user gets no manager bar.
                llManager.setVisibility(View.GONE);
            }
        }
        // When the click guard reports a fast click at open time, the action row is hidden for
        // this showing.
        if (ClickType.guard.isFastClick()) {
            llBtContainer.setVisibility(View.GONE);
        }
        // Buttons are settled before the profile is bound and the card is shown.
        bindUserInfo();

        show();
    }


    /**
     * Fills the profile from userInfo. The age line is "age岁·constellation", with "·city" added
     * only when the city is not empty; for example, age 23 with no city gives "23岁·" followed by
     * the constellation. The CP level view shows only for users found in FriendManager. The id
     * label uses the user's colour with a bordered background when one is set; otherwise it is
     * grey with the background removed.
     */
    private void bindUserInfo() {
        ivHead.setPicWithHeadgear(userInfo.getHeadPic(), userInfo.getUserState(), userInfo.getHeadgearId(), userInfo.getSex(), R.mipmap.ic_pic_default_oval);
        tvName.setText(userInfo.getNickName());
        ivGender.setSex(userInfo.getSex());
        int age = DateUtils.getAge(userInfo.getBirthday());
        String constellation = DateUtils.getConstellation(userInfo.getBirthday());
        String city = userInfo.getCity();
        if (TextUtils.isEmpty(city)) {
            tvAgeConstellationCity.setText(String.format("%s岁·%s", age, constellation));
        } else {
            tvAgeConstellationCity.setText(String.format("%s岁·%s·%s", age, constellation, city));
        }
        FriendInfoBean friendInfoBean = FriendManager.getInstance().findFriend(userInfo.getUserId());
        if (friendInfoBean != null) {
            cpView.setVisibility(View.VISIBLE);
            cpView.updateLevel(friendInfoBean.getFriendIntegral(), false);
        } else {
            cpView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getColor())) {
            tvId.setTextColor(Color.parseColor(userInfo.getColor()));
            tvId.setBackgroundResource(R.drawable.bg_7b62d7_r10_stroke_c8b9ff);
        } else {
            tvId.setTextColor(AppUtils.getColor(R.color.c_666666));
            tvId.setBackgroundResource(0);
        }
        tvId.setText(String.format(getActivity().getResources().getString(R.string.text_id_label), "" + userInfo.getSurfing()));
        tvWealth.setText(NumberFormatUtil.formatNumber(userInfo.getWealth(), 0));
        tvCharm.setText(NumberFormatUtil.formatNumber(userInfo.getCharm(), 0));
    }

    /**
     * Any room refresh closes the card, whichever user it was showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    @Override
    public void showRank(int rank) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void showAmount(int amount) {

    }

    @Override
    public void showProfit(int profit) {

    }

    @Override
    public void showTier(int tier) {

    }

    @Override
    public void showBanResult(boolean isSuccess) {

    }

    @Override
    public void showBanState(int state) {

    }

    /**
     * Answer to queryMessageBan for type-1 rooms. All mic buttons are hidden. A banned user gets
     * the cancel-ban button and any other user gets the ban button, and only then is the bar made
     * visible.
     */
    @Override
    public void showMessageBan(boolean banned) {
        tvInvite.setVisibility(View.GONE);
        tvPushDownMic.setVisibility(View.GONE);
        tvMicOff.setVisibility(View.GONE);
        tvMicOn.setVisibility(View.GONE);
        tvMicLock.setVisibility(View.GONE);
        if (banned) {
            tvMessageOn.setVisibility(View.VISIBLE);
            tvMessageOff.setVisibility(View.GONE);
        } else {
            tvMessageOn.setVisibility(View.GONE);
            tvMessageOff.setVisibility(View.VISIBLE);
        }
        llManager.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUser2(UserInfo userInfo) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * This and the following failure callbacks all show the same generic room-operation error
     * toast and leave the card as it is.
     */
    @Override
    public void showLoading3() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void hideLoading2() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showError2() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showBanFailed() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showUnbanFailed() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showBanCount(int total, int count) {

    }

    @Override
    public void onBack() {
    }

    /**
     * Accumulated profit replies do not change the card.
     */
    @Override
    public void showAccuProfit(AccuProfitRespBean bean) {

    }

}

package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.social.AnalyticsTracker;
import app.social.RoomController;
import app.session.UserSession;
import app.util.ClickType;
import app.util.PreferenceUtil;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.friend.activity.FriendListActivity;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.popupwindow.FirstUpMicTipPopupWindow;
import com.telvavan.renvalor.lantaren.view.EggmachineView;

import chat.ImManager;

import app.event.ConversationRefreshEvent;

import app.event.EmojPanelEvent;
import app.event.FuncPanelEvent;
import app.event.GiftPanelEvent;
import app.event.MessagePanelEvent;
import app.event.MicChangeEvent;

import io.rong.imlib.RongIMClient;

import app.event.RefreshFriendsEvent;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.im.IMCallback;

public class RoomToolbarSlice extends BasePage<RoomActivity> implements OnViewClickListener<View> {

    @BindView(R.id.id_iv_func)
    public RelativeLayout ivFunc;
    @BindView(R.id.id_tv_message)
    public TextView tvMessage;
    @BindView(R.id.id_iv_emoj)
    public ImageView ivEmoj;
    @BindView(R.id.id_iv_mute)
    public ImageView ivMuteBtn;
    @BindView(R.id.id_iv_room_mute)
    public ImageView ivRoomMute;
    @BindView(R.id.id_iv_private_message)
    public ImageView ivPriMessage;
    @BindView(R.id.id_iv_gift)
    public ImageView ivGift;
    @BindView(R.id.tv_unRead_message_num)
    public TextView tvUnReadMessageNum;

    public EggmachineView eggMachineView;

    public boolean onMic;
    public int micState;
    public boolean micMuted;
    public boolean roomMuted;

    public boolean firstUpMicTipShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_tool_bar;
    }

    private UserInfo findOtherUser() {
        for (UserInfo user : RoomController.getInstance().getMicUsers()) {
            if (user.getUserId() != UserSession.getInstance().getUser().userId) {
                return user;
            }
        }
        return null;
    }

    private void refreshToolbar() {
        if (onMic) {
            ivMuteBtn.setVisibility(View.VISIBLE);
            ivEmoj.setVisibility(View.VISIBLE);

            // 首次上麦提示麦克风按钮功能
            if (!firstUpMicTipShown) {
                firstUpMicTipShown = true;
                int tipCount = PreferenceUtil.getInstance().getInt("FIRST_UP_MIC_TIP");
                if (tipCount < 2) {
                    ivMuteBtn.postDelayed(() -> {
                        if (getActivity() == null || ivMuteBtn == null || ivMuteBtn.getVisibility() != View.VISIBLE) return;
                        PreferenceUtil.getInstance().putInt("FIRST_UP_MIC_TIP", tipCount + 1);
                        new FirstUpMicTipPopupWindow(getActivity()).showAbove(ivMuteBtn);
                    }, 500);
                }
            }
        } else {
            ivMuteBtn.setVisibility(View.GONE);
            ivEmoj.setVisibility(View.GONE);
        }

        // 麦位状态为3时禁用麦克风按钮
        if (micState == 3) {
            ivMuteBtn.setEnabled(false);
        } else {
            ivMuteBtn.setEnabled(true);
        }

        if (micMuted) {
            ivMuteBtn.setImageResource(R.mipmap.ic_mute_state);
        } else {
            ivMuteBtn.setImageResource(R.mipmap.ic_unmute_state);
        }

        if (roomMuted) {
            ivRoomMute.setImageResource(R.mipmap.ic_room_mute);
        } else {
            ivRoomMute.setImageResource(R.mipmap.ic_room_unmute);
        }

        tvMessage.setVisibility(View.VISIBLE);
        ivFunc.setVisibility(View.VISIBLE);
        ivRoomMute.setVisibility(View.VISIBLE);

        // 房间类型1：隐藏功能、麦克风和房间静音按钮，加宽消息框
        if (RoomController.getInstance().getRoomType2() == 1) {
            ivFunc.setVisibility(View.GONE);
            ivEmoj.setVisibility(View.VISIBLE);
            ivMuteBtn.setVisibility(View.GONE);
            ivRoomMute.setVisibility(View.GONE);
            tvMessage.getLayoutParams().width = ScreenUtils.dpToPx(200);
        }
        // 房间类型2：隐藏表情和消息入口，显示麦克风按钮
        if (RoomController.getInstance().getRoomType2() == 2) {
            ivEmoj.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            ivMuteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicChangeEvent event) {
        onMic = RoomController.getInstance().isOnMic();
        micState = RoomController.getInstance().getSelfMicInfo() != null ? RoomController.getInstance().getSelfMicInfo().getMicState() : 2;
        micMuted = RoomController.getInstance().isSpeaking();
        refreshToolbar();
    }

    @Override
    public void initData() {
        registerEventBus();
        ViewClickUtils.setThrottledClickWithPolicy(ivFunc, this,ClickType.THROTTLE);
        ViewClickUtils.setThrottledClickWithPolicy(tvMessage, this,ClickType.THROTTLE);
        ViewClickUtils.setThrottledClick(ivEmoj, this);
        ViewClickUtils.setThrottledClick(ivMuteBtn, this);
        ViewClickUtils.setThrottledClick(ivRoomMute, this);
        ViewClickUtils.setThrottledClick(ivPriMessage, this);
        ViewClickUtils.setThrottledClickWithPolicy(ivGift, this,ClickType.THROTTLE);

        onMic = RoomController.getInstance().isOnMic();

        micMuted = RoomController.getInstance().isSpeaking();

        micState = RoomController.getInstance().getSelfMicInfo() != null ? RoomController.getInstance().getSelfMicInfo().getMicState() : 2;

        roomMuted = RoomController.getInstance().isPlaying();

        refreshToolbar();

        // 会话消息已读显示本地未读消息数
        onEvent(new ConversationRefreshEvent());

        // 扭蛋机视图添加到功能按钮右上角
        if (eggMachineView == null) {
            eggMachineView = new EggmachineView(getActivity()) {
                @Override
                public void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    hideIfConsumed();
                }
            };
            int size = ScreenUtils.dpToPx(5);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, ScreenUtils.dpToPx(2), ScreenUtils.dpToPx(2), 0);
            eggMachineView.setLayoutParams(lp);
            ivFunc.addView(eggMachineView);
        }
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_iv_emoj:
                // 弹出表情面板
                EventBus.getDefault().post(new EmojPanelEvent());
                AnalyticsTracker.getInstance().trackEvent("room_mic_emoj");
                break;
            case R.id.id_iv_func:
                if (eggMachineView != null) {
                    eggMachineView.dismissSecondLevel();
                }
                // 弹出功能面板
                EventBus.getDefault().post(new FuncPanelEvent());
                AnalyticsTracker.getInstance().trackEvent("room_toolbar");
                break;
            case R.id.id_tv_message:
                // 弹出消息面板
                EventBus.getDefault().post(new MessagePanelEvent());
                AnalyticsTracker.getInstance().trackEvent("room_message");
                break;
            case R.id.id_iv_gift:
                // 弹出礼物面板
                EventBus.getDefault().post(new GiftPanelEvent(null));
                AnalyticsTracker.getInstance().trackEvent("room_gift");
                break;
            case R.id.id_iv_mute:
                if (micMuted) {
                    RoomController.getInstance().cancelSpeaking();
                    micMuted = false;
                    ToastHelper.showShortResource(R.string.un_mute_tip);
                } else {
                    RoomController.getInstance().startSpeaking();
                    micMuted = true;
                    ToastHelper.showShortResource(R.string.mute_tip);
                }
                refreshToolbar();
                AnalyticsTracker.getInstance().trackEvent("room_mic_shut");
                break;
            case R.id.id_iv_private_message:
                getActivity().lifecycleHelper.navigate(FriendListActivity.class);
                AnalyticsTracker.getInstance().trackEvent("room_friend");
                break;
            case R.id.id_iv_room_mute:
                if (roomMuted) {
                    RoomController.getInstance().resumePlayback();
                    roomMuted = false;
                    ToastHelper.showShortResource(R.string.text_room_unmute);
                } else {
                    RoomController.getInstance().pausePlayback();
                    roomMuted = true;
                    ToastHelper.showShortResource(R.string.text_room_mute);
                }
                refreshToolbar();
                AnalyticsTracker.getInstance().trackEvent("room_mute");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        refreshToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationRefreshEvent event) {
        ImManager.getInstance().getTotalUnreadCount2(new IMCallback<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                if (tvUnReadMessageNum == null) {
                    return;
                }
                if (num > 0) {
                    tvUnReadMessageNum.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        tvUnReadMessageNum.setText("99+");
                    } else {
                        tvUnReadMessageNum.setText(String.valueOf(num));
                    }
                } else {
                    tvUnReadMessageNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                if (tvUnReadMessageNum == null) {
                    return;
                }
                tvUnReadMessageNum.setVisibility(View.INVISIBLE);
            }
        });
    }

}

/*
 * Renders a room's microphone seats as rows of seat views and keeps each seat's MicInfo and view
 * holder in maps keyed by mic id, rebuilding or patching them as EventBus events arrive. Taking or
 * switching a seat is a two-step flow: a click or event first sets currentMicId (and previousMicId
 * when switching), then asks for RECORD_AUDIO, and the shared permission callback asks
 * RoomController to operate that mic and then keeps, restores or clears those ids. Emoji
 * animations are played one at a time per seat through emojiPlaying and pendingEmojis. Top-grade
 * gifts queue per seat in pendingGifts, and other gifts flash a bubble. The room type decides the
 * seat layout, how many seats share a row and which child views a holder binds.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.FileUtils;
import app.util.ClickType;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.PermissionRequest;
import app.util.PermissionRequest.PermissionBuilder;
import app.util.ScreenUtils;
import app.util.SvgaUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.AnalyticsTracker;
import app.social.RoomController;
import app.social.RoomUserManager;
import app.social.UserContractCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.activity.RoomInviteMicActivity;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.RoomContractInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.view.WaveView;

import contract.MicContract;

import app.event.MicChangeEvent;
import app.event.EmojEvent;
import app.event.FireStateEvent;
import app.event.MicMuteEvent;
import app.event.MicResetEvent;
import app.event.MicRestartEvent;
import event.MicSettingsHelper;
import app.event.MicSpeakingEvent;
import app.event.MicStateEvent;
import app.event.MicStopEvent;
import app.event.MicUsersEvent;
import app.event.UserClickEvent;
import app.event.UserLongClickEvent;

import app.lantaren.presenter.GiftEventPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.event.ContractChangeEvent;
import app.event.ContractRefreshEvent;
import app.event.ContractUpdateEvent;
import app.event.RefreshContractIconsEvent;
import app.event.RefreshMicsEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.session.UserSession;
import app.net.AppConfig;
import svga.SvgaCallback;
import im.message2.ChatTextMessage;
import im.message2.RoomMicMessage;
import gif.GifLoader;
import app.listener.OnViewClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as MicContract.View, so the presenter obtained in initData calls back into animGiftA to
 * show gifts on a seat.
 */
public class RoomMicsSlice extends BasePage<RoomActivity> implements MicContract.View {

    /**
     * Holds one horizontal LinearLayout per row, and each row holds up to micsPerRow seat views in
     * insertion order.
     */
    @BindView(R.id.id_slice_room_mics)
    public LinearLayout micsContainer;

    /**
     * Seat data keyed by mic id; in room type 3 refreshMics uses id -1 for the host seat and id 0
     * for the invite placeholder seat.
     */
    public Map<Integer, MicInfo> micInfos = new HashMap<>();
    public Map<Integer, MicViewHolder> micViews = new HashMap<>();
    /**
     * At most one ticking countdown per mic id; an entry is removed by the task itself once the
     * seat's time reaches zero.
     */
    public Map<Integer, MicCountdownTask> countdownTasks = new HashMap<>();
    /**
     * Seat the local user holds or is trying to take; 0 means no seat (see the click handler), and
     * the permission callback reads it when it fires.
     */
    public int currentMicId = 0;
    /**
     * Seat held before a switch attempt, so a failed switch can put currentMicId back; 0 when no
     * switch is pending.
     */
    public int previousMicId = 0;
    /**
     * Count of seat views added so far; addMicViewAt derives the row and the new-row decision from
     * it, and removeMicView decrements it.
     */
    public int micViewCount = 0;
    /**
     * In room type 3 the list gets an invite seat while it has fewer than DEFAULT_MIC_COUNT + 1
     * entries, so at most six views show.
     */
    public static final int DEFAULT_MIC_COUNT = 5;
    /**
     * Set by refreshMics before any seat is added; addMicViewAt divides by it, so it must not
     * still be 0 when a view is added.
     */
    public int micsPerRow = 0;

    /**
     * pendingEmojis holds queued emojis per seat in arrival order, and a seat's key exists only
     * while its list is non-empty; emojiPlaying is checked only for presence of a key, which marks
     * a running emoji.
     */
    public Map<Integer, List<PendingEmoji>> pendingEmojis = new HashMap<>();
    public Map<Integer, Boolean> emojiPlaying = new HashMap<>();

    /**
     * Created with the thread that builds the slice; posts countdown ticks, the GIF emoji timeout
     * and the delayed hiding of emoji results.
     */
    public Handler handler = new Handler();

    /**
     * Interactive gift queue per seat; the first entry is the one currently animating, and a null
     * value means the queue was cleared.
     */
    public Map<Integer, List<GiftInfo>> pendingGifts = new HashMap<>();

    public static final String LOG_TAG = "RoomMicsSlice___";

    public MicContract.Presenter micPresenter;

    /**
     * Every permission request in this class passes this callback, so callers set currentMicId,
     * and previousMicId for a switch, before requesting; the callback then acts on whatever those
     * fields hold at that moment.
     */
    public PermissionRequest.SimpleCallback permissionCallback = new PermissionRequest.SimpleCallback() {
        @Override
        public void onSuccess() {
            Logger.debug(LOG_TAG, "获取权限成功");
            // Asks the server to place the user on currentMicId; the outcome arrives
            // asynchronously on one of the two methods below.
            RoomController.getInstance().operateMic(currentMicId, new RoomController.MicOperationCallback() {
                @Override
                public void onOperationFailed(int errorCode) {
                    // The first two coded failures also post a MicStopEvent for the requested seat
                    // before their toast, the occupied-seat code only shows a toast, and any other
                    // code goes to the generic request error.
                    if (errorCode == 40029) {//表示麦位已满，这里添加一个下麦操作
                        EventBus.getDefault().post(new MicStopEvent(currentMicId));
                        ToastHelper.showShortResource(R.string.text_mics_is_full);
                    } else if (errorCode == 40034) {//表示麦位需要审核
                        EventBus.getDefault().post(new MicStopEvent(currentMicId));
                        ToastHelper.showShortResource(R.string.text_mics_need_review);
                    } else if (errorCode == 40017) {//麦位被占用
                        ToastHelper.showShortResource(R.string.text_mic_been_occupied);
                    } else {
                        AppUtils.showRequestError(errorCode);
                    }

                    // Undoes the attempt: after a failed switch the user is back on the old seat,
                    // and after a first attempt previousMicId is 0, so currentMicId returns to "no
                    // seat".
                    currentMicId = previousMicId;
                    previousMicId = 0;
                }

                @Override
                public void onOperationSuccess(int operationType) {
                    // A result of -1 also posts MicMuteEvent(true); the result value itself is
                    // handed to refreshMicView as the mic id to rebind.
                    if (operationType == (int) -1) {
                        EventBus.getDefault().post(new MicMuteEvent(true));
                    }
                    refreshMicView(operationType);
                    // On success currentMicId stays on the new seat, and only the saved previous
                    // seat is forgotten.
                    previousMicId = 0;
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            // A denied permission in room type 2 leaves the room, hides the slice and closes the
            // screen; in other types only currentMicId is cleared, and previousMicId is left as it
            // was.
            ToastHelper.showShort(error.getMessage());
            Logger.debug(LOG_TAG, "获取权限失败,房间类型：" + RoomController.getInstance().getRoomType2());
            if (RoomController.getInstance().getRoomType2() == 2) {
                RoomController.getInstance().leaveRoom();
                hideView(false);
                getActivity().onBackPressed();
            } else {
                currentMicId = 0;
            }
        }
    };

    /**
     * Drives a seat's wave animation from voice activity, ignoring seats without a holder or a
     * wave view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicSpeakingEvent event) {
        MicInfo micInfo = micInfos.get(event.micId);
        MicViewHolder viewHolder = micViews.get(event.micId);
        if (viewHolder == null || viewHolder.wave == null) {
            return;
        }
        // For the local user's own seat the wave is stopped whenever RoomController reports
        // speaking or the seat state is 3, the state that bindMicView shows as muted; other seats
        // follow event.speaking.
        if (event.micId == currentMicId && (RoomController.getInstance().isSpeaking() || micInfo.getMicState() == 3)) {// 当且仅当>>静音<<时关闭麦位语音处理对该麦位的影响
            viewHolder.wave.stop();
        } else if (event.speaking) {
            viewHolder.wave.start();
        } else {
            viewHolder.wave.stop();
        }
    }

    /**
     * Room type 1 only hides the slice, so none of the subscribers below receive events. Other
     * types register on EventBus, get the presenter, build the seats, and may request the
     * microphone straight away.
     */
    @Override
    public void initData() {
        if (RoomController.getInstance().getRoomType2() == 1) {
            hide();
        } else {
            registerEventBus();
            micPresenter = (MicContract.Presenter) getActivity().getOrCreateInjector(GiftEventPresenter.class, this);
            refreshMics();
            // A room owner who is not yet on a seat is sent to the host seat (-1) automatically.
            if (getActivity().isCurrentUserRoomOwner() && !RoomController.getInstance().isOnMic()) {
                currentMicId = -1;

                PermissionBuilder.from(getActivity())
                        .permissions(Manifest.permission.RECORD_AUDIO).build().requestPermissions(permissionCallback);
            }
            // In room type 2, user types 1 and 110 stop here and are not asked for the microphone.
            if (RoomController.getInstance().getRoomType2() == 2) {
                int userType = UserInfo.BuildSelf().getUserType();
                if (userType == 1 || userType == 110) {
                    return;
                }
            }
            // Other non-owners in room type 2 who are not on a seat are asked too, without setting
            // currentMicId first, so the request uses the value refreshMics left behind.
            if (!getActivity().isCurrentUserRoomOwner() && RoomController.getInstance().getRoomType2() == 2 && !RoomController.getInstance().isOnMic()) {

                PermissionBuilder.from(getActivity())
                        .permissions(Manifest.permission.RECORD_AUDIO).build().requestPermissions(permissionCallback);
            }
        }
    }

    /**
     * Drops every queued interactive gift when the page view is released; emoji queues and
     * countdown tasks are left untouched.
     */
    @Override
    public void releaseView() {
        super.releaseView();
        if (pendingGifts != null) {
            Logger.debug(LOG_TAG, "房间最小化 or 销毁，清空所有互动礼物队列");
            pendingGifts.clear();
        }
    }

    /**
     * Rebuilds every seat view from RoomController's current list; the maps, the view count and
     * currentMicId are reset first, so nothing from the previous layout survives.
     */
    private void refreshMics() {
        micsContainer.removeAllViews();
        micInfos.clear();
        micViews.clear();
        micViewCount = 0;
        currentMicId = 0;

        List<MicInfo> mics = RoomController.getInstance().getMicListValue();
        List<MicInfo> list = new ArrayList<>();
        // Room types 4 and 5 show every seat, five to a row.
        if (RoomController.getInstance().getRoomType2() == 4
                || RoomController.getInstance().getRoomType2() == 5) {
            for (MicInfo micInfo : mics) {
                list.add(micInfo);
            }
            micsPerRow = 5;
        } else if (RoomController.getInstance().getRoomType2() == 3) {
            int sortIndex = -1;
            for (int i = 0; i < mics.size(); i++) {
                MicInfo micInfo = mics.get(i);
                if (micInfo.getMicUser() != null) {
                    if (micInfo.getMicId() != -1) {
                        sortIndex = -1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getMicId() != -1 && micInfo.getTakeUpTime() < list.get(j).getTakeUpTime()) {
                                sortIndex = j;
                                break;
                            }
                        }
                        if (sortIndex >= 0) {
                            list.add(sortIndex, micInfo);
                        } else {
                            list.add(micInfo);
                        }
                    } else {
                        list.add(0, micInfo);
                    }
                }
            }
            // Without an occupied host seat, an empty MicInfo with id -1 is put first, so the host
            // seat is always the first view in room type 3.
            if (list.size() == 0 || list.get(0).getMicId() != -1) {
                //add主持麦
                MicInfo tempMicInfo = new MicInfo();
                tempMicInfo.setMicId(-1);
                list.add(0, tempMicInfo);
            }
            //add邀请麦
            if (list.size() < DEFAULT_MIC_COUNT + 1) {
                // Host plus up to four users leaves room for an invite seat with id 0 at the end;
                // host plus five users fills all six slots and gets no invite seat.
                MicInfo tempMicInfo = new MicInfo();
                tempMicInfo.setMicId(0);
                list.add(tempMicInfo);
            }
            micsPerRow = 6;
        } else {
            // All other room types show every seat, two to a row.
            for (MicInfo micInfo : mics) {
                list.add(micInfo);
            }
            micsPerRow = 2;
        }

        // micViewCount is 0 after the reset above, so this walks the whole list, appends each seat
        // in order, and records the local user's seat id as currentMicId.
        for (int i = micViewCount; i < list.size(); i++) {
            MicInfo micInfo = list.get(i);
            if (micInfo.getMicUser() != null) {
                if (micInfo.getMicUser().getUserId() == UserSession.getInstance().getUser().userId) {//当前自己
                    currentMicId = micInfo.getMicId();
                }
            }
            addMicView(list.get(i));
        }
    }

    /**
     * Places a seat view at position index within the current row. A new row is started whenever
     * micViewCount is a multiple of micsPerRow; otherwise the row is micViewCount / micsPerRow.
     * For example, in room type 3 with host, three users and invite (count 5), inserting at index
     * 4 puts the user into row 0 ahead of the invite seat, and the count becomes 6.
     */
    private void addMicViewAt(MicInfo micInfo, int index) {
        micInfos.put(micInfo.getMicId(), micInfo);

        LinearLayout layout;
        if (micViewCount % micsPerRow == 0) {
            layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // New rows get a 2dp top margin, or -8dp when the current room's own getRoomType()
            // (not getRoomType2) is 5.
            layoutParams.topMargin = ScreenUtils.dpToPx(2);
            if (RoomController.getInstance().getCurrentRoom() != null) {
                if (RoomController.getInstance().getCurrentRoom().getRoomType() == 5) {
                    layoutParams.topMargin = ScreenUtils.dpToPx(-8);
                }
            }

            // Lets a seat's children draw outside the row's bounds.
            layout.setClipChildren(false);
            micsContainer.addView(layout, layoutParams);
        } else {
            layout = (LinearLayout) micsContainer.getChildAt(micViewCount / micsPerRow);
        }

        MicViewHolder holder = createMicView(layout, micInfo);
        layout.addView(holder.root, index % micsPerRow);
        // Replaces any earlier holder stored for the same mic id.
        micViews.put(micInfo.getMicId(), holder);

        micViewCount++;
    }

    private void addMicView(MicInfo micInfo) {
        addMicViewAt(micInfo, micViewCount);
    }

    /**
     * Removes the seat's data and detaches its view from the first row, which is the only row in
     * room type 3 where this is called; the micViews entry is kept.
     */
    private void removeMicView(int micId) {
        micInfos.remove(micId);
        ((LinearLayout) micsContainer.getChildAt(0)).removeView(micViews.get(micId).root);
        micViewCount--;
    }

    /**
     * Applies one seat change. Type 1 clears the seat, type 0 puts a user on it, and any other
     * type swaps the stored MicInfo; every path ends by rebinding the seat and refreshing contract
     * icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicChangeEvent event) {
        if (event.type == 1) {
            // On leaving a seat, its emoji queue, gift bubble and interactive gift queue are
            // cleared before the view is rebound empty.
            cancelPendingEmojis(event.info.getMicId());
            stopMicAnimation(event.info.getMicId());
            stopMicViewEffects(event.info.getMicId(), event.itemId, 0);

            // If the seat being cleared is the local user's, both seat ids are reset so later
            // clicks treat the user as off-seat.
            if (event.info.getMicId() == currentMicId) {
                previousMicId = 0;
                currentMicId = 0;
            }

            //六麦下麦了
            if (RoomController.getInstance().getRoomType2() == 3 && event.info.getMicId() != -1) {
                // A non-host seat that empties is removed outright. For example, host plus five
                // users (6 views) drops to 5 views with no invite seat, so an invite seat is
                // appended; host, three users and invite drops to 4 views and keeps its invite
                // seat.
                removeMicView(event.info.getMicId());
                if (micViewCount == 5) {// 若下麦后只剩下四个麦位，则显示邀请麦
                    if (!micInfos.containsKey(0)) {
                        MicInfo tempMicInfo = new MicInfo();
                        tempMicInfo.setMicId(0);
                        addMicView(tempMicInfo);
                    }
                }

            }

        } else if (event.type == 0) {
            // A new occupant who is the local user becomes currentMicId.
            if (event.info.getMicUser().getUserId() == UserSession.getInstance().getUser().userId) {
                currentMicId = event.info.getMicId();
            }


            // In room type 3 a new non-host occupant gets a view. With six views already (host,
            // four users, invite) the invite seat at id 0 is removed and the user appended;
            // otherwise the user is inserted just before the last view, which is the invite seat.
            if (RoomController.getInstance().getRoomType2() == 3) {

                if (event.info.getMicId() != -1) {
                    if (micViewCount == 6) {

                        removeMicView(0);
                        addMicView(event.info);
                    } else {
                        addMicViewAt(event.info, micViewCount - 1);
                    }

                } else {
                    // The host seat's view always exists, so only its data is replaced here.
                    micInfos.put(event.info.getMicId(), event.info);
                }
            }
        } else {
            //需要交换引用
            if (RoomController.getInstance().getRoomType2() == 3) {
                // In room type 3 the event's MicInfo replaces the stored one, so the rebind below
                // reads the new object; other room types rebind from the object already in the
                // map.
                micInfos.put(event.info.getMicId(), event.info);
            }

        }


        // For a seat removed above, micInfos no longer has the id, so this rebind detaches the
        // view again through bindMicView's null-info branch.
        refreshMicView(event.info.getMicId());
        refreshContractIcons();
    }

    /**
     * Inflates the seat layout for the room type (six-seat, one-to-one, or the default item_mics)
     * and wires the click handlers. The handlers capture only the mic id and look up micInfos on
     * each click, so they see the latest MicInfo.
     */
    private MicViewHolder createMicView(ViewGroup container, final MicInfo micInfo) {

        View v;

        int layoutId = R.layout.item_mics;

        if (RoomController.getInstance().getRoomType2() == 3) {
            layoutId = R.layout.item_mics_six;
        } else if (RoomController.getInstance().getRoomType2() == 4 || RoomController.getInstance().getRoomType2() == 5) {
            layoutId = R.layout.item_mics;
        } else if (RoomController.getInstance().getRoomType2() == 2) {
            layoutId = R.layout.item_mics_1v1;
        }
        v = getActivity().getLayoutInflater().inflate(layoutId, container, false);
        final int micId = micInfo.getMicId();

        MicViewHolder holder = new MicViewHolder(v);
        //房间类型不是1V1时，不显示礼物
        if (RoomController.getInstance().getRoomType2() != 2) {
            holder.animView.setVisibility(View.GONE);
            holder.animViewGif.setVisibility(View.GONE);
            holder.result.setVisibility(View.GONE);
        }
        // Seat click. Off-seat users try to take the tapped seat or raise a MicStateEvent, while
        // users already on a seat open the invite screen, raise a MicStateEvent or confirm a
        // switch, depending on ownership and room type.
        ViewClickUtils.setThrottledClickWithPolicy(holder.position, new OnViewClickListener<View>() {
            @Override
            public void onClick(View v) throws Exception {
                AnalyticsTracker.getInstance().trackEvent("room_mic");
                MicInfo mMicInfo = micInfos.get(micId);
                if (currentMicId == 0) {//表示当前没有上麦
                    // Non-owners cannot act on the host seat while off-seat.
                    if (mMicInfo.getMicId() == -1) {
                        //非房主
                        if (!getActivity().isCurrentUserRoomOwner()) {
                            return;
                        }
                    }

                    // 房主自己点击自动上麦
                    if (getActivity().isCurrentUserRoomOwner() && !RoomController.getInstance().isOnMic()) {
                        currentMicId = -1;

                        PermissionBuilder.from(getActivity())
                                .permissions(Manifest.permission.RECORD_AUDIO).build().requestPermissions(permissionCallback);
                    } else {
                        // A locked seat (state 1) raises a MicStateEvent when
                        // RoomUserManager.isCurrentUserInRoom() holds and otherwise only shows the
                        // lock toast; an unlocked seat is taken directly by users for whom that
                        // check is false.
                        if (mMicInfo.getMicState() == 1) {
                            if (RoomUserManager.getInstance().isCurrentUserInRoom()) {
                                EventBus.getDefault().post(new MicStateEvent(mMicInfo));
                            } else {
                                ToastHelper.showShortResource(R.string.mic_lock_desc);
                            }
                        } else {
                            if (RoomUserManager.getInstance().isCurrentUserInRoom()) {
                                EventBus.getDefault().post(new MicStateEvent(mMicInfo));
                            } else {
                                currentMicId = mMicInfo.getMicId();
                                PermissionBuilder.from(getActivity())
                                        .permissions(Manifest.permission.RECORD_AUDIO).build().requestPermissions(permissionCallback);
                            }
                        }
                    }
                } else {
                    // Outside room type 2, an on-seat owner opens the invite screen with mic_id 0
                    // in room type 3, and raises a MicStateEvent for the seat in other types.
                    if (getActivity().isCurrentUserRoomOwner() && RoomController.getInstance().getRoomType2() != 2) {
                        if (RoomController.getInstance().getRoomType2() == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("mic_id", 0);
                            getPresenter().navigateWithData(RoomInviteMicActivity.class, bundle);
                        } else {
                            EventBus.getDefault().post(new MicStateEvent(mMicInfo));
                        }
                    }
                    // The same action runs for users passing isCurrentUserInRoom(), and the click
                    // ends there.
                    if (RoomUserManager.getInstance().isCurrentUserInRoom() && RoomController.getInstance().getRoomType2() != 2) {
                        if (RoomController.getInstance().getRoomType2() == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("mic_id", 0);
                            getPresenter().navigateWithData(RoomInviteMicActivity.class, bundle);
                        } else {
                            EventBus.getDefault().post(new MicStateEvent(mMicInfo));
                        }
                        return;
                    }
                    // In room types 4 and 5 an on-seat non-owner who taps a locked seat gets the
                    // event or the toast; tapping any other seat asks for confirmation before
                    // switching.
                    if ((RoomController.getInstance().getRoomType2() == 4
                            || RoomController.getInstance().getRoomType2() == 5) && currentMicId != 0 && !getActivity().isCurrentUserRoomOwner()) {
                        if (mMicInfo.getMicState() == 1) {
                            // 上锁麦位，当非上麦状态用户点击，如果上麦状态的用户点击即进入切麦流程
                            if (RoomUserManager.getInstance().isCurrentUserInRoom()) {
                                EventBus.getDefault().post(new MicStateEvent(mMicInfo));
                            } else {
                                ToastHelper.showShortResource(R.string.mic_lock_desc);
                            }
                        }
                        // 点击切麦的时候加个弹窗确认
                        else {
                            new ConfirmDialog(getActivity()).setConfirmText(R.string.text_change_mic_confirm).setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    // The old seat is saved so the permission callback can restore
                                    // it if the switch fails.
                                    previousMicId = currentMicId;
                                    currentMicId = mMicInfo.getMicId();
                                    PermissionBuilder.from(getActivity())
                                            .permissions(Manifest.permission.RECORD_AUDIO).build()
                                            .requestPermissions(permissionCallback);
                                }
                            }).show();
                        }
                    }
                }
            }
        }, ClickType.DEFAULT);
        //点击头像
        ViewClickUtils.setThrottledClick(holder.avatar, new OnViewClickListener<View>() {
            @Override
            public void onClick(View v) throws Exception {
                // Avatar tap. An owner (according to RoomController.isRoomOwner) who is not on a
                // seat takes the host seat. Otherwise the host seat opens the room owner's
                // profile, and other seats open their occupant's, when there is one.
                AnalyticsTracker.getInstance().trackEvent("room_mic_user");
                if (micId == -1 && RoomController.getInstance().isRoomOwner() && !RoomController.getInstance().isOnMic()) {
                    currentMicId = -1;

                    PermissionBuilder.from(getActivity())
                            .permissions(Manifest.permission.RECORD_AUDIO).build()
                            .requestPermissions(permissionCallback);
                } else {
                    if (micId == -1) {
                        if (RoomController.getInstance().getCurrentRoom() != null) {
                            EventBus.getDefault().post(new UserClickEvent(RoomController.getInstance().getCurrentRoom().getOwner()));
                        }
                    } else {
                        MicInfo mMicInfo = micInfos.get(micId);
                        if (mMicInfo != null && mMicInfo.getMicUser() != null) {
                            EventBus.getDefault().post(new UserClickEvent(mMicInfo.getMicUser()));
                        }
                    }
                }
            }
        });
        // Binds the initial state before addMicViewAt attaches the root to a row.
        bindMicView(holder, micInfo);
        return holder;
    }

    /**
     * Rebinds a seat from the current maps. A missing holder makes this a no-op, and a missing
     * MicInfo detaches the view.
     */
    private void refreshMicView(int micId) {
        MicInfo micInfo = micInfos.get(micId);
        MicViewHolder holder = micViews.get(micId);
        bindMicView(holder, micInfo);
    }

    /**
     * Brings every child view of a seat in line with its MicInfo, including occupant, empty-seat
     * cleanup, countdown, lock, fire count, contract icon, mute, host-away mask, wave color, long
     * press, seat picture, custom name and badge. Views are reused across rebinds, so each branch
     * sets both its visible and its hidden state.
     */
    private void bindMicView(MicViewHolder holder, MicInfo info) {
        if (holder == null) return;
        // No data means the seat was removed, so its view is detached from the first row.
        if (info == null) {
            if (micsContainer != null) {
                ((LinearLayout) micsContainer.getChildAt(0)).removeView(holder.root);
            }
            return;
        }
        UserInfo userInfo = null;

        if (info.getMicUser() != null) {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.wave.setVisibility(View.VISIBLE);
            holder.avatar.setPicWithHeadgearDefault(info.getMicUser().getHeadPic(),
                    info.getMicUser().getUserState(), info.getMicUser().getHeadgearId(), info.getMicUser().getSex());
            holder.micName.setVisibility(View.VISIBLE);
            holder.micName.setText(info.getMicUser().getNickName());
            // The occupant is kept for the contract icon, wave color and long-press handler
            // further down.
            userInfo = info.getMicUser();
        } else {
            holder.avatar.setVisibility(View.GONE);
            // Empty seats show their seat name only in room types 4 and 5.
            if (RoomController.getInstance().getRoomType2() == 4
                    || RoomController.getInstance().getRoomType2() == 5) {
                holder.micName.setText(info.getMicName());
                holder.micName.setVisibility(View.VISIBLE);
            } else
                holder.micName.setVisibility(View.GONE);
            holder.wave.setVisibility(View.GONE);
            // An empty seat also stops any emoji still on it. For a GIF, the callback is cancelled
            // and marked done, so the pending 3000 ms timeout cannot show a result afterwards; for
            // an SVGA, the animation is stopped and hidden.
            if (RoomController.getInstance().getRoomType2() != 2) {
                if (holder.animViewGif != null && holder.animViewGif.getVisibility() == View.VISIBLE) {
                    GifLoader.CancelableCallback callback = (GifLoader.CancelableCallback) holder.animViewGif.getTag(R.id.tag_gif_anim_callback);
                    if (callback != null) {
                        callback.onCancel();
                        if (callback instanceof GiftAnimCallback) {
                            ((GiftAnimCallback) callback).done = true;
                        }
                        holder.animViewGif.setTag(R.id.tag_gif_anim_callback, null);
                        // The stopped emoji no longer frees its seat, so the seat is freed here.
                        cancelPendingEmojis(info.getMicId());
                    }
                    holder.animViewGif.setVisibility(View.GONE);
                    holder.result.setVisibility(View.GONE);
                } else if (holder.animView != null && holder.animView.getVisibility() == View.VISIBLE) {
                    holder.animView.stopAnimation();
                    holder.animView.setVisibility(View.GONE);
                    holder.result.setVisibility(View.GONE);
                }
            }
        }

        //1V1房间类型时，不显示麦位状态
        if (RoomController.getInstance().getRoomType2() != 2) {
            // Returns before all later steps whenever the layout has no countdown view; in room
            // type 2 this block is skipped entirely.
            if (holder.countDown == null) {
                return;
            }
            // Time is in milliseconds and shown as whole seconds, so 15500 displays "15s". Each
            // bind starts the ticker or points the existing one at this MicInfo.
            if (info.getTime() > 0) {
                holder.countDown.setVisibility(View.VISIBLE);
                holder.countDown.setText(info.getTime() / 1000 + "s");
                startCountdown(info);
            } else {
                holder.countDown.setVisibility(View.GONE);
            }

            // A locked seat (state 1) shows the lock overlay and clears the position icon.
            // Otherwise the overlay over a custom seat picture appears only when that picture
            // exists.
            if (info.getMicState() == 1) {
                holder.lockLayout.setVisibility(View.VISIBLE);
                holder.defaultPicMongolia.setVisibility(View.GONE);
                holder.position.setImageDrawable(null);
            } else {
                holder.lockLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getMicPic())) {
                    holder.defaultPicMongolia.setVisibility(View.VISIBLE);
                } else {
                    holder.defaultPicMongolia.setVisibility(View.GONE);
                }
                holder.position.setImageResource(R.mipmap.img_mic);
            }
        }

        if (RoomController.getInstance().getRoomType2() == 4
                || RoomController.getInstance().getRoomType2() == 5) {
            RoomInfo room = RoomController.getInstance().getCurrentRoom();
            // The fire count shows the seat's profits only while the current room has fire display
            // on; otherwise it is hidden and reset to "0".
            if (room != null && room.isShowFire()) {
                holder.fireContainer.setVisibility(View.VISIBLE);
                holder.fireNum.setText(String.valueOf(info.getProfits()));
            } else {
                holder.fireContainer.setVisibility(View.GONE);
                holder.fireNum.setText("0");
            }
        }

        if (RoomController.getInstance().getRoomType2() == 4
                || RoomController.getInstance().getRoomType2() == 5
                || RoomController.getInstance().getRoomType2() == 3) {
            // Plays the occupant's highest-priced contract animation from a file in the goods
            // directory; holder.contract is bound only for room types 3, 4 and 5, matching this
            // guard.
            if (userInfo != null) {
                RoomContractInfo roomContractInfo = UserContractCache.getInstance().findBestContractByPrice(userInfo.getUserId());
                if (roomContractInfo != null && roomContractInfo.getContractInfo() != null) {
                    SvgaUtils.playFile(holder.contract, new File(FileUtils.getGoodsDir(), roomContractInfo.getContractInfo().getMicResource()));
                    holder.contract.setVisibility(View.VISIBLE);
                } else {
                    holder.contract.setVisibility(View.GONE);
                }
            } else {
                holder.contract.setVisibility(View.GONE);
            }
        }

        //麦克风状态
        if (info.getMicState() == 3) {
            holder.mute.setVisibility(View.VISIBLE);
        } else {
            holder.mute.setVisibility(View.GONE);
        }

        //房主离开
        if (info.getMicId() == -1 && info.getMicUser() == null && RoomController.getInstance().getCurrentRoom() != null) {
            holder.avatar.setVisibility(View.VISIBLE);
            UserInfo user = RoomController.getInstance().getCurrentRoom().getOwner();
            holder.avatar.setPicWithHeadgearDefault(user.getHeadPic(), user.getUserState(),
                    user.getHeadgearId(), user.getSex());
            holder.avatar.setMaskDesc(AppUtils.getString2(R.string.text_leave));
            holder.micName.setVisibility(View.VISIBLE);
            holder.micName.setText(RoomController.getInstance().getCurrentRoom().getOwner().getNickName());
            userInfo = RoomController.getInstance().getCurrentRoom().getOwner();
        } else {
            holder.avatar.setMaskDesc("");
        }
        //根据性别设置麦位上的颜色
        if (userInfo != null) {
            if (userInfo.getSex() == 1) {
                holder.wave.setColor(getActivity().getResources().getColor(R.color.c_32c5ff));
            } else {
                holder.wave.setColor(getActivity().getResources().getColor(R.color.c_ff3dc8));
            }

        }
        final UserInfo lonPressUserInfo = userInfo;
        // Replaced on every bind with the user captured at bind time. Long-pressing the local
        // user, an empty seat or any seat in room type 2 does nothing, yet the press is still
        // consumed by returning true.
        holder.avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lonPressUserInfo != null) {
                    if (lonPressUserInfo.getUserId() != UserSession.getInstance().getUser().userId) {
                        if (RoomController.getInstance().getRoomType2() != 2) {
                            EventBus.getDefault().post(new UserLongClickEvent(lonPressUserInfo));
                        }
                    }
                }

                return true;
            }
        });

        // The seat's own picture is loaded through AppConfig.resolveImageUrl with a placeholder;
        // without one, the image is cleared so a reused view shows nothing stale.
        if (!TextUtils.isEmpty(info.getMicPic())) {
            holder.defaultPic.setVisibility(View.VISIBLE);
            ImageLoader2.loadWithPlaceholder(holder.defaultPic, AppConfig.resolveImageUrl(info.getMicPic()), R.mipmap.ic_default_send_pic);
        } else {
            holder.defaultPic.setVisibility(View.GONE);
            holder.defaultPic.setImageDrawable(null);
        }

        if (info.getMicUser() == null) {//自定义麦位名称
            // A custom seat name overrides whatever name text was set earlier for an empty seat,
            // including the host-away owner name.
            if (!TextUtils.isEmpty(info.getMiccustomName())) {
                holder.micName.setText(info.getMiccustomName());
            }
        }

        //角标
        if (RoomController.getInstance().getRoomType2() == 4
                || RoomController.getInstance().getRoomType2() == 5) {
            // Seat badges are bound only in room types 4 and 5.
            AppUtils.bindMicBadge(holder.noTagText, info);
        }
    }

    /**
     * One-second ticker for a seat's remaining time. Each run subtracts 1000 ms, clamped at 0, and
     * rebinds the seat. Starting from 2500 the values go 1500, 500, 0, and the task removes itself
     * at 0.
     */
    public class MicCountdownTask implements Runnable {
        public MicInfo info;

        public MicCountdownTask(MicInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (info.getTime() > 0) {
                long time = info.getTime() - 1000;
                info.setTime(time < 0 ? 0 : time);
                // The rebind calls startCountdown, which finds this task and points it at the
                // MicInfo now in micInfos, so a replaced MicInfo keeps counting.
                refreshMicView(info.getMicId());
            }
            if (info.getTime() > 0) {
                // The next delay subtracts the time this run took, so a run lasting 30 ms
                // schedules the next one 970 ms later and the ticks do not drift.
                handler.postDelayed(this, 1000 - System.currentTimeMillis() + now);
            } else {
                countdownTasks.remove(info.getMicId());
            }
        }
    }

    /**
     * Starts a ticker only for a mic id that has none, with the first tick 1000 ms later; an
     * existing ticker is only retargeted at the new MicInfo, so rebinding never starts a second
     * ticker.
     */
    private void startCountdown(MicInfo info) {
        if (countdownTasks.get(info.getMicId()) == null) {
            MicCountdownTask task = new MicCountdownTask(info);
            handler.postDelayed(task, 1000);
            countdownTasks.put(info.getMicId(), task);
        } else {
            countdownTasks.get(info.getMicId()).info = info;
        }
    }

    /**
     * Hides the seat's gift bubble and cancels its pending hide.
     */
    private void stopMicAnimation(int micId) {
        if (micViews.get(micId) == null) {
            return;
        }
        micViews.get(micId).stopGiftBubble();
    }

    /**
     * Plays the local user's own emoji on their seat, and only when that seat id is non-zero and
     * present in micInfos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojEvent event) {

        EmojInfo emojInfo = getActivity().getEmojInfo(event.emojId);
        if (emojInfo != null && micInfos.get(currentMicId) != null) {
            int micId = currentMicId;
            if (micId != 0) {
                playEmoji(micId, emojInfo, event.count);
            }
        }
    }

    /**
     * Plays an emoji on a seat, or queues it when one is already running there. The result image
     * is results[count - 1] when count is between 1 and the array length, else "". For example,
     * count 3 with six results gives results[2], and count 0 gives "".
     */
    private void playEmoji(int micId, @NonNull EmojInfo emoji, int count) {
        MicInfo mMicInfo = micInfos.get(micId);
        if (mMicInfo == null) {
            return;
        }
        MicViewHolder holder = micViews.get(micId);
        Boolean playing = emojiPlaying.get(mMicInfo.getMicId());
        UserInfo user = mMicInfo.getMicUser();
        if (playing == null) {
            emojiPlaying.put(mMicInfo.getMicId(), true);
            final String text = count - 1 >= 0 && count - 1 < emoji.getResults().length ?
                    emoji.getResults()[count - 1] : "";
            // Type 0 is an SVGA asset whose finish callback hides it and moves on to the result.
            if (emoji.getEmojType() == 0) {
                holder.animView.setVisibility(View.VISIBLE);
                holder.animView.setCallback(new SvgaCallback() {
                    @Override
                    public void onFinished() {
                        holder.animView.setVisibility(View.GONE);
                        showEmojiResult(user, holder, mMicInfo.getMicId(), emoji, text);
                    }


                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }
                });
                SvgaUtils.playAsset(holder.animView, emoji.getAnim(), false);
            } else {
                // Other types are GIF assets. The callback is stored under tag_gif_anim_callback
                // so bindMicView can cancel it, and GiftBubbleTask fires it 3000 ms later; the GIF
                // finishes only through GiftAnimCallback.onFailure, and done lets just the first
                // call count.
                holder.animViewGif.setVisibility(View.VISIBLE);
                GiftAnimCallback callback = new GiftAnimCallback(holder, mMicInfo.getMicId(), emoji, text, user);
                holder.animViewGif.setTag(R.id.tag_gif_anim_callback, callback);
                ImageLoader2.loadGif(holder.animViewGif, "file:///android_asset/" + emoji.getAnim(), callback);
                handler.postDelayed(new GiftBubbleTask(callback), 3000);
            }
        } else {
            queueEmoji(mMicInfo.getMicId(), emoji, count);
        }
    }

    /**
     * Ends the seat's current emoji and starts the next queued one. Once the queue is empty on the
     * local user's current or previous seat, a MicRestartEvent is posted.
     */
    private void playNextEmoji(int micId) {
        emojiPlaying.remove(micId);

        PendingEmoji next = pollPendingEmoji(micId);
        if (next != null) {
            playEmoji(micId, next.emoji, next.count);
        } else {
            if (micId == currentMicId || micId == previousMicId) {
                EventBus.getDefault().post(new MicRestartEvent());
            }
        }
    }

    /**
     * Takes the oldest queued emoji and deletes the seat's key when its list empties, which keeps
     * "key present" meaning "list non-empty".
     */
    private PendingEmoji pollPendingEmoji(int micId) {
        if (pendingEmojis.containsKey(micId)) {
            List<PendingEmoji> list = pendingEmojis.get(micId);
            PendingEmoji emoji = list.remove(0);
            if (list.size() == 0) {
                pendingEmojis.remove(micId);
            }
            return emoji;
        } else {
            return null;
        }
    }

    /**
     * Drops the seat's queued emojis and, if one is marked running, goes through playNextEmoji to
     * clear that mark and possibly post MicRestartEvent; the running animation itself is not
     * stopped here, and nothing happens in room type 2.
     */
    private void cancelPendingEmojis(int micId) {
        //麦克风状态变化关闭所有特效
        if (RoomController.getInstance().getRoomType2() != 2) {
            pendingEmojis.remove(micId);
            if (emojiPlaying.get(micId) != null) {
                playNextEmoji(micId);
            }
        }
    }

    /**
     * Clears the seat's interactive gift queue and stops its animation; seats without a holder are
     * skipped.
     */
    private void stopMicViewEffects(int micId, int itemId, int itemGrade) {
        if (micViews.get(micId) == null) {
            return;
        }

        MicViewHolder holder = micViews.get(micId);
        holder.clearGiftQueue(micId);

    }

    /**
     * Appends to the seat's queue, creating the list on first use.
     */
    private void queueEmoji(int micId, EmojInfo emoji, int count) {
        PendingEmoji pendingEmoji = new PendingEmoji();
        pendingEmoji.emoji = emoji;
        pendingEmoji.count = count;
        List<PendingEmoji> list;
        if (pendingEmojis.containsKey(micId)) {
            list = pendingEmojis.get(micId);
        } else {
            list = new ArrayList<>();
            pendingEmojis.put(micId, list);
        }
        list.add(pendingEmoji);
    }

    /**
     * Shows the result image for emoji.getResultShowTime() milliseconds before moving to the next
     * emoji; an empty result moves on at once.
     */
    private void showEmojiResult(UserInfo user, MicViewHolder holder, int micId, EmojInfo emoji, String result) {
        if (!TextUtils.isEmpty(result)) {
            holder.result.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(holder.result, result);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.result.setVisibility(View.GONE);
                    playNextEmoji(micId);
                }
            }, emoji.getResultShowTime());
        } else {
            playNextEmoji(micId);
        }
    }

    /**
     * Rebinds each seat named by the event, catching any error per seat so one bad entry does not
     * stop the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicUsersEvent event) {
        for (RoomMicMessage.MicrophoneUser user : event.users) {
            try {
                int micId = user.index;
                refreshMicView(micId);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A queued emoji with its count, later turned into a result index by playEmoji.
     */
    public static class PendingEmoji {
        public EmojInfo emoji;
        public int count;
    }

    /**
     * Looks up a seat's child views once. The lock, countdown and animation views are looked up
     * only outside room type 2, contract only for types 3–5, and fire views only for types 4 and
     * 5; the rest stay null, and callers check the same room types before using them.
     */
    public class MicViewHolder {
        public UserPicView avatar;
        public WaveView wave;
        public ImageView mute;
        public ImageView gift;
        public SVGAImageView animView;
        public ImageView animViewGif;//送礼物显示
        public ImageView result;
        public RelativeLayout lockLayout;
        public TextView countDown;
        public View root;
        public TextView micName;
        public ImageView position;
        public ImageView defaultPic;
        public View defaultPicMongolia;
        public GiftBubble giftBubble;
        public SVGAImageView interactiveGift;
        public SVGAImageView contract;
        public View fireContainer;
        public TextView fireNum;
        public TextView noTagText;

        public MicViewHolder(@NonNull View root) {
            this.root = root;
            noTagText = root.findViewById(R.id.tv_notag);
            defaultPic = root.findViewById(R.id.id_iv_mic_defaultPic);
            position = root.findViewById(R.id.id_iv_mic_position);
            defaultPicMongolia = root.findViewById(R.id.id_iv_mic_defaultPic_mongolia);
            avatar = root.findViewById(R.id.iv_pic);
            mute = root.findViewById(R.id.id_iv_mute);
            gift = root.findViewById(R.id.id_iv_gift);
            wave = root.findViewById(R.id.id_wave_view);
            micName = root.findViewById(R.id.id_tv_mic_name);
            interactiveGift = root.findViewById(R.id.svga_interactive_gift);
            if (RoomController.getInstance().getRoomType2() == 4
                    || RoomController.getInstance().getRoomType2() == 5) {
                contract = root.findViewById(R.id.id_iv_contract);
                fireContainer = root.findViewById(R.id.ll_fire_container);
                fireNum = root.findViewById(R.id.tv_fire_num);

            }
            if (RoomController.getInstance().getRoomType2() == 3) {
                contract = root.findViewById(R.id.id_iv_contract);
            }
            if (RoomController.getInstance().getRoomType2() != 2) {
                animView = root.findViewById(R.id.id_anim_view);
                result = root.findViewById(R.id.id_iv_result);
                animViewGif = root.findViewById(R.id.id_anim_view_gif);
                lockLayout = root.findViewById(R.id.id_rl_mic_lock);
                countDown = root.findViewById(R.id.id_tv_count_down);
            }
            giftBubble = new GiftBubble(gift);
        }

        /**
         * Hiding first cancels the running bounce and the pending hide, so each new gift restarts
         * the bubble's two-second display.
         */
        public void restartGiftBubble() {
            giftBubble.hide();
            giftBubble.show4();
        }

        public void stopGiftBubble() {
            giftBubble.hide();
        }

        /**
         * Setting null makes the next queueGift start a fresh list, and a finish callback that was
         * already set stops because it finds no list.
         */
        public void clearGiftQueue(int micId) {
            pendingGifts.put(micId, null);
            interactiveGift.stopAnimation(true);
            Logger.debug(LOG_TAG, "麦位" + micId + "下麦，清空互动礼物队列");
        }

        /**
         * Appends count copies of the gift to the seat's queue and starts playback only when the
         * seat's SVGA view is idle. The finish callback drops the head and plays the new head, so
         * count 3 on an idle seat plays the gift three times in a row; a busy seat only gets the
         * copies appended.
         */
        public void queueGift(final int micId, final GiftInfo gift, final int count) {

            List<GiftInfo> list = pendingGifts.get(micId);
            boolean isNull = false;

            if (list == null) {
                list = new ArrayList<>();
                isNull = true;
            }
            Logger.debug(LOG_TAG, "当前队列长度：" + list.size());
            for (int i = 0; i < count; i ++) {
                list.add(gift);
            }
            Logger.debug(LOG_TAG, "添加之后的队列长度：" + list.size());
            if (isNull) {
                pendingGifts.put(micId, list);
            }

            if (!interactiveGift.isAnimating()) {
                SvgaUtils.playGoodsAnim(interactiveGift, String.valueOf(gift.getGoodsId()));

                interactiveGift.setCallback(new SvgaCallback() {
                    @Override
                    public void onFinished() {
                        List<GiftInfo> list = pendingGifts.get(micId);
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        list.remove(0);
                        Logger.debug(LOG_TAG, "麦位" + micId + "的动onFinished，剩余长度：" + list.size());
                        if (list.size() >= 1) {
                            SvgaUtils.playGoodsAnim(interactiveGift, String.valueOf(list.get(0).getGoodsId()));
                        }
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onPause() {
                        Logger.debug(LOG_TAG, "麦位" + micId + "的动画onPause");

                    }

                    @Override
                    public void onRepeat() {
                        Logger.debug(LOG_TAG, "麦位" + micId + "的动画onRepeat");

                    }
                });
            }
        }

        /**
         * State 1 shows the fire count, 2 hides it, 3 resets its text to "0", and other values
         * change nothing; holders without fire views ignore every state.
         */
        public void setFireState(int fireState) {
            if (fireContainer == null) return;
            switch (fireState) {
                case 3:
                    fireNum.setText("0");
                    break;
                case 2:
                    fireContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    fireContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Ends a GIF emoji, either when the loader reports failure or when GiftBubbleTask times it
     * out, and the done flag keeps the result from being shown twice.
     */
    public class GiftAnimCallback implements GifLoader.CancelableCallback {

        public MicViewHolder holder;
        public int micId;
        public EmojInfo emoji;
        public boolean done;
        public String text;
        public UserInfo user;

        public GiftAnimCallback(MicViewHolder holder, int micId, EmojInfo emoji, String text, UserInfo user) {
            this.holder = holder;
            this.micId = micId;
            this.emoji = emoji;
            this.text = text;
        }

        @Override
        public void onFailure() {
            // Runs only once per emoji; bindMicView also sets done when it cancels the emoji,
            // which turns later calls into no-ops.
            if (!done) {
                holder.animViewGif.setVisibility(View.GONE);
                holder.animViewGif.setTag(null);
                showEmojiResult(user, holder, micId, emoji, text);
                done = true;
            }
        }

        /**
         * Does nothing; bindMicView performs the cancellation steps itself after calling this.
         */
        @Override
        public void onCancel() {

        }
    }

    // 超时后结束动图播放
    public class GiftBubbleTask implements Runnable {

        public GiftAnimCallback callback;

        public GiftBubbleTask(GiftAnimCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Goes through onFailure, so the done flag decides whether the result still plays.
            callback.onFailure();
        }
    }

    /**
     * Pops the gift image with a bounce and hides it again after a delay.
     */
    public static class GiftBubble {
        public ImageView view;
        public Runnable hideTask;

        public GiftBubble(ImageView view) {
            this.view = view;
            hideTask = new Runnable() {
                @Override
                public void run() {
                    GiftBubble.this.view.setVisibility(View.GONE);
                }
            };
        }

        public void show4() {
            view.setVisibility(View.VISIBLE);
            // Scales from 0 to 1 around the view's centre over 1000 ms, and the hide is posted on
            // the view at 2000 ms, leaving it fully shown for about one second.
            ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new BounceInterpolator());
            animation.setDuration(1000);
            view.startAnimation(animation);
            view.postDelayed(hideTask, 2000);
        }

        /**
         * Cancels both the scale animation and the pending hide before hiding, so a hide already
         * posted cannot hide a bubble that is shown again later.
         */
        public void hide() {
            view.clearAnimation();
            view.removeCallbacks(hideTask);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the fire state to every seat view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FireStateEvent event) {
        Set<Integer> keys = micViews.keySet();
        for (int micId : keys) {
            MicViewHolder holder = micViews.get(micId);
            if (holder != null) holder.setFireState(event.state);
        }
    }

    /**
     * Plays emojis sent by other users on their seats; messages from the local user and everything
     * in room type 2 are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatTextMessage message) {
        if (message.userId == (UserSession.getInstance().getUser().userId))
            return;
        if (RoomController.getInstance().getRoomType2() == 2) {
            return;
        }
        // Message types 1 and 3 carry no emoji. Type 2 carries the emoji id in the message text
        // and uses count 0, so no result image is shown; other types use the message type as the
        // emoji id and parse the count from the text, except 123, which keeps count 1.
        // Integer.valueOf throws NumberFormatException on non-numeric text.
        if (message.messageType != 1
                && message.messageType != 3) {
            EmojInfo emoji;
            int count = 1;
            if (message.messageType == 2) {
                emoji = getActivity().getEmojInfo(Integer.valueOf(message.message));
                count = 0;
            } else {
                emoji = getActivity().getEmojInfo(message.messageType);
                if (message.messageType != 123) {
                    count = Integer.valueOf(message.message);
                }
            }
            if (emoji != null) {
                UserInfo user = message.userInfo;
                // The sender's seat comes from RoomController, and it must be non-zero and present
                // in micInfos before anything plays.
                int micId = RoomController.getInstance().getMicIdAt(message.userId);
                MicInfo micInfo = micInfos.get(micId);
                if (micInfo != null && micId != 0) {
                    playEmoji(micId, emoji, count);
                }
            }
        }
    }

    /**
     * Rebuilds every seat view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMicsEvent event) {
        refreshMics();
    }

    /**
     * Clears the effects on the local user's seat and rebinds it before resetting the seat ids,
     * because each of these steps reads currentMicId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicResetEvent event) {
        cancelPendingEmojis(currentMicId);
        stopMicAnimation(currentMicId);
        stopMicViewEffects(currentMicId, 0, 0);
        refreshMicView(currentMicId);
        previousMicId = 0;
        currentMicId = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshContractIconsEvent event) {
        refreshContractIcons();
    }

    /**
     * Updates contract icons for every seat in RoomController's list, not micInfos, using the same
     * highest-price rule as bindMicView; only room types 3, 4 and 5 have contract views.
     */
    private void refreshContractIcons() {
        if (RoomController.getInstance().getRoomType2() == 4
                || RoomController.getInstance().getRoomType2() == 3
                || RoomController.getInstance().getRoomType2() == 5) {
            List<MicInfo> infos = RoomController.getInstance().getMicListValue();
            for (MicInfo micInfo : infos) {
                UserInfo micUser = micInfo.getMicUser();
                MicViewHolder holder = micViews.get(micInfo.getMicId());
                // 六麦房的空麦位没有视图
                if (holder == null) {
                    continue;
                }
                if (micUser != null) {
                    RoomContractInfo roomContractInfo = UserContractCache.getInstance().findBestContractByPrice(micUser.getUserId());
                    if (roomContractInfo != null && roomContractInfo.getContractInfo() != null) {
                        SvgaUtils.playFile(holder.contract, new File(FileUtils.getGoodsDir(), roomContractInfo.getContractInfo().getMicResource()));
                        holder.contract.setVisibility(View.VISIBLE);
                    } else {
                        holder.contract.setVisibility(View.GONE);
                    }
                } else {
                    holder.contract.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractChangeEvent event) {
        refreshContractIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractUpdateEvent event) {
        refreshContractIcons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractRefreshEvent event) {
        refreshContractIcons();
    }

    /**
     * Switches to the seat carried by the event, saving the current seat so the permission
     * callback can restore it on failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicSettingsHelper event) {
        previousMicId = currentMicId;
        currentMicId = event.info.getMicId();
        PermissionBuilder.from(getActivity())
                .permissions(Manifest.permission.RECORD_AUDIO).build().requestPermissions(permissionCallback);
    }

    /**
     * Gift grade 4 goes to the seat's interactive SVGA queue; any other grade loads its image into
     * the gift bubble, choosing loadModel for ".gif" resources and loadUrl otherwise. Seats
     * without a view are ignored.
     */
    @Override
    public void animGiftA(int micId, GiftInfo gift, int count) {

        Logger.debug("RoomMicsSlice", "animate gift:" + gift.getGiftName());
        MicViewHolder holder = micViews.get(micId);


        if (holder == null) return;
        if (gift.getGiftGrade() == 4) {
            holder.queueGift(micId, gift, count);
        } else {
            if (gift.getGiftResource().endsWith(".gif")) {
                ImageLoader2.loadModel(holder.gift, AppConfig.resolveImageUrl(gift.getGiftResource()));
            } else {
                ImageLoader2.loadUrl(holder.gift, AppConfig.resolveImageUrl(gift.getGiftResource()));
            }
            holder.restartGiftBubble();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_mics;
    }
}

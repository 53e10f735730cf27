/*
 * Keeps one process-wide voice-room session: the current room, its mic-seat list, the user's own
 * seat and the audio settings. Changes are fanned out to registered RoomListener objects and to
 * EventBus events. joinRoom runs a chain of callbacks: socket join, rtcEngine login, room-info
 * fetch, then a mic-list load for non-text rooms. A failing step undoes earlier work and reports
 * to the caller's JoinCallback. Once joined, micCallback receives socket pushes and edits micList
 * entries in place, while the controller receives rtcEngine callbacks for speaking, errors and
 * auxiliary audio. roomId, roomInfo, selfMicId and micList are shared by the listeners and the
 * public methods, and leaveRoomInternal resets all of them.
 */
package app.social;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.callback.ApiObserver;
import app.config.AppConfig;
import app.config2.StaticResourceManager;
import app.cylara.CylaRaLogger;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastHelper;

import cylara.CylaRaManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.service.RoomService;

import app.event.MicListUpdateEvent;
import app.event.PasswordStateEvent;
import app.event.ShowFireEvent;

import im.message2.RoomMicMessage;

import app.event.GoodsNumChangeEvent;
import app.event.MicPendingEvent;
import app.event.MicRoleChangedEvent;
import app.event.MusicMuteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间控制器
 */
public class RoomController implements CylaRaManager.RoomListener {

    /**
     * Created on the first getInstance call and reused afterwards; the nested listeners also reach
     * the controller through getInstance.
     */
    public static RoomController instance;
    /**
     * MIC_OFF and MIC_ON are passed as the newState and oldState arguments of notifyMicState,
     * alongside the literal 2 used by several handlers.
     */
    public static final int MIC_OFF = 0;
    public static final int MIC_ON = 1;
    public static final int MIC_INVALID = -1;

    /**
     * 通用错误码定义
     */
    public static final int ERROR_KICKED = 40029;
    public static final int ERROR_MIC_TAKEN = 40034;
    public static final int ERROR_LOCKED = 40017;

    /**
     * Stays null until init runs; joinRoom fails with -2 while it is null, and a -2 join failure
     * discards and rebuilds it.
     */
    public RoomManager socketManager; //socket管理器
    /**
     * Created together with socketManager in init, with this controller registered as its
     * RoomListener.
     */
    public CylaRaManager rtcEngine; //音视频管理器
    public RoomInfo roomInfo; //房间信息
    /**
     * A positive value means "in a room" for isInRoom; it is set when the join chain finishes and
     * reset to 0 by leaveRoomInternal.
     */
    public int roomId = 0; //直播间id
    public Context context;

    /**
     * 0 means not seated; isOnMic also treats -1 as seated, because loadMicList gives the first
     * seat the id -1.
     */
    public int selfMicId = 0; //当前麦位id
    /**
     * Stored by setVolume, which also forwards it to setLoopbackVolume; the default is 80.
     */
    public int volume = 80; //音量
    /**
     * Holds the type last passed to setReverbMode by setVoiceVolumeAndReverb.
     */
    public int voiceVolume = 0; //人声音量
    /**
     * Holds the type last passed to setVoiceChanger by setMusicVolume.
     */
    public int musicVolume = 0; //音乐音量
    public boolean muted; //禁麦
    /**
     * Set by startSpeaking and cleared by cancelSpeaking, leaveMic, leaveRoomInternal and the
     * seat-change handler; while it is true, switchMic and onUserMuted leave the microphone
     * disabled.
     */
    public boolean micPending;
    /**
     * Set true by pausePlayback and false by resumePlayback, and reported by isPlaying.
     */
    public boolean playing; //伴音状态
    /**
     * Blocks a second operateMic while a seat request is in flight; both request outcomes clear
     * it.
     */
    public boolean busy; //抢麦请求进行中

    /**
     * Rebuilt by loadMicList and otherwise changed in place; getMicListValue hands out this same
     * list, so callers see later edits.
     */
    public List<MicInfo> micList = new ArrayList<>(); //麦位列表

    /**
     * Iterated in insertion order by every notify helper.
     */
    public List<RoomListener> listeners = new ArrayList<>(); //麦位事件监听器列表

    /**
     * onAuxData delegates to this when set and returns 0 otherwise.
     */
    public AudioEncoder audioEncoder;

    /**
     * Counts consecutive onMicRoleUpdated pushes whose seat users disagree with micList; at 2 the
     * seat list is reloaded from the server.
     */
    public int retryCount = 0;
    public int micRetryCount = 0; //自己麦位状态不一致的连续次数

    /**
     * Registered on socketManager in init. Each handler finds the seat with getMicInfo, edits that
     * MicInfo in place and reports it through notifyMicState.
     */
    public RoomManager.RoomListener micCallback = new RoomManager.RoomListener() {
        //有用户上麦
        @Override
        public void onUserOnMic(int micIndex, UserInfo userInfo) {
            // occupyMic returns null when no room is loaded or the seat id is not in micList, and
            // in that case nothing is notified.
            MicInfo micInfo = occupyMic(micIndex, userInfo);
            if (micInfo == null) {
                return;
            }
            notifyMicState(micInfo, MIC_OFF, MIC_OFF);
        }

        //用户被踢，踢人
        @Override
        public void onUserKicked(int micIndex) {
            MicInfo micInfo = getMicInfo(micIndex);
            if (micInfo == null) {
                return;
            }
            // The seat state is set to 2, and 2 is passed as the new state to listeners.
            micInfo.setMicState(2);
            notifyMicState(micInfo, 2, MIC_OFF);
        }

        //麦位静音
        @Override
        public void onUserMuted(int micIndex) {
            MicInfo info = getMicInfo(micIndex);
            if (info == null) {
                return;
            }
            // On the user's own seat the microphone is re-enabled, unless a speaking request is
            // pending.
            if (micIndex == selfMicId && !micPending) {
                rtcEngine.enableMicrophone();
            }
            info.setMicState(2);
            notifyMicState(info, 2, MIC_OFF);
        }

        //用户取消禁麦 离开房间
        @Override
        public void onUserUnmuted(int micIndex) {
            // When the value equals the signed-in user's id, the room is left and listeners get
            // onResume. Otherwise it is treated as a user id, mapped to that user's seat, and
            // handled as a seat change.
            if (micIndex == UserSession.getInstance().getUser().userId) {
                leaveRoom();
                notifyListenersStart();
            } else {
                onMicStateChanged(getMicIdAt(micIndex), 0);
            }

        }

        @Override
        public void onUserLeftRoom(int micIndex) {
            // The user is moved onto the seat only when not already seated.
            if (!isOnMic()) {
                switchMic(micIndex);
            }

        }

        //用户说话
        @Override
        public void onUserSpeaking(int micIndex) {
            MicInfo info = getMicInfo(micIndex);
            if (info == null) {
                return;
            }
            // The user's own seat goes through leaveMic, which also stops publishing and resets
            // selfMicId. Another user's seat just loses its user before the state is set to 1.
            if (micIndex == selfMicId) {
                leaveMic();
            } else {
                clearMicUser(micIndex);
            }
            info.setMicState(1);
            notifyMicState(info, 2, MIC_OFF);
        }

        //麦位被踢
        @Override
        public void onMicKicked(int errorCode) {
            // Codes 1 and 2 stop the keep-alive and leave the room with onPause, 3 leaves the room
            // with onPause, and 4 to 6 leave the seat with onExitRoom. Any other code is ignored.
            switch (errorCode) {
                case 1:
                case 2:
                    if (getInstance().isInRoom()) {
                        socketManager.stopKeepAlive();
                        leaveRoom();
                        notifyListenersStop();
                    }

                    break;
                case 3:

                    if (getInstance().isInRoom()) {
                        leaveRoom();
                        notifyListenersStop();
                    }


                    break;
                case 4:
                case 5:
                    if (getInstance().isOnMic()) {
                        leaveMic();
                        notifyListenersDisconnect();
                    }

                    break;
                case 6:
                    if (getInstance().isOnMic()) {
                        // Case 6 additionally releases the socket manager before leaving the seat.
                        socketManager.release();
                        leaveMic();
                        notifyListenersDisconnect();
                    }
                    break;
            }
        }

        @Override
        public void onMicStateChanged(int micIndex, int oldState) {
            MicInfo micInfo = getMicInfo(micIndex);
            // Seats that already have no user are ignored, so a repeated push for an emptied seat
            // notifies nothing.
            if (micInfo == null || micInfo.getMicUser() == null) {
                return;
            }
            clearMicUser(micIndex);
            // A seat in state 3 drops to state 2 when the room type is below 4, the same rule
            // loadMicList, switchMic and leaveMic apply. For example, a type-2 room turns state 3
            // into 2, while a type-5 room keeps it.
            if (micInfo != null && micInfo.getMicState() == 3 && getRoomType2() < 4) {
                micInfo.setMicState(2);
            }
            // When the emptied seat is the user's own, publishing stops and selfMicId returns to
            // 0; without this, isOnMic would keep reporting a seat the user no longer holds.
            if (micInfo.getMicId() == selfMicId) {
                if (micPending) {
                    micPending = false;
                }
                rtcEngine.enableMicrophone();
                rtcEngine.stopPublishing();
                selfMicId = 0;
            }
            notifyMicState(micInfo, MIC_ON, oldState);
        }

        @Override
        public void onRoomClosed() {
            // The list is reloaded only while in a room; MicPendingEvent(true) is posted after a
            // successful reload. The reconnect log line is written whatever the reload result.
            if (!isInRoom()) {
                return;
            }
            loadMicList(roomId, new ApiObserver() {
                @Override
                public void onSuccess(Object o) {
                    EventBus.getDefault().post(new MicPendingEvent(true));
                }

                @Override
                public void onFailure(ApiException error) {

                }
            });

            CylaRaLogger.getInstance().logReconnect(roomId, getRoomType2());
        }

        @Override
        public void onUserJoined(UserInfo userInfo) {
            // getMicIdAt returns 0 for a user without a seat. No seat has id 0, because the first
            // seat is -1, so the handler then finds no MicInfo and does nothing.
            onMicStateChanged(getMicIdAt(userInfo.getUserId()), 0);
        }

        @Override
        public void onMicUserLeft(int micIndex) {
            MicInfo info = getMicInfo(micIndex);
            if (info == null) {
                return;
            }
            if (micIndex == selfMicId) {
                // Losing the user's own seat this way disables the local microphone before the
                // seat is marked state 3.
                rtcEngine.disableMicrophone(); // 自己麦位禁麦
            }
            info.setMicState(3);
            notifyMicState(info, 2, MIC_OFF);
        }


        @Override
        public void onUserInfoUpdated(UserInfo userInfo, Map<String, String> updates) {

            // Each pushed key updates one room field. Keys that end with return skip the remaining
            // keys and also skip notifyRoomUpdated.
            for (String key : updates.keySet()) {
                if (key.equals("1")) {
                    String name = updates.get(key);
                    // This writes the controller's roomInfo; the local roomInfo declared just
                    // below shadows it and refers to the session's stored copy.
                    roomInfo.setRoomName(name);
                    if (RoomController.getInstance().isRoomOwner()) {
                        RoomInfo roomInfo = UserSession.getInstance().getRoomInfo();
                        if (roomInfo != null) {
                            roomInfo.setRoomName(name);
                        }
                        ToastHelper.showShortResource(R.string.room_name_verify_success);
                    }
                } else if (key.equals("3")) {
                    roomInfo.setRoomDesc(updates.get(key));
                } else if (key.equals("8")) {
                    roomInfo.setMicrophoneType(Integer.valueOf(updates.get(key)));
                } else if (key.equals("54")) {
                    Integer passwordState = Integer.valueOf(updates.get(key));

                    // A special user receiving password state 1 is shown a toast and removed from
                    // the room.
                    if (AppUtils.isSpecialUser() && passwordState == 1) {
                        ToastHelper.showShortResource(R.string.text_room_lock);
                        leaveRoom();
                        notifyListenersStart();
                        return;
                    }

                    roomInfo.setPasswordState(passwordState);
                    // The PasswordStateEvent is posted only when another user made the change.
                    if (userInfo.getUserId() != UserSession.getInstance().getUser().userId) {
                        EventBus.getDefault().post(new PasswordStateEvent(userInfo, passwordState));
                    }
                } else if (key.equals("55")) {
                    roomInfo.setRoomPlayDesc(updates.get(key));
                    if (RoomController.getInstance().isRoomOwner()) {
                        RoomInfo roomInfo = UserSession.getInstance().getRoomInfo();
                        if (roomInfo != null) {
                            roomInfo.setRoomPlayDesc(updates.get(key));
                        }
                        ToastHelper.showShortResource(R.string.room_desc_verify_success);
                    }
                } else if (key.equals("56")) {
                    // Only the exact string "true" enables it, which maps to 1 in the event; any
                    // other value maps to 2.
                    boolean showFire = "true".equals(updates.get(key));
                    roomInfo.setShowFire(showFire);
                    EventBus.getDefault().post(new ShowFireEvent(showFire ? 1 : 2));
                } else if (key.equals("50")) {
                    roomInfo.setRoomBackground(updates.get(key));
                } else if (key.equals("9")) {
                    // Any value other than "1" makes micEnabled true and leaves the room. For
                    // example, "0" leaves, while "1" changes nothing.
                    Boolean micEnabled = !updates.get(key).equals("1");
                    if (micEnabled) {
                        leaveRoom();
                        notifyListenersStart();
                        return;
                    }
                } else if (key.equals("68")) {
                    int followNum = Integer.parseInt(updates.get(key));
                    roomInfo.setRoomFollowNum(followNum);

                } else if (key.equals("63")) {
                    // Reads key "63" directly, which is the same entry as the current key.
                    boolean isClose = Boolean.parseBoolean(updates.get("63"));
                    roomInfo.setCloseMessage(isClose);
                } else if (key.equals("2")) {
                    int roomType = Integer.valueOf(updates.get("2"));
                    // A different room type ends the session with false passed to listeners.
                    // The remaining keys and notifyRoomUpdated are then skipped.
                    if (getInstance().getRoomType2() != roomType) {
                        leaveRoomInternal(false);
                        return;
                    }
                }
            }
            notifyRoomUpdated(userInfo, roomInfo);
        }

        @Override
        public void onMicStatesUpdated(Map<Integer, Integer> updates) {
            // Seat ids missing from micList are skipped; a seat is notified only when its stored
            // profits differ from the pushed value.
            for (Integer key : updates.keySet()) {
                MicInfo info = getMicInfo(key);
                if (info != null && info.getProfits() != updates.get(key)) {
                    info.setProfits(updates.get(key));
                    notifyMicState(info, 2, MIC_OFF);
                }
            }
        }

        @Override
        public void onCoinsChanged(int index, long coins) {
            MicInfo info = getMicInfo(index);
            if (info != null) {
                // The pushed coin count is stored through setTime.
                info.setTime(coins);
                notifyMicState(info, 2, MIC_OFF);
            }
        }

        @Override
        public void onRoomBalanceChanged(long balance) {
            // Leaves the room and hands the pushed balance to listeners through onCountdown
            // instead of onPause.
            if (RoomController.getInstance().isInRoom()) {
                socketManager.stopKeepAlive();
                leaveRoom();
                notifyCountdownListeners(balance);
            }
        }

        @Override
        public void onRoomLeft() {
            // When seated, the user leaves the seat and listeners receive onEnterRoom.
            if (RoomController.getInstance().isOnMic()) {
                leaveMic();
                notifyListenersConnect();
            }
        }

        @Override
        public void onMicRoleUpdated(Map<Integer, Integer> updates, int updateType, int selfMicState) {
            if (!isInRoom()) {
                return;
            }
            // The role-change event is posted before the seat comparison, even when no correction
            // follows.
            EventBus.getDefault().post(new MicRoleChangedEvent(updateType));

            // 本地麦位用户与服务端下发的不一致时需要校正
            boolean needCorrect = false;
            // A seat present in the map must hold exactly the mapped user id, and a seat absent
            // from the map must be empty; the first mismatch ends the scan.
            for (MicInfo info : micList) {
                if (updates.containsKey(info.getMicId())) {
                    if (info.getMicUser() != null && info.getMicUser().getUserId() == updates.get(info.getMicId())) {
                        continue;
                    }
                } else {
                    if (info.getMicUser() == null) {
                        continue;
                    }
                }
                needCorrect = true;
                break;
            }
            if (needCorrect) {
                retryCount++;
            } else {
                retryCount = 0;
            }
            // Two mismatching pushes in a row bring the count to 2 and trigger a reload. The
            // snapshot is copied first so the logger can compare the old and new seat order. The
            // count is reset only by a successful reload, so after a failure the next mismatching
            // push reloads again.
            if (retryCount >= 2) {
                List<MicInfo> snapshot = new ArrayList<>();
                snapshot.addAll(getInstance().getMicListValue());
                loadMicList(roomId, new ApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new MicPendingEvent(false));
                        CylaRaLogger.getInstance().correctMicOrder(roomId, getRoomType2(), snapshot, getInstance().getMicListValue());
                        retryCount = 0;
                    }

                    @Override
                    public void onFailure(ApiException error) {

                    }
                });


            }

            // Runs only when the server reports state 3 for the user's own seat. If the local
            // state differs, the first two pushes only increment micRetryCount (0 to 1, then 1 to
            // 2). The third resets it and applies onMicUserLeft, which disables the microphone and
            // sets state 3.
            if (getSelfMicInfo() != null && selfMicState == 3) {
                CylaRaLogger.getInstance().logMicStateSync(selfMicState, getSelfMicInfo().getMicState(), micRetryCount);
                if (getSelfMicInfo().getMicState() != selfMicState) {
                    if (micRetryCount < 2) {
                        micRetryCount++;
                        return;
                    }
                    micRetryCount = 0;
                    onMicUserLeft(selfMicId);
                }
            }

        }

        @Override
        public void onMicListUpdated(List<RoomMicMessage.MicrophoneUser> updates, int targetRoomId) {
            // Pushes addressed to another room are dropped before any seat is touched.
            if (roomId != targetRoomId) return;
            for (RoomMicMessage.MicrophoneUser additional : updates) {
                for (MicInfo info : micList) {
                    if (info.getMicId() == additional.index) {
                        info.setMiccustomName(additional.name);
                        info.setMicPic(additional.pic);
                    }
                }
            }
            EventBus.getDefault().post(new MicListUpdateEvent(updates));
        }
    };

    /**
     * 获取控制器实例
     */
    public static RoomController getInstance() {
        // The controller is created lazily on first access.
        if (instance == null) {
            instance = new RoomController();
        }
        return instance;
    }

    /**
     * The four helpers map to listener callbacks: Stop to onPause, Start to onResume, Connect to
     * onEnterRoom and Disconnect to onExitRoom.
     */
    private void notifyListenersStop() {
        for (RoomListener listener : listeners) {
            listener.onPause();
        }
    }

    private void notifyListenersStart() {
        for (RoomListener listener : listeners) {
            listener.onResume();
        }
    }

    private void notifyListenersConnect() {
        for (RoomListener listener : listeners) {
            listener.onEnterRoom();
        }
    }

    private void notifyListenersDisconnect() {
        for (RoomListener listener : listeners) {
            listener.onExitRoom();
        }
    }

    @Override
    public void onSpeakingChanged(String uid, boolean speaking) {
        // The uid string is parsed as an integer user id; a user without a seat gives id 0, which
        // notifyMicMute then ignores.
        int micId = getMicIdAt(Integer.valueOf(uid));
        notifyMicMute(micId, speaking);
    }

    @Override
    public void onError(int error) {
        // Every error is logged; code 1 leaves the room, code 2 leaves the seat, and other codes
        // are only logged.
        CylaRaLogger.getInstance().logSdkError(error+"");

        switch (error) {
            case 1:
                leaveRoom();
                notifyListenersStop();
                break;
            case 2:
                leaveMic();
                notifyListenersDisconnect();
                break;
        }
    }

    @Override
    public int onAuxData(byte[] buffer) {
        if (audioEncoder != null)
            return audioEncoder.encodeAudio(buffer);
        else return 0;
    }

    public interface AudioEncoder {
        /**
         * 实现该接口可以对音乐伴音进行编码
         */
        int encodeAudio(byte[] buffer);
    }

    /**
     * Listeners hear about speaking changes only for seat ids present in micList.
     */
    private void notifyMicMute(int micId, boolean speaking) {
        MicInfo micInfo = getMicInfo(micId);
        if (micInfo == null) return;
        for (RoomListener listener : listeners) {
            listener.onMicMuteChanged(micId, speaking);
        }

    }

    public interface MicOperationCallback {
        /**
         * 操作成功
         * */
        void onOperationSuccess(int index);

        /**
         * 操作失败
         * */
        void onOperationFailed(int errorCode);
    }

    /**
     * A call made while busy shows a toast and returns without invoking the callback.
     */
    public void operateMic(int index, MicOperationCallback callback) {
        if (busy) {
            ToastHelper.showShort("操作过于频繁");
            return;
        }
        busy = true;
        socketManager.requestMicPosition(index, new ApiObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                busy = false;
                // The seat index returned by the server, not the requested one, is the one the
                // user is moved onto and reported to the callback.
                switchMic(data);
                callback.onOperationSuccess(data);
            }

            @Override
            public void onFailure(ApiException error) {
                busy = false;
                callback.onOperationFailed(error.getCode());
            }
        });
    }

    /**
     * Every listener receives the same MicInfo instance that micList holds.
     */
    private void notifyMicState(MicInfo micInfo, int newState, int oldState) {
        for (RoomListener listener : listeners) {
            listener.onMicStateChanged(micInfo, newState, oldState);
        }
    }

    /**
     * Listeners are called in registration order on the thread that triggered the notification.
     */
    public interface RoomListener {
        /**
         * 直播间信息更新
         */

        void onRoomUpdated(RoomInfo roomInfo);

        /**
         * 进入房间回调
         * */
        void onEnterRoom();

        /**
         * 离开房间回调
         * */
        void onExitRoom();

        /**
         * 启动恢复通知
         */
        void onResume();

        /**
         * 暂停通知
         */
        void onPause();

        /**
         * 麦位状态改变通知
         *
         * @param micInfo 麦位信息
         */
        void onMicStateChanged(MicInfo micInfo, int newState, int oldState);

        /**
         * 直播间用户信息更新通知
         *
         * @param userInfo 用户信息
         * @param info 直播间信息
         */
        void onRoomUserChanged(UserInfo userInfo, RoomInfo info);

        void onPlaybackChanged(boolean isPlaying);

        void onMicMuteChanged(int micId, boolean speaking);

        void onCountdown(long time);
    }

    /**
     * Room field pushes reach listeners through onRoomUserChanged; onRoomUpdated is used only when
     * a join completes.
     */
    private void notifyRoomUpdated(UserInfo userInfo, RoomInfo roomInfo) {
        for (RoomListener listener : listeners) {
            listener.onRoomUserChanged(userInfo, roomInfo);
        }
    }

    /**
     * Runs after the join succeeds: it posts the goods event, enters the message manager,
     * initialises the contract cache, refreshes two static resources and tells listeners. It then
     * starts RoomService, using startForegroundService on API 26 and above as the platform
     * requires.
     */
    private void notifyRoomJoined(RoomInfo roomInfo) {
        EventBus.getDefault().post(new GoodsNumChangeEvent());
        RoomMessageManager.getInstance().enterRoom();
        UserContractCache.getInstance().init();
        //刷新资源
        StaticResourceManager.getInstance().requestRefresh(108);
        StaticResourceManager.getInstance().requestRefresh(109);
        for (RoomListener listener : listeners) {
            listener.onRoomUpdated(roomInfo);
        }
        //开启服务
        Intent intent = new Intent();
        intent.setClass(App.appContext, RoomService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            App.appContext.startForegroundService(intent);
        } else {
            App.appContext.startService(intent);
        }
    }

    private void notifyCountdownListeners(long remainingTime) {
        for (RoomListener listener : listeners) {
            listener.onCountdown(remainingTime);
        }
    }

    /**
     * Without a loaded room this is false; otherwise it compares the signed-in user's id with the
     * room's owner id.
     */
    public boolean isRoomOwner() {
        if (roomInfo == null) {
            return false;
        } else {
            return UserSession.getInstance().getUser().userId == roomInfo.getUserId();
        }

    }


    /**
     * 加入房间结果回调
     */
    public interface JoinCallback {
        /**
         * 加入房间成功
         *
         * @param roomInfo
         */
        void onJoinSuccess(RoomInfo roomInfo);

        /**
         * 加入房间失败
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onJoinFailed(int code, Object msg);
    }

    /**
     * 加入房间
     *
     * @param roomId                         房间id
     * @param type                           房间类型
     * @param password                       房间密码 可为空
     * @param Attachment                     房间信息json
     * @param audioConfig                    声音设置
     * @param callback                       结果回调
     */
    public void joinRoom(int roomId, int type, String password, String Attachment, JSONObject audioConfig, JoinCallback callback) {
        // Without managers, the managers are created now and the join fails immediately with -2;
        // the caller has to call joinRoom again.
        if (socketManager == null) {
            init(App.appContext);
            callback.onJoinFailed(-2, null);
            return;
        }
        socketManager.joinChatRoom(roomId, type, password, Attachment, audioConfig, new JoinRoomCallback(this, roomId, type, callback));
    }

    public void init(Context context) {

        // The user id is appended to an empty string, so both values stay empty when no user is
        // signed in.
        String uid = "";
        String nickname = "";

        // The first call builds both managers and keeps this context. Later calls only pass the
        // current user's id and nickname to rtcEngine.
        if (socketManager == null) {
            this.context = context;
            socketManager = new RoomManager();
            socketManager.setListener(micCallback);
            rtcEngine = new CylaRaManager();
            if (UserSession.getInstance().getUser() != null) {
                uid += UserSession.getInstance().getUser().userId;
                nickname = UserSession.getInstance().getUser().nickName;
            }
            rtcEngine.initialize(context, AppConfig.PROJECT_ID.longValue(), AppConfig.SIGNATURE_BYTES, uid, nickname);
            rtcEngine.setListener(this);
        } else {
            if (UserSession.getInstance().getUser() != null) {
                uid += UserSession.getInstance().getUser().userId;
                nickname = UserSession.getInstance().getUser().nickName;
            }
            rtcEngine.setUser(uid, nickname);
        }
    }

    /**
     * 加载麦位列表
     *
     * @param callback 结果回调
     */
    private void loadMicList(int roomId, ApiObserver callback) {
        // Needs a loaded roomInfo, since the room type is read before the request. Positions 0 to
        // num-1 map to seat ids -1, 1, 2 and so on. For example, a six-mic room gets ids -1, 1, 2,
        // 3, 4 and 5.
        socketManager.fetchMicList(roomId, roomInfo.getRoomType(), new ApiObserver<List<MicInfo>>() {
            @Override
            public void onSuccess(List<MicInfo> data) {
                if (roomInfo == null) {
                    return;
                }
                micList.clear();
                // The seat count defaults to 10 and is 6, 2 or 15 for the three recognised room
                // types.
                int num = 10;
                if (roomInfo.getRoomType() == RoomInfo.ROOM_TYPE_6MICS) {
                    num = 6;
                } else if (roomInfo.getRoomType() == RoomInfo.ROOM_TYPE_1V1) {
                    num = 2;
                } else if (roomInfo.getRoomType() == RoomInfo.ROOM_TYPE_15MICS) {
                    num = 15;
                }

                for (int i = 0; i < num; i++) {
                    MicInfo m = null;
                    // The inner loop does not break, so if the server sends two entries with the
                    // same id, the last one is used.
                    for (MicInfo x : data) {
                        if (x.getMicId() == (i == 0 ? -1 : i)) {
                            m = x;
                        }
                    }
                    // Seats the server did not send are created empty, so micList always has
                    // exactly num entries.
                    if (m == null) {
                        m = new MicInfo();
                        m.setMicId(i == 0 ? -1 : i);
                    }

                    // Without a custom name, the seat takes the default name at its position in
                    // the mic_names array.
                    if (TextUtils.isEmpty(m.getMiccustomName()))
                        m.setMicName(context.getResources().getStringArray(R.array.mic_names)[i]);

                    //原本占用当前麦位
                    if (m.getMicUser() != null && m.getMicUser().getUserId() == UserSession.getInstance().getUser().userId && selfMicId == 0) {
                        if (m != null && m.getMicState() == 3 && getRoomType2() < 4) {
                            m.setMicState(2);
                        }
                        m.setMicUser(null);
                        socketManager.leaveMic();
                    }
                    micList.add(m);
                }
                // Seated locally but not shown on that seat by the server: the user leaves the
                // seat.
                if (selfMicId != 0) {
                    if (getSelfMicInfo().getMicUser() == null || getSelfMicInfo().getMicUser().getUserId() != UserSession.getInstance().getUser().userId) {
                        leaveMic();
                    }
                }
                // Custom names and pictures from roomInfo are applied after the defaults, so they
                // win over the array names.
                applyMicNames(micList);
                callback.onSuccess(micList);
            }

            @Override
            public void onFailure(ApiException error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Copies the name and picture from each roomInfo microphone entry onto the seat with the same
     * index; nothing changes when roomInfo has no such list.
     */
    private void applyMicNames(List<MicInfo> micInfoList) {
        for (MicInfo micInfo : micInfoList) {

            if (roomInfo.getRoomMicrophoneInfoBeanList() == null) continue;

            for (RoomInfo.RoomMicrophoneInfoBean roomMicrophoneInfoBean : roomInfo.getRoomMicrophoneInfoBeanList()) {
                if (micInfo.getMicId() == roomMicrophoneInfoBean.microphoneIndex) {
                    micInfo.setMiccustomName(roomMicrophoneInfoBean.microphoneName);
                    micInfo.setMicPic(roomMicrophoneInfoBean.microphonePic);
                }
            }
        }
    }

    /**
     * Returns null while not seated, because no seat has id 0.
     */
    public MicInfo getSelfMicInfo() {
        if (roomInfo == null) {
            return null;
        }
        return getMicInfo(selfMicId);
    }

    /**
     * 加入房间回调
     */
    private class JoinRoomCallback extends ApiObserver<String> {
        /**
         * Carries the join arguments; the later step callbacks read them through their chain of
         * stepCallback and joinCallback fields.
         */
        private final RoomController controller;
        private final int roomId;
        private final JoinCallback callback;
        private final int roomType;

        JoinRoomCallback(RoomController controller, int roomId, int roomType, JoinCallback callback) {
            this.controller = controller;
            this.roomId = roomId;
            this.callback = callback;
            this.roomType = roomType;
        }

        @Override
        public void onSuccess(String data) {
            // The socket join's result string is passed to rtcEngine.loginRoom, and login then
            // continues in JoinRoomStepCallback.
            controller.rtcEngine.loginRoom(roomId, data, new JoinRoomStepCallback(this));
        }

        @Override
        public void onFailure(ApiException error) {
            if (callback != null) {
                // On -2, both managers are torn down and rebuilt so the next join starts from
                // scratch; the caller still receives the failure.
                if (error.getCode() == -2) {
                    controller.socketManager.release();
                    controller.rtcEngine.reset();
                    controller.socketManager = null;
                    controller.init(App.appContext);
                }
                callback.onJoinFailed(error.getCode(), error.getDataInfo());
            }
        }
    }

    private class JoinRoomStepCallback implements CylaRaManager.LoginListener {
        private final JoinRoomCallback joinCallback;

        JoinRoomStepCallback(JoinRoomCallback joinCallback) {
            this.joinCallback = joinCallback;
        }

        @Override
        public void onLoginSuccess() {
            // The enter-room log records 0 on success and the login error code on failure.
            CylaRaLogger.getInstance().logEnterRoomAlt(joinCallback.roomId,0);
            joinCallback.controller.socketManager.fetchRoomInfo(
                    joinCallback.roomId, joinCallback.roomType, new RoomInfoCallback(this));
        }

        @Override
        public void onLoginError(int error) {
            CylaRaLogger.getInstance().logEnterRoomAlt(joinCallback.roomId,error);
            // A login failure leaves the socket room before reporting the error code to the
            // caller.
            joinCallback.controller.socketManager.leaveRoom();
            if (joinCallback.callback != null)
                joinCallback.callback.onJoinFailed(error, null);
        }
    }

    private class RoomInfoCallback extends ApiObserver<RoomInfo> {
        private final JoinRoomStepCallback stepCallback;

        RoomInfoCallback(JoinRoomStepCallback stepCallback) {
            this.stepCallback = stepCallback;
        }

        @Override
        public void onSuccess(RoomInfo data) {
            // A null room is treated as a failure with code -1, after leaving the socket room and
            // resetting rtcEngine.
            if (data == null) {
                stepCallback.joinCallback.controller.socketManager.leaveRoom();
                stepCallback.joinCallback.controller.rtcEngine.reset();
                if (stepCallback.joinCallback.callback != null)
                    stepCallback.joinCallback.callback.onJoinFailed(-1, null);
                return;
            }
            stepCallback.joinCallback.controller.roomInfo = data;
            // The owner's room is the session's own room, which the settings read and write.
            if (stepCallback.joinCallback.controller.isRoomOwner()) {
                UserSession.getInstance().setRoomInfo(data);
            }
            // Text rooms have no seats, so the mic list is skipped and the session is marked
            // joined straight away.
            if (data.getRoomType() == RoomInfo.ROOM_TYPE_TEXT) {
                stepCallback.joinCallback.controller.roomId = stepCallback.joinCallback.roomId;
                stepCallback.joinCallback.controller.selfMicId = 0;

                stepCallback.joinCallback.controller.socketManager.requestKeepAlive();
                stepCallback.joinCallback.callback.onJoinSuccess(stepCallback.joinCallback.controller.roomInfo);
                stepCallback.joinCallback.controller.notifyRoomJoined(stepCallback.joinCallback.controller.roomInfo);
                return;
            }
            // roomId is still 0 during this load, so handlers that check isInRoom ignore pushes
            // until RoomEnterCallback sets it.
            stepCallback.joinCallback.controller.loadMicList(stepCallback.joinCallback.roomId, new RoomEnterCallback(this));
        }

        @Override
        public void onFailure(ApiException error) {
            stepCallback.joinCallback.controller.socketManager.leaveRoom();
            stepCallback.joinCallback.controller.rtcEngine.reset();
            if (stepCallback.joinCallback.callback != null)
                stepCallback.joinCallback.callback.onJoinFailed(error.getCode(), null);
        }
    }

    private class RoomEnterCallback extends ApiObserver {
        private final RoomInfoCallback roomInfoCallback;

        RoomEnterCallback(RoomInfoCallback roomInfoCallback) {
            this.roomInfoCallback = roomInfoCallback;
        }

        @Override
        public void onFailure(ApiException error) {
            // Leaves the socket room and then runs the full leaveRoom, which clears roomInfo and
            // every other session field.
            roomInfoCallback.stepCallback.joinCallback.controller.socketManager.leaveRoom();
            roomInfoCallback.stepCallback.joinCallback.controller.leaveRoom();
            roomInfoCallback.stepCallback.joinCallback.callback.onJoinFailed(error.getCode(), null);
        }

        @Override
        public void onSuccess(Object data) {
            // roomId is set before onJoinSuccess and notifyRoomJoined, so listeners already see
            // isInRoom as true.
            roomInfoCallback.stepCallback.joinCallback.controller.roomId = roomInfoCallback.stepCallback.joinCallback.roomId;
            roomInfoCallback.stepCallback.joinCallback.controller.selfMicId = 0;
            CylaRaLogger.getInstance().logMicInfoLoaded(roomInfoCallback.stepCallback.joinCallback.roomId, roomInfoCallback.stepCallback.joinCallback.controller.micList);

            roomInfoCallback.stepCallback.joinCallback.controller.socketManager.requestKeepAlive();
            roomInfoCallback.stepCallback.joinCallback.callback.onJoinSuccess(roomInfoCallback.stepCallback.joinCallback.controller.roomInfo);
            roomInfoCallback.stepCallback.joinCallback.controller.notifyRoomJoined(roomInfoCallback.stepCallback.joinCallback.controller.roomInfo);
        }
    }

    /**
     * 开始语音
     */
    public void startSpeaking() {
        // Disables the local microphone and sets micPending, which later seat handling checks
        // before re-enabling it.
        rtcEngine.disableMicrophone();
        micPending = true;
    }

    /**
     * 取消语音
     */
    public void cancelSpeaking() {
        // The microphone is re-enabled unless the user's own seat is in state 3; when not seated
        // it is left untouched.
        if (getSelfMicInfo() != null && getSelfMicInfo().getMicState() != 3) {
            rtcEngine.enableMicrophone();
        }
        micPending = false;
    }

    /**
     * 设置背景音乐的音量
     *
     * @param volume 默认值：80
     */
    public void setVolume(int volume) {
        if (rtcEngine == null) {
            return;
        }
        // The volume is stored only when rtcEngine exists, because of the early return above.
        RoomController.this.volume = volume;
        rtcEngine.setLoopbackVolume(volume);
    }

    /**
     * 获取音量
     */
    public int getVolumeLevel() {
        return volume;
    }

    /**
     * 禁麦
     */
    public void setMuted(boolean mute) {
        if (rtcEngine == null) {
            return;
        }
        // The flag is stored and also passed to enableLoopback.
        this.muted = mute;
        rtcEngine.enableLoopback(mute);
    }

    /**
     * 获取禁麦状态
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * 获取说话状态
     */
    public boolean isSpeaking() {
        return micPending;
    }

    /**
     * 放伴音
     */
    public void pausePlayback() {
        // pausePlayback calls mutePlayback and sets playing to true; resumePlayback does the
        // opposite.
        rtcEngine.mutePlayback();
        playing = true;
    }

    /**
     * 停止放伴音
     */
    public void resumePlayback() {
        rtcEngine.unmutePlayback();
        playing = false;
    }

    /**
     * 是否播放中
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 背景音乐伴音效果设置
     * 音效
     */
    public void setVoiceVolumeAndReverb(int type) {
        if (rtcEngine == null) {
            return;
        }
        voiceVolume = type;
        rtcEngine.setReverbMode(type);
    }

    /**
     * 背景音乐伴音效果设置
     * 音乐
     */
    public void setMusicVolume(int type) {
        if (rtcEngine == null) {
            return;
        }
        musicVolume = type;
        rtcEngine.setVoiceChanger(type);
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    /**
     * 开启麦序
     */
    private void switchMic(int micIndex) {
        // Moving seats clears the old seat locally without a socket leaveMic. If the old seat was
        // in state 3 in a room type below 4, the new seat takes state 3 and the old one becomes 2.
        // For example, moving from seat 2 in state 3 to seat 4 gives seat 2 state 2 and seat 4
        // state 3.
        if (selfMicId != 0) {
            clearMicUser(selfMicId);
            MicInfo info = getMicInfo(selfMicId);
            if (info != null && info.getMicState() == 3 && getRoomType2() < 4) {
                info.setMicState(2);
                MicInfo newInfo = getMicInfo(micIndex);
                newInfo.setMicState(3);
            }
            notifyMicState(info, MIC_ON, MIC_OFF);
        }
        // The user is seated locally, the keep-alive starts and publishing begins on the new seat.
        selfMicId = micIndex;
        occupyMic(micIndex, UserInfo.BuildSelf());
        socketManager.startKeepAlive();
        rtcEngine.publishWithState(micIndex);
        MicInfo info = getMicInfo(micIndex);
        if (info != null) {
            // The microphone opens only when the seat is not in state 3 and no speaking request is
            // pending.
            if (info.getMicState() != 3 && !micPending) {
                rtcEngine.enableMicrophone();
            } else {
                rtcEngine.disableMicrophone();
            }
        }

        notifyMicState(getMicInfo(micIndex), MIC_OFF, MIC_OFF);
    }

    //用户上麦
    public MicInfo occupyMic(int micId, UserInfo userInfo) {
        // Also records the time the seat was taken, in epoch milliseconds.
        MicInfo info = getMicInfo(micId);
        if (info != null) {
            info.setMicUser(userInfo);
            info.setTakeUpTime(System.currentTimeMillis());
        }
        return info;
    }

    /**
     * 清除用户上麦信息
     * 主要用于退麦/下麦时更新麦位信息
     */
    public MicInfo clearMicUser(int micId) {
        MicInfo info = getMicInfo(micId);
        if (info != null) {
            info.setMicUser(null);
        }
        return info;
    }

    /**
     * 退出房间
     */
    public void leaveRoom() {
        // Passes true, which listeners receive through onPlaybackChanged during cleanup.
        leaveRoomInternal(true);
    }

    /**
     * 下麦
     */
    public void leaveMic() {
        // Does nothing when not seated. Otherwise the socket seat is released, publishing stops,
        // the seat is cleared, the microphone is re-enabled and selfMicId returns to 0.
        if (!isOnMic()) {
            return;
        }
        if (micPending) {
            micPending = false;
        }
        socketManager.leaveMic();
        socketManager.release();
        rtcEngine.stopPublishing();
        clearMicUser(selfMicId);
        MicInfo info = getMicInfo(selfMicId);
        if (info != null && info.getMicState() == 3 && getRoomType2() < 4) {
            info.setMicState(2);
        }
        rtcEngine.enableMicrophone();
        // selfMicId is reset before listeners are notified, so they already see isOnMic as false.
        selfMicId = 0;
        notifyMicState(info, MIC_ON, MIC_OFF);
    }

    //用户是否在麦位上
    public boolean isUserOnMic(int userId) {
        if (roomInfo == null) {
            return false;
        }
        // The user counts as seated when any seat's isOnMic matches the id; the answer is false
        // with no room loaded.
        for (MicInfo mic : micList) {
            if (mic.isOnMic(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在麦位
     */
    public boolean isOnMic() {
        // Positive ids and -1, the id of the first seat, both count as seated.
        return selfMicId > 0 || selfMicId == -1;
    }

    /**
     * 是否在房间
     */
    public boolean isInRoom() {
        return roomId > 0;
    }

    /**
     * 获取麦位信息
     */
    public MicInfo getMicInfo(int micId) {
        // A linear scan; it returns null whenever roomInfo is null, even if micList still holds
        // entries.
        if (roomInfo == null) {
            return null;
        }
        for (MicInfo mic : micList) {
            if (mic.getMicId() == micId) {
                return mic;
            }
        }
        return null;
    }

    /**
     *  获取缓存的麦序
     *
     * */
    public List<UserInfo> getMicUsers() {
        // Returns a new list of the seated users in seat order, skipping empty seats.
        List<UserInfo> userInfos = new ArrayList<>();
        for (MicInfo mic : micList) {
           if(mic.getMicUser()!=null){
               userInfos.add(mic.getMicUser());
           }
        }
        return userInfos;
    }

    /**
     * 添加房间监听器
     */
    public void addListener(RoomListener listener) {
        // ArrayList allows duplicates, so a listener added twice is notified twice; remove drops
        // one occurrence.
        listeners.add(listener);
    }

    /**
     * 移除房间监听器
     */
    public void removeListener(RoomListener listener) {
        listeners.remove(listener);
    }

    /**
     * 清空各麦位收益
     */
    public void resetProfits() {
        // Zeroes each seat's profits without notifying listeners.
        List<MicInfo> micList = this.micList;
        if (micList == null) {
            return;
        }
        for (MicInfo mic : micList) {
            mic.setProfits(0);
        }
    }

    public void leaveRoomInternal(boolean needNotify) {
        // Cleanup runs while roomId is still set, so the history key written there names the room
        // being left.
        cleanupRoom(needNotify);
        // A pending speaking request is dropped and the microphone re-enabled before rtcEngine is
        // reset.
        if (micPending) {
            micPending = false;
            if (rtcEngine != null) {
                rtcEngine.enableMicrophone();
            }
        }
        if (socketManager != null) {
            socketManager.stopKeepAlive();
            socketManager.leaveRoom();
        }
        if (rtcEngine != null) {
            rtcEngine.reset();
        }
        // Clearing these fields makes isInRoom, isOnMic and the lookups report "not in a room"
        // afterwards.
        selfMicId = 0;
        micList.clear();
        roomInfo = null;
        roomId = 0;
        playing = false;
        FriendManager.getInstance().clearInvites();
    }

    /**
     * Returns 0 without a room, which is below 4, so the state-3 rule applies when there is no
     * room.
     */
    public int getRoomType2() {
        if (roomInfo == null) {
            return 0;
        }
        return roomInfo.getRoomType();
    }

    /**
     * 获取用户所在的麦位号
     */
    public int getMicIdAt(int userId) {
        // Returns 0 when no room is loaded or the user is not seated; 0 is never a seat id.
        if (roomInfo == null) {
            return 0;
        }

        for (MicInfo mic : micList) {
            if (mic.isOnMic(userId)) {
                return mic.getMicId();
            }
        }
        return 0;
    }

    /**
     * 获取直播间信息
     */
    public RoomInfo getCurrentRoom() {
        return roomInfo;
    }

    /**
     * 获取人声音量
     */
    public int getVoiceVolume() {
        return voiceVolume;
    }

    /**
     * 获取当前直播间id
     */
    public int getRoomIdValue() {
        return roomId;
    }

    /**
     * 获取麦位列表
     */
    public List<MicInfo> getMicListValue() {
        return micList;
    }

    /**
     * 获取当前麦位
     */
    public int getSelfMicIndex() {
        return selfMicId;
    }

    private void cleanupRoom(boolean shouldCloseConnection) {
        // For special users, the leave time is stored under "userId-roomId"; for example, user 7
        // leaving room 120 writes key "7-120".
        if (AppUtils.isSpecialUser()) {
            App.appContext.getSharedPreferences("INSPECTION_HISTORY", App.appContext.MODE_PRIVATE)
                    .edit().putLong(UserInfo.BuildSelf().getUserId() + "-" + getRoomIdValue(), System.currentTimeMillis()).apply();

        }


        // Posts the music-mute event, leaves the message manager, clears the contract cache,
        // passes the flag to every listener's onPlaybackChanged and stops RoomService.
        EventBus.getDefault().post(new MusicMuteEvent());
        RoomMessageManager.getInstance().leaveRoom();
        UserContractCache.getInstance().clear2();
        for (RoomListener listener : listeners) {
            listener.onPlaybackChanged(shouldCloseConnection);
        }
        Intent intent = new Intent();
        intent.setClass(App.appContext, RoomService.class);
        App.appContext.stopService(intent);

    }

}

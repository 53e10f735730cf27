/*
 * Wraps the room API and IM chat-room calls for one voice room session and turns incoming IM
 * messages into RoomListener callbacks. joinChatRoom first enters the IM chat room, retrying
 * through the handler on one error code, and only then calls the room join API with the user's
 * contracts attached. leaveRoom calls the leave API and quits the chat room. The handler drives a
 * keep-alive loop whose period depends on whether micUserId is set, and the mic methods and some
 * message handlers change micUserId. roomId, roomType and micUserId are shared by the handler, the
 * API callbacks and the event handlers, and every event handler returns early while no listener is
 * set.
 */
package app.social;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.util.ToastHelper;
import app.util.EventBusHelper;
import app.util.Logger;
import app.util.JsonUtils;
import app.callback.ApiObserver;
import app.session.UserSession;
import app.cylara.CylaRaLogger;
import api.request.LantaRenApi;
import chat.ImManager;
import app.event.LoginSuccessEvent;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserContractInfo;
import com.telvavan.renvalor.bussinessModel.api.bean.JoinVoiceBean;
import com.telvavan.renvalor.bussinessModel.api.bean.KeepAliveRespBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.resp.MicInfoListRespBean;

import im.message2.BanMessage;
import im.message2.UserIdMessage;
import im.message2.MicStateUpdateMessage;
import im.message2.AttrMessage;
import im.message2.MicFireMapMessage;
import im.message2.TimedIndexMessage;
import im.message2.RoomMicMessage;
import im.message2.MicIndexStateMessage;
import im.message2.OperateMessage;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 房间管理，房间操作API
 */

public class RoomManager {
    /**
     * The room manager of the current room session; its room state is kept by RoomController.
     */
    public static RoomManager getInstance() {
        // Returns the socketManager field held by the RoomController singleton, so every caller
        // shares that controller's instance; nothing is created here.
        return RoomController.getInstance().socketManager;
    }

    public static RoomManager instance() {
        return getInstance();
    }

    public RoomInfo getRoomInfo() {
        return RoomController.getInstance().getCurrentRoom();
    }

    /**
     * Reads RoomController's room id, not the roomId field below, which this class sets only after
     * the IM join succeeds and zeroes in leaveRoom or on a failed join.
     */
    public int getRoomId() {
        return RoomController.getInstance().getRoomIdValue();
    }

    /**
     * Also comes from RoomController, not from the roomType field that fetchRoomInfo fills in.
     */
    public int getRoomType() {
        return RoomController.getInstance().getRoomType2();
    }

    public boolean isRoomOwner() {
        return RoomController.getInstance().isRoomOwner();
    }

    /** The room records no admins of its own, so the owner is the one who manages the room. */
    public boolean isManager() {
        return isRoomOwner();
    }

    /**
     * Handler message codes: MSG_KEEP_ALIVE runs one keep-alive call and schedules the next,
     * MSG_STOP_KEEP_ALIVE removes pending keep-alive ticks, and MSG_JOIN_RETRY repeats
     * joinChatRoom with the arguments packed into the message.
     */
    public static final int MSG_KEEP_ALIVE = 0x01;
    public static final int MSG_STOP_KEEP_ALIVE = 0x02;
    public static final int MSG_JOIN_RETRY = 0x03;

    public static final int EVENT_TYPE_4 = 4;
    public static final int EVENT_TYPE_5 = 5;

    /**
     * Passed to onMicKicked when keep-alive fails with ERROR_CODE_CHANNEL_LEFT; the two rejoin
     * codes pass a literal 3 instead.
     */
    public static final int KICKED_FROM_ROOM = 6;

    /**
     * Values of MicStateUpdateMessage.microphoneState matched in its handler; a fourth state is
     * matched there as the literal 4.
     */
    public static final int MIC_STATE_1 = 1;
    public static final int MIC_STATE_2 = 2;
    public static final int MIC_STATE_3 = 3;
    /**
     * Keep-alive error codes: 40015 and 40032 make the client quit the IM chat room, stop
     * keep-alive and report onMicKicked(3); 40022 takes the user off the mic and reports
     * KICKED_FROM_ROOM.
     */
    public static final int ERROR_CODE_RONG_RETRY = 40015;
    public static final int ERROR_CODE_CHANNEL_LEFT = 40022;
    public static final int ERROR_CODE_RONG_REJOIN = 40032;

    /**
     * Keep-alive periods in milliseconds: 40 seconds while micUserId is 0, 10 seconds once it is
     * set.
     */
    public static final int KEEP_ALIVE_DELAY_LONG = 40000;
    public static final int KEEP_ALIVE_DELAY_SHORT = 10000;

    private RoomListener listener;
    /**
     * Set only when the IM chat room join succeeds, and reset to 0 by leaveRoom or a failed room
     * join; a keep-alive tick that finds 0 leaves the room.
     */
    private int roomId = 0;
    /**
     * Filled from fetchRoomInfo's response and sent with keep-alive, mic and leave calls.
     */
    private int roomType = 0;
    /**
     * Holds the value returned by upMicrophone, or 0 when not on a mic; it is sent with each
     * keep-alive and picks the keep-alive period.
     */
    private int micUserId = 0;
    /**
     * Counts IM join retries. It is reset when a join succeeds or finally fails.
     */
    private int retryCount;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_KEEP_ALIVE:
                    // A tick with no room shows an error toast and leaves through RoomController
                    // without scheduling another tick, which ends the loop.
                    if (roomId == 0) {
                        ToastHelper.showShortResource(R.string.text_room_error);
                        RoomController.getInstance().leaveRoomInternal(true);
                        return;
                    }
                    LantaRenApi.keepAlive(roomId, roomType, micUserId, new ApiObserver<KeepAliveRespBean>() {
                        @Override
                        public void onSuccess(KeepAliveRespBean keepAliveRespBean) {
                            // Only a response that carries a microphones map reaches the listener
                            // and the log; other successful responses are dropped.
                            if (keepAliveRespBean != null && keepAliveRespBean.getMicrophones() != null){
                                if(listener != null){
                                    listener.onMicRoleUpdated(keepAliveRespBean.getMicrophones(),
                                            keepAliveRespBean.getOnline(),
                                            keepAliveRespBean.getMicrophoneState());
                                }
                                CylaRaLogger.getInstance().logKeepAlive(roomId, micUserId,0, keepAliveRespBean.toString());
                            }
                        }

                        @Override
                        public void onError(ApiException exception) {
                            // Every failure is logged, even when no listener is set to act on it.
                            CylaRaLogger.getInstance().logKeepAlive(roomId, micUserId, exception.getCode(),"");
                            if(listener == null){
                                return;
                            }
                            if(exception.getCode() == ERROR_CODE_RONG_RETRY || exception.getCode() == ERROR_CODE_RONG_REJOIN){
                                ImManager.getInstance().quitChatRoom2(String.valueOf(roomId),
                                        new RongIMClient.OperationCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                // Queues a stop, which removes whatever keep-alive tick is pending
                                // when it runs.
                                handler.sendEmptyMessage(MSG_STOP_KEEP_ALIVE);
                                listener.onMicKicked(3);
                            }else if(exception.getCode() == ERROR_CODE_CHANNEL_LEFT){
                                // leaveMic clears micUserId first, so ticks scheduled after this
                                // use the 40-second period.
                                leaveMic();
                                listener.onMicKicked(KICKED_FROM_ROOM);
                            }
                        }
                    });

                    // The next tick is scheduled as soon as the request is sent, not when it
                    // answers, so ticks keep their period even when a call is slow or fails.
                    if (micUserId == 0) {
                        sendEmptyMessageDelayed(MSG_KEEP_ALIVE, KEEP_ALIVE_DELAY_LONG);
                    } else {
                        sendEmptyMessageDelayed(MSG_KEEP_ALIVE, KEEP_ALIVE_DELAY_SHORT);
                    }
                    break;
                case MSG_STOP_KEEP_ALIVE:
                    removeMessages(MSG_KEEP_ALIVE);
                    break;
                case MSG_JOIN_RETRY:
                    // A retry rejoins with the room type, location, password and attributes that
                    // the first call passed.
                    Object[] args = (Object[]) msg.obj;
                    // arg1 carries roomId and arg2 roomType; the array order must match the one
                    // built in joinChatRoom's error branch, with the callback at index 3.
                    joinChatRoom(msg.arg1, msg.arg2, (String) args[0], (String) args[1],
                            (JSONObject) args[2], (ApiObserver<String>) args[3]);
            }
        }
    };

    public RoomManager() {
        // Registers the instance on the event bus so the @Subscribe handlers below receive IM
        // messages and login events on the main thread.
        EventBusHelper.register(this);
    }

    /**
     * Acts only on operateType 1 and 3; any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateMessage message) {
        if (listener == null) {
            return;
        }
        // Skipped when message.userId is the current user. message.toUserId decides between the self callback
        // and the other-user callback.
        if (message.operateType == 1) {
            // Type 1: when the current user is the target, logs a kick from the room and passes
            // message.time to onRoomBalanceChanged; otherwise logs the target leaving and calls
            // onUserUnmuted with the target's id.
            if(message.userId != UserSession.getInstance().getUser().userId){
                if (message.toUserId == UserSession.getInstance().getUser().userId) {
                    CylaRaLogger.getInstance().logKickedOutRoom(roomId);
                    listener.onRoomBalanceChanged(message.time);
                } else if (message.userId != UserSession.getInstance().getUser().userId) {
                    CylaRaLogger.getInstance().logUserLeaveRoom(roomId, message.toUserId);
                    listener.onUserUnmuted(message.toUserId);
                }
            }
        } else if(message.operateType == 3){
            // Type 3: when the current user is the target, logs a kick off the mic and calls
            // onRoomLeft; for any other target, the mic found through RoomController goes to
            // onMicStateChanged with flag 0.
            if(message.userId != UserSession.getInstance().getUser().userId){
                if(message.toUserId == UserSession.getInstance().getUser().userId){
                    CylaRaLogger.getInstance().logKickedOffMic(roomId, micUserId);
                    listener.onRoomLeft();
                } else if (message.userId != UserSession.getInstance().getUser().userId) {
                    CylaRaLogger.getInstance().logUserMicDown(roomId, RoomController.getInstance().getMicIdAt(message.toUserId),
                            message.toUserId);
                    listener.onMicStateChanged(RoomController.getInstance().getMicIdAt(message.toUserId),
                            0);
                }
            }
        }
    }

    /**
     * Announces another user's arrival with the message's userInfo and drops messages about the
     * current user; UserContractCache also subscribes to this message and adds the user to its
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BanMessage message) {
        if(listener == null){
            return;
        }
        if(message.userId != UserSession.getInstance().getUser().userId){
            CylaRaLogger.getInstance().logUserEnterRoom(roomId, message.userId);
            listener.onUserJoined(message.userInfo);
        }
    }

    /**
     * States 1 to 4 map to onUserSpeaking, onUserKicked, onMicUserLeft and onUserMuted, each given
     * message.index; other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicStateUpdateMessage message) {
        if(listener == null){
            return;
        }
        // Each branch ignores messages whose message.userId is the current user.
        switch (message.microphoneState) {
            case MIC_STATE_1:
                if(message.userId != UserSession.getInstance().getUser().userId){
                    listener.onUserSpeaking(message.index);
                }
                break;
            case MIC_STATE_2:
                if(message.userId != UserSession.getInstance().getUser().userId){
                    listener.onUserKicked(message.index);
                }
                break;
            case MIC_STATE_3:
                if(message.userId != UserSession.getInstance().getUser().userId){
                    listener.onMicUserLeft(message.index);
                }
                break;
            case 4:
                if(message.userId != UserSession.getInstance().getUser().userId){
                    listener.onUserMuted(message.index);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicIndexStateMessage message) {
        if(listener == null){
            return;
        }
        // States 1 to 3 are filtered on toUserId, not on userId as in the other handlers.
        switch (message.state) {
            case 1:
                if(message.toUserId != UserSession.getInstance().getUser().userId){
                    UserInfo userInfo = message.userInfo;
                    CylaRaLogger.getInstance().logUserMicUp(roomId, message.index, userInfo.getUserId());
                    listener.onUserOnMic(message.index, userInfo);
                }
                break;
            case 2:
            case 3:
                if(message.toUserId != UserSession.getInstance().getUser().userId){
                    // States 2 and 3: when the current user sent the message, only onUserLeftRoom
                    // gets the index; otherwise the message's userInfo is put on that mic, the
                    // same as in state 1.
                    if(message.userId == UserSession.getInstance().getUser().userId){
                        listener.onUserLeftRoom(message.index);
                    }else {
                        UserInfo userInfo = message.userInfo;
                        CylaRaLogger.getInstance().logUserMicUp(roomId, message.index,
                                userInfo.getUserId());
                        listener.onUserOnMic(message.index, userInfo);
                    }
                }
                break;
            case 4:
                // State 4 is handled for everyone. If the freed index equals micUserId, micUserId
                // is cleared so keep-alive falls back to the 40-second period; the index and
                // message.type then go to onMicStateChanged.
                if(micUserId == message.index ){
                    micUserId = 0;
                }
                CylaRaLogger.getInstance().logUserMicDown(roomId, message.index, message.toUserId);
                listener.onMicStateChanged(message.index, message.type);
                break;
            default:
                break;
        }
    }

    /**
     * Each UserIdMessage is logged as a user leaving and passed to onUserUnmuted, including one
     * about the current user; UserContractCache handles the same message by clearing or trimming
     * its user list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIdMessage message) {
        if(listener == null){
            return;
        }
        CylaRaLogger.getInstance().logUserLeaveRoom(roomId, message.userId);
        listener.onUserUnmuted(message.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMicMessage message){
        if(listener == null){
            return;
        }
        // Logs, then forwards, the microphones list together with message.roomId.
        CylaRaLogger.getInstance().logMicChanged(message.roomId, message.microphones);
        listener.onMicListUpdated(message.microphones, message.roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimedIndexMessage message){
        if(listener == null){
            return;
        }
        listener.onCoinsChanged(message.index, message.time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicFireMapMessage message){
        if(listener == null){
            return;
        }
        listener.onMicStatesUpdated(message.microphoneIndexFireMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttrMessage message){
        if(listener == null){
            return;
        }
        listener.onUserInfoUpdated(message.userInfo, message.attr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event){
        if(listener == null){
            return;
        }
        // A login success reaches the listener as onRoomClosed.
        listener.onRoomClosed();
    }

    public void leaveMic() {
        // micUserId is cleared before the request is sent, so the local state and the keep-alive
        // period change even if the server call fails; the result is only logged, with code 0 on
        // success.
        micUserId = 0;
        LantaRenApi.downMicrophone(roomId, roomType,
                UserInfo.BuildSelf(),
                new ApiObserver<Object>() {

                    @Override
                    public void onError(ApiException exception) {
                        CylaRaLogger.getInstance().logMicDown(roomId, exception.getCode());
                    }

                    @Override
                    public void onSuccess(Object aVoid) {
                        CylaRaLogger.getInstance().logMicDown(roomId, 0);
                    }
                });
    }

    /**
     * On success, the returned value is stored in micUserId and then passed to callback, so ticks
     * scheduled after the one already queued use the 10-second period. A failure logs the
     * requested micIndex and passes the exception on; callback must not be null.
     */
    public void requestMicPosition(final int micIndex, final ApiObserver<Integer> callback) {
        LantaRenApi.upMicrophone(roomId, roomType, micIndex, UserInfo.BuildSelf(), new ApiObserver<Integer>() {
            @Override
            public void onSuccess(Integer zuobiao) {
                CylaRaLogger.getInstance().logMicUp(roomId, zuobiao, 0);
                micUserId = zuobiao;
                callback.onSuccess(zuobiao);
            }

            @Override
            public void onError(ApiException exception) {
                CylaRaLogger.getInstance().logMicUp(roomId, micIndex, exception.getCode());
                callback.onError(exception);
            }
        });
    }

    public void fetchMicList(int roomId, int maxCount, final ApiObserver<List<MicInfo>> callback) {
        // 获取麦序
        LantaRenApi.getMicrophoneList(roomId, maxCount, new ApiObserver<List<MicInfoListRespBean>>() {
            @Override
            public void onSuccess(List<MicInfoListRespBean> micInfoListRespBeanList) {
                // Converts each response bean in order with toMicInfo, so an empty response gives
                // an empty list; the roomId parameter is sent as given, not taken from the field.
                List<MicInfo> micInfos = new ArrayList<>();
                for(MicInfoListRespBean respBean : micInfoListRespBeanList){
                    micInfos.add(respBean.toMicInfo());
                }
                callback.onSuccess(micInfos);
            }

            @Override
            public void onError(ApiException exception) {
                callback.onError(exception);
            }
        });
    }

    public void startKeepAlive() {
        // Removes any pending tick before sending one, so calling it twice leaves one chain of
        // ticks, not two.
        handler.removeMessages(MSG_KEEP_ALIVE);
        handler.sendEmptyMessage(MSG_KEEP_ALIVE);
    }

    public void stopKeepAlive() {
        // Goes through the handler queue, so a tick already queued ahead of it with no delay still
        // runs first.
        handler.sendEmptyMessage(MSG_STOP_KEEP_ALIVE);
    }

    public void joinRoom(int roomId, int roomType, String password, ApiObserver callback) {
        // Joins with an empty location and no attributes; on success the callback gets the token
        // from the join response.
        joinChatRoom(roomId, roomType, "", password, null, callback);
    }

    public void fetchRoomInfo(int roomId, int roomType, final ApiObserver<RoomInfo> callback) {
        LantaRenApi.getRoomInfo(roomId, roomType, new ApiObserver<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo roomInfo) {
                // Stores the room type before handing the RoomInfo on, so later keep-alive, mic
                // and leave calls send it.
                RoomManager.this.roomType = roomInfo.getRoomType();
                callback.onSuccess(roomInfo);
            }

            @Override
            public void onError(ApiException exception) {
                callback.onError(exception);
            }
        });
    }

    public void requestKeepAlive() {
        // Unlike startKeepAlive, it leaves pending ticks in place; each tick schedules the next,
        // so calling this while the loop runs adds a second chain.
        handler.sendEmptyMessage(MSG_KEEP_ALIVE);
    }

    /**
     * Works in two stages: the IM chat room join, then the room join API. roomId is stored only
     * after the first stage succeeds, and it is cleared again, after quitting the IM room, if the
     * second stage fails. The callback gets the token or an ApiException from either stage.
     */
    public void joinChatRoom(final int roomId, final int roomType, final String location, final String password,
                             final JSONObject attr, final ApiObserver<String> callback) {
        ImManager.getInstance().joinChatRoom2(String.valueOf(roomId),
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        CylaRaLogger.getInstance().logEnterImRoom(roomId, 0);
                        RoomManager.this.roomId = roomId;
                        UserInfo userInfo = UserInfo.BuildSelf();
                        // Attaches the cached contracts to the self UserInfo sent with the join,
                        // one CacheUserContractInfo per contract, with the current user as userId
                        // and the partner as toUserId; with no contracts, the contract list stays
                        // as BuildSelf left it.
                        List<UserContractInfoBean> contracts = UserContractManager.getInstance().copyContracts();
                        if (contracts.size() > 0) {
                            List<CacheUserContractInfo> contractInfos = new ArrayList<>();
                            for(UserContractInfoBean contractBean : contracts){
                                CacheUserContractInfo contractInfo = new CacheUserContractInfo();
                                contractInfo.setUserId(userInfo.getUserId());
                                contractInfo.setToUserId(contractBean.getUser().getUserId());
                                contractInfo.setContractType(contractBean.getContractType());
                                contractInfo.setContractLevel(contractBean.getContractLevel());
                                contractInfo.setCreatTime(contractBean.getCreateTime());
                                contractInfos.add(contractInfo);
                            }
                            userInfo.setContractList(contractInfos);
                        }
                        LantaRenApi.joinLantaRen(roomId, roomType, location, password, userInfo, attr, new ApiObserver<Object>() {
                            @Override
                            public void onError(ApiException exception) {
                                CylaRaLogger.getInstance().logEnterRoom(roomId, exception.getCode());
                                retryCount = 0;
                                RoomManager.this.roomId = 0;
                                ImManager.getInstance().quitChatRoom2(String.valueOf(roomId), null);
                                callback.onError(exception);
                            }

                            @Override
                            public void onSuccess(Object o1) {
                                retryCount = 0;
                                // The response arrives as an untyped object, so it is turned into
                                // JSON and parsed back as JoinVoiceBean to read the token.
                                String json = JsonUtils.toJson(o1);
                                JoinVoiceBean joinVoiceBean = JsonUtils.fromJson(json, JoinVoiceBean.class);
                                CylaRaLogger.getInstance().logEnterRoom(roomId, 0);
                                callback.onSuccess(joinVoiceBean.getZegoToken());
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Only RC_NET_CHANNEL_INVALID is retried, once a second, up to five times:
                        // with retryCount from 0 to 4 a retry is queued, so the sixth failure in a
                        // row reaches the callback. Any other code, or that code after five
                        // retries, resets the counter and fails.
                        if(retryCount < 5 && errorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID){
                            Logger.d("DemoAppRongYun", "融云进入房间失败，重试中");
                            ++retryCount;
                            Message message = Message.obtain();
                            message.what = MSG_JOIN_RETRY;
                            message.arg1 = roomId;
                            message.arg2 = roomType;
                            message.obj = new Object[]{location, password, attr, callback};
                            handler.sendMessageDelayed(message, 1000);
                        }else {
                            retryCount = 0;
                            // APP_NOT_CONNECT also starts an IM reconnect, but the join is not
                            // retried here and still fails.
                            if(errorCode == RongIMClient.ErrorCode.APP_NOT_CONNECT){
                                ImManager.getInstance().connectIfNeeded();
                            }
                            CylaRaLogger.getInstance().logEnterImRoom(roomId, errorCode.getValue());
                            // The IM error code and message are wrapped in an ApiException, so
                            // callers handle failures from both stages the same way.
                            callback.onError(new ApiException(errorCode.getValue(), errorCode.getMessage()));
                        }
                    }
                });
    }

    public void setListener(RoomListener l){
        // Only one listener is kept; a new one replaces the old, and null makes every event
        // handler and the keep-alive error branch return early.
        listener = l;
    }

    public void release() {

    }

    public void leaveRoom() {
        // roomId is copied first because the leave callbacks may run after roomId and micUserId
        // have been zeroed below; the IM quit and the clearing happen at once, whatever the API
        // answers.
        final int leavingRoomId = roomId;
        LantaRenApi.leaveLantaRen(roomId, roomType, UserInfo.BuildSelf(), new ApiObserver<Object>() {
            @Override
            public void onError(ApiException exception) {
                CylaRaLogger.getInstance().logExitRoom(leavingRoomId, exception.getCode());
            }

            @Override
            public void onSuccess(Object o) {
                Logger.e("SignalingChannel", "leaveRoom");
                CylaRaLogger.getInstance().logExitRoom(leavingRoomId, 0);
            }
        });
        ImManager.getInstance().quitChatRoom2(String.valueOf(roomId), null);
        micUserId = 0;
        roomId = 0;
    }

    public interface RoomListener {
        void onRoomBalanceChanged(long balance);

        void onUserUnmuted(int userId);

        void onUserKicked(int micIndex);

        void onUserMuted(int micIndex);

        void onUserJoined(UserInfo user);

        void onUserLeftRoom(int userId);

        void onMicStateChanged(int micId, int flag);

        void onUserSpeaking(int micIndex);

        void onUserOnMic(int micIndex, UserInfo microPhones);

        void onMicKicked(int type);

        void onRoomClosed();

        void onRoomLeft();

        void onMicUserLeft(int micId);

        void onCoinsChanged(int uid, long fireLimit);

        void onMicStatesUpdated(Map<Integer, Integer> map);

        void onMicListUpdated(List<RoomMicMessage.MicrophoneUser> list, int count);

        void onMicRoleUpdated(Map<Integer, Integer> microphones, int online, int microphoneState);

        void onUserInfoUpdated(UserInfo userInfo, Map<String, String> infoMap);
    }
}

/*
 * Wraps the RongIM client behind one shared instance that connects with a server-issued token,
 * routes incoming messages and connection changes to the app, and offers thin wrappers over the
 * private-conversation API. connectIfNeeded reuses the cached token or asks tokenRequester for
 * one, and a rejected token or a failed token request reschedules connectIfNeeded on the handler
 * after 5000 ms. initRongCloud must run before any other RongIM call: it sets push config,
 * initialises the client, registers the custom message types and installs every listener. Nearly
 * every async wrapper forwards the library result to an optional IMCallback and does nothing when
 * that callback is null. The static connectedTime and the token field persist across reconnects
 * until logout2 clears them.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.Logger;
import app.util.PreferenceUtil;
import app.util.ToastHelper;

import app.social.FriendApplyManager;
import app.social.FriendManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.bussinessModel.api.message.room.BaseRoomMessage;
import com.telvavan.renvalor.bussinessModel.api.message.system.BaseSystemMessage;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.common.dialog.AlertDialog;

import app.event.ConversationRefreshEvent;
import conversation.RegisterTipHelper;

import app.chat.ChatMessageHandler;
import app.chat.RoomMessageHandler;
import app.chat.SystemMessageHandler;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.HashMap;
import java.util.List;

import app.event.LoginSuccessEvent;

import app.chat.model.NamedTimestamp;
import app.chat.model.TextHolder;

import org.greenrobot.eventbus.EventBus;

import app.event.FriendStateEvent;

import app.activity.ActivityTracker;
import app.cylara.CylaRaLogger;
import app.session.UserSession;

import app.im.IMCallback;

import com.telvavan.renvalor.im.ImService;

import renvalor.presenter.DataPresenter;

/**
 * Implements ImService.ImCallback, so connect and onTokenFailed here are the callback methods of
 * that interface, and the constructor passes this instance to the token requester.
 */
public class ImManager implements ImService.ImCallback {
    /**
     * Lazily created by getInstance; the constructor is public, so other instances can still be
     * built, each with its own token and handler.
     */
    public static ImManager instance;
    /**
     * Built in the constructor as a DataPresenter given this instance; connectIfNeeded uses it
     * whenever no token is cached.
     */
    public ImService.TokenRequester tokenRequester;
    /**
     * What code of the only message the handler reacts to; any other code is ignored.
     */
    public static final int RETRY_WHAT=101;
    public static final int RETRY_DELAY_MS=5000;
    public static final String EMPTY_STRING="";
    public String token;
    /**
     * Static and set on the first CONNECTED status only, so reconnects keep the first time;
     * logout2 resets it to 0 so the next session records a fresh time.
     */
    public static long connectedTime=0;
    /**
     * A Handler made with the no-argument constructor runs handleMessage on the Looper of the
     * thread that created this ImManager.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what==RETRY_WHAT){
                // Drops any other retries still queued, so several failures close together
                // collapse into one reconnect attempt.
                this.removeMessages(RETRY_WHAT);
                ImManager.this.connectIfNeeded();
            }
        }
    };

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the second
     * null check stops two threads that both passed the first check from each building an
     * instance.
     */
    public static ImManager getInstance() {
        if (instance ==null){
            synchronized (ImManager.class){
                if (instance ==null){
                    instance =new ImManager();
                }
            }
        }
        return instance;
    }

    public void disconnect2(){
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Clearing the token forces the next connectIfNeeded to request a new one, and zeroing
     * connectedTime lets the next CONNECTED status record a new time.
     */
    public void logout2() {
        token=EMPTY_STRING;
        connectedTime=0L;
        RongIMClient.getInstance().logout();
    }

    /**
     * Entry point for connecting and for every scheduled retry; returns quietly when no user is
     * logged in, so a retry that fires after logout does nothing.
     */
    public void connectIfNeeded() {
        //利用这个方法实现连接
        Logger.d(EMPTY_STRING,"主动调用融云connect");
        if (!UserSession.getInstance().isLoggedIn()){
            return;
        }
        // An empty or null token goes to the requester instead of being sent to the server;
        // otherwise the cached token is reused.
        if (TextUtils.isEmpty(token)){
            tokenRequester.requestToken();
        }else{
            connect(token);
        }
    }

    /**
     * Caches the token before connecting, so a later connectIfNeeded reuses it unless
     * onTokenIncorrect clears it.
     */
    @Override
    public void connect(String token){
        this.token = token;
        RongIMClient.connect(token,new RongIMClient.ConnectCallback(){
            // A rejected token is discarded so the retry 5000 ms later goes back through
            // requestToken instead of resending the same token.
            @Override
            public void onTokenIncorrect() {
                ImManager.this.token= EMPTY_STRING;
                Logger.d(EMPTY_STRING,"");
                handler.sendEmptyMessageDelayed(RETRY_WHAT, 5000);
            }

            @Override
            public void onSuccess(String userId) {
                Logger.d(EMPTY_STRING,"connect-连接融云成功");
            }

            // Other connection errors are only logged and schedule no retry.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d(EMPTY_STRING,""+errorCode.getValue());

            }
        });
    }

    /**
     * Called when the token request fails; the HTTP code is ignored, and the same 5000 ms retry
     * reruns connectIfNeeded, which requests a token again as long as none is cached.
     */
    @Override
    public void onTokenFailed(int httpCode) {
        Logger.d(EMPTY_STRING,"从自己的Server端获取Token失败，5000毫秒后重新获取");
        handler.sendEmptyMessageDelayed(RETRY_WHAT, 5000);
    }

    public ImManager() {
        tokenRequester=new DataPresenter(this);
    }


    /**
     * Must run once before the wrappers below are used: push config is set before init, and the
     * listeners are installed after it.
     */
    public void initRongCloud(){
        PushConfig config=new PushConfig.Builder()
                .enableMiPush(AppUtils.getString2(R.string.XIAOMI_APP_ID),AppUtils.getString2(R.string.XIAOMI_APP_KEY))
                .enableHWPush(true)
                .enableMeiZuPush(AppUtils.getString2(R.string.Flyme_APP_ID),AppUtils.getString2(R.string.Flyme_APP_KEY))
                .enableOppoPush(AppUtils.getString2(R.string.OPPO_APP_KEY),AppUtils.getString2(R.string.OPPO_APP_SECRET))
                .build();
        RongPushClient.setPushConfig(config);
        // Initialises the client with the application context, so no Activity is held by the
        // library.
        RongIMClient.init(App.appContext,EMPTY_STRING);
        // Reacts to each connection status change: CONNECTED records the time, may insert the
        // welcome tip and posts LoginSuccessEvent, and a kick by another client logs the user out.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
                switch (status) {
                    case CONNECTED:
                        //设置连接成功的时间
                        if (connectedTime == 0) {
                            connectedTime = System.currentTimeMillis();
                        }
                        Logger.d(EMPTY_STRING, "融云连接成功");
                        // The welcome tip is inserted only while the IS_REGISTER preference is
                        // true, and the flag is cleared only inside onSuccess, so a failed insert
                        // is tried again on the next CONNECTED.
                        if(PreferenceUtil.getInstance().getBoolean("IS_REGISTER",false)) {
                            ImManager.getInstance().insertMessage(AppUtils.getString2(R.string.welcome_system_tip), new IMCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    RegisterTipHelper.show();
                                    PreferenceUtil.getInstance().putBoolean("IS_REGISTER", false);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }
                        // Posted on every CONNECTED, including automatic reconnects, not only
                        // after the first login.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        break;
                    case DISCONNECTED:
                        Logger.d(EMPTY_STRING,"融云连接断开");
                        CylaRaLogger.getInstance().logImError("融云连接断开");
                        break;
                    case CONNECTING:
                        Logger.d(EMPTY_STRING,"");
                        break;
                    case NETWORK_UNAVAILABLE:
                        Logger.d(EMPTY_STRING,"融云连接网络不可用");
                        break;
                    // Another login of the same account took over this session; the user is always
                    // logged out, either at once or after confirming the dialog.
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        Logger.d(EMPTY_STRING,"融云单点登录触发");
                        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                        // A dialog needs a live Activity, so when none is tracked or it is
                        // finishing, a toast replaces it and logout happens at once.
                        if (activity == null || activity.isFinishing()){
                            ToastHelper.showShortResource(R.string.kicked_offline_by_other_login);
                            UserSession.getInstance().logout(true);
                            // Returns from onChanged itself, so the dialog code below runs only
                            // when a usable Activity exists.
                            return;
                        }
                        // Touches outside do not close the dialog, and logout runs only from the
                        // OK listener.
                        AlertDialog alertDialog = new AlertDialog(activity);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setAlertText(AppUtils.getString2(R.string.kicked_offline_by_other_login));
                        alertDialog.setOkListener(new AlertDialog.OkListener() {
                            @Override
                            public void onOk() {
                                UserSession.getInstance().logout(true);
                            }
                        });
                        alertDialog.show();
                        break;
                }
            }
        });

        RongIMClient.setChatRoomActionListener(new RongIMClient.ChatRoomActionListener() {
            @Override
            public void onJoining(String chatRoomId) {
                Logger.d(EMPTY_STRING,chatRoomId+"");
            }

            @Override
            public void onJoined(String chatRoomId) {
                Logger.d(EMPTY_STRING,chatRoomId+"");
            }

            @Override
            public void onQuited(String chatRoomId) {
                Logger.d(EMPTY_STRING,chatRoomId+"");
            }

            @Override
            public void onError(String s, RongIMClient.ErrorCode errorCode) {
                Logger.d(EMPTY_STRING,s + "----errorCode:" + errorCode.getValue());
            }
        });
        // All three registrations share one try block, so if one throws, the registrations after
        // it are skipped and only the exception message is logged.
        try {
            RongIMClient.registerMessageType(BaseChatMessage.class);
            RongIMClient.registerMessageType(BaseSystemMessage.class);
            RongIMClient.registerMessageType(BaseRoomMessage.class);
        } catch (AnnotationNotFoundException e) {
            Logger.d(EMPTY_STRING,"注册自定义消息发生异常:" + e.getMessage());
        }
        // Every received message is logged, then routed by content type to a newly built handler;
        // content of any other type is only logged.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                Logger.d(EMPTY_STRING,message.toString());
                if (message.getContent() instanceof BaseChatMessage){
                    new ChatMessageHandler().onMessage(message);//聊天消息
                }else if (message.getContent() instanceof BaseSystemMessage){
                    new SystemMessageHandler().onMessage(message);//系统消息
                }else if (message.getContent() instanceof BaseRoomMessage){
                    new RoomMessageHandler().onMessage(message);
                }
                return false;
            }
        });
        // Handles read receipts only; the request and response callbacks below are left empty.
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                Logger.d(EMPTY_STRING,""+message.toString());
                String conversationId=message.getTargetId();
                // The content is cast to ReadReceiptMessage without a type check, and the
                // conversation id and last send time are passed on as a NamedTimestamp event.
                long lastMessageSendTime=((ReadReceiptMessage)message.getContent()).getLastMessageSendTime();
                EventBus.getDefault().post(new NamedTimestamp(conversationId,lastMessageSendTime));
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String s, String s1) {

            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType, String s, String s1, HashMap<String, Long> hashMap) {

            }
        });
    }

    /**
     * Sends the read receipt for a private conversation up to the given send time; the receiving
     * side turns it into the NamedTimestamp event above.
     */
    public void sendReadReceipt(String conversationId, long lastMessageSendTime) {
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE,conversationId,lastMessageSendTime);
    }


    /**
     * Saves the draft for a private conversation; like the other wrappers, results reach cll only
     * when it is not null.
     */
    public void saveTextMessageDraft2(String conversationId, String msg,final IMCallback<Boolean> cll){
        RongIMClient.getInstance().saveTextMessageDraft(Conversation.ConversationType.PRIVATE, conversationId, msg, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null) {
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null) {
                    return;
                }
                cll.onError(e);

            }


        });

    }

    /**
     * Passes a null ResultCallback straight to the library, so the outcome is not reported.
     */
    public void setMessageExtra3(int messageId, String value){
        setMessageExtra2(messageId,value,null);
    }

    public void setMessageExtra2(int messageId, String value, RongIMClient.ResultCallback<Boolean> resultCallback){
        RongIMClient.getInstance().setMessageExtra(messageId,value,resultCallback);
    }

    public void setMessageReceivedStatus2(int id, Message.ReceivedStatus receivedStatus, final IMCallback<Boolean> cll){
        RongIMClient.getInstance().setMessageReceivedStatus(id, receivedStatus, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null) {
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null) {
                    return;
                }
                cll.onError(e);
            }
        });
    }

    /**
     * Joins the chat room with a fixed message count of -1 and leaves reporting to the given
     * OperationCallback.
     */
    public void joinChatRoom2(String chatRoomId,RongIMClient.OperationCallback operationCallback){
        RongIMClient.getInstance().joinChatRoom(chatRoomId,-1,operationCallback);
    }

    /**
     * The int is passed as a single message id inside a one-element array, not as a conversation
     * id.
     */
    public void deleteMessages2(int conversationId, final IMCallback<Boolean> cll){
        deleteMessagesByIds(new int[]{conversationId},cll);
    }

    public void deleteMessagesByIds(int[] messageIds,final  IMCallback<Boolean> cll) {
        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        });
    }


    /**
     * Stores a text message in the local history without sending it over the network: outgoing
     * true inserts it as a sent message from this user, false as one received from userCode.
     */
    public void sendTextMessage(String userCode, String content,
                                boolean outgoing, long timestamp) {
        // Integer.valueOf throws NumberFormatException for a non-numeric userCode, before anything
        // is inserted.
        EventBus.getDefault().post(new FriendStateEvent(Integer.valueOf(userCode), true));
        if (!outgoing) {
            BaseChatMessage message = CustomChatHistoryBean
                    .createOtherTextMessage(content).toChatMessage();
            insertIncomingMessage2(userCode, message, timestamp, null);
        } else {
            BaseChatMessage message = CustomChatHistoryBean
                    .createSelfTextMessage(content, Message.SentStatus.SENT).toChatMessage();
            insertOutgoingMessage2(userCode, Message.SentStatus.SENT, message, timestamp, null);
        }
        // Posted right after the insert has been issued, not from its callback, so listeners may
        // run before the message is stored.
        EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    public void getBlacklistStatus2(String userId, final IMCallback<RongIMClient.BlacklistStatus> cll){
        RongIMClient.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(blacklistStatus);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Seeds a new friend conversation with two local entries at the same timestamp: a safety tip
     * stored as a sent system message and a becoming-friends tip stored as received from the
     * friend.
     */
    public void sendFriendTips(int userCode, long timestamp) {
        EventBus.getDefault().post(new FriendStateEvent(userCode, false));
        BaseChatMessage base = CustomChatHistoryBean
                .createSystemMessage(AppUtils.getString2(R.string.chat_safe_tip))
                .toChatMessage();
        insertOutgoingMessage2(String.valueOf(userCode), Message.SentStatus.SENT, base, timestamp, null);
        BaseChatMessage message = CustomChatHistoryBean
                .createOtherTextMessage(AppUtils.getString2(R.string.become_friend_tip)).toChatMessage();
        // Records the friend's id with FriendManager between the two inserts; both inserts pass
        // null callbacks, so their failures go unreported.
        FriendManager.getInstance().addGifShowId(userCode);
        insertIncomingMessage2(String.valueOf(userCode), message, timestamp, null);
        EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    /**
     * Pages through private conversations only, using the timestamp as the page boundary and count
     * as the page size.
     */
    public void getConversationListByPage2(long timeStamp, int count, final IMCallback<List<Conversation>> cll){
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        },timeStamp,count, Conversation.ConversationType.PRIVATE);
    }

    public void getHistoryMessages2(String conversationId, int latestMessageId, int count, final IMCallback<List<Message>> cll){
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, conversationId, latestMessageId, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        });
    }

    /**
     * Synchronous draft lookup; the overload below returns the same draft through a callback.
     */
    public String getTextMessageDraft2(String conversationId){
        return RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE,conversationId);
    }

    public void getTextMessageDraft2(String conversationId, final IMCallback<String> cll){
        RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE, conversationId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        });
    }

    public void deleteConversationMessages(String conversationId, final IMCallback<Boolean> cll){
        RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE,conversationId,new RongIMClient.ResultCallback<Boolean>(){
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        });
    }

    public int getUnreadCount2(String conversationId){
        return RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE,conversationId);
    }

    /**
     * Reports the unread message total plus pending friend applications, all through the callback.
     */
    public void getTotalUnreadCount2(final IMCallback<Integer> cll){
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer i) {
                if (cll == null){
                    return;
                }
                // Negative totals are clamped to 0 before the pending count is added: a total of
                // -1 with 3 pending gives 3, a total of 5 with 2 pending gives 7.
                int count=Integer.valueOf(Math.max(i,0))+FriendApplyManager.getInstance().getPendingCount();
                cll.onSuccess(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        });
    }

    public void quitChatRoom2(String chatRoomId,RongIMClient.OperationCallback operationCallback){
        RongIMClient.getInstance().quitChatRoom(chatRoomId,operationCallback);
    }



    /**
     * Stores a plain text message as received in the private conversation whose target and sender
     * are both "-8", with received status 0.
     */
    public void insertSystemTextMessage(String content, long timestamp, final IMCallback<Message> cll) {
        TextMessage message = new TextMessage(content);
        RongIMClient.getInstance().insertIncomingMessage(
                Conversation.ConversationType.PRIVATE,
                "-8",
                "-8",
                new Message.ReceivedStatus(0),
                message,
                timestamp,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // Both events are posted before the null check, so listeners hear of the
                        // insert even when no callback is given.
                        EventBus.getDefault().post(new TextHolder("-8"));
                        EventBus.getDefault().post(new ConversationRefreshEvent());
                        if (cll == null){
                            return;
                        }
                        cll.onSuccess(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (cll == null){
                            return;
                        }
                        cll.onError(errorCode);
                    }
                });
    }

    /**
     * Same as insertSystemTextMessage, stamped with the current time.
     */
    public void insertMessage(String content, final IMCallback<Message> cll) {
        insertSystemTextMessage(content, System.currentTimeMillis(), cll);
    }

    /**
     * The only wrapper here that takes the conversation type from the caller instead of fixing it
     * to PRIVATE.
     */
    public void setConversationToTop2(Conversation.ConversationType type, String conversationId, boolean topState,  final IMCallback<Boolean> cll) {
        RongIMClient.getInstance().setConversationToTop(type, conversationId, topState, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (cll == null){
                    return;
                }
                cll.onError(e);
            }
        });

    }

    /**
     * OperationCallback has no result, so success is reported to cll with EMPTY_STRING as the
     * value.
     */
    public void addToBlacklist2(String blacklist,final IMCallback cll){
        RongIMClient.getInstance().addToBlacklist(blacklist, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (cll == null){
                    return;
                }
                cll.onSuccess(EMPTY_STRING);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Maps result true to ReceivedStatus(111) and false to ReceivedStatus(222), then writes it
     * through setMessageReceivedStatus2.
     */
    public void setMessageReadStatus(int messageId,boolean result,final IMCallback<Boolean> cll){
        setMessageReceivedStatus2(messageId,result?new Message.ReceivedStatus(111):new Message.ReceivedStatus(222),cll);
    }

    /**
     * Marks a withdrawn message in the local store: isSelf true flags it as withdrawn by this
     * user (111), false as withdrawn by the other side (222).
     */
    public void recallMessage(int messageId,boolean isSelf,final IMCallback<Boolean> cll){
        setMessageReadStatus(messageId,isSelf,cll);
    }

    /**
     * Updates the stored sent status without any callback, so the outcome is not reported.
     */
    public void setMessageSentStatus2(int messageId,Message.SentStatus sentStatus){
        RongIMClient.getInstance().setMessageSentStatus(messageId,sentStatus);
    }

    public void removeFromBlacklist2(String blacklist,final IMCallback cll){
        RongIMClient.getInstance().removeFromBlacklist(blacklist, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (cll == null){
                    return;
                }
                cll.onSuccess(EMPTY_STRING);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Returns the blacklisted user ids from the library through cll when it is not null.
     */
    public void getBlacklist2(final IMCallback<String[]> cll){
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] strings) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(strings);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);

            }
        });
    }

    /**
     * Inserts content into local history as sent by this user to conversationId, with the given
     * sent status and timestamp.
     */
    public void insertOutgoingMessage2(String conversationId, Message.SentStatus sentStatus, MessageContent content, long timestamp, final IMCallback<Message> cll){
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, conversationId, sentStatus, content, timestamp, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Same as insertOutgoingMessage2, stamped with the current time.
     */
    public void insertOutgoingMessage3(String conversationId, Message.SentStatus sentStatus, MessageContent content, final IMCallback<Message> cll){
        insertOutgoingMessage2(conversationId,sentStatus,content,System.currentTimeMillis(),cll);
    }

    /**
     * Inserts content into local history as received, using conversationId as both target and
     * sender id.
     */
    public void insertIncomingMessage2(String conversationId, MessageContent content, long timestamp, final IMCallback<Message> cll){
        //消息类必须带有MessageTag注解
        content.getClass().getAnnotation(MessageTag.class).flag();

        // The flag call above throws NullPointerException when the content class lacks the
        // MessageTag annotation, so nothing is inserted in that case; otherwise the message is
        // stored with received status 0.
        Message.ReceivedStatus receivedStatus=new Message.ReceivedStatus(0);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, conversationId, conversationId, receivedStatus, content, timestamp, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Same as insertIncomingMessage2, stamped with the current time.
     */
    public void insertIncomingMessage3(String conversationId, MessageContent content, final IMCallback<Message> cll){
        insertIncomingMessage2(conversationId,content,System.currentTimeMillis(),cll);
    }

    /**
     * Looks up a single stored message by its local id.
     */
    public void getMessage2(int messageId,final IMCallback<Message> cll){
        RongIMClient.getInstance().getMessage(messageId, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Fetches a single private conversation by its target id.
     */
    public void getConversation2(String conversationId,final IMCallback<Conversation> cll){
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, conversationId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(conversation);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }

    /**
     * Removes the private conversation and also deletes its messages; that deletion is issued
     * right away without waiting for the removal, and its result is not reported because its
     * callback is null.
     */
    public void removeConversation2(String conversationId, final IMCallback<Boolean> cll){
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, conversationId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
        //同时删除会话和消息
        deleteConversationMessages(conversationId,null);
    }

    /**
     * Clears the unread state of every message in the private conversation with targetId.
     */
    public void clearUnreadStatus(String targetId, final IMCallback<Boolean> cll) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (cll == null){
                    return;
                }
                cll.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (cll == null){
                    return;
                }
                cll.onError(errorCode);
            }
        });
    }
}

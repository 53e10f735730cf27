// Stand-in for the RongCloud IM client library (io.rong.imlib.RongIMClient, IM server + native, not served).
// A small working client: conversations and messages are kept in memory; results come back on the main thread,
// as the SDK delivers them. The server side is pluggable through setTransport(Transport): a backend stand-in
// accepts the token on connect, learns which chat rooms the user is in and which read receipts are sent, and
// hands messages for this user to deliver(...). Without a transport the client is a loopback store: connect
// succeeds for any non-empty token (the token is taken as the user id) and only deliver(...) brings messages in.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;

public class RongIMClient {

    /**
     * The server side of the client. Called on the caller's thread, so an implementation must not block.
     */
    public interface Transport {

        /** Returns the user id the token belongs to, or null when the token is not accepted. */
        String connect(String token);

        void disconnect();

        void joinChatRoom(String userId, String chatRoomId);

        void quitChatRoom(String userId, String chatRoomId);

        void sendReadReceipt(String userId, Conversation.ConversationType type, String targetId, long lastMessageSendTime);
    }

    /**
     * Holds only a handful of the error codes in the RongCloud SDK's ErrorCode enum, which has
     * many more members, so code that names any other member of the real enum does not compile
     * against this stub.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "IPC is not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        NOT_IN_CHATROOM(23406, "not in chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "chat room does not exist"),
        RC_NET_CHANNEL_INVALID(30001, "channel invalid"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        RC_CONN_USER_BLOCKED(31009, "user blocked"),
        APP_NOT_CONNECT(33001, "not connected");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0),
        NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface GetBlacklistCallback {

        void onSuccess(String[] userIds);

        void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid.");

            private final int code;
            private final String message;

            ConnectionStatus(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface ChatRoomActionListener {

        void onJoining(String chatRoomId);

        void onJoined(String chatRoomId);

        void onQuited(String chatRoomId);

        void onError(String chatRoomId, ErrorCode code);
    }

    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
    }

    public interface ReadReceiptListener {

        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object LOCK = new Object();

    private static Context context;
    private static String appKey;
    private static Transport transport;
    private static ConnectionStatusListener connectionStatusListener;
    private static ChatRoomActionListener chatRoomActionListener;
    private static OnReceiveMessageListener receiveMessageListener;
    private static ReadReceiptListener readReceiptListener;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    private static String currentUserId;
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    // Each user has a store of their own, kept for the life of the process like the SDK's per-user database;
    // the store of the last connected user stays in use after a disconnect.
    private static class Store {
        int nextMessageId = 1;
        final Map<Integer, Message> messages = new LinkedHashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, String> drafts = new HashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    private static final Map<String, Store> stores = new HashMap<>();
    private static String storeOwner = "";
    private static final Set<String> joinedChatRooms = new HashSet<>();
    private static final List<Message> pending = new ArrayList<>();

    static {
        messageTypes.put("RC:TxtMsg", TextMessage.class);
        messageTypes.put("RC:ReadNtf", ReadReceiptMessage.class);
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // Called with LOCK held.
    private static Store data() {
        Store store = stores.get(storeOwner);
        if (store == null) {
            store = new Store();
            stores.put(storeOwner, store);
        }
        return store;
    }

    public static void setTransport(Transport t) {
        transport = t;
    }

    public static void init(Context ctx, String key) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // The app key is stored, but nothing in this stub reads it, so any key works; in the
        // RongCloud SDK the key selects the app whose server connect talks to.
        appKey = key;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        // the previous user's connection ends: what the server hands over while connecting waits for the new user
        synchronized (LOCK) {
            currentUserId = null;
        }
        final String userId;
        if (TextUtils.isEmpty(token)) {
            userId = null;
        } else if (transport != null) {
            userId = transport.connect(token);
        } else {
            userId = token;
        }
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return INSTANCE;
        }
        List<Message> offline;
        synchronized (LOCK) {
            currentUserId = userId;
            storeOwner = userId;
            offline = new ArrayList<>(pending);
            pending.clear();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
        for (int i = 0; i < offline.size(); i++) {
            dispatch(offline.get(i), offline.size() - 1 - i);
        }
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomActionListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException("Message type " + type.getName() + " has no MessageTag annotation");
        }
        synchronized (LOCK) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    /** The connection state, for a transport that reports a kick-off or a lost network. */
    public static void notifyConnectionStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (newStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            synchronized (LOCK) {
                currentUserId = null;
                joinedChatRooms.clear();
            }
        }
        setStatus(newStatus);
    }

    public static String getCurrentUserIdOrNull() {
        return currentUserId;
    }

    /**
     * Hands a message from the server to this client: builds the registered content type named by objectName
     * from its encoded bytes, then stores and dispatches it as deliver(..., MessageContent, ...) does.
     */
    public static Message deliver(Conversation.ConversationType type, String targetId, String senderUserId,
                                  String objectName, byte[] data, long sentTime) {
        Class<? extends MessageContent> contentType;
        synchronized (LOCK) {
            contentType = messageTypes.get(objectName);
        }
        if (contentType == null) {
            return null;
        }
        try {
            MessageContent content = contentType.getConstructor(byte[].class).newInstance((Object) data);
            return deliver(type, targetId, senderUserId, content, sentTime);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Hands a message from the server to this client. Stored (and counted as unread) as its MessageTag flag says;
     * chat-room messages only reach a client that joined the room and are never stored. A read receipt goes to the
     * ReadReceiptListener, everything else to the OnReceiveMessageListener, on the main thread. While the client
     * is not connected, messages wait and are handed over on the next successful connect.
     */
    public static Message deliver(Conversation.ConversationType type, String targetId, String senderUserId,
                                  MessageContent content, long sentTime) {
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setSenderUserId(senderUserId);
        message.setContent(content);
        message.setObjectName(objectName(content));
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentTime(sentTime);
        message.setReceivedTime(System.currentTimeMillis());
        synchronized (LOCK) {
            if (currentUserId == null) {
                pending.add(message);
                return message;
            }
        }
        dispatch(message, 0);
        return message;
    }

    private static void dispatch(final Message message, final int left) {
        synchronized (LOCK) {
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                if (!joinedChatRooms.contains(message.getTargetId())) {
                    return;
                }
            } else {
                int flag = flag(message.getContent());
                if ((flag & MessageTag.ISPERSISTED) != 0) {
                    store(message, (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED);
                }
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (message.getContent() instanceof ReadReceiptMessage) {
                    if (readReceiptListener != null) {
                        readReceiptListener.onReadReceiptReceived(message);
                    }
                } else if (receiveMessageListener != null) {
                    receiveMessageListener.onReceived(message, left);
                }
            }
        });
    }

    private static String objectName(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static int flag(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    // Called with LOCK held.
    private static void store(Message message, boolean counted) {
        message.setMessageId(data().nextMessageId++);
        data().messages.put(message.getMessageId(), message);
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = data().conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(message.getConversationType());
            conversation.setTargetId(message.getTargetId());
            data().conversations.put(key, conversation);
        }
        if (message.getSentTime() >= conversation.getSentTime()) {
            setLatest(conversation, message);
        }
        if (counted && message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && !message.getReceivedStatus().isRead()) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private static void setLatest(Conversation conversation, Message message) {
        conversation.setLatestMessage(message == null ? null : message.getContent());
        conversation.setLatestMessageId(message == null ? 0 : message.getMessageId());
        conversation.setObjectName(message == null ? null : message.getObjectName());
        conversation.setSenderUserId(message == null ? null : message.getSenderUserId());
        conversation.setSentTime(message == null ? 0 : message.getSentTime());
        conversation.setReceivedTime(message == null ? 0 : message.getReceivedTime());
    }

    // Called with LOCK held.
    private static List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : data().messages.values()) {
            if (message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)) {
                list.add(message);
            }
        }
        return list;
    }

    // Called with LOCK held.
    private static void refreshLatest(Conversation.ConversationType type, String targetId) {
        Conversation conversation = data().conversations.get(key(type, targetId));
        if (conversation == null) {
            return;
        }
        Message latest = null;
        int unread = 0;
        for (Message message : messagesOf(type, targetId)) {
            if (latest == null || message.getSentTime() >= latest.getSentTime()) {
                latest = message;
            }
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && !message.getReceivedStatus().isRead()
                    && (flag(message.getContent()) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                unread++;
            }
        }
        setLatest(conversation, latest);
        conversation.setUnreadMessageCount(Math.min(conversation.getUnreadMessageCount(), unread));
    }

    private static Conversation copy(Conversation c) {
        Conversation copy = new Conversation();
        copy.setConversationType(c.getConversationType());
        copy.setTargetId(c.getTargetId());
        copy.setLatestMessage(c.getLatestMessage());
        copy.setLatestMessageId(c.getLatestMessageId());
        copy.setObjectName(c.getObjectName());
        copy.setSenderUserId(c.getSenderUserId());
        copy.setUnreadMessageCount(c.getUnreadMessageCount());
        copy.setSentTime(c.getSentTime());
        copy.setReceivedTime(c.getReceivedTime());
        copy.setTop(c.isTop());
        copy.setDraft(data().drafts.get(key(c.getConversationType(), c.getTargetId())));
        return copy;
    }

    private static void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(newStatus);
                }
            }
        });
    }

    private static <T> void success(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static void error(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private static void success(final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static void error(final OperationCallback callback, final ErrorCode code) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        boolean wasConnected;
        synchronized (LOCK) {
            wasConnected = currentUserId != null;
            currentUserId = null;
            joinedChatRooms.clear();
        }
        if (wasConnected && transport != null) {
            transport.disconnect();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Does exactly what disconnect does. In the RongCloud SDK, logout also stops push
     * notifications for the user, while disconnect keeps them coming.
     */
    public void logout() {
        disconnect();
    }

    /**
     * With no transport set this does nothing, and it never stores or sends a read-receipt message
     * of its own. The RongCloud SDK sends the receipt through its server, so the other side's
     * ReadReceiptListener hears of it.
     */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
        String userId = currentUserId;
        if (userId != null && transport != null) {
            transport.sendReadReceipt(userId, type, targetId, timestamp);
        }
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(content)) {
                data().drafts.remove(key(type, targetId));
            } else {
                data().drafts.put(key(type, targetId), content);
            }
        }
        success(callback, true);
    }

    public String getTextMessageDraft(Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            return data().drafts.get(key(type, targetId));
        }
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        success(callback, getTextMessageDraft(type, targetId));
    }

    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Message message = data().messages.get(messageId);
            if (message != null) {
                message.setExtra(value);
            }
            success(callback, message != null);
        }
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Message message = data().messages.get(messageId);
            if (message != null) {
                message.setReceivedStatus(receivedStatus);
                refreshLatest(message.getConversationType(), message.getTargetId());
            }
            success(callback, message != null);
        }
    }

    public boolean setMessageSentStatus(int messageId, Message.SentStatus sentStatus) {
        synchronized (LOCK) {
            Message message = data().messages.get(messageId);
            if (message != null) {
                message.setSentStatus(sentStatus);
            }
            return message != null;
        }
    }

    /**
     * defMessageCount is ignored, so joining brings in no earlier messages, only those delivered
     * after the room is in joinedChatRooms. The RongCloud SDK fetches that many recent messages of
     * the room on join.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        final String userId = currentUserId;
        final ChatRoomActionListener listener = chatRoomActionListener;
        if (userId == null) {
            error(callback, ErrorCode.APP_NOT_CONNECT);
            return;
        }
        if (listener != null) {
            listener.onJoining(chatRoomId);
        }
        if (transport != null) {
            transport.joinChatRoom(userId, chatRoomId);
        }
        synchronized (LOCK) {
            joinedChatRooms.add(chatRoomId);
        }
        success(callback);
        if (listener != null) {
            final String id = chatRoomId;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onJoined(id);
                }
            });
        }
    }

    public void quitChatRoom(final String chatRoomId, OperationCallback callback) {
        String userId = currentUserId;
        if (userId == null) {
            error(callback, ErrorCode.APP_NOT_CONNECT);
            return;
        }
        boolean joined;
        synchronized (LOCK) {
            joined = joinedChatRooms.remove(chatRoomId);
        }
        if (transport != null) {
            transport.quitChatRoom(userId, chatRoomId);
        }
        success(callback);
        final ChatRoomActionListener listener = chatRoomActionListener;
        if (joined && listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQuited(chatRoomId);
                }
            });
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            for (int id : messageIds) {
                Message message = data().messages.remove(id);
                if (message != null) {
                    refreshLatest(message.getConversationType(), message.getTargetId());
                }
            }
        }
        success(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            for (Message message : messagesOf(type, targetId)) {
                data().messages.remove(message.getMessageId());
            }
            refreshLatest(type, targetId);
        }
        success(callback, true);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        synchronized (LOCK) {
            success(callback, data().blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
        }
    }

    public void getBlacklist(final GetBlacklistCallback callback) {
        final String[] ids;
        synchronized (LOCK) {
            ids = data().blacklist.toArray(new String[0]);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(ids);
            }
        });
    }

    /**
     * Only this user's local set changes, and deliver never checks it, so messages from a
     * blacklisted sender still arrive. In the RongCloud SDK the blacklist is kept on the server,
     * which stops that sender's messages to this user.
     */
    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (LOCK) {
            data().blacklist.add(userId);
        }
        success(callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (LOCK) {
            data().blacklist.remove(userId);
        }
        success(callback);
    }

    /** Newest first, top conversations ahead; a timestamp other than 0 returns those older than it. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timestamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (LOCK) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation conversation : data().conversations.values()) {
                if (wanted.contains(conversation.getConversationType())
                        && (timestamp == 0 || conversation.getSentTime() < timestamp)) {
                    list.add(copy(conversation));
                }
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        if (list.size() > count) {
            list = new ArrayList<>(list.subList(0, count));
        }
        success(callback, list);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        synchronized (LOCK) {
            Conversation conversation = data().conversations.get(key(type, targetId));
            success(callback, conversation == null ? null : copy(conversation));
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            success(callback, data().conversations.remove(key(type, targetId)) != null);
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Conversation conversation = data().conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setTop(isTop);
            }
            success(callback, conversation != null);
        }
    }

    /** Messages older than oldestMessageId (all when it is -1 or 0), newest first, at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (LOCK) {
            List<Message> all = messagesOf(type, targetId);
            Collections.sort(all, new Comparator<Message>() {
                @Override
                public int compare(Message a, Message b) {
                    int bySent = Long.compare(b.getSentTime(), a.getSentTime());
                    return bySent != 0 ? bySent : Integer.compare(b.getMessageId(), a.getMessageId());
                }
            });
            Message oldest = oldestMessageId > 0 ? data().messages.get(oldestMessageId) : null;
            boolean started = oldestMessageId <= 0 || oldest == null;
            for (Message message : all) {
                if (!started) {
                    started = message == oldest;
                    continue;
                }
                if (list.size() >= count) {
                    break;
                }
                list.add(message);
            }
        }
        success(callback, list);
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        synchronized (LOCK) {
            success(callback, data().messages.get(messageId));
        }
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        synchronized (LOCK) {
            Conversation conversation = data().conversations.get(key(type, targetId));
            return conversation == null ? 0 : conversation.getUnreadMessageCount();
        }
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (LOCK) {
            for (Conversation conversation : data().conversations.values()) {
                total += conversation.getUnreadMessageCount();
            }
        }
        success(callback, total);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            for (Message message : messagesOf(type, targetId)) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    message.getReceivedStatus().setRead();
                }
            }
            Conversation conversation = data().conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
        }
        success(callback, true);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setContent(content);
        message.setObjectName(objectName(content));
        message.setSentTime(sentTime);
        message.setReceivedTime(System.currentTimeMillis());
        synchronized (LOCK) {
            store(message, true);
        }
        success(callback, message);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentStatus(sentStatus);
        message.setContent(content);
        message.setObjectName(objectName(content));
        message.setSentTime(sentTime);
        message.setReceivedTime(sentTime);
        synchronized (LOCK) {
            store(message, false);
        }
        success(callback, message);
    }
}

/*
 * Stand-in for the RongCloud IM server and its push channel: the transport of the IM client stand-in
 * (io.rong.imlib.RongIMClient.setTransport) joined to the backend stand-in. It accepts the IM tokens that
 * user_chat_token issued, hands the messages the backend stores for a user to that user's client (now when
 * the client is connected, else on its next connect), relays read receipts, keeps who is in which chat room,
 * and, while the device's last user is offline, pushes a notification broadcast as the RongCloud push SDK does.
 */
package stub.backend;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class ImRelay implements RongIMClient.Transport {

    /** One message on its way to a user's client. */
    static class Envelope {
        Conversation.ConversationType type;
        String targetId;
        String sender;
        String objectName;
        String json;
        long sentTime;
    }

    final BackendApi api;
    /** userId -> messages waiting for that user's client */
    final Map<Integer, List<Envelope>> inbox = new HashMap<>();
    /** the private messages sent (user_message) */
    public final List<ChatEndpoints.ChatMessage> messages = new ArrayList<>();
    /** chatRoomId -> userIds in it */
    public final Map<String, Set<Integer>> chatRooms = new HashMap<>();
    /** the user whose client connected last on the device; pushes go to that user while offline */
    Integer deviceUser;

    public ImRelay(BackendApi api) {
        this.api = api;
    }

    @Override
    public String connect(String token) {
        Integer userId = api.userOfImToken(token);
        if (userId == null) return null;
        List<Envelope> waiting;
        synchronized (this) {
            deviceUser = userId;
            waiting = inbox.remove(userId);
        }
        // handed over by the client once it has connected
        if (waiting != null) for (Envelope e : waiting) hand(e);
        return String.valueOf(userId);
    }

    @Override
    public void disconnect() {
    }

    @Override
    public synchronized void joinChatRoom(String userId, String chatRoomId) {
        chatRooms.computeIfAbsent(chatRoomId, k -> new LinkedHashSet<>()).add(Integer.valueOf(userId));
    }

    @Override
    public synchronized void quitChatRoom(String userId, String chatRoomId) {
        Set<Integer> users = chatRooms.get(chatRoomId);
        if (users != null) users.remove(Integer.valueOf(userId));
    }

    @Override
    public void sendReadReceipt(String userId, Conversation.ConversationType type, String targetId, long lastMessageSendTime) {
        JSONObject o = new JSONObject();
        try {
            o.put("lastMessageSendTime", lastMessageSendTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(Integer.parseInt(targetId), type, userId, userId, "RC:ReadNtf", o.toString(), System.currentTimeMillis());
    }

    /** A private message from one user to another: the conversation of the receiver is the sender. */
    public void sendPrivate(int from, int to, String objectName, String json, long sentTime) {
        send(to, Conversation.ConversationType.PRIVATE, String.valueOf(from), String.valueOf(from), objectName, json, sentTime);
    }

    /**
     * Hands a message to the client of user `to` when it is connected; else keeps it for the next connect and,
     * when `to` is the device's user, pushes it.
     */
    public void send(int to, Conversation.ConversationType type, String targetId, String sender, String objectName,
                     String json, long sentTime) {
        Envelope e = new Envelope();
        e.type = type;
        e.targetId = targetId;
        e.sender = sender;
        e.objectName = objectName;
        e.json = json;
        e.sentTime = sentTime;
        String current = RongIMClient.getCurrentUserIdOrNull();
        if (current != null) deviceUser = Integer.valueOf(current);
        boolean online = String.valueOf(to).equals(current);
        if (online) {
            hand(e);
            return;
        }
        boolean push;
        synchronized (this) {
            inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(e);
            push = Integer.valueOf(to).equals(deviceUser) && type == Conversation.ConversationType.PRIVATE;
        }
        if (push && !objectName.startsWith("RC:")) push(e);
    }

    private void hand(Envelope e) {
        RongIMClient.deliver(e.type, e.targetId, e.sender, e.objectName, e.json.getBytes(StandardCharsets.UTF_8), e.sentTime);
    }

    /** The push the RongCloud push SDK hands to the app's PushMessageReceiver. */
    private void push(Envelope e) {
        Context context = application();
        if (context == null) return;
        PushNotificationMessage message = new PushNotificationMessage();
        message.setPushId(String.valueOf(e.sentTime));
        message.setConversationType(e.type.name());
        message.setObjectName(e.objectName);
        message.setSenderId(e.sender);
        message.setTargetId(e.targetId);
        message.setReceivedTime(System.currentTimeMillis());
        message.setPushData(e.json);
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }
}

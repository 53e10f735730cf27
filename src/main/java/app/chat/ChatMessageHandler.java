/*
 * Handles each incoming one-to-one chat message. It parses the message into a history bean, drops
 * repeats by uuid and credits friend points by message type. It then dispatches on the command id
 * to delete, rewrite or forward the message as EventBus events. Commands 4 and 10001 return after
 * their work, and the other command paths go on to the alert step. That step plays a sound and
 * shows an in-app tip while the app is in the foreground, or posts a system notification while it
 * is not. The only state kept across calls is the static cache of recent uuids.
 */
package app.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityTracker;
import app.cylara.CylaRaLogger;
import app.chat.model.ChatHistoryItem;
import app.chat.command.SystemCommandParser;
import app.notify.ChatNotifier;
import app.session.UserSession;
import app.social.FriendManager;
import app.social.GiftInfoManager;
import app.util.AppUtils;
import app.util.NotificationHelper;
import app.util.PreferenceUtil;
import app.event.ConversationRefreshEvent;

import chat.ImManager;
import app.im.IMCallback;
import chat.message.PackageGoodsMessage;
import chat.message.TimedContextMessage;
import chat.message.TitleMessage;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.chat.view.chatTip.ChatTipManager;
import com.telvavan.renvalor.chat.view.chatTip.ChatTipView;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import im.message.UserInfoMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageHandler implements MessageListener {
    /**
     * Remembers the 10 most recent uuids, stored as both key and value. Once ten newer uuids have
     * been added, the oldest is evicted, so a repeat arriving after that is no longer caught.
     */
    public static LruCache<String, String> recentUuids = new LruCache<>(10);

    @Override
    public void onMessage(Message message) {

        // Parsed before the duplicate check because both switches below read its message type,
        // command id and ids. The cast assumes the content of every message routed here is a
        // BaseChatMessage.
        CustomChatHistoryBean historyBean = CustomChatHistoryBean.parseImMessage(message);
        BaseChatMessage baseChatMessage = ((BaseChatMessage) message.getContent());
        if (isDuplicate(baseChatMessage)) {
            return;
        }

        // Friend points: types 1, 3 and 4 add 1 to the conversation partner, but only if they are
        // already a friend. Type 5 adds the gift's price times its count to the sender; for
        // example, price 20 and giftNum 3 add 60. Nothing is added if the gift id is not known
        // locally.
        switch (historyBean.messageType) {
            case 1:
            case 3:
            case 4:
                // Integer.valueOf throws NumberFormatException if the target id is not a decimal
                // integer, which ends the whole handler for that message.
                if (FriendManager.getInstance().findFriend(Integer.valueOf(message.getTargetId())) != null) {
                    FriendManager.getInstance().addIntegral(Integer.valueOf(message.getTargetId()), 1);
                }
                break;
            case 5:
                GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(historyBean.giftId);
                if (giftInfo != null) {
                    FriendManager.getInstance().addIntegral(Integer.valueOf(historyBean.sendUserId), giftInfo.getPrice() * historyBean.giftNum);
                }
                break;
        }

        // Cases that return skip the alert step at the end; the cases that break fall through to
        // it.
        switch (historyBean.commandId) {
            case 4:
                // The command message itself is removed from local storage. The conversation's
                // recent history, requested with 0 and 40, is then scanned for the message sharing
                // its server id.
                ImManager.getInstance().deleteMessages2(message.getMessageId(), null);
                ImManager.getInstance().getHistoryMessages2(message.getTargetId(), 0, 40, new IMCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> data) {
                        for (Message m : data) {
                            CustomChatHistoryBean customChatHistoryBean = CustomChatHistoryBean.parseImMessage(m);
                            // Matches by server id, not by the IM id, and stops at the first
                            // match. If the target is not among the fetched messages, nothing is
                            // shown.
                            if (customChatHistoryBean.serverMessageId == historyBean.serverMessageId) {
                                // The system line is built only after the read status call
                                // succeeds. It uses the withdraw string and carries the original's
                                // sender and both message ids. Both failure callbacks do nothing.
                                ImManager.getInstance().setMessageReadStatus(customChatHistoryBean.rongCloudMessageId, false, new IMCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        CustomChatHistoryBean historyBean1 = CustomChatHistoryBean.createSystemMessage(AppUtils.getString2(R.string.other_withdraw_message));
                                        historyBean1.sendUserId = customChatHistoryBean.sendUserId;
                                        historyBean1.serverMessageId = customChatHistoryBean.serverMessageId;
                                        historyBean1.rongCloudMessageId = customChatHistoryBean.rongCloudMessageId;
                                        EventBus.getDefault().post(new ChatHistoryItem(historyBean1));
                                        EventBus.getDefault().post(new ConversationRefreshEvent());
                                    }

                                    @Override
                                    public void onFailure(RongIMClient.ErrorCode errCode) {

                                    }
                                });
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(RongIMClient.ErrorCode errCode) {

                    }
                });
                // Returns at once because the withdraw work continues asynchronously, and no alert
                // is raised for this command.
                return;
            case 10001:
                ImManager.getInstance().deleteMessages2(message.getMessageId(), null);
                // The stored message is deleted first. The payload is then parsed, stamped with
                // the IM sent time and posted, and no alert follows.
                SystemCommandParser commandParser = new SystemCommandParser(baseChatMessage.jsonStr);
                commandParser.sentTime = message.getSentTime();
                EventBus.getDefault().post(commandParser);
                return;
            case 10003:
                // Fetches the user and adds them as a friend, then posts the bean and a
                // conversation refresh as the default case does. Unlike 10001, the alert step
                // still runs afterwards.
                FriendManager.getInstance().fetchAndAddFriend(baseChatMessage.userId);
                EventBus.getDefault().post(historyBean);
                EventBus.getDefault().post(new ConversationRefreshEvent());
                break;
            case 1024:
                ImManager.getInstance().deleteMessages2(message.getMessageId(), null);
                // The original is deleted and replaced by a local system text inserted with the
                // original sent time. A payload type of 10 also triggers a user info refresh.
                TimedContextMessage contextMessage = new TimedContextMessage(baseChatMessage.jsonStr);
                if (contextMessage.type == 10) {
                    UserSession.getInstance().refreshUserInfo(false);
                }
                ImManager.getInstance().insertSystemTextMessage(contextMessage.contexts, message.getSentTime(), null);
                break;
            case 2048:
                PackageGoodsMessage goodsMessage = new PackageGoodsMessage(baseChatMessage.jsonStr);
                // The persistent new_packagegood flag is set before the event is posted, so it is
                // already true when subscribers run. The original message is kept, and a system
                // text with the same sent time is added.
                PreferenceUtil.getInstance().putBoolean("new_packagegood", true);
                EventBus.getDefault().post(goodsMessage);
                ImManager.getInstance().insertSystemTextMessage(goodsMessage.contexts, message.getSentTime(), null);
                break;
            case 10002:
                TitleMessage titleMessage = new TitleMessage(baseChatMessage.jsonStr);
                // A title message with an empty title is deleted rather than shown. A non-empty
                // one is posted without the conversation refresh that the default case sends.
                if(TextUtils.isEmpty(titleMessage.title)) {
                    ImManager.getInstance().deleteMessages2(message.getMessageId(), null);
                }else{
                    EventBus.getDefault().post(historyBean);
                }
                break;
            default:
                // Every command id without its own case is forwarded as a history bean, followed
                // by a refresh of the conversation list.
                EventBus.getDefault().post(historyBean);
                EventBus.getDefault().post(new ConversationRefreshEvent());
                break;
        }

        // Foreground alerts need a logged-in user whose pushSystem setting is on. The sound plays
        // before the activity checks, so it also sounds when no tip follows, such as inside a chat
        // screen.
        if (ActivityTracker.getInstance().isInForeground()) {
            if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().getSetting().pushSystem) {
                NotificationHelper.getInstance().playSound(NotificationHelper.TYPE_SYSTEM);
                Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                // No tip is shown with no current activity, in a chat or splash screen, or on the
                // home screen while its showNoticeView returns 2.
                if (currentActivity != null
                        && !(currentActivity instanceof ChatActivity)
                        && !(currentActivity instanceof SplashActivity)) {

                    if (currentActivity instanceof HomeActivity && ((HomeActivity) currentActivity).showNoticeView() == 2) {
                        return;
                    }

                    // The sender's profile is read from the message's own JSON; without it, no tip
                    // is shown.
                    UserInfoMessage infoMessage = new UserInfoMessage(baseChatMessage.jsonStr);
                    if (infoMessage.userInfo != null) {
                        final String contentByMessageType = CustomChatHistoryBean.getContentByMessageType(baseChatMessage);

                        // Inside a room, only message type 6 raises a tip; every other type
                        // returns here.
                        if (currentActivity instanceof RoomActivity) {
                            //如果是在房间内的消息提醒
                            if (historyBean.messageType != 6) return;
                        }

                        // The tip view is built and shown on the UI thread. Activities that are
                        // not AppCompatActivity get no tip, because ChatTipManager.show takes an
                        // AppCompatActivity.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentActivity instanceof AppCompatActivity) {
                                    ChatTipView chatTipView = new ChatTipView(currentActivity);
                                    chatTipView.setTitle(infoMessage.userInfo.getNickName());
                                    chatTipView.setType(historyBean.messageType);
                                    chatTipView.setContent(contentByMessageType);
                                    chatTipView.setPicUrl(historyBean.sendUserId);
                                    chatTipView.loadPic(infoMessage.userInfo.getHeadPic());
                                    ChatTipManager.getInstance().show((AppCompatActivity) currentActivity, chatTipView);
                                }
                            }
                        });
                    }
                }
            }
        } else {
            //不在前台 发送通知下来栏
            UserInfoMessage userInfoMessage = new UserInfoMessage(baseChatMessage.jsonStr);
            // In the background, neither the user session nor the pushSystem setting is consulted.
            // A notification keyed by the conversation target id is posted whenever the payload
            // carries user info.
            if (userInfoMessage.userInfo != null) {

                final String byMessageType = CustomChatHistoryBean.getContentByMessageType(baseChatMessage);
                ChatNotifier.getInstance().notifyChat(message.getTargetId(), userInfoMessage.userInfo.getNickName(), byMessageType);
            }
        }
    }

    /**
     * Returns true only when a non-empty uuid is already cached, and logs it through the duplicate
     * logger. A first sighting stores the uuid and returns false. A null or empty uuid is never a
     * duplicate and is never stored.
     */
    private synchronized boolean isDuplicate(BaseChatMessage message) {
        boolean isDuplicate = false;
        if (TextUtils.isEmpty(message.uuid)) {
            return false;
        }
        if (TextUtils.isEmpty(recentUuids.get(message.uuid))) {
            isDuplicate = false;
            recentUuids.put(message.uuid, message.uuid);
        } else {
            isDuplicate = true;
            CylaRaLogger.getInstance().logDuplicateMessage(message.uuid, message.toString());
        }
        return isDuplicate;
    }
}

/*
 * Receives notifications from the push SDK and shows the app's own notifications for chat and
 * system pushes. On arrival, the push data is parsed into a message object and passed to
 * ChatNotifier. A true return reports that this receiver handled the push. On a click, every push
 * notification is cleared, and a one-to-one chat click is sent on as a broadcast built by
 * ChatNotifier.
 */
package com.telvavan.renvalor.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.bussinessModel.api.message.system.BaseSystemMessage;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import app.chat.command.SystemCommandParser;

import app.notify.ChatNotifier;

import im.message.UserInfoMessage;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云推送服务
 */
public class RongCloudPushReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        Logger.d("AppRongYun", "融云推送",
                "getObjectName----" + message.getObjectName(),
                "getConversationType----" + message.getConversationType(),
                "getPushData----" + message.getPushData(),
                "getPushTitle----" + message.getPushTitle(),
                "getExtra----" + message.getExtra(),
                "getPushId----" + message.getPushId(),
                "getExtra----" + message.getExtra(),
                "getPushFlag----" + message.getPushFlag(),
                "getSenderId----" + message.getSenderId(),
                "getTargetId----" + message.getTargetId(),
                "getReceivedTime----" + message.getReceivedTime(),
                "getPushContent----" + message.getPushContent());

        // Object names other than the listed cases fall through to the final return false.
        switch (message.getObjectName()) {
            case "YT:IM":
                // 单聊
                String dataStr = message.getPushData();
                // Null or empty push data returns false before any parsing, so no chat
                // notification is shown.
                if (TextUtils.isEmpty(dataStr)) return false;
                // The push data goes in as bytes, and the resulting jsonStr feeds both the
                // notification text and the sender info.
                BaseChatMessage baseChatMessage = new BaseChatMessage(dataStr.getBytes());

                String imContent = CustomChatHistoryBean.getContentByMessageType(baseChatMessage);

                UserInfoMessage userInfoMessage = new UserInfoMessage(baseChatMessage.jsonStr);
                // Without sender info there is no nickname for the notification title, so the push
                // is left unhandled.
                if (userInfoMessage.userInfo == null) return false;

                // The notification is keyed by the target id and shows the sender's nickname with
                // the text chosen for the message type.
                ChatNotifier.getInstance().showChatNotification(message.getTargetId(), userInfoMessage.userInfo.getNickName(), imContent);
                return true;
            case "YT:SYSTEM":
                // 系统通知
                String systemDataStr = message.getPushData();
                if (TextUtils.isEmpty(systemDataStr)) return false;
                BaseSystemMessage baseSystemMessage = new BaseSystemMessage(systemDataStr.getBytes());
                // Only command id 10001 whose parsed status is 1 produces a system notification;
                // any other command or status returns false.
                if (baseSystemMessage.commandId != 10001) return false;
                SystemCommandParser parser = new SystemCommandParser(baseSystemMessage.jsonStr);
                if (parser.status != 1) return false;
                ChatNotifier.getInstance().showSystemNotification();
                return true;
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        // The click is recorded before clearing, and the clear removes the tapped notification
        // along with all others.
        RongPushClient.recordNotificationEvent(message);
        RongPushClient.clearAllNotifications(context);// 清除所有 push 通知

        switch (message.getObjectName()) {
            case "YT:IM":
                // 单聊
                Intent intent = ChatNotifier.getInstance().createClickIntent(message.getTargetId());
                // A chat click is passed on as a broadcast built for the target id, not as a
                // direct activity start.
                context.sendBroadcast(intent);
                return true;
            // Chat room and system clicks return false, the same as unknown object names.
            case "YT:ROOM":
                // 聊天室消息
                return false;
            case "YT:SYSTEM":
                // 系统通知
                return false;
        }
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        // Only logs the reported push state; nothing else reacts to it.
        Logger.d("AppRongYun", "融云推送", "onThirdPartyPushState pushType: " + pushType + " action: " + action + " resultCode: " + resultCode);

    }
}

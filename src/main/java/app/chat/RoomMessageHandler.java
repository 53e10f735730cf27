/*
 * Routes each voice room message. It casts the content to a room message, drops it unless it
 * belongs to the room currently open, and drops repeats by uuid. It then switches on the command
 * id, builds the matching typed message from the JSON payload and posts it on EventBus. Some
 * commands also act directly, stopping local music or consulting the red packet manager. Command
 * ids without a case are ignored after being recorded as seen. The static uuid cache is the only
 * state this class keeps; the current room is read from RoomController on each call.
 */
package app.chat;

import android.text.TextUtils;
import android.util.LruCache;

import app.cylara.CylaRaLogger;
import app.event.ContractUpdateEvent;
import app.util.Logger;

import app.social.RedPacketManager;
import app.social.RoomController;
import app.social.RoomMusicManager;

import com.telvavan.renvalor.bussinessModel.api.message.room.BaseRoomMessage;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import im.message2.AdminUserMessage;
import im.message2.AttrMessage;
import im.message2.BanMessage;
import im.message2.BaseSignalMessage;
import im.message2.ChatTextMessage;
import im.message2.ContractMessage;
import im.message2.ContractMessageBase;
import im.message2.EmptyNoticeMessage;
import im.message2.ExternMessage;
import im.message2.GiftBatchMessage;
import im.message2.GiftDrawMessage;
import im.message2.GiftMultiMessage;
import im.message2.MicFireMapMessage;
import im.message2.MicIndexMessage;
import im.message2.MicIndexStateMessage;
import im.message2.MicStateUpdateMessage;
import im.message2.OperateMessage;
import im.message2.RedPacketMessage;
import im.message2.RoomMicMessage;
import im.message2.TalkMessage;
import im.message2.TalkNameMessage;
import im.message2.TimedIndexMessage;
import im.message2.UserIdMessage;
import im.message2.UserPairMessage;

import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class RoomMessageHandler implements MessageListener
{
    /**
     * A cache separate from the chat handler's, holding the 10 most recent room message uuids,
     * each stored as both key and value.
     */
    public static LruCache<String, String> recentUuids = new LruCache<>(10);

    // 判断当前是否为重复消息,使用uuid判断
    private synchronized boolean isDuplicate(BaseRoomMessage message)
    {
        // Empty uuids pass and are not stored. A first sighting stores the uuid and passes, and a
        // second sighting within the cache window is logged and dropped.
        boolean isDuplicate = false;
        if (TextUtils.isEmpty(message.uuid))
        {
            return false;
        }
        if (TextUtils.isEmpty(recentUuids.get(message.uuid)))
        {
            isDuplicate = false;
            recentUuids.put(message.uuid, message.uuid);
        } else
        {
            isDuplicate = true;
            CylaRaLogger.getInstance().logDuplicateMessage(message.uuid, message.toString());
        }
        return isDuplicate;
    }


    @Override
    public void onMessage(Message rcMessage)
    {
        BaseRoomMessage roomMessage = (BaseRoomMessage) rcMessage.getContent();
        // The room filter runs before the duplicate check. Messages for other rooms therefore
        // never enter the uuid cache and cannot push current-room uuids out of it.
        if (!isInCurrentRoom(roomMessage))
        {
            return;
        }
        if(isDuplicate(roomMessage)) {
            return;
        }
        // Each case parses the raw jsonStr into its own message class. EventBus delivers each one
        // to subscribers registered for that class.
        switch (roomMessage.commandId)
        {
            // 禁言
            case 1: {
                    BanMessage banMessage = new BanMessage(roomMessage.jsonStr);
                    EventBus.getDefault().post(banMessage);
                    // Commands 1, 2 and 5 also write the raw message under two log tags.
                    Logger.log("CylaRa_message",rcMessage.toString());
                    Logger.logObject("RCMessage",rcMessage.toString());
                    break;
            }
            case 2: {
                UserIdMessage userIdMessage = new UserIdMessage(roomMessage.jsonStr);
                RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
                // When the message's user id equals the current room's user id, local music is
                // stopped before the event is posted.
                if (roomInfo != null && roomInfo.getUserId() == userIdMessage.userId) {
                    RoomMusicManager.getInstance().stopLocalMusic();
                }
                EventBus.getDefault().post(userIdMessage);
                Logger.log("CylaRa_message",rcMessage.toString());
                Logger.logObject("RCMessage",rcMessage.toString());
                break;
            }
            // 聊天消息
            case 3:
                if (!isInCurrentRoom(roomMessage))
                    return;
                ChatTextMessage chatTextMessage = new ChatTextMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(chatTextMessage);
                break;
            // 房间单个礼物动画
            case 4: {
                if (!isInCurrentRoom(roomMessage))
                    return;
                GiftDrawMessage msg = new GiftDrawMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(msg);
                break;
            }
            case 5: {
                MicIndexStateMessage stateMessage = new MicIndexStateMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(stateMessage);
                Logger.log("CylaRa_message",rcMessage.toString());
                Logger.logObject("RCMessage",rcMessage.toString());
                break;
            }
            // 设置管理员
            case 6:
                AdminUserMessage adminUserMessage = new AdminUserMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(adminUserMessage);
                break;
            case 7:
                OperateMessage operateMessage = new OperateMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(operateMessage);
                break;
            case 8: {
                MicStateUpdateMessage updateMessage = new MicStateUpdateMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(updateMessage);
                break;
            }
            case 9: {
                MicFireMapMessage micFireMapMessage = new MicFireMapMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(micFireMapMessage);
                break;
            }
            case 10: {
                TimedIndexMessage timedIndexMessage = new TimedIndexMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(timedIndexMessage);
                break;
            }
            // 多人礼物
            case 11: {
                if (!isInCurrentRoom(roomMessage))
                    return;
                GiftMultiMessage msg = new GiftMultiMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(msg);
                break;
            }
            case 13:
                TalkMessage talkMessage = new TalkMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(talkMessage);
                break;
            case 14:

                TalkNameMessage talkNameMessage = new TalkNameMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(talkNameMessage);
                break;


            case 15:
                ExternMessage externMessage = new ExternMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(externMessage);
                break;

            case 16:
                AttrMessage attrMessage = new AttrMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(attrMessage);
                break;
            case 17: {
                MicIndexMessage indexMessage = new MicIndexMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(indexMessage);
                break;
            }
            case 18:
                BaseSignalMessage baseSignalMessage = new BaseSignalMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(baseSignalMessage);
                break;
            case 19:
                EmptyNoticeMessage noticeMessage = new EmptyNoticeMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(noticeMessage);
                break;
            // 停止本地音乐
            case 20: {
                // Only stops playback; no event is posted for this command.
                RoomMusicManager.getInstance().stopLocalMusic();
                break;
            }
            // 房间批量礼物
            case 21: {
                if (!isInCurrentRoom(roomMessage))
                    return;
                GiftBatchMessage msg = new GiftBatchMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(msg);
                break;
            }
            case 22: {
                RoomMicMessage msg = new RoomMicMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(msg);
                break;
            }
            // Commands 50002 and 50003 post their parsed messages directly. Command 50004 instead
            // wraps the parsed base in a ContractUpdateEvent.
            case 50002:
                ContractMessage contractMessage = new ContractMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(contractMessage);
                break;
            case 50003:
                UserPairMessage userPairMessage = new UserPairMessage(roomMessage.jsonStr);
                EventBus.getDefault().post(userPairMessage);
                break;
            case 50004:
                ContractMessageBase messageBase = new ContractMessageBase(roomMessage.jsonStr);
                EventBus.getDefault().post(new ContractUpdateEvent(messageBase));
                break;

            case 60001:
                // While the red packet manager reports that it needs a refresh, red packet
                // messages are dropped. They have already been marked as seen, so a resend with
                // the same uuid within the cache window is dropped too.
                if(RedPacketManager.getInstance().getNeedRefresh()) {
                    return;
                }
                RedPacketMessage redPacketMessage = new RedPacketMessage(roomMessage.jsonStr);
                // Additions go through postRedPacketAdded and 60002 messages through
                // postSentEvent; both parse the payload the same way.
                RedPacketManager.postRedPacketAdded(redPacketMessage);
                break;
            case 60002:
                if(RedPacketManager.getInstance().getNeedRefresh()){
                   return;
                }
                RedPacketMessage redPacketMessage1 = new RedPacketMessage(roomMessage.jsonStr);
                RedPacketManager.postSentEvent(redPacketMessage1);
                break;
        }

    }

    /**
     * True only when a room is open and its id equals the message's roomId. With no open room,
     * every room message is rejected.
     */
    private boolean isInCurrentRoom(BaseRoomMessage message)
    {
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo != null && roomInfo.getRoomId() == message.roomId)
        {
            return true;
        }
        return false;
    }
}

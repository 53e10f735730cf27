/*
 * Keeps the list of entries shown on a room's public chat screen and turns incoming IM messages
 * and app events into those entries. enterRoom registers this object through EventBusHelper,
 * clears the list and adds the opening entries; leaveRoom unregisters it and clears the list. Each
 * @Subscribe handler runs on the main thread, builds a RoomMessage with a numeric type code, and
 * appends it to the shared messages list. After a change, a handler posts MessageAddEvent for one
 * append, MessageListRefreshEvent for a bulk change, or MessageItemRefreshEvent with the index of
 * one changed entry. Contract offers aimed at the current user are also queued in
 * pendingGiftRecord until takePendingGifts drains them.
 */
package app.social;

import android.text.TextUtils;

import app.session.UserSession;
import app.util.AppUtils;
import app.util.EventBusHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;
import com.telvavan.renvalor.lantaren.bean.RoomContractInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.RoomMessage;

import app.event.EmojSendEvent;
import app.event.FollowEvent;
import app.event.MultiGiftShowEvent;
import app.event.RoomMessageEvent;
import app.event.SingleGiftShowEvent;

import app.event.ContractAcceptEvent;
import app.event.GlobalNotifyEvent;
import app.event.ImageCheckEvent;
import app.event.LuckyGiftEvent;

import im.message2.AttrMessage;
import im.message2.BanMessage;
import im.message2.BaseSignalMessage;
import im.message2.ChatTextMessage;
import im.message2.ContractMessage;
import im.message2.EmptyNoticeMessage;
import im.message2.GiftBatchMessage;
import im.message2.GiftDrawMessage;
import im.message2.GiftMultiMessage;

import app.event.FollowRoomTipEvent;
import app.event.MessageAddEvent;
import app.event.MessageItemRefreshEvent;
import app.event.MessageListRefreshEvent;
import app.event.ContractApplyEvent;
import app.event.SpeakOffEvent;
import app.event.SpeakOnEvent;
import app.event.UserJoinEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A single shared instance serves every room, so both lists persist between rooms except where
 * enterRoom or leaveRoom clears them; pendingGiftRecord is cleared by neither.
 */
public class RoomMessageManager {
    /**
     * Created lazily by getInstance on first use and reused after that.
     */
    public static RoomMessageManager instance;
    /**
     * 房间公屏上展示的信息
     */
    public List<RoomMessage> messages = new ArrayList<>();
    /**
     * Set again by enterRoom and cleared by the first EmptyNoticeMessage tip, so that tip appears
     * at most once per room entry.
     */
    public boolean noticeTipPending = true;

    public static RoomMessageManager getInstance() {
        if (instance == null) {
            instance = new RoomMessageManager();
        }
        return instance;
    }

    /**
     * Returns the live list itself, so changes made by a caller show up here and in the UI.
     */
    public List<RoomMessage> getMessages() {
        return messages;
    }

    /**
     * Holds contract GiftDrawMessages sent to the current user that GiftRecordManager has no
     * record of yet. onEvent(GiftDrawMessage) fills it and takePendingGifts empties it.
     */
    public List<GiftDrawMessage> pendingGiftRecord = new ArrayList<>();

    /**
     * 获取缓存的礼物消息
     */
    public List<GiftDrawMessage> takePendingGifts() {
        // Copies and then clears the list, so each queued message is handed out once. For example,
        // with two queued, the first call returns both and the next call returns an empty list.
        List<GiftDrawMessage> gifts = new ArrayList<>();
        gifts.addAll(pendingGiftRecord);
        pendingGiftRecord.clear();
        return gifts;
    }

    /**
     * 进入房间
     */
    public void enterRoom() {
        // Registration happens before the opening entries are added, and leaveRoom undoes it.
        EventBusHelper.register(this);
        // Drops entries left from the previous room so the screen starts fresh.
        messages.clear();
        noticeTipPending = true;
        RoomMessage enterRoomMessage = new RoomMessage();
        // The entry notice is always the first item; the play description, follow-owner tip and
        // password tip follow, in that order, when their conditions hold.
        enterRoomMessage.setMessageType(8);   // 显示进入
        messages.add(enterRoomMessage);
        EventBus.getDefault().post(new MessageAddEvent());
        addRoomPlayDesc();
        addFollowOwnerTip();
        RoomInfo roomInfo = RoomManager.getInstance().getRoomInfo();
        // The password tip is added only for the room owner, and only when room info exists and
        // its passwordState is 1.
        if (RoomManager.getInstance().isRoomOwner() && roomInfo != null &&
                roomInfo.getPasswordState() == 1) {
            RoomMessage passwordMessage = new RoomMessage();
            passwordMessage.setMessageType(17);
            messages.add(passwordMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }
    /**
     * 添加关注房主
     */
    private void addFollowOwnerTip() {
        RoomInfo roomInfo = RoomManager.getInstance().getRoomInfo();
        // Skipped when the current user owns the room or the room is one-to-one. For example, with
        // owner id 5 and own id 7 in a group room, a type 25 entry is added with the owner as
        // sender and self as receiver.
        if (roomInfo != null && roomInfo.getUserId() != UserInfo.BuildSelf().getUserId() && roomInfo.getRoomType() != RoomInfo.ROOM_TYPE_1V1) {
            RoomMessage enterRoomMessage = new RoomMessage();
            enterRoomMessage.setMessageType(25);   // 显示关注房主
            enterRoomMessage.setSender(roomInfo.getOwner());
            enterRoomMessage.setReceiver(UserInfo.BuildSelf());
            messages.add(enterRoomMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }

    /**
     * Clears the list and posts a full refresh rather than an add event, because every entry was
     * removed at once.
     */
    public void leaveRoom() {
        EventBusHelper.unregister(this);
        messages.clear();
        EventBus.getDefault().post(new MessageListRefreshEvent());        // 清除公屏
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageEvent event) {
        // Appends a message another component built, unchanged.
        messages.add(event.getMessage());
        EventBus.getDefault().post(new MessageAddEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalNotifyEvent notifyEvent) {
        // The id is looked up as a gift first, and as a contract only when no gift matches; if
        // neither matches, nothing is added. A gift named Rose with giftNum 3 gives the content
        // "Rosex3".
        GiftInfo giftInfo = GiftManager.getInstance().getGift(notifyEvent.giftId);
        if (giftInfo != null) {
            RoomMessage tipMessage = new RoomMessage();
            tipMessage.setMessageType(9);   // 房间广播
            tipMessage.setSender(notifyEvent.sender);
            tipMessage.setReceiver(notifyEvent.receiver);
            tipMessage.setContent(giftInfo.getGiftName() + "x" + notifyEvent.giftNum);
            messages.add(tipMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        } else {
            ContractInfo contractInfo = ContractManager.getInstance().getContract(notifyEvent.giftId);
            if (contractInfo != null) {
                RoomMessage tipMessage = new RoomMessage();
                tipMessage.setMessageType(18);   // 房间广播-契约申请
                tipMessage.setSender(notifyEvent.sender);
                tipMessage.setReceiver(notifyEvent.receiver);
                // The contract name fills the placeholder of the localized notice string.
                tipMessage.setContent(String.format(AppUtils.getResString(R.string.text_contract_apply_global_notice), contractInfo.getName()));
                messages.add(tipMessage);
                EventBus.getDefault().post(new MessageAddEvent());
            }
        }
    }

    /**
     * 添加系统播报
     */
    private void addRoomPlayDesc() {
        // The description is added only when the room is neither one-to-one nor text-only, room
        // info is present and its description is non-empty; TextUtils.isEmpty also treats null as
        // empty.
        if (RoomManager.getInstance().getRoomType() != RoomInfo.ROOM_TYPE_1V1 && RoomManager.getInstance().getRoomType() != RoomInfo.ROOM_TYPE_TEXT && RoomManager.getInstance().getRoomInfo() != null && !TextUtils.isEmpty(RoomManager.getInstance().getRoomInfo().getRoomPlayDesc())) {
            RoomMessage enterRoomMessage = new RoomMessage();
            enterRoomMessage.setMessageType(0);   // 显示服务器房间玩法说明
            enterRoomMessage.setContent(RoomManager.getInstance().getRoomInfo().getRoomPlayDesc());
            messages.add(enterRoomMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractAcceptEvent event) {
        // The lookup uses the contract type, not an id; an unknown type adds nothing.
        ContractInfo contractInfo = ContractManager.getInstance().getContractByType(event.contractType);
        if (contractInfo != null) {
            // Both users are built from just an id and a nickname taken from the event.
            UserInfo sendUser = new UserInfo();
            sendUser.setUserId(event.userId);
            sendUser.setNickName(event.nickName);
            UserInfo toUser = new UserInfo();
            toUser.setUserId(event.toUserId);
            toUser.setNickName(event.toNickName);
            RoomMessage contractMessage = new RoomMessage();
            contractMessage.setMessageType(19);   // 房间公屏-契约
            contractMessage.setSender(sendUser);
            contractMessage.setReceiver(toUser);
            contractMessage.setContent(String.format(AppUtils.getResString(R.string.text_contract_accept), contractInfo.getName()));
            messages.add(contractMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractMessage event) {
        // Added without any lookup; messageN is inserted into the rejection text.
        RoomMessage contractMessage = new RoomMessage();
        contractMessage.setMessageType(20);   // 房间公屏-拒绝契约
        contractMessage.setContent(String.format(AppUtils.getResString(R.string.text_contract_reject), event.messageN));
        messages.add(contractMessage);
        EventBus.getDefault().post(new MessageAddEvent());
    }


    /**
     * 个人送礼
     */
    private void addGiftMessage(UserInfo sendUser, UserInfo reciveUser, String giftPicUrl, int giftCount) {
        // Content holds the gift picture URL and num holds the count, so a type 6 entry shows an
        // icon with a quantity.
        RoomMessage giftMessage = new RoomMessage();
        giftMessage.setMessageType(6);   // 房间公屏礼物
        giftMessage.setSender(sendUser);
        giftMessage.setReceiver(reciveUser);
        giftMessage.setContent(giftPicUrl);
        giftMessage.setNum(giftCount);
        messages.add(giftMessage);
        EventBus.getDefault().post(new MessageAddEvent());
    }

    /**
     * 群组礼物
     */
    private void addBatchGiftMessage(UserInfo sendUser, List<UserInfo> receivers, GiftInfo giftInfo, Map<Integer, Integer> userMap) {
        new RoomMessage();
        // A type 14 header is added first, then one type 6 line per receiver that has a count in
        // userMap; receivers without a count are skipped. Receivers A, B and C with map {A:2, C:2}
        // give the header, A×2 and C×2. One list refresh replaces per-line add events.
        RoomMessage groupTitle = new RoomMessage();
        groupTitle.setMessageType(14);
        groupTitle.setSender(sendUser);
        messages.add(groupTitle);
        for (UserInfo receiver : receivers) {
            Integer giftNum = userMap.get(receiver.getUserId());
            if (giftNum != null) {
                RoomMessage giftMessage = new RoomMessage();
                giftMessage.setMessageType(6);   // 房间公屏礼物
                giftMessage.setSender(sendUser);
                giftMessage.setReceiver(receiver);
                giftMessage.setContent(giftInfo.getGiftIcon());
                giftMessage.setNum(giftNum);
                messages.add(giftMessage);
            }
        }
        EventBus.getDefault().post(new MessageListRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageCheckEvent evnet) {
        // Scans from the oldest entry, and only when the event type is 2. The first type 3 image
        // whose content equals the event content becomes type 15, showing a default picture whose
        // resource id is stored as a string; the scan then stops and refreshes only that index.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageType() == 3 && evnet.type == 2) {
                if (messages.get(i).getContent().equals(evnet.content)) {
                    messages.get(i).setMessageType(15);
                    messages.get(i).setContent(String.valueOf(R.mipmap.ic_pic_rule_default));
                    EventBus.getDefault().post(new MessageItemRefreshEvent(i));   // 刷新其中一条
                    return;
                }
            }
        }
    }

    /**
     * 添加文字消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatTextMessage chatmessage) {
        // Text from the current user is ignored here.
        if (chatmessage.userId == UserSession.getInstance().getUser().userId) {
            return;
        }
        // messageType 1 is text and 3 is an image; any other value goes to the emoji branch below.
        if (chatmessage.messageType == 1) {
            RoomMessage textMessage = new RoomMessage();
            textMessage.setMessageType(1);   // 房间公屏文字消息
            textMessage.setSender(chatmessage.userInfo);
            textMessage.setContent(chatmessage.message);
            textMessage.setAtUserList(chatmessage.atUsers);
            //如果是契约消息
            if (ContractManager.getInstance().getContractByType(chatmessage.extraType) != null) {
                RoomContractInfo roomContractInfo = new RoomContractInfo();
                roomContractInfo.setContractType(chatmessage.extraType);
                roomContractInfo.setUserInfo(chatmessage.userInfo);
                UserInfo toUserInfo = new UserInfo();
                toUserInfo.setNickName(chatmessage.extraName);
                toUserInfo.setHeadPic(chatmessage.extraHead);
                roomContractInfo.setToUser(toUserInfo);
                textMessage.setContractInfo(roomContractInfo);
            }
            messages.add(textMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        } else if (chatmessage.messageType == 3) {
            RoomMessage imageMessage = new RoomMessage();
            imageMessage.setMessageType(3);   // 文字旁边的图片
            imageMessage.setSender(chatmessage.userInfo);
            imageMessage.setContent(chatmessage.message);
            messages.add(imageMessage);
            EventBus.getDefault().post(new MessageAddEvent());
        } else {
            EmojInfo info = null;
            int count = 1;
            // For type 2, the message text holds the emoji id, and a count of 0 selects the
            // emoji's plain picture. Otherwise messageType is the emoji id and the text is parsed
            // as the result count, except for 123, which keeps a count of 1.
            if (chatmessage.messageType == 2) {
                info = EmojManager.getInstance().getEmoj(Integer.valueOf(chatmessage.message));
                count = 0;
            } else {
                info = EmojManager.getInstance().getEmoj(chatmessage.messageType);
                if (chatmessage.messageType != 123) {
                    count = Integer.valueOf(chatmessage.message);
                }
            }
            // An unknown emoji id adds nothing.
            if (info != null) {
                addEmojiMessage(chatmessage.userInfo, info, count);
            }
        }
    }

    /**
     * Content is the animation and a picture joined by "|". A count from 1 to results.length picks
     * results[count-1]; any other count uses emojPic. With six results, count 3 picks results[2],
     * while 0 or 7 falls back to emojPic.
     */
    private void addEmojiMessage(UserInfo userInfo, EmojInfo info, int count) {
        RoomMessage emojMessage = new RoomMessage();
        emojMessage.setMessageType(2);   // 房间公屏表情
        emojMessage.setSender(userInfo);
        if (count > 0 && (count <= info.getResults().length)) {
            emojMessage.setContent(info.getAnim() + "|" + info.getResults()[count - 1]);
        } else {
            emojMessage.setContent(info.getAnim() + "|" + info.getEmojPic());
        }
        messages.add(emojMessage);
        EventBus.getDefault().post(new MessageAddEvent());
    }

    /**
     * 增加禁言命令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BanMessage ban) {
        // Shown only to the room owner, for another user's ban, only when the first flag is set,
        // and only in rooms that are neither one-to-one nor text-only. The content is the string
        // "false".
        if (RoomManager.getInstance().isRoomOwner() && ban.userId != UserSession.getInstance().getUser().userId) {
            if (ban.first) {
                if (RoomManager.getInstance().getRoomType() != RoomInfo.ROOM_TYPE_1V1
                        && RoomManager.getInstance().getRoomType() != RoomInfo.ROOM_TYPE_TEXT) {
                    RoomMessage banTalkMessage = new RoomMessage();
                    banTalkMessage.setMessageType(7);   // 房间公屏开启禁言
                    banTalkMessage.setSender(ban.userInfo);
                    banTalkMessage.setContent(String.valueOf(false));
                    messages.add(banTalkMessage);
                    EventBus.getDefault().post(new MessageAddEvent());
                }
            }
        }
    }

    /**
     * 礼物显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftDrawMessage giftMessage) {
        // Gifts sent by the current user are skipped. For a known gift, the sender's integral
        // grows by price times goodsNum, for example 10 × 3 = 30, and a screen line is added only
        // when sendTimesId is 0.
        if (giftMessage.userId != UserSession.getInstance().getUser().userId) {
            GiftInfo giftInfo = GiftManager.getInstance().getGift(giftMessage.goodsId);
            if (giftInfo != null && giftMessage.findOwnUser() != null && giftMessage.findToUser() != null) {
                FriendManager.getInstance().addIntegral(giftMessage.userId, giftInfo.getPrice() * giftMessage.goodsNum);
                if (giftMessage.sendTimesId == 0) {
                    addGiftMessage(giftMessage.findOwnUser(), giftMessage.findToUser(), giftInfo.getGiftIcon(), giftMessage.goodsNum);
                }
            } else {
                // If the id is not a gift, a contract offer is queued only when its receiver is
                // the current user and GiftRecordManager has no record for this sender and
                // contract; ContractApplyEvent then signals that the queue has grown.
                ContractInfo contractInfo = ContractManager.getInstance().getContract(giftMessage.goodsId);
                if (contractInfo != null && giftMessage.findOwnUser() != null && giftMessage.findToUser() != null) {
                    if (giftMessage.findToUser().getUserId() == UserSession.getInstance().getUser().userId) {
                        if(!GiftRecordManager.getInstance().hasRecord(giftMessage.findOwnUser().getUserId(),giftMessage.goodsId)){
                            pendingGiftRecord.add(giftMessage);
                            EventBus.getDefault().post(new ContractApplyEvent());
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftMultiMessage giftMessage) {
        // Unlike the single-gift path, every receiver's integral is credited by price times
        // goodsNum, and every receiver is mapped to the same goodsNum.
        if (giftMessage.userId != UserSession.getInstance().getUser().userId) {
            GiftInfo giftInfo = GiftManager.getInstance().getGift(giftMessage.goodsId);
            if (giftInfo != null && giftMessage.findOwnUser() != null) {
                List<UserInfo> reviceUsers = giftMessage.getToUsers();
                Map<Integer, Integer> userMap = new HashMap<>();
                for (UserInfo userInfo : reviceUsers) {
                    FriendManager.getInstance().addIntegral(userInfo.getUserId(), giftInfo.getPrice() * giftMessage.goodsNum);
                    userMap.put(userInfo.getUserId(), giftMessage.goodsNum);
                }
                if (giftMessage.sendTimesId == 0) {
                    addBatchGiftMessage(giftMessage.findOwnUser(), reviceUsers, giftInfo, userMap);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftBatchMessage giftMessage) {
        // There is no check against the current user here. With all set, each matched user's count
        // is getUserTimes times goodsNum; for example, 3 times at goodsNum 2 gives 6. Users with a
        // count of 0 are left out, and nothing is shown unless at least one user remains.
        GiftInfo giftInfo = GiftManager.getInstance().getGift(giftMessage.goodsId);
        if (giftInfo != null && giftMessage.findOwnUser() != null) {
            if (giftMessage.all) {
                List<UserInfo> reviceUsers = giftMessage.getMatchedUsers();
                Map<Integer, Integer> userMap = new HashMap<>();
                for (UserInfo userInfo : reviceUsers) {
                    int count = giftMessage.getUserTimes(userInfo.getUserId());
                    if (count > 0) {
                        userMap.put(userInfo.getUserId(), count * giftMessage.goodsNum);
                    }
                }
                if (reviceUsers.size() > 0 && userMap.keySet().size() > 0) {
                    addBatchGiftMessage(giftMessage.findOwnUser(), reviceUsers, giftInfo, userMap);
                }
            } else {
                // Otherwise only the first matched user gets one line, with goodsNum times
                // sendTimes as the count.
                UserInfo userInfo = giftMessage.findFirstMatchedUser();
                if (userInfo != null) {
                    addGiftMessage(giftMessage.findOwnUser(), userInfo, giftInfo.getGiftIcon(), giftMessage.goodsNum * giftMessage.sendTimes);
                }
            }
        }
    }

    /**
     * 服务器信令消息展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseSignalMessage signalMessage) {
        // Signal notices are shown only to the room owner, and only the sender is set.
        if (RoomManager.getInstance().isRoomOwner()) {
            RoomMessage signalTip = new RoomMessage();
            signalTip.setMessageType(13);   // 显示服务器信令文言
            signalTip.setSender(signalMessage.userInfo);
            messages.add(signalTip);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }

    /**
     * 每次进入房间只提示一次
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyNoticeMessage emptyNoticeMessage) {
        // The tip is shown only to a non-owner who does not follow the room, for a sender other
        // than the current user, and only while noticeTipPending is still set.
        if (!RoomManager.getInstance().isRoomOwner() && !RoomManager.getInstance().getRoomInfo().isFollow() && emptyNoticeMessage.userInfo.getUserId()
                != UserSession.getInstance().getUser().userId && noticeTipPending) {
            // Cleared before the entry is added, so later notices during the same stay add nothing
            // until enterRoom sets the flag again.
            noticeTipPending = false;
            RoomMessage attrTip = new RoomMessage();
            attrTip.setMessageType(5);
            attrTip.setSender(emptyNoticeMessage.userInfo);
            messages.add(attrTip);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }

    /**
     * 属性JOIN
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttrMessage attrMessage) {
        // Keys are checked in order: "62", then "63", then "55". A "62" attribute from the current
        // user falls through to the later checks. Boolean.parseBoolean returns true only for
        // "true" in any letter case, and a missing value parses as false.
        if (attrMessage.attr.containsKey("62") && attrMessage.userInfo.getUserId() != UserSession.getInstance().getUser().userId) {
            boolean join = Boolean.parseBoolean(attrMessage.attr.get("62"));
            if (join) {
                addJoinMessage(attrMessage.userInfo);
            }
        } else if (attrMessage.attr.containsKey("63")) {
            boolean speaking = Boolean.parseBoolean(attrMessage.attr.get("63"));
            addSpeakStateMessage(attrMessage.userInfo, speaking);
        } else if (attrMessage.attr.containsKey("55")) {
            // The "55" value is shown as a type 0 text entry, the same type as the room play
            // description.
            addTextMessage(attrMessage.attr.get("55"));
        }
    }

    /**
     * 增加系统消息
     */
    private void addTextMessage(String txt) {
        RoomMessage attrTip = new RoomMessage();
        attrTip.setMessageType(0);   // 显示自定义文言
        attrTip.setContent(txt);
        messages.add(attrTip);
        EventBus.getDefault().post(new MessageAddEvent());
    }

    /**
     * join
     */
    private void addJoinMessage(UserInfo userInfo) {
        // Type 12 entries carry only the sender.
        RoomMessage joinTip = new RoomMessage();
        joinTip.setMessageType(12);   // 显示入麦
        joinTip.setSender(userInfo);
        messages.add(joinTip);
        EventBus.getDefault().post(new MessageAddEvent());
    }

    /**
     * 禁麦 上麦
     */
    private void addSpeakStateMessage(UserInfo userInfo, boolean speaking) {
        // When speaking turns on, every type 1, 2, 3 and 15 entry is removed first and the list is
        // refreshed; the type 10 notice is then added. Turning off only appends type 11. Matches
        // are collected into a separate list and removed with removeAll, so the list is not
        // changed while it is being iterated.
        if(speaking){
            List<RoomMessage> deletData = new ArrayList<>();
            for (RoomMessage messages :
                    messages) {
                if(messages.getMessageType() == 3
                        ||messages.getMessageType() == 1
                        ||messages.getMessageType() == 15
                        ||messages.getMessageType() == 2){
                    deletData.add(messages);
                }
            }
            messages.removeAll(deletData);
            EventBus.getDefault().post(new MessageListRefreshEvent());        // 清除公屏
        }
        RoomMessage speakStateTip = new RoomMessage();
        speakStateTip.setMessageType(speaking ? 10 : 11);   // 显示开麦 禁麦
        speakStateTip.setSender(userInfo);
        messages.add(speakStateTip);
        EventBus.getDefault().post(new MessageAddEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojSendEvent emojEvent) {
        // The current user's own emoji; the event's result is used as the count that selects the
        // picture.
        EmojInfo emojInfo = EmojManager.getInstance().getEmoj(emojEvent.emojId);
        if (emojInfo != null) {
            addEmojiMessage(UserInfo.BuildSelf(), emojInfo, emojEvent.result);
        }
    }

    /**
     * 大礼物个人送礼
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleGiftShowEvent singleGiftShowEvent) {
        // Only the line with comboId 0 is shown, so repeated combo sends add no further lines.
        if (singleGiftShowEvent.comboId == 0) {
            addGiftMessage(singleGiftShowEvent.sender, singleGiftShowEvent.receiver, singleGiftShowEvent.giftInfo.getGiftIcon(), singleGiftShowEvent.giftNum);
        }
    }

    /**
     * 大礼物群组送礼
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MultiGiftShowEvent multiGiftShowEvent) {
        if (multiGiftShowEvent.comboId == 0) {
            // Every receiver gets the same giftNum; Arrays.asList wraps the array as the list that
            // addBatchGiftMessage expects.
            Map<Integer, Integer> countMap = new HashMap<>();
            for (UserInfo userInfo : multiGiftShowEvent.receivers) {
                countMap.put(userInfo.getUserId(), multiGiftShowEvent.giftNum);
            }
            addBatchGiftMessage(multiGiftShowEvent.sender, Arrays.asList(multiGiftShowEvent.receivers), multiGiftShowEvent.giftInfo, countMap);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        // Type 1 gives a follow entry (4) and any other type gives an unfollow entry (16); a null
        // user adds nothing.
        if (event.user != null) {
            RoomMessage joinTip = new RoomMessage();
            if (event.type == 1) {
                joinTip.setMessageType(4);   // 显示关注
            } else {
                joinTip.setMessageType(16);   // 显示取关
            }
            joinTip.setSender(event.user);
            messages.add(joinTip);
            EventBus.getDefault().post(new MessageAddEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJoinEvent event) {
        // A join line is added only when the room info has isShowTalk set.
        if (RoomManager.getInstance().getRoomInfo().isShowTalk()) {
            addJoinMessage(event.user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeakOffEvent event) {
        // Turning your own mic off only appends the type 11 notice.
        addSpeakStateMessage(UserInfo.BuildSelf(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeakOnEvent event) {
        // Turning your own mic on clears the chat, emoji and image entries before adding the type
        // 10 notice.
        addSpeakStateMessage(UserInfo.BuildSelf(), true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowRoomTipEvent event) {
        int type = event.type;
        RoomMessage joinTip = new RoomMessage();
        joinTip.setMessageType(24);
        RoomInfo roomInfo = RoomManager.getInstance().getRoomInfo();
        // Returns without adding anything when there is no room or owner, even though the entry
        // was already created.
        if (roomInfo == null || roomInfo.getOwner() == null) {
            return;
        }
        joinTip.setSender(roomInfo.getOwner());
        // Type 0 selects the first prompt text and any other type selects the second; both are
        // sent in the owner's name.
        if (type == 0) {
            joinTip.setContent("来了挺久了，关注一下房间吧");
        } else {
            joinTip.setContent("玩的不错，关注一下房间吧");
        }
        messages.add(joinTip);
        EventBus.getDefault().post(new MessageAddEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyGiftEvent event) {
        // notifyType 2 adds type 21 with giftNum as its number. notifyType 3 adds type 23 when
        // level is 2 and type 22 otherwise, with the multiple as its number.
        switch (event.notifyType) {
            case 2:
                RoomMessage luckyTip = new RoomMessage();
                luckyTip.setMessageType(21);
                luckyTip.setSender(event.user);
                luckyTip.setContent(event.content);
                luckyTip.setNum(event.giftNum);
                messages.add(luckyTip);
                break;
            case 3:
                RoomMessage luckyTip2 = new RoomMessage();
                if (event.level == 2) {
                    luckyTip2.setMessageType(23);
                } else {
                    luckyTip2.setMessageType(22);
                }
                luckyTip2.setSender(event.user);
                luckyTip2.setContent(event.content);
                luckyTip2.setNum(event.multiple);
                messages.add(luckyTip2);
                break;
        }
        // Posted for every notifyType, including those that added no entry.
        EventBus.getDefault().post(new MessageAddEvent());
    }
}

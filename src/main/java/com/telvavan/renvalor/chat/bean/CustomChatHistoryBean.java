/*
 * Models one row of a chat conversation and converts between that row and Rong IM messages.
 * parseImMessage reads a received Message and branches first on its withdrawal flag, then on the
 * content class, and for custom payloads on commandId, to fill the matching fields. The to*Message
 * methods go the other way: they pack fields into a BaseChatMessage with the commandId that
 * parseImMessage reads back (1 text, 2 gift, 100 room invite, 512 link). The create* factories
 * build rows locally, and the getContentByMessageType overloads turn a type or a raw payload into
 * one-line preview text. All of them share messageItemType: 1 for the user's own rows, 2 for the
 * other side, 3 for system rows, and -1 while unset.
 */
package com.telvavan.renvalor.chat.bean;

import app.session.UserSession;
import app.social.GiftInfoManager;
import app.util.AppUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.bussinessModel.api.message.system.BaseSystemMessage;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import im.message.UserInfoMessage;

import chat.message.ChatTextMessage;
import chat.message.GoodsDrawMessage;
import chat.message.GoodsPurchaseMessage;
import chat.message.GoodsSendMessage;
import chat.message.LinkMessage;
import chat.message.RoomMessage2;
import chat.message.TitleMessage;

import systemevent.SystemGiftNoticeContent;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;

import org.json.JSONObject;

public class CustomChatHistoryBean {

    /**
     * 消息类型为文本
     */
    public static final int MESSAGE_TYPE_TEXT = 1;

    /**
     * 消息类型为图片
     */
    public static final int MESSAGE_TYPE_IMG = 3;

    /**
     * 消息类型为语音
     */
    public static final int MESSAGE_TYPE_VOICE = 4;

    /**
     * 消息类型为礼物
     */
    public static final int MESSAGE_TYPE_GIFT = 5;

    /**
     * 邀请加入语音包厢
     */
    public static final int MESSAGE_TYPE_INVITE_ROOM = 6;

    /**
     * 邀请成为深交好友
     */
    public static final int MESSAGE_TYPE_INVITE_DEPTH_FRIEND = 7;

    /**
     * Set by parseImMessage for commandId 10003 draw payloads; getContentByMessageType formats its
     * preview with a male or female label chosen from the sex argument.
     */
    public static final int MESSAGE_TYPE_SYSTEM_NEW_USER_GIFT = 8;

    /**
     * Used for link rows, both from commandId 512 payloads and from the four-argument
     * createSystemMessage; in these rows message holds the picture URL and title and linkUrl are
     * filled.
     */
    public static final int MESSAGE_TYPE_SYSTEM_IMG = 9;

    /**
     * Set only for system commandId 30001 gift notices whose gift id GiftInfoManager can resolve;
     * no factory or to*Message method produces it.
     */
    public static final int MESSAGE_TYPE_SYSTEM_SEND_GIFT = 10;



    /**
     * 自己撤回消息的标记
     */
    public static final int WITHDRAW_SELF = 111;


    /**
     * 对方撤回消息的标记
     */
    public static final int WITHDRAW_OTHER = 222;

    public static final int ITEM_USED = 333;

    public static final int ITEM_YELLOW = 444;





    /**
     * 消息的发送状态，见SentStatus类
     */
    public Message.SentStatus messageSendStatus;

    /**
     * 接收状态的标记值
     */
    public int receiveState;

    /**
     * -1 means unset; parseImMessage treats any value <= 0 as unset and then chooses 1 or 2 by
     * comparing the sender with the logged-in user.
     */
    public int messageItemType = -1;

    /**
     * 消息内容
     */
    public String message;

    /**
     * 语音消息或图片消息是否为文件
     */
    public boolean isFile;

    public boolean isNewMessage;

    /**
     * 是否显示日期
     */
    public boolean isShowTime;

    /**
     * Copied from the Rong sender id, except in 30001 gift notices, where it is replaced by the
     * gifting user's id taken from the notice payload.
     */
    public String sendUserId;

    /**
     * 发消息的日期，毫秒
     */
    public long sendTime;

    /**
     * 接收消息的时间，毫秒
     */
    public long receiveTime;

    /**
     * 消息类型
     */
    public int messageType;

    /**
     * The command code parseImMessage switched on; it stays 0 for plain TextMessage content.
     */
    public int commandId;

    /**
     * 服务器消息序列号
     */
    public int serverMessageId;




    /**
     * 图文消息标题
     */
    public String title;


    /**
     * 音频时长
     */
    public int duration;

    /**
     * 消息状态
     */
    public int messageState;

    /**
     * 礼物ID
     */
    public int giftId;

    /**
     * Raw extension JSON copied from a received BaseChatMessage and passed back out by
     * toChatMessage, toGiftMessage and toInviteRoomMessage; for commandId 1, parseImMessage reads
     * its "duration" and "gifType" keys.
     */
    public String message_extern;

    /**
     * 礼物数量
     */
    public int giftNum;

    /**
     * Filled only for new-user gift rows, built from the draw payload, and for 30001 notices,
     * looked up in GiftInfoManager; null otherwise.
     */
    public GiftInfo giftInfo;

    /**
     * Comes from the "gifType" key of message_extern on received text, or from
     * createSelfGifMessage for local rows.
     */
    public int gifType;

    /**
     * 融云消息ID
     */
    public int rongCloudMessageId;

    /**
     * 邀请加入的语音包厢
     */
    public RoomInfo roomInfo;

    /**
     * 链接地址
     */
    public String linkUrl;

    /**
     * Holds the drawKey of a 10003 draw payload; empty for every other kind of row.
     */
    public String newUserGiftKey;

    /**
     * 创建一个系统提示消息
     */
    public static CustomChatHistoryBean createSystemMessage(String message) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        // 3 marks a system row, the same value parseImMessage gives to 512 link payloads and 10002
        // title notices.
        bean.messageItemType = 3;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_TEXT;
        bean.sendTime = System.currentTimeMillis();
        bean.message = message;
        return bean;
    }

    /**
     * 创建一个系统图文消息
     */
    public static CustomChatHistoryBean createSystemMessage(String title, String message, String linkUrl, long sendTime) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 3;
        bean.messageType = MESSAGE_TYPE_SYSTEM_IMG;
        // Takes the caller's time instead of now, so a rebuilt link row keeps its original
        // position in time.
        bean.sendTime = sendTime;
        bean.title = title;
        bean.message = message;
        bean.linkUrl = linkUrl;
        return bean;
    }

    /**
     * 创建一条自定义文本消息
     */
    public static CustomChatHistoryBean createSelfTextMessage(String message, Message.SentStatus messageSendStatus) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        // 1 marks the user's own row; all createSelf* factories use it.
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.message = message;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_TEXT;
        bean.messageSendStatus = messageSendStatus;
        return bean;
    }

    /**
     * 创建一条自定义表情消息
     */
    public static CustomChatHistoryBean createSelfGifMessage(String message, int gifType) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.message = message;
        bean.gifType = gifType;
        // The row stays MESSAGE_TYPE_TEXT; only gifType marks it as a face message. The status is
        // always SENDING, since this factory takes no status argument.
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_TEXT;
        bean.messageSendStatus = Message.SentStatus.SENDING;
        return bean;
    }

    /**
     * 创建一条自定义语音消息
     */
    public static CustomChatHistoryBean createSelfVoiceMessage(String message, int duration, Message.SentStatus messageSendStatus) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.message = message;
        // Here message is a local audio path. For received voice, parseImMessage sets isFile only
        // when that path exists on this device.
        bean.isFile = true;
        bean.duration = duration;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_VOICE;
        bean.messageSendStatus = messageSendStatus;
        return bean;
    }

    /**
     * 创建一条自定义图片消息
     */
    public static CustomChatHistoryBean createSelfImgMessage(String message, Message.SentStatus messageSendStatus) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.message = message;
        bean.isFile = true;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_IMG;
        bean.messageSendStatus = messageSendStatus;
        return bean;
    }

    /**
     * 创建一条自定义送礼物消息
     */
    public static CustomChatHistoryBean createSelfGiftMessage(int giftId, int giftNum, Message.SentStatus messageSendStatus) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.giftId = giftId;
        bean.giftNum = giftNum;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_GIFT;
        bean.messageSendStatus = messageSendStatus;
        return bean;
    }

    /**
     * 创建一条自定义邀请进入语音包厢
     */
    public static CustomChatHistoryBean createSelfInviteRoomMessage(RoomInfo roomInfo) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.roomInfo = roomInfo;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_INVITE_ROOM;
        // Invite rows start as SENT, whatever the send path does later.
        bean.messageSendStatus = Message.SentStatus.SENT;
        return bean;
    }

    /**
     * 创建一条自己邀请对方成为深交好友消息
     */
    public static CustomChatHistoryBean createSelfInviteDepthFriend() {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 1;
        bean.sendTime = System.currentTimeMillis();
        bean.message = AppUtils.getString2(R.string.depth_friend_invite);
        // messageSendStatus is not set, so it stays null for both invite-depth-friend factories.
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_INVITE_DEPTH_FRIEND;
        return bean;
    }

    /**
     * 创建一条其他人邀请自己成为深交好友消息
     */
    public static CustomChatHistoryBean createOtherInviteDepthFriend() {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        // 2 marks the other side's row.
        bean.messageItemType = 2;
        bean.sendTime = System.currentTimeMillis();
        bean.message = AppUtils.getString2(R.string.depth_friend_invite);
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_INVITE_DEPTH_FRIEND;
        return bean;
    }

    /**
     * 创建一条对方的文本消息
     */
    public static CustomChatHistoryBean createOtherTextMessage(String message) {
        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageItemType = 2;
        bean.sendTime = System.currentTimeMillis();
        bean.message = message;
        bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_TEXT;
        return bean;
    }

    /**
     * 将融云消息解析为聊天记录
     */
    public static CustomChatHistoryBean parseImMessage(Message message) {
        // message and its ReceivedStatus must be non-null, because getFlag is called directly.
        Message.ReceivedStatus receivedStatus = message.getReceivedStatus();

        // Withdrawal flags are checked before anything else. A match returns a new system row with
        // the current time and none of the message's ids, times or sender. Example: flag 222 gives
        // a row with messageItemType 3 and the other-withdraw text.
        if (receivedStatus.getFlag() == WITHDRAW_SELF) {
            return createSystemMessage(AppUtils.getString2(R.string.self_withdraw_message));
        } else if (receivedStatus.getFlag() == WITHDRAW_OTHER) {
            return createSystemMessage(AppUtils.getString2(R.string.other_withdraw_message));
        }

        CustomChatHistoryBean bean = new CustomChatHistoryBean();
        bean.messageSendStatus = message.getSentStatus();
        // Keeps the raw received flag for every row that is not a withdrawal.
        bean.receiveState = receivedStatus.getFlag();
        bean.rongCloudMessageId = message.getMessageId();
        bean.messageSendStatus = message.getSentStatus();
        bean.sendTime = message.getSentTime();
        bean.receiveTime = message.getReceivedTime();
        bean.sendUserId = message.getSenderUserId();
        // Plain TextMessage content is always shown as the other side's row, and it skips the
        // sender check below, because that check runs only for BaseChatMessage content.
        if (message.getContent() instanceof TextMessage) {
            TextMessage msg = (TextMessage) message.getContent();
            bean.messageType = MESSAGE_TYPE_TEXT;
            bean.message = msg.getContent();
            bean.messageItemType = 2;
        } else if (message.getContent() instanceof BaseChatMessage) {
            BaseChatMessage baseChatMessage = (BaseChatMessage) message.getContent();
            bean.commandId = baseChatMessage.commandId;
            bean.serverMessageId = baseChatMessage.messageId;
            switch (baseChatMessage.commandId) {
                // Commands 4, 1024 and 10001 return at once with only the common fields set.
                // message_extern is not copied and the sender check does not run, so
                // messageItemType stays -1 and messageType stays 0.
                case 4:
                    return bean;

                case 1:
                    // Type, item type, state and text come from the payload JSON, so a sender can
                    // mark its own item type; a value > 0 here is kept by the sender check below.
                    ChatTextMessage message1 = new ChatTextMessage(baseChatMessage.jsonStr);
                    bean.messageType = message1.messageType;
                    bean.messageItemType = message1.messageItemType;
                    bean.messageState = message1.messageState;
                    bean.message = message1.message;

                    /**
                     * 处理收到的消息如果是自定义消息，如表情或其他消息做对应的处理
                     */
                    try {
                        JSONObject jsonObject = new JSONObject(baseChatMessage.message_extern);
                        // A duration > 0 marks voice. isFile is true only if message names a file
                        // that exists locally, so a path from another device gives false. If
                        // message_extern fails to parse, the exception is ignored and duration,
                        // isFile and gifType keep their defaults.
                        if (jsonObject.has("duration")) {
                            bean.duration = jsonObject.optInt("duration");
                            if (bean.duration > 0) {
                                bean.isFile = new File(message1.message).exists();
                            }
                        }

                        if (jsonObject.has("gifType")) {
                            bean.gifType = jsonObject.optInt("gifType");
                        }
                    } catch (Exception e) {
                    }

                    break;
                case 100:
                    // The payload sets no item type, so the sender check picks it. Example: an
                    // invite sent by the logged-in user keeps -1 here and becomes 1.
                    RoomMessage2 roomMessage = new RoomMessage2(baseChatMessage.jsonStr);
                    bean.messageType = MESSAGE_TYPE_INVITE_ROOM;
                    bean.roomInfo = roomMessage.room;
                    break;
                case 1024:
                    return bean;
                case 512:
                    LinkMessage linkMessage = new LinkMessage(baseChatMessage.jsonStr);
                    bean.messageItemType = 3;
                    bean.messageType = MESSAGE_TYPE_SYSTEM_IMG;
                    bean.title = linkMessage.title;
                    // The picture URL goes into message, mirroring toSystemMessage, so a link row
                    // survives a round trip with the same fields.
                    bean.message = linkMessage.picUrl;
                    bean.linkUrl = linkMessage.linkUrl;
                    break;
                case 2:
                    // Purchase payloads are shown as gift rows; toGiftMessage writes giftId and
                    // giftNum back under commandId 2.
                    GoodsPurchaseMessage message2 = new GoodsPurchaseMessage(baseChatMessage.jsonStr);
                    bean.messageType = CustomChatHistoryBean.MESSAGE_TYPE_GIFT;
                    bean.giftId = message2.goodsId;
                    bean.giftNum = message2.goodsNum;
                    break;
                case 10001:
                    return bean;
                case 10003:
                    GoodsDrawMessage goodsDrawMessage = new GoodsDrawMessage(baseChatMessage.jsonStr);
                    bean.messageType = MESSAGE_TYPE_SYSTEM_NEW_USER_GIFT;
                    bean.messageItemType = 2;
                    GiftInfo giftInfo = new GiftInfo();
                    // The draw payload's goodsId is stored through setGoodsSendId, not as giftId,
                    // so giftId stays 0 for these rows.
                    giftInfo.setGoodsSendId(goodsDrawMessage.goodsId);
                    giftInfo.setGiftName(goodsDrawMessage.goodsName);
                    giftInfo.setGiftIcon(goodsDrawMessage.goodsPic);
                    bean.giftInfo = giftInfo;
                    bean.giftNum = goodsDrawMessage.goodsNum;
                    bean.newUserGiftKey = goodsDrawMessage.drawKey;
                    break;
                case 10002:
                    // The title notice becomes a system text line with messageType left at 0. The
                    // nickname comes from the same JSON, and "TA" is used when the payload carries
                    // no user info.
                    TitleMessage titleMessage = new TitleMessage(baseChatMessage.jsonStr);
                    bean.messageItemType = 3;
                    UserInfoMessage userMessage = new UserInfoMessage(baseChatMessage.jsonStr);
                    if (userMessage.userInfo == null) {
                        bean.message = String.format(AppUtils.getString2(R.string.add_title_message), "TA", titleMessage.title);
                    } else {
                        bean.message = String.format(AppUtils.getString2(R.string.add_title_message), userMessage.userInfo.getNickName(), titleMessage.title);
                    }
                    break;
            }
            // Runs only for commands that reach break, not for the early returns above.
            bean.message_extern = baseChatMessage.message_extern;
            String senderUserId = message.getSenderUserId();
            // Fills messageItemType only when the payload left it <= 0. With no logged-in user the
            // row always becomes 2.
            if (UserSession.getInstance().getUser() != null && senderUserId.equals(String.valueOf(UserSession.getInstance().getUser().userId))) {
                if (bean.messageItemType <= 0) {
                    bean.messageItemType = 1;
                }
            } else {
                if (bean.messageItemType <= 0) {
                    bean.messageItemType = 2;
                }
            }

        } else if (message.getContent() instanceof BaseSystemMessage) {
            BaseSystemMessage baseChatMessage = (BaseSystemMessage) message.getContent();
            bean.commandId = baseChatMessage.commandId;
            // Only 30001 is handled; any other system command returns a row with just the common
            // fields.
            switch (bean.commandId) {
                case 30001:
                    SystemGiftNoticeContent systemGiftNoticeContent = new SystemGiftNoticeContent(baseChatMessage.jsonStr);
                    if (systemGiftNoticeContent.userInfo != null) {
                        // The notice becomes a gift row only if it has user info and
                        // GiftInfoManager knows the gift id; otherwise messageType stays 0 and
                        // messageItemType stays -1.
                        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(systemGiftNoticeContent.giftId);
                        if (giftInfo != null) {
                            bean.messageItemType = 2;
                            // message holds the sender's nickname; toSystemReceiveGiftMessage
                            // writes it back as sendUserName.
                            bean.message = systemGiftNoticeContent.userInfo.getNickName();
                            bean.giftInfo = giftInfo;
                            bean.giftNum = systemGiftNoticeContent.giftNum;
                            bean.giftId = systemGiftNoticeContent.giftId;
                            bean.sendUserId = String.valueOf(systemGiftNoticeContent.userInfo.getUserId());
                            bean.messageType = MESSAGE_TYPE_SYSTEM_SEND_GIFT;
                        }
                    }
                    break;
            }
        }
        return bean;
    }

    /**
     * Bean实例对象转换为聊天消息
     */
    public BaseChatMessage toChatMessage() {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        ChatTextMessage chatTextMessage = new ChatTextMessage();
        // A logged-in user is required, since getUser() is dereferenced. Only type, item type and
        // text are set on chatTextMessage; parseImMessage reads duration and gifType back from
        // message_extern instead.
        baseChatMessage.commandId = 1;
        baseChatMessage.userId = UserSession.getInstance().getUser().userId;
        baseChatMessage.message_extern = message_extern;
        chatTextMessage.messageType = this.messageType;
        chatTextMessage.messageItemType = this.messageItemType;
        chatTextMessage.message = this.message;
        baseChatMessage.jsonStr = chatTextMessage.toJsonString(baseChatMessage);
        return baseChatMessage;
    }

    /**
     * Bean实例对象转换为礼物消息
     */
    public BaseChatMessage toGiftMessage() {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        GoodsPurchaseMessage goodsPurchaseMessage = new GoodsPurchaseMessage();
        // Uses command 2, the same code parseImMessage maps back to MESSAGE_TYPE_GIFT.
        baseChatMessage.commandId = 2;
        baseChatMessage.userId = UserSession.getInstance().getUser().userId;
        baseChatMessage.message_extern = message_extern;
        goodsPurchaseMessage.goodsId = this.giftId;
        goodsPurchaseMessage.goodsNum = this.giftNum;
        baseChatMessage.jsonStr = goodsPurchaseMessage.toJsonString(baseChatMessage);
        return baseChatMessage;
    }

    /**
     * Bean实例对象转换为邀请语音包厢消息
     */
    public BaseChatMessage toInviteRoomMessage() {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        RoomMessage2 roomMessage = new RoomMessage2();
        // Uses command 100, which parseImMessage turns back into MESSAGE_TYPE_INVITE_ROOM with
        // roomInfo restored.
        baseChatMessage.commandId = 100;
        baseChatMessage.userId = UserSession.getInstance().getUser().userId;
        baseChatMessage.message_extern = message_extern;
        roomMessage.room = this.roomInfo;
        baseChatMessage.jsonStr = roomMessage.toJsonString(baseChatMessage);
        return baseChatMessage;
    }

    /**
     * Bean实例对象转换为系统图文消息
     */
    public BaseChatMessage toSystemMessage() {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        LinkMessage linkMessage = new LinkMessage();
        // Uses command 512. Unlike the other converters it does not copy message_extern, so link
        // rows go out without extension JSON.
        baseChatMessage.commandId = 512;
        baseChatMessage.userId = UserSession.getInstance().getUser().userId;
        linkMessage.messageType = this.messageType;
        linkMessage.messageItemType = this.messageItemType;
        linkMessage.title = this.title;
        linkMessage.picUrl = this.message;
        linkMessage.linkUrl = this.linkUrl;
        baseChatMessage.jsonStr = linkMessage.toJsonString(baseChatMessage);
        return baseChatMessage;
    }

    /**
     * Packs gift-notice fields into a 30001 payload, taking the sender name from message. It sets
     * no userId or message_extern, so unlike the other converters it does not read UserSession.
     */
    public BaseChatMessage toSystemReceiveGiftMessage() {
        BaseChatMessage baseChatMessage = new BaseChatMessage();
        GoodsSendMessage goodsSendMessage = new GoodsSendMessage();
        baseChatMessage.commandId = 30001;
        goodsSendMessage.sendUserId = this.sendUserId;
        goodsSendMessage.goodsId = this.giftId;
        goodsSendMessage.goodsNum = this.giftNum;
        goodsSendMessage.sendUserName = this.message;
        baseChatMessage.jsonStr = goodsSendMessage.toJsonString(baseChatMessage);
        return baseChatMessage;
    }

    /**
     * Returns preview text for a message type. sex is the sender's sex and is
     * read only for new-user gifts: 1 selects the male label, any other value the female one. Text
     * returns content unchanged, and unknown types return the no-support string.
     */
    public static String getContentByMessageType(int messageType, int sex, String content) {
        switch (messageType) {
            case CustomChatHistoryBean.MESSAGE_TYPE_TEXT:
                return content;
            case CustomChatHistoryBean.MESSAGE_TYPE_IMG:
                return AppUtils.getString2(R.string.chat_desc_pic);
            case CustomChatHistoryBean.MESSAGE_TYPE_VOICE:
                return AppUtils.getString2(R.string.chat_desc_voice);
            case CustomChatHistoryBean.MESSAGE_TYPE_GIFT:
                return AppUtils.getString2(R.string.chat_desc_gift);
            case CustomChatHistoryBean.MESSAGE_TYPE_SYSTEM_NEW_USER_GIFT:
                String sexDesc;
                if (sex == 1) {
                    sexDesc = AppUtils.getString2(R.string.text_screening_male);
                } else {
                    sexDesc = AppUtils.getString2(R.string.text_screening_female);
                }
                // The sex label is the only argument to the new_user_gift_tip format.
                return String.format(AppUtils.getString2(R.string.new_user_gift_tip), sexDesc);
            case CustomChatHistoryBean.MESSAGE_TYPE_INVITE_ROOM:
                return AppUtils.getString2(R.string.invite_join_voice_room_desc);
            case CustomChatHistoryBean.MESSAGE_TYPE_INVITE_DEPTH_FRIEND:
                return AppUtils.getString2(R.string.i_want_add_depth_friend_tip);
            default:
                return AppUtils.getString2(R.string.no_support_message_type);
        }
    }

    /**
     * Builds preview text from a raw payload without creating a row; its commandId cases follow
     * those in parseImMessage, and unmatched ids such as 1024 and 10001 fall through to the
     * no-support text.
     */
    public static String getContentByMessageType(BaseChatMessage baseChatMessage) {
        switch (baseChatMessage.commandId) {
            // Command 4 always previews as the other side's withdrawal, whoever sent it.
            case 4:
                return AppUtils.getString2(R.string.other_withdraw_message);

            case 1:
                ChatTextMessage message1 = new ChatTextMessage(baseChatMessage.jsonStr);
                // User info is parsed from the same JSON. Without it, sex 0 is passed, so a
                // new-user gift gets the female label.
                UserInfoMessage userMessage = new UserInfoMessage(baseChatMessage.jsonStr);
                if (userMessage.userInfo == null) {
                    return getContentByMessageType(message1.messageType, 0, message1.message);
                }
                // gifType 1 or 2 gives the face label and 3 the topic label, checked before
                // messageType, so these override even text content.
                if (userMessage.userInfo.getGifType() == 1||userMessage.userInfo.getGifType() == 2) {

                    return AppUtils.getString2(R.string.chat_desc_face);
                }
                else if(userMessage.userInfo.getGifType()==3){
                    return AppUtils.getString2(R.string.chat_desc_topic);

                }
                return getContentByMessageType(message1.messageType ,userMessage.userInfo.getSex(), message1.message);
            case 100:
                return AppUtils.getString2(R.string.room_invite);
            case 512:
                LinkMessage linkMessage = new LinkMessage(baseChatMessage.jsonStr);
                // The preview is the link title alone; the picture and URL are ignored.
                return linkMessage.title;
            case 2:
                return AppUtils.getString2(R.string.chat_desc_gift);
            case 10003:
                return AppUtils.getString2(R.string.new_user_gift);
            case 30001:
                return AppUtils.getString2(R.string.chat_desc_gift);
            case 10002:
                TitleMessage titleMessage = new TitleMessage(baseChatMessage.jsonStr);
                UserInfoMessage userMessage2 = new UserInfoMessage(baseChatMessage.jsonStr);
                if (userMessage2.userInfo == null) {
                    // Builds the same sentence that parseImMessage stores for 10002 rows, with
                    // "TA" when no user info is present.
                    return String.format(AppUtils.getString2(R.string.add_title_message), "TA", titleMessage.title);
                } else {
                    return String.format(AppUtils.getString2(R.string.add_title_message), userMessage2.userInfo.getNickName(), titleMessage.title);
                }
        }
        return AppUtils.getString2(R.string.no_support_message_type);
    }

    /**
     * Recognizes only system command 30001; any other id gives the no-support text.
     */
    public static String getContentByMessageType(BaseSystemMessage baseSystemMessage) {
        switch (baseSystemMessage.commandId) {

            case 30001:
                return AppUtils.getString2(R.string.chat_desc_gift);
        }
        return AppUtils.getString2(R.string.no_support_message_type);
    }

}

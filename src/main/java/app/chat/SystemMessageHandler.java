/*
 * Turns each incoming RongIM system message into local effects: besides posting events, it shows
 * or clears chat notifications, inserts tip messages into conversations, updates fields of the
 * cached User and RoomInfo in UserSession, shows toasts, plays sound and vibration, and refreshes
 * managers such as PackageManager2 and FriendManager. onMessage casts the content to
 * BaseSystemMessage and routes on commandId. Profile and room text review results go to
 * applyRoomUpdate, and picture review results go to handlePicVerify. The "avatar_url" preference
 * is shared state: handlePicVerify reads it to tell a pending avatar from a private photo and
 * empties it once matched.
 */
package app.chat;

import android.text.TextUtils;

import app.activity.ActivityTracker;
import app.chat.model.IndexHolder;
import app.chat.model.TextHolder;
import app.event.RefreshEvent;
import app.session.UserSession;
import app.social.BackgroundWorker;
import app.social.FriendManager;
import app.social.GiftInfoManager;
import app.social.PackageManager2;
import app.util.AppUtils;
import app.util.PreferenceUtil;
import app.util.SoundPlayer;
import app.util.ToastHelper;
import app.util.VibratorHelper;

import chat.ImManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.api.message.system.BaseSystemMessage;
import com.telvavan.renvalor.bussinessModel.api.message.system.SystemMicViolationMessage;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.slice.RoomSkyJumpSlice;

import app.event.ConversationRefreshEvent;

import app.event.GlobalNotifyEvent;
import systemevent.HelperMessage;
import app.event.MicStateEvent;
import app.event.RoomMemberEvent;
import app.event.RoomOnlineEvent;
import app.event.RoomStatusEvent;
import app.event.SwitchStateEvent;
import app.chat.command.SystemCommandParser;
import systemevent.SystemGiftNoticeContent;
import app.event.UserNameChangeEvent;
import systemevent.VerifyResultMessage;

import app.notify.ChatNotifier;

import im.message2.RedPacketMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.PicUrlEvent;
import app.event.PicViolationEvent;
import app.event.UserHeadChangeEvent;

import app.im.IMCallback;

/**
 * Dispatches RongIM system messages by commandId; ids not listed here are ignored. Most cases
 * parse jsonStr into an event and post it through EventBus.getDefault().post().
 */
public class SystemMessageHandler implements MessageListener {
    @Override
    public void onMessage(Message message) {
        // Every message given to this listener is assumed to carry a BaseSystemMessage; any other
        // content type makes this cast throw.
        BaseSystemMessage object = (BaseSystemMessage) message.getContent();
        switch (object.commandId) {
            case 100://小助手消息（私聊消息）
                // Returns from onMessage instead of breaking, so while the app is in the
                // foreground none of the helper types is handled, including the clear of type 3.
                if (ActivityTracker.getInstance().isInForeground()) return; //前台不通知
                HelperMessage helperMessage = new HelperMessage(object.jsonStr);
                // Type 2 notifies with the sender's id and text, type 1 shows a generic
                // notification under id "-8" built from string resources, and type 3 clears
                // notifications; any other type does nothing.
                switch (helperMessage.type) {
                    case 2:
                        ChatNotifier.getInstance().showNotification(helperMessage.senderId, helperMessage.content);
                        break;
                    case 1:
                        ChatNotifier.getInstance().showNotification("-8", AppUtils.getString2(R.string.chili_helper), AppUtils.getString2(R.string.you_receive_new_message));
                        break;
                    case 3:
                        ChatNotifier.getInstance().clearNotifications();
                        break;
                }
                break;
            case 301:
                handlePicVerify(object);
                break;
            case 302:
                VerifyResultMessage verifyResultMessage = new VerifyResultMessage(object.jsonStr);
                // Only result 2 is acted on: the stored message at verifyResultMessage.index gets
                // received status 444. IndexHolder is posted only after that write succeeds, so
                // listeners see the updated status; a failed write is dropped without feedback.
                if (verifyResultMessage.result == 2) {
                    Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(444);
                    ImManager.getInstance().setMessageReceivedStatus2(verifyResultMessage.index, receivedStatus, new IMCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean b) {
                            EventBus.getDefault().post(new IndexHolder(verifyResultMessage.index));
                        }

                        @Override
                        public void onFailure(RongIMClient.ErrorCode code) {
                        }
                    });
                }
                break;
            case 304: //群聊背景修改结果验证
                VerifyResultMessage verifyResultMessage1 = new VerifyResultMessage(object.jsonStr);
                // Only result 2 gives feedback; every other result of this check is ignored.
                if (verifyResultMessage1.result == 2) {
                    ToastHelper.showShortResource(R.string.room_bg_verify_failed_desc);
                }
                break;
            case 600:
                UserNameChangeEvent event = new UserNameChangeEvent(object.jsonStr);
                applyRoomUpdate(event);
                break;
            case 305:
                VerifyResultMessage verifyResultMessage2 = new VerifyResultMessage(object.jsonStr);
                // Posted whatever its result value is, leaving the interpretation to subscribers.
                EventBus.getDefault().post(verifyResultMessage2);
                break;
            case 309:
                VerifyResultMessage userBgResult = new VerifyResultMessage(object.jsonStr);
                // Result 2 inserts a tip into the conversation and toasts, result 3 posts the
                // approved picUrl, and any other result does nothing.
                if (userBgResult.result == 2) {
                    ImManager.getInstance().insertMessage(AppUtils.getString2(R.string.user_bg_verify_failed_system_tip), null);
                    ToastHelper.showShortResource(R.string.you_user_bg_verify_failed);
                } else if (userBgResult.result == 3) {
                    EventBus.getDefault().post(new PicUrlEvent(userBgResult.picUrl));
                }
                break;
            case 512:
                BackgroundWorker.trigger();
                break;
            case 10001:
                SystemCommandParser parser = new SystemCommandParser(object.jsonStr);
                // The parser carries the RongIM send time so subscribers receive it along with the
                // parsed fields.
                parser.sentTime = message.getSentTime();
                // Sound and a 500 ms vibration need all four conditions: type 1, the app in the
                // foreground, a logged-in user, and that user's pushSystem setting. The parser is
                // posted in every case.
                if (parser.type == 1 && ActivityTracker.getInstance().isInForeground() && UserSession.getInstance().getUser() != null) {
                    boolean isPushSystem = UserSession.getInstance().getUser().getSetting().pushSystem;
                    if (isPushSystem) {
                        SoundPlayer.getInstance().play(SoundPlayer.SOUND_MESSAGE);
                        VibratorHelper.getInstance().vibrate(500L);
                    }
                }
                EventBus.getDefault().post(parser);
                break;
            case 20001:
            case 20002:
                SwitchStateEvent switchStateEvent = new SwitchStateEvent(object.jsonStr);
                // Both ids share one event class, and only the command id sets enabled: 20001
                // gives true, 20002 gives false.
                if (object.commandId == 20001) {
                    switchStateEvent.enabled = true;
                } else {
                    switchStateEvent.enabled = false;
                }
                EventBus.getDefault().post(switchStateEvent);
                break;
            case 30001://礼物消息推送
                SystemGiftNoticeContent content = new SystemGiftNoticeContent(object.jsonStr);
                // Gift notices with no sender, or with a giftId that GiftInfoManager cannot
                // resolve, are dropped before anything is inserted or credited.
                if (content.sender == null) break;
                GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(content.giftId);
                if (giftInfo == null) break;
                // Stores the raw system message in the "-8" conversation; the two refresh events
                // are posted only after the insert succeeds.
                ImManager.getInstance().insertIncomingMessage3("-8", object, new IMCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        EventBus.getDefault().post(new TextHolder("-8"));
                        EventBus.getDefault().post(new ConversationRefreshEvent());
                    }

                    @Override
                    public void onFailure(RongIMClient.ErrorCode code) {
                    }
                });
                // Runs right after the insert is started, not inside its callback, so the credit
                // is applied whether or not the insert later succeeds. For example, price 10 and
                // count 3 add 30 for the sender.
                FriendManager.getInstance().addIntegral(content.sender.getUserId(), giftInfo.getPrice() * content.count);
                break;
            case 30002://全局广播通知
                // The flag is set before the time check, so it stays true even for notices that
                // are not posted.
                PreferenceUtil.getInstance().putBoolean("IS_HAVE_GLOBAL_NOTIFY", true);
                GlobalNotifyEvent globalNotifyEvent = new GlobalNotifyEvent(object.jsonStr);
                // Notices handled within 5 s of ImManager.connectedTime end here. For example,
                // connected at t and handled at t+3000 ms means not posted, while t+6000 ms means
                // posted.
                if (System.currentTimeMillis() - ImManager.connectedTime < 5 * 1000)
                    return;
                EventBus.getDefault().post(globalNotifyEvent);
                break;
            case 30003:
                EventBus.getDefault().post(new RefreshEvent());
                break;
            case 30004:
                // Reloads package and luck data, then clears the cached firstRecharge flag so
                // session state matches the finished first recharge.
                PackageManager2.getInstance().refresh();
                PackageManager2.getInstance().loadNormalLuckInfo();
                PackageManager2.getInstance().loadPackages(true);
                UserSession.getInstance().getFirstRechargeState().firstRecharge = false;
                ToastHelper.showShort(AppUtils.getString2(R.string.first_recharge_finish_tip));
                break;
            case 40001:
                RoomStatusEvent roomStatusEvent = new RoomStatusEvent(object.jsonStr);
                // Only status 2 or 3 is forwarded; any other room status is discarded.
                if (roomStatusEvent.status == 2 || roomStatusEvent.status == 3) {
                    EventBus.getDefault().post(roomStatusEvent);
                }
                break;
            case 50001:
                MicStateEvent stateEvent = new MicStateEvent(object.jsonStr);
                EventBus.getDefault().post(stateEvent);
                break;
            case 50003:
                RoomOnlineEvent onlineEvent = new RoomOnlineEvent(object.jsonStr);
                EventBus.getDefault().post(onlineEvent);
                break;
            case 50004:
                RoomMemberEvent memberEvent = new RoomMemberEvent(object.jsonStr);
                EventBus.getDefault().post(memberEvent);
                break;
            case 60001://系统通知天降礼物
                RedPacketMessage sky = new RedPacketMessage(object.jsonStr);
                // Handed to RoomSkyJumpSlice instead of being posted on EventBus.
                RoomSkyJumpSlice.postJump(sky);
                break;
            case 308:
                SystemMicViolationMessage violationMessage = new SystemMicViolationMessage(object.jsonStr);
                // parse() is called for its own effects; nothing is posted from here.
                violationMessage.parse();
                break;
        }
    }

    /**
     * Updates cached session state for an approved change (verifyState 1) and reacts to a rejected
     * one (verifyState 2); unknown changeType or verifyState values change nothing.
     */
    private void applyRoomUpdate(UserNameChangeEvent event) {
        switch (event.changeType) {
            case 1://修改昵称
                if (event.verifyState == 1) {
                    User user = UserSession.getInstance().getUser();
                    // The event is posted only when a user is cached, so subscribers never see a
                    // nickname change that was not stored.
                    if (user != null) {
                        user.nickName = event.newValue;
                        EventBus.getDefault().post(event);
                    }
                } else if (event.verifyState == 2) {
                    // A rejected nickname reloads user info only when needRefresh is set; no toast
                    // is shown.
                    if (event.needRefresh) {
                        UserSession.getInstance().refreshUserInfo(false);
                    }
                }
                break;
            case 2://用户介绍
                if (event.verifyState == 1) {
                    User user = UserSession.getInstance().getUser();
                    if (user != null) {
                        // This change type has no rejection branch; only approval is handled.
                        user.userDesc = event.newValue;
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            case 3://群名称
                if (event.verifyState == 1) {
                    RoomInfo roomInfo = UserSession.getInstance().getRoomInfo();
                    if (roomInfo != null) {
                        // Updated without notice: unlike types 1 and 2, no event is posted for
                        // this change.
                        roomInfo.setRoomName(event.newValue);
                    }
                } else if (event.verifyState == 2) {
                    ToastHelper.showShortResource(R.string.room_name_verify_failed);
                }
                break;
            case 4://群介绍
                // Only rejection is handled; approval changes no local state.
                if (event.verifyState == 2) {
                    ToastHelper.showShortResource(R.string.room_desc_verify_failed);
                }
                break;
        }
    }

    /**
     * Decides which picture a review result refers to by comparing its picUrl with the pending
     * "avatar_url" preference. A match is treated as the avatar and room picture, and anything
     * else as a photo in the user's picture list.
     */
    private void handlePicVerify(BaseSystemMessage object) {
        VerifyResultMessage verifyResultMessage2 = new VerifyResultMessage(object.jsonStr);
        String localAvatar = PreferenceUtil.getInstance().getString("avatar_url");
        if (!TextUtils.isEmpty(localAvatar) && localAvatar.equals(verifyResultMessage2.picUrl)) {// 用户头像 / 房间背景
            // Clearing the preference first means a repeated result for the same URL falls to the
            // picture-list branch instead of applying the avatar change twice.
            PreferenceUtil.getInstance().putString("avatar_url", "");
            switch (verifyResultMessage2.result) {
                case 3:
                    // Approval (3) sets the user's headPic and, when a room is cached, the room
                    // picture to the same URL before posting UserHeadChangeEvent.
                    UserSession.getInstance().getUser().headPic = verifyResultMessage2.picUrl;
                    RoomInfo roomInfo = UserSession.getInstance().getRoomInfo();
                    if (roomInfo != null) {
                        roomInfo.setRoomPic(verifyResultMessage2.picUrl);
                    }
                    EventBus.getDefault().post(new UserHeadChangeEvent());
                    break;
                case 2:
                    // Rejection (2) toasts, removes the URL from the user's pictures and inserts a
                    // system tip; any other result only clears the preference.
                    ToastHelper.showShortResource(R.string.you_pic_verify_failed);
                    //从私照集删除
                    UserSession.getInstance().getUser().removePic(verifyResultMessage2.picUrl);
                    ImManager.getInstance().insertMessage(AppUtils.getString2(R.string.head_verify_failed_system_tip), null);
                    break;
            }
        } else if (verifyResultMessage2.result == 2) {
            // 私照集
            List<User.PicListData> picList = UserSession.getInstance().getUser().getPicList();
            // Only rejections reach this branch; a null or empty picture list ends the check.
            if (picList == null || picList.size() == 0) return;
            for (User.PicListData picData : picList) {
                // Only the first entry with the same URL is set to verifyState 3 and reported
                // once, then the loop stops, so later duplicates stay unchanged.
                if (picData.picUrl.equals(verifyResultMessage2.picUrl)) {
                    picData.verifyState = 3;
                    ToastHelper.showShort("精选照片违规，已经被系统清理");
                    ImManager.getInstance().insertMessage("你的精选照片被检测不雅图片，已经被系统清理，请遵守社区规则", null);
                    EventBus.getDefault().post(new PicViolationEvent(picData.picUrl));
                    break;
                }
            }
        }
    }
}

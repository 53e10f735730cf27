/*
 * Drives a gift send in two steps. First, an onEvent handler for SingleGiftShowEvent or
 * MultiGiftShowEvent stores the gift, count, goods type, silent flag, send id and receiver(s), and
 * sets isGroupSend. Then onGiftSent sends that stored state through the model. On success it
 * updates the local goods count, posts a fresh show event carrying the server's send id, and adds
 * integral to each receiver. Failures reach the views through showComboCount. UserIdMessage events
 * remove receivers from the stored state in between, so the handlers and onGiftSent all share
 * these public fields; the handlers run on the main thread.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.util.EventBusHelper;

import app.social.RoomController;
import app.social.PackageManager2;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.lantaren.contract.GiftSendContract;

import app.event.MultiGiftShowEvent;
import app.event.SingleGiftShowEvent;

import im.message2.UserIdMessage;

import app.data.remote.GiftSendApiAdapter;

import app.config2.GoodsNumCache;
import app.social.FriendManager;

import app.callback.ApiObserver;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends gifts to the receivers taken from the gift events and updates the
 * local goods counts after a successful send.
 */
public class GiftSendPresenter extends WeakViewList<GiftSendContract.GiftSendView>
        implements GiftSendContract.GiftSendCallback {

    /**
     * Set once in the constructor to a GiftSendApiAdapter; both requests in onGiftSent go through
     * it.
     */
    public GiftSendContract.GiftSendOps model;
    public GiftInfo giftInfo;
    public UserInfo targetUser;
    public UserInfo[] targetUsers;
    /**
     * Stays 0 until an event with a positive sendTimesId arrives, and onGiftSent reports -9
     * through showComboCount while it is not positive.
     */
    public long sendTimesId;
    public int giftCount;
    public int goodsType;
    public boolean isSilent;
    /**
     * Follows the last event type received: false after SingleGiftShowEvent, true after
     * MultiGiftShowEvent. It decides whether onGiftSent and the UserIdMessage handler use
     * targetUser or targetUsers.
     */
    public boolean isGroupSend;

    public GiftSendPresenter() {
        this.model = new GiftSendApiAdapter();
        // Registration is what lets the @Subscribe handlers below receive events.
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleGiftShowEvent event) {
        // A non-positive send id leaves every stored field unchanged and only shows the gift
        // error.
        if (event.sendTimesId > 0) {
            sendTimesId = event.sendTimesId;
            targetUser = event.toUser;
            giftInfo = event.giftInfo;
            giftCount = event.giftNum;
            goodsType = event.goodsType;
            isSilent = event.silent;
            forEachView(v -> v.showLoading());
        } else {
            forEachView(v -> v.showGiftError());
        }
        // Set on both branches, so even a rejected single event switches onGiftSent and the
        // UserIdMessage handler to targetUser.
        isGroupSend = false;
    }

    @Override
    public void onGiftSent() {
        // Three guards end in showComboCount(-9, goodsType): no positive sendTimesId, a null or
        // empty receiver array in group mode, or a null receiver in single mode.
        if (sendTimesId > 0) {
            if (isGroupSend) {
                if (targetUsers != null && targetUsers.length > 0) {
                    // goodsType 1 sends the gift's goods send id; any other type sends its goods
                    // id. The same test picks which cache is updated on success.
                    int goodsSendId = goodsType == 1 ? giftInfo.getGoodsSendId() : giftInfo.getGoodsId();
                    model.sendGiftToUsers(
                            RoomController.getInstance().getRoomIdValue(),
                            RoomController.getInstance().getRoomType2(),
                            goodsSendId, giftCount, goodsType, isSilent,
                            UserInfo.BuildSelf(), targetUsers, sendTimesId,
                            new ApiObserver<GiftSendRespBean>() {
                                // Runs after the request completes and reads the presenter's
                                // fields at that moment, not at send time. An event or
                                // UserIdMessage that arrived in between changes the receivers,
                                // gift and count used here.
                                @Override
                                public void onSuccess(GiftSendRespBean data) {
                                    if (data == null) return;
                                    // goodsType 1 stores the returned count in GoodsNumCache;
                                    // other types update the package entry for the returned goods
                                    // id.
                                    if (goodsType == 1) {
                                        GoodsNumCache.getInstance().setType100Num(data.getGoodsNumInfo().getGoodsNum());
                                    } else {
                                        PackageManager2.getInstance().updatePackageCount(
                                                data.getGoodsNumInfo().getGoodsId(), data.getGoodsNumInfo().getGoodsNum());
                                    }
                                    UserInfo self = UserInfo.BuildSelf();
                                    // The new event carries the server's sendTimesId and sendTimes
                                    // and is posted on the default EventBus, so every
                                    // MultiGiftShowEvent subscriber there receives it.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new MultiGiftShowEvent(
                                            self, targetUsers, giftInfo, giftCount,
                                            goodsType, isSilent, data.getSendTimesId(), data.getSendTimes()));
                                    // Each receiver gets price * giftCount. For a price of 10 and
                                    // giftCount 3, three receivers get 30 each, 90 in total.
                                    for (UserInfo u : targetUsers) {
                                        FriendManager.getInstance().addIntegral(u.getUserId(), giftInfo.getPrice() * giftCount);
                                    }
                                }

                                @Override
                                public void onError(ApiException ex) {
                                    // The API error code goes into the same argument as the -9
                                    // used for local failures.
                                    forEachView(v -> v.showComboCount(ex.getCode(), goodsType));
                                }
                            });
                } else {
                    forEachView(v -> v.showComboCount(-9, goodsType));
                }
            } else {
                if (targetUser != null) {
                    int goodsSendId = goodsType == 1 ? giftInfo.getGoodsSendId() : giftInfo.getGoodsId();
                    model.sendGiftToUser(
                            RoomController.getInstance().getRoomIdValue(),
                            RoomController.getInstance().getRoomType2(),
                            goodsSendId, giftCount, goodsType, isSilent,
                            UserInfo.BuildSelf(), targetUser, sendTimesId,
                            new ApiObserver<GiftSendRespBean>() {
                                @Override
                                public void onSuccess(GiftSendRespBean data) {
                                    // A null response leaves caches, events and integral untouched
                                    // and shows nothing.
                                    if (data == null) return;
                                    if (goodsType == 1) {
                                        GoodsNumCache.getInstance().setType100Num(data.getGoodsNumInfo().getGoodsNum());
                                    } else {
                                        PackageManager2.getInstance().updatePackageCount(
                                                data.getGoodsNumInfo().getGoodsId(), data.getGoodsNumInfo().getGoodsNum());
                                    }
                                    UserInfo self = UserInfo.BuildSelf();
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new SingleGiftShowEvent(
                                            self, targetUser, giftInfo, giftCount,
                                            goodsType, isSilent, data.getSendTimesId(), data.getSendTimes()));
                                    // targetUser is read again here because a UserIdMessage can
                                    // set it to null while the request is running.
                                    if (targetUser != null) {
                                        FriendManager.getInstance().addIntegral(targetUser.getUserId(), giftInfo.getPrice() * giftCount);
                                    }
                                }

                                @Override
                                public void onError(ApiException ex) {
                                    forEachView(v -> v.showComboCount(ex.getCode(), goodsType));
                                }
                            });
                } else {
                    forEachView(v -> v.showComboCount(-9, goodsType));
                }
            }
        } else {
            forEachView(v -> v.showComboCount(-9, goodsType));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MultiGiftShowEvent event) {
        if (event.sendTimesId > 0) {
            sendTimesId = event.sendTimesId;
            targetUsers = event.toUsers;
            giftInfo = event.giftInfo;
            giftCount = event.giftNum;
            goodsType = event.goodsType;
            isSilent = event.silent;
            forEachView(v -> v.showLoading());
        } else {
            forEachView(v -> v.showGiftError());
        }
        isGroupSend = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIdMessage event) {
        // Returns while the selected mode has no stored receiver: targetUsers in group mode,
        // targetUser in single mode.
        if (isGroupSend ? targetUsers == null : targetUser == null) return;
        if (isGroupSend) {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // its remove would throw UnsupportedOperationException.
            List<UserInfo> receivers = new ArrayList<>(Arrays.asList(targetUsers));
            // contains and remove match with UserInfo.equals, and remove drops only the first
            // equal entry; a user not in the list changes nothing.
            if (receivers.contains(event.userInfo)) {
                receivers.remove(event.userInfo);
                targetUsers = receivers.toArray(new UserInfo[0]);
                // When the last receiver is removed, the loading view is hidden. targetUsers stays
                // an empty array, so a following onGiftSent reports -9.
                if (targetUsers.length <= 0) {
                    forEachView(v -> v.hideLoading());
                }
            }
        } else {
            // Single mode matches by user id. A match clears the receiver, so a following
            // onGiftSent reports -9.
            if (event.userId == targetUser.getUserId()) {
                targetUser = null;
                forEachView(v -> v.hideLoading());
            }
        }
    }
}

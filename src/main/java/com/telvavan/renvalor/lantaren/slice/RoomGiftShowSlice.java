/*
 * Turns gift events into animations on the one bound GiftShowView, always on the main thread.
 * Local show events already carry user and gift objects and go straight to the view. Incoming im
 * messages carry only ids, so they are resolved first, through the hosting RoomActivity,
 * ContractManager or GiftInfoManager, and dropped if the lookup fails. Subscriptions start in
 * initData, and releaseView empties the view's queues before the base page's own release runs.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import butterknife.BindView;

import app.social.ContractManager;
import app.social.GiftInfoManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.gift.view.GiftShowView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import app.event.MultiGiftShowEvent;
import app.event.GiftShowEvent;
import app.event.SingleGiftShowEvent;

import im.message2.GiftBatchMessage;
import im.message2.GiftDrawMessage;
import im.message2.GiftMultiMessage;

import org.greenrobot.eventbus.ThreadMode;

import app.session.UserSession;

import org.greenrobot.eventbus.Subscribe;

public class RoomGiftShowSlice extends BasePage<RoomActivity> {

    @BindView(R.id.gif_show_view)
    public GiftShowView gifShowView;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_gift_show;
    }

    @Override
    public void initData() {
        // Without this registration none of the onEvent subscribers below are ever called.
        registerEventBus();
    }

    @Override
    public void releaseView() {
        // Pending gift animations are cleared while gifShowView still refers to the bound view,
        // before the base release.
        gifShowView.clearQueues();
        super.releaseView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleGiftShowEvent event) {
        // The count is goodsNum times sendTimes only when sendTimesId is positive; for example
        // goodsNum 3 and sendTimes 5 show 15, while sendTimesId 0 shows 3. Single recipients go
        // through the queue with false as the last flag.
        gifShowView.enqueueGift(event.fromUser, event.toUser, event.giftInfo, event.sendTimesId > 0 ? event.goodsNum * event.sendTimes : event.goodsNum, event.sendTimesId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MultiGiftShowEvent event) {
        // Same count rule as the single event, but every recipient in toUsers is passed at once
        // with the flag true.
        gifShowView.showGiftToMany(event.fromUser, event.toUsers, event.giftInfo, event.sendTimesId > 0 ? event.goodsNum * event.sendTimes : event.goodsNum, event.sendTimesId, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftShowEvent event) {
        // A contract carries no count, so only the two users and the contract info are passed.
        gifShowView.showContract(event.fromUser, event.toUser, event.contractInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftMultiMessage message) {
        // Skips messages whose sender id equals the logged-in user's id.
        if (message.userId == UserSession.getInstance().getUser().userId) {
            return;
        }
        // The gift is looked up by goodsId through the activity; nothing is shown if the gift,
        // sender or recipient list is missing. The recipient list is turned into the array that
        // showGiftToMany takes.
        GiftInfo giftInfo = getActivity().getGiftInfo(message.goodsId);
        if (giftInfo != null && message.findOwnUser() != null && message.getToUsers() != null) {
            gifShowView.showGiftToMany(message.findOwnUser(), message.getToUsers().toArray(new UserInfo[0]), giftInfo, message.sendTimesId > 0 ? message.goodsNum * message.sendTimes
                    : message.goodsNum, message.sendTimesId, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftDrawMessage message) {
        // Same check as the multi message: the current user's own messages are skipped.
        if (message.userId == UserSession.getInstance().getUser().userId) return;
        GiftInfo giftInfo = getActivity().getGiftInfo(message.goodsId);
        if (giftInfo != null && message.findOwnUser() != null && message.findToUser() != null) {
            gifShowView.enqueueGift(message.findOwnUser(), message.findToUser(), giftInfo, message.sendTimesId > 0 ? message.goodsNum * message.sendTimes : message.goodsNum, message.sendTimesId, false);
        } else {
            ContractInfo contract = ContractManager.getInstance().getContract(message.goodsId);
            if (contract != null && message.findOwnUser() != null && message.findToUser() != null) {
                gifShowView.showContract(message.findOwnUser(), message.findToUser(), contract);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftBatchMessage message) {
        // Unlike the other messages there is no sender check, and the count is always goodsNum
        // times sendTimes, e.g. 2 and 10 give 20. The gift comes from GiftInfoManager, and only
        // its grade is passed on.
        GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(message.goodsId);
        if (giftInfo != null) {
            gifShowView.enqueueRainGift(message.goodsId, message.goodsNum * message.sendTimes, giftInfo.getGiftGrade());
        }
    }
}

/*
 * Connects the gift panel view to a multi-gift send presenter. The panel reports each send tap to
 * send, which picks one of five presenter calls from the receiver and the gift type. The presenter
 * answers through the View callbacks: successes refresh the coin balance or the package pages, and
 * failures go through showSendError. open is the shared entry for both opening events; it hands
 * the receiver to the panel as a ReceiverSelectedEvent, refreshes the balance, then shows the
 * slice and the panel.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.event.GiftPanelEvent;
import app.event.ReceiverSelectedEvent;
import app.event.RoomRefreshEvent;
import app.event.UserGiftEvent;
import app.gift.presenter.MultiGiftSendPresenter;
import app.page.BasePage;
import app.social.RoomController;
import app.util.AppUtils;
import app.util.ToastHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.gift.bean.GiftPanelBean;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;

import contract.MultiGiftSendContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room's gift panel. It opens on GiftPanelEvent / UserGiftEvent, preselecting the event's
 * user as receiver when there is one, and closes on RoomRefreshEvent. Send sends the chosen gift
 * (type 1), contract (2) or package item (3) to the chosen receiver, or to every mic user when the
 * all-mic entry (user id 0) is chosen; with no receiver chosen nothing is sent.
 */
public class RoomGiftPanelSlice extends BasePage<RoomActivity> implements MultiGiftSendContract.View {

    public GiftPanelView giftPanelView;
    public MultiGiftSendContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_gift_panel;
    }

    @Override
    public void initData() {
        registerEventBus();
        // The layout root is the GiftPanelView itself.
        giftPanelView = (GiftPanelView) rootView;
        presenter = new MultiGiftSendPresenter(this);
        giftPanelView.setSendListener(this::send);
    }

    public void send(GiftPanelBean gift, int num, boolean notice, UserInfo receiver) {
        if (receiver == null) {
            return;
        }
        // Room id and type are read at send time, so each send targets whichever room the
        // controller holds at that moment.
        int roomId = RoomController.getInstance().getRoomIdValue();
        int roomType = RoomController.getInstance().getRoomType2();
        if (receiver.getUserId() == 0) {
            // The panel's candidate list, asked with a null argument, becomes the all-mic target
            // set; an empty list turns into an empty array for the presenter.
            UserInfo[] users = giftPanelView.getReceiverCandidates(null).toArray(new UserInfo[0]);
            // Only type 3 is told apart here; every other type goes through sendGiftToUsers.
            if (gift.getType() == 3) {
                presenter.sendPackageToUsers(roomId, roomType, (PackageInfoBean) gift.getGiftInfo(), num, notice, users);
            } else {
                presenter.sendGiftToUsers(roomId, roomType, (GiftInfo) gift.getGiftInfo(), num, notice, users);
            }
        } else if (gift.getType() == 1) {
            // With a single receiver the type picks the call, and a type outside 1 to 3 sends
            // nothing.
            presenter.sendGift(roomId, roomType, (GiftInfo) gift.getGiftInfo(), num, notice, receiver);
        } else if (gift.getType() == 2) {
            // A contract send takes no count, so num is dropped.
            presenter.sendContract(roomId, roomType, (ContractInfo) gift.getGiftInfo(), notice, receiver);
        } else if (gift.getType() == 3) {
            presenter.sendPackage(roomId, roomType, (PackageInfoBean) gift.getGiftInfo(), num, notice, receiver);
        }
    }

    /** As the combo button: 40015 receiver gone, 60003 a recharge offer for coins (type 0), else the common error. */
    public void showSendError(int code, int type) {
        // Example: a package failing with 60003 arrives here with type 1 and shows the
        // package-limit toast, while a gift failing with 60003 and type 0 opens the recharge
        // dialog instead.
        switch (code) {
            case 40015:
                ToastHelper.showShortResource(R.string.text_user_not_in_room);
                break;
            case 60003:
                if (type == 0) {
                    AppUtils.showRechargeDialog(getActivity());
                } else {
                    ToastHelper.showShortResource(R.string.text_package_limit);
                }
                break;
            default:
                AppUtils.showRequestError(code);
                break;
        }
    }

    @Override
    public void onGiftSent(UserInfo targetUser, GiftInfo giftInfo, int count, int goodsNum) {
        // Gift and contract successes reload the balance; package successes reload the package
        // pages instead.
        giftPanelView.refreshBalance();
    }

    @Override
    public void onGiftSendFailed(int code, int type) {
        showSendError(code, type);
    }

    @Override
    public void onContractSent(UserInfo targetUser, ContractInfo contractInfo, int goodsNum) {
        giftPanelView.refreshBalance();
    }

    @Override
    public void onContractSendFailed(int code, int type) {
        showSendError(code, type);
    }

    @Override
    public void onPackageSent(UserInfo targetUser, PackageInfoBean packageInfo, int count, int goodsNum) {
        giftPanelView.refreshPackagePages();
    }

    @Override
    public void onPackageSendFailed(int code, int type) {
        // The presenter's type is replaced by 1 for both package failures, so 60003 here never
        // opens the recharge dialog.
        showSendError(code, 1);
    }

    @Override
    public void onPackageSentToUsers(UserInfo[] targetUsers, PackageInfoBean packageInfo, int count, int goodsNum) {
        giftPanelView.refreshPackagePages();
    }

    @Override
    public void onPackageSendToUsersFailed(int code, int type) {
        showSendError(code, 1);
    }

    @Override
    public void onGiftSentToUsers(UserInfo[] targetUsers, GiftInfo giftInfo, int count, int goodsNum) {
        giftPanelView.refreshBalance();
    }

    @Override
    public void onGiftSendToUsersFailed(int code, int type) {
        showSendError(code, type);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    /**
     * The selection is applied before the refresh and show, so the panel opens with the receiver
     * already chosen; a null receiver is passed on as is.
     */
    public void open(UserInfo receiver) {
        ReceiverSelectedEvent event = new ReceiverSelectedEvent();
        event.receiver = receiver;
        giftPanelView.handleReceiverSelected(event);
        giftPanelView.refreshBalance();
        show();
        giftPanelView.showPanel();
    }

    /**
     * Both opening events go through open with the event's userInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftPanelEvent event) {
        open(event.userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserGiftEvent event) {
        open(event.userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }
}

package com.telvavan.renvalor.lantaren.slice;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.event.GiftPanelEvent;
import app.event.RoomRefreshEvent;
import app.event.UserGiftEvent;
import app.page.BasePage;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.login.bean.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room's gift panel. It opens on GiftPanelEvent / UserGiftEvent, preselecting the event's
 * user as receiver when there is one, and closes on RoomRefreshEvent.
 */
public class RoomGiftPanelSlice extends BasePage<RoomActivity> {

    public GiftPanelView giftPanelView;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_gift_panel;
    }

    @Override
    public void initData() {
        registerEventBus();
        giftPanelView = (GiftPanelView) rootView;
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    public void open(UserInfo receiver) {
        if (receiver != null) {
            giftPanelView.selectedReceiver = receiver;
        }
        giftPanelView.refreshBalance();
        show();
        giftPanelView.showPanel();
    }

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

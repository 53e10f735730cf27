/*
 * Draws the room background picture into the slice's root view: once at init from the current
 * room, if there is one, and again on each background change event.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.widget.ImageView;

import app.event.RoomBgChangeEvent;
import app.net.AppConfig;
import app.page.BasePage;
import app.social.RoomController;
import app.util.ImageLoader2;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen background picture of the room; follows background changes.
 */
public class RoomBgSlice extends BasePage<RoomActivity> {

    public ImageView ivBg;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_bg;
    }

    @Override
    public void initData() {
        registerEventBus();
        // The layout's root is itself the ImageView; any other root type would fail this cast.
        ivBg = (ImageView) rootView;
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo != null) {
            loadBackground(roomInfo.getRoomBackground());
        }
    }

    /**
     * Shared by init and the change event, so both load through the same AppConfig URL resolution.
     */
    public void loadBackground(String pic) {
        ImageLoader2.loadImage(ivBg, AppConfig.resolveImageUrl(pic));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomBgChangeEvent event) {
        loadBackground(event.roomBackPic);
    }
}

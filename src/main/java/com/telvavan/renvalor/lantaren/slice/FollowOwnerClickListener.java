/*
 * Handles a tap on a follow-owner row's button: it gets the FollowRoomPresenter from the holder's
 * room activity, passing a FollowStateListener that points back here, then calls removeAdmin with
 * the stored room's id and type. The public holder field is how that listener reaches the tapped
 * row's button.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import app.lantaren.presenter.FollowRoomPresenter;

import app.listener.OnViewClickListener;

public class FollowOwnerClickListener implements OnViewClickListener<View>{


    public final RoomMessageListSlice.FollowOwnerHolder holder;
    public final RoomInfo roomInfo;

    public FollowOwnerClickListener(RoomMessageListSlice.FollowOwnerHolder holder, RoomInfo roomInfo) {
        this.holder = holder;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onViewClick(View v) throws Exception {
        FollowRoomPresenter presenter = (FollowRoomPresenter) holder.getRoomActivity()
                .getOrCreateInjector(
                        FollowRoomPresenter.class,
                        new FollowStateListener(FollowOwnerClickListener.this));
        presenter.removeAdmin(roomInfo.getRoomId(), roomInfo.getRoomType());
    }
}

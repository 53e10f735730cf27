/*
 * Connects each field of an invite-list row holder to its view in the row layout, and disconnects
 * them again. The constructor looks up seven views by id and type in the source view and stores
 * them on the holder. unbind clears the same seven fields and the reference to the holder, so it
 * can succeed only once per binding.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class RoomInviteSlice$InviteFriendsHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    public RoomInviteSlice.InviteFriendsHolder target;

    @UiThread
    public RoomInviteSlice$InviteFriendsHolder_ViewBinding(RoomInviteSlice.InviteFriendsHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row or
        // the view there has another class, so the row layout must contain all seven views.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvInRoomState = Utils.findRequiredViewAsType(source, R.id.tv_in_room_state, "field 'tvInRoomState'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomInviteSlice.InviteFriendsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvInRoomState = null;
        target.tvInvite = null;
        target.tvActiveTime = null;
        target.ivSex = null;
    }
}

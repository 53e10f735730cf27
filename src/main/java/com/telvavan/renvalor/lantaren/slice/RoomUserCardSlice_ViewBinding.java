/*
 * Binds the views of the user card layout into the public fields of a RoomUserCardSlice and later
 * clears them. The constructor looks up each view under the given source view and stores it in the
 * matching field of target. unbind then nulls those same fields and drops target. The pair is used
 * once: construct after the layout is inflated and call unbind at most once, since a second call
 * throws.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.view.CpNumView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

public class RoomUserCardSlice_ViewBinding implements Unbinder {
    /**
     * The slice whose fields are filled. unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    public RoomUserCardSlice target;

    /**
     * Each lookup is required: if an id is missing under source, or the view is not of the stated
     * class, ButterKnife throws, and the fields assigned before that point stay set. The quoted
     * field names only feed that error message.
     */
    @UiThread
    public RoomUserCardSlice_ViewBinding(RoomUserCardSlice target, View source) {
        this.target = target;

        target.sliceRoomUserCard = Utils.findRequiredViewAsType(source, R.id.slice_room_user_card, "field 'sliceRoomUserCard'", RelativeLayout.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.id_iv_more, "field 'ivMore'", ImageView.class);
        // UserPicView, SexImageView and CpNumView are custom views, so the layout must declare
        // exactly those classes at these ids for the type check to pass.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'ivHead'", UserPicView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'tvName'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.id_iv_gender, "field 'ivGender'", SexImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.id_tv_id, "field 'tvId'", TextView.class);
        target.flWealth = Utils.findRequiredViewAsType(source, R.id.fl_wealth, "field 'flWealth'", FrameLayout.class);
        target.flCharm = Utils.findRequiredViewAsType(source, R.id.fl_charm, "field 'flCharm'", FrameLayout.class);
        target.tvWealth = Utils.findRequiredViewAsType(source, R.id.id_tv_wealth, "field 'tvWealth'", TextView.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.id_tv_charm, "field 'tvCharm'", TextView.class);
        target.tvCp = Utils.findRequiredViewAsType(source, R.id.id_tv_cp, "field 'tvCp'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.id_tv_message, "field 'tvMessage'", TextView.class);
        target.tvRecombine = Utils.findRequiredViewAsType(source, R.id.id_tv_recombine, "field 'tvRecombine'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.id_tv_gift, "field 'tvGift'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.id_tv_invite, "field 'tvInvite'", TextView.class);
        target.tvPushMicUp = Utils.findRequiredViewAsType(source, R.id.id_tv_push_mic_up, "field 'tvPushMicUp'", TextView.class);
        // Id names and field names do not line up one to one: id_tv_push_mic_down goes to
        // tvPushDownMic, id_tv_forbidden_message goes to tvMessageOff, and its _cancel variant
        // goes to tvMessageOn.
        target.tvPushDownMic = Utils.findRequiredViewAsType(source, R.id.id_tv_push_mic_down, "field 'tvPushDownMic'", TextView.class);
        target.tvMessageOff = Utils.findRequiredViewAsType(source, R.id.id_tv_forbidden_message, "field 'tvMessageOff'", TextView.class);
        target.tvMessageOn = Utils.findRequiredViewAsType(source, R.id.id_tv_forbidden_message_cancel, "field 'tvMessageOn'", TextView.class);
        target.tvMicOff = Utils.findRequiredViewAsType(source, R.id.id_tv_mic_off, "field 'tvMicOff'", TextView.class);
        target.tvMicOn = Utils.findRequiredViewAsType(source, R.id.id_tv_mic_on, "field 'tvMicOn'", TextView.class);
        target.tvMicLock = Utils.findRequiredViewAsType(source, R.id.id_tv_mic_lock, "field 'tvMicLock'", TextView.class);
        target.llManager = Utils.findRequiredViewAsType(source, R.id.id_ll_manager, "field 'llManager'", LinearLayout.class);
        // This one uses findRequiredView rather than the typed form, so any view class at
        // ll_bt_container is accepted and only its presence is checked.
        target.llBtContainer = Utils.findRequiredView(source, R.id.ll_bt_container, "field 'llBtContainer'");
        target.cpView = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cpView'", CpNumView.class);
        target.tvAgeConstellationCity = Utils.findRequiredViewAsType(source, R.id.tv_age_constellation_city, "field 'tvAgeConstellationCity'", TextView.class);
    }

    /**
     * Clears target first, so the state check at the top makes a second call fail with
     * IllegalStateException instead of quietly repeating.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomUserCardSlice target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the slice drop its references to the inflated views, and slice
        // code that runs after this sees null in these fields.
        target.sliceRoomUserCard = null;
        target.ivMore = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivGender = null;
        target.tvId = null;
        target.flWealth = null;
        target.flCharm = null;
        target.tvWealth = null;
        target.tvCharm = null;
        target.tvCp = null;
        target.tvMessage = null;
        target.tvRecombine = null;
        target.tvGift = null;
        target.tvInvite = null;
        target.tvPushMicUp = null;
        target.tvPushDownMic = null;
        target.tvMessageOff = null;
        target.tvMessageOn = null;
        target.tvMicOff = null;
        target.tvMicOn = null;
        target.tvMicLock = null;
        target.llManager = null;
        target.llBtContainer = null;
        target.cpView = null;
        target.tvAgeConstellationCity = null;
    }
}

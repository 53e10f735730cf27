/*
 * Connects each annotated field of the room row holder to its view inside the inflated row, and
 * releases those references later. The constructor runs once with the row's root view, before the
 * holder binds any data. Each lookup finds the view by id and casts it to the field's declared
 * type. When a view is missing or has the wrong type, the lookup fails with the quoted field
 * description. unbind nulls all of the same fields and may be called only once.
 */
package com.telvavan.renvalor.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class RoomInfoHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind, and is null afterwards.
     */
    public RoomInfoHolder target;

    @UiThread
    public RoomInfoHolder_ViewBinding(RoomInfoHolder target, View source) {
        this.target = target;

        target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
        target.doorStatic = Utils.findRequiredViewAsType(source, R.id.door_static, "field 'doorStatic'", ImageView.class);
        target.doorDynamic = Utils.findRequiredViewAsType(source, R.id.door_dynamic, "field 'doorDynamic'", SVGAImageView.class);
        target.ivDefaultRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_default_room_bg, "field 'ivDefaultRoomBg'", ImageView.class);
        target.ivRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_room_pic, "field 'ivRoomPic'", NiceImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", FontTextView.class);
        target.tvRoomTag = Utils.findRequiredViewAsType(source, R.id.tv_room_tag, "field 'tvRoomTag'", TextView.class);
        target.tvRoomState = Utils.findRequiredViewAsType(source, R.id.tv_room_state, "field 'tvRoomState'", TextView.class);
        target.ivRedTip = Utils.findRequiredViewAsType(source, R.id.iv_red_tip, "field 'ivRedTip'", ImageView.class);
        target.llOnlineNum = Utils.findRequiredViewAsType(source, R.id.ll_online_num, "field 'llOnlineNum'", LinearLayout.class);
        target.ivRoomOnlineNumState = Utils.findRequiredViewAsType(source, R.id.iv_room_online_num_state, "field 'ivRoomOnlineNumState'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
        // The footprint field is a plain View, so it is looked up without a type check.
        target.ivFootprint = Utils.findRequiredView(source, R.id.iv_footprint, "field 'ivFootprint'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomInfoHolder target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so any bind after
        // this point would fail on them.
        target.tvOnlineNum = null;
        target.doorStatic = null;
        target.doorDynamic = null;
        target.ivDefaultRoomBg = null;
        target.ivRoomPic = null;
        target.ivLock = null;
        target.tvRoomName = null;
        target.tvRoomTag = null;
        target.tvRoomState = null;
        target.ivRedTip = null;
        target.llOnlineNum = null;
        target.ivRoomOnlineNumState = null;
        target.llContainer = null;
        target.ivFootprint = null;
    }
}

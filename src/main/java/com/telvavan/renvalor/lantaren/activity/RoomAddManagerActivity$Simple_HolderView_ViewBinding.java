/*
 * Binds the views of one row in the add-manager list to the public fields of a
 * RoomAddManagerActivity.Simple_HolderView and later clears them. The constructor fills every
 * field from the row's view tree, and unbind drops them again. The holder must be bound before its
 * bind method reads those fields.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

public class RoomAddManagerActivity$Simple_HolderView_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    public RoomAddManagerActivity.Simple_HolderView target;

    /**
     * Looks up each id under the given row view and casts it to the field's type; ButterKnife's
     * Utils throws IllegalStateException naming the field if a view is missing or has another
     * type.
     */
    @UiThread
    public RoomAddManagerActivity$Simple_HolderView_ViewBinding(RoomAddManagerActivity.Simple_HolderView simple_HolderView, View view) {
        this.target = simple_HolderView;
        simple_HolderView.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
        simple_HolderView.ivSex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        simple_HolderView.flPic = Utils.findRequiredViewAsType(view, R.id.fl_pic, "field 'flPic'", FrameLayout.class);
        simple_HolderView.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", FontTextView.class);
        simple_HolderView.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        simple_HolderView.tvActiveTime = Utils.findRequiredViewAsType(view, R.id.tv_active_time, "field 'tvActiveTime'", TextViewDrawable.class);
        simple_HolderView.tvInvite = Utils.findRequiredViewAsType(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copies the target before clearing it so the holder's fields can still be nulled,
        // releasing the row views.
        RoomAddManagerActivity.Simple_HolderView simple_HolderView = this.target;
        if (simple_HolderView != null) {
            this.target = null;
            simple_HolderView.ivPic = null;
            simple_HolderView.ivSex = null;
            simple_HolderView.flPic = null;
            simple_HolderView.tvName = null;
            simple_HolderView.tvAddress = null;
            simple_HolderView.tvActiveTime = null;
            simple_HolderView.tvInvite = null;
            return;
        }
        // Reached only when target is already null, so calling unbind twice fails instead of
        // passing silently.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

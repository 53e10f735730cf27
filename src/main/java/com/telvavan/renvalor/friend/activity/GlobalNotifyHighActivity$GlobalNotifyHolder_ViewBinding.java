/*
 * Fills the twelve view fields of a GlobalNotifyHighActivity.GlobalNotifyHolder from a row's view
 * tree and clears them again on unbind. The holder's bind reads every one of these fields, so this
 * constructor must run before any bind. unbind works once: it nulls the binding's reference first,
 * so a second call throws.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class GlobalNotifyHighActivity$GlobalNotifyHolder_ViewBinding implements Unbinder {
    public GlobalNotifyHighActivity.GlobalNotifyHolder target;

    @UiThread
    public GlobalNotifyHighActivity$GlobalNotifyHolder_ViewBinding(GlobalNotifyHighActivity.GlobalNotifyHolder target, View source) {
        this.target = target;

        // This one is looked up as a plain View with no cast, to match the holder's View-typed
        // field. Each required lookup fails if its id is missing from source, so the row layout
        // must contain all twelve ids.
        target.ivTopLine = Utils.findRequiredView(source, R.id.iv_top_line, "field 'ivTopLine'");
        target.ivHighContract = Utils.findRequiredViewAsType(source, R.id.iv_high_contract, "field 'ivHighContract'", ImageView.class);
        target.ivHighSenderPic = Utils.findRequiredViewAsType(source, R.id.iv_high_sender_pic, "field 'ivHighSenderPic'", UserPicView.class);
        target.ivHighGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_high_gift_pic, "field 'ivHighGiftPic'", ImageView.class);
        target.tvHighTime = Utils.findRequiredViewAsType(source, R.id.tv_high_time, "field 'tvHighTime'", TextView.class);
        target.ivHighReceiverPic = Utils.findRequiredViewAsType(source, R.id.iv_high_receiver_pic, "field 'ivHighReceiverPic'", UserPicView.class);
        target.tvHighSenderName = Utils.findRequiredViewAsType(source, R.id.tv_high_sender_name, "field 'tvHighSenderName'", FontTextView.class);
        target.tvHighReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_high_receiver_name, "field 'tvHighReceiverName'", FontTextView.class);
        target.tvHighGiftNameNum = Utils.findRequiredViewAsType(source, R.id.tv_high_gift_name_num, "field 'tvHighGiftNameNum'", TextView.class);
        target.tvHighCenterDesc = Utils.findRequiredViewAsType(source, R.id.tv_high_center_desc, "field 'tvHighCenterDesc'", TextView.class);
        target.llHighLive = Utils.findRequiredViewAsType(source, R.id.ll_high_live, "field 'llHighLive'", LinearLayout.class);
        target.rlHighContainer = Utils.findRequiredViewAsType(source, R.id.rl_high_container, "field 'rlHighContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobalNotifyHighActivity.GlobalNotifyHolder target = this.target;
        // The reference is nulled before the fields, so a repeated unbind throws here and does not
        // clear a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.ivTopLine = null;
        target.ivHighContract = null;
        target.ivHighSenderPic = null;
        target.ivHighGiftPic = null;
        target.tvHighTime = null;
        target.ivHighReceiverPic = null;
        target.tvHighSenderName = null;
        target.tvHighReceiverName = null;
        target.tvHighGiftNameNum = null;
        target.tvHighCenterDesc = null;
        target.llHighLive = null;
        target.rlHighContainer = null;
    }
}

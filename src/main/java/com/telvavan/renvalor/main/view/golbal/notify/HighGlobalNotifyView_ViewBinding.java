/*
 * Connects HighGlobalNotifyView's six annotated fields to views found by id under a source view,
 * and sets them back to null on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws during binding with the field named in the message.
 */
package com.telvavan.renvalor.main.view.golbal.notify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.lantaren.view.MarqueeTextView;

public class HighGlobalNotifyView_ViewBinding implements Unbinder {
    public HighGlobalNotifyView target;

    @UiThread
    public HighGlobalNotifyView_ViewBinding(HighGlobalNotifyView target) {
        // Uses the target view itself as the root of the search.
        this(target, target);
    }

    @UiThread
    public HighGlobalNotifyView_ViewBinding(HighGlobalNotifyView target, View source) {
        this.target = target;

        target.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'ivGiftPic'", ImageView.class);
        target.ivSenderPic = Utils.findRequiredViewAsType(source, R.id.iv_sender_pic, "field 'ivSenderPic'", NiceImageView.class);
        target.ivReceiverPic = Utils.findRequiredViewAsType(source, R.id.iv_receiver_pic, "field 'ivReceiverPic'", NiceImageView.class);
        target.tvGlobalDesc = Utils.findRequiredViewAsType(source, R.id.tv_global_desc, "field 'tvGlobalDesc'", MarqueeTextView.class);
        target.llGlobalNotify = Utils.findRequiredViewAsType(source, R.id.ll_global_notify, "field 'llGlobalNotify'", RelativeLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind may run only once. A second call throws IllegalStateException because target is
        // already null, and after a successful call all six fields on the view are null.
        HighGlobalNotifyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGiftPic = null;
        target.ivSenderPic = null;
        target.ivReceiverPic = null;
        target.tvGlobalDesc = null;
        target.llGlobalNotify = null;
        target.flContainer = null;
    }
}

/*
 * Binds the send dialog's title, item picture, receiver picture and name, cancel and send views by
 * id into its public fields, and clears them on unbind. A second unbind throws because target is
 * already null.
 */
package com.telvavan.renvalor.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class SendGoodDialog_ViewBinding implements Unbinder {
    public SendGoodDialog target;

    @UiThread
    public SendGoodDialog_ViewBinding(SendGoodDialog target) {
        // The default source is the dialog window's decor view, which must already hold the
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGoodDialog_ViewBinding(SendGoodDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not the stated type.
        // The layout therefore needs a FontTextView for tvGoodTitle and a NiceImageView for
        // ivReceiverPic.
        target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", FontTextView.class);
        target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
        target.ivReceiverPic = Utils.findRequiredViewAsType(source, R.id.iv_receiver_pic, "field 'ivReceiverPic'", NiceImageView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SendGoodDialog target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the dialog's view fields are null, so bindData or any click handler that
        // touches them would throw.
        target.tvGoodTitle = null;
        target.ivGoodPic = null;
        target.ivReceiverPic = null;
        target.tvReceiverName = null;
        target.tvCancel = null;
        target.tvSend = null;
    }
}

/*
 * Fills the four view fields of a BlackListUserActivity.BlackItemHolder from the row view by id
 * and type, and nulls them in unbind; a second unbind call throws IllegalStateException.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

import butterknife.internal.Utils;

public class BlackListUserActivity$BlackItemHolder_ViewBinding implements Unbinder {

    public BlackListUserActivity.BlackItemHolder target;

    @UiThread
    public BlackListUserActivity$BlackItemHolder_ViewBinding(BlackListUserActivity.BlackItemHolder target, View source) {
        this.target = target;

        // ivPic must be a NiceImageView in the row layout. A missing id or a view of another type
        // throws at once with the field name in the message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserSurfing = Utils.findRequiredViewAsType(source, R.id.tv_user_surfing, "field 'tvUserSurfing'", TextView.class);
        target.ivSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListUserActivity.BlackItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the null check above catches any later call.
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvUserSurfing = null;
        target.ivSelectState = null;
    }
}

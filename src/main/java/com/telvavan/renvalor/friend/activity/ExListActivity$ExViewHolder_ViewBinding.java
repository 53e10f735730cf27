/*
 * Binds the five views of one entry layout into an ExListActivity.ExViewHolder and clears them
 * again. The constructor looks up each view by id inside source; unbind nulls the same fields and
 * the stored target, so a second unbind throws.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class ExListActivity$ExViewHolder_ViewBinding implements Unbinder {
    public ExListActivity.ExViewHolder target;

    @UiThread
    public ExListActivity$ExViewHolder_ViewBinding(ExListActivity.ExViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
        // another type, so the item layout must hold all five ids.
        target.idIvHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'idIvHead'", NiceImageView.class);
        target.ivUserBan = Utils.findRequiredViewAsType(source, R.id.iv_user_ban, "field 'ivUserBan'", ImageView.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
        target.idTvDuration = Utils.findRequiredViewAsType(source, R.id.id_tv_duration, "field 'idTvDuration'", TextView.class);
        target.idTvBreakTime = Utils.findRequiredViewAsType(source, R.id.id_tv_break_time, "field 'idTvBreakTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExListActivity.ExViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind is caught by this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idIvHead = null;
        target.ivUserBan = null;
        target.idTvName = null;
        target.idTvDuration = null;
        target.idTvBreakTime = null;
    }
}

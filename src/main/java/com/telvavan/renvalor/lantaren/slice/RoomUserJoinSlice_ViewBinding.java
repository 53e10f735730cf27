/*
 * Binds the four views of the entry banner into a RoomUserJoinSlice and clears them again. Each
 * lookup throws if the id is missing or the view has the wrong class.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomUserJoinSlice_ViewBinding implements Unbinder {
    public RoomUserJoinSlice target;

    @UiThread
    public RoomUserJoinSlice_ViewBinding(RoomUserJoinSlice target, View source) {
        this.target = target;

        target.llUserJoin = Utils.findRequiredViewAsType(source, R.id.id_ll_user_join, "field 'llUserJoin'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.id_tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvYourCP = Utils.findRequiredViewAsType(source, R.id.id_tv_your_cp, "field 'tvYourCP'", TextView.class);
        target.tvNotyfyContent = Utils.findRequiredViewAsType(source, R.id.tv_notyfy_content, "field 'tvNotyfyContent'", TextView.class);
    }

    /**
     * A second call throws. Nulling llUserJoin here is what the slice's delayed callbacks check
     * before touching the banner.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomUserJoinSlice target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llUserJoin = null;
        target.tvUserName = null;
        target.tvYourCP = null;
        target.tvNotyfyContent = null;
    }
}

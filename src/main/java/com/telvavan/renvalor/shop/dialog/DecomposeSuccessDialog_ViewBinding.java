/*
 * Binds the success dialog's name, count and confirm views by id into its public fields, and
 * clears them on unbind. A second unbind throws because target is already null.
 */
package com.telvavan.renvalor.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class DecomposeSuccessDialog_ViewBinding implements Unbinder {
    public DecomposeSuccessDialog target;

    @UiThread
    public DecomposeSuccessDialog_ViewBinding(DecomposeSuccessDialog target) {
        // Without an explicit source, the dialog window's decor view is searched, so the content
        // must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecomposeSuccessDialog_ViewBinding(DecomposeSuccessDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.tvIdName = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tvIdName'", TextView.class);
        target.tvDecomposeNum = Utils.findRequiredViewAsType(source, R.id.tv_decompose_num, "field 'tvDecomposeNum'", TextView.class);
        target.idTvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DecomposeSuccessDialog target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvIdName = null;
        target.tvDecomposeNum = null;
        target.idTvConfirm = null;
    }
}

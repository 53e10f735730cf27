/*
 * Fills BindPhoneInputFragment's six view fields from the layout root by id, and unbind sets them
 * back to null. A missing or mistyped view makes findRequiredViewAsType throw with the field name.
 * unbind may run once; a second call throws.
 */
package com.telvavan.renvalor.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class BindPhoneInputFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses it to detect repeated unbinding.
     */
    public BindPhoneInputFragment target;

    @UiThread
    public BindPhoneInputFragment_ViewBinding(BindPhoneInputFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.idIvDelete = Utils.findRequiredViewAsType(source, R.id.id_iv_delete, "field 'idIvDelete'", ImageView.class);
        target.idEtInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone_num, "field 'idEtInputPhoneNum'", EditText.class);
        target.idTvGetCode = Utils.findRequiredViewAsType(source, R.id.id_tv_get_code, "field 'idTvGetCode'", TextView.class);
        target.idTvLabel = Utils.findRequiredViewAsType(source, R.id.id_tv_label, "field 'idTvLabel'", TextView.class);
        target.tvRegisterTip = Utils.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tvRegisterTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneInputFragment target = this.target;
        // The target is cleared before its fields, so a failed second call changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling idEtInputPhoneNum here is what the fragment's delayed keyboard runnable checks
        // for.
        target.ivBack = null;
        target.idIvDelete = null;
        target.idEtInputPhoneNum = null;
        target.idTvGetCode = null;
        target.idTvLabel = null;
        target.tvRegisterTip = null;
    }
}

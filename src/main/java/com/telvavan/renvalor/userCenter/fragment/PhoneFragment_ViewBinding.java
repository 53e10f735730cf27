/*
 * Finds the toolbar, label, phone input, delete icon, phone row and get-code button in the
 * fragment's layout, stores them in its fields, and nulls all of them on unbind. initViews
 * attaches listeners and text to these fields, so it needs this binding done first.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;

public class PhoneFragment_ViewBinding implements Unbinder {
  public PhoneFragment target;

  @UiThread
  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.idTvLabel = Utils.findRequiredViewAsType(source, R.id.id_tv_label, "field 'idTvLabel'", TextView.class);
    // The input is looked up as a TextView. The fragment can therefore use only TextView methods
    // on it, such as addTextChangedListener and setText.
    target.idEtInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone_num, "field 'idEtInputPhoneNum'", TextView.class);
    target.idIvDelete = Utils.findRequiredViewAsType(source, R.id.id_iv_delete, "field 'idIvDelete'", ImageView.class);
    target.idRlPhone = Utils.findRequiredViewAsType(source, R.id.id_rl_phone, "field 'idRlPhone'", RelativeLayout.class);
    target.idTvGetCode = Utils.findRequiredViewAsType(source, R.id.id_tv_get_code, "field 'idTvGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneFragment target = this.target;
    // Unbinding twice throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.idTvLabel = null;
    target.idEtInputPhoneNum = null;
    target.idIvDelete = null;
    target.idRlPhone = null;
    target.idTvGetCode = null;
  }
}

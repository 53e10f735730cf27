/*
 * Fills CpNumDialog's five view fields by id lookup and clears them again on unbind. ButterKnife's
 * Utils lookup reports the named field in its error if a view is missing or has the wrong type.
 */
package com.telvavan.renvalor.chat.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class CpNumDialog_ViewBinding implements Unbinder {
  public CpNumDialog target;

  @UiThread
  public CpNumDialog_ViewBinding(CpNumDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpNumDialog_ViewBinding(CpNumDialog target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvCpNum = Utils.findRequiredViewAsType(source, R.id.tv_cp_num, "field 'tvCpNum'", TextView.class);
    target.tvCpState = Utils.findRequiredViewAsType(source, R.id.tv_cp_state, "field 'tvCpState'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CpNumDialog target = this.target;
    // target is cleared before the fields, so a second unbind trips this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvCpNum = null;
    target.tvCpState = null;
    target.tvDesc = null;
    target.tvConfirm = null;
  }
}

/*
 * Connects RemarkActivity's three view fields to the views with matching ids, and sets them back
 * to null on unbind. The one-argument constructor searches the activity's window decor view.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;

import butterknife.internal.Utils;

public class RemarkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public RemarkActivity target;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an error that names the
    // quoted field.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'etRemark'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.id_iv_clear, "field 'ivClear'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // Guards against a double unbind; the reference is cleared before the fields so a repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.ivClear = null;
    target.toolbar = null;
  }
}

/*
 * Binds an EditDescActivity to its views: the constructor finds the description editor, toolbar
 * and clear icon by id under a root view and writes them into the activity's public fields, and
 * unbind() clears them again. A binding can be unbound only once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;

public class EditDescActivity_ViewBinding implements Unbinder {
  public EditDescActivity target;

  @UiThread
  public EditDescActivity_ViewBinding(EditDescActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDescActivity_ViewBinding(EditDescActivity target, View source) {
    this.target = target;

    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDescActivity target = this.target;
    // target doubles as the bound flag, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.toolBar = null;
    target.ivClear = null;
  }
}

/*
 * Binds ComplexPopupWindow's two views by id from its inflated content view, and clears them again
 * in unbind.
 */
package com.telvavan.renvalor.friend.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ComplexPopupWindow_ViewBinding implements Unbinder {
  public ComplexPopupWindow target;

  @UiThread
  public ComplexPopupWindow_ViewBinding(ComplexPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplexPopupWindow target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivSend = null;
  }
}

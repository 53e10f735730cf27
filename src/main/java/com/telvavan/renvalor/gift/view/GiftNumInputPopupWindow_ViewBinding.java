/*
 * Binds GiftNumInputPopupWindow's text field and send icon by id from its inflated content, and
 * releases them in unbind.
 */
package com.telvavan.renvalor.gift.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class GiftNumInputPopupWindow_ViewBinding implements Unbinder {
  public GiftNumInputPopupWindow target;

  @UiThread
  public GiftNumInputPopupWindow_ViewBinding(GiftNumInputPopupWindow target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or has the wrong view type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftNumInputPopupWindow target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivSend = null;
  }
}

/*
 * Connects the QR image, the frame captured when saving, and the save button of QRCodeSaveActivity
 * to views looked up by id, and clears them in unbind. Lookups fail on a missing id or a wrong
 * type. The one-argument constructor searches the decor view, so the activity's content view must
 * already be set.
 */
package com.telvavan.renvalor.userCenter.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class QRCodeSaveActivity_ViewBinding implements Unbinder {
  public QRCodeSaveActivity target;

  @UiThread
  public QRCodeSaveActivity_ViewBinding(QRCodeSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeSaveActivity_ViewBinding(QRCodeSaveActivity target, View source) {
    this.target = target;

    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.flCropContainer = Utils.findRequiredViewAsType(source, R.id.fl_crop_container, "field 'flCropContainer'", FrameLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeSaveActivity target = this.target;
    // Unbinding twice throws, as target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.flCropContainer = null;
    target.tvSave = null;
  }
}

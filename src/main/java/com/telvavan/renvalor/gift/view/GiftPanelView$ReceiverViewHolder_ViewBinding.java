/*
 * Connects the views of one receiver avatar cell to a GiftPanelView.ReceiverViewHolder. The
 * constructor looks up five child views by id and stores them in the holder, and unbind sets them
 * and the stored target to null. Each lookup requires its id to be present with the stated view
 * type, otherwise construction throws.
 */
package com.telvavan.renvalor.gift.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class GiftPanelView$ReceiverViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  public GiftPanelView.ReceiverViewHolder target;

  @UiThread
  public GiftPanelView$ReceiverViewHolder_ViewBinding(GiftPanelView.ReceiverViewHolder target,
      View source) {
    this.target = target;

    target.tvAllMic = Utils.findRequiredViewAsType(source, R.id.id_tv_all_mic, "field 'tvAllMic'", TextView.class);
    // The avatar is typed as NiceImageView here, so the layout's view at id_iv_receiver must be
    // that class.
    target.ivReceiver = Utils.findRequiredViewAsType(source, R.id.id_iv_receiver, "field 'ivReceiver'", NiceImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.id_iv_selected, "field 'ivSelected'", ImageView.class);
    target.flCircle = Utils.findRequiredViewAsType(source, R.id.id_fl_circle, "field 'flCircle'", FrameLayout.class);
    // The field keeps its name NO; it receives the numeric badge view at tv_no.
    target.NO = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'NO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPanelView.ReceiverViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllMic = null;
    target.ivReceiver = null;
    target.ivSelected = null;
    target.flCircle = null;
    target.NO = null;
  }
}

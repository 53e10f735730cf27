/*
 * Binds the emoji mask and the GIF panel into RoomEmojPanelSlice's fields and clears them on
 * unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.view.GifPanelView;

import butterknife.internal.Utils;

/**
 * {@link RoomEmojPanelSlice} 的 ButterKnife 生成辅助类，将 XML 中的控件与字段绑定。
 */
public class RoomEmojPanelSlice_ViewBinding implements Unbinder {
  public RoomEmojPanelSlice target;

  @UiThread
  public RoomEmojPanelSlice_ViewBinding(RoomEmojPanelSlice target, View source) {
    this.target = target;

    // The mask is bound as a plain View; only its visibility is used. The GIF panel is checked
    // against GifPanelView when it is bound.
    target.vMask = Utils.findRequiredView(source, R.id.id_v_emoj_mask, "field 'vMask'");
    target.viewGifPanel = Utils.findRequiredViewAsType(source, R.id.view_gif_panel, "field 'viewGifPanel'", GifPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEmojPanelSlice target = this.target;
    // A second unbind throws. Otherwise target is cleared and both fields are nulled so the slice
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMask = null;
    target.viewGifPanel = null;
  }
}

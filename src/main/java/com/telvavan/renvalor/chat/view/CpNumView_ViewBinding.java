/*
 * Fills CpNumView's four view fields by id and nulls them on unbind. CpNumView.initView calls
 * ButterKnife.bind with the inflated child as the source, which matches the two-argument
 * constructor; the one-argument form searches the view itself.
 */
package com.telvavan.renvalor.chat.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class CpNumView_ViewBinding implements Unbinder {
  public CpNumView target;

  @UiThread
  public CpNumView_ViewBinding(CpNumView target) {
    this(target, target);
  }

  @UiThread
  public CpNumView_ViewBinding(CpNumView target, View source) {
    this.target = target;

    target.tvCpNum = Utils.findRequiredViewAsType(source, R.id.tv_cp_num, "field 'tvCpNum'", TextView.class);
    target.ivCpNum = Utils.findRequiredViewAsType(source, R.id.iv_cp_num, "field 'ivCpNum'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.svgaCpNum = Utils.findRequiredViewAsType(source, R.id.svga_cp_num, "field 'svgaCpNum'", SVGAImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CpNumView target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCpNum = null;
    target.ivCpNum = null;
    target.flContainer = null;
    target.svgaCpNum = null;
  }
}

/*
 * Binds one result row. The constructor finds the picture, expiry badge, name and stars views
 * inside the given row view and stores them on the holder, and unbind sets them back to null.
 */
package com.telvavan.renvalor.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;

public class RollResultDialog$ResultItemHolder_ViewBinding implements Unbinder {

  public RollResultDialog.ResultItemHolder target;

  /**
   * Unlike the dialog bindings, this class has no constructor that finds its own source. The
   * caller passes the row's view, and each id must be present in it with the stated type or the
   * lookup throws.
   */
  @UiThread
  public RollResultDialog$ResultItemHolder_ViewBinding(RollResultDialog.ResultItemHolder holder,
      View source) {
    this.target = holder;

    holder.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic , "field 'ivPic'", ImageView.class);
    holder.tvGoodDay = Utils.findRequiredViewAsType(source, R.id.tv_good_day , "field 'tvGoodDay'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name , "field 'tvName'", TextView.class);
    holder.slvHeadStars = Utils.findRequiredViewAsType(source, R.id.slv_head_stars , "field 'slvHeadStars'", StarsLevelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollResultDialog.ResultItemHolder holder = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    holder.ivPic = null;
    holder.tvGoodDay = null;
    holder.tvName = null;
    holder.slvHeadStars = null;
  }
}

/*
 * Attaches the four views of one list row (picture, name, id text and remove mark) to the fields
 * of a BlackItemHolder, and clears them again in unbind. The constructor looks each view up by id
 * inside the row view it is given. A binding can be cleared only once, because unbind drops the
 * holder reference before clearing the fields.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class RoomBlackListActivity$BlackItemHolder_ViewBinding implements Unbinder {
  public RoomBlackListActivity.BlackItemHolder target;

  @UiThread
  public RoomBlackListActivity$BlackItemHolder_ViewBinding(
      RoomBlackListActivity.BlackItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout has no view with this id or the view is not of
    // the requested class; the quoted field name goes into that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserSurfing =
        Utils.findRequiredViewAsType(source, R.id.tv_user_surfing, "field 'tvUserSurfing'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBlackListActivity.BlackItemHolder target = this.target;
    if (target != null) {
      // Nulling the reference first makes a second unbind call reach the else branch and throw.
      this.target = null;

      target.ivPic = null;
      target.tvName = null;
      target.tvUserSurfing = null;
      target.tvRemove = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}

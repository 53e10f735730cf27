/*
 * Binds the five views of a RelationItemHolder row (picture, title chip, name, active time and
 * number text) from its row view, and nulls them on unbind, after which the holder's bind would
 * fail on a null view.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class RelationWallActivity$RelationItemHolder_ViewBinding implements Unbinder {
  public RelationWallActivity.RelationItemHolder target;

  @UiThread
  public RelationWallActivity$RelationItemHolder_ViewBinding(RelationWallActivity.RelationItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing in source or the view is not of the named class,
    // so the row layout must hold all five ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvCpNum = Utils.findRequiredViewAsType(source, R.id.tv_cp_num, "field 'tvCpNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationWallActivity.RelationItemHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvUserTitle = null;
    target.tvUserName = null;
    target.tvActiveTime = null;
    target.tvCpNum = null;
  }
}

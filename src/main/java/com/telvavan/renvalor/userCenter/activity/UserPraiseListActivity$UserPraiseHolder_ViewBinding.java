/*
 * Binds the six views of one praise-list row into the public fields of
 * UserPraiseListActivity.UserPraiseHolder and nulls them again in unbind(). There is only a
 * two-argument constructor because a row holder has no window; the caller passes the row's root
 * view.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

import butterknife.internal.Utils;

public class UserPraiseListActivity$UserPraiseHolder_ViewBinding implements Unbinder {
  public UserPraiseListActivity.UserPraiseHolder target;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the row layout lacks the id or
   * holds a view of another class. For example, tvName must be a FontTextView and tvActiveTime a
   * TextViewDrawable.
   */
  @UiThread
  public UserPraiseListActivity$UserPraiseHolder_ViewBinding(
      UserPraiseListActivity.UserPraiseHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextViewDrawable.class);
    target.tvClickPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_click_praise_num, "field 'tvClickPraiseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because this.target is cleared before the fields, a second unbind() on the same binding
    // throws instead of repeating the work.
    UserPraiseListActivity.UserPraiseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAddress = null;
    target.tvActiveTime = null;
    target.tvClickPraiseNum = null;
  }
}

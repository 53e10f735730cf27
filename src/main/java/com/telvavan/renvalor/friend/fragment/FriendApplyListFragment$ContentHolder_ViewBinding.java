/*
 * Connects the views of one friend-application row to the ContentHolder fields and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each view by ID under
 * the row's root view and checks its type. unbind clears the same fields and can run only once.
 */
package com.telvavan.renvalor.friend.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class FriendApplyListFragment$ContentHolder_ViewBinding implements Unbinder {
  public FriendApplyListFragment.ContentHolder target;

  @UiThread
  public FriendApplyListFragment$ContentHolder_ViewBinding(FriendApplyListFragment.ContentHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is missing from the row layout or the view has
    // another type, and it names the field in the message. A layout change therefore fails here,
    // when the holder is bound.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llTopHeader = Utils.findRequiredViewAsType(source, R.id.ll_top_header, "field 'llTopHeader'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvComplexContent = Utils.findRequiredViewAsType(source, R.id.tv_complex_content, "field 'tvComplexContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendApplyListFragment.ContentHolder target = this.target;
    // A second unbind fails fast. Dropping the target reference first marks the binding as used
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.ivSex = null;
    target.llTopHeader = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvComplexContent = null;
    target.tvState = null;
  }
}

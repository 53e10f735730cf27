/*
 * Binds the five views of one friend-search result row onto the fields of a
 * SearchFriendActivity.ResultViewHolder, and later clears them. The constructor looks up each view
 * by id inside the row's source view and assigns it to the holder, and unbind reverses that. Each
 * binding must be constructed once and unbound once, in that order, because unbind throws once the
 * target has been cleared.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class SearchFriendActivity$ResultViewHolder_ViewBinding implements Unbinder {
  public SearchFriendActivity.ResultViewHolder target;

  @UiThread
  public SearchFriendActivity$ResultViewHolder_ViewBinding(SearchFriendActivity.ResultViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity.ResultViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvActiveTime = null;
  }
}

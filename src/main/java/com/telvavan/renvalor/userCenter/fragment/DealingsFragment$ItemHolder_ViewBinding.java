/*
 * Looks up the four views of one gift-record row inside the row's root view and assigns them to
 * the item holder. On unbind it nulls them, so the row views are no longer reachable through the
 * holder.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class DealingsFragment$ItemHolder_ViewBinding implements Unbinder {
  public DealingsFragment.ItemHolder target;

  @UiThread
  public DealingsFragment$ItemHolder_ViewBinding(DealingsFragment.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class. The quoted field name goes into that error message to point at the failing field.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", NiceImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSendGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_send_gift_num, "field 'tvSendGiftNum'", TextView.class);
    target.tvReceiveGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_gift_num, "field 'tvReceiveGiftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealingsFragment.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvUserName = null;
    target.tvSendGiftNum = null;
    target.tvReceiveGiftNum = null;
  }
}

/*
 * Looks up the seven child views of a user row by resource id and stores each one in the matching
 * field of its Simple_HolderView. All seven are set back to null on unbind. The lookups run once,
 * in the constructor, against the row's root view. After unbind the fields are null, so the holder
 * must not be bound to data again.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

public class InspectionActivity$Simple_HolderView_ViewBinding implements Unbinder {
  public InspectionActivity.Simple_HolderView target;

  @UiThread
  public InspectionActivity$Simple_HolderView_ViewBinding(InspectionActivity.Simple_HolderView target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks that id or the view there is not of the given
    // class. The quoted field name is only used in that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.flPic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'flPic'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextViewDrawable.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionActivity.Simple_HolderView target = this.target;
    // The target reference is dropped before the fields are cleared, so calling unbind twice
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivSex = null;
    target.flPic = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvActiveTime = null;
    target.tvInvite = null;
  }
}

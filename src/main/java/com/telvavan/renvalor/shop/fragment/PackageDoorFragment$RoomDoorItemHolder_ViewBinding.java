/*
 * Fills the six view fields of a room-door list row from its inflated layout and nulls them on
 * unbind, so the holder stops referencing that row's views.
 */
package com.telvavan.renvalor.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class PackageDoorFragment$RoomDoorItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as released.
   */
  public PackageDoorFragment.RoomDoorItemHolder target;

  @UiThread
  public PackageDoorFragment$RoomDoorItemHolder_ViewBinding(PackageDoorFragment.RoomDoorItemHolder target,
      View source) {
    this.target = target;

    // Every id must exist in source or the lookup throws here. The AsType lookups also cast to
    // each field's declared class, so ivUserPic must be a NiceImageView and tvDoorName a
    // FontTextView.
    target.ivDoorPic = Utils.findRequiredViewAsType(source, R.id.iv_door_pic, "field 'ivDoorPic'", ImageView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", NiceImageView.class);
    target.tvDoorName = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'tvDoorName'", FontTextView.class);
    target.tvGoodDay = Utils.findRequiredViewAsType(source, R.id.tv_good_day, "field 'tvGoodDay'", TextView.class);
    target.tvHeadgearCount = Utils.findRequiredViewAsType(source, R.id.tv_headgear_count, "field 'tvHeadgearCount'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDoorFragment.RoomDoorItemHolder target = this.target;
    // A second unbind call fails here, because the first call already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoorPic = null;
    target.ivUserPic = null;
    target.tvDoorName = null;
    target.tvGoodDay = null;
    target.tvHeadgearCount = null;
    target.llContainer = null;
  }
}

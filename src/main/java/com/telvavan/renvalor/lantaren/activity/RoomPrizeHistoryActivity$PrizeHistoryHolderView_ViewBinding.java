/*
 * Binds the nine views of a prize-history row onto a
 * RoomPrizeHistoryActivity.PrizeHistoryHolderView by looking each one up by id in the row's source
 * view, and nulls them again in unbind. Each lookup throws if the id is absent or the view has a
 * different type, and the quoted field name appears in the error. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class RoomPrizeHistoryActivity$PrizeHistoryHolderView_ViewBinding implements Unbinder {
  public RoomPrizeHistoryActivity.PrizeHistoryHolderView target;

  @UiThread
  public RoomPrizeHistoryActivity$PrizeHistoryHolderView_ViewBinding(
      RoomPrizeHistoryActivity.PrizeHistoryHolderView target, View source) {
    this.target = target;

    // Every lookup here is required, so the row layout must contain all nine ids with matching
    // view types.
    target.itemMeiCountTv = Utils.findRequiredViewAsType(source, R.id.item_mei_count_tv, "field 'itemMeiCountTv'", FontTextView.class);
    target.itemMeiPicIv = Utils.findRequiredViewAsType(source, R.id.item_mei_pic_iv, "field 'itemMeiPicIv'", ImageView.class);
    target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'itemCountTv'", FontTextView.class);
    target.itemPicIv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'itemPicIv'", ImageView.class);
    target.itemDateTv = Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'itemDateTv'", TextView.class);
    target.itemMsgTv = Utils.findRequiredViewAsType(source, R.id.item_msg_tv, "field 'itemMsgTv'", TextView.class);
    target.itemGiftIv = Utils.findRequiredViewAsType(source, R.id.item_gift_iv, "field 'itemGiftIv'", ImageView.class);
    target.itemGiftNumTv = Utils.findRequiredViewAsType(source, R.id.item_gift_num_tv, "field 'itemGiftNumTv'", TextView.class);
    target.itemLeftRl = Utils.findRequiredViewAsType(source, R.id.item_left_rl, "field 'itemLeftRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Working on a local copy lets the instance reference be cleared before the fields are reset.
    RoomPrizeHistoryActivity.PrizeHistoryHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the throw above.
    this.target = null;

    // Resetting the fields releases the row's views from the holder once it is unbound.
    target.itemMeiCountTv = null;
    target.itemMeiPicIv = null;
    target.itemCountTv = null;
    target.itemPicIv = null;
    target.itemDateTv = null;
    target.itemMsgTv = null;
    target.itemGiftIv = null;
    target.itemGiftNumTv = null;
    target.itemLeftRl = null;
  }
}

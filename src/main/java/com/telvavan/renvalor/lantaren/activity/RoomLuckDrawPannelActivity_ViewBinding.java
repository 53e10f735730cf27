/*
 * Connects each view field of RoomLuckDrawPannelActivity to the view with the matching id under a
 * source view, and clears those fields again on unbind. Construction performs every lookup at
 * once. unbind may run only once; afterward the activity's view fields are null.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.lucyturntable.WheelSurfView;

public class RoomLuckDrawPannelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  public RoomLuckDrawPannelActivity target;

  @UiThread
  public RoomLuckDrawPannelActivity_ViewBinding(RoomLuckDrawPannelActivity target) {
    // Without an explicit source, views are looked up in the whole window through its decor view,
    // so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomLuckDrawPannelActivity_ViewBinding(RoomLuckDrawPannelActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when an id is missing, so a
    // layout lacking any of these views fails here rather than later with a NullPointerException.
    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
    // The AsType variant also casts to the given class and throws if the found view has another
    // type, e.g. when wheelSurfView is not a WheelSurfView.
    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
    target.ivIconSign = Utils.findRequiredViewAsType(source, R.id.iv_icon_sign, "field 'ivIconSign'", ImageView.class);
    target.tvLucyExplain = Utils.findRequiredViewAsType(source, R.id.tv_lucy_explain, "field 'tvLucyExplain'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.tvLuckdrawFreeButtom = Utils.findRequiredViewAsType(source, R.id.tv_Luckdraw_free_buttom, "field 'tvLuckdrawFreeButtom'", TextView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    target.tvLuckdrawTwohundredButtom = Utils.findRequiredViewAsType(source, R.id.tv_luckdraw_twohundred_buttom, "field 'tvLuckdrawTwohundredButtom'", TextView.class);
    target.tvLuckdrawTwothousandButtom = Utils.findRequiredViewAsType(source, R.id.tv_luckdraw_twothousand_buttom, "field 'tvLuckdrawTwothousandButtom'", TextView.class);
    target.ftvIdGiftbackpack = Utils.findRequiredViewAsType(source, R.id.ftv_id_giftbackpack, "field 'ftvIdGiftbackpack'", FontTextView.class);
    target.ftvIdWinningrecord = Utils.findRequiredViewAsType(source, R.id.ftv_id_winningrecord, "field 'ftvIdWinningrecord'", FontTextView.class);
    target.ftvIdBlessedland = Utils.findRequiredViewAsType(source, R.id.ftv_id_blessedland, "field 'ftvIdBlessedland'", FontTextView.class);
    target.ftvIdFuxing = Utils.findRequiredViewAsType(source, R.id.ftv_id_fuxing, "field 'ftvIdFuxing'", FontTextView.class);
    target.ftvIdFreeDraw = Utils.findRequiredViewAsType(source, R.id.ftv_id_free_draw, "field 'ftvIdFreeDraw'", FontTextView.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_unRead, "field 'tvUnRead'", TextView.class);
    target.ftvId10DrawText = Utils.findRequiredViewAsType(source, R.id.ftv_id_10_draw_text, "field 'ftvId10DrawText'", FontTextView.class);
    target.ftvId100DrawText = Utils.findRequiredViewAsType(source, R.id.ftv_id_100_draw_text, "field 'ftvId100DrawText'", FontTextView.class);
    target.idTvBalance = Utils.findRequiredViewAsType(source, R.id.id_tv_balance, "field 'idTvBalance'", TextView.class);
    target.llMyBalance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
    target.wheelSurfViewBack = Utils.findRequiredViewAsType(source, R.id.wheelSurfView_back, "field 'wheelSurfViewBack'", ImageView.class);
    target.rlLucy = Utils.findRequiredViewAsType(source, R.id.rl_lucy, "field 'rlLucy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomLuckDrawPannelActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity afterward.
    this.target = null;

    // Nulling every field releases the views; activity code that touches them after unbind gets a
    // NullPointerException.
    target.vClose = null;
    target.wheelSurfView = null;
    target.ivIconSign = null;
    target.tvLucyExplain = null;
    target.marqueeView = null;
    target.tvLuckdrawFreeButtom = null;
    target.tvSurplusNum = null;
    target.tvLuckdrawTwohundredButtom = null;
    target.tvLuckdrawTwothousandButtom = null;
    target.ftvIdGiftbackpack = null;
    target.ftvIdWinningrecord = null;
    target.ftvIdBlessedland = null;
    target.ftvIdFuxing = null;
    target.ftvIdFreeDraw = null;
    target.tvUnRead = null;
    target.ftvId10DrawText = null;
    target.ftvId100DrawText = null;
    target.idTvBalance = null;
    target.llMyBalance = null;
    target.wheelSurfViewBack = null;
    target.rlLucy = null;
  }
}

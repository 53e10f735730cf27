/*
 * Binds the contract animation view, the description container and both users' avatar and name
 * views into RoomContractEffectSlice's fields, and clears them on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

/**
 * {@link RoomContractEffectSlice} 的 ButterKnife 生成辅助类，将 XML 中的控件与字段绑定。
 */
public class RoomContractEffectSlice_ViewBinding implements Unbinder {
  public RoomContractEffectSlice target;

  @UiThread
  public RoomContractEffectSlice_ViewBinding(RoomContractEffectSlice target, View source) {
    this.target = target;

    // Each lookup both finds the view by id and checks it against the expected class, so a missing
    // id or a different view type fails here when the slice binds instead of later during
    // playback.
    target.animView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'animView'", SVGAImageView.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.id_rl_desc, "field 'rlDesc'", RelativeLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.id_iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.id_tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivToUserHead = Utils.findRequiredViewAsType(source, R.id.id_iv_to_user_head, "field 'ivToUserHead'", ImageView.class);
    target.tvToUserName = Utils.findRequiredViewAsType(source, R.id.id_tv_to_user_name, "field 'tvToUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomContractEffectSlice target = this.target;
    // Unbinding twice throws. target is cleared first so that this check works. The fields are
    // then nulled, which is why the delayed end task in the slice checks rlDesc for null before it
    // touches the description view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animView = null;
    target.rlDesc = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivToUserHead = null;
    target.tvToUserName = null;
  }
}

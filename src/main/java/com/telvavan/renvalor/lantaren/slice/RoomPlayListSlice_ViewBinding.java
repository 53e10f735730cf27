/*
 * Connects the twelve view fields of a RoomPlayListSlice to views found under a given root, and
 * later disconnects them. The constructor fills every field at once and fails on the first id that
 * is missing or of the wrong type. unbind clears the held target and then each field, so it can
 * run only once per binding.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

public class RoomPlayListSlice_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already spent.
   */
  public RoomPlayListSlice target;

  @UiThread
  public RoomPlayListSlice_ViewBinding(RoomPlayListSlice target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException, naming the quoted field, if the
    // id is absent under source or the view is not of the given class. A layout missing any of
    // these views therefore fails here and not on first use.
    target.tvTrash = Utils.findRequiredViewAsType(source, R.id.id_tv_trash, "field 'tvTrash'", TextView.class);
    target.rvPlayList = Utils.findRequiredViewAsType(source, R.id.id_rv_play_list, "field 'rvPlayList'", RecyclerView.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.id_sb_volume, "field 'sbVolume'", SeekBar.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.id_iv_add, "field 'ivAdd'", ImageView.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.id_iv_last, "field 'ivLast'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.id_iv_play, "field 'ivPlay'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.id_iv_next, "field 'ivNext'", ImageView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.id_iv_mode, "field 'ivMode'", ImageView.class);
    target.sbPlayback = Utils.findRequiredViewAsType(source, R.id.id_sb_playback, "field 'sbPlayback'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.id_tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.switchPlay = Utils.findRequiredViewAsType(source, R.id.id_switch_play, "field 'switchPlay'", RMSwitch.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RoomPlayListSlice target = this.target;
    // The first unbind nulls target, so any further call stops here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrash = null;
    target.rvPlayList = null;
    target.sbVolume = null;
    target.ivAdd = null;
    target.ivLast = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ivMode = null;
    target.sbPlayback = null;
    target.tvTime = null;
    target.tvTimeEnd = null;
    target.switchPlay = null;
  }
}

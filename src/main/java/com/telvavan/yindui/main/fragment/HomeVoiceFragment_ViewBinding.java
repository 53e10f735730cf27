/*
 * Binds seven views of HomeVoiceFragment, found by id in the given source view, into its fields.
 * unbind sets them all back to null, dropping the fragment's references to them.
 */
package com.telvavan.yindui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.NiceImageView;

public class HomeVoiceFragment_ViewBinding implements Unbinder {
  public HomeVoiceFragment target;

  /**
   * The caller supplies the view to search in; each lookup throws if its id is missing or the view
   * has a different type.
   */
  @UiThread
  public HomeVoiceFragment_ViewBinding(HomeVoiceFragment target, View source) {
    this.target = target;

    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", NiceImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", ImageView.class);
    target.ivMyRoom = Utils.findRequiredViewAsType(source, R.id.iv_my_room, "field 'ivMyRoom'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVoiceFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; the fields are nulled
    // only after that check, so a failed second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvUserName = null;
    target.rlSearch = null;
    target.ivMyRoom = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.failedView = null;
  }
}

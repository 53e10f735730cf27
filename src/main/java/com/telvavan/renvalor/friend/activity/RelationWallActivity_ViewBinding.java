/*
 * Binds the activity's list, toolbar, index side bar and the two search views to their fields, and
 * clears them on unbind. The fields stay null until one of the constructors runs.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RelationWallActivity_ViewBinding implements Unbinder {
  public RelationWallActivity target;

  @UiThread
  public RelationWallActivity_ViewBinding(RelationWallActivity target) {
    // Looks the views up in the window's decor view, so the content layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationWallActivity_ViewBinding(RelationWallActivity target, View source) {
    this.target = target;

    // Each required lookup casts to the given class and throws on a missing or wrongly typed view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.llSearchFriend = Utils.findRequiredViewAsType(source, R.id.ll_search_friend, "field 'llSearchFriend'", LinearLayout.class);
    target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationWallActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind hits this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.sideBar = null;
    target.llSearchFriend = null;
    target.flSearchContainer = null;
  }
}

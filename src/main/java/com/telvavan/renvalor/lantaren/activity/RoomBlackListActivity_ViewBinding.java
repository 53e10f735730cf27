/*
 * Attaches the toolbar, the list and the empty/failed view of RoomBlackListActivity to its fields,
 * and clears them in unbind. The one-argument constructor searches the activity window's decor
 * view, so it must run after the content view is set, or the required lookups fail. A binding can
 * be cleared only once; a second unbind call throws IllegalStateException.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;

public class RoomBlackListActivity_ViewBinding implements Unbinder {
  public RoomBlackListActivity target;

  @UiThread
  public RoomBlackListActivity_ViewBinding(RoomBlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBlackListActivity_ViewBinding(RoomBlackListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks this id or the view is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.failedView =
        Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBlackListActivity target = this.target;
    if (target != null) {
      // Dropping the reference before clearing the fields is what makes a repeated unbind throw.
      this.target = null;

      target.toolbar = null;
      target.recyclerView = null;
      target.failedView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}

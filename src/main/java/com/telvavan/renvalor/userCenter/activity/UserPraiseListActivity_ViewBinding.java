/*
 * Binds the single recycler_view of UserPraiseListActivity into its recyclerView field and nulls
 * it in unbind(). The one-argument constructor searches the window's decor view, so the layout
 * must already be set, and a missing or wrongly typed view throws IllegalStateException.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

import butterknife.internal.Utils;

public class UserPraiseListActivity_ViewBinding implements Unbinder {
  public UserPraiseListActivity target;

  @UiThread
  public UserPraiseListActivity_ViewBinding(UserPraiseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPraiseListActivity_ViewBinding(UserPraiseListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because the target is cleared first, a second unbind() throws.
    UserPraiseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Binds HealthyModelActivity's fields to its layout: the constructor finds the two state icons,
 * two state labels, the open, close and reset buttons and the toolbar by id and assigns them, and
 * unbind() sets them back to null. The fields must be bound before the activity's initView() or
 * its click handlers use them.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class HealthyModelActivity_ViewBinding implements Unbinder {
  public HealthyModelActivity target;

  @UiThread
  public HealthyModelActivity_ViewBinding(HealthyModelActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyModelActivity_ViewBinding(HealthyModelActivity target, View source) {
    this.target = target;

    target.ivHealthymodelNoopen = Utils.findRequiredViewAsType(source, R.id.iv_healthymodel_noopen, "field 'ivHealthymodelNoopen'", ImageView.class);
    target.ivHealthymodelOpen = Utils.findRequiredViewAsType(source, R.id.iv_healthymodel_open, "field 'ivHealthymodelOpen'", ImageView.class);
    // The state labels are bound as FontTextView, so the layout must declare that class at these
    // ids or the cast check throws.
    target.tvHealthymodelNoopen = Utils.findRequiredViewAsType(source, R.id.tv_healthymodel_noopen, "field 'tvHealthymodelNoopen'", FontTextView.class);
    target.tvHealthymodelOpen = Utils.findRequiredViewAsType(source, R.id.tv_healthymodel_open, "field 'tvHealthymodelOpen'", FontTextView.class);
    target.tvOpenHealthmodel = Utils.findRequiredViewAsType(source, R.id.tv_open_healthmodel, "field 'tvOpenHealthmodel'", TextView.class);
    target.tvCloseHealthmodel = Utils.findRequiredViewAsType(source, R.id.tv_close_healthmodel, "field 'tvCloseHealthmodel'", TextView.class);
    target.tvResetPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'tvResetPassword'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyModelActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eight fields the constructor set.
    target.ivHealthymodelNoopen = null;
    target.ivHealthymodelOpen = null;
    target.tvHealthymodelNoopen = null;
    target.tvHealthymodelOpen = null;
    target.tvOpenHealthmodel = null;
    target.tvCloseHealthmodel = null;
    target.tvResetPassword = null;
    target.toolbar = null;
  }
}

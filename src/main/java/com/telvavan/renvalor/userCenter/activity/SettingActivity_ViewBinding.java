/*
 * Binds the settings activity's views by id into its public fields and clears them again. The
 * one-argument constructor looks the views up under the window's decor view, and each lookup uses
 * ButterKnife's required-view helper, which throws if an id is missing or has the wrong type.
 * `unbind` works once and nulls every field.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Keeping target lets unbind reach the same activity and also marks the bindings as live.
    this.target = target;

    // Each field here must match a @BindView in SettingActivity; a field left out of this list
    // stays null in the activity.
    target.llBlackList = Utils.findRequiredViewAsType(source, R.id.ll_black_list, "field 'llBlackList'", LinearLayout.class);
    target.tvPhoneBindState = Utils.findRequiredViewAsType(source, R.id.tv_phone_bind_state, "field 'tvPhoneBindState'", TextView.class);
    target.llBindPhone = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    target.llUserAgree = Utils.findRequiredViewAsType(source, R.id.ll_user_agree, "field 'llUserAgree'", LinearLayout.class);
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvRedPointUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_red_point_upgrade, "field 'tvRedPointUpgrade'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.tvUpgradeDesc = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_desc, "field 'tvUpgradeDesc'", TextView.class);
    target.tvHealthModel = Utils.findRequiredViewAsType(source, R.id.tv_health_model, "field 'tvHealthModel'", TextView.class);
    target.llHealthyModel = Utils.findRequiredViewAsType(source, R.id.ll_healthy_model, "field 'llHealthyModel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbinding.
    target.llBlackList = null;
    target.tvPhoneBindState = null;
    target.llBindPhone = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.llUserAgree = null;
    target.tvLoginOut = null;
    target.tvVersion = null;
    target.tvRedPointUpgrade = null;
    target.llVersion = null;
    target.tvUpgradeDesc = null;
    target.tvHealthModel = null;
    target.llHealthyModel = null;
  }
}

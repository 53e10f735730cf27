/*
 * Connects the four privacy RMSwitch fields of PrivateSettingActivity to views looked up by id,
 * and disconnects them in unbind. The lookups fail if an id is missing or has the wrong view type.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package com.telvavan.renvalor.userCenter.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

public class PrivateSettingActivity_ViewBinding implements Unbinder {
  public PrivateSettingActivity target;

  @UiThread
  public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateSettingActivity_ViewBinding(PrivateSettingActivity target, View source) {
    this.target = target;

    target.switchDisturb = Utils.findRequiredViewAsType(source, R.id.switch_disturb, "field 'switchDisturb'", RMSwitch.class);
    target.switchHidden = Utils.findRequiredViewAsType(source, R.id.switch_hidden, "field 'switchHidden'", RMSwitch.class);
    target.switchTrack = Utils.findRequiredViewAsType(source, R.id.switch_track, "field 'switchTrack'", RMSwitch.class);
    target.switchCallMe = Utils.findRequiredViewAsType(source, R.id.switch_call_me, "field 'switchCallMe'", RMSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateSettingActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchDisturb = null;
    target.switchHidden = null;
    target.switchTrack = null;
    target.switchCallMe = null;
  }
}

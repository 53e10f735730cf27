/*
 * Assigns the tv_title text view of a Title_HodlerView and clears it in unbind. The view must
 * exist in the title layout, and unbind may run only once. The holder's constructor sets padding
 * on tvTitle, so this lookup must run before that line.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class OnlineCPActivity$Title_HodlerView_ViewBinding implements Unbinder {
  public OnlineCPActivity.Title_HodlerView target;

  @UiThread
  public OnlineCPActivity$Title_HodlerView_ViewBinding(OnlineCPActivity.Title_HodlerView target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCPActivity.Title_HodlerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

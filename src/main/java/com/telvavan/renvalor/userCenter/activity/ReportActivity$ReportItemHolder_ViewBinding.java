/*
 * Finds a reason row's label, check-state icon and clickable container for its holder, and
 * releases them in unbind. A second unbind throws.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ReportActivity$ReportItemHolder_ViewBinding implements Unbinder {
  public ReportActivity.ReportItemHolder target;

  @UiThread
  public ReportActivity$ReportItemHolder_ViewBinding(ReportActivity.ReportItemHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
    // rlContent is the view whose tap changes selectedIndex in the activity.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.ReportItemHolder target = this.target;
    // Once target is null this binding holds nothing, and the holder's three fields are cleared
    // right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivSelectState = null;
    target.rlContent = null;
  }
}

/*
 * Binds the dialog's seven view fields by id from a source view and nulls them on unbind.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

import butterknife.internal.Utils;

public class LucyDrawListDialog_ViewBinding implements Unbinder {
  public LucyDrawListDialog target;

  @UiThread
  public LucyDrawListDialog_ViewBinding(LucyDrawListDialog target) {
    // Uses the dialog window's decor view as the source, so the layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LucyDrawListDialog_ViewBinding(LucyDrawListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.flTopTip = Utils.findRequiredViewAsType(source, R.id.fl_top_tip, "field 'flTopTip'", TextView.class);
    target.ivStationMessage = Utils.findRequiredViewAsType(source, R.id.iv_station_message, "field 'ivStationMessage'", NiceImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.tvIdWealth = Utils.findRequiredViewAsType(source, R.id.tv_id_wealth, "field 'tvIdWealth'", TextView.class);
    target.llDialogBottem = Utils.findRequiredViewAsType(source, R.id.ll_dialog_bottem, "field 'llDialogBottem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LucyDrawListDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.flTopTip = null;
    target.ivStationMessage = null;
    target.tvTopName = null;
    target.tvIdWealth = null;
    target.llDialogBottem = null;
  }
}

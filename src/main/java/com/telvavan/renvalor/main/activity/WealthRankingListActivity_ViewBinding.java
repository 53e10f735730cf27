/*
 * Connects WealthRankingListActivity's tab layout, view pager and week-star image fields to the
 * views with ids tabLayout, view_pager and iv_week_star_enter. When no source view is given, it
 * searches the window's decor view. Each lookup throws if the id is missing or the view has
 * another type. unbind nulls all three fields and can run only once.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

import butterknife.internal.Utils;

public class WealthRankingListActivity_ViewBinding implements Unbinder {
  public WealthRankingListActivity target;

  @UiThread
  public WealthRankingListActivity_ViewBinding(WealthRankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WealthRankingListActivity_ViewBinding(WealthRankingListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivWeekStarEnter = Utils.findRequiredViewAsType(source, R.id.iv_week_star_enter, "field 'ivWeekStarEnter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthRankingListActivity target = this.target;
    // Throws on a repeated unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivWeekStarEnter = null;
  }
}

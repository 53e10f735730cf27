/*
 * Connects SearchView's tabLayout and viewPager fields to the views with those ids, and clears
 * them on unbind. Binding must happen before SearchView.setupViews uses the two fields. unbind may
 * run only once: it drops the target, so a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.common.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

import butterknife.internal.Utils;

public class SearchView_ViewBinding implements Unbinder {
  public SearchView target;

  @UiThread
  public SearchView_ViewBinding(SearchView target) {
    // Uses the SearchView itself as the view to search for the two ids.
    this(target, target);
  }

  @UiThread
  public SearchView_ViewBinding(SearchView target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

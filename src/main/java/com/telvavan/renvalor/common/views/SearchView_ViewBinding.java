package com.telvavan.renvalor.common.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

import t2.g_2;

public class SearchView_ViewBinding implements Unbinder {
  public SearchView target;

  /**
   * With no separate source, the SearchView itself is the view the ids are looked up in.
   */
  @x0_2
  public SearchView_ViewBinding(SearchView target) {
    this(target, target);
  }

  @x0_2
  public SearchView_ViewBinding(SearchView target, View source) {
    this.target = target;

    target.tabLayout = g_2.c(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = g_2.c(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

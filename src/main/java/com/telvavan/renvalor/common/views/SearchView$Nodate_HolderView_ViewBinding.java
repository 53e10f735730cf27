package com.telvavan.renvalor.common.views;

import android.view.View;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import t2.g_2;

public class SearchView$Nodate_HolderView_ViewBinding implements Unbinder {
  public SearchView.Nodate_HolderView target;

  @x0_2
  public SearchView$Nodate_HolderView_ViewBinding(SearchView.Nodate_HolderView target, View source) {
    this.target = target;

    target.failedView = g_2.c(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchView.Nodate_HolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failedView = null;
  }
}

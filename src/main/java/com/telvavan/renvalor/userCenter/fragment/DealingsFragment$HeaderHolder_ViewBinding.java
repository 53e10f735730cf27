/*
 * Attaches the sticky header holder's sort label and sort icon to views found in the header
 * layout. On unbind it nulls both references, so the holder no longer keeps those views reachable.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class DealingsFragment$HeaderHolder_ViewBinding implements Unbinder {
  public DealingsFragment.HeaderHolder target;

  @UiThread
  public DealingsFragment$HeaderHolder_ViewBinding(DealingsFragment.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.ivSortIcon = Utils.findRequiredViewAsType(source, R.id.iv_sort_icon, "field 'ivSortIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealingsFragment.HeaderHolder target = this.target;
    // The target is dropped on the first unbind, so a second call finds it null and throws. Each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortType = null;
    target.ivSortIcon = null;
  }
}

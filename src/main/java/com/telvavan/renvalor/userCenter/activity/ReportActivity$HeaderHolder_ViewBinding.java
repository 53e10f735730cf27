/*
 * Wires the report header's text box, character counter and photo grid into its holder from the
 * inflated header view. unbind reverses this exactly once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ReportActivity$HeaderHolder_ViewBinding implements Unbinder {
  public ReportActivity.HeaderHolder target;

  @UiThread
  public ReportActivity$HeaderHolder_ViewBinding(ReportActivity.HeaderHolder target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    // The grid is found as a plain RecyclerView; HeaderHolder.bind later installs its three-column
    // layout manager and photoAdapter on it.
    target.recyclerViewItem = Utils.findRequiredViewAsType(source, R.id.recycler_view_item, "field 'recyclerViewItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.HeaderHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvContentNum = null;
    target.recyclerViewItem = null;
  }
}

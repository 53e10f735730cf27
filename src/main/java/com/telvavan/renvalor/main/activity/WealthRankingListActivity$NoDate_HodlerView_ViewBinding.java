/*
 * Binds and releases the one TextView of the empty-data list row. The constructor looks up
 * failedView by id under the row's view, and unbind detaches the holder before nulling the field.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class WealthRankingListActivity$NoDate_HodlerView_ViewBinding implements Unbinder {
  public WealthRankingListActivity.NoDate_HodlerView target;

  @UiThread
  public WealthRankingListActivity$NoDate_HodlerView_ViewBinding(
      WealthRankingListActivity.NoDate_HodlerView target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a TextView throws, with the quoted field
    // name in the message.
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthRankingListActivity.NoDate_HodlerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failedView = null;
  }
}

/*
 * Connects the header row's three views to the HeaderHolder fields by id, and clears them again on
 * unbind. The constructor needs a holder whose inflated row contains all three ids.
 */
package com.telvavan.renvalor.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;

import butterknife.internal.Utils;

public class PackageDoorFragment$HeaderHolder_ViewBinding implements Unbinder {
  public PackageDoorFragment.HeaderHolder target;

  @UiThread
  public PackageDoorFragment$HeaderHolder_ViewBinding(PackageDoorFragment.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the typed variant also casts the
    // view. A layout without these views therefore fails here at construction rather than later.
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.slvHeadStars = Utils.findRequiredViewAsType(source, R.id.slv_head_stars, "field 'slvHeadStars'", StarsLevelView.class);
    target.vMarker = Utils.findRequiredView(source, R.id.v_marker, "field 'vMarker'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDoorFragment.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelDesc = null;
    target.slvHeadStars = null;
    target.vMarker = null;
  }
}

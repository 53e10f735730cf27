/*
 * Binds a HeaderHolder's title text and icon to its fields by id from the given row view, and
 * clears them again in unbind. The constructor must run before the holder's bind uses those
 * fields.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RelationWallActivity$HeaderHolder_ViewBinding implements Unbinder {
  public RelationWallActivity.HeaderHolder target;

  @UiThread
  public RelationWallActivity$HeaderHolder_ViewBinding(RelationWallActivity.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationWallActivity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}

/*
 * Binds the title TextView of a TopicTypeViewHolder from its item view and clears that field again
 * on unbind.
 */
package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class TopicPanelView$TopicTypeViewHolder_ViewBinding implements Unbinder {
  public TopicPanelView.TopicTypeViewHolder target;

  @UiThread
  public TopicPanelView$TopicTypeViewHolder_ViewBinding(TopicPanelView.TopicTypeViewHolder target,
      View source) {
    this.target = target;

    // Fails if source lacks this id or the view is not a TextView; the string names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPanelView.TopicTypeViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

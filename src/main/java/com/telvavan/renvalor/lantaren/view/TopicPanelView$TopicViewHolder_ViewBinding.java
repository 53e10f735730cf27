/*
 * Binds the topic label and the selection marker of a TopicViewHolder from its item view, and
 * nulls both fields on unbind.
 */
package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class TopicPanelView$TopicViewHolder_ViewBinding implements Unbinder {
  public TopicPanelView.TopicViewHolder target;

  @UiThread
  public TopicPanelView$TopicViewHolder_ViewBinding(TopicPanelView.TopicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the string names the
    // field in that error.
    target.idTvTopic = Utils.findRequiredViewAsType(source, R.id.id_tv_topic, "field 'idTvTopic'", TextView.class);
    target.idRlSelected = Utils.findRequiredViewAsType(source, R.id.id_rl_selected, "field 'idRlSelected'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPanelView.TopicViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTopic = null;
    target.idRlSelected = null;
  }
}

package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.TextView;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import t2.g_2;

/**
 * Binds tvTitle from the holder's view. unbind clears it and may run only once.
 */
public class TopicPanelView$TopicTypeViewHolder_ViewBinding implements Unbinder {
  public TopicPanelView.TopicTypeViewHolder target;

  @x0_2
  public TopicPanelView$TopicTypeViewHolder_ViewBinding(TopicPanelView.TopicTypeViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = g_2.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    TopicPanelView.TopicTypeViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

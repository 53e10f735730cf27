package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import t2.g_2;

public class TopicPanelView_ViewBinding implements Unbinder {
  public TopicPanelView target;

  @x0_2
  public TopicPanelView_ViewBinding(TopicPanelView target) {
    // The panel itself is used as the source, so views are looked up in its own hierarchy.
    this(target, target);
  }

  @x0_2
  public TopicPanelView_ViewBinding(TopicPanelView target, View source) {
    this.target = target;

    target.flTopicPanel = g_2.c(source, R.id.fl_topic_panel, "field 'flTopicPanel'", FrameLayout.class);
    target.llTopicPanelContainer = g_2.c(source, R.id.ll_topic_panel_container, "field 'llTopicPanelContainer'", LinearLayout.class);
    target.tvTopicClose = g_2.c(source, R.id.tv_topic_close, "field 'tvTopicClose'", TextView.class);
    target.rvTopicType = g_2.c(source, R.id.rv_topic_type, "field 'rvTopicType'", RecyclerView.class);
    target.vpTopic = g_2.c(source, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
  }

  @Override
  @i_2
  public void unbind() {
    TopicPanelView target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicPanel = null;
    target.llTopicPanelContainer = null;
    target.tvTopicClose = null;
    target.rvTopicType = null;
    target.vpTopic = null;
  }
}

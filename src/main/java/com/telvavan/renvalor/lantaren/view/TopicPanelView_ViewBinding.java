/*
 * Fills the five view fields of a TopicPanelView from a source view by id and type, and on unbind
 * clears the binding and all five fields.
 */
package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class TopicPanelView_ViewBinding implements Unbinder {
  public TopicPanelView target;

  @UiThread
  public TopicPanelView_ViewBinding(TopicPanelView target) {
    // Without a separate source, the panel itself is searched for its views.
    this(target, target);
  }

  @UiThread
  public TopicPanelView_ViewBinding(TopicPanelView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the string names the
    // field in that error.
    target.flTopicPanel = Utils.findRequiredViewAsType(source, R.id.fl_topic_panel, "field 'flTopicPanel'", FrameLayout.class);
    target.llTopicPanelContainer = Utils.findRequiredViewAsType(source, R.id.ll_topic_panel_container, "field 'llTopicPanelContainer'", LinearLayout.class);
    target.tvTopicClose = Utils.findRequiredViewAsType(source, R.id.tv_topic_close, "field 'tvTopicClose'", TextView.class);
    target.rvTopicType = Utils.findRequiredViewAsType(source, R.id.rv_topic_type, "field 'rvTopicType'", RecyclerView.class);
    target.vpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPanelView target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the panel's references to its child views.
    target.flTopicPanel = null;
    target.llTopicPanelContainer = null;
    target.tvTopicClose = null;
    target.rvTopicType = null;
    target.vpTopic = null;
  }
}

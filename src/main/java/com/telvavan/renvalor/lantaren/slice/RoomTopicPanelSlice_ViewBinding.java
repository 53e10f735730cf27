/*
 * Binds the topic panel slice's single panel view field by id under a root view and nulls it on
 * unbind; the lookup fails if that view is missing or not a TopicPanelView.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.view.TopicPanelView;

import butterknife.internal.Utils;

public class RoomTopicPanelSlice_ViewBinding implements Unbinder {
  public RoomTopicPanelSlice target;

  @UiThread
  public RoomTopicPanelSlice_ViewBinding(RoomTopicPanelSlice target, View source) {
    this.target = target;

    target.viewTopicPanel = Utils.findRequiredViewAsType(source, R.id.view_topic_panel, "field 'viewTopicPanel'", TopicPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTopicPanelSlice target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopicPanel = null;
  }
}

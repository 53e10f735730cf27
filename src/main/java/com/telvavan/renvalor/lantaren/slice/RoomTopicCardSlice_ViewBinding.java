/*
 * Binds the topic card slice's avatar, title, topic text and next-button fields to views found by
 * id under a root view, and nulls them on unbind. Each lookup fails if its view is absent or of
 * another type.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomTopicCardSlice_ViewBinding implements Unbinder {
  public RoomTopicCardSlice target;

  @UiThread
  public RoomTopicCardSlice_ViewBinding(RoomTopicCardSlice target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.id_tv_topic, "field 'tvTopic'", TextView.class);
    target.llTopicNext = Utils.findRequiredViewAsType(source, R.id.id_ll_topic_next, "field 'llTopicNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTopicCardSlice target = this.target;
    // Unbinding twice throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.tvTopic = null;
    target.llTopicNext = null;
  }
}

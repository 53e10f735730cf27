/*
 * Finds the face text view in a ChatFaceItemAdapter item cell and stores it in the holder's
 * tvSmallFace field. unbind clears that field and the holder reference, and throws
 * IllegalStateException on a second call.
 */
package com.telvavan.renvalor.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class ChatFaceItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public ChatFaceItemAdapter.ItemViewHolder target;

  @UiThread
  public ChatFaceItemAdapter$ItemViewHolder_ViewBinding(ChatFaceItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming tvSmallFace if the id is absent or the view is not a
    // TextView.
    target.tvSmallFace = Utils.findRequiredViewAsType(source, R.id.tv_small_face, "field 'tvSmallFace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFaceItemAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmallFace = null;
  }
}

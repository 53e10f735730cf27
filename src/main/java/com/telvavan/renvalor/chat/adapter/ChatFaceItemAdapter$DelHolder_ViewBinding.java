/*
 * Finds the delete icon in a ChatFaceItemAdapter delete cell's view and stores it in the holder's
 * ivDelFace field. unbind clears that field and the holder reference, and throws
 * IllegalStateException if called a second time.
 */
package com.telvavan.renvalor.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class ChatFaceItemAdapter$DelHolder_ViewBinding implements Unbinder {
  public ChatFaceItemAdapter.DelHolder target;

  @UiThread
  public ChatFaceItemAdapter$DelHolder_ViewBinding(ChatFaceItemAdapter.DelHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming ivDelFace if the id is absent or the view is not an
    // ImageView.
    target.ivDelFace = Utils.findRequiredViewAsType(source, R.id.iv_del_face, "field 'ivDelFace'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFaceItemAdapter.DelHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelFace = null;
  }
}

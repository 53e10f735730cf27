/*
 * Finds the GIF image view in a ChatGifListAdapter cell and stores it in the holder's ivGif field.
 * unbind clears that field and the holder reference, and throws IllegalStateException on a second
 * call.
 */
package com.telvavan.renvalor.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class ChatGifListAdapter$ItemHolder_ViewBinding implements Unbinder {
  public ChatGifListAdapter.ItemHolder target;

  @UiThread
  public ChatGifListAdapter$ItemHolder_ViewBinding(ChatGifListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming ivGif if the id is absent or the view is not an
    // ImageView.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGifListAdapter.ItemHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
  }
}

/*
 * Binds the popup's withdraw and delete views from the content view that ChatItemMenuPopupWindow
 * passes to ButterKnife.bind, and nulls them on unbind.
 */
package com.telvavan.renvalor.chat.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class ChatItemMenuPopupWindow_ViewBinding implements Unbinder {
  public ChatItemMenuPopupWindow target;

  @UiThread
  public ChatItemMenuPopupWindow_ViewBinding(ChatItemMenuPopupWindow target, View source) {
    this.target = target;

    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChatItemMenuPopupWindow target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWithdraw = null;
    target.tvDelete = null;
  }
}

/*
 * Binds the six view fields of an AutomaticRenewalDialog and later clears them. The one-argument
 * constructor looks the views up under the dialog window's decor view, and the two-argument one
 * under a given root. unbind sets all six fields to null and can run only once.
 */
package com.telvavan.renvalor.userCenter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class AutomaticRenewalDialog_ViewBinding implements Unbinder {
  public AutomaticRenewalDialog target;

  @UiThread
  public AutomaticRenewalDialog_ViewBinding(AutomaticRenewalDialog target) {
    // The lookup starts at the window's decor view, so the dialog's content must already be set
    // for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticRenewalDialog_ViewBinding(AutomaticRenewalDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type; the
    // quoted field name appears in that error message.
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    target.ivWeChatSelect = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_select, "field 'ivWeChatSelect'", ImageView.class);
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_we_chat, "field 'rlWeChat'", RelativeLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomaticRenewalDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeChat = null;
    target.ivWeChatSelect = null;
    target.rlWeChat = null;
    target.ivAlipay = null;
    target.ivAlipaySelect = null;
    target.rlAliPay = null;
  }
}

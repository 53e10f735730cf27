/*
 * Looks up the AlertDialog's message and OK views by id, stores them in its public fields, and
 * nulls them again on unbind.
 */
package com.telvavan.renvalor.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class AlertDialog_ViewBinding implements Unbinder {
	public AlertDialog target;
	
	@UiThread
	public AlertDialog_ViewBinding(AlertDialog target) {
		// The window's decor view is the search root, so the dialog's content view must already be
		// set or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public AlertDialog_ViewBinding(AlertDialog target, View source) {
		this.target = target;
		
		target.tvAlertText = Utils.findRequiredViewAsType(source, R.id.id_tv_alert_text, "field 'tvAlertText'", TextView.class);
		target.tvOk = Utils.findRequiredViewAsType(source, R.id.id_tv_ok, "field 'tvOk'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AlertDialog target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw instead of running twice.
		this.target = null;
		
		target.tvAlertText = null;
		target.tvOk = null;
	}
}

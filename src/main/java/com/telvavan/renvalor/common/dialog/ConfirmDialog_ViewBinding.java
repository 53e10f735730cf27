/*
 * Binds the ConfirmDialog's message, cancel and confirm TextViews by id into its public fields,
 * and nulls them again on unbind. Each lookup is required, so a layout that lacks any of the three
 * ids fails at binding time rather than later.
 */
package com.telvavan.renvalor.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
	public ConfirmDialog target;
	
	@UiThread
	public ConfirmDialog_ViewBinding(ConfirmDialog target) {
		// The search root is the dialog window's decor view, so binding must come after the
		// content view is set.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
		this.target = target;
		
		target.tvConfirmText = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm_text, "field 'tvConfirmText'", TextView.class);
		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.id_tv_cancel, "field 'tvCancel'", TextView.class);
		target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'tvConfirm'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ConfirmDialog target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a second unbind finds null and throws.
		this.target = null;
		
		target.tvConfirmText = null;
		target.tvCancel = null;
		target.tvConfirm = null;
	}
}

/*
 * Binds FailedView's two icons, two descriptions, two panel containers and the outer failed_view
 * container by id into its public fields, and nulls all seven on unbind. Every lookup is required,
 * so view_failed must hold each id with the matching view type.
 */
package com.telvavan.renvalor.common.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class FailedView_ViewBinding implements Unbinder {
	public FailedView target;
	
	@UiThread
	public FailedView_ViewBinding(FailedView target) {
		// With one argument the view itself is the search root, which finds the inflated children
		// only after they have been added to it.
		this(target, target);
	}
	
	@UiThread
	public FailedView_ViewBinding(FailedView target, View source) {
		this.target = target;
		
		target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
		target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'tvEmptyDesc'", TextView.class);
		target.llEmpty = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'llEmpty'", RelativeLayout.class);
		target.ivNoNetIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_net_icon, "field 'ivNoNetIcon'", ImageView.class);
		target.tvNoNetDesc = Utils.findRequiredViewAsType(source, R.id.tv_no_net_desc, "field 'tvNoNetDesc'", TextView.class);
		target.llNoNet = Utils.findRequiredViewAsType(source, R.id.no_net_container, "field 'llNoNet'", RelativeLayout.class);
		target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FrameLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		FailedView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeated unbind throw rather than null the fields again.
		this.target = null;
		
		target.ivEmptyIcon = null;
		target.tvEmptyDesc = null;
		target.llEmpty = null;
		target.ivNoNetIcon = null;
		target.tvNoNetDesc = null;
		target.llNoNet = null;
		target.failedView = null;
	}
}

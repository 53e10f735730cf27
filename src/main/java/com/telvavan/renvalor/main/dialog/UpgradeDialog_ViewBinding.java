/*
 * Fills and clears UpgradeDialog's six view fields: the update button, description, progress text,
 * progress bar, progress row and close icon. The one-argument constructor searches the dialog
 * window's decor view, so the content must already be set. findRequiredViewAsType throws when an
 * id is missing or the view has another type, using the description string to name the field.
 * unbind nulls all six fields and throws if called again.
 */
package com.telvavan.renvalor.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class UpgradeDialog_ViewBinding implements Unbinder {
    public UpgradeDialog target;

    @UiThread
    public UpgradeDialog_ViewBinding(UpgradeDialog target) {
        // Uses the decor view as the search root, which holds the content set on the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
        this.target = target;

        target.tvUpdateNow = Utils.findRequiredViewAsType(source, R.id.tv_update_now, "field 'tvUpdateNow'", TextView.class);
        target.tvUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tvUpdateDesc'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progressBarDownload'", ProgressBar.class);
        target.llDownloadProgress = Utils.findRequiredViewAsType(source, R.id.ll_download_progress, "field 'llDownloadProgress'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdateNow = null;
        target.tvUpdateDesc = null;
        target.tvProgress = null;
        target.progressBarDownload = null;
        target.llDownloadProgress = null;
        target.ivClose = null;
    }
}

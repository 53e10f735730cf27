/*
 * ButterKnife view binding for FeedingDialog. The constructor finds the picture, two icon views
 * and four text views and writes each into the matching dialog field. unbind clears all seven
 * fields and the stored target. Bind after the dialog's content view exists and unbind only once;
 * a second unbind throws.
 */
package com.telvavan.renvalor.userCenter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class FeedingDialog_ViewBinding implements Unbinder {
    public FeedingDialog target;

    @UiThread
    public FeedingDialog_ViewBinding(FeedingDialog target) {
        // Uses the dialog window's decor view as the search root, so the content must be in place
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedingDialog_ViewBinding(FeedingDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, stops binding with an
        // exception that names the field.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
        target.ivIconBaby = Utils.findRequiredViewAsType(source, R.id.iv_icon_baby, "field 'ivIconBaby'", ImageView.class);
        target.ivIconLabel = Utils.findRequiredViewAsType(source, R.id.iv_icon_label, "field 'ivIconLabel'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null drops the dialog's references to its views; any later use of
        // them sees null.
        target.ivPic = null;
        target.ivIconBaby = null;
        target.ivIconLabel = null;
        target.tvName = null;
        target.tvTitle = null;
        target.tvWeight = null;
        target.tvTime = null;
    }
}

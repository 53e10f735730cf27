/*
 * Looks up OpenluckyDialog's five views by id, assigns them to the dialog's fields, and clears
 * them in unbind. Lookups happen once, in the constructor, so the source view must already hold
 * the inflated layout.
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

/**
 * Assigns the five annotated views of OpenluckyDialog by id from the source view. A missing id or
 * a wrong view type makes findRequiredViewAsType throw.
 */
public class OpenluckyDialog_ViewBinding implements Unbinder {
    public OpenluckyDialog target;

    @UiThread
    public OpenluckyDialog_ViewBinding(OpenluckyDialog target) {
        // With no source given, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenluckyDialog_ViewBinding(OpenluckyDialog target, View source) {
        this.target = target;

        target.ivLuckyCommit = Utils.findRequiredViewAsType(source, R.id.iv_lucky_commit, "field 'ivLuckyCommit'", ImageView.class);
        target.ivImgWeal1 = Utils.findRequiredViewAsType(source, R.id.iv_img_weal1, "field 'ivImgWeal1'", ImageView.class);
        target.tvWealTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_weal_title1, "field 'tvWealTitle1'", TextView.class);
        target.ivImgWeal2 = Utils.findRequiredViewAsType(source, R.id.iv_img_weal2, "field 'ivImgWeal2'", ImageView.class);
        target.tvWealTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_weal_title2, "field 'tvWealTitle2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OpenluckyDialog target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLuckyCommit = null;
        target.ivImgWeal1 = null;
        target.tvWealTitle1 = null;
        target.ivImgWeal2 = null;
        target.tvWealTitle2 = null;
    }
}

/*
 * Binds the decompose dialog's views. The constructor finds each id in the source view, checks its
 * type, and stores it in the dialog's public field of the same name; unbind clears those fields
 * again. Binding needs the dialog's content to exist already, and unbind may run only once.
 */
package com.telvavan.renvalor.shop.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;

public class DecomposeHeadDialog_ViewBinding implements Unbinder {
    public DecomposeHeadDialog target;

    @UiThread
    public DecomposeHeadDialog_ViewBinding(DecomposeHeadDialog target) {
        // With no source given, lookups search the dialog window's decor view, so the content
        // layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecomposeHeadDialog_ViewBinding(DecomposeHeadDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.flIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'flIcon'", FrameLayout.class);
        target.idTextContentname = Utils.findRequiredViewAsType(source, R.id.id_text_contentname, "field 'idTextContentname'", TextView.class);
        target.idTextFragmentcount = Utils.findRequiredViewAsType(source, R.id.id_text_fragmentcount, "field 'idTextFragmentcount'", TextView.class);
        target.idTextCout = Utils.findRequiredViewAsType(source, R.id.id_text_cout, "field 'idTextCout'", TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RangeSeekBar.class);
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
        target.idTvCancel = Utils.findRequiredViewAsType(source, R.id.id_tv_cancel, "field 'idTvCancel'", TextView.class);
        target.idTvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
        target.slvHeadStars = Utils.findRequiredViewAsType(source, R.id.slv_head_stars, "field 'slvHeadStars'", StarsLevelView.class);
        target.tvGoodDay = Utils.findRequiredViewAsType(source, R.id.tv_good_day, "field 'tvGoodDay'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so the fields cannot be cleared
        // twice unnoticed.
        DecomposeHeadDialog target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field drops the dialog's references to its views. The dialog must not use
        // these fields afterwards, or it will hit null.
        target.ivIcon = null;
        target.flIcon = null;
        target.idTextContentname = null;
        target.idTextFragmentcount = null;
        target.idTextCout = null;
        target.tvMinus = null;
        target.seekBar = null;
        target.ivCircle = null;
        target.idTvCancel = null;
        target.idTvConfirm = null;
        target.slvHeadStars = null;
        target.tvGoodDay = null;
    }
}

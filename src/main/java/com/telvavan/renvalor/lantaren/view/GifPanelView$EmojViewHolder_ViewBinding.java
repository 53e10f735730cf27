/*
 * Binds an EmojViewHolder's image and name views from its item view by id and nulls them on
 * unbind. A missing view makes the lookup throw, and unbinding twice throws IllegalStateException.
 */
package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class GifPanelView$EmojViewHolder_ViewBinding implements Unbinder {
    public GifPanelView.EmojViewHolder target;

    @UiThread
    public GifPanelView$EmojViewHolder_ViewBinding(GifPanelView.EmojViewHolder target, View source) {
        // There is no single-argument constructor because the holder is not a view; its views come
        // from the source passed in.
        this.target = target;

        target.idIvEmoj = Utils.findRequiredViewAsType(source, R.id.id_iv_emoj, "field 'idIvEmoj'", ImageView.class);
        target.idTvEmojName = Utils.findRequiredViewAsType(source, R.id.id_tv_emoj_name, "field 'idTvEmojName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GifPanelView.EmojViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idIvEmoj = null;
        target.idTvEmojName = null;
    }
}

/*
 * Binds SearchActivity's thirteen annotated view fields to the views found by id under a root
 * view, and clears them again on unbind. Each lookup goes through ButterKnife's Utils, which
 * requires the view to exist and, where a class is given, to be of that type. The binding holds
 * the activity until unbind, and unbind can run only once.
 */
package com.telvavan.renvalor.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.SearchView;
import com.telvavan.renvalor.common.views.WarpLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when the id is missing or has
        // the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.ivContentClear = Utils.findRequiredViewAsType(source, R.id.iv_content_clear, "field 'ivContentClear'", ImageView.class);
        target.tvIdHotsearchLine = Utils.findRequiredViewAsType(source, R.id.tv_id_hotsearch_line, "field 'tvIdHotsearchLine'", EasyRecyclerAndHolderView.class);
        target.tvIdHistorysearchLine = Utils.findRequiredViewAsType(source, R.id.tv_id_historysearch_line, "field 'tvIdHistorysearchLine'", WarpLinearLayout.class);
        // llLabels is declared as a plain View, so this lookup needs no type check.
        target.llLabels = Utils.findRequiredView(source, R.id.ll_labels, "field 'llLabels'");
        target.tvRemoveHistory = Utils.findRequiredViewAsType(source, R.id.tv_remove_history, "field 'tvRemoveHistory'", TextView.class);
        target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", SearchView.class);
        target.recyclerViewRoom = Utils.findRequiredViewAsType(source, R.id.recycler_view_room, "field 'recyclerViewRoom'", EasyRecyclerAndHolderView.class);
        target.llWheretag = Utils.findRequiredViewAsType(source, R.id.ll_wheretag, "field 'llWheretag'", LinearLayout.class);
        target.llHistoryTag = Utils.findRequiredViewAsType(source, R.id.ll_history_tag, "field 'llHistoryTag'", LinearLayout.class);
        target.llSearchLables = Utils.findRequiredViewAsType(source, R.id.ll_search_lables, "field 'llSearchLables'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws; the target reference is cleared before the fields, so the
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, activity code that touches these fields sees null.
        target.ivBack = null;
        target.ivSearch = null;
        target.etSearchContent = null;
        target.ivContentClear = null;
        target.tvIdHotsearchLine = null;
        target.tvIdHistorysearchLine = null;
        target.llLabels = null;
        target.tvRemoveHistory = null;
        target.flResult = null;
        target.recyclerViewRoom = null;
        target.llWheretag = null;
        target.llHistoryTag = null;
        target.llSearchLables = null;
    }
}

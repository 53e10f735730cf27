/*
 * Binds the views of SearchUserAndRoomActivity by id and releases them again: the constructor
 * writes five view fields on the activity, and unbind nulls the same five. The one-argument
 * constructor searches the activity's window decor view, and the two-argument form searches any
 * given root. unbind must come after binding and may run only once.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.SearchView;

public class SearchUserAndRoomActivity_ViewBinding implements Unbinder {
    public SearchUserAndRoomActivity target;

    @UiThread
    public SearchUserAndRoomActivity_ViewBinding(SearchUserAndRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserAndRoomActivity_ViewBinding(SearchUserAndRoomActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the searched views or is not of the given
        // class; the quoted field name goes into that message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", SearchView.class);
        target.ivContentClear = Utils.findRequiredViewAsType(source, R.id.iv_content_clear, "field 'ivContentClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserAndRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.etSearchContent = null;
        target.ivSearch = null;
        target.flResult = null;
        target.ivContentClear = null;
    }
}

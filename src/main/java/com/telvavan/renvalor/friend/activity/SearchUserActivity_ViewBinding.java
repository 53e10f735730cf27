/*
 * Butter Knife binding for the user search screen. It finds twelve views in the activity's window
 * and stores each one in the matching activity field. unbind nulls the same twelve fields.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.telvavan.renvalor.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
    public SearchUserActivity target;

    @UiThread
    public SearchUserActivity_ViewBinding(SearchUserActivity target) {
        // Searches the whole decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source. The AsType form also throws if
        // the view has a different class. The quoted field name appears in the error message, and
        // binding stops at the first failure.
        target.llSearchInput = Utils.findRequiredViewAsType(source, R.id.id_ll_search_input, "field 'llSearchInput'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.id_tv_city, "field 'tvCity'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.id_tv_age, "field 'tvAge'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.id_tv_gender, "field 'tvGender'", TextView.class);
        target.rlCity = Utils.findRequiredViewAsType(source, R.id.id_rl_city, "field 'rlCity'", RelativeLayout.class);
        target.rlAge = Utils.findRequiredViewAsType(source, R.id.id_rl_age, "field 'rlAge'", RelativeLayout.class);
        target.rlGender = Utils.findRequiredViewAsType(source, R.id.id_rl_gender, "field 'rlGender'", RelativeLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.id_tv_search, "field 'tvSearch'", TextView.class);
        // vMask is looked up without a type, so any View subclass satisfies it.
        target.vMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'vMask'");
        target.rsbAge = Utils.findRequiredViewAsType(source, R.id.id_rsb_age, "field 'rsbAge'", RangeSeekBar.class);
        target.llAgePanel = Utils.findRequiredViewAsType(source, R.id.id_ll_age_panel, "field 'llAgePanel'", LinearLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the activity holds no view references after unbind. This list
        // has to stay in step with the fields bound above.
        target.llSearchInput = null;
        target.tvCity = null;
        target.tvAge = null;
        target.tvGender = null;
        target.rlCity = null;
        target.rlAge = null;
        target.rlGender = null;
        target.tvSearch = null;
        target.vMask = null;
        target.rsbAge = null;
        target.llAgePanel = null;
        target.tvConfirm = null;
    }
}

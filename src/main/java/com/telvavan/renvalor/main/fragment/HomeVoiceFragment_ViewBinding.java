/*
 * Looks up twelve views in the given root view and stores them in HomeVoiceFragment's @BindView
 * fields, and unbind sets the same twelve fields to null and drops the target. After unbind, code
 * in the fragment that touches these views must first check them for null, as refreshLantaRen does
 * for viewPager.
 */
package com.telvavan.renvalor.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

public class HomeVoiceFragment_ViewBinding implements Unbinder {
    public HomeVoiceFragment target;

    @UiThread
    public HomeVoiceFragment_ViewBinding(HomeVoiceFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing from the layout or the view
        // has another type, and the message names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Uses findRequiredView without a cast, so any view type works here; accept only needs
        // this view's id.
        target.rlSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.ivHomeKing = Utils.findRequiredViewAsType(source, R.id.iv_home_king, "field 'ivHomeKing'", ImageView.class);
        target.ivMyRoom = Utils.findRequiredViewAsType(source, R.id.iv_my_room, "field 'ivMyRoom'", ImageView.class);
        target.recyclerViewRoomType = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_type, "field 'recyclerViewRoomType'", RecyclerView.class);
        target.llRoomTag = Utils.findRequiredViewAsType(source, R.id.ll_room_tag, "field 'llRoomTag'", LinearLayout.class);
        target.recyclerViewRoomTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_tag, "field 'recyclerViewRoomTag'", RecyclerView.class);
        target.tvCreateRoom = Utils.findRequiredViewAsType(source, R.id.tv_create_room, "field 'tvCreateRoom'", TextView.class);
        target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_Name, "field 'etRoomName'", EditText.class);
        target.flCreateRoom = Utils.findRequiredViewAsType(source, R.id.fl_create_room, "field 'flCreateRoom'", FrameLayout.class);
        target.llCreateRoomContainer = Utils.findRequiredViewAsType(source, R.id.ll_create_room_container, "field 'llCreateRoomContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVoiceFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment keeps its adapters and other state; only these view references are cleared.
        target.tabLayout = null;
        target.viewPager = null;
        target.rlSearch = null;
        target.ivHomeKing = null;
        target.ivMyRoom = null;
        target.recyclerViewRoomType = null;
        target.llRoomTag = null;
        target.recyclerViewRoomTag = null;
        target.tvCreateRoom = null;
        target.etRoomName = null;
        target.flCreateRoom = null;
        target.llCreateRoomContainer = null;
    }
}

/*
 * Binds the add-manager screen's list and its empty-state text view to RoomAddManagerActivity's
 * fields, and clears them again on unbind. Both views must exist in the layout, or construction
 * throws.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

public class RoomAddManagerActivity_ViewBinding implements Unbinder {
    public RoomAddManagerActivity target;

    /**
     * Uses the window's decor view as the search root, so the whole activity layout is searched.
     */
    @UiThread
    public RoomAddManagerActivity_ViewBinding(RoomAddManagerActivity roomAddManagerActivity) {
        this(roomAddManagerActivity, roomAddManagerActivity.getWindow().getDecorView());
    }

    /**
     * Fills recyclerView and failedView by id; a missing or wrongly typed view throws
     * IllegalStateException naming the field.
     */
    @UiThread
    public RoomAddManagerActivity_ViewBinding(RoomAddManagerActivity roomAddManagerActivity, View view) {
        this.target = roomAddManagerActivity;
        roomAddManagerActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
        roomAddManagerActivity.failedView = Utils.findRequiredViewAsType(view, R.id.failedView, "field 'failedView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Nulls both fields and the target. A second call finds target null and throws instead.
        RoomAddManagerActivity roomAddManagerActivity = this.target;
        if (roomAddManagerActivity != null) {
            this.target = null;
            roomAddManagerActivity.recyclerView = null;
            roomAddManagerActivity.failedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

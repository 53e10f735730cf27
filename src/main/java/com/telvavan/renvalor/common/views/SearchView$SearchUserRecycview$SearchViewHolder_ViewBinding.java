/*
 * Wires the nine child views of a user search-result row into the matching fields of
 * SearchViewHolder, and clears them again on unbind. The constructor must run before the holder's
 * bindData reads any of these fields. unbind may run only once: it drops its target reference, so
 * a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.common.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

public class SearchView$SearchUserRecycview$SearchViewHolder_ViewBinding implements Unbinder {
  public SearchView.SearchUserRecycview.SearchViewHolder target;

  @UiThread
  public SearchView$SearchUserRecycview$SearchViewHolder_ViewBinding(
      SearchView.SearchUserRecycview.SearchViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has another class,
    // so the item_search_user layout must hold all nine ids with these exact types.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", FontTextView.class);
    target.idTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'idTvLocation'", TextView.class);
    target.idTvYourCp = Utils.findRequiredViewAsType(source, R.id.id_tv_your_cp, "field 'idTvYourCp'", TextView.class);
    target.idTvCp = Utils.findRequiredViewAsType(source, R.id.id_tv_cp, "field 'idTvCp'", TextView.class);
    target.idTvRecombine = Utils.findRequiredViewAsType(source, R.id.id_tv_recombine, "field 'idTvRecombine'", TextView.class);
    target.flRelationship = Utils.findRequiredViewAsType(source, R.id.fl_relationship, "field 'flRelationship'", FrameLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView.SearchUserRecycview.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are nulled; the views themselves stay in the row layout.
    target.ivPic = null;
    target.ivSex = null;
    target.idTvName = null;
    target.idTvLocation = null;
    target.idTvYourCp = null;
    target.idTvCp = null;
    target.idTvRecombine = null;
    target.flRelationship = null;
    target.tvUserid = null;
  }
}

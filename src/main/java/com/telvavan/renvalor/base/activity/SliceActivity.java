/*
 * Builds a screen from pages placed in one ConstraintLayout root. initialize asks the subclass for
 * the page list, adds each page's view and lets the subclass constrain it. Activity results,
 * pause, resume and destroy are then forwarded to every page in the list.
 */
package com.telvavan.renvalor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import java.util.ArrayList;
import java.util.List;

import app.page.BasePage;
import constraint.SliceConstraints;

public abstract class SliceActivity extends BaseActivity {
  @BindView(R.id.id_root)
  public ConstraintLayout mRootView;

  public List<BasePage> slices;
  public LayoutInflater layoutInflater;

  /**
   * Supplies the pages in the order they are added; the result must not be null.
   */
  @NonNull
  public abstract List<BasePage> showNoticeView();

  public abstract void initSliceViews();

  public abstract void initSliceData();

  public abstract void bindSliceConstraints(BasePage slice,
                                            SliceConstraints set, int viewId);

  @Override
  public int getLayoutId() {
    return R.layout.activity_slice;
  }

  @Override
  public void initialize(@Nullable Bundle savedInstanceState) {
    // Replaces the base initialize, so initView is not called; mRootView is already bound because
    // the base binds views before calling initialize.
    layoutInflater = LayoutInflater.from(this);
    initSliceViews();

    slices = new ArrayList<>();
    slices.addAll(showNoticeView());
    for (BasePage slice : slices) {
      addSlice(slice);
    }
    initSliceData();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflater;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (BasePage slice : slices) {
      slice.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (slices != null && slices.size() > 0) {
      for (BasePage slice : slices) {
        slice.releaseView();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // slices is set during onCreate, so it is non-null by the time pause or resume arrive.
    for (BasePage slice : slices) {
      slice.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    for (BasePage slice : slices) {
      slice.onResume();
    }
  }

  public SliceConstraints createSliceLayoutParams() {
    SliceConstraints set = new SliceConstraints();
    set.captureLayout(mRootView);
    return set;
  }

  private void addSlice(BasePage slice) {
    // Pages whose isAnimationEnabled is false get no view, but they stay in slices and still
    // receive lifecycle and result calls.
    if (!slice.isAnimationEnabled()) {
      return;
    }
    slice.setActivity(this);
    View view = slice.createView(layoutInflater, mRootView);
    mRootView.addView(view);

    // Constraints are captured after the view is added, so the new view's id is in the set the
    // subclass edits before it is applied.
    SliceConstraints slet = new SliceConstraints();
    slet.captureLayout(mRootView);
    bindSliceConstraints(slice, slet, view.getId());
    slet.applyTo(mRootView);
    slice.onClickView(view);
  }

  public void applyConstraints(SliceConstraints set) {
    set.applyTo(mRootView);
  }
}

/*
 * Builds a screen out of BasePage slices placed inside one ConstraintLayout root. initView runs a
 * fixed sequence: it keeps the inflater, calls beforeSlicesCreated, collects the slices from
 * createSlices, adds and lays out each one in list order, then calls afterSlicesCreated. After
 * that, the fragment forwards activity results, pause, resume and destroy to every slice in the
 * slices list, so each slice follows the host lifecycle.
 */
package com.telvavan.renvalor.base.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.SliceActivity;

import java.util.ArrayList;
import java.util.List;

import app.page.BasePage;

public abstract class SliceFragment<T extends SliceActivity> extends BaseFragment {

    public List<BasePage> slices;
    public LayoutInflater inflater;

    @BindView(R.id.id_root)
    public ConstraintLayout mRootView;

    public abstract void beforeSlicesCreated();

    @NonNull
    public abstract List<BasePage> createSlices();

    public abstract void afterSlicesCreated();

    public abstract void layoutSlice(BasePage slice,
                                     ConstraintSet constraintSet,
                                     int sliceId);

    /**
     * Slices whose isAnimationEnabled returns false are skipped entirely, so they get no view, no
     * layout and no click setup.
     */
    private void addSlice(BasePage slice) {
        if (!slice.isAnimationEnabled()) return;
        slice.setActivity((SliceActivity) getActivity());
        View sliceView = slice.createView(inflater, mRootView);
        mRootView.addView(sliceView);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning after addView lets the set include the new child along with the constraints
        // already on the root, so applyTo keeps earlier slices in place.
        constraintSet.clone(mRootView);
        // The subclass receives the new view's id, so createView has to return a view with a
        // usable id for its constraints to take effect.
        layoutSlice(slice, constraintSet, sliceView.getId());
        constraintSet.applyTo(mRootView);
        slice.onClickView(sliceView);
    }

    @Override
    public void initView() {
        // Set first because addSlice passes it to each slice's createView.
        inflater = getLayoutInflater();
        beforeSlicesCreated();
        // Copies the list from createSlices, so later changes to that list do not alter which
        // slices receive lifecycle calls.
        slices = new ArrayList<>();
        slices.addAll(createSlices());
        for (BasePage slice : slices) {
            addSlice(slice);
        }
        afterSlicesCreated();
    }

    /**
     * Create a new ConstraintSet from the root view.
     *
     * @return a new ConstraintSet
     */
    public ConstraintSet createConstraintSet() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootView);
        return constraintSet;
    }

    /**
     * Apply constraintSet layout.
     *
     * @param layout the constraintSet layout to apply.
     */
    public void applyConstraintSet(ConstraintSet layout) {
        layout.applyTo(mRootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_slice;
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
        // slices stays null when initView never ran, so destroy checks it before releasing views.
        if (slices != null && slices.size() > 0) {
            for (BasePage slice : slices) {
                slice.releaseView();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
}

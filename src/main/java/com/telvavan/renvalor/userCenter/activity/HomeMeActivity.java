/*
 * Hosts a HomeMeFragment in the fl_container layout and keeps a reference to it in homeMeFragment.
 * On first creation it adds a new instance, and on recreation it reuses the fragment the
 * FragmentManager restored.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.main.fragment.HomeMeFragment;

import com.telvavan.renvalor.base.fragment.BaseFragment;

public class HomeMeActivity extends BaseActivity {

    public BaseFragment homeMeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_me;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // A new fragment instance is created only when there is no saved state to restore.
        if (savedInstanceState == null) {
            homeMeFragment = HomeMeFragment.newInstance();
            // commit is asynchronous, so the fragment is attached only after the transaction runs.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, homeMeFragment).commit();
        } else {
            // The restored fragment is looked up by container id; the cast throws if the fragment
            // there is not a BaseFragment.
            homeMeFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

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
        // A new fragment instance is created on every call to initialize.
        homeMeFragment = HomeMeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, homeMeFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeMeFragment != null) {
            // The fragment's onDestroy is called directly, after the activity's own teardown.
            homeMeFragment.onDestroy();
        }
    }

}

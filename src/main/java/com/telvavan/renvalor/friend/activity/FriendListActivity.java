/*
 * Hosts a HomeFriendFragment in fl_container behind a background image made visible on start.
 * initialize first asks the fragment manager for a fragment already in the container, so after
 * recreation the restored one is reused instead of a second being added.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.main.fragment.HomeFriendFragment;

public class FriendListActivity extends BaseActivity {
	
	@BindView(R.id.iv_bg)
	public ImageView ivBg;
	
	public BaseFragment fragment;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_friend_list;
	}
	
	@Override
	public boolean isFloatingRoomEnabled() {
		return false;
	}
	
	@Override
	public void initialize(@Nullable Bundle savedInstanceState) {
		ivBg.setVisibility(View.VISIBLE);
		fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
		if (fragment == null) {
			fragment = HomeFriendFragment.newInstance(200);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_container, fragment)
					.commit();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the fragment reference once the superclass teardown has run.
		if (fragment != null) {
			fragment = null;
		}
	}
}

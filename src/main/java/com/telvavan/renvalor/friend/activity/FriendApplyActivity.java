package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.friend.fragment.FriendApplyListFragment;

public class FriendApplyActivity extends BaseActivity {
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_friend_apply;
	}
	
	@Override
	public boolean isFloatingRoomEnabled() {
		return false;
	}
	
	@Override
	public void initialize(@Nullable Bundle savedInstanceState) {
		// A new fragment is created only on first launch; a restored one is kept as is.
		if (savedInstanceState != null) {
			return;
		}
		FriendApplyListFragment fragment = FriendApplyListFragment.newInstance();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_container, fragment)
				.commit();
	}
	
}

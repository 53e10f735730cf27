package com.telvavan.renvalor.main.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.navigation.RouteNavigator;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.fragment.HomeFragment;

/**
 * Main screen: hosts HomeFragment, whose bottom bar switches the rooms, find-CP, message and me
 * tabs. Splash passes the tab to open under TAB_POSITION.
 */
public class HomeActivity extends BaseActivity {

    public HomeFragment homeFragment;

    /**
     * Opens the main screen from the given screen's navigator, on its first tab.
     */
    public static void navigateHome(RouteNavigator navigator) {
        navigator.navigate(HomeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        int tab = getIntent().getIntExtra(SplashActivity.TAB_POSITION_KEY, HomeFragment.TAB_VOICE);
        Bundle routeData = lifecycleHelper.getRouteData();
        if (routeData != null) {
            tab = routeData.getInt(SplashActivity.TAB_POSITION_KEY, tab);
        }
        homeFragment = HomeFragment.newInstance(tab);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, homeFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The tab on show; ChatMessageHandler shows no chat tip while it is 2 (the message tab).
     */
    public int showNoticeView() {
        return homeFragment.currentTab;
    }
}

package com.telvavan.renvalor.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.navigation.RouteNavigator;
import app.util.RoomRouter;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.fragment.HomeFragment;

/**
 * Main screen: hosts HomeFragment, whose bottom bar switches the rooms, find-CP, message and me
 * tabs. Splash passes the tab to open under TAB_POSITION, and a room or web page to open.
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
        if (routeData != null) {
            openSplashTarget(routeData);
        }
    }

    /**
     * Splash hands on the room of a deep link (renvalor://room=id) under DATA_ROOM_ID and the tapped
     * splash ad's address under DATA_TARGET_URL: the room is entered, the address opens as a web page.
     */
    private void openSplashTarget(Bundle routeData) {
        int roomId = routeData.getInt("DATA_ROOM_ID");
        if (roomId > 0) {
            RoomRouter.enterRoomBasic(this, roomId, 0, "");
        }
        String targetUrl = routeData.getString("DATA_TARGET_URL");
        if (!TextUtils.isEmpty(targetUrl)) {
            RoomRouter.openWebPage(this, targetUrl);
        }
    }

    /**
     * The tab on show; ChatMessageHandler shows no chat tip while it is 2 (the message tab).
     */
    public int showNoticeView() {
        return homeFragment.currentTab;
    }
}

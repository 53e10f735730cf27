package com.telvavan.renvalor.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.navigation.RouteNavigator;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.fragment.HomeFindCpFragment;
import com.telvavan.renvalor.main.fragment.HomeMeFragment;
import com.telvavan.renvalor.main.fragment.HomeVoiceFragment;

import io.reactivex.functions.Consumer;

/**
 * Main screen: the rooms, find-CP and me tabs, one fragment each, switched by the bottom bar.
 * Splash passes the tab to open under TAB_POSITION.
 */
public class HomeActivity extends BaseActivity implements Consumer<View> {

    public static final int TAB_VOICE = 0;
    public static final int TAB_FIND_CP = 1;
    public static final int TAB_ME = 2;

    @BindView(R.id.rl_voice)
    public View rlVoice;
    @BindView(R.id.rl_find_cp)
    public View rlFindCp;
    @BindView(R.id.rl_me)
    public View rlMe;

    public Fragment[] fragments;
    public int currentTab = -1;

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
        fragments = new Fragment[]{HomeVoiceFragment.newInstance(), HomeFindCpFragment.newInstance(), HomeMeFragment.newInstance()};
        ViewClickUtils.setThrottledClick(rlVoice, this);
        ViewClickUtils.setThrottledClick(rlFindCp, this);
        ViewClickUtils.setThrottledClick(rlMe, this);
        int tab = getIntent().getIntExtra(SplashActivity.TAB_POSITION_KEY, TAB_VOICE);
        Bundle routeData = lifecycleHelper.getRouteData();
        if (routeData != null) {
            tab = routeData.getInt(SplashActivity.TAB_POSITION_KEY, tab);
        }
        selectTab(tab >= 0 && tab < fragments.length ? tab : TAB_VOICE);
    }

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.rl_voice:
                selectTab(TAB_VOICE);
                break;
            case R.id.rl_find_cp:
                selectTab(TAB_FIND_CP);
                break;
            case R.id.rl_me:
                selectTab(TAB_ME);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment of the tab and hides the others; each fragment is added on its first
     * showing.
     */
    public void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab].isAdded()) {
            transaction.show(fragments[tab]);
        } else {
            transaction.add(R.id.fl_container, fragments[tab]);
        }
        transaction.commitAllowingStateLoss();
        rlVoice.setSelected(tab == TAB_VOICE);
        rlFindCp.setSelected(tab == TAB_FIND_CP);
        rlMe.setSelected(tab == TAB_ME);
        currentTab = tab;
    }

    /**
     * The tab on show; ChatMessageHandler shows no chat tip while it is 2.
     */
    public int showNoticeView() {
        return currentTab;
    }
}

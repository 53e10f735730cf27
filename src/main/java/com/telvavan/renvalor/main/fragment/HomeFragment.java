package com.telvavan.renvalor.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.event.ConversationRefreshEvent;
import app.event.RedPointEvent;
import app.im.IMCallback;
import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.presenter.userlist.FriendPresenter;
import app.room.contract.FriendListContract;
import app.social.AnalyticsTracker;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import butterknife.BindView;

import chat.ImManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.OnlineCPActivity;

import io.rong.imlib.RongIMClient;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab bar (rooms, find CP, message, me) with the online-CP avatars; its views are bound by
 * HomeFragment_ViewBinding. Each tab's fragment is added at start and shown/hidden in
 * fl_home_container. The tab to open comes in the arguments under TAB_POSITION.
 */
public class HomeFragment extends BaseFragment implements OnViewClickListener<View>, FriendListContract.View2 {

    // Tab order follows AnalyticsTracker's HOME_TAB_* events; ChatMessageHandler shows no chat tip
    // while the message tab (2) is on show.
    public static final int TAB_VOICE = 0;
    public static final int TAB_FIND_CP = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_ME = 3;

    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;
    @BindView(R.id.rl_voice)
    public RelativeLayout rlVoice;
    @BindView(R.id.rl_find_cp)
    public RelativeLayout rlFindCp;
    @BindView(R.id.rl_me)
    public RelativeLayout rlMe;
    @BindView(R.id.tv_unRead_message_num)
    public TextView tvUnReadMessageNum;
    @BindView(R.id.tv_unRead_me_num)
    public TextView tvUnReadMeNum;
    @BindView(R.id.iv_voice_default)
    public ImageView ivVoiceDefault;
    @BindView(R.id.iv_voice_refresh)
    public ImageView ivVoiceRefresh;
    @BindView(R.id.tv_online_cp_num)
    public TextView tvOnlineCpNum;
    @BindView(R.id.rl_online_cp)
    public RelativeLayout rlOnlineCp;
    @BindView(R.id.iv_online_cp_1)
    public NiceImageView ivOnlineCp1;
    @BindView(R.id.iv_online_cp_2_1)
    public NiceImageView ivOnlineCp21;
    @BindView(R.id.iv_online_cp_2_2)
    public NiceImageView ivOnlineCp22;
    @BindView(R.id.fl_online_cp_2)
    public FrameLayout flOnlineCp2;
    @BindView(R.id.iv_online_cp_3_1)
    public NiceImageView ivOnlineCp31;
    @BindView(R.id.iv_online_cp_3_2)
    public NiceImageView ivOnlineCp32;
    @BindView(R.id.iv_online_cp_3_3)
    public NiceImageView ivOnlineCp33;
    @BindView(R.id.fl_online_cp_3)
    public FrameLayout flOnlineCp3;
    @BindView(R.id.svga_home)
    public SVGAImageView svgaHome;
    @BindView(R.id.rl_online_cp_nodate)
    public TextView rlOnlineCpNodate;
    @BindView(R.id.rl_online_cp_date)
    public RelativeLayout rlOnlineCpDate;

    public Fragment[] fragments;
    public int currentTab = -1;
    public FriendListContract.Presenter onlineCpPresenter;

    public static HomeFragment newInstance(int tab) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(SplashActivity.TAB_POSITION_KEY, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Registered before the tab fragments are added, since HomeMeFragment posts its
        // RedPointEvent from its own initView.
        registerEventBus();
        ViewClickUtils.setThrottledClick(rlVoice, this);
        ViewClickUtils.setThrottledClick(rlFindCp, this);
        ViewClickUtils.setThrottledClick(rlMessage, this);
        ViewClickUtils.setThrottledClick(rlMe, this);
        ViewClickUtils.setThrottledClick(rlOnlineCp, this);
        onlineCpPresenter = new FriendPresenter(this);

        int tab = getArguments() == null ? TAB_VOICE : getArguments().getInt(SplashActivity.TAB_POSITION_KEY, TAB_VOICE);
        if (tab < TAB_VOICE || tab > TAB_ME) {
            tab = TAB_VOICE;
        }
        // All tabs are added at once and the others hidden, so each fragment's onHiddenChanged
        // runs when its tab is first shown.
        fragments = new Fragment[]{HomeVoiceFragment.newInstance(), HomeFindCpFragment.newInstance(),
                HomeFriendFragment.newInstance(0), HomeMeFragment.newInstance()};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_home_container, fragments[i]);
            if (i != tab) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
        refreshTabs();
        refreshUnreadMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        onlineCpPresenter.refreshFriends();
    }

    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.rl_voice:
                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.HOME_TAB_ROOM);
                // A second tap on the rooms tab (refresh icon) scrolls the room list to the top.
                if (currentTab == TAB_VOICE) {
                    ((HomeVoiceFragment) fragments[TAB_VOICE]).refreshLantaRen();
                } else {
                    selectTab(TAB_VOICE);
                }
                break;
            case R.id.rl_find_cp:
                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.HOME_TAB_CP);
                selectTab(TAB_FIND_CP);
                break;
            case R.id.rl_message:
                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.HOME_TAB_MESSAGE);
                // A second tap on the message tab scrolls to the next row with unread messages.
                if (currentTab == TAB_MESSAGE) {
                    ((HomeFriendFragment) fragments[TAB_MESSAGE]).scrollToUnread();
                } else {
                    selectTab(TAB_MESSAGE);
                }
                break;
            case R.id.rl_me:
                AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.HOME_TAB_ME);
                selectTab(TAB_ME);
                break;
            case R.id.rl_online_cp:
                navigator.startActivity(OnlineCPActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment of the tab and hides the one on show.
     */
    public void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .hide(fragments[currentTab])
                .show(fragments[tab])
                .commitAllowingStateLoss();
        currentTab = tab;
        refreshTabs();
    }

    /**
     * Marks the selected tab. The rooms tab shows its refresh icon while selected, and the
     * online-CP strip is shown only on the rooms tab.
     */
    public void refreshTabs() {
        rlVoice.setSelected(currentTab == TAB_VOICE);
        rlFindCp.setSelected(currentTab == TAB_FIND_CP);
        rlMessage.setSelected(currentTab == TAB_MESSAGE);
        rlMe.setSelected(currentTab == TAB_ME);
        ivVoiceDefault.setVisibility(currentTab == TAB_VOICE ? View.GONE : View.VISIBLE);
        ivVoiceRefresh.setVisibility(currentTab == TAB_VOICE ? View.VISIBLE : View.GONE);
        rlOnlineCp.setVisibility(currentTab == TAB_VOICE ? View.VISIBLE : View.GONE);
    }

    /**
     * Friends now in rooms: the count and up to three avatars, in the one-, two- or three-avatar
     * group. A null list shows the no-CP hint.
     */
    @Override
    public void showFriends(List<FriendInfoBean> data) {
        if (tvOnlineCpNum == null) {
            return;
        }
        if (data == null || data.size() == 0) {
            showEmpty();
            return;
        }
        rlOnlineCpNodate.setVisibility(View.GONE);
        rlOnlineCpDate.setVisibility(View.VISIBLE);
        tvOnlineCpNum.setText(String.valueOf(data.size()));
        ivOnlineCp1.setVisibility(data.size() == 1 ? View.VISIBLE : View.GONE);
        flOnlineCp2.setVisibility(data.size() == 2 ? View.VISIBLE : View.GONE);
        flOnlineCp3.setVisibility(data.size() >= 3 ? View.VISIBLE : View.GONE);
        if (data.size() == 1) {
            loadHead(ivOnlineCp1, data.get(0));
        } else if (data.size() == 2) {
            loadHead(ivOnlineCp21, data.get(0));
            loadHead(ivOnlineCp22, data.get(1));
        } else {
            loadHead(ivOnlineCp31, data.get(0));
            loadHead(ivOnlineCp32, data.get(1));
            loadHead(ivOnlineCp33, data.get(2));
        }
    }

    @Override
    public void showEmpty() {
        if (tvOnlineCpNum == null) {
            return;
        }
        rlOnlineCpNodate.setVisibility(View.VISIBLE);
        rlOnlineCpDate.setVisibility(View.GONE);
    }

    private void loadHead(NiceImageView imageView, FriendInfoBean friend) {
        ImageLoader2.loadImage(imageView, AppConfig.resolveImageUrl(friend.getUser().getHeadPic()));
    }

    /**
     * The IM total unread count on the message tab; over 99 shows "99+", none hides it.
     */
    public void refreshUnreadMessage() {
        ImManager.getInstance().getTotalUnreadCount2(new IMCallback<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                if (tvUnReadMessageNum == null) {
                    return;
                }
                if (num > 0) {
                    tvUnReadMessageNum.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        tvUnReadMessageNum.setText("99+");
                    } else {
                        tvUnReadMessageNum.setText(String.valueOf(num));
                    }
                } else {
                    tvUnReadMessageNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                if (tvUnReadMessageNum == null) {
                    return;
                }
                tvUnReadMessageNum.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationRefreshEvent event) {
        refreshUnreadMessage();
    }

    /**
     * The me tab's dot: HomeMeFragment and the global-notify managers post whether any of the me
     * page's red points is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPointEvent event) {
        tvUnReadMeNum.setVisibility(event.show ? View.VISIBLE : View.INVISIBLE);
    }
}

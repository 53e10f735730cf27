/*
 * Shows a bottom-sliding dialog with two luck-draw leaderboards, rooms and users, as pages of a
 * ViewPager under tabs, plus a header row for the top entry of the selected tab. initViews creates
 * the presenter and both paged lists. A refresh on either list asks the presenter for data on the
 * selected tab, and the presenter answers through showMixedRanks, which stores the combined ranks,
 * fills both lists and redraws the header. The fields ranks and selectedTab are shared by the
 * header, the click handler and the refresh listener. initViews must run before setCurrentTab,
 * onPreShow or setRanks, because they use tabPages.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.RoomController;

import com.google.android.material.tabs.TabLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserAndRoomLuckRanks;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import app.dialog.ContentDialog;
import app.navigation.RouteNavigator;
import app.net.AppConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.lantaren.contract.LuckGoodsContract;
import app.lantaren.presenter.LuckTurntablePresenter;

import java.util.ArrayList;
import java.util.List;

import pager.TabPagerAdapter;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import io.reactivex.functions.Consumer;

/**
 * The dialog is itself the throttled click handler for the header image, through accept. Of the
 * LuckGoodsView callbacks, only showMixedRanks and hideLoading have a body.
 */
public class LucyDrawListDialog extends ContentDialog implements Consumer<View>, LuckGoodsContract.LuckGoodsView {
    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.fl_top_tip)
    public TextView flTopTip;
    @BindView(R.id.iv_station_message)
    public NiceImageView ivStationMessage;
    @BindView(R.id.tv_top_name)
    public TextView tvTopName;
    @BindView(R.id.tv_id_wealth)
    public TextView tvIdWealth;
    @BindView(R.id.ll_dialog_bottem)
    public LinearLayout llDialogBottem;
    /**
     * Index 0 is the room list and index 1 the user list, following the title order in
     * createTabPages. setRanks and onPreShow index into this list directly.
     */
    public List<EasyRecyclerAndHolderView> tabPages;
    public LuckTurntablePresenter presenter;
    /**
     * Holds the last combined result. It stays null until setRanks runs, and while it is null
     * updateTopInfo hides the header row.
     */
    public UserAndRoomLuckRanks ranks;
    /**
     * Index of the visible tab. Tab selection and setCurrentTab update it, and every page's
     * refresh passes it to the presenter.
     */
    public int selectedTab;
    /**
     * The context must be a BaseActivity, or the cast throws at construction. It is used to enter
     * rooms and to open user pages.
     */
    public final BaseActivity activity;

    public LucyDrawListDialog(@NonNull Context context) {
        super(context, R.style.RoomLuckDialog);
        this.activity = (BaseActivity) context;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // Passing false inflates against parent's layout params without attaching the view to
        // parent.
        return getLayoutInflater().inflate(R.layout.dialog_lucydraw_list, parent, false);
    }

    @Override
    public Animation getEnterAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter must exist before the pages are built, because their refresh listener
        // calls it.
        this.presenter = new LuckTurntablePresenter(this);
        // A tap on the top entry's image reaches accept below.
        ViewClickUtils.setThrottledClick(ivStationMessage, this);
        TabPagerAdapter adapter = new TabPagerAdapter(getContext());
        // Both pages are added to the adapter before it is bound to the pager and before the tabs
        // are set up from the pager.
        tabPages = createTabPages(adapter);
        adapter.bindViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Matches tab 0, the tab that is selected at first.
        flTopTip.setText("抽出礼物价值最高的房间");
        // Selecting a tab only redraws the header from the cached ranks. It loads no new data.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                updateTopInfo(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    // Tab 0 shows the top room, any other tab the top user
    private void updateTopInfo(int position) {
        if (position == 0) {
            flTopTip.setText("抽出礼物价值最高的房间");
            // The whole chain is checked, so the row is hidden before the first load or when the
            // top room is missing.
            if (ranks != null && ranks.getRoomLuckRanksInfoBean() != null && ranks.getRoomLuckRanksInfoBean()
                    .getRoomLuckRankInfoBean() != null) {
                llDialogBottem.setVisibility(View.VISIBLE);
                String name = ranks.getRoomLuckRanksInfoBean().getRoomLuckRankInfoBean().roomName;
                String url = ranks.getRoomLuckRanksInfoBean().getRoomLuckRankInfoBean().roomPic;
                int score = ranks.getRoomLuckRanksInfoBean().getRoomLuckRankInfoBean().score;
                tvIdWealth.setText(NumberFormatUtil.formatNumber(score, 0));
                tvTopName.setText(name);
                // One image view serves both tabs, so its shape is set on each call: a square with
                // corner radius 8 here and an oval in the user branch.
                ivStationMessage.setOval(false);
                ivStationMessage.setCornerRadius(8);
                ImageLoader2.load(ivStationMessage, AppConfig.resolveImageUrl(url), R.mipmap.ic_pic_default_oval);
            } else {
                llDialogBottem.setVisibility(View.GONE);
            }
        } else {
            flTopTip.setText("抽出礼物价值最高的的用户");
            if (ranks != null && ranks.getUserLuckRanksInfoBean() != null && ranks.getUserLuckRanksInfoBean()
                    .getUserLuckRankInfoBean() != null) {
                llDialogBottem.setVisibility(View.VISIBLE);
                String name = ranks.getUserLuckRanksInfoBean().getUserLuckRankInfoBean()
                        .getUser().getNickName();
                String url = ranks.getUserLuckRanksInfoBean().getUserLuckRankInfoBean().getUser().getHeadPic();
                int score = ranks.getUserLuckRanksInfoBean().getUserLuckRankInfoBean().getScore();
                tvIdWealth.setText(NumberFormatUtil.formatNumber(score, 0));
                tvTopName.setText(name);
                ivStationMessage.setOval(true);
                ImageLoader2.load(ivStationMessage, AppConfig.resolveImageUrl(url), R.mipmap.ic_pic_default_oval);
            } else {
                llDialogBottem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Refreshes every page, not only the selected one.
     */
    @Override
    public void hideLoading() {
        for (EasyRecyclerAndHolderView rankPage : tabPages) {
            rankPage.refresh();
        }
    }

    @Override
    public void onPreShow() {
        // Auto-refreshing the selected page fires its onRefresh, so showing the dialog requests
        // data. selectedTab must be 0 or 1.
        tabPages.get(selectedTab).getRefreshLayout().autoRefresh();
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showLuckTimes(UserLuckTimesInfoBean datas) {

    }

    @Override
    public void showLuckGoods(PageBean<LuckGoodsInfoBean> goodsList) {

    }

    @Override
    public void showTurntable(LuckGoodsTurntableDatas datas) {

    }

    @Override
    public void showDrawResult(UserLuckGoodsInfoBean goods) {

    }

    @Override
    public void showLuckCount(int count) {

    }

    @Override
    public void showRoomRanks(RoomLuckRanksInfoBean ranks) {

    }

    @Override
    public void showUserRanks(UserLuckRanksInfoBean ranks) {

    }

    @Override
    public void showMixedRanks(UserAndRoomLuckRanks ranks, int type) {
        // Fills both lists first. Then type picks the header: 0 shows the top room and any other
        // value shows the top user, so type 1 shows the top user.
        setRanks(ranks);
        updateTopInfo(type);
        for (EasyRecyclerAndHolderView rankPage : tabPages) {
            rankPage.refresh();
        }
    }

    /**
     * Returns this for chaining. The pager change may fire the tab listener, which sets
     * selectedTab again and redraws the header.
     */
    public LucyDrawListDialog setCurrentTab(int tab) {
        selectedTab = tab;
        this.viewPager.setCurrentItem(tab);
        return this;
    }

    private List<EasyRecyclerAndHolderView> createTabPages(TabPagerAdapter adapter) {
        List<EasyRecyclerAndHolderView> pages = new ArrayList<>();
        // The order of these titles fixes the tab indexes (0 rooms, 1 users) that setRanks,
        // updateTopInfo and accept rely on.
        String[] titles = {"福地", "福星"};
        for (int i = 0; i < titles.length; i++) {
            EasyRecyclerAndHolderView page = createRankList();
            // Tags each page with its tab index.
            page.setTag(i);
            pages.add(page);
            adapter.addPage(page, titles[i]);
        }
        // With two pages, a limit of 2 keeps both pages alive, so neither is torn down while
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        return pages;
    }

    /**
     * Each page gets both a user-row factory and a typed room-row factory, so one builder serves
     * both tabs.
     */
    public EasyRecyclerAndHolderView createRankList() {
        EasyRecyclerAndHolderView.EasyRecyclerBuilder builder = EasyRecyclerAndHolderView.EasyRecyclerBuilder.create(getContext());
        // Turns on pull-to-refresh, which drives onRefresh below.
        builder.setSmartRefreshEnabled(true);
        final EasyRecyclerAndHolderView recycler = builder.build();
        recycler.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new UserRankHolder(viewType, parent);
            }
        });
        recycler.setTypedViewHolderFactory(new RecyclerAdapter.TypedViewHolderFactory<RoomLuckRanksInfoBean.RoomLuckRankInfoBean>() {
            @Override
            public RecyclerAdapter.ViewHolder<RoomLuckRanksInfoBean.RoomLuckRankInfoBean> createViewHolder(int viewType, ViewGroup parent) {
                return new RoomRankHolder(viewType, parent);
            }
        });
        recycler.setPageListener(new RecyclerAdapter.PageListener() {

            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView recycler, RefreshLayout panel) {
                // Sends selectedTab, not this page's own tag, so the request always names the
                // visible tab.
                presenter.onLuckTab(selectedTab);
            }

            // Left empty, so a ranking is never paged beyond the first load.
            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView recycler, RefreshLayout panel) {
            }
        });

        return recycler;
    }

    public LucyDrawListDialog setRanks(UserAndRoomLuckRanks ranks) {
        this.ranks = ranks;
        // When a side's list is null, that page keeps its previous rows.
        if (ranks.getRoomLuckRanksInfoBean().getRankInfoBeanList() != null) {
            tabPages.get(0).resetData(ranks.getRoomLuckRanksInfoBean()
                    .getRankInfoBeanList());
            // Scrolls back to the top so a new ranking starts at rank 1.
            tabPages.get(0).getRecyclerView().scrollToPosition(0);
        }
        if (ranks.getUserLuckRanksInfoBean().getRankInfoBeanList() != null) {
            tabPages.get(1).resetData(ranks.getUserLuckRanksInfoBean()
                    .getRankInfoBeanList());
            tabPages.get(1).getRecyclerView().scrollToPosition(0);
        }
        return this;
    }

    @Override
    public void accept(View v) {
        // Only the header image is registered with this handler.
        if (v.getId() == R.id.iv_station_message) {
            // Chooses the target by the tab layout's last position, not by selectedTab.
            if (tabLayout.getLastPosition() == 0) {
                // If the top room is the room already open, a toast is shown instead of entering
                // it again.
                if (ranks.getRoomLuckRanksInfoBean().getRoomLuckRankInfoBean()
                        .roomId == RoomController.getInstance().getRoomIdValue()) {
                    ToastHelper.showShort("您已在此房间");
                    return;
                }
                RoomRouter.enterRoom(activity, ranks.getRoomLuckRanksInfoBean()
                        .getRoomLuckRankInfoBean().roomId, ranks.getRoomLuckRanksInfoBean()
                        .getRoomLuckRankInfoBean().roomType, "", "", true);
            } else {
                // Opens the top user's detail page with the same arguments a user row click uses.
                int userId = ranks.getUserLuckRanksInfoBean().getUserLuckRankInfoBean().getUser().getUserId();
                RouteNavigator nav = new RouteNavigator(activity);
                RoomRouter.openUserDetail(nav, userId, 1);
            }
        }
    }

    /**
     * Draws one user row in the shared ranking row layout. The top three get a crown and a colored
     * border.
     */
    public class UserRankHolder extends RecyclerAdapter.ViewHolder<UserLuckRanksInfoBean.UserLuckRankInfoBean> {
        public TextView rankText;
        public TextView wealthText;
        public TextView nameText;
        public ImageView crownImage;
        public NiceImageView headImage;
        public View borderView;

        public UserRankHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_room_ranking_list, parent);
            rankText = (TextView) itemView.findViewById(R.id.id_tv_rank);
            wealthText = (TextView) itemView.findViewById(R.id.id_tv_wealth);
            nameText = (TextView) itemView.findViewById(R.id.id_tv_name);
            crownImage = (ImageView) itemView.findViewById(R.id.id_iv_crown);
            headImage = (NiceImageView) itemView.findViewById(R.id.id_iv_head);
            borderView = itemView.findViewById(R.id.id_border);
        }

        @Override
        public void bind(final UserLuckRanksInfoBean.UserLuckRankInfoBean item, int pos) {
            // Turns the zero-based position into a rank: pos 0 shows "1".
            rankText.setText(pos + 1 + "");
            wealthText.setText(NumberFormatUtil.formatNumber(item.getScore(), 0));
            nameText.setText(item.getUser().getNickName());
            ImageLoader2.load(headImage, AppConfig.resolveImageUrl(item.getUser().getHeadPic()), R.mipmap.ic_pic_default_oval);
            // The listener is set again on each bind, so a recycled row opens the user it now
            // shows.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    RouteNavigator nav = new RouteNavigator(activity);
                    RoomRouter.openUserDetail(nav, item.getUser().getUserId(), 1);
                }
            });
            // Crown and border are made visible again first, because a holder hidden at pos 5 may
            // be reused at pos 0.
            crownImage.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
            // Positions 0 to 2 get their own text color, crown and oval border. Every later row
            // hides the crown and the border.
            if (pos == 0) {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_bt_main_color));
                crownImage.setImageResource(R.mipmap.ic_crown_one);
                borderView.setBackgroundResource(R.drawable.border_oval_ffcc45_2dp);
            } else if (pos == 1) {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_f1f1f1));
                crownImage.setImageResource(R.mipmap.ic_crown_two);
                borderView.setBackgroundResource(R.drawable.border_oval_f1f1f1_2dp);
            } else if (pos == 2) {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_f86b00));
                crownImage.setImageResource(R.mipmap.ic_crown_three);
                borderView.setBackgroundResource(R.drawable.border_oval_f86b00_2dp);
            } else {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
                crownImage.setVisibility(View.GONE);
                borderView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Draws a room row in the same layout as user rows. It marks the top three with a border on
     * the image itself, not with borderView's background.
     */
    public class RoomRankHolder extends RecyclerAdapter.ViewHolder<RoomLuckRanksInfoBean.RoomLuckRankInfoBean> {
        public TextView rankText;
        public TextView wealthText;
        public TextView nameText;
        public ImageView crownImage;
        public NiceImageView headImage;
        public View borderView;

        public RoomRankHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_room_ranking_list, parent);
            rankText = (TextView) itemView.findViewById(R.id.id_tv_rank);
            wealthText = (TextView) itemView.findViewById(R.id.id_tv_wealth);
            nameText = (TextView) itemView.findViewById(R.id.id_tv_name);
            crownImage = (ImageView) itemView.findViewById(R.id.id_iv_crown);
            headImage = (NiceImageView) itemView.findViewById(R.id.id_iv_head);
            borderView = itemView.findViewById(R.id.id_border);
        }

        @Override
        public void bind(final RoomLuckRanksInfoBean.RoomLuckRankInfoBean item, int pos) {
            rankText.setText(pos + 1 + "");
            wealthText.setText(NumberFormatUtil.formatNumber(item.score, 0));
            nameText.setText(item.roomName);
            ImageLoader2.load(headImage, AppConfig.resolveImageUrl(item.roomPic), R.mipmap.ic_pic_default_oval);
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    // Applies the same current-room check as the header image.
                    if (item.roomId == RoomController.getInstance().getRoomIdValue()) {
                        ToastHelper.showShort("您已在此房间");
                        return;
                    }
                    RoomRouter.enterRoom(activity, item.roomId, item.roomType, "", "", true);
                }
            });
            // Room pictures are squares with corner radius 8, matching the header's room style.
            headImage.setOval(false);
            headImage.setCornerRadius(8);
            crownImage.setVisibility(View.VISIBLE);
            // borderView is shown for the top three but not restyled here. The colored ring comes
            // from headImage's border.
            borderView.setVisibility(View.VISIBLE);
            if (pos == 0) {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_bt_main_color));
                crownImage.setImageResource(R.mipmap.ic_crown_one);
                headImage.setBorderWidth(2);
                headImage.setBorderColor(AppUtils.getColor2(R.color.c_bt_main_color));
            } else if (pos == 1) {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_f1f1f1));
                crownImage.setImageResource(R.mipmap.ic_crown_two);
                headImage.setBorderWidth(2);
                headImage.setBorderColor(AppUtils.getColor2(R.color.c_f1f1f1));
            } else if (pos == 2) {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_f86b00));
                crownImage.setImageResource(R.mipmap.ic_crown_three);
                headImage.setBorderWidth(2);
                headImage.setBorderColor(AppUtils.getColor2(R.color.c_f86b00));
            } else {
                rankText.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
                crownImage.setVisibility(View.GONE);
                borderView.setVisibility(View.GONE);
                // Resets the border width, because a recycled holder may still have width 2 from a
                // top-three row.
                headImage.setBorderWidth(0);
            }

        }
    }

}

/*
 * Shows search results in two swipeable tabs, rooms first and users second, each an
 * EasyRecyclerAndHolderView with pull-to-refresh. The view is its own PageListener, so a refresh
 * or load-more on either list comes back to onRefresh or onLoadMore. Those methods pick
 * RoomListPresenter or FriendListPresenter by checking whether the list is a SearchUserRecycview,
 * and send the stored keyword. The presenters answer through the view-contract callbacks, which
 * walk recyclerViews and change only the list of the matching kind, capping each at 200 results.
 * While registered on the event bus, the view also redraws room rows when footprints change.
 */
package com.telvavan.renvalor.common.views;

import app.dialog.LoadingDialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.ClickType;
import app.util.DateUtils;
import app.util.EventBusHelper;
import app.social.GiftManager;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.UserProfileGate;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.bean.FootprintBean;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.friend.view.ComplexPopupWindow;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.bean.RoomListRespBean;
import com.telvavan.renvalor.main.holder.RoomInfoHolder;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import app.roomlist.RoomListContract;

import app.social.FriendApplyManager;
import app.social.FriendListManager;
import app.social.FriendManager;

import app.mvp.WeakViewList;

import app.contract.NoticeContract;
import app.contract.UserSearchContract;

import app.presenter2.RoomListPresenter;

import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import pager.TabPagerAdapter;

import app.notify.FriendListPresenter;
import app.notify.ReportPresenter;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class SearchView extends RelativeLayout implements
        RoomListContract.RoomListView, UserSearchContract.UserSearchView, RecyclerAdapter.PageListener {

    /**
     * Bound from rootView by ButterKnife in the constructor, so it is null until that bind call
     * returns.
     */
    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * The inflated layout, added as a child of this view.
     */
    public View rootView;
    /**
     * Last value passed to searchFor; onRefresh and onLoadMore send it to the presenters, so it is
     * null until searchFor runs.
     */
    public String keyword;

    public RoomListPresenter roomPresenter;
    public FriendListPresenter userPresenter;

    /**
     * Index 0 is the room list and index 1 the user list, matching the tab order and each list's
     * tag. The view callbacks loop over this list and tell the two kinds apart with instanceof.
     */
    public List<EasyRecyclerAndHolderView> recyclerViews;
    public final Context context;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. The presenters exist before any list can ask for data, and ButterKnife
     * must bind tabLayout and viewPager before setupViews uses them. rootView is inflated with no
     * parent, so layout params on the layout's root are not applied when addView adds it.
     */
    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        roomPresenter = new RoomListPresenter(this);
        userPresenter = new FriendListPresenter(this);
        // Asks the user presenter for pages of 30, the same size createRecyclers gives each list.
        userPresenter.setPageSize(30);

        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        addView(rootView);
        setupViews();
    }

    /**
     * Called from the constructor, so an override runs before subclass fields are set. Any layout
     * it returns must contain the tabLayout and view_pager ids that the bind call requires.
     */
    public int getLayoutId() {
        return R.layout.view_search;
    }

    private void setupViews() {
        // Registers with the event bus so onEvent receives footprint updates; unregister or
        // detachAllViewsFromParent must undo this, or the bus keeps a reference to this view.
        EventBusHelper.register(this);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(context);
        recyclerViews = createRecyclers(pagerAdapter);
        // Pages are added inside createRecyclers before the adapter is attached to the pager and
        // the tab layout reads its titles.
        pagerAdapter.setViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Counterpart of the register call in setupViews, for owners that discard this view without
     * detaching its children.
     */
    public void unregister() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
        // Drops the event-bus registration whenever the children are detached, so later footprint
        // events no longer reach this view.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintBean bean) {
        // Runs on the main thread. Redrawing the room list makes each RoomInfoHolder bind again
        // and reread GiftManager.isFootprint; the user list has no footprint flag and is skipped.
        for (EasyRecyclerAndHolderView recyclerView : recyclerViews) {
            if (recyclerView instanceof SearchUserRecycview) {
                continue;
            }
            recyclerView.notifyAdapter();
        }
    }

    /**
     * Builds one list per title in order, registers it as a pager page and makes this view its
     * PageListener. Each tag equals the list's index, and each list gets a page size of 30, which
     * onRefresh and onLoadMore read back through getPageSize.
     */
    private List<EasyRecyclerAndHolderView> createRecyclers(TabPagerAdapter pagerAdapter) {

        List<EasyRecyclerAndHolderView> recyclers = new ArrayList<>();

        // Two tab titles: index 0 gets the room list and index 1 the user list.
        String[] titles = {"找房", "找人"};
        for (int i = 0; i < titles.length; i++) {
            EasyRecyclerAndHolderView recyclerView;
            if (i == 0) {
                recyclerView = createRoomRecycler();
            } else
                recyclerView = new SearchUserRecycview(context);
            recyclerView.setTag(i);
            recyclerView.setPageSize(30);
            recyclers.add(recyclerView);
            pagerAdapter.addPage(recyclerView, titles[i]);
            recyclerView.setPageListener(this);
        }
        return recyclers;
    }

    /**
     * Room list with smart refresh on. Its rows are RoomInfoHolder subclasses, and Integer
     * placeholder items are drawn by Nodate_HolderView.
     */
    public EasyRecyclerAndHolderView createRoomRecycler() {
        EasyRecyclerAndHolderView.EasyRecyclerBuilder builder = EasyRecyclerAndHolderView.EasyRecyclerBuilder.create(context);
        builder.setSmartRefreshEnabled(true);
        EasyRecyclerAndHolderView roomList = builder.build();

        roomList.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new RoomInfoHolder(context, parent) {
                    @Override
                    public void bindData(RoomListRespBean.CylaRaInfo cylaRaInfo, int pos) {
                        // Recomputes the footprint flag on every bind, so a changed footprint
                        // shows as soon as the adapter is notified, which onEvent does.
                        boolean isRecent = GiftManager.isFootprint(cylaRaInfo.roomId);
                        if (isRecent)
                            cylaRaInfo.footprint = true;
                        else
                            cylaRaInfo.footprint = false;
                        super.bindData(cylaRaInfo, pos);
                    }
                };
            }
        });

        roomList.setEmptyHolderFactory(new RecyclerAdapter.EmptyHolderFactory<Integer>() {
            @Override
            public RecyclerAdapter.ViewHolder<Integer> createViewHolder(int viewType, ViewGroup parent) {
                return new Nodate_HolderView(viewType, parent);
            }
        });

        return roomList;
    }

    @Override
    public void onRefresh(@NonNull EasyRecyclerAndHolderView recyclerView, RefreshLayout swipeLayout) {
        if (recyclerView instanceof SearchUserRecycview) {
            userPresenter.onUserSearchError(keyword);
        } else
            roomPresenter.searchRooms(keyword, 0, recyclerView.getPageSize());
    }

    @Override
    public void onLoadMore(@NonNull EasyRecyclerAndHolderView recyclerView, RefreshLayout swipeLayout) {
        if (recyclerView instanceof SearchUserRecycview) {
            userPresenter.onUserSearchEmpty();
        } else
            roomPresenter.searchRooms(keyword, recyclerView.getLoadedCount(), recyclerView.getPageSize());
    }

    /**
     * Position 0 shows rooms and 1 shows users, following the order used in createRecyclers.
     */
    public void selectTab(int pos) {
        viewPager.setCurrentItem(pos);
    }

    /**
     * Makes the view visible, stores the keyword for later paging calls, then calls finishRefresh
     * on every list.
     */
    public void searchFor(String keyword) {
        setVisibility(VISIBLE);
        this.keyword = keyword;
        for (EasyRecyclerAndHolderView recyclerView : recyclerViews) {
            recyclerView.finishRefresh();
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void showRoomNames(List<String> roomNames) {

    }

    @Override
    public void showRoomCount(int count) {
        for (EasyRecyclerAndHolderView item : recyclerViews) {
            if (item instanceof SearchUserRecycview) {
            } else
                item.refreshFailedState();
        }
    }

    @Override
    public void showAudioRooms(List<RoomListRespBean.CylaRaInfo> roomInfos) {
    }

    @Override
    public void showPageCount(int count) {

    }

    @Override
    public void showTotal(int total) {

    }

    @Override
    public void showRoomInfo(RoomListRespBean roomListRespBean) {
        for (EasyRecyclerAndHolderView item : recyclerViews) {
            if (item instanceof SearchUserRecycview) {
            } else {
                // room search results are capped at 200
                if (roomListRespBean.total > 200)
                    roomListRespBean.total = 200;
                PageBean<RoomListRespBean.CylaRaInfo> pageBean = new PageBean<>();
                pageBean.setIndex(roomListRespBean.index);
                pageBean.setTotal(roomListRespBean.total);
                // For later pages, trims the new rows so that loaded plus new never exceeds total.
                // With 190 loaded, 30 new and a total of 200, needNum is 10 and only the first 10
                // rows are kept. Math.max stops a negative end index when more than total rows are
                // already loaded, and subList is taken from a copy of the response list.
                if (roomListRespBean.index > 0) {
                    if (item.getDataList().size() + roomListRespBean.list.size() > roomListRespBean.total) {
                        int needNum = Math.max(0, roomListRespBean.total - item.getDataList().size());
                        roomListRespBean.list = new ArrayList<>(roomListRespBean.list)
                                .subList(0, needNum);
                    }
                }
                pageBean.setList(roomListRespBean.list);
                item.setPageData(pageBean);
                // On the first page with an empty, non-null list, adds an Integer 1 placeholder,
                // the item type Nodate_HolderView binds, and redraws.
                if (roomListRespBean.index == 0) {
                    if (roomListRespBean.list != null && roomListRespBean.list.size() == 0) {
                        item.addItem(1);
                        item.notifyAdapter();
                    }
                }
            }
        }
    }

    @Override
    public void showUsersEmpty() {
        for (EasyRecyclerAndHolderView dsa : recyclerViews) {
            if (dsa instanceof SearchUserRecycview)
                dsa.refreshFailedState();
        }
    }

    @Override
    public void showUsersAppend(List<UserInfo> userList, boolean close) {

        for (EasyRecyclerAndHolderView dsa : recyclerViews) {
            if (dsa instanceof SearchUserRecycview) {
                List<Object> listData = new ArrayList<>();
                listData.addAll(userList);
                if (listData.size() == 0)
                    listData.add(1);
                dsa.resetData(listData);
                dsa.refreshFailedState();
                if (close)
                    dsa.getRefreshLayout().setEnableLoadMore(false);
                else
                    dsa.getRefreshLayout().setEnableLoadMore(true);
            }
        }

    }

    @Override
    public void showUsersReplace(List<UserInfo> userList, boolean close) {
        for (EasyRecyclerAndHolderView dsa : recyclerViews) {
            if (dsa instanceof SearchUserRecycview) {
                // user search results are capped at 200
                if (dsa.getDataList().size() + userList.size() > 200) {
                    // With 190 rows shown and 30 new users, needNum is 10, so only the first 10
                    // are added and load-more stops.
                    int needNum = 200 - dsa.getDataList().size();
                    dsa.addItems(new ArrayList<>(userList).subList(0, needNum));
                    dsa.setLoadMore(false);
                } else {
                    dsa.addItems(userList);
                }
                // close only turns load-more off here; nothing in this method turns it back on.
                if (close)
                    dsa.getRefreshLayout().setEnableLoadMore(false);
                dsa.notifyAdapter();
                dsa.refreshFailedState();
            }
        }
    }

    @Override
    public void showUsersDone() {

        for (EasyRecyclerAndHolderView dsa : recyclerViews) {
            if (dsa instanceof SearchUserRecycview)
                dsa.refreshFailedState();
        }
    }

    /**
     * Placeholder row used by both lists for Integer items. It shows FailedView's empty state, and
     * a tap on it calls finishRefresh on the list that owns the row.
     */
    public static class Nodate_HolderView extends RecyclerAdapter.ViewHolder<Integer> {
        @BindView(R.id.failed_view)
        public FailedView failedView;

        public Nodate_HolderView(int viewType, ViewGroup parent) {
            super(R.layout.view_holder_nodate, parent);
        }

        @Override
        public void bindData(Integer item, int pos) {
            failedView.showEmpty();
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    getRecyclerView().finishRefresh();
                }
            });
        }
    }

    /**
     * User-result list that also sends relation requests for its rows through a NoticeListener
     * from the App service registry, and receives the outcome through NoticeContract.NoticeView.
     * loading is set when a row sends a request, so the callbacks act only on answers to this
     * list's own requests.
     */
    public static class SearchUserRecycview extends EasyRecyclerAndHolderView implements NoticeContract.NoticeView {

        public boolean loading;
        public NoticeContract.NoticeListener relationPresenter;

        public SearchUserRecycview(@NonNull Context context) {
            super(context);
            setSmartRefreshEnabled(true);
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Casts getApplication() to App, so this list must be created inside an activity whose
            // application is App; the service is looked up with this list as its view.
            App appRef = (App) getBaseActivity().getApplication();
            relationPresenter = (NoticeContract.NoticeListener) appRef.getService(ReportPresenter.class, this);

            setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {

                @Override
                public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                    return new SearchUserRecycview.SearchViewHolder(viewType, parent);
                }
            });

            setEmptyHolderFactory(new RecyclerAdapter.EmptyHolderFactory<Integer>() {
                @Override
                public RecyclerAdapter.ViewHolder<Integer> createViewHolder(int viewType, ViewGroup parent) {
                    return new Nodate_HolderView(viewType, parent);
                }
            });
        }


        @Override
        public void showNoticeCount(int type) {
            // When loading is set, hides the loading dialog, shows the text_room_op_error toast
            // and redraws the rows.
            if (loading) {
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                ToastHelper.showShortResource(R.string.text_room_op_error);
                notifyAdapter();
            }
        }

        @Override
        public void showNoticeEmpty() {
            // Hides the dialog, clears loading and redraws, so rows rebind against the current
            // friend and apply state.
            if (loading) {
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                loading = false;
                notifyAdapter();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (relationPresenter != null) {
                ((WeakViewList) relationPresenter).removeView(this);
            }
        }

        /**
         * Binds one UserInfo row: avatar, sex icon, name, ID, an age, constellation and city line
         * and, for users other than the signed-in one, a relation button chosen by friend state.
         */
        public class SearchViewHolder extends RecyclerAdapter.ViewHolder<UserInfo> {

            @BindView(R.id.iv_pic)
            public UserPicView ivPic;
            @BindView(R.id.iv_sex)
            public SexImageView ivSex;
            @BindView(R.id.id_tv_name)
            public FontTextView idTvName;
            @BindView(R.id.tv_userid)
            public TextView tvUserid;
            @BindView(R.id.id_tv_location)
            public TextView idTvLocation;
            @BindView(R.id.id_tv_your_cp)
            public TextView idTvYourCp;
            @BindView(R.id.id_tv_cp)
            public TextView idTvCp;
            @BindView(R.id.id_tv_recombine)
            public TextView idTvRecombine;
            @BindView(R.id.fl_relationship)
            public FrameLayout flRelationship;

            public SearchViewHolder(int viewType, ViewGroup parent) {
                super(R.layout.item_search_user, parent);
            }

            @Override
            public void bindData(final UserInfo userInfo, int pos) {


                if (ClickType.mode.isRelationHidden()) {
                    flRelationship.setVisibility(GONE);
                }

                ivPic.setPicUrlWithFrame(userInfo.getHeadPic(), userInfo.getUserState(),
                        userInfo.getHeadgearId(), userInfo.getSex());
                idTvName.setText(userInfo.getNickName());
                ivSex.setSex(userInfo.getSex());
                tvUserid.setText("ID:" + userInfo.getSurfing());

                // Joins age, constellation and city with middle dots, giving
                // age·constellation·city, or age·constellation when getCity is null or empty.
                String age = String.format(AppUtils.getString(R.string.age_d),
                        DateUtils.getAge(userInfo.getBirthday()));
                String constellation = DateUtils.getConstellation(userInfo.getBirthday());
                if (TextUtils.isEmpty(userInfo.getCity())) {
                    idTvLocation.setText(age + "·" + constellation);
                } else {
                    idTvLocation.setText(age + "·" + constellation + "·" + userInfo.getCity());
                }


                // The signed-in user's own row gets no relation buttons and no row click handler.
                if (userInfo.getUserId() == UserSession.getInstance().getUser().userId) {
                    idTvYourCp.setVisibility(View.GONE);
                    idTvCp.setVisibility(View.GONE);
                    idTvRecombine.setVisibility(View.GONE);
                } else {
                    ViewClickUtils.setThrottledClick(itemView,
                            new Consumer<View>() {
                                @Override
                                public void accept(View v) throws Exception {
                                    // Re-checks the id at click time, so a tap never opens the
                                    // signed-in user's own detail page.
                                    if (UserSession.getInstance().getUser().userId == userInfo.getUserId())
                                        return;
                                    RoomRouter.openUserDetail(getRecyclerView().getBaseActivity().lifecycleHelper, userInfo.getUserId(), 1);
                                }
                            });
                    // Three exclusive cases decide which relation view is shown. hasFriend shows
                    // the relation text, FriendListManager.isFriend shows idTvRecombine, and
                    // anyone else gets the apply button idTvCp.
                    if (FriendManager.getInstance().hasFriend(userInfo.getUserId())) {
                        idTvYourCp.setVisibility(View.VISIBLE);
                        idTvYourCp.setText(AppUtils.getMyRelationText(userInfo.getSex()));
                        idTvCp.setVisibility(View.GONE);
                        idTvRecombine.setVisibility(View.GONE);
                    } else if (FriendListManager.getInstance().isFriend(userInfo.getUserId())) {
                        idTvYourCp.setVisibility(View.GONE);
                        idTvCp.setVisibility(View.GONE);
                        idTvRecombine.setVisibility(View.VISIBLE);
                        ViewClickUtils.setThrottledClick(idTvRecombine,
                                new Consumer<View>() {
                                    @Override
                                    public void accept(View v) throws Exception {
                                        // The popup's text goes out through the same request as
                                        // the apply button, with the user id as a string and 2 as
                                        // the second argument, but carrying the typed text instead
                                        // of an empty string.
                                        ComplexPopupWindow complexPopupWindow =
                                                new ComplexPopupWindow(getRecyclerView().getBaseActivity());
                                        complexPopupWindow.setListener(
                                                new ComplexPopupWindow.SendCallback() {
                                                    @Override
                                                    public void onSend(String text) {
                                                        // Returns before the dialog is shown or loading is
                                                        // set if the profile gate refuses.
                                                        if (!UserProfileGate.getInstance()
                                                                .checkAccess(getBaseActivity(), false)) {
                                                            return;
                                                        }
                                                        // The dialog is shown and loading is set before the
                                                        // request, so showNoticeEmpty or showNoticeCount can
                                                        // close the dialog when the answer arrives.
                                                        LoadingDialog.getInstance(getRecyclerView().getBaseActivity()).show();
                                                        loading = true;
                                                        relationPresenter
                                                                .onNoticeLoaded(userInfo.getUserId() + "",
                                                                        2, text);

                                                    }
                                                });
                                        complexPopupWindow.showAt(idTvRecombine);
                                    }
                                });
                    } else {
                        idTvYourCp.setVisibility(View.GONE);
                        idTvCp.setVisibility(View.VISIBLE);
                        // A recent apply shows a disabled, selected button with the already_apply
                        // text. Otherwise both states are reset, which matters because holders are
                        // reused for other users.
                        if (FriendApplyManager.getInstance().hasRecentApply(userInfo.getUserId())) {
                            idTvCp.setEnabled(false);
                            idTvCp.setSelected(true);
                            idTvCp.setText(R.string.already_apply);
                        } else {
                            idTvCp.setSelected(false);
                            idTvCp.setEnabled(true);
                            idTvCp.setText(AppUtils.getRelationText(userInfo.getSex()));
                        }

                        ViewClickUtils.setThrottledClick(idTvCp,
                                new Consumer<View>() {
                                    @Override
                                    public void accept(View v) throws Exception {
                                        if (!UserProfileGate.getInstance()
                                                .checkAccess(getBaseActivity(), false)) {
                                            return;
                                        }
                                        LoadingDialog.getInstance(getRecyclerView().getBaseActivity()).show();
                                        loading = true;
                                        relationPresenter
                                                .onNoticeLoaded(userInfo.getUserId() + "",
                                                        2, "");
                                    }
                                });
                        idTvRecombine.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}

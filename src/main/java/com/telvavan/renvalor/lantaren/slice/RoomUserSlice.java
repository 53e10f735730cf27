/*
 * Shows the people in the current room as a sticky-header list: a room-owner section with one row,
 * then a section of the other users. Presenters fetched from the App service registry push full
 * lists through showUserList, and joins and leaves are applied one row at a time by onUserClick
 * and onPageChanged. Every path shares the users list and the ownerOnline flag, which the adapter
 * and holders read each time they bind. Rows offer friend or relation actions, and the presenter's
 * answer arrives in showNoticeEmpty or showNoticeCount, gated by the requesting flag.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.contract.NoticeContract;
import app.dialog.LoadingDialog;
import app.mvp.WeakViewList;
import app.notify.ReportPresenter;
import app.page.BasePage;
import app.session.UserSession;
import app.social.FriendApplyManager;
import app.social.FriendListManager;
import app.social.FriendManager;
import app.social.RoomController;
import app.util.AppUtils;
import app.util.ClickType;
import app.util.DateUtils;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.lantaren.contract.FriendListContract;
import app.lantaren.presenter.OnlineUserPresenter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.friend.view.ComplexPopupWindow;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.TryLinearLayoutManager;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import im.message2.OperateMessage;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.event.RefreshFriendsEvent;

import app.listener.OnViewClickListener;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * 房间用户
 */
public class RoomUserSlice extends BasePage<RoomActivity> implements FriendListContract.FriendListView,NoticeContract.NoticeView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public UserAdapter adapter;
    /**
     * Once showUserList has run with a room, index 0 always holds the room owner and the rest are
     * other visible users, so users.size() - 1 is the count of non-owner users.
     */
    public List<UserInfo> users = new ArrayList<>();
    public StickyHeaderDecoration headerDecoration;
    public FriendListContract.FriendListSource userPresenter;
    public NoticeContract.NoticeListener relationPresenter;
    /**
     * The owner row stays in the list while the owner is away, so this flag tells bindData whether
     * to put the leave mask over the owner's avatar.
     */
    public boolean ownerOnline;
    /**
     * Set when a row action sends a request and cleared by the first presenter callback, so
     * callbacks that no click started do not dismiss the dialog or show a toast.
     */
    public boolean requesting;
    /**
     * Rebinds every row so the relation buttons pick up the current friend and relation state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent action) {
        adapter.notifyDataSetChanged();
    }
    @Override
    public int getLayoutId() {
        return R.layout.slice_room_user;
    }

    @Override
    public void initData() {
        registerEventBus();
        adapter = new UserAdapter();
        TryLinearLayoutManager linearLayoutManager = new TryLinearLayoutManager(getActivity(), TryLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null); // 关闭条目动画
        //粘性布局的使用
        headerDecoration = new StickyHeaderDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);
        // Only a full data-set change clears the header cache here, so onPageChanged and
        // onUserClick clear it themselves after their item-level updates to refresh the user-count
        // header.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.clearHeaderCache();
            }
        });
        // Each presenter is given this page as its view, and releaseView detaches it again; the
        // first list comes straight from the online-user presenter's getUsers.
        userPresenter = (FriendListContract.FriendListSource) ((App) (getActivity().getApplication())).getService(OnlineUserPresenter2.class, this);
        relationPresenter = (NoticeContract.NoticeListener) ((App) (getActivity().getApplication())).getService(ReportPresenter.class, this);
        showUserList( userPresenter.getUsers());
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Removing this page from the presenters' view lists stops later callbacks from reaching a
        // page whose views are gone.
        if (userPresenter != null) {
            ((WeakViewList) userPresenter).removeView(this);

        }
        if (relationPresenter != null) {
            ((WeakViewList) relationPresenter).removeView(this);
        }

    }

    @Override
    public void showUserList(List<UserInfo> filterUsers) {
        // With no current room the method returns before the list is cleared, so the old rows stay
        // on screen.
        filterUsers = AppUtils.filterVisibleUsers(filterUsers);

        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null) {
            return;
        }
        users.clear();
        if (filterUsers != null && filterUsers.size() > 0) {
            users.addAll(filterUsers);
        }
        // Whether or not the owner is among the visible users, the owner is removed from its old
        // place and put back at index 0; for example [A, owner, B] becomes [owner, A, B] with
        // ownerOnline true.
        UserInfo owner = room.getOwner();
        if (users.contains(owner)) {
            ownerOnline = true;
            users.remove(owner);
        } else {
            ownerOnline = false;
        }

        users.add(0, room.getOwner());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageChanged(int userId) {
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo != null && userId == roomInfo.getUserId()) {
            ownerOnline = false;
            adapter.notifyItemChanged(0);
        } else {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getUserId() == userId) {
                    users.remove(i);
                    // When only the owner is left, getItemCount still reports 2, because the
                    // removed user's position becomes the no-data row; so it is a change, not a
                    // removal. For example, [owner, A] minus A still shows two rows.
                    if (users.size() == 1) {
                        adapter.notifyItemChanged(i);
                    } else {
                        adapter.notifyItemRemoved(i);
                    }
                    if (headerDecoration != null) {
                        headerDecoration.clearHeaderCache();
                    }
                }
            }
        }
    }
    @Override
    public void showNoticeEmpty() {
        if(requesting){
            LoadingDialog.getInstance(getActivity()).dismiss();
            requesting = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoticeCount(int i) {
        if(requesting){
            LoadingDialog.getInstance(getActivity()).dismiss();
            requesting = false;
            ToastHelper.showShortResource(R.string.text_room_op_error);
            adapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateMessage operateMessage) {
        // Operate type 1 goes to onPageChanged for the target user, except when no one is logged
        // in or the target is the current user.
        if (operateMessage.operateType == 1) {
            int userId = operateMessage.getToUser().getUserId();
            if (UserSession.getInstance().getUser() == null) {
                return;
            }
            if (userId == UserSession.getInstance().getUser().userId) {
                return;
            }
            onPageChanged(userId);
        }
    }

    @Override
    public void onUserClick(UserInfo userInfo) {
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo != null && userInfo.getUserId() == roomInfo.getUserId()) {
            ownerOnline = true;
            adapter.notifyItemChanged(0);
            return;
        }
        users.add(userInfo);
        // A size of 2 means position 1 was the no-data row, so it changes in place; otherwise the
        // new last position is inserted, for example position 3 when the list grows to 4.
        if (users.size() == 2) {
            adapter.notifyItemChanged(1);
        } else {
            adapter.notifyItemInserted(users.size() - 1);
        }
        if (headerDecoration != null) {
            headerDecoration.clearHeaderCache();
        }
    }

    public class UserAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderAdapter<BaseViewHolder> {

        /**
         * Header ids split the list into the owner section and the user section, and the short
         * constants are the two view types.
         */
        public static final int ID_HEADER = 101;
        public static final int ID_USER = 102;
        public static final short TYPE_NO_DATA = 5;
        public static final short TYPE_ONLINE_USER = 6;

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(R.layout.item_room_user_header, parent);
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            holder.bindData(getHeaderId(position), position);
        }

        @Override
        public int getItemCount() {
            // With only the owner present, a second row is reported so the no-data placeholder can
            // fill position 1; an empty list, which only happens before any room, gives 0.
            if (users.size() == 1) {
                return 2;
            }
            return users.size();
        }

        @Override
        public long getHeaderId(int position) {
            // StickyHeaderDecoration groups neighbouring positions with the same id, so position 0
            // gets the owner header and every later position shares the user-count header.
            if (position == 0) {
                return ID_HEADER;
            }
            return ID_USER;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 1 && users.size() == 1) {
                return TYPE_NO_DATA;
            }
            return TYPE_ONLINE_USER;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The no-data holder has nothing to bind, and only online rows read from users.
            if (holder instanceof OnlineViewHolder) {
                holder.bindData(users.get(position), position);
            }
        }

        @Override
        public
        @NonNull
        BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_NO_DATA) {
                return new NoDataHolder(R.layout.item_room_user_no_data, parent);
            } else if (viewType == TYPE_ONLINE_USER) {
                return new OnlineViewHolder(R.layout.item_room_online_user, parent);
            }
            return null;
        }
    }

    public class NoDataHolder extends BaseViewHolder<String> {

        public NoDataHolder(int layoutId, ViewGroup parentView) {
            super(layoutId, parentView);
        }
    }

    public class OnlineViewHolder extends BaseViewHolder<UserInfo> {

        @BindView(R.id.id_iv_head)
        public UserPicView idIvHead;

        @BindView(R.id.id_iv_gender)
        public SexImageView idIvGender;

        @BindView(R.id.id_tv_name)
        public FontTextView idTvName;

        @BindView(R.id.id_tv_location)
        public TextView idTvLocation;

        @BindView(R.id.id_tv_your_cp)
        public TextView idTvYourCp;

        @BindView(R.id.id_tv_cp)
        public TextView idTvCp;

        @BindView(R.id.id_tv_recombine)
        public TextView idTvRecombine;

        @BindView(R.id.fl_relationship)
        public FrameLayout relationship;

        public OnlineViewHolder(int layoutId, ViewGroup parentView) {
            super(layoutId, parentView);
        }

        @Override
        public void bindData(final UserInfo userInfo, int position) {

            // The relationship frame is only ever hidden here, never made visible again.
            if (ClickType.HIDE_RELATION.isOn()) {
                relationship.setVisibility(View.GONE);
            }

            String ageFormat = AppUtils.getString2(R.string.age_d);
            String age = String.format(ageFormat, DateUtils.getAge(userInfo.getBirthday()));
            String constellation = DateUtils.getConstellation(userInfo.getBirthday());
            idIvHead.setPicUrlSized(userInfo.getHeadPic(),userInfo.getUserState(),userInfo.getHeadgearId());
            idTvName.setText(userInfo.getNickName());
            idIvGender.setSex(userInfo.getSex());
            // The location line joins age and constellation with a middle dot, and appends the
            // city only when it is non-empty.
            if (TextUtils.isEmpty(userInfo.getCity())) {
                idTvLocation.setText(age + "·" + constellation);
            } else {
                idTvLocation.setText(age + "·" + constellation + "·" + userInfo.getCity());
            }
            RoomInfo room = RoomController.getInstance().getCurrentRoom();
            // The leave mask appears when there is no room, or on the owner's row while
            // ownerOnline is false; every other row clears it.
            if (room == null) {
                idIvHead.setMaskDesc(AppUtils.getString2(R.string.text_leave));
            } else {
                if (room.getUserId() == userInfo.getUserId() && !ownerOnline) {
                    idIvHead.setMaskDesc(AppUtils.getString2(R.string.text_leave));
                } else {
                    idIvHead.setMaskDesc("");
                }
            }
            // Three exclusive cases set the action views: the current user gets none; a user from
            // FriendManager gets the relation label; a FriendListManager friend gets the recombine
            // button; everyone else gets the apply button.
            if (userInfo.getUserId() == UserSession.getInstance().getUser().userId) {
                //自己
                idTvYourCp.setVisibility(View.GONE);
                idTvCp.setVisibility(View.GONE);
                idTvRecombine.setVisibility(View.GONE);
            } else {
                if (FriendManager.getInstance().hasFriend(userInfo.getUserId())) {
                    //是我的关系
                    idTvYourCp.setVisibility(View.VISIBLE);
                    idTvYourCp.setText(AppUtils.getMyRelationText(userInfo.getSex()));
                    idTvCp.setVisibility(View.GONE);
                    idTvRecombine.setVisibility(View.GONE);
                } else {
                    if (FriendListManager.getInstance().isFriend(userInfo.getUserId())) {
                        //是好友
                        idTvYourCp.setVisibility(View.GONE);
                        idTvCp.setVisibility(View.GONE);
                        idTvRecombine.setVisibility(View.VISIBLE);

                        // The recombine action first opens a popup to collect a greeting, and
                        // sends the request only when the popup calls onSend.
                        ViewClickUtils.setThrottledClick(idTvRecombine, new OnViewClickListener<View>() {
                            @Override
                            public void accept(View view) throws Exception {
                                ComplexPopupWindow window = new ComplexPopupWindow(getActivity());
                                window.setListener(new ComplexPopupWindow.SendCallback() {
                                    @Override
                                    public void onSend(String greet) {
                                        LoadingDialog.getInstance(getActivity()).show();
                                        requesting =true;
                                        relationPresenter.onNoticeLoaded(userInfo.getUserId()  +"",1,greet);
                                    }
                                });
                                window.showAt(idTvRecombine);
                            }
                        });
                    } else {
                        //不是好友
                        idTvYourCp.setVisibility(View.GONE);
                        idTvCp.setVisibility(View.VISIBLE);
                        // A recent application disables the apply button and shows the
                        // already-applied text, but the click listener is still attached below.
                        if(FriendApplyManager.getInstance().hasRecentApply(userInfo.getUserId())){
                            idTvCp.setEnabled(false);
                            idTvCp.setText(R.string.already_apply);
                        }else{
                            idTvCp.setEnabled(true);
                            idTvCp.setText(AppUtils.getRelationText(userInfo.getSex()));
                        }
                        ViewClickUtils.setThrottledClick(idTvCp, new OnViewClickListener<View>() {
                            @Override
                            public void accept(View view) throws Exception {
                                LoadingDialog.getInstance(getActivity()).show();
                                requesting =true;
                                relationPresenter.onNoticeLoaded(userInfo.getUserId()  +"",1,"");
                            }
                        });
                        idTvRecombine.setVisibility(View.GONE);
                    }
                }
            }
            // Tapping anywhere on the row opens the user's detail page, apart from the action
            // buttons with their own listeners.
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void accept(View view) throws Exception {
                    RoomRouter.openUserDetail(getPresenter(), userInfo.getUserId(), 1 );
                }
            });
        }
    }

    /**
     * 头部
     */
    public class HeaderHolder extends BaseViewHolder<Long> {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public HeaderHolder(int layoutId, ViewGroup parentView) {
            super(layoutId, parentView);
        }

        @Override
        public void bindData(Long id, int position) {
            // The id arrives boxed and is unboxed for the comparison against the owner header id.
            if (id == UserAdapter.ID_HEADER) {
                tvTitle.setText(R.string.text_room_owner);
            } else {
                // The shown count leaves out the owner, for example 4 entries give 3, while the
                // room's online number is set to the full size, 4, owner included.
                tvTitle.setText(String.format(AppUtils.getString2(R.string.room_user_num_d), users.size() - 1));
                if (RoomController.getInstance().getCurrentRoom() != null) {
                    RoomController.getInstance().getCurrentRoom().setOnlineNum(users.size());
                }
            }
        }
    }
}

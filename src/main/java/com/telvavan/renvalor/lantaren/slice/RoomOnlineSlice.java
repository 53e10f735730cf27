/*
 * Shows the room's online users as a vertical list under a count header, filled from the user list
 * a presenter service returns. initData hides the page and stops when the controller reports room
 * type 2; otherwise it registers for events, sets up the adapter, gets the presenter from the App
 * service registry and fills the list. refreshOnlineList rebuilds the shared onlineUsers list that
 * the adapter reads by position, while onUserClick and onPageChanged change it in place with
 * item-level notifications. Mic changes trigger a rebuild, operate messages of type 1 remove a
 * user, and taps on the header or list post a RoomInviteEvent for page 2.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.WeakViewList;
import app.page.BasePage;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.social.RoomController;
import app.net.AppConfig;
import app.lantaren.contract.FriendListContract;
import app.lantaren.presenter.OnlineUserPresenter2;

import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import app.event.MicChangeEvent;
import app.event.RoomInviteEvent;
import app.event.UserClickEvent;
import app.event.UserLongClickEvent;

import im.message2.OperateMessage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomOnlineSlice extends BasePage implements FriendListContract.FriendListView, Consumer<View> {

    @BindView(R.id.id_tv_online_number)
    public TextView tvOnlines;
    @BindView(R.id.id_ll_online)
    public LinearLayout llOnline;
    @BindView(R.id.id_rv_online)
    public RecyclerView rvOnline;
    /**
     * Obtained in initData from the App service registry with this view passed in; releaseView
     * casts it to WeakViewList to detach this view again.
     */
    public FriendListContract.FriendListSource presenter;
    public OnlineAdapter adapter;
    /**
     * The adapter reads rows straight from this list by position, so every change here must be
     * followed by a matching notify call on adapter.
     */
    public List<UserInfo> onlineUsers = new ArrayList<>();

    /**
     * Set by refreshOnlineList: true when the owner was already among the presenter's users and
     * was moved to index 0, false when the owner was inserted although absent; the adapter shows
     * rlLeave on the owner row only when false.
     */
    public boolean ownerOnTop = false;
    @Override
    public int getLayoutId() {
        return R.layout.slice_room_online;
    }

    @Override
    public void initData() {
        // For room type 2 the page hides before registerEventBus, so it receives no events, and
        // adapter and presenter stay null.
        if (RoomController.getInstance().getRoomType2() == 2) {
            hide();
            return;
        }

        registerEventBus();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL, false);
        rvOnline.setLayoutManager(layoutManager);
        adapter = new OnlineAdapter();
        rvOnline.setAdapter(adapter);
        // Adds a 6dp gap above every row except the first (see TopSpaceDecoration).
        rvOnline.addItemDecoration(new TopSpaceDecoration(ScreenUtils.dpToPx(6.0F)));
        // With no item animator, notifyItemInserted and notifyItemRemoved update rows without
        // animation.
        rvOnline.setItemAnimator((RecyclerView.ItemAnimator) null);

        presenter = (FriendListContract.FriendListSource) ((App) getActivity().getApplication())
                .getService(OnlineUserPresenter2.class, this);
        // Both the header and the list route their throttled clicks to accept below.
        ViewClickUtils.setThrottledClick(llOnline, this);
        ViewClickUtils.setThrottledClick(rvOnline, this);
        // The list argument is not used by showUserList; refreshOnlineList reads
        // presenter.getUsers() itself.
        showUserList(presenter.getUsers());  //刷新在线列表
    }

    @Override
    public void showUserList(List<UserInfo> users) {  //刷新在线列表
        refreshOnlineList();
    }

    @Override
    public void onPageChanged(int userId) {
        // Removes matching entries one at a time, sending the removed position to the adapter and
        // updating the header count after each removal.
        for(int i=0;i<onlineUsers.size();i++){
            if (onlineUsers.get(i).getUserId ()== userId){
                onlineUsers.remove(i);
                adapter.notifyItemRemoved(i);
                tvOnlines.setText(onlineUsers.size() + "人");
            }
        }
    }

    @Override
    public void onUserClick(UserInfo user) {
        // Appends without checking for duplicates or owner placement; with 3 users the new one
        // lands at index 3 and the header shows 4.
        onlineUsers.add(user);
        adapter.notifyItemInserted(onlineUsers.size() - 1);
        tvOnlines.setText(onlineUsers.size() + "人");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicChangeEvent event) {
        // A state of 10 is ignored; any other mic change rebuilds the list, because rooms of types
        // other than 1 leave mic users out of it.
        if (event.state != 10) {
            refreshOnlineList();
        }
    }

    @Override
    public void releaseView() {   //释放视图
        super.releaseView();
        // presenter is null when initData returned early for room type 2; the cast assumes the
        // service object also implements WeakViewList.
        if (presenter != null) {
            ((WeakViewList) presenter).removeView(this);
        }
    }

    /**
     * Rebuilds onlineUsers from scratch on every call. The header count is only updated when a
     * current room exists.
     */
    private void refreshOnlineList() {  //刷新在线列表
        onlineUsers.clear();
        List<UserInfo> users = presenter.getUsers();
        onlineUsers.addAll(users);
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo != null) {
            // In rooms of type 1 the owner is always listed first, even when not present
            if (roomInfo.getRoomType() == 1) {
                // contains and remove depend on UserInfo.equals; users [A, Owner, B] become
                // [Owner, A, B] with ownerOnTop true, and users [A, B] become [Owner, A, B] with
                // ownerOnTop false.
                if (!onlineUsers.contains(roomInfo.getOwner())) {
                    onlineUsers.add(0, roomInfo.getOwner());
                    ownerOnTop = false;
                } else {
                    onlineUsers.remove(roomInfo.getOwner());
                    onlineUsers.add(0, roomInfo.getOwner());
                    ownerOnTop = true;
                }
            } else {
                List<UserInfo> micUsers = RoomController.getInstance().getMicUsers();
                // Rooms of other types list only the users who are not currently on a mic.
                onlineUsers.removeAll(micUsers);
            }
            // The count includes an owner who was inserted without being online.
            tvOnlines.setText(onlineUsers.size() + "人");
        }
        // A full refresh is used because the list can differ from the previous one in any
        // position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void accept(View v) throws Exception {
        EventBus.getDefault().post(new RoomInviteEvent(2));
    }

    public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        public int topMargin;

        public TopSpaceDecoration(int topMargin) {
            this.topMargin = topMargin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first row (position 0) gets no gap, and neither does a view without an adapter
            // position (NO_POSITION, -1).
            int childPos = parent.getChildAdapterPosition(view);
            if (childPos > 0) {
                outRect.top = topMargin;
            }
        }
    }

    public class OnlineAdapter extends RecyclerView.Adapter<OnlineUserViewHolder> {
        @NonNull
        @Override
        public OnlineUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OnlineUserViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_room_online,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OnlineUserViewHolder holder, int position) {
            final UserInfo userInfo = onlineUsers.get(position);
            // A null entry leaves the holder showing whatever was bound to it before.
            if (userInfo == null) return;

            ImageLoader.loadCircleImage(holder.ivHead, AppConfig.resolveImageUrl(userInfo.getHeadPic()),
                    R.mipmap.ic_pic_default_oval);
            // Listeners are set again on every bind so that each closure captures the user
            // currently bound to this holder.
            ViewClickUtils.setThrottledClick(holder.ivHead, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    EventBus.getDefault().post(new UserClickEvent(userInfo));
                    AnalyticsTracker.getInstance().trackEvent("room_user");
                }
            });
            holder.ivHead.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on the logged-in user's own avatar posts nothing, but returning
                    // true still consumes it.
                    if (userInfo.getUserId() != UserSession.getInstance().getUser().userId) {
                        EventBus.getDefault().post(new UserLongClickEvent(userInfo));
                    }
                    return true;
                }
            });

            RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
            // Without a current room, rlLeave keeps the visibility from the holder's previous
            // binding.
            if (roomInfo == null) return;
            if (roomInfo.getRoomType() != 1) {
                holder.rlLeave.setVisibility(View.GONE);
            } else {
                // rlLeave is visible only on the owner's row in a type-1 room, and only when the
                // owner was inserted without being online (ownerOnTop false).
                if (userInfo.getUserId() != roomInfo.getOwner().getUserId() || ownerOnTop) {
                    holder.rlLeave.setVisibility(View.GONE);
                } else {
                    holder.rlLeave.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return onlineUsers == null ? 0 : onlineUsers.size();
        }
    }

    public class OnlineUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public RelativeLayout rlLeave;

        public OnlineUserViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.id_iv_head);
            rlLeave = itemView.findViewById(R.id.id_rl_leave);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateMessage operate) {
        // Only operateType 1 is handled; the target user is removed unless no user is logged in or
        // the target is the logged-in user.
        if (operate.operateType == 1) {
            int userId = operate.getToUser().getUserId();
            if (UserSession.getInstance().getUser() != null && userId != UserSession.getInstance().getUser().userId) {
                onPageChanged(userId);
            }
        }
    }
}

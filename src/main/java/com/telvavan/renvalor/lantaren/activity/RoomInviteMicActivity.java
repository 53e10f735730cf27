/*
 * Lists the users currently online in the room so that one of them can be invited to the mic slot
 * given by the route's mic_id. The user list comes from a shared OnlineUserPresenter2 service,
 * obtained from the App with this activity passed in, and the activity removes itself from that
 * service in onDestroy. Invites go through a MicPresenter. showUserList copies the service's users
 * and moves the room owner to the top, and a sticky header decoration then puts an owner header
 * above the owner's row and a user-count header above the rest. onPageChanged and onUserClick
 * remove or append single users as the service reports changes.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import app.listener.OnViewClickListener;
import app.mvp.WeakViewList;
import app.net.AppConfig;
import app.social.RoomController;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import app.event.RefreshFriendsEvent;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.lantaren.contract.FriendListContract;
import app.lantaren.contract.UserDetailContract;
import app.lantaren.presenter.MicPresenter;
import app.lantaren.presenter.OnlineUserPresenter2;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomInviteMicActivity extends BaseActivity implements FriendListContract.FriendListView,
        UserDetailContract.UserDetailView {

    /**
     * Route key for the target mic slot. If the route data is missing or lacks this key, micId
     * stays 0.
     */
    public static final String MIC_ID_KEY = "mic_id";
    @BindView(R.id.id_rv_online)
    public RecyclerView rvOnline;

    public List<UserInfo> onlineUsers = new ArrayList<>(); // 在线列表

    /**
     * Users invited from this screen. Their rows show a disabled invited label instead of a live
     * invite button.
     */
    public List<UserInfo> invitedUsers = new ArrayList<>();
    public RoomUserAdapter onlineAdapter;
    public FriendListContract.FriendListSource onlinePresenter;
    public UserDetailContract.UserDetailCallback invitePresenter;
    public int micId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is removed as a WeakViewList so it stops calling back into this destroyed
        // activity.
        if (onlinePresenter != null) {
            ((WeakViewList) onlinePresenter).removeView(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        // Rebinds every row so the on-mic and invite states are read again from RoomController.
        onlineAdapter.notifyDataSetChanged();
    }



    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        if (lifecycleHelper.getRouteData() != null) {
            micId = lifecycleHelper.getRouteData().getInt(MIC_ID_KEY, 0);
        }

        onlineAdapter = new RoomUserAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvOnline.setLayoutManager(layoutManager);
        rvOnline.setAdapter(onlineAdapter);
        // The decoration asks onlineAdapter for header ids and header holders, so the same adapter
        // must be passed here.
        rvOnline.addItemDecoration(new StickyHeaderDecoration(onlineAdapter));
        // 绑定presenter
        onlinePresenter = (FriendListContract.FriendListSource)
                ((App) getApplication()).getService(OnlineUserPresenter2.class, this);
        invitePresenter = getOrCreateInjector(MicPresenter.class, this);

        // The users are read again from onlinePresenter inside showUserList, which does not use
        // its argument.
        showUserList(onlinePresenter.getUsers());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_invite_mic;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void onBack() {

    }

    @Override
    public void showPage(int pageCount) {

    }

    @Override
    public void showUserList(List<UserInfo> dataList) {
        // The service's users are copied into onlineUsers, so the reordering below changes only
        // this screen's list.
        onlineUsers.clear();
        onlineUsers.addAll(onlinePresenter.getUsers());
        onlineAdapter.notifyDataSetChanged();
        if (onlineUsers.size() == 0) {
            return;
        }
        RoomInfo room = RoomController.getInstance().getCurrentRoom();
        if (room == null) {
            return;
        }
        int position = -1;
        // Finds the owner's index. For ids [A, B, C, O, D] with owner O, position is 3 and
        // swapping 0 and 3 gives [O, B, C, A, D]. A position of 0 needs no move, and -1 means the
        // owner is not online.
        for (int i = 0; i < onlineUsers.size(); i++) {
            if (onlineUsers.get(i).getUserId() == room.getUserId()) {
                position = i;
                break;
            }
        }
        // 房主排在列表首位
        if (position > 0) {
            Collections.swap(onlineUsers, 0, position);
        }
        // A second refresh is needed because the swap changed the order after the first notify.
        onlineAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty3() {

    }

    @Override
    public void showLoading3() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showError2() {

    }

    @Override
    public void showUserBlocked(UserInfo data) {

    }

    @Override
    public void onPageChanged(int cur) {
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        // The owner's row is never removed here; the list is only refreshed.
        if (roomInfo != null && cur == roomInfo.getUserId()) {
            onlineAdapter.notifyDataSetChanged();
            return;
        }

        // Removes every entry with this id. i is decremented so the element that shifts into the
        // freed slot is checked too: [5, 9, 9, 7] with cur 9 removes index 1 twice and leaves [5,
        // 7].
        for (int i = 0; i < onlineUsers.size(); i++) {
            if (onlineUsers.get(i).getUserId() == cur) {
                onlineUsers.remove(i);
                onlineAdapter.notifyItemRemoved(i);
                i--;
            }
        }
    }

    /**
     * The owner only triggers a refresh. Anyone else is appended, and the new last index goes to
     * onlineAdapter.e.
     */
    @Override
    public void onUserClick(UserInfo userInfo) {
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo != null) {
            if (userInfo.getUserId() == roomInfo.getUserId()) {
                onlineAdapter.notifyDataSetChanged();
                return;
            }
        }

        // The new row goes last, so an owner kept at index 0 by showUserList stays first.
        onlineUsers.add(userInfo);
        onlineAdapter.notifyItemInserted(onlineUsers.size() - 1);
    }

    @Override
    public void showUser2(UserInfo user) {

    }

    @Override
    public void showFollowState(int state) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onDismiss() {
        ToastHelper.showShortResource(R.string.text_invite_success);
    }

    public class RoomUserAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderAdapter<BaseViewHolder> {

        /**
         * These values double as header ids. Rows with the same id share one header, and because
         * the owner is moved to index 0, normally only row 0 gets TYPE_OWNER.
         */
        public static final int TYPE_OWNER = 101;
        public static final int TYPE_USER = 102;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same holder, so the viewType argument is ignored.
            return new OnlineViewHolder(R.layout.item_room_invite_mic, parent);
        }

        @Override
        public long getHeaderId(int position) {
            // With no users or no current room, every row falls under the user header.
            if (onlineUsers.size() == 0) {
                return TYPE_USER;
            }
            if (RoomController.getInstance().getCurrentRoom() == null) {
                return TYPE_USER;
            }
            if (onlineUsers.get(position).getUserId() == RoomController.getInstance().getCurrentRoom().getUserId()) {
                return TYPE_OWNER;
            } else {
                return TYPE_USER;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(onlineUsers.get(position), position);
        }

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(R.layout.item_room_user_header, parent);
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // Headers take no data; HeaderHolder builds its title from the position alone.
            holder.bind("", position);
        }

        @Override
        public int getItemCount() {
            return onlineUsers.size();
        }
    }

    public class HeaderHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public HeaderHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void bind(String data, int pos) {
            // The owner's row heads the owner group. Any other header counts everyone except the
            // owner, so 8 online users including the owner shows 7.
            if (onlineAdapter.getHeaderId(pos) == RoomUserAdapter.TYPE_OWNER) {
                tvTitle.setText(R.string.text_room_owner);
            } else {
                int owners = onlineAdapter.getHeaderId(0) == RoomUserAdapter.TYPE_OWNER ? 1 : 0;
                tvTitle.setText(String.format(AppUtils.getString2(R.string.room_user_num_d), onlineUsers.size() - owners));
            }
        }
    }

    public class OnlineViewHolder extends BaseViewHolder<UserInfo> {

        @BindView(R.id.id_iv_head)
        public NiceImageView idIvHead;
        @BindView(R.id.id_iv_gender)
        public SexImageView idIvGender;
        @BindView(R.id.id_tv_name)
        public FontTextView idTvName;
        @BindView(R.id.id_tv_location)
        public TextView idTvLocation;
        @BindView(R.id.id_tv_on_mic)
        public TextView idTvOnMic;
        @BindView(R.id.id_tv_invite)
        public TextView idTvInvite;

        public OnlineViewHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void bind(UserInfo data, int pos) {
            ImageLoader2.loadImage(idIvHead, AppConfig.resolveImageUrl(data.getHeadPic()), R.mipmap.ic_pic_default_oval);

            idTvName.setText(data.getNickName());

            idIvGender.setSex(data.getSex());

            // Builds the location line as age, star sign and, if set, city joined by "·":
            // "age·sign·city", or "age·sign" when the city is empty.
            String age = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(data.getBirthday()));
            String searchStar = DateUtils.getConstellation(data.getBirthday());

            if (TextUtils.isEmpty(data.getCity())) {
                idTvLocation.setText(age + "·" + searchStar);
            } else {
                idTvLocation.setText(age + "·" + searchStar + "·" + data.getCity());
            }

            // The signed-in user's own row gets no labels and no clicks. The listeners are set to
            // null because a recycled holder may still carry listeners from another user's row.
            if (data.getUserId() == UserSession.getInstance().getUser().userId) {
                idTvOnMic.setVisibility(View.GONE);
                idTvInvite.setVisibility(View.GONE);
                idIvHead.setOnClickListener(null);
                itemView.setOnClickListener(null);
            } else {
                ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                    @Override
                    public void onViewClick(View view) throws Exception {
                        if (UserSession.getInstance().getUser().userId == data.getUserId()) {
                            return;
                        }
                        RoomRouter.openUserDetail(lifecycleHelper, data.getUserId(), 1);
                    }
                });
                // 判断当前用户是否在麦位上
                if (RoomController.getInstance().isUserOnMic(data.getUserId())) {
                    idTvOnMic.setVisibility(View.VISIBLE);
                    idTvInvite.setVisibility(View.GONE);
                } else {
                    if (RoomController.getInstance().isUserOnMic(data.getUserId())) {
                        idTvOnMic.setVisibility(View.VISIBLE);
                        idTvInvite.setVisibility(View.GONE);
                    } else {
                        idTvOnMic.setVisibility(View.GONE);
                        idTvInvite.setVisibility(View.VISIBLE);
                        // An invited user's button is disabled and labelled as invited, so no new
                        // click listener is needed for it.
                        if (invitedUsers.contains(data)) {
                            idTvInvite.setText(R.string.text_invited);
                            idTvInvite.setEnabled(false);
                        } else {
                            idTvInvite.setText(R.string.text_invite);
                            idTvInvite.setEnabled(true);
                            ViewClickUtils.setThrottledClick(idTvInvite, new OnViewClickListener<View>() {
                                @Override
                                public void onViewClick(View view) throws Exception {
                                    // Sends the invite for this room and this user to slot micId.
                                    // The user is then recorded and all rows are rebound, so the
                                    // button turns into the disabled invited label.
                                    invitePresenter.onUserActionCount(RoomController.getInstance().getRoomIdValue(),
                                            RoomController.getInstance().getRoomType2(), data, micId);
                                    invitedUsers.add(data);
                                    onlineAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }

                // Runs after the branches above, so the owner's row never shows the invite button
                // even if it was made visible there.
                if (RoomController.getInstance().getCurrentRoom() != null) {
                    if (RoomController.getInstance().getCurrentRoom().getUserId() == data.getUserId()) {
                        idTvInvite.setVisibility(View.GONE);
                    }
                }
            }


        }
    }
}

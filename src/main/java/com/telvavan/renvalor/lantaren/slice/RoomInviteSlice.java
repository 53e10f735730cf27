/*
 * A page inside a room that lists the user's friends for room invites and offers WeChat and QQ
 * share invites. The list is copied from FriendManager sorted by active time, with the current
 * room owner removed. It is rebuilt at setup, on refresh events and whenever friendPresenter
 * delivers a user list. Tapping a row's invite button asks invitePresenter to invite that friend.
 * When showNotice later arrives with a user id, that friend is marked invited and an outgoing
 * invite message is stored; showMessage with an id redraws that row instead. friendPresenter's
 * user list decides which friends show as already in the room, and it gives the online count in
 * share links.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.FriendsUpdatedEvent;
import app.dialog.LoadingDialog;
import app.util.ImageLoader;
import app.net.AppConfig;
import app.social.AnalyticsTracker;
import app.social.FriendManager;
import app.social.RoomController;
import app.util.AppUtils;
import app.util.BitmapFileHelper;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.PermissionRequest;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.lantaren.contract.ChatRoomContract;
import app.lantaren.contract.FriendListContract;
import app.lantaren.presenter.OnlineUserPresenter2;
import app.lantaren.presenter.RoomInfoPresenter;

import butterknife.BindView;

import chat.ImManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.event.RefreshFriendsEvent;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.wechat.WechatShareManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renvalor.login.QqAuthManager;

/**
 * The page is also the throttled click handler for the two share buttons, through accept(View).
 */
public class RoomInviteSlice extends BasePage<RoomActivity> implements ChatRoomContract.ChatRoomView,
        FriendListContract.FriendListView, Consumer<View> {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.failed_view)
    public FailedView failedView;
    @BindView(R.id.ll_invite_weChat)
    public LinearLayout llInviteWeChat;
    @BindView(R.id.ll_invite_qq)
    public LinearLayout llInviteQq;

    /**
     * The adapter reads friends directly, so any change to that list must be followed by a notify
     * call on this adapter.
     */
    public InviteFriendsAdapter inviteAdapter;

    /**
     * Sends the invite for a row; the replies come back through showNotice and showMessage.
     */
    public ChatRoomContract.ChatRoomCallback invitePresenter;
    /**
     * Taken from the App service registry. Its getUsers() is read as the room's current users when
     * binding rows, when limiting invites and when building share links.
     */
    public FriendListContract.FriendListSource friendPresenter;

    /**
     * Backing list for the adapter. refreshFriends clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    public List<FriendInfoBean> friends = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_invite;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        refreshFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendsUpdatedEvent event) {
        refreshFriends();
    }

    public void refreshFriends() {
        // The list is refilled in place. For example, three friends where one is the room owner
        // leave two rows after the removal below.
        friends.clear();
        friends.addAll(FriendManager.getInstance().sortByActiveTime());
        if (friends == null || friends.size() == 0) {
            // An empty friend list shows the empty state. The adapter is still notified below, so
            // old rows disappear.
            failedView.showEmpty();
        } else {
            RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
            // User ids are compared as ints. Only the first match is removed, and when there is no
            // current room nothing is removed.
            int ownerIndex = -1;
            if (roomInfo != null) {
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getUserId() == roomInfo.getUserId()) {
                        ownerIndex = i;
                        break;
                    }
                }
                if (ownerIndex >= 0) {
                    friends.remove(ownerIndex);
                }
            }
            failedView.hideFailedView();
        }
        // This runs in both branches, so the list view matches the refilled data.
        inviteAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Registration happens before the first refresh, so FriendsUpdatedEvent and
        // RefreshFriendsEvent posts reach the handlers from now on.
        registerEventBus();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inviteAdapter = new InviteFriendsAdapter();
        recyclerView.setAdapter(inviteAdapter);
        // friendPresenter must be set before any row binds, because bind reads its user list.
        invitePresenter = new RoomInfoPresenter(this);
        friendPresenter = ((App) getActivity().getApplication()).getService(OnlineUserPresenter2.class, this);

        // Both share managers are initialised here and released in releaseView, so their lifetime
        // follows this page's views.
        WechatShareManager.getInstance().init(getActivity());
        QqAuthManager.getInstance().init(getActivity());
        ViewClickUtils.setThrottledClick(llInviteWeChat, this);
        ViewClickUtils.setThrottledClick(llInviteQq, this);

        refreshFriends();
    }

    @Override
    public void releaseView() {
        super.releaseView();
        WechatShareManager.getInstance().unregister();
        QqAuthManager.getInstance().release();
    }

    /**
     * Redraws the row of the given user, but only while FriendManager still has that friend. The
     * list itself is left as it is.
     */
    public void removeFriend(int userId) {
        if (!FriendManager.getInstance().hasFriend(userId)) return;

        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUserId() == userId) {
                inviteAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPageChanged(int pos) {
        removeFriend(pos);
    }

    @Override
    public void showUserList(List<UserInfo> users) {
        // Any new user list from friendPresenter rebuilds the rows, which updates their in-room
        // labels.
        refreshFriends();
    }

    @Override
    public void showNotice(String content) {
        // content carries the invited user's id as a decimal string. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException at the first comparison.
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUserId() == Integer.valueOf(content)) {
                friends.get(i).setInvite(true);
                //发送给好友房间邀请消息
                RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
                // The invite message is built from the room current when the reply arrives, not
                // from the room at tap time.
                CustomChatHistoryBean historyBean = CustomChatHistoryBean.createSelfInviteRoomMessage(roomInfo);
                // Stored for the id in content, with its status already set to SENT.
                ImManager.getInstance().insertOutgoingMessage3(content, Message.SentStatus.SENT, historyBean.toInviteRoomMessage(), null);
                break;
            }
        }

        // Posted even when no friend matched. This page's own FriendsUpdatedEvent handler then
        // rebuilds the list from FriendManager.
        EventBus.getDefault().post(new FriendsUpdatedEvent());
    }

    @Override
    public void showMessage(int code, String content) {
        //这里需要刷新一下那个指定view 需要拿到当前被操作的数据index
        AppUtils.showRequestError(code);
        // Only the matching row is redrawn. That resets its invite button from the friend's stored
        // invite flag, which undoes the disabled state set on tap, because only showNotice sets
        // that flag.
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUserId() == Integer.valueOf(content)) {
                inviteAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void accept(View v) throws Exception {
        // Both buttons share this check. Without a current room no share starts and no loading
        // dialog is shown.
        final RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo == null) {
            ToastHelper.showShortResource(R.string.room_info_error_invite_failed);
            return;
        }
        final String wechatTitle = "邀请你进入" + roomInfo.getOwner().getNickName() + "的聊天室";
        final String wechatDesc = "我在" + roomInfo.getOwner().getSurfing() + "房间等你，快点来玩呀";
        // For example, room id 12, surfing s and 3 users give the app_share value followed by
        // ?room_id=12&surfing=s&room_online_num=3.
        final String wechatLink = AppConfig.getCachedValue("app_share") + "?room_id="
                + roomInfo.getRoomId() + "&surfing="
                + roomInfo.getOwner().getSurfing()
                + "&room_online_num=" + friendPresenter.getUsers().size();
        // Shown before the switch and dismissed by the result, error or permission-failure
        // callbacks below.
        LoadingDialog.getInstance(getActivity()).show();

        switch (v.getId()) {
            case R.id.ll_invite_weChat: {
                AnalyticsTracker.getInstance().trackEvent("room_invite_wechat");
                // Loads the room picture and compresses it to bytes for the WeChat share. On load
                // failure an empty array is emitted, so the share still runs without image data.
                // Only onNext is ever called, never onComplete.
                Observable.create(new ObservableOnSubscribe<byte[]>() {
                    @Override
                    public void subscribe(final ObservableEmitter<byte[]> emitter) throws Exception {
                        ImageUtils.loadBitmap(getActivity(), AppConfig.resolveImageUrl(roomInfo.getRoomPic()), new ImageLoader.BitmapCallback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                byte[] data = ImageUtils.compressToBytes(bitmap, 32L);
                                emitter.onNext(data);
                            }

                            @Override
                            public void onFailure() {
                                emitter.onNext(new byte[0]);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] s) throws Exception {
                                LoadingDialog.getInstance(getActivity()).dismiss();
                                WechatShareManager.getInstance().shareToWeChat(wechatTitle, wechatDesc, wechatLink, s.length == 0 ? null : s);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.getInstance(getActivity()).dismiss();
                                ToastHelper.showShort("微信邀请失败");
                            }
                        });
                break;
            }
            case R.id.ll_invite_qq: {
                // QQ sharing writes the picture to a file first, so storage read and write
                // permissions are requested before anything else. onError only dismisses the
                // dialog.
                PermissionRequest.PermissionBuilder.from(getActivity()).
                        permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build().requestPermissions(new PermissionRequest.SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        // This event is tracked only after the permissions are granted. The WeChat
                        // event, by contrast, is tracked on every tap.
                        AnalyticsTracker.getInstance().trackEvent("room_invite_qq");
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                                ImageUtils.loadBitmap(getActivity(), AppConfig.resolveImageUrl(roomInfo.getRoomPic()), new ImageLoader.BitmapCallback() {
                                    @Override
                                    public void onBitmapReady(Bitmap bitmap) {
                                        // The file is named after the current time in
                                        // milliseconds. Its path is emitted, or an empty string if
                                        // loading failed.
                                        File imgFile = BitmapFileHelper.saveBitmap(bitmap, String.valueOf(System.currentTimeMillis()));
                                        emitter.onNext(imgFile.getPath());
                                    }

                                    @Override
                                    public void onFailure() {
                                        emitter.onNext("");
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        LoadingDialog.getInstance(getActivity()).dismiss();
                                        // A blank path shares without an image. The title,
                                        // description and link are the same ones built for WeChat.
                                        QqAuthManager.getInstance().shareToQQ(wechatTitle, wechatDesc, wechatLink, TextUtils.isEmpty(s) ? null : s);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LoadingDialog.getInstance(getActivity()).dismiss();
                                        ToastHelper.showShort("QQ邀请失败");
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialog.getInstance(getActivity()).dismiss();
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onUserClick(UserInfo user) {
        removeFriend(user.getUserId());
    }

    /**
     * The row count follows friends, and each row is created from item_invite_friends_list.
     */
    public class InviteFriendsAdapter extends RecyclerView.Adapter<InviteFriendsHolder> {

        @NonNull
        @Override
        public InviteFriendsHolder onCreateViewHolder(@NonNull ViewGroup parent, int
                viewType) {
            return new InviteFriendsHolder(R.layout.item_invite_friends_list, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull InviteFriendsHolder holder, int position) {
            holder.bind(friends.get(position), position);
        }

        @Override
        public int getItemCount() {
            return friends == null ? 0 : friends.size();
        }
    }

    /**
     * Row view for one friend. Its view fields are filled from the row layout by the holder's view
     * binding.
     */
    public class InviteFriendsHolder extends BaseViewHolder<FriendInfoBean> {
        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.iv_sex)
        public SexImageView ivSex;
        @BindView(R.id.tv_in_room_state)
        public TextView tvInRoomState;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_invite)
        public TextView tvInvite;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_active_time)
        public TextView tvActiveTime;

        public InviteFriendsHolder(int res, ViewGroup parent) {
            super(res, parent);
        }

        @Override
        public void bind(final FriendInfoBean friend, int pos) {
            ivPic.setPicUrlSized(friend.getUser().getHeadPic(), friend.getUser().getUserState(), friend.getUser().getHeadgearId());
            // The listener captures the friend from this bind, so the avatar opens the detail page
            // of the friend the row shows now.
            ViewClickUtils.setThrottledClick(ivPic, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    RoomRouter.openUserDetail(RoomInviteSlice.this.getActivity().lifecycleHelper, friend.getUserId(), 1);
                }
            });
            // A non-empty remark takes precedence over the nickname.
            if (TextUtils.isEmpty(friend.getRemarks())) {
                tvName.setText(friend.getUser().getNickName());
            } else {
                tvName.setText(friend.getRemarks());
            }
            ivSex.setSex(friend.getUser().getSex());
            // User state 2 hides both the invite button and the in-room label.
            if (friend.getUser().getUserState() == 2) {
                tvInvite.setVisibility(View.GONE);
                tvInRoomState.setVisibility(View.GONE);
            } else {
                // This probe UserInfo holds only the id. The contains check depends on UserInfo
                // equality matching on user id, so that a friend already in the room is found.
                UserInfo info = new UserInfo();
                info.setUserId(friend.getUserId());

                if (friendPresenter.getUsers().contains(info)) {
                    tvInvite.setVisibility(View.GONE);
                    tvInRoomState.setVisibility(View.VISIBLE);
                } else {
                    // Friends not in the room get a button that follows the stored invite flag, so
                    // an invited friend stays disabled after the row is rebound.
                    tvInvite.setVisibility(View.VISIBLE);
                    tvInRoomState.setVisibility(View.GONE);
                    updateInviteButton(friend.isInvite());
                }
            }

            // The age text, the constellation and the city are joined with "·". When the city is
            // empty it is left out together with its separator.
            String age = String.format(AppUtils.getString(R.string.age_d), DateUtils.getAge(friend.getUser().getBirthday()));
            String star = DateUtils.getConstellation(friend.getUser().getBirthday());
            if (TextUtils.isEmpty(friend.getUser().getCity())) {
                tvAddress.setText(age + "·" + star);
            } else {
                tvAddress.setText(age + "·" + star + "·" + friend.getUser().getCity());
            }
            // Users hidden as online show a fixed label instead of their last-active time.
            if (friend.getUser().isOnlineHidden()) {
                tvActiveTime.setText("隐身中");
            } else {
                String strAtiveTime = DateUtils.formatActiveTime(friend.getUser().getLastActiveTime());
                tvActiveTime.setText(String.format(AppUtils.getString(R.string.time_last_active), strAtiveTime));
            }
            ViewClickUtils.setThrottledClick(tvInvite, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    AnalyticsTracker.getInstance().trackEvent("room_invite_app_friend");
                    // For room type 2, the invite is refused once the room has at least two users.
                    // For example, 2 users gives the toast, while 1 user lets the invite go out.
                    if (RoomController.getInstance().getRoomType2() == 2 && friendPresenter.getUsers().size() >= 2) {
                        ToastHelper.showShortResource(R.string.room_people_max_desc);
                        return;
                    }
                    // The arguments are the room id, the room type as a string and the friend's id
                    // as a string. The id string is the form that showNotice and showMessage parse
                    // to find the row.
                    invitePresenter.onMessage(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2() + "", String.valueOf(friend.getUserId()));
                    // The button is disabled at once, before any reply. The friend's invite flag
                    // itself is set only in showNotice.
                    updateInviteButton(true);
                }
            });
        }

        /**
         * Invited rows show the invited text and cannot be tapped again; all other rows show the
         * invite text, enabled.
         */
        private void updateInviteButton(boolean hasInvited) {
            if (hasInvited) {
                tvInvite.setText(R.string.text_invited);
                tvInvite.setEnabled(false);
            } else {
                tvInvite.setText(R.string.invite);
                tvInvite.setEnabled(true);
            }
        }
    }
}

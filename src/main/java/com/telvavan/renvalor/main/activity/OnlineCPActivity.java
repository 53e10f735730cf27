/*
 * Shows a screen of friends' rooms topped by a row of the user's followed rooms. Every list starts
 * with a "" item, which Head_HolderView renders by loading followed rooms through FollowPresenter
 * and keeping only those with people online. After it come the FriendInfoBean rows from
 * FriendPresenter, sorted by integral, or a single Integer marker row when there are none. A pull
 * to refresh calls refreshFriends, and the presenter answers through showFriends or showEmpty,
 * each of which rebuilds the whole list. Tapping a room enters it at once, or first asks for a
 * password through LockRoomDialog.
 */
package com.telvavan.renvalor.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.room.contract.FriendListContract;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.dialog.LockRoomDialog;

import app.presenter.userlist.FriendPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.listener.OnViewClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import mvp.contract.MyFollowContract;

import app.presenter3.FollowPresenter;

import app.net.AppConfig;

import app.session.UserSession;

/**
 * FriendPresenter reports its results through the View2 callbacks below.
 */
public class OnlineCPActivity extends BaseActivity implements FriendListContract.View2 {

    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView recyclerView;
    /**
     * Stays null until initialize runs, so a refresh must not arrive before that.
     */
    public FriendListContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_cp;
    }

    @Override
    public void setupToolBar(BaseToolBar toolbar) {
        toolbar.setBackIcon(R.mipmap.ic_close_white);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Created first, because the refresh started a few lines below calls
        // presenter.refreshFriends.
        presenter = new FriendPresenter(this);
        // Head_HolderView binds String items, such as the "" row at the top of every list built
        // here.
        recyclerView.setViewHolderCreator(new RecyclerAdapter.ViewHolderCreator<String>() {
            @Override
            public RecyclerAdapter.ViewHolder<String> createHolder(int viewType, ViewGroup parent) {
                return new Head_HolderView(viewType, parent);
            }
        });
        // NoDate_HodlerView binds Integer items, the 1 or 2 markers added by showFriends and
        // showEmpty.
        recyclerView.setViewHolderCreator(new RecyclerAdapter.ViewHolderCreator<Integer>() {
            @Override
            public RecyclerAdapter.ViewHolder<Integer> createHolder(int viewType, ViewGroup parent) {
                return new NoDate_HodlerView(viewType, parent);
            }
        });
        // Header rows get a Title_HodlerView with view type 0, and every other row gets an
        // OnlineCPHolder bound to a FriendInfoBean.
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {

            @Override
            public RecyclerAdapter.ViewHolder<Long> createHeaderHolder(ViewGroup parent) {
                return new Title_HodlerView(0, parent);
            }

            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new OnlineCPHolder(viewType, parent);
            }

        });
        recyclerView.setPageListener(new RecyclerAdapter.PageListener() {
            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView easyRecyclerAndHolderView, RefreshLayout panelConfig) {
                // The data comes back asynchronously through showFriends or showEmpty, never
                // through this method's return.
                presenter.refreshFriends();
            }

            // Left empty because load more is turned off just below.
            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView easyRecyclerAndHolderView, RefreshLayout panelConfig) {

            }
        });
        recyclerView.notifyAdapter();
        recyclerView.getRefreshLayout().autoRefresh();
        // There is no paging: each refresh replaces the list in full.
        recyclerView.getRefreshLayout().setEnableLoadMore(false);
        // Shows the followed-rooms row before the first friend response arrives; showFriends and
        // showEmpty later add it again when they reset the data.
        recyclerView.addItem("");
        recyclerView.notifyAdapter();
    }

    @Override
    public void showFriends(List<FriendInfoBean> datas) {
        // The list holds mixed item types: a String header, then either FriendInfoBean rows or a
        // single Integer marker.
        List<Object> cpList = new ArrayList();
        // Goes first in every rebuilt list, so the followed-rooms row stays at the top.
        cpList.add("");
        // 1: 显示空数据提示
        if (datas==null|| datas.size() == 0) {
            cpList.add(1);
        } else {
            // Sorts the caller's list in place before its items are copied, so integrals 5, 9, 2
            // give the rows "", 9, 5, 2.
            sortByIntegral(datas);
            cpList.addAll(datas);
        }

        // resetData replaces all earlier rows, including the marker from a previous empty result.
        recyclerView.resetData(cpList);
        recyclerView.refreshDisplay();
    }


    @Override
    public void showEmpty() {
        List<Object> cpList = new ArrayList();
        // The marker 2 still yields a NoDate_HodlerView row with a fixed height of 400dp, only
        // without the message.
        cpList.add("");
        // 2: 隐藏空数据提示
        cpList.add(2);
        recyclerView.resetData(cpList);
        recyclerView.refreshDisplay();
    }
    /**
     * 按照积分从高到低排列
     */
    private void sortByIntegral(List<FriendInfoBean> list) {
        // Comparing o2 with o1 gives descending order, and Integer.compare cannot overflow the way
        // subtraction could. Collections.sort is stable, so friends with equal integral keep the
        // order in which they arrived.
        Collections.sort(list, new Comparator<FriendInfoBean>() {
            @Override
            public int compare(FriendInfoBean o1, FriendInfoBean o2) {
                return Integer.compare(o2.getFriendIntegral(), o1.getFriendIntegral());
            }


        });
    }

    /**
     * Binds one friend's room row; the click handlers are set again on each bind so they use the
     * current bean.
     */
    public class OnlineCPHolder extends RecyclerAdapter.ViewHolder<FriendInfoBean> {
        @BindView(R.id.item_avatar_iv)
        public UserPicView itemAvatarIv;
        @BindView(R.id.item_num_tv)
        public TextView itemNumTv;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_room_name)
        public TextView tvRoomName;
        @BindView(R.id.iv_master)
        public ImageView ivMaster;
        @BindView(R.id.iv_lock)
        public ImageView ivLock;

        public OnlineCPHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_onlice_cp, parent);
        }

        @Override
        public void bindData(FriendInfoBean bean, int position) {
            // The avatar needs the head picture, the user state and the headgear id of the
            // friend's user object.
            itemAvatarIv.setPicUrlSized(bean.getUser().getHeadPic(),
                    bean.getUser().getUserState(), bean.getUser().getHeadgearId());
            ViewClickUtils.setThrottledClick(itemAvatarIv, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // Opens the profile of the friend's user id, with 0 as the second argument.
                    RoomRouter.openUserDetail(lifecycleHelper, bean.getUserId(), 0);
                }
            });
            // INVISIBLE keeps the master icon's space, while the lock icon below is GONE and frees
            // its space when the room has no password.
            ivMaster.setVisibility(bean.isMaster() ? View.VISIBLE : View.INVISIBLE);
            ivLock.setVisibility(bean.getPasswordState() == 1 ? View.VISIBLE : View.GONE);
            tvUserName.setText(bean.getUser().getNickName());
            tvRoomName.setText(bean.getRoomName());
            itemNumTv.setText(String.valueOf(bean.getOnlineNum()));
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // Nothing happens when the friend is not in a room (room id 0).
                    if(bean.getRoomId()==0){
                        return;
                    }
                    // 已在该房间或房间未加锁时直接进入，否则先输入密码
                    if ((UserSession.getInstance().getRoomInfo()!=null
                            && bean.getRoomId() == UserSession.getInstance().getRoomInfo().getRoomId() )
                            || bean.getPasswordState()!=1) {
                        String userName = bean.getUser().getNickName();
                        // Enters with tag 1 and the friend's nickname; the followed-room cells use
                        // tag 3 and the user's own nickname.
                        RoomRouter.enterRoomWithTag(OnlineCPActivity.this, bean.getRoomId(),bean.getRoomType(), "",
                                1,userName);
                    } else {
                        // The room is locked and the user is not in it, so the password typed into
                        // the dialog is passed on to enterRoomWithTag.
                        new LockRoomDialog(OnlineCPActivity.this).setCodeListener(new LockRoomDialog.CodeListener() {
                            @Override
                            public void onCodeEntered(String psd) {
                                String userName = bean.getUser().getNickName();
                                RoomRouter.enterRoomWithTag(OnlineCPActivity.this, bean.getRoomId(),bean.getRoomType(), psd,
                                        1,userName);
                            }
                        }).
                                setConfirmText(R.string.text_confirm).
                                show();
                    }
                }
            });

        }

    }

    public class Title_HodlerView extends RecyclerAdapter.ViewHolder<Long> {
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public Title_HodlerView(int viewType, ViewGroup parent) {
            super(R.layout.item_title_text_holder, parent);
            // Only the left padding is set, to 16dp; the top, right and bottom padding become 0.
            tvTitle.setPadding(ScreenUtils.dpToPx(16), 0, 0, 0);
        }

        @Override
        public void bindData(Long data, int position) {
            // 分组键为条目类型的 hashCode，String 条目属于关注房间分组
            if (String.class.hashCode() == data) {
                tvTitle.setText("我关注的房间");
            } else {
                tvTitle.setText("我的CP");
            }

        }
    }

    /**
     * Renders the followed-rooms strip inside the main list; it has its own nested list and its
     * own failed view.
     */
    public class Head_HolderView extends RecyclerAdapter.ViewHolder<String> {
        @BindView(R.id.failed_view)
        public TextView failedView;

        /**
         * This field hides the activity's recyclerView of the same name, so inside this holder
         * recyclerView refers to the nested list.
         */
        @BindView(R.id.recycler_view)
        public EasyRecyclerAndHolderView recyclerView;


        public Head_HolderView(int viewType, ViewGroup parent) {
            super(R.layout.item_onlice_head_cp, parent);
            // The failed view shows until a follow response with online rooms hides it.
            failedView.setVisibility(View.VISIBLE);

            recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
                @Override
                public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                    return new OnlineCP_Head_Holder(viewType, parent);
                }
            });
        }

        @Override
        public void bindData(String data, int position) {
            new FollowPresenter(new MyFollowContract.View2() {
                @Override
                public void showMyFollow(MyFollowRespBean bean) {
                    List<MyFollowRespBean.RoomShowInfoBean> cpList = bean.getFollow();
                    if (cpList==null){
                        failedView.setVisibility(View.VISIBLE);
                    }else {
                        // 只保留有人在线的房间
                        Iterator<MyFollowRespBean.RoomShowInfoBean> iterator = cpList.iterator();
                        while (iterator.hasNext()){
                            if (iterator.next().getOnlineNum()==0){
                                iterator.remove();
                            }
                        }
                        // For example, online counts 0, 3, 0 leave one room, so the failed view is
                        // hidden; counts 0, 0 leave none, so it is shown.
                        if (cpList.size()==0){
                            failedView.setVisibility(View.VISIBLE);
                        }else {
                            failedView.setVisibility(View.GONE);
                        }
                    }
                    // This also runs when the list is null, passing null to the nested list.
                    recyclerView.resetData(cpList);
                }


                @Override
                public void showMyFollowEmpty() {
                    failedView.setVisibility(View.VISIBLE);
                }
            }).requestMyFollow(0);
        }
    }

    /**
     * Binds one followed room in the header strip: its name, its picture and a click that enters
     * the room.
     */
    public class OnlineCP_Head_Holder extends RecyclerAdapter.ViewHolder<MyFollowRespBean.RoomShowInfoBean> {

        @BindView(R.id.iv_room_icon)
        public NiceImageView ivRoomIcon;
        @BindView(R.id.tv_room_name)
        public TextView tvRoomName;

        public OnlineCP_Head_Holder(int viewType, ViewGroup parent) {
            super(R.layout.item_onlinecp_head_room, parent);
        }

        @Override
        public void bindData(MyFollowRespBean.RoomShowInfoBean bean, int position) {
            tvRoomName.setText(bean.getRoomName());
            // The room picture goes through AppConfig.resolveImageUrl before the image is loaded.
            ImageLoader2.loadImage(ivRoomIcon, AppConfig.resolveImageUrl(bean.getRoomPic()));
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // Shares the rule of the friend rows: room id 0 is ignored, and a locked room
                    // the user is not already in asks for a password first.
                    if (bean.getRoomId() == 0) {
                        return;
                    }
                    // 已在该房间或房间未加锁时直接进入，否则先输入密码
                    if ((UserSession.getInstance().getRoomInfo()!=null
                            && bean.getRoomId() == UserSession.getInstance().getRoomInfo().getRoomId())
                            || bean.getPasswordState() != 1) {
                        // Here the user's own nickname is sent, with tag 3.
                        String userName = UserInfo.BuildSelf().getNickName();
                        RoomRouter.enterRoomWithTag(OnlineCPActivity.this, bean.getRoomId(), bean.getRoomType(), "",
                                3, userName);
                    } else {
                        new LockRoomDialog(OnlineCPActivity.this).setCodeListener(new LockRoomDialog.CodeListener() {
                            @Override
                            public void onCodeEntered(String psd) {
                                String userName = UserInfo.BuildSelf().getNickName();
                                RoomRouter.enterRoomWithTag(OnlineCPActivity.this, bean.getRoomId(),bean.getRoomType(), psd,
                                        3,userName);
                            }
                        }).
                                setConfirmText(R.string.text_confirm).
                                show();
                    }
                }
            });
        }

    }

    /**
     * A placeholder row that stands in for the friend rows when the friend list is empty.
     */
    public class NoDate_HodlerView extends RecyclerAdapter.ViewHolder<Integer> {
        @BindView(R.id.failed_view)
        public TextView failedView;

        public NoDate_HodlerView(int viewType, ViewGroup parent) {
            super(R.layout.activity_online_nodate, parent);

            // Replaces the layout params from inflation, so the row matches the parent's width and
            // is always 400dp high.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ScreenUtils.dpToPx(400));
            itemView.setLayoutParams(layoutParams);

        }

        @Override
        public void bindData(Integer data, int position) {
            // Only marker 1 shows the message; any other value, such as 2 from showEmpty, hides
            // it.
            if (data == 1) {
                failedView.setVisibility(View.VISIBLE);
            } else {
                failedView.setVisibility(View.GONE);
            }
        }
    }

}

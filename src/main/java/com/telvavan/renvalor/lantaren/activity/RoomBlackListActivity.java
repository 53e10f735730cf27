/*
 * Shows a room's member list from the presenter and lets the user pick several entries and remove
 * them in one request, reporting success with the remove-from-blacklist message. initialize asks
 * the presenter for the members of the room held by RoomController, and the presenter answers
 * through showMembers, which stores the list the adapter reads. Tapping a row toggles that user's
 * id in selectedIds, and the toolbar's remove action is enabled only while selectedIds is
 * non-empty. The action sends the selected ids joined by commas and shows a loading dialog.
 * onLoadEnd then drops those users from the list and from the selection.
 */
package com.telvavan.renvalor.lantaren.activity;

import app.dialog.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.social.RoomController;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.lantaren.contract.RoomMemberContract;
import app.lantaren.presenter.OnlineUserPresenter;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 移除黑名单
 */

public class RoomBlackListActivity extends BaseActivity implements RoomMemberContract.RoomMemberView {

    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.failed_view)
    public FailedView failedView;

    /**
     * Reads userList and selectedIds of the enclosing activity directly, so any change to either
     * needs a notify call before the rows reflect it.
     */
    public BlackItemAdapter adapter;
    public RoomMemberContract.RoomMemberCallback presenter;
    /**
     * Holds user ids in tap order. Every add, remove and contains call builds the key as "" +
     * userId, and lookups depend on that same string form.
     */
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Null until showMembers runs. getItemCount and showNoticeView treat null like an empty list.
     */
    public List<UserInfo> userList;

    @Override
    public void onLoadStart() {
        // Refreshes the empty state, shows the success toast and closes the dialog, but leaves the
        // list and the selection unchanged.
        showNoticeView();
        ToastHelper.showShortResource(R.string.remove_black_success);
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void onLoadEnd() {
        // An explicit Iterator lets matching users be removed during the walk without a
        // ConcurrentModificationException. Each match also removes its id from selectedIds, so
        // only ids not found in the list stay selected.
        Iterator it = userList.iterator();
        while (it.hasNext()) {
            UserInfo userInfo = (UserInfo) it.next();
            if (selectedIds.contains(userInfo.getUserId() + "")) {
                it.remove();
                selectedIds.remove("" + userInfo.getUserId());
            }
        }
        adapter.notifyDataSetChanged();
        showNoticeView();
        LoadingDialog.getInstance(this).dismiss();
        // When every selected id matched a listed user, the selection is now empty and the remove
        // action turns off.
        toolbar.setMenuEnabled(selectedIds.size() > 0);
        ToastHelper.showShortResource(R.string.remove_black_success);
    }

    @Override
    public void onEmpty() {
        showNoticeView();
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void showMembers(List<UserInfo> dataList) {
        // The list is kept by reference, so onLoadEnd later removes entries from this same list
        // object.
        this.userList = dataList;
        adapter.notifyDataSetChanged();
        showNoticeView();
        LoadingDialog.getInstance(this).dismiss();
    }

    private void showNoticeView() {
        if (failedView != null) {
            // The empty view covers both a list that has not arrived yet (null) and one with no
            // entries.
            if (userList == null || userList.size() == 0) {
                failedView.showEmpty();
            } else {
                failedView.hideFailedView();
            }
        }
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setBackIcon(R.mipmap.ic_close_white);
        toolBar.setMenuTextColorRes(R.color.sel_enable_ffffff_666666);
        toolBar.setMenuEnabled(false);
        toolBar.setMenuText(getResources().getString(R.string.remove), new OnViewClickListener<View>() {
            @Override
            public void onViewClick(View view) throws Exception {
                // Joins the ids with commas between them: "12", "34", "56" gives "12,34,56", a
                // single "12" gives "12", and an empty selection gives "".
                StringBuilder users = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    users.append(selectedIds.get(i));
                    if ((selectedIds.size() - 1) > i && selectedIds.size() > 1) {
                        users.append(",");
                    }
                }

                // Sends the room id, the room type as a string and the joined id string; the
                // result arrives later through onLoadEnd.
                presenter.onMemberInvited(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2() + "", users.toString());
                LoadingDialog.getInstance(RoomBlackListActivity.this).show();
            }
        });
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackItemAdapter();
        recyclerView.setAdapter(adapter);
        presenter = new OnlineUserPresenter(this);
        // The rows fill in later, when the presenter calls showMembers. Until then userList is
        // null, so the next line shows the empty state.
        presenter.onMemberJoined(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2() + "", 0L, 200);
        showNoticeView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list_in_room;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    public class BlackItemAdapter extends RecyclerView.Adapter<BlackItemHolder> {

        @Override
        public void onBindViewHolder(@NonNull BlackItemHolder holder, int position) {
            // This is only called for positions below getItemCount, which is 0 while userList is
            // null.
            holder.bind(userList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return userList == null ? 0 : userList.size();
        }

        @NonNull
        @Override
        public BlackItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BlackItemHolder(R.layout.item_black_list, parent);
        }
    }

    public class BlackItemHolder extends BaseViewHolder<UserInfo> {

        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_user_surfing)
        public TextView tvUserSurfing;
        @BindView(R.id.tv_remove)
        public TextView tvRemove;

        public BlackItemHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void bind(UserInfo data, int pos) {
            tvName.setText(data.getNickName());

            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(data.getHeadPic()),
                R.mipmap.ic_pic_default_oval);

            // Tapping the avatar opens that user's detail page; tapping anywhere else on the row
            // toggles the selection.
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, data.getUserId(), 7);
                }
            });

            tvUserSurfing.setText(String.format(AppUtils.getString2(R.string.id_d), data.getSurfing()));

            // The selected state of the remove mark mirrors whether this user's id is currently in
            // selectedIds.
            tvRemove.setSelected(selectedIds.contains("" + data.getUserId()));
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    if (selectedIds.contains("" + data.getUserId())) {
                        selectedIds.remove("" + data.getUserId());
                    } else {
                        selectedIds.add("" + data.getUserId());
                    }
                    // Rebinds every row so that each remove mark shows the new selection; the
                    // toolbar then turns on only while at least one id is selected.
                    adapter.notifyDataSetChanged();
                    toolbar.setMenuEnabled(selectedIds.size() > 0);
                }
            });
        }
    }
}

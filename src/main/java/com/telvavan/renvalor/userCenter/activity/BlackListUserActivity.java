/*
 * Paged, multi-select list of blacklisted users. Pull-to-refresh and load-more ask listPresenter
 * for pages of PAGE_SIZE rows starting at offset loadedCount, and showBlackList appends each page
 * and advances the offset. Tapping a row toggles its user id in selectedUserIds, which enables the
 * toolbar menu. The menu sends those ids to removePresenter, and showTags drops the returned ids
 * from both the list and the offset. onRemoved and showTagLimit end the loading state or dialog
 * and show a failed view or a request error.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.userCenter.bean.BlackListBean;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.AppConfig;

import app.presenter3.BlackListPresenter;
import app.presenter3.SearchHistoryPresenter;

import app.listener.OnViewClickListener;

import mvp.contract.BlackListContract;
import mvp.contract.TagContract;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

public class BlackListUserActivity extends BaseActivity implements BlackListContract.View2, TagContract.View2 {

    /**
     * Row count asked for in every request; it is also the step added to loadedCount while more
     * pages remain.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public BaseToolBar toolBar;
    @BindView(R.id.failed_view)
    public FailedView failedView;
    /**
     * Offset of the next page request: the number of rows already loaded, less any rows removed
     * since then.
     */
    public int loadedCount;
    /**
     * Loaded rows. It is null before the first page and after a refresh or an empty result, and
     * the adapter counts null as zero rows.
     */
    public List<BlackListBean.BlackItemBean> blackList;
    public BlackItemAdapter adapter;
    /**
     * Ids are kept as strings, matching what the holder adds and what submitTags receives; null
     * means nothing is selected.
     */
    public List<String> selectedUserIds;
    public BlackListContract.Presenter listPresenter;
    public TagContract.Presenter removePresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void setupToolBar(BaseToolBar bar) {
        // The menu sends the current selection. It stays disabled until the list holds at least
        // one selected id.
        bar.setMenuText(getString(R.string.text_remove), new OnViewClickListener<View>() {
            @Override
            public void onClick(View view) throws Exception {
                removePresenter.submitTags(selectedUserIds);
            }
        });
        bar.setMenuEnabled(false);
        bar.setMenuTextColorRes(R.color.sel_enable_ffffff_666666);
    }

    @Override
    public void initialize(@Nullable Bundle state) {
        listPresenter = new BlackListPresenter(this);
        removePresenter = new SearchHistoryPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BlackItemAdapter();
        recyclerView.setAdapter(adapter);
        // A refresh drops all rows, the selection and the offset before asking for the first page
        // again, so the first page starts from an empty list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadedCount = 0;
                blackList = null;
                adapter.notifyDataSetChanged();
                selectedUserIds = null;
                toolBar.setMenuEnabled(false);
                // removeFromBlackList serves as the page request here, starting at offset
                // loadedCount (0 after a refresh) for PAGE_SIZE rows.
                listPresenter.removeFromBlackList(loadedCount, PAGE_SIZE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                listPresenter.removeFromBlackList(loadedCount, PAGE_SIZE);
            }
        });
        // Fires the refresh listener above for the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showBlackList(BlackListBean data) {
        // A null refreshLayout means the views are no longer bound, so the response is ignored.
        if (refreshLayout == null) {
            return;
        }
        finishLoading();
        if (data == null || data.total == 0) {
            failedView.showEmpty();
            blackList = null;
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        failedView.hideFailedView();
        // Example of the offset steps with a total of 45: 0 becomes 20, then 40. Then 45 <= 40 +
        // 20, so the offset becomes 45 and load-more ends.
        if (data.total <= loadedCount + PAGE_SIZE) {
            loadedCount = data.total;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loadedCount += PAGE_SIZE;
            refreshLayout.setEnableLoadMore(true);
        }
        // After a refresh blackList is null, so the first page starts a new list, and later pages
        // append to it.
        if (blackList == null) {
            blackList = new ArrayList<>();
        }
        blackList.addAll(data.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoved(int beRemovedUserId) {
        if (refreshLayout == null) {
            return;
        }
        finishLoading();
        // Every call here ends the loading indicators and shows the no-network view; the list
        // itself is left as it is.
        failedView.showNoNet();
    }

    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Runs with the ids that were removed. It hides the loading dialog and shows the success toast
     * before it looks at the list.
     */
    @Override
    public void showTags(List<String> tags) {
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.remove_success);
        // Rows are removed from a copy so that blackList is not changed while the loops iterate
        // over it.
        List<BlackListBean.BlackItemBean> newBlackList = new ArrayList<>();
        if (blackList == null) {
            selectedUserIds = null;
            toolBar.setMenuEnabled(false);
            return;
        }
        newBlackList.addAll(blackList);
        for (String userId : tags) {
            for (BlackListBean.BlackItemBean blackItemBean : blackList) {
                // Each tag must parse as an integer, or Integer.valueOf throws
                // NumberFormatException. Only the first matching row for each id is removed.
                if (blackItemBean.userId == Integer.valueOf(userId)) {
                    newBlackList.remove(blackItemBean);
                    break;
                }
            }
        }
        // The offset shrinks by the number of removed rows: with 40 loaded and 2 removed, the next
        // page request starts at 38.
        loadedCount -= blackList.size() - newBlackList.size();
        blackList = newBlackList;
        adapter.notifyDataSetChanged();
        // A list emptied this way shows the empty view; the load-more state is not changed here.
        if (blackList.size() == 0) {
            failedView.showEmpty();
        }
        selectedUserIds = null;
        toolBar.setMenuEnabled(false);
    }

    @Override
    public void showTagLimit(int limit) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(limit);
    }

    /**
     * Reads blackList directly; each change the activity makes to that field is followed by
     * notifyDataSetChanged.
     */
    public class BlackItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BlackItemHolder(R.layout.item_black_list_content, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(blackList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return blackList == null ? 0 : blackList.size();
        }
    }

    /**
     * Declared as an inner class so it can read and change the activity's selectedUserIds and
     * toolBar.
     */
    public class BlackItemHolder extends BaseViewHolder<BlackListBean.BlackItemBean> {

        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_user_surfing)
        public TextView tvUserSurfing;
        @BindView(R.id.iv_select_state)
        public ImageView ivSelectState;

        public BlackItemHolder(int resource, ViewGroup parent) {
            super(resource, parent);
        }

        @Override
        public void bind(final BlackListBean.BlackItemBean data, int position) {
            tvName.setText(data.nickName);
            ImageLoader2.load(ivPic, AppConfig.resolveImageUrl(data.headPic), R.mipmap.ic_pic_default_oval);
            // An avatar tap opens the user's detail through RoomRouter and is separate from the
            // row tap below.
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, data.userId, 8);
                }
            });
            tvUserSurfing.setText(String.format(AppUtils.getString(R.string.id_d), data.surfing));
            //初始化选择情况
            ivSelectState.setSelected(selectedUserIds != null && selectedUserIds.contains(String.valueOf(data.userId)));
            // A row tap toggles this user's id in the shared selection and shows the result on the
            // check icon, and the menu stays enabled while at least one id is selected. Recycled
            // rows run bind again, so the icon state is reset from selectedUserIds above and not
            // kept on the view.
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    if (selectedUserIds == null) {
                        selectedUserIds = new ArrayList<>();
                    }
                    boolean isSelected = ivSelectState.isSelected();
                    if (isSelected) {
                        ivSelectState.setSelected(false);
                        // remove(Object) drops one matching string id. The list is created lazily
                        // above, so the first tap after a refresh starts from an empty selection.
                        selectedUserIds.remove(String.valueOf(data.userId));
                    } else {
                        selectedUserIds.add(String.valueOf(data.userId));
                        ivSelectState.setSelected(true);
                    }
                    toolBar.setMenuEnabled(selectedUserIds.size() > 0);
                }
            });
        }
    }
}

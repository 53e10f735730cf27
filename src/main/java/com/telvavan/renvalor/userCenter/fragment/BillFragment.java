/*
 * Shows one type of bill as a paged list with pull to refresh and load more. initViews reads the
 * type from the arguments, creates the presenter and starts an automatic refresh. Each refresh or
 * load-more calls requestBills with the current offset, and the presenter answers through showBill
 * or showEmptyBills. Those two methods share the offset and items fields with the adapter, which
 * binds items by position. MobclickAgent page start and end are paired with onResume and onPause.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.AppConfig;
import app.presenter3.BillPresenter;
import app.util.DateUtils;
import app.util.ImageLoader2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.userCenter.bean.BillRespBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mvp.contract.BillContract;

/**
 * One bill page of BillActivity: type 0 balance (top-ups), 1 sent, 2 received, as BillImpl routes
 * them. Pages are fetched by offset (index) and PAGE_SIZE (length), like DealingsFragment.
 */
public class BillFragment extends BaseFragment implements BillContract.View2 {

    /**
     * Argument key under which newInstance stores the type that initViews reads back.
     */
    public static final String TYPE_KEY = "DATA_BILL_TYPE";
    /**
     * Length sent with every request; paging ends when offset reaches the total, not when a short
     * page arrives.
     */
    public static final int PAGE_SIZE = 20;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public FailedView failedView;

    public BillContract.Presenter presenter;
    public List<BillRespBean.BillDetailBean> items = new ArrayList<>();
    public BillAdapter adapter;
    public int type;
    /**
     * 0 means the next answer is a first page and replaces the list.
     */
    public int offset;

    /**
     * Factory that stores the type in the arguments; a fragment built without arguments falls back
     * to type 0 in initViews.
     */
    public static BillFragment newInstance(int type) {
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Same list, refresh and empty views as the dealings page.
        return R.layout.fragment_bill_dealings;
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        failedView = rootView.findViewById(R.id.failed_view);
        type = getArguments() != null ? getArguments().getInt(TYPE_KEY) : 0;
        presenter = new BillPresenter(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The assignment resets offset to 0 before the call, so the request starts at the
                // first entry and its answer replaces the list.
                presenter.requestBills(type, offset = 0, PAGE_SIZE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Continues from the count already loaded; after two full pages of 20 the next
                // request asks from index 40.
                presenter.requestBills(type, offset, PAGE_SIZE);
            }
        });

        adapter = new BillAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener above, so the first page loads without a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BillFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BillFragment");
    }

    @Override
    public void showBill(BillRespBean bill) {
        // Both spinners are stopped first, so neither keeps spinning even when the early returns
        // below are taken.
        finishLoading();
        // refreshLayout is only set in initViews; an answer arriving before that is dropped.
        if (refreshLayout == null) {
            return;
        }
        // A null answer, a zero total or a missing list is handled like a failure: a first page
        // shows the empty view, and a later page keeps the rows already loaded.
        if (bill == null || bill.getTotal() == 0 || bill.getList() == null) {
            showEmptyBills();
            return;
        }
        if (offset == 0) {
            items.clear();
        }
        failedView.hideFailedView();
        items.addAll(bill.getList());
        // offset counts rows received, not pages: with total 45 and pages of 20, 20 and 5, it goes
        // 20, 40, 45.
        offset += bill.getList().size();
        // With total 45 the third answer ends paging because 45 <= 45; before that, load more
        // stays enabled.
        if (bill.getTotal() <= offset) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Full rebind, because this path either replaces or appends rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyBills() {
        finishLoading();
        if (refreshLayout == null) {
            return;
        }
        // A failed first page shows the empty view; a failed later page keeps what is loaded.
        if (offset == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
            failedView.showEmpty();
        }
    }

    /**
     * Shared by both answer paths; finishes refresh and load more together because either one may
     * be the pending request.
     */
    private void finishLoading() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Reads the fragment's items list directly, so each change to items must be followed by a
     * notify call.
     */
    public class BillAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ItemHolder(R.layout.item_bill_item, viewGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds one BillDetailBean; the sign depends on the fragment's type field, not on the item.
     */
    public class ItemHolder extends BaseViewHolder<BillRespBean.BillDetailBean> {

        public TextView itemCountTv;
        public TextView itemDateTv;
        public TextView itemMsgTv;
        public ImageView itemPicIv;
        public ImageView itemGiftIv;
        public TextView itemGiftNumTv;
        public TextView itemMeiCountTv;
        public ImageView itemMeiPicIv;

        public ItemHolder(int res, ViewGroup root) {
            super(res, root);
            itemCountTv = itemView.findViewById(R.id.item_count_tv);
            itemDateTv = itemView.findViewById(R.id.item_date_tv);
            itemMsgTv = itemView.findViewById(R.id.item_msg_tv);
            itemPicIv = itemView.findViewById(R.id.item_pic_iv);
            itemGiftIv = itemView.findViewById(R.id.item_gift_iv);
            itemGiftNumTv = itemView.findViewById(R.id.item_gift_num_tv);
            itemMeiCountTv = itemView.findViewById(R.id.item_mei_count_tv);
            itemMeiPicIv = itemView.findViewById(R.id.item_mei_pic_iv);
        }

        @Override
        public void bind(BillRespBean.BillDetailBean item, int position) {
            // Holders are recycled, so these views are reset on every bind; this bind only ever
            // hides them.
            itemGiftIv.setVisibility(View.GONE);
            itemMeiPicIv.setVisibility(View.GONE);
            itemMeiCountTv.setVisibility(View.GONE);
            itemDateTv.setText(DateUtils.formatDateTime(item.getCreateTime()));
            // Sent entries are spent, the others are gains.
            itemCountTv.setText((type == 1 ? "-" : "+") + item.getGoodsNum());
            // Cleared when the item has no goods, so a recycled row shows no stale count.
            if (item.getGoods() != null) {
                itemGiftNumTv.setText("x" + item.getGoods().getGoodsNum());
            } else {
                itemGiftNumTv.setText("");
            }
            // With a counterpart user the row shows the avatar and nickname; otherwise the avatar
            // is hidden and the foreign type text takes its place.
            if (item.getToUser() != null) {
                itemPicIv.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(itemPicIv, AppConfig.resolveImageUrl(item.getToUser().headPic));
                itemMsgTv.setText(item.getToUser().nickName);
            } else {
                itemPicIv.setVisibility(View.GONE);
                itemMsgTv.setText(item.getForeignType());
            }
        }
    }
}

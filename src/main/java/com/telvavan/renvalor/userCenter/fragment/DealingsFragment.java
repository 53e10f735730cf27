/*
 * Shows a paged list of gift-exchange records per user under one sticky header that switches
 * between sorting by gifts sent and gifts received. Pulling to refresh or changing the sort resets
 * offset to 0 and asks the presenter for the first page; loading more asks for the page at the
 * current offset. The presenter answers through showDealing or showDealingsPage, which stop the
 * spinners, update items and offset, and notify the adapter. The adapter's data observer then
 * clears the header cache so the label is redrawn. The adapter and holders are inner classes and
 * read the fragment's items and sortType fields directly.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.AppConfig;
import app.presenter3.BillPresenter2;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.RoomRouter;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.userCenter.bean.BillDealingsBean;
import com.umeng.analytics.MobclickAgent;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import mvp.contract.DealingsContract;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderTouchListener;

/**
 * 礼物记录界面
 */
public class DealingsFragment extends BaseFragment implements DealingsContract.View2 {

    /**
     * Number of records requested per page, and the step by which offset advances while more
     * records remain.
     */
    public static final int PAGE_SIZE = 100;
    /**
     * Sort codes passed as the first argument of requestDealings. The header tap only switches
     * between these two values, and any other value leaves the header label unchanged.
     */
    public static final int SORT_SEND = 2;
    public static final int SORT_RECEIVE = 4;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.failed_view)
    public FailedView failedView;

    public DealingsContract.Presenter presenter;
    public List<BillDealingsBean.ListBean> items = new ArrayList<>();
    public DealingsAdapter adapter;
    /**
     * Count of records already loaded, sent as the paging offset. It is reset to 0 on refresh and
     * updated in showDealing.
     */
    public int offset;
    /**
     * Current sort code, read by both refresh listeners and by the header holder whenever it
     * binds.
     */
    public int sortType;

    public static DealingsFragment newInstance() {
        return new DealingsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_dealings;
    }

    /**
     * 初始化相关逻辑
     */
    @Override
    public void initViews() {
        presenter = new BillPresenter2(this);

        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The assignment inside the call resets offset before the request. A refresh
                // therefore always asks for the first page, and showDealing then replaces the old
                // items.
                presenter.requestDealings(sortType, offset = 0, PAGE_SIZE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                presenter.requestDealings(sortType, offset, PAGE_SIZE);
            }
        });

        adapter = new DealingsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        //添加粘性Header
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        StickyHeaderTouchListener touchListener = new StickyHeaderTouchListener(recyclerView, decoration) {
            @Override
            public StickyHeaderAdapter getStickyHeaderAdapter() {
                return adapter;
            }
        };
        touchListener.setOnStickyItemClickListener(new StickyHeaderTouchListener.OnStickyItemClickListener() {
            @Override
            public void onStickyItemClick(View view, int position, long id) {
                // Tapping the header flips the order, e.g. SORT_RECEIVE (4) becomes SORT_SEND (2).
                // setSortType then starts a fresh load for the new order.
                switch (sortType) {
                    case SORT_SEND:
                        setSortType(SORT_RECEIVE);
                        break;
                    case SORT_RECEIVE:
                        setSortType(SORT_SEND);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.addOnItemTouchListener(touchListener);

        //Header 刷新
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The decoration caches header views. Dropping the cache on every full data change
                // makes the header rebind and show the label for the current sortType.
                decoration.clearHeaderCache();
            }
        });
        // Starts in received-gift order. autoRefresh fires the refresh listener, which sends the
        // first request.
        setSortType(SORT_RECEIVE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end here pairs with page-start in onResume so the analytics library times this page
        // under that name.
        MobclickAgent.onPageEnd("BillFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BillFragment");
    }

    /**
     * 强制刷新
     */
    private void setSortType(int type) {
        this.sortType = type;
        // autoRefresh goes through the refresh listener, so offset is reset to 0 and the first
        // page is requested with the new sortType.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showDealing(BillDealingsBean bean) {
        finishLoading();
        // A reply arriving after the views were unbound finds refreshLayout null and is dropped.
        if (refreshLayout == null) {
            return;
        }
        // An absent reply or a zero total empties the list, shows the empty state and stops
        // further paging.
        if (bean == null || bean.getTotal() == 0) {
            offset = 0;
            items.clear();
            adapter.notifyDataSetChanged();
            failedView.showEmpty();
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        //缓存处理
        if (offset == 0) {
            items.clear();
        }
        failedView.hideFailedView();

        //数据插入
        if (bean.getTotal() <= (offset + PAGE_SIZE)) {
            if (bean.getList() != null) {
                offset = bean.getList().size();
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            offset += PAGE_SIZE;
            refreshLayout.setEnableLoadMore(true);
        }

        //刷新适配器
        items.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDealingsPage(int error) {
        // A failure also stops the spinners before the error is shown. items and offset stay
        // unchanged, so loading more again asks for the same page.
        finishLoading();
        AppUtils.showRequestError(error);
    }

    /**
     * 停止刷新界面
     */
    private void finishLoading() {
        if (refreshLayout == null) {
            return;
        }
        // Both finish calls are made because a reply does not tell whether a refresh or a
        // load-more started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 适配器
     */
    public class DealingsAdapter extends RecyclerView.Adapter<ItemHolder> implements
            StickyHeaderAdapter<BaseViewHolder> {

        @Override
        public long getHeaderId(int position) {
            // Every position returns the same id, so all rows share one header and a single sticky
            // header stays pinned at the top.
            return 0;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ItemHolder(R.layout.item_dealings_detail, viewGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(R.layout.item_bill_dealings_header, parent);
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder viewholder, int position) {
            // The header holder ignores both arguments and reads sortType instead.
            viewholder.bind(position, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class ItemHolder extends BaseViewHolder<BillDealingsBean.ListBean> {

        @BindView(R.id.iv_user_pic)
        public NiceImageView ivUserPic;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_send_gift_num)
        public TextView tvSendGiftNum;
        @BindView(R.id.tv_receive_gift_num)
        public TextView tvReceiveGiftNum;

        public ItemHolder(int res, ViewGroup root) {
            super(res, root);
        }

        @Override
        public void bind(BillDealingsBean.ListBean item, int position) {
            // Image, name and both click targets all read item.getToUser(), so a record with a
            // null getToUser() throws a NullPointerException on bind.
            ImageLoader2.loadImage(ivUserPic, AppConfig.resolveImageUrl(item.getToUser().getHeadPic()));
            tvUserName.setText(item.getToUser().getNickName());
            //具体金额要动态显示
            String receiveNum = NumberFormatUtil.format(item.getRevenueWorth(), 0);
            tvReceiveGiftNum.setText(String.format("收礼%s金币", receiveNum));
            String sendNum = NumberFormatUtil.format(item.getCostWorth(), 0);
            tvSendGiftNum.setText(String.format("送礼%s金币", sendNum));

            // Avatar and name open the same user detail. Listeners are set again on every bind, so
            // a recycled holder opens the user of its current row.
            ViewClickUtils.setThrottledClick(ivUserPic, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    RoomRouter.openUserDetail(DealingsFragment.this.navigator, item.getToUser().getUserId(), 10);
                }
            });
            ViewClickUtils.setThrottledClick(tvUserName, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    RoomRouter.openUserDetail(DealingsFragment.this.navigator, item.getToUser().getUserId(), 10);
                }
            });
        }
    }

    public class HeaderHolder extends BaseViewHolder<Integer> {

        @BindView(R.id.tv_sort_type)
        public TextView tvSortType;
        @BindView(R.id.iv_sort_icon)
        public ImageView ivSortIcon;

        public HeaderHolder(int res, ViewGroup root) {
            super(res, root);
        }

        @Override
        public void bind(Integer integer, int position) {
            // The label comes from the fragment's sortType, not from the bound value. That is why
            // the header cache must be cleared whenever the data changes after a sort switch.
            switch (sortType) {
                case SORT_SEND:
                    tvSortType.setText("送礼从多到少");
                    break;
                case SORT_RECEIVE:
                    tvSortType.setText("收礼从多到少");
                    break;
                default:
                    break;
            }
        }
    }
}

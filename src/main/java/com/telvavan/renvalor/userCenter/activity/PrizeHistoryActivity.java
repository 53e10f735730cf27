/*
 * Shows the user's prize history as a paged, refreshable list inside EasyRecyclerAndHolderView.
 * initView wires the list with pages of 30, a holder factory, and a page listener that asks
 * LuckGoodsPresenter for goods by offset and size. The presenter reports back in one of three
 * ways: showLuckGoods delivers a page of data, showLuckGoodsCount ends loading and shows the
 * failed view when the list is empty, and showNoticeView starts a fresh refresh. Tapping the
 * failed view also restarts the refresh.
 */
package com.telvavan.renvalor.userCenter.activity;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;

import mvp.contract.LuckGoodsContract;

import app.net.AppConfig;

import app.presenter3.LuckGoodsPresenter;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;

public class PrizeHistoryActivity extends AbstractBaseActivity<LuckGoodsPresenter> implements LuckGoodsContract.View2 {

    @BindView(R.id.easyrecyclerandholderview)
    public EasyRecyclerAndHolderView easyrecyclerandholderview;
    @BindView(R.id.failed_view)
    public FailedView failedView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prizehistory;
    }

    @Override
    public void initView() {
        // The list is given failedView so that showFailedViewIfEmpty can reveal it.
        easyrecyclerandholderview.setFailedView(failedView);
        easyrecyclerandholderview.setPageSize(30);
        easyrecyclerandholderview.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<LuckGoodsInfoBean>() {
            @Override
            public RecyclerAdapter.ViewHolder<LuckGoodsInfoBean> createViewHolder(int viewType, ViewGroup parent) {
                return new PrizeHistoryHolderView(viewType, parent);
            }
        });
        easyrecyclerandholderview.setPageListener(new RecyclerAdapter.PageListener<LuckGoodsInfoBean>() {
            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView<LuckGoodsInfoBean> view, RefreshLayout config) {
                // A refresh always starts again at offset 0, for example requestLuckGoods(0, 30).
                presenter.requestLuckGoods(0, view.getPageSize());
            }

            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView<LuckGoodsInfoBean> view, RefreshLayout config) {
                // Load-more continues from the number of items already loaded; with 60 loaded the
                // call is requestLuckGoods(60, 30).
                presenter.requestLuckGoods(view.getLoadedCount(), view.getPageSize());
            }
        });
        failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through autoRefresh, which ends in onRefresh above.
                easyrecyclerandholderview.getRefreshLayout().autoRefresh();
            }
        });
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setBackgroundColor(R.color.c_transparent);
        toolBar.setTitleColor(R.color.c_text_main_color);
        toolBar.setTitle(AppUtils.getString(R.string.prize_history));
        toolBar.setBackIcon(R.mipmap.ic_back_white);
        toolBar.setLineColor(R.color.c_line_color);
    }

    @Override
    public void showLuckGoods(PageBean<LuckGoodsInfoBean> goodsInfoBeanPageBean) {
        easyrecyclerandholderview.setPageData(goodsInfoBeanPageBean);
    }

    @Override
    public void showNoticeView() {
        easyrecyclerandholderview.getRefreshLayout().autoRefresh();
    }

    @Override
    public void showLuckGoodsCount(int count) {
        // Ends the pending refresh or load-more, then shows failedView only if no items are
        // loaded.
        easyrecyclerandholderview.finishLoading();
        easyrecyclerandholderview.showFailedViewIfEmpty();
    }

    /**
     * One list row, kept as an inner class so that bindData can reach the activity's resources.
     */
    public class PrizeHistoryHolderView extends RecyclerAdapter.ViewHolder<LuckGoodsInfoBean> {
        @BindView(R.id.iv_item_icon)
        public ImageView ivItemIcon;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public PrizeHistoryHolderView(int viewType, ViewGroup parent) {
            super(R.layout.item_prizehistory_container, parent);
        }

        @Override
        public void bindData(LuckGoodsInfoBean bean, int pos) {
            // The text_item_luckhistory pattern receives the name and the quantity, in that order.
            String name = String.format(PrizeHistoryActivity.this.getBaseContext().getResources().getString(R.string.text_item_luckhistory),
                    bean.getName(), bean.getNum());
            tvName.setText(name);
            tvTime.setText(DateUtils.formatTime(bean.getCreateTime()));

            // The picture path from bean.getPic() is passed through AppConfig.resolveImageUrl
            // before loading.
            ImageLoader2.loadImage(ivItemIcon,
                    AppConfig.resolveImageUrl(bean.getPic()));
        }
    }


}

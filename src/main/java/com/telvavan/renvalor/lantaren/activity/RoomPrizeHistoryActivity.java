/*
 * Shows the user's prize-draw history as a paged list with pull-to-refresh. initialize creates a
 * LuckTurntablePresenter, sets a page size of 30 and starts an automatic refresh. The refresh and
 * load-more callbacks ask the presenter for records with "3" as the first argument, starting from
 * offset 0 or from the number already loaded. Results come back through showLuckGoods, which hands
 * the page to the list, and showEmpty, which ends loading and shows the failed view when there are
 * no rows. Tapping the failed view starts another refresh, and the remaining LuckGoodsView
 * callbacks have empty bodies.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sliding.PanelConfig;
import app.util.DateUtils;
import app.lantaren.contract.LuckGoodsContract;
import app.lantaren.presenter.LuckTurntablePresenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserAndRoomLuckRanks;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 礼物抽奖记录
 */

public class RoomPrizeHistoryActivity extends BaseActivity implements LuckGoodsContract.LuckGoodsView {

    /**
     * Created in initialize and read through getPresenter by the page listener, so it must exist
     * before the first autoRefresh.
     */
    public LuckTurntablePresenter presenter;

    @BindView(R.id.easyrecyclerandholderview)
    public EasyRecyclerAndHolderView easyrecyclerandholderview;
    @BindView(R.id.failed_view)
    public FailedView failedView;

    @Override
    public void showLuckGoods(PageBean<LuckGoodsInfoBean> luckGoodsInfoBeanPageBean) {
        // The page bean is passed to the list unchanged; the list itself handles how the page is
        // added.
        easyrecyclerandholderview.setPageData(luckGoodsInfoBeanPageBean);
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

        // Loading is finished before the empty check, so the refresh indicator stops even when the
        // failed view is shown.
        easyrecyclerandholderview.finishLoading();
        easyrecyclerandholderview.showFailedViewIfEmpty();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTurntable(LuckGoodsTurntableDatas datas) {

    }

    @Override
    public void showLuckCount(int count) {

    }

    @Override
    public void showRoomRanks(RoomLuckRanksInfoBean roomLuckRanksInfoBean) {

    }

    @Override
    public void showMixedRanks(UserAndRoomLuckRanks rooms, int type) {

    }

    @Override
    public void showDrawResult(UserLuckGoodsInfoBean userLuckGoodsInfoBean) {

    }

    @Override
    public void showUserRanks(UserLuckRanksInfoBean userLuckRanksInfoBean) {

    }

    @Override
    public void showLuckTimes(UserLuckTimesInfoBean userLuckTimesInfoBean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roomprizehistory;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {

        presenter = new LuckTurntablePresenter(this);

        // The failed view is attached before any refresh starts, so showFailedViewIfEmpty has a
        // view to show on the first empty result.
        easyrecyclerandholderview.setFailedView(failedView);
        // Requests ask for 30 rows each; for example, with 60 rows loaded the next load-more asks
        // for offset 60 and 30 rows.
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
                // A refresh always restarts from offset 0 with a full page size.
                getPresenter(RoomPrizeHistoryActivity.this).onLuckGoodsSelected("3", 0, view.getPageSize());
            }

            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView<LuckGoodsInfoBean> view, RefreshLayout config) {
                // The offset is the number of rows already loaded, so each request continues right
                // after the last loaded row.
                getPresenter(RoomPrizeHistoryActivity.this).onLuckGoodsSelected("3", view.getLoadedCount(), view.getPageSize());
            }
        });

        failedView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Retry goes through the same refresh path as a pull-to-refresh.
                easyrecyclerandholderview.getRefreshLayout().autoRefresh();
            }
        });
        // Starts the first load as soon as the screen is set up; this must come after the page
        // listener is registered.
        easyrecyclerandholderview.getRefreshLayout().autoRefresh();

    }

    /**
     * Static accessor used by the anonymous page listener; it returns null if called before
     * initialize has run.
     */
    public static LuckTurntablePresenter getPresenter(RoomPrizeHistoryActivity activity) {
        return activity.presenter;
    }


    /**
     * Row for one prize record using item_bill_item; bind fills the date and message text and
     * hides the image view bound as itemMeiPicIv.
     */
    public class PrizeHistoryHolderView extends RecyclerAdapter.ViewHolder<LuckGoodsInfoBean> {

        @BindView(R.id.item_mei_count_tv)
        public FontTextView itemMeiCountTv;
        @BindView(R.id.item_mei_pic_iv)
        public ImageView itemMeiPicIv;
        @BindView(R.id.item_count_tv)
        public FontTextView itemCountTv;
        @BindView(R.id.item_pic_iv)
        public ImageView itemPicIv;
        @BindView(R.id.item_date_tv)
        public TextView itemDateTv;
        @BindView(R.id.item_msg_tv)
        public TextView itemMsgTv;
        @BindView(R.id.item_gift_iv)
        public ImageView itemGiftIv;
        @BindView(R.id.item_gift_num_tv)
        public TextView itemGiftNumTv;
        @BindView(R.id.item_left_rl)
        public RelativeLayout itemLeftRl;


        public PrizeHistoryHolderView(int viewType, ViewGroup parent) {
            super(R.layout.item_bill_item, parent);
        }

        @Override
        public void bind(LuckGoodsInfoBean billDetailBean, int i) {
            itemMeiPicIv.setVisibility(View.GONE);
            itemDateTv.setText(DateUtils.formatDateTime(billDetailBean.getCreateTime()));
            // The message is 获得, a space, then the name, x and the count with no space before x,
            // so a name Rose with num 3 gives 获得 Rosex3.
            itemMsgTv.setText("获得 " + billDetailBean.getName() + "x" + billDetailBean.getNum());
        }
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

}

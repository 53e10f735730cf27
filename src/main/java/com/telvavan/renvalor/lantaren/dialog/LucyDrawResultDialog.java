/*
 * Shows prizes as a grid of picture, name and count inside a dialog whose confirm button dismisses
 * it. createContentView inflates the layout. initViews finds the views in it and installs a holder
 * factory that makes a LuckItemHolder for each row. showResults sets the column count and hands
 * the list to the grid.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.net.AppConfig;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;

import java.util.List;

/**
 * Prizes of one lucky draw. showResults fills the list; the activity shows the dialog once the
 * wheel has stopped.
 */
public class LucyDrawResultDialog extends BaseDialog {

    public TextView tvConfirm;
    public EasyRecyclerAndHolderView<UserLuckGoodsInfoBean.LuckInfoBean> recyclerView;

    public LucyDrawResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_roll_result, parent, false);
    }

    @Override
    public void initViews() {
        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        // Every view type gets the same holder, so the list uses one row layout only.
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<UserLuckGoodsInfoBean.LuckInfoBean>() {
            @Override
            public RecyclerAdapter.ViewHolder<UserLuckGoodsInfoBean.LuckInfoBean> createViewHolder(int viewType, ViewGroup parent) {
                return new LuckItemHolder(parent);
            }
        });
        ViewClickUtils.setThrottledClick(tvConfirm, v -> dismiss());
    }

    /**
     * One prize is laid out in one column, more in four.
     */
    public void showResults(List<UserLuckGoodsInfoBean.LuckInfoBean> luckList) {
        // A list of any other size, empty included, gets four columns; a null list throws before
        // anything is shown.
        recyclerView.setSpanCount(luckList.size() == 1 ? 1 : 4);
        recyclerView.resetData(luckList);
    }

    public static class LuckItemHolder extends RecyclerAdapter.ViewHolder<UserLuckGoodsInfoBean.LuckInfoBean> {
        public ImageView ivPic;
        public TextView tvName;
        public TextView tvGoodDay;

        public LuckItemHolder(ViewGroup parent) {
            super(R.layout.item_roll_result_item, parent);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGoodDay = itemView.findViewById(R.id.tv_good_day);
            // The stars view in the row layout is hidden for every prize row.
            itemView.findViewById(R.id.slv_head_stars).setVisibility(View.GONE);
        }

        @Override
        public void bindData(UserLuckGoodsInfoBean.LuckInfoBean data, int position) {
            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(data.getPic()));
            tvName.setText(data.getName());
            // The count is shown after an x, so num 3 reads x3.
            tvGoodDay.setText("x" + data.getNum());
        }
    }
}

/*
 * Shows a grid of won items with a confirm button that closes the dialog. initViews installs a
 * holder factory so every row is a ResultItemHolder on the item layout, and showResults then picks
 * the column count and hands over the data. Each holder fills its row from one LuckListBean:
 * picture, name, stars, and an expiry badge that reads forever when the expire time is 0.
 */
package com.telvavan.renvalor.shop.dialog;

import app.dialog.BaseDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.OnViewClickListener;
import app.net.AppConfig;
import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.shop.bean.RollResultBean;

import java.util.List;

/**
 * @desic 战利品
 */
public class RollResultDialog extends BaseDialog implements OnViewClickListener<View> {
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView recyclerView;

    public static RollResultDialog newInstance(Activity activity) {
        return new RollResultDialog(activity);
    }

    public RollResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // The view type is passed on, but the holder ignores it, so all rows share one layout.
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new ResultItemHolder(viewType, parent);
            }
        });
        ViewClickUtils.setThrottledClick(tvConfirm, this);
    }


    @Override
    public Animation getExitAnimation() {
        return null;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_roll_result, parent, false);
    }

    /**
     * A single result fills one column. Any other size, including an empty list, uses 4 columns,
     * so 3 items sit in one row of 4. A null list throws at size().
     */
    public void showResults(List<RollResultBean.LuckListBean> luckList) {
        if (luckList.size() == 1) {
            recyclerView.setSpanCount(1);
        } else {
            recyclerView.setSpanCount(4);
        }
        recyclerView.resetData(luckList);
    }

    @Override
    public void onViewClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its dialog. Its view fields
     * match the binding class made for this holder.
     */
    public class ResultItemHolder extends RecyclerAdapter.ViewHolder<RollResultBean.LuckListBean> {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.tv_good_day)
        public TextView tvGoodDay;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.slv_head_stars)
        public StarsLevelView slvHeadStars;

        public ResultItemHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_roll_result_item, parent);
        }

        @Override
        public void bindData(RollResultBean.LuckListBean data, int position) {
            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(data.getPic()));
            tvName.setText(data.getName());
            // The star count is the grade plus one, so grade 0 shows one star.
            slvHeadStars.setStarCount(data.getGoodsGrade() + 1);
            // An expire time of 0 shows the forever text with its own background. Any other value
            // shows the short expiry text from DateUtils instead.
            if (data.getGoodsExpireTime() == 0) {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_ffcc45);
                tvGoodDay.setText(AppUtils.getString2(R.string.forever));
            } else {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                tvGoodDay.setText(DateUtils.getShortExpireText(data.getGoodsExpireTime()));
            }
        }
    }
}

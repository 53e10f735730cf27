/*
 * Shows a shop header row in a recycler list by turning the goods grade of a ShopInfoBean into a
 * level text and a star count on two bound views.
 */
package com.telvavan.renvalor.shop.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

public class ShopHeaderHolder extends BaseViewHolder<ShopInfoBean> {

    @BindView(R.id.tv_level_desc)
    public TextView tvLevelDesc;

    @BindView(R.id.slv_head_stars)
    public StarsLevelView slvHeadStars;

    public ShopHeaderHolder(ViewGroup parent) {
        super(R.layout.item_goods_level_header, parent);
    }

    @Override
    public void bind(ShopInfoBean data, int position) {
        // Grades 1 to 4 show one star more than the grade, so grade 3 gives 4 stars, and grade 5
        // also shows 5 stars. Any other value changes nothing, so a recycled holder keeps the
        // previous row's text and stars.
        switch (data.getGoodsGrade()) {
            case 1:
                tvLevelDesc.setText(R.string.shop_level_1);
                slvHeadStars.setStarCount(2);
                break;
            case 2:
                tvLevelDesc.setText(R.string.shop_level_2);
                slvHeadStars.setStarCount(3);
                break;
            case 3:
                tvLevelDesc.setText(R.string.shop_level_3);
                slvHeadStars.setStarCount(4);
                break;
            case 4:
                tvLevelDesc.setText(R.string.shop_level_4);
                slvHeadStars.setStarCount(5);
                break;
            case 5:
                tvLevelDesc.setText(R.string.shop_level_5);
                slvHeadStars.setStarCount(5);
                break;
        }
    }
}

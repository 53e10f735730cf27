package com.telvavan.renvalor.shop.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import app.net.AppConfig;
import app.util.ImageLoader2;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;

/**
 * Shop tab of room doors (goods type 4): the headgear page's list, buying and prize preview, one
 * door per row, each shown by its animation.
 */
public class ShopDoorFragment extends ShopHeadgearFragment {

    public static ShopDoorFragment newInstance(int pageType) {
        ShopDoorFragment fragment = new ShopDoorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getGoodsType() {
        return 4;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public void loadGoodsPic(ImageView imageView, ShopInfoBean data) {
        ImageLoader2.loadImage(imageView, AppConfig.resolveImageUrl(data.getGoodsGif()), R.mipmap.ic_door_default);
    }
}

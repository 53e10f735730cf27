/*
 * Holds four lists for a turntable: goods beans, bitmaps, description strings and price strings.
 * Each getter and setter returns or stores the list reference as it is, so changing a returned
 * list changes the one held here. Nothing checks that the lists have matching lengths, and the
 * public fields can be written without the setters.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import android.graphics.Bitmap;

import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;

import java.util.List;

public class LuckGoodsTurntableDatas {

    /**
     * Bean list.
     */
    public List<LuckGoodsInfoBean> luckGoodsInfoBeans;
    public List<Bitmap> bitmaps;
    public List<String> decs;
    public List<String> prices;

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public List<String> getDecs() {
        return decs;
    }

    public List<LuckGoodsInfoBean> getLuckGoodsInfoBeans() {
        return luckGoodsInfoBeans;
    }

    public List<String> getPrices() {
        return prices;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setDecs(List<String> decs) {
        this.decs = decs;
    }

    public void setLuckGoodsInfoBeans(List<LuckGoodsInfoBean> luckGoodsInfoBeans) {
        this.luckGoodsInfoBeans = luckGoodsInfoBeans;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }

}

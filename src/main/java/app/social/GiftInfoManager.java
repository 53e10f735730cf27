/*
 * Builds the gift catalogue from StaticResourceManager's goods items, taking each item's send id
 * and price from the gift item with the same goodsId. The result is cached in gifts, and getGifts
 * and findGift rebuild it whenever it is empty. If the source has no goods, every call tries to
 * load again.
 */
package app.social;

import android.text.TextUtils;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.bean.GiftItemBean;
import com.telvavan.renvalor.common.bean.GoodsItemBean;

import app.config2.StaticResourceManager;

import java.util.ArrayList;
import java.util.List;

public class GiftInfoManager {

    public static GiftInfoManager instance;

    public List<GiftInfo> gifts = new ArrayList<>();

    public static GiftInfoManager getInstance() {
        if (instance == null) {
            instance = new GiftInfoManager();
        }
        return instance;
    }

    public List<GiftInfo> getGifts() {
        // An empty list is taken to mean that nothing has been loaded yet.
        if (gifts.size() == 0) {
            loadGifts();
        }
        return gifts;
    }

    /**
     * Linear scan that returns the first gift with this id, or null when none matches.
     */
    public GiftInfo findGift(int goodsId) {
        if (gifts.size() == 0) {
            loadGifts();
        }

        if (gifts == null) return null;
        for (GiftInfo gift : gifts) {
            if (gift.getGoodsId() == goodsId) return gift;
        }
        return null;
    }

    public void loadGifts() {
        // Cleared first, so a reload never appends to an earlier result.
        gifts.clear();
        List<GoodsItemBean> beans = StaticResourceManager.getInstance().getType2GoodsItems();
        // With no goods the catalogue stays empty.
        if (beans == null || beans.size() == 0) return;
        List<GiftItemBean> giftItemBeans = StaticResourceManager.getInstance().getGiftItems();
        for (GoodsItemBean goodsItemBean : beans) {
            GiftInfo giftInfo = new GiftInfo();
            if (giftItemBeans != null) {
                for (GiftItemBean giftItemBean : giftItemBeans) {
                    // Only the first matching gift item is used. A goods item with no match keeps
                    // GiftInfo's default send id and price.
                    if (!goodsItemBean.goodsId.equals(giftItemBean.goodsId)) continue;
                    giftInfo.setGoodsSendId(giftItemBean.goodsSendId);
                    giftInfo.setPrice(giftItemBean.consumeGoodsNum);
                    break;
                }
            }

            giftInfo.setGoodsId(Integer.valueOf(goodsItemBean.goodsId));
            giftInfo.setGiftIcon(goodsItemBean.goodsIoc);
            // Empty or null resources fall back to the icon.
            if (TextUtils.isEmpty(goodsItemBean.goodsResource)) {
                giftInfo.setGiftResource(goodsItemBean.goodsIoc);
            } else {
                giftInfo.setGiftResource(goodsItemBean.goodsResource);
            }
            giftInfo.setGiftGrade(goodsItemBean.goodsGrade);
            giftInfo.setGiftName(goodsItemBean.goodsName);
            giftInfo.setGoodsWorth(goodsItemBean.goodsWorth);
            giftInfo.setGoodsSecondName(goodsItemBean.goodsSecondName);
            giftInfo.setGoodsSecondNameState(goodsItemBean.goodsSecondNameState);
            gifts.add(giftInfo);
        }
    }
}

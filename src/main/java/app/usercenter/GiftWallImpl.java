/*
 * Supplies the gift wall. fetchGiftWallList fetches a list from UserApi2.getGoodsRevenue.
 * fetchGiftWall merges such a list with the static goods catalogue off the main thread. The merge
 * keeps goods of type 2 or 112 and copies counts and lock levels onto matching entries. It also
 * attaches each gift's biography and groups entries into three walls keyed 0, 1 and 2 by
 * goodsNoticeType. The map reaches the callback on the main thread. A missing catalogue or any
 * exception arrives through onError with code -9.
 */
package app.usercenter;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.GiftBiographyItem;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.userCenter.bean.GiftWallBean;
import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.request.UserApi2;

import app.callback.ApiObserver;
import app.config2.StaticResourceManager;

import mvp.contract.GiftWallContract;

public class GiftWallImpl implements GiftWallContract.Model {
    @Override
    public void fetchGiftWallList(ApiObserver<List<GiftWallBean>> callback) {
        UserApi2.getGoodsRevenue(callback);
    }

    @Override
    public void fetchGiftWall(final List<GiftWallBean> giftWalls, final ApiObserver<Map<Integer, List<GiftWallInfo>>> callback) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Map<Integer, List<GiftWallInfo>>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Map<Integer, List<GiftWallInfo>>> emitter) throws Exception {
                List<GoodsItemBean> goodsItemBeans = StaticResourceManager.getInstance().getGoodsItems();
                // A null catalogue fails the whole call; an empty one yields three empty walls.
                if (goodsItemBeans == null) {
                    emitter.onError(new Throwable("物品列表为空"));
                    return;
                }
                List<GoodsItemBean> goods = new ArrayList<>();
                for (GoodsItemBean bean : goodsItemBeans) {
                    // Only goodsType 2 and 112 reach the walls; other goods are ignored.
                    if (bean.goodsType == 2 || bean.goodsType == 112) {
                        goods.add(bean);
                    }

                }
                Map<Integer, List<GiftWallInfo>> walls = new HashMap<>();
                List<GiftWallInfo> wall2 = new ArrayList<>();
                List<GiftWallInfo> wall1 = new ArrayList<>();
                List<GiftWallInfo> wall0 = new ArrayList<>();
                for (GoodsItemBean goodsItemBean : goods) {
                    GiftWallInfo info = GiftWallInfo.getInfo(goodsItemBean);
                    boolean valid = false;
                    // Linear search per goods, so the cost is goods count times giftWalls size.
                    // The first record with an equal goodsId wins. A null or empty giftWalls
                    // leaves every entry unmatched.
                    if (giftWalls != null && giftWalls.size() > 0) {
                        for (GiftWallBean item : giftWalls) {
                            if (item.getGoodsId() == info.goodsId) {
                                info.getNum = item.getGoodsNum();
                                info.goodsLockLevel = item.getLockLevel();
                                valid = true;
                                break;
                            }
                        }
                    }
                    // Matched goods are always shown; unmatched ones are shown unless
                    // goodsShowType is 2. Example: goods 7 with goodsShowType 2 and no record is
                    // dropped, while goods 8 with goodsShowType 1 and no record is kept without a
                    // count or lock level copied.
                    if (valid || goodsItemBean.goodsShowType != 2) {
                        //设置礼物传记
                        List<GiftBiographyItem> info_list = (List<GiftBiographyItem>) StaticResourceManager.getInstance().getGiftBiographyItems(info.goodsId);
                        // Biographies are sorted by level only when present; a null list is stored
                        // as is.
                        if (info_list != null && info_list.size() > 0) {
                            Collections.sort(info_list, new GiftBiographyItem.CompareByLevel());
                        }
                        info.biographyList = info_list;

                        // Entries with a goodsNoticeType other than 0, 1 or 2 are dropped even
                        // when shown.
                        if (info.goodsNoticeType == 2) {
                            wall2.add(info);
                        } else if (info.goodsNoticeType == 1) {
                            wall1.add(info);
                        } else if (info.goodsNoticeType == 0) {
                            wall0.add(info);
                        }
                    }
                }
                //排序

                Collections.sort(wall2, new GiftWallInfo.CompareBySort());
                // All three keys are always put, even for an empty wall, so the caller can read
                // any of them without a null check.
                walls.put(2, wall2);
                Collections.sort(wall1, new GiftWallInfo.CompareBySort());
                walls.put(1, wall1);
                Collections.sort(wall0, new GiftWallInfo.CompareBySort());
                walls.put(0, wall0);
                emitter.onNext(walls);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Map<Integer, List<GiftWallInfo>>>() {
                    @Override
                    public void accept(Map<Integer, List<GiftWallInfo>> integerListMap) throws Exception {
                        // Success is reported through onSuccess, as in CityListImpl.
                        callback.onSuccess(integerListMap);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(new ApiException(-9, throwable.getMessage()));
                    }
                });
    }
}

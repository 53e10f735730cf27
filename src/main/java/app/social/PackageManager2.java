/*
 * Keeps one shared in-memory copy of the user's package items and two luck-count records, filled
 * by asynchronous API calls and edited locally as goods are added or counts change. refresh starts
 * all three loads at once, and each callback overwrites shared state when it returns, so they may
 * finish in any order. Luck loads post LuckTimesChangedEvent only when a count differs. Package
 * loads post PackageListLoadedEvent only when asked to, while updatePackageCount posts
 * PackageChangedEvent every time. getPackages and getPackagesWithLuck return copies, and the
 * latter puts synthetic entries for remaining luck counts at the front.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import api.request.GoodsApi;
import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.config2.StaticResourceManager;
import app.util.JsonUtils;
import app.util.Logger;
import app.event.LuckTimesChangedEvent;
import app.event.PackageChangedEvent;
import app.event.PackageListLoadedEvent;
import org.greenrobot.eventbus.EventBus;

public class PackageManager2 {

    /**
     * Created lazily by getInstance; every caller then shares this instance and the state below.
     */
    private static PackageManager2 instance;
    /**
     * Holds only real package items, because the synthetic luck entries are added to copies and
     * never stored here. Each successful loadPackages replaces the contents, and addPackage and
     * updatePackageCount edit them in place.
     */
    private List<PackageInfoBean> packages = new ArrayList<>();
    /**
     * Last record fetched with type 2; it stays null until the first successful load, and
     * getPackagesWithLuck then adds no entry for it.
     */
    private UserLuckTimesInfoBean normalLuckInfo;
    private UserLuckTimesInfoBean bonusLuckInfo;

    public static PackageManager2 getInstance() {
        if (instance == null) {
            instance = new PackageManager2();
        }
        return instance;
    }


    /**
     * Sends three independent requests without waiting for any of them; the package load is asked
     * not to post its list event.
     */
    public void refresh() {
        loadPackages(false);
        loadNormalLuckInfo();
        loadBonusLuckInfo();
    }

    public void loadNormalLuckInfo() {
        LantaRenApi.getLuckTimes(2, new ApiObserver<UserLuckTimesInfoBean>() {
            @Override
            public void onSuccess(UserLuckTimesInfoBean luckTimesInfoBean) {

                // A first load (field still null) counts as a change, so the event fires even when
                // the fetched count is zero. After that, only a different count fires it: 5 then 5
                // posts nothing, 5 then 4 posts the type 2 event.
                boolean change = normalLuckInfo == null || normalLuckInfo.getLuckTimes() != luckTimesInfoBean.getLuckTimes();

                // Stored even when the count is unchanged, so the newest record always replaces
                // the old one.
                PackageManager2.this.setNormalLuckInfo(luckTimesInfoBean);

                if (change) {
                    EventBus.getDefault().post(new LuckTimesChangedEvent(2));
                }
            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }

    public void loadBonusLuckInfo() {
        LantaRenApi.getLuckTimes(3, new ApiObserver<UserLuckTimesInfoBean>() {
            @Override
            public void onSuccess(UserLuckTimesInfoBean luckTimesInfoBean) {

                // Same change rule as the normal count, posting the event with type 3.
                boolean change = bonusLuckInfo == null || bonusLuckInfo.getLuckTimes() != luckTimesInfoBean.getLuckTimes();

                PackageManager2.this.setBonusLuckInfo(luckTimesInfoBean);

                if (change) {
                    EventBus.getDefault().post(new LuckTimesChangedEvent(3));
                }
            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }

    public List<PackageInfoBean> getPackagesWithLuck() {
        // Copy, so inserting synthetic entries never alters the shared list.
        List<PackageInfoBean> realListBean = new ArrayList<>(packages);

        // Remaining luck chances are shown as pseudo package items at the top of the list
        if (bonusLuckInfo != null && bonusLuckInfo.getLuckTimes() > 0) {
            PackageInfoBean pb = new PackageInfoBean();
            pb.setLuckType(3);
            pb.setGoodsNum(bonusLuckInfo.getLuckTimes());
            pb.setGoodsId(-1234567);
            realListBean.add(0, pb);
        }

        // Inserted at index 0 after the bonus entry, so it ends up first. With normal 2 and bonus
        // 1 the result starts normal(2), bonus(1), then the real packages. Each synthetic entry
        // uses its own fixed negative goods id.
        if (normalLuckInfo != null && normalLuckInfo.getLuckTimes() > 0) {
            PackageInfoBean pb = new PackageInfoBean();
            pb.setLuckType(2);
            pb.setGoodsNum(normalLuckInfo.getLuckTimes());
            pb.setGoodsId(-1234568);
            realListBean.add(0, pb);
        }


        return realListBean;
    }

    public List<PackageInfoBean> getPackages() {
        return new ArrayList<>(packages);
    }

    public void loadPackages(boolean needPostEvent) {
        GoodsApi.getGoodsTypesFiltered("", 0, true, new ApiObserver<HashMap>() {
            @Override
            public void onSuccess(HashMap hashMap) {
                // The list is cleared only once a response arrives, so a failed request leaves the
                // previous packages intact.
                packages.clear();
                Iterator<Object> iterator = hashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    // Each value is fetched by the key's string form, and null values are skipped.
                    Object value = hashMap.get(String.valueOf(key));
                    if (value == null) {
                        continue;
                    }
                    // Serialising the untyped value back to JSON and parsing it again turns the
                    // map content into PackageInfoBean objects.
                    List<PackageInfoBean> list = JsonUtils.fromJson(JsonUtils.toJson(value), PackageInfoBean.class);
                    for (PackageInfoBean item : list) {
                        // Worth and second-name fields come from the static goods catalogue by id.
                        // Items the catalogue does not know keep whatever the response gave.
                        GoodsItemBean gib = StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(item.getGoodsId()));
                        if (gib != null) {
                            item.setGoodsWorth(gib.goodsWorth);
                            item.setGoodsSecondName(gib.goodsSecondName);
                            item.setGoodsSecondNameState(gib.goodsSecondNameState);
                        }
                    }
                    packages.addAll(list);
                }

                if (needPostEvent) {
                    EventBus.getDefault().post(new PackageListLoadedEvent());
                }

            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }

    /**
     * Linear search that returns the stored item itself, so a caller changing it changes the
     * shared list. The first match wins if ids repeat, and the result is null when nothing
     * matches.
     */
    public PackageInfoBean findPackage(int goodsId) {
        for (PackageInfoBean item : packages) {
            if (item.getGoodsId() == goodsId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Adds a delta. An existing count of 3 with increment 2 becomes 5. A missing item is first
     * built from the catalogue bean's fields and appended, starting from a fresh bean's count.
     * Unlike updatePackageCount, this removes nothing at zero and posts no event.
     */
    public void addPackage(GoodsItemBean giftBean, int increment) {
        Logger.e("MyPackageManager", "addPackage:" + increment);
        PackageInfoBean goodsItem = findPackage(Integer.valueOf(giftBean.getGoodsId()).intValue());
        if (goodsItem == null) {
            goodsItem = new PackageInfoBean();
            goodsItem.setGoodsWorth(giftBean.goodsWorth);
            goodsItem.setGoodsId(Integer.valueOf(giftBean.goodsId));
            goodsItem.setGoodsIoc(giftBean.goodsIoc);
            goodsItem.setGoodsName(giftBean.goodsName);
            goodsItem.setGoodsType(giftBean.goodsType);
            goodsItem.setGoodsState(giftBean.goodsState);
            goodsItem.setGoodsSecondName(giftBean.goodsSecondName);
            goodsItem.setGoodsSecondNameState(giftBean.goodsSecondNameState);
            packages.add(goodsItem);
        }
        goodsItem.setGoodsNum(goodsItem.getGoodsNum() + increment);
    }

    /**
     * Sets an absolute count rather than a delta. A count of zero or below removes the item, so
     * passing 0 deletes it.
     */
    public void updatePackageCount(int goodsId, int num) {
        Logger.e("MyPackageManager", "updatePackage:" + goodsId + "," + num);
        PackageInfoBean goodsItem = findPackage(goodsId);
        if (goodsItem != null) {
            goodsItem.setGoodsNum(num);
            if (goodsItem.getGoodsNum() <= 0) {
                packages.remove(goodsItem);
            }
        }
        // Posted even when no item matched the id.
        EventBus.getDefault().post(new PackageChangedEvent());
    }


    public UserLuckTimesInfoBean getNormalLuckInfo() {
        return normalLuckInfo;
    }

    public void setNormalLuckInfo(UserLuckTimesInfoBean normalLuckInfo) {
        this.normalLuckInfo = normalLuckInfo;
    }


    public UserLuckTimesInfoBean getBonusLuckInfo() {
        return bonusLuckInfo;
    }

    public void setBonusLuckInfo(UserLuckTimesInfoBean bonusLuckInfo) {
        this.bonusLuckInfo = bonusLuckInfo;
    }
}

/*
 * Keeps an in-memory list of goods balances, one entry per numeric goods type, for the types 100,
 * 101 and 106. init() registers the cache on the event bus and loads the list from the server.
 * Each RefreshEvent or GoodsNumChangeEvent reloads it, and each successful load replaces the whole
 * list and posts a GoodsChangeEvent. The setters edit entries locally in place, and a later server
 * load overwrites those edits. The getters read whatever list is current at the moment they are
 * called.
 */
package app.config2;

import app.util.EventBusHelper;
import app.util.NumberFormatUtil;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.ArrayList;
import java.util.List;

import api.request.UserApi2;
import app.callback.ApiObserver;
import app.event.RefreshEvent;
import app.event.GoodsNumChangeEvent;
import app.event.GoodsChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsNumCache {

    /**
     * Created when the class loads, so every caller shares this one cache and its list.
     */
    public static final GoodsNumCache instance = new GoodsNumCache();

    public static GoodsNumCache getInstance() {
        return instance;
    }

    /**
     * Null until the first successful load or setter call. Every getter treats null as "no
     * entries" and returns 0.
     */
    public List<GoodsNumInfoBean> goodsNums;

    /**
     * Keeps the given list reference itself, not a copy. A null argument puts the cache back into
     * its empty state.
     */
    public void setGoodsNums(List<GoodsNumInfoBean> goodsNums) {
        this.goodsNums = goodsNums;
    }

    /**
     * Upserts the type-106 entry. If no list exists, it creates one holding only this entry.
     * Otherwise it updates the first entry of type 106 it finds, or appends a new one if none
     * exists. No GoodsChangeEvent is posted here.
     */
    public void setType106Num(int num) {
        if (goodsNums == null) {

            goodsNums = new ArrayList<>();
            GoodsNumInfoBean numInfoBean = new GoodsNumInfoBean();
            numInfoBean.setGoodsNum(num);
            numInfoBean.setGoodsType(106);
            goodsNums.add(numInfoBean);
        } else {
            for (GoodsNumInfoBean goodsNumInfoBean : goodsNums) {
                if (goodsNumInfoBean.getGoodsType() == 106) {
                    goodsNumInfoBean.setGoodsNum(num);
                    return;
                }
            }
            GoodsNumInfoBean numInfoBean = new GoodsNumInfoBean();
            numInfoBean.setGoodsNum(num);
            numInfoBean.setGoodsType(106);
            goodsNums.add(numInfoBean);
        }
    }

    /**
     * Formats the type-106 count through NumberFormatUtil, passing 0 as the second argument. A
     * missing entry formats as 0.
     */
    public String getType106NumText() {
        return NumberFormatUtil.format(getType106Num(), 0);
    }

    /**
     * Returns the count of the first type-106 entry in list order. Returns 0 if the list is null
     * or has no such entry.
     */
    public int getType106Num() {
        if (goodsNums == null)
            return 0;
        for (GoodsNumInfoBean goodsNumInfoBean : goodsNums) {
            if (goodsNumInfoBean.getGoodsType() == 106) {
                return goodsNumInfoBean.getGoodsNum();
            }
        }
        return 0;
    }

    public String getType100NumText() {
        return NumberFormatUtil.format(getType100Num(), 0);
    }

    public int getType100Num() {
        if (goodsNums == null)
            return 0;
        for (GoodsNumInfoBean goodsNumInfoBean : goodsNums) {
            if (goodsNumInfoBean.getGoodsType() == 100) {
                return goodsNumInfoBean.getGoodsNum();
            }
        }
        return 0;
    }

    /**
     * Registration comes first so that refresh events posted during the fetch are already
     * delivered here. Calling init() twice would register the cache twice.
     */
    public void init() {
        EventBusHelper.register(this);
        fetchGoodsNums();
    }

    public String getType101NumText() {
        return NumberFormatUtil.format(getType101Num(), 0);
    }

    /**
     * Asynchronous: the list changes only when onSuccess runs. Listeners learn of the new data
     * through GoodsChangeEvent, not through a return value.
     */
    public void fetchGoodsNums() {
        UserApi2.getGoodsBalance(new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> data) {
                // A null or empty response replaces the current list too, after which every getter
                // returns 0.
                GoodsNumCache.this.setGoodsNums(data);
                EventBus.getDefault().post(new GoodsChangeEvent());
            }

            // On failure the previous list stays as it was, and no event is posted.
            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * Runs on the main thread and simply reloads from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        fetchGoodsNums();
    }

    /**
     * Same upsert logic as the other setters, written with a flag instead of an early return.
     * Unlike setType101Num and setType106Num, it always ends by posting GoodsChangeEvent, so
     * listeners redraw after a local type-100 change.
     */
    public void setType100Num(int num) {
        if (goodsNums != null) {
            boolean findGoods = false;
            for (GoodsNumInfoBean goodsNumInfoBean : goodsNums) {
                if (goodsNumInfoBean.getGoodsType() == 100) {
                    goodsNumInfoBean.setGoodsNum(num);
                    findGoods = true;
                    break;
                }
            }
            if (!findGoods) {
                GoodsNumInfoBean numInfoBean = new GoodsNumInfoBean();
                numInfoBean.setGoodsNum(num);
                numInfoBean.setGoodsType(100);
                goodsNums.add(numInfoBean);
            }
        } else {
            goodsNums = new ArrayList<>();
            GoodsNumInfoBean numInfoBean = new GoodsNumInfoBean();
            numInfoBean.setGoodsNum(num);
            numInfoBean.setGoodsType(100);
            goodsNums.add(numInfoBean);
        }
        EventBus.getDefault().post(new GoodsChangeEvent());
    }

    /**
     * A reported change of goods numbers triggers a full reload, not a local edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNumChangeEvent event) {
        fetchGoodsNums();
    }

    /**
     * Upsert for type 101, with the same create, update or append rules as setType106Num and no
     * event.
     */
    public void setType101Num(int num) {
        if (goodsNums == null) {

            goodsNums = new ArrayList<>();
            GoodsNumInfoBean numInfoBean = new GoodsNumInfoBean();
            numInfoBean.setGoodsNum(num);
            numInfoBean.setGoodsType(101);
            goodsNums.add(numInfoBean);
        } else {
            for (GoodsNumInfoBean goodsNumInfoBean : goodsNums) {
                if (goodsNumInfoBean.getGoodsType() == 101) {
                    goodsNumInfoBean.setGoodsNum(num);
                    return;
                }
            }
            GoodsNumInfoBean numInfoBean = new GoodsNumInfoBean();
            numInfoBean.setGoodsNum(num);
            numInfoBean.setGoodsType(101);
            goodsNums.add(numInfoBean);
        }
    }

    /**
     * Lookup for type 101 following the same first-match, default-0 rules as the other getters.
     */
    public int getType101Num() {
        if (goodsNums == null)
            return 0;
        for (GoodsNumInfoBean goodsNumInfoBean : goodsNums) {
            if (goodsNumInfoBean.getGoodsType() == 101) {
                return goodsNumInfoBean.getGoodsNum();
            }
        }
        return 0;
    }


}

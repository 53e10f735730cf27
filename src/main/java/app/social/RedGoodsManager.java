/*
 * Keeps a shared list of red goods entries fetched from the server and answers whether a goods id
 * is among them. getInstance lazily creates the one manager. refresh starts a fetch whose success
 * callback refills the list in place. An error is logged and the fetch is retried after five
 * seconds, and this repeats until a fetch succeeds. hasGoods scans whatever the list holds now, so
 * it returns false until a fetch has filled it.
 */
package app.social;

import android.os.Handler;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.util.Logger;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.RedGoodsVersionInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RedGoodsManager {
    public static RedGoodsManager instance;
    public List<RedGoodsVersionInfoBean.RedGoodsInfoBean> redGoods = new ArrayList<>();

    public static RedGoodsManager getInstance() {
        if (instance == null)
            instance = new RedGoodsManager();
        return instance;
    }

    public List<RedGoodsVersionInfoBean.RedGoodsInfoBean> getRedGoods() {
        return redGoods;
    }

    /**
     * Each successful fetch replaces the contents of redGoods.
     */
    public void refresh() {
        fetchRedGoods();
    }

    public boolean hasGoods(String goodsId) {
        boolean result = false;
        for (RedGoodsVersionInfoBean.RedGoodsInfoBean info : redGoods) {
            // goodsId is compared in its string form and without regard to case; a null argument
            // never matches, because equalsIgnoreCase(null) returns false.
            if (String.valueOf(info.goodsId).equalsIgnoreCase(goodsId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void fetchRedGoods() {
        LantaRenApi.getRedGoods(new ApiObserver<RedGoodsVersionInfoBean>() {
            @Override
            public void onSuccess(RedGoodsVersionInfoBean bean) {
                try {
                    if (bean.redGoodsInfoBeanList != null) {
                        // Clearing and refilling the same list object keeps lists already returned
                        // by getRedGoods current. A response without a list leaves the old entries
                        // in place.
                        redGoods.clear();
                        redGoods.addAll(bean.redGoodsInfoBeanList);
                    }
                } catch (Throwable ignored) {

                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.e(e.getCode());
                // 失败后5秒重试
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  fetchRedGoods();
                                              }
                                          },
                        5000);
            }
        });
    }
}

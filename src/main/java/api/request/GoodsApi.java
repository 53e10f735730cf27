/*
 * Sends goods and lucky-draw requests as static calls that return nothing and deliver results only
 * through the observer passed in. Each method reads a value from AppConfig under its own string
 * key and passes it, with the caller's arguments, to an API method on HttpManager's singleton. It
 * then maps the response through HttpManager.ResponseTransformer, composes
 * RxSchedulers.mainThread() and subscribes the given observer. The class keeps no state, so the
 * methods can be called in any order.
 */
package api.request;

import com.telvavan.renvalor.shop.bean.RollResultBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.HashMap;
import java.util.List;

import app.callback.ApiObserver;
import app.net.AppConfig;
import app.net.HttpManager;
import app.util.RxSchedulers;

public class GoodsApi {


  
    /**
     * The only caller argument is type, and the observer receives a raw HashMap, so callers read
     * entries by key rather than through a typed bean.
     */
    public static void getGoodsShop(int type, ApiObserver<HashMap> observer) {
        String cache = AppConfig.getCachedValue("goods_shop");
        // All nine methods repeat this same chain, so any change to response mapping or scheduling
        // has to be made in each one.
        HttpManager.getInstance().getApi()
                .getGoodsMap(cache, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as getGoodsShop, but it goes through getGoodsNumMap under its own key; the result
     * again arrives as a HashMap.
     */
    public static void getLuckBalanceGoods(int type, ApiObserver<HashMap> observer) {
        String cache = AppConfig.getCachedValue("luck_balance_goods");
        HttpManager.getInstance().getApi()
                .getGoodsNumMap(cache, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void setGoodsState(int isShow, int goodsId, ApiObserver<Object> observer) {
        String cache = AppConfig.getCachedValue("goods_state");
        // The API takes goodsId before isShow, the reverse of this method's parameter order, so
        // setGoodsState(1, 42, o) sends goodsId 42 and then state 1.
        HttpManager.getInstance().getApi()
                .updateGoodsState(cache, goodsId, isShow)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

  
    public static void drawLuckBalance(int classOne, int classTwo, ApiObserver<RollResultBean> observer) {
        String cache = AppConfig.getCachedValue("luck_balance_draw");
        // classOne and classTwo are forwarded unchanged in declared order, and the observer
        // receives one RollResultBean.
        HttpManager.getInstance().getApi()
                .requestRoll(cache, classOne, classTwo)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * content is the only string argument and goes last; like exchangeGoods and decomposeGoods,
     * the observer receives a list of GoodsNumInfoBean.
     */
    public static void giveGoods(int classOne, int classTwo, int classThree, String content, ApiObserver<List<GoodsNumInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("goods_give");
        HttpManager.getInstance().getApi()
                .giveShopGoods(cache, classOne, classTwo, classThree, content)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void exchangeGoods(int classOne, int classTwo, ApiObserver<List<GoodsNumInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("goods_exchange");
        HttpManager.getInstance().getApi()
                .purchaseShopGoods(cache, classOne, classTwo)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    
    public static void getLuckBalanceTimes(ApiObserver<String> observer) {
        String cache = AppConfig.getCachedValue("luck_balance_times");
        // getStringData gets only the looked-up value, so the request carries no caller argument,
        // and the result reaches the observer as a String.
        HttpManager.getInstance().getApi()
                .getStringData(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

  
    /**
     * Shares the "goods_types" key with UserApi2.getGoodsTypes, but calls decomposePackageGoods with
     * a tag, a visibility value and a flag instead of a single type.
     */
    public static void getGoodsTypesFiltered(String tagName, int isShow, boolean haveDeployedGoods, ApiObserver<HashMap> observer) {
        String cache = AppConfig.getCachedValue("goods_types");
        HttpManager.getInstance().getApi()
                .decomposePackageGoods(cache, tagName, isShow, haveDeployedGoods)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

  
    public static void decomposeGoods(int classOne, int classTwo, ApiObserver<List<GoodsNumInfoBean>> observer) {
        // This uses the key "goods_decompose" and the API method decomposeGoods, while
        // getGoodsTypesFiltered calls decomposePackageGoods under "goods_types"; the two are easy
        // to mix up when editing.
        String cache = AppConfig.getCachedValue("goods_decompose");
        HttpManager.getInstance().getApi()
                .decomposeGoods(cache, classOne, classTwo)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }
}

package app.shop.model;

import api.request.GoodsApi;
import api.request.UserApi2;
import app.callback.ApiObserver;
import app.mvp.BasePresenter;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * PackagePresenter's model (created by BaseModelPresenter through reflection, hence the
 * BasePresenter base): the item state (worn or not), the package goods of some types, and
 * decomposing items.
 */
public class PackageModel extends BasePresenter {

    public void submitPackage(int userGoodsId, int useStatus, ApiObserver<Object> callback) {
        UserApi2.updateGoodsState(String.valueOf(userGoodsId), useStatus, callback);
    }

    public void fetchPackages(String goodsTypes, int isShow, boolean isInRoom, ApiObserver<HashMap> callback) {
        GoodsApi.getGoodsTypesFiltered(goodsTypes, isShow, isInRoom, callback);
    }

    public void fetchGoodsNum(int goodsId, int number, ApiObserver<List<GoodsNumInfoBean>> callback) {
        GoodsApi.decomposeGoods(goodsId, number, callback);
    }
}

/*
 * Handles the backpack screen: using an item, loading the item lists and loading goods counts,
 * each through the model supplied by BaseModelPresenter. Every failure is first shown with
 * AppUtils.showRequestError and then reported to the view with its code. Package loading flattens
 * a map of JSON lists into one list and tags each item with a comparator id.
 */
package app.shop;

import app.callback.ApiObserver;
import app.presenter3.BaseModelPresenter;
import app.contract.PackageContract;
import app.shop.model.PackageModel;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 背包
 */
public class PackagePresenter extends BaseModelPresenter<PackageModel, PackageContract.PackageView> implements PackageContract.PackagePresenterContract {

    @Override
    public void submitItem(int goodsId, int useStatus, int position) {
        model.submitPackage(goodsId, useStatus, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                PackagePresenter.this.notifyView(view -> {
                    // Sends the caller's position and useStatus back, since the success data
                    // itself is not used.
                    view.onSubmitted(position, useStatus);
                });
            }

            @Override
            public void onError(ApiException e) {
                AppUtils.showRequestError(e.getCode());
                PackagePresenter.this.notifyView(view -> {
                    view.onSubmitFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadPackages(String tag, int position, boolean isInRoom) {
        model.fetchPackages(tag, position, isInRoom, new ApiObserver<HashMap>() {
            @Override
            public void onSuccess(HashMap data) {
                List<PackageInfoBean> bags = new ArrayList<>();
                for (Object key : data.keySet()) {
                    // Looks the value up by the key's string form. Null values are skipped rather
                    // than parsed.
                    Object val = data.get(String.valueOf(key));
                    if (val == null) {
                        continue;
                    }
                    // Each value is a JSON list, which is serialized again and parsed into
                    // PackageInfoBean items.
                    List<PackageInfoBean> frames = JsonUtils.fromJsonList(JsonUtils.toJson(val), PackageInfoBean.class);
                    for (PackageInfoBean item : frames) {
                        // The comparator id becomes 2 for goodsState 2 and 1 for any other state.
                        // For example, states 0, 1 and 3 all map to 1.
                        if (item.getGoodsState() != 2){
                            item.setComparatorid(1);
                        }else {
                            item.setComparatorid(item.getGoodsState());
                        }
                    }
                    // Items from all keys are joined in the HashMap's iteration order, which does
                    // not follow the keys' values.
                    bags.addAll(frames);
                }
                PackagePresenter.this.notifyView(view -> {
                    view.onPackagesLoaded(bags);
                });
            }

            @Override
            public void onError(ApiException e) {
                AppUtils.showRequestError(e.getCode());
                PackagePresenter.this.notifyView(view -> {
                    view.onPackagesFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadGoodsNum(int goodsId, int useStatus, int position) {
        model.fetchGoodsNum(goodsId, useStatus, new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> data) {
                PackagePresenter.this.notifyView(view -> {
                    // position and useStatus are the caller's own arguments, returned together
                    // with the counts.
                    view.onGoodsNumLoaded(data, position, useStatus);
                });
            }

            @Override
            public void onError(ApiException e) {
                AppUtils.showRequestError(e.getCode());
                PackagePresenter.this.notifyView(view -> {
                    view.onGoodsNumFailed(e.getCode());
                });
            }
        });
    }
}

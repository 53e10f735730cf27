/*
 * Fetches the user's cars by asking GoodsApi for goods filtered to type 4, then converts that
 * type's entry in the returned map into CarInfo objects. On success the callback always receives a
 * list, which is empty when the map, its entry or the parse yields nothing. Request errors are
 * passed straight through.
 */
package carmodel;

import api.request.GoodsApi;
import app.callback.ApiObserver;
import app.util.JsonUtils;

import carcontract.CarContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.car.bean.CarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cars are the package goods of type 4 (room door), read from the goods-type map like
 * PackagePresenter does.
 */
public class CarRepository implements CarContract.CarDataSource {

    public static final String GOODS_TYPE_CAR = "4";

    @Override
    public void fetchCarList(ApiObserver<List<CarInfo>> callback) {
        GoodsApi.getGoodsTypesFiltered(GOODS_TYPE_CAR, 0, false, new ApiObserver<HashMap>() {
            @Override
            public void onSuccess(HashMap data) {
                List<CarInfo> cars = new ArrayList<>();
                Object val = data == null ? null : data.get(GOODS_TYPE_CAR);
                if (val != null) {
                    // The map entry arrives as an untyped Object, so it is serialized back to JSON
                    // and parsed as a list of CarInfo.
                    List<CarInfo> list = JsonUtils.fromJsonList(JsonUtils.toJson(val), CarInfo.class);
                    if (list != null) {
                        cars.addAll(list);
                    }
                }
                callback.onSuccess(cars);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }
}

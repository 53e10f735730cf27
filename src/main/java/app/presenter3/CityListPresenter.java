/*
 * Loads the city list from the model and passes it to the views. On success the whole list goes to
 * showCities; on failure the error code and message go to onCitySelected. No list is kept here, so
 * each call starts a new fetch.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.CityListImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.CityItemBean;

import java.util.List;

import mvp.contract.CityContract;

public class CityListPresenter extends WeakViewList<CityContract.View2> implements CityContract.Presenter {
    public CityContract.Model model;

    public CityListPresenter(CityContract.View2 view) {
        super(view);
        model = new CityListImpl();
    }

    @Override
    public void clearCache() {
        // The received list reaches the views as is; it is not copied, filtered or sorted here.
        model.fetchCities(new ApiObserver<List<CityItemBean>>() {
            @Override
            public void onSuccess(List<CityItemBean> list) {
                forEachView(view -> view.showCities(list));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.onCitySelected(apiException.getCode(), apiException.getMessage()));
            }
        });
    }
}

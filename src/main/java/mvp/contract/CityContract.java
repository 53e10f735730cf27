/*
 * Model.fetchCities takes no query and returns the whole city list through its callback. View2
 * shows that list and receives a chosen id and name.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.CityItemBean;

import java.util.List;

public interface CityContract {
    interface Presenter {
        void clearCache();
    }

    interface View2 extends BaseView {
        void showCities(List<CityItemBean> beans);
        void onCitySelected(int cityId, String cityName);
    }

    interface Model {
        void fetchCities(ApiObserver<List<CityItemBean>> callback);
    }
}

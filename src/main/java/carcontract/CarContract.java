/*
 * Connects the car list screen: the presenter asks a CarDataSource for the list and passes either
 * the list or the failure to a CarView.
 */
package carcontract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.car.bean.CarInfo;

import java.util.List;

/**
 * The user's cars (room entrance mounts).
 */
public interface CarContract {
    interface CarDataSource {
        void fetchCarList(ApiObserver<List<CarInfo>> callback);
    }

    interface CarPresenter {
        void loadCarList();
    }

    interface CarView extends BaseView {
        void showCarList(List<CarInfo> cars);

        void showCarListFailed();
    }
}

/*
 * Fetches the car list through CarRepository and passes either the result or a failure to every
 * attached view.
 */
package car;

import app.mvp.WeakViewList;

import app.callback.ApiObserver;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.car.bean.CarInfo;

import java.util.List;

import carcontract.CarContract;

import carmodel.CarRepository;

public class CarListPresenter extends WeakViewList<CarContract.CarView> implements CarContract.CarPresenter {


    public CarContract.CarDataSource model;

    public CarListPresenter(CarContract.CarView view) {
        super(view);
        model = new CarRepository();
    }


    @Override
    public void loadCarList() {
        model.fetchCarList(new ApiObserver<List<CarInfo>>() {

            @Override
            public void onSuccess(List<CarInfo> data) {
                // The list is passed on as received; on failure the views get showCarListFailed
                // without an error code.
                forEachView(view -> view.showCarList(data));
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showCarListFailed());
            }
        });
    }
}

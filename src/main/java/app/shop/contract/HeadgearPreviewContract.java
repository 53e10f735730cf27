package app.shop.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.shop.bean.ShopInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * The prizes of the egg machine, as shop items (a map keyed by prize type).
 */
public interface HeadgearPreviewContract {
    interface HeadgearPreviewLoader {
        void fetchPrizes(int prizeId, ApiObserver<HashMap> callback);
    }

    interface HeadgearPreviewPresenterContract {
        void loadPrizes(int prizeId);
    }

    interface HeadgearPreviewView extends BaseView {
        void onPrizesLoaded(List<ShopInfoBean> prizes);

        void onPrizeFailed(int code);
    }
}

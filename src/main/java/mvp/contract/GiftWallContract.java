/*
 * fetchGiftWall takes a GiftWallBean list of the kind fetchGiftWallList returns. It yields a map
 * from Integer keys to GiftWallInfo lists, the exact type that View2.showGiftWall takes.
 * Presenter.submitGiftWall takes the same list type.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.GiftWallBean;
import com.telvavan.renvalor.userCenter.bean.GiftWallInfo;

import java.util.List;
import java.util.Map;

public interface GiftWallContract {

    interface Presenter {
        void clearGiftWall();
        void submitGiftWall(List<GiftWallBean> giftWallBeans);
    }

    interface View2 extends BaseView {
        void showGiftWall(Map<Integer, List<GiftWallInfo>> data);
        void showGiftWallPage(int page);
        void showGiftWallTotal(int count);
    }

    interface Model {
        void fetchGiftWallList(ApiObserver<List<GiftWallBean>> callback);
        void fetchGiftWall(List<GiftWallBean> list, ApiObserver<Map<Integer, List<GiftWallInfo>>> callback);
    }
}

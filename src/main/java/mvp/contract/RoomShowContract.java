/*
 * Reuses the nested RoomShowInfoBean type of MyFollowRespBean. Model fetches a list of it, and
 * View2.showRoomShows takes that same list type, with showMyFollowEmpty as a separate call.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;

import java.util.List;

public interface RoomShowContract {
    interface Presenter {
        void clearRoomShows();
    }

    interface Model {
        void fetchRoomShows(ApiObserver<List<MyFollowRespBean.RoomShowInfoBean>> callback);
    }

    interface View2 extends BaseView {
        void showRoomShows(List<MyFollowRespBean.RoomShowInfoBean> beans);
        void showMyFollowEmpty();
    }
}

/*
 * A view with hooks for turntable data, paged goods, draw results, user, mixed and room ranks,
 * luck times and counts, and refresh, loading and error states. An operations interface loads each
 * of these payloads through a typed ApiObserver. A callback covers open, close, reset, selection,
 * draw, tab and refresh events. Every observer type equals an argument type of one show method, so
 * results can be forwarded without conversion.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserAndRoomLuckRanks;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

/** 幸运礼物接口 */
public interface LuckGoodsContract {

    interface LuckGoodsView extends BaseView {
        void showTurntable(LuckGoodsTurntableDatas data);
        void showEmpty();
        void showLuckGoods(PageBean<LuckGoodsInfoBean> page);
        void showDrawResult(UserLuckGoodsInfoBean result);
        void showUserRanks(UserLuckRanksInfoBean ranks);
        /**
         * Besides the ranks object this hook takes a count, which the caller passes on top of the
         * loadMixedRanks result.
         */
        void showMixedRanks(UserAndRoomLuckRanks ranks, int count);
        void showRoomRanks(RoomLuckRanksInfoBean ranks);
        void showLuckTimes(UserLuckTimesInfoBean times);
        void showLuckCount(int count);
        void showRefreshing();
        void hideRefreshing();
        void showLoading();
        void hideLoading();
        void showError();
    }

    interface LuckGoodsOps {
        void loadTurntable(int roomId, ApiObserver<LuckGoodsTurntableDatas> callback);
        /**
         * Here operateType is a String, while AccuProfitContract passes it as an int; results come
         * back paged in a PageBean.
         */
        void loadLuckGoods(String operateType, int sliceIndex, int dump,
                           ApiObserver<PageBean<LuckGoodsInfoBean>> callback);
        void drawLuckGoods(int userId, int roomId, int jumpAmount, int userTxt,
                           ApiObserver<UserLuckGoodsInfoBean> callback);
        void loadLuckTimes(int userId, ApiObserver<UserLuckTimesInfoBean> callback);
        void loadUserRanks(ApiObserver<UserLuckRanksInfoBean> callback);
        void loadMixedRanks(ApiObserver<UserAndRoomLuckRanks> callback);
        void loadRoomRanks(ApiObserver<RoomLuckRanksInfoBean> callback);
    }

    /** 幸运礼物接口 */
    interface LuckGoodsCallback {
        void onLuckOpen();

        void onLuckClose();

        void onLuckReset();

        void onLuckGoodsSelected(String staticLuckTurntableData, int operateType, int page);

        void onLuckDraw(int userId, int roomId);

        void onLuckTab(int index);

        void onLuckRefresh();
    }
}

/*
 * Three nested interfaces. A BaseView extension has display hooks for profit data, numeric values
 * and loading, empty, error and locked states. An operations interface's seven methods all return
 * void and report through an ApiObserver passed last. A callback interface has seven
 * notifications, each taking a room id first.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.AccuProfitRespBean;

/** 累计收益接口 */
public interface AccuProfitContract {

    interface AccuProfitView extends BaseView {
        void showAccuProfit(AccuProfitRespBean data);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showError();
        void showProgress(int current);
        void showTotal(int total);
        void showRank(int rank);
        void showTier(int tier);
        void showSuccess();
        void showAmount(int value);
        void showProfit(int value);
        void showDetail();
        void showLocked();
    }

    interface AccuProfitOps {
        /**
         * Only this operation types its observer with AccuProfitRespBean, the type showAccuProfit
         * takes. The other six use a raw ApiObserver, so their result type is not checked at
         * compile time.
         */
        void loadAccuProfit(int seatNo, int operateType, ApiObserver<AccuProfitRespBean> callback);
        void loadProfitDetail(int seatNo, int operateType, int jumpType, ApiObserver callback);
        /**
         * The value here is a long, while the view's amount and profit hooks take ints.
         */
        void loadProfit(int roomId, int operateType, int index, long value, ApiObserver callback);
        void claimProfit(int seatNo, int operateType, int index, ApiObserver callback);
        void withdrawProfit(int operateType, int seatNo, int index, ApiObserver callback);
        void exchangeProfit(int operateType, int seatNo, int index, ApiObserver callback);
        void transferProfit(int roomId, int operateType, int seatNo, ApiObserver callback);
    }

    interface AccuProfitCallback {
        void onProfitUpdate(int roomId, int jumpType, int seatNo, long value);
        void onProfitSeen(int roomId, int operateType);
        void onProfitReceived(int roomId, int operateType, int currentValue);
        void onProfitClaimed(int roomId, int operateType, int currentValue);
        void onProfitExchanged(int roomId, int operateType, int currentValue);
        void onProfitTransferred(int roomId, int operateType, int currentValue);
        void onProfitWithdrawn(int roomId, int operateType, int currentValue);
    }
}

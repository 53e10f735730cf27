/*
 * Defines the egg machine's contract: a loader for four requests, a presenter with a matching load
 * method for each, and a view with a success and a failure callback for each. fetchGoodsNumbers
 * yields raw JSON text, while the view takes a HashMap keyed by roll count, so the text must be
 * parsed before the view gets it.
 */
package app.shop.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;
import com.telvavan.renvalor.shop.bean.RollResultBean;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * The egg machine (RollMachineActivity): rolling, the goods cost of 1 and 10 rolls, the user's luck
 * times and the roll history.
 */
public interface RollContract {
    interface RollLoader {
        void roll(int times, int free, ApiObserver<RollResultBean> callback);

        /** JSON text: {"1": {"goodsNum": ..}, "10": {"goodsNum": ..}}. */
        void fetchGoodsNumbers(ApiObserver<String> callback);

        void fetchLuckTimes(int goodsCode, ApiObserver<UserLuckTimesInfoBean> callback);

        void fetchHistory(int index, ApiObserver<List<LuckHistoryInfoBean>> callback);
    }

    interface RollPresenter {
        void roll(int times, int free);

        void loadGoodsNumbers();

        void loadLuckTimes(int goodsCode);

        void loadHistory(int index);
    }

    interface RollView extends BaseView {
        void onRollSuccess(RollResultBean result);

        void onRollFailed(int code);

        /**
         * The keys are the roll counts 1 and 10 from the fetchGoodsNumbers JSON.
         */
        void onRollPricesSuccess(HashMap<Integer, String> rollPrices);

        void onRollPricesFailed(int code);

        void onLuckTimesSuccess(UserLuckTimesInfoBean luckTimes);

        void onLuckTimesFailed(int code);

        void onLuckHistorySuccess(List<LuckHistoryInfoBean> history);

        void onLuckHistoryFailed(int code);

        /**
         * Each default only forwards to an abstract callback, so implementations supply the
         * abstract methods; roll and luck-times failures have no alias.
         */
        default void onRollResult(RollResultBean result) {
            onRollSuccess(result);
        }

        default void onGoodsNumbers(HashMap<Integer, String> goodsNumbers) {
            onRollPricesSuccess(goodsNumbers);
        }

        default void onGoodsNumbersFailed(int code) {
            onRollPricesFailed(code);
        }

        default void onLuckTimes(UserLuckTimesInfoBean luckTimes) {
            onLuckTimesSuccess(luckTimes);
        }

        default void onHistory(List<LuckHistoryInfoBean> history) {
            onLuckHistorySuccess(history);
        }

        default void onHistoryFailed(int code) {
            onLuckHistoryFailed(code);
        }
    }
}

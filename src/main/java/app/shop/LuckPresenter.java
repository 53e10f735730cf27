/*
 * Passes the lucky-draw screen's requests to RollModel and returns each result or ApiException
 * code to the view through notifyView. Each of the four actions pairs one loader call with a
 * success callback and a failure callback, and nothing is stored between calls. Only the
 * goods-number request does work of its own: it reshapes a JSON string into a map keyed by 1 and
 * 10.
 */
package app.shop;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.shop.contract.RollContract;
import app.shop.model.RollModel;
import app.util.JsonUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.shop.bean.RollResultBean;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import java.util.HashMap;
import java.util.List;

public class LuckPresenter extends WeakViewList<RollContract.RollView> implements RollContract.RollPresenter {

    /**
     * Set to a RollModel in the constructor and used by every request here.
     */
    public RollContract.RollLoader model;

    public LuckPresenter(RollContract.RollView view) {
        super(view);
        model = new RollModel();
    }

    @Override
    public void roll(int time, int multipNum) {
        // Both arguments go to the loader unchanged, and the result bean reaches the view without
        // being inspected.
        model.roll(time, multipNum, new ApiObserver<RollResultBean>() {
            @Override
            public void onSuccess(RollResultBean data) {
                LuckPresenter.this.notifyView(view -> {
                    view.onRollResult(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                LuckPresenter.this.notifyView(view -> {
                    view.onRollFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadGoodsNumbers() {
        model.fetchGoodsNumbers(new ApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The response is a JSON object whose "1" and "10" entries each hold an object
                // with a goodsNum field.
                HashMap value = JsonUtils.fromJson(data, HashMap.class);
                // Each entry is turned back into JSON and parsed on its own, giving a HashMap to
                // read goodsNum from.
                HashMap one = JsonUtils.fromJson(JsonUtils.toJson(value.get("1")), HashMap.class);
                // The cast requires goodsNum to arrive as a string value.
                String singleNum = (String) one.get("goodsNum");
                HashMap ten = JsonUtils.fromJson(JsonUtils.toJson(value.get("10")), HashMap.class);
                String tenNum = (String) ten.get("goodsNum");

                // Repacks the two values under the integer keys 1 and 10, matching the JSON keys
                // "1" and "10".
                HashMap<Integer, String> goodsNumbers = new HashMap<>();
                goodsNumbers.put(1, singleNum);
                goodsNumbers.put(10, tenNum);

                LuckPresenter.this.notifyView(view -> {
                    view.onGoodsNumbers(goodsNumbers);
                });
            }

            @Override
            public void onError(ApiException e) {
                LuckPresenter.this.notifyView(view -> {
                    view.onGoodsNumbersFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadLuckTimes(int goodsCode) {
        // goodsCode is passed through, and the info bean reaches the view as received.
        model.fetchLuckTimes(goodsCode, new ApiObserver<UserLuckTimesInfoBean>() {
            @Override
            public void onSuccess(UserLuckTimesInfoBean data) {
                LuckPresenter.this.notifyView(view -> {
                    view.onLuckTimes(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                LuckPresenter.this.notifyView(view -> {
                    view.onLuckTimesFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadHistory(int curPostion) {
        // curPostion goes straight to the loader. The history list is not merged or kept here.
        model.fetchHistory(curPostion, new ApiObserver<List<LuckHistoryInfoBean>>() {
            @Override
            public void onSuccess(List<LuckHistoryInfoBean> data) {
                LuckPresenter.this.notifyView(view -> {
                    view.onHistory(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                LuckPresenter.this.notifyView(view -> {
                    view.onHistoryFailed(e.getCode());
                });
            }
        });
    }
}

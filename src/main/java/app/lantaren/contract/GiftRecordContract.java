/*
 * A view for gift record lists with empty, error and hide-loading states, operations that load
 * records or a summary through observers, and a callback for filter and sort changes.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.GiftRecordRespBean;

import java.util.List;

/** 礼物记录接口 */
public interface GiftRecordContract {

    interface GiftRecordView extends BaseView {
        void showGiftRecords(List<GiftRecordRespBean> list);
        void showEmpty();
        void showError();
        void hideLoading();
    }

    interface GiftRecordOps {
        /**
         * Only this load is typed; loadGiftSummary takes a raw ApiObserver.
         */
        void loadGiftRecords(int seatNo, int operateType, ApiObserver<List<GiftRecordRespBean>> callback);
        void loadGiftSummary(int operateType, int jumpType, ApiObserver callback);
    }

    /** 礼物记录接口 */
    interface GiftRecordCallback {
        void onRecordFilter(int operateType, int seatState);

        void onRecordSort(int index, int operateType);
    }
}

/*
 * A view for gift tabs, lists, counts, loading and errors; three send operations, each reporting
 * through an Object-typed ApiObserver; and callbacks for tab, selection and count changes.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

/** 房间礼物面板接口 */
public interface RoomGiftContract {

    interface RoomGiftView extends BaseView {

        void showGiftTab(int index);

        void showGiftList(int position);

        void showGiftCount(int index);

        void showLoading();

        void hideLoading();

        void showGiftError();
    }

    interface RoomGiftOps {
        void sendFreeGift(int giftTabPosition, ApiObserver<Object> callback);

        void sendGift(int giftId, long count, ApiObserver<Object> callback);

        /**
         * Takes only a gift id, with no count.
         */
        void sendBatch(int giftId, ApiObserver<Object> callback);
    }

    interface RoomGiftCallback {
        void onGiftTab(int iQueryType);

        void onGiftSelected(int count, long selectedPosition);

        void onGiftCount(int point);
    }
}

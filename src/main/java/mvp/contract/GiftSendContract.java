/*
 * Declares six gift operations twice each: once as a Presenter method and once as a Model method
 * with the same argument types plus an ApiObserver<Object>, so every result is typed only as
 * Object. Two pairs address the target by a long, and the other four by a String.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface GiftSendContract {

    interface Presenter {
        void submitGiftTo(int num, long id);
        void submitGift(int page, int type, long uid);
        void submitGiftByName(int num, String id);
        void submitGiftWithMessage(int num, String id, String message);
        void requestGiftStatus(int num, String id);
        void requestGiftInfo(int num, String id);
    }

    interface View2 extends BaseView {
        void showGiftCount2(int count);
        void showGiftSent();
    }

    interface Model {
        void sendGiftToRoom(int num, long id, ApiObserver<Object> callback);
        void sendGift(int num, int type, long uid, ApiObserver<Object> callback);
        void sendGiftByName(int num, String id, ApiObserver<Object> callback);
        void sendGiftWithMessage(int num, String id, String message, ApiObserver<Object> callback);
        void queryGiftStatus(int num, String id, ApiObserver<Object> callback);
        void fetchGiftInfo(int num, String id, ApiObserver<Object> callback);
    }
}

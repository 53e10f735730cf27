/*
 * Presenter.requestLevel and Model.fetchLevel take the same three ints in order, and the result is
 * typed as Object. View2 has separate level and level-up calls.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface LevelContract {

    interface Presenter {
        void requestLevel(int nextGiftNum, int totalGiftValue, int giftClassCount);
    }

    interface View2 extends BaseView {
        void showLevelUp(int level);
        void showLevel(int level);
    }

    interface Model {
        void fetchLevel(int nextGiftNum, int totalGiftValue, int giftClassCount, ApiObserver<Object> callback);
    }
}

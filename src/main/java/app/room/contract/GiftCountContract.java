/*
 * Declares the model, presenter and view contracts for a gift count that reaches an ApiObserver as
 * an Integer.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface GiftCountContract {
    interface Model {
        void loadCount(ApiObserver<Integer> observer);
    }

    interface Presenter {
        void reload();
    }

    interface View2 extends BaseView {
        void showCount(int count);

        void showTotal(int count);
    }
}

/*
 * A view that shows remaining attempts or a lock period, a verify operation that reports an
 * Integer through its observer, and a callback for the entered value.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

/** 密码输入接口 */
public interface PasswordContract {

    interface PasswordView extends BaseView {
        void showAttempts(int remainingAttempts);
        void showLocked(int lockedMinutes);
    }

    interface PasswordOps {
        void verifyPassword(String roomId, ApiObserver<Integer> callback);
    }

    /** 密码输入接口 */
    interface PasswordCallback {
        void onPasswordInput(String value);
    }
}

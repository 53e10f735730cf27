/*
 * A view for mic states and per-user or per-seat mute display, an operation that sets mute on a
 * seat through an observer, and mic callbacks.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

/** 麦克风控制接口 */
public interface MicControlContract {

    interface MicControlView extends BaseView {
        void showMicOpen();
        void showMicClosed();
        void showMicReset();
        void showMicError();
        void showUserMute(UserInfo user, boolean muted);
        void showSeatMute(int roomId, int seatNo);
    }

    interface MicControlOps {
        void setMute(int seatNo, int operateType, boolean enabled, ApiObserver callback);
    }

    /** 麦克风控制接口 */
    interface MicControlCallback {
        /**
         * Returns a boolean, so the implementer answers at once instead of through an observer.
         */
        boolean isMicLocked();
        void onMicOn();
        void onMicOff();
    }
}

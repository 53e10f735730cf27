/*
 * A view for combo counts, loading and gift errors; operations that send a gift and report a
 * GiftSendRespBean through an observer; and a one-method callback.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

/** 礼物发送接口 */
public interface GiftSendContract {

    interface GiftSendView extends BaseView {
        void showComboCount(int giftGlobalId, int mode);
        void showLoading();
        void hideLoading();
        void showGiftError();
    }

    interface GiftSendOps {
        void sendGiftToUser(int roomId, int comboType, int modeType, int giftGlobalId,
                            int comboCount, boolean isCombo, UserInfo from, UserInfo target,
                            long comboSeq, ApiObserver<GiftSendRespBean> callback);
        /**
         * Takes the same arguments as sendGiftToUser except that target is an array, so one call
         * names several recipients.
         */
        void sendGiftToUsers(int roomId, int comboType, int modeType, int giftGlobalId,
                             int comboCount, boolean isCombo, UserInfo from, UserInfo[] target,
                             long comboSeq, ApiObserver<GiftSendRespBean> callback);
    }

    /** 礼物发送接口 */
    interface GiftSendCallback {
        void onGiftSent();
    }
}

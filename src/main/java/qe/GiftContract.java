/*
 * Maps GiftSendContract's callback names onto the names this screen implements. View's default
 * methods forward each GiftSendContract callback to a local one, so an implementer writes only
 * onGiftSent, onPackageGiftSent and onClick.
 */
package qe;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import contract.GiftSendContract;

/**
 * Gift sending from a user's profile (UserDetailActivity), under the names it uses; the work is
 * GiftSendContract's renew calls.
 */
public interface GiftContract {
    interface Presenter {
        /**
         * Sends a gift from the gift list to userId.
         */
        void sendGiftRenew(String userId, GiftInfo giftInfo, int giftNum, int sendTimesId, String extra);

        /**
         * Does the same for an item taken from the user's package.
         */
        void sendPackageRenew(String userId, PackageInfoBean packageInfo, int giftNum, int sendTimesId, String extra);
    }

    interface View extends GiftSendContract.View {
        void onGiftSent(GiftInfo giftInfo, int giftNum, boolean isBlast, GoodsNumInfoBean goodsNumInfoBean);

        void onPackageGiftSent(PackageInfoBean packageInfo, int giftNum, boolean isBlast, GoodsNumInfoBean goodsNumInfoBean);

        /** errorCode with the send type (1 gift, 2 package item). */
        void onClick(int errorCode, int type);

        @Override
        default void onGiftSuccess(GiftInfo giftInfo, int giftNum, boolean isBlast, GoodsNumInfoBean goodsNumInfoBean) {
            // Forwards every argument in the same order.
            onGiftSent(giftInfo, giftNum, isBlast, goodsNumInfoBean);
        }

        @Override
        default void onPackageSuccess(PackageInfoBean packageInfo, int giftNum, boolean isBlast, GoodsNumInfoBean goodsNumInfoBean) {
            onPackageGiftSent(packageInfo, giftNum, isBlast, goodsNumInfoBean);
        }

        @Override
        default void onSendFailed(int code, int type) {
            // A failure's code and type arrive at onClick, which here is a failure callback, not a
            // tap handler.
            onClick(code, type);
        }
    }
}

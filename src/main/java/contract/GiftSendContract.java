/*
 * Contract for sending to one user between a view, a presenter and a model. The presenter turns a
 * GiftInfo or PackageInfoBean into a model sendGoods or renewGoods call. The view then receives a
 * success callback with the resulting GoodsNumInfoBean, or onSendFailed with a code. The Presenter
 * also extends GiftContract.Presenter, and its two default renew methods forward to renewGift and
 * renewPackage.
 */
package contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import qe.GiftContract;

/**
 * Sending a gift (type 1, by send id) or a package item (type 2, by goods id) to one user outside
 * the room; "renew" sends it again through the user-gift call.
 */
public interface GiftSendContract {
    interface Model {
        /**
         * sendGoods and renewGoods take the same arguments, and both report through an ApiObserver
         * carrying a GoodsNumInfoBean.
         */
        void sendGoods(String userId, int goodsId, int goodsNum, int type, int sendTimesId, String extra, ApiObserver<GoodsNumInfoBean> callback);

        void renewGoods(String userId, int goodsId, int goodsNum, int type, int sendTimesId, String extra, ApiObserver<GoodsNumInfoBean> callback);
    }

    interface Presenter extends GiftContract.Presenter {
        void sendGift(String userId, GiftInfo giftInfo, int giftNum, int sendTimesId, String extra);

        void renewGift(String userId, GiftInfo giftInfo, int giftNum, int sendTimesId, String extra);

        void sendPackage(String userId, PackageInfoBean packageInfo, int giftNum, int sendTimesId, String extra);

        void renewPackage(String userId, PackageInfoBean packageInfo, int giftNum, int sendTimesId, String extra);

        /**
         * Maps GiftContract's renew names onto this contract's renewGift and renewPackage, passing
         * arguments unchanged, so implementers need not write these two.
         */
        @Override
        default void sendGiftRenew(String userId, GiftInfo giftInfo, int giftNum, int sendTimesId, String extra) {
            renewGift(userId, giftInfo, giftNum, sendTimesId, extra);
        }

        @Override
        default void sendPackageRenew(String userId, PackageInfoBean packageInfo, int giftNum, int sendTimesId, String extra) {
            renewPackage(userId, packageInfo, giftNum, sendTimesId, extra);
        }
    }

    interface View extends BaseView {
        /**
         * Gift and package successes have separate callbacks with the same shape; the bean comes
         * from the model's answer.
         */
        void onGiftSuccess(GiftInfo giftInfo, int giftNum, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean);

        void onPackageSuccess(PackageInfoBean packageInfo, int giftNum, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean);

        /** type: 1 gift, 2 package item. */
        void onSendFailed(int code, int type);
    }
}

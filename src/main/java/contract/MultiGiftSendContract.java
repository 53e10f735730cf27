/*
 * Contract for gift sends inside a room. Presenter methods take a room id, the sender's role and
 * either one target user or an array of them. The model has one call for a single target and one
 * for many, and both answer with GiftSendRespBean. Each of the five presenter methods has its own
 * success and failure callback pair on the view.
 */
package contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;

/**
 * Sending gifts (type 1), contracts and package items (type 2) in a room to one or several users.
 * The views get the goods count left after sending, or an error code.
 */
public interface MultiGiftSendContract {
    interface Model {
        /**
         * Single-target call; sender and target are passed as UserInfo along with the showWholeMic
         * flag.
         */
        void sendGoods(int roomId, int userRole, int goodsId, int count, int type, boolean showWholeMic, UserInfo sender, UserInfo target, ApiObserver<GiftSendRespBean> callback);

        /**
         * Same as sendGoods but with an array of targets in one request.
         */
        void sendGoodsToUsers(int roomId, int userRole, int goodsId, int count, int type, boolean showWholeMic, UserInfo sender, UserInfo[] targets, ApiObserver<GiftSendRespBean> callback);
    }

    interface Presenter {
        void sendGift(int roomId, int userRole, GiftInfo giftInfo, int sendTimesId, boolean showWholeMic, UserInfo targetUser);

        /**
         * Unlike the other methods, there is no count or send-times argument here.
         */
        void sendContract(int roomId, int userRole, ContractInfo contractInfo, boolean showWholeMic, UserInfo targetUser);

        void sendPackage(int roomId, int userRole, PackageInfoBean packageInfo, int value, boolean showWholeMic, UserInfo targetUser);

        void sendPackageToUsers(int roomId, int userRole, PackageInfoBean packageInfo, int value, boolean showWholeMic, UserInfo[] targetUsers);

        void sendGiftToUsers(int roomId, int userRole, GiftInfo giftInfo, int value, boolean showWholeMic, UserInfo[] targetUsers);
    }

    interface View extends BaseView {
        void onGiftSent(UserInfo targetUser, GiftInfo giftInfo, int count, int goodsNum);

        /**
         * Every failure callback gets a code and a type, and each send kind has its own callback.
         */
        void onGiftSendFailed(int code, int type);

        void onContractSent(UserInfo targetUser, ContractInfo contractInfo, int goodsNum);

        void onContractSendFailed(int code, int type);

        void onPackageSent(UserInfo targetUser, PackageInfoBean packageInfo, int count, int goodsNum);

        void onPackageSendFailed(int code, int type);

        void onPackageSentToUsers(UserInfo[] targetUsers, PackageInfoBean packageInfo, int count, int goodsNum);

        void onPackageSendToUsersFailed(int code, int type);

        void onGiftSentToUsers(UserInfo[] targetUsers, GiftInfo giftInfo, int count, int goodsNum);

        void onGiftSendToUsersFailed(int code, int type);
    }
}

/*
 * Joins the contracts of the chat screen's manage requests and its gift sending into one view, and
 * adapts each inherited callback to a chat-specific method through default methods. An implementer
 * overrides only the chat methods. The inherited callbacks forward as follows: the remove results
 * go to the gift results, the apply results go to the intimacy playback, the count results go to
 * the room state, and the send results go to onGiftSent, onPackageGiftSent and onOperationError.
 */
package chatcontract;

import app.chat.contract.ManageContract;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import contract.GiftSendContract;

/**
 * The chat screen's side requests (ManagePresenter) and its gift sending (GiftSendPresenter),
 * under the names ChatActivity uses.
 */
public interface ChatExtraContract {
    interface Presenter {
        /** Plays the pending intimacy gain of the friend. */
        void showCpNum(int userId);

        /** Looks up the room the friend is in. */
        void checkFriendRoom(String userId);

        /** Draws the new-user gift of a chat card by its key. */
        void sendGiftRenew(String giftKey);
    }

    interface View extends ManageContract.View, GiftSendContract.View {
        void onCpNumChanged(int newValue);

        void onCpNumPlayed();

        void onRoomStatusChanged(int roomId);

        void onRoomHidden(int roomId);

        void onGiftSuccess();

        void onGiftError(int errorCode);

        void onGiftSent(GiftInfo giftInfo, int giftNum, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean);

        void onPackageGiftSent(PackageInfoBean packageInfo, int giftNum, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean);

        void onOperationError(int code, int type);

        @Override
        default void onRemoveSuccess() {
            onGiftSuccess();
        }

        @Override
        default void onRemoveFailed(int code) {
            onGiftError(code);
        }

        @Override
        default void onApplySuccess() {
            onCpNumPlayed();
        }

        @Override
        default void onApplyFailed(int code) {
            // The failure code is passed on as the new intimacy value.
            onCpNumChanged(code);
        }

        @Override
        default void onCountLoaded(Integer roomId) {
            // roomId is unboxed to int here, so it must not be null.
            onRoomStatusChanged(roomId);
        }

        @Override
        default void onCountError(int code) {
            // The error code is passed as the roomId argument of onRoomHidden.
            onRoomHidden(code);
        }

        @Override
        default void onGiftSuccess(GiftInfo giftInfo, int giftNum, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean) {
            onGiftSent(giftInfo, giftNum, isLuckGift, goodsNumInfoBean);
        }

        @Override
        default void onPackageSuccess(PackageInfoBean packageInfo, int giftNum, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean) {
            onPackageGiftSent(packageInfo, giftNum, isLuckGift, goodsNumInfoBean);
        }

        @Override
        default void onSendFailed(int code, int type) {
            onOperationError(code, type);
        }
    }
}

package contract;

import app.lantaren.contract.GiftEventContract;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;

/**
 * Gift animations on the room's mic seats (RoomMicsSlice), fed by GiftEventPresenter.
 */
public interface MicContract {
    /** GiftEventPresenter works from bus events only. */
    interface Presenter {
    }

    interface View extends GiftEventContract.GiftEventView {
        void animGiftA(int micId, GiftInfo gift, int count);

        @Override
        default void showGiftOnMic(int micIndex, GiftInfo gift, int goodsNum) {
            animGiftA(micIndex, gift, goodsNum);
        }

        @Override
        default void showGiftOnMic(int micIndex, int goodsNum, int sendTimes) {
        }
    }
}

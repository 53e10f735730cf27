package app.lantaren.contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;

import contract.MicContract;

/** 礼物事件接口: shows gifts on the receivers' mics */
public interface GiftEventContract {

    interface GiftEventView extends BaseView {
        void showGiftOnMic(int micIndex, int goodsNum, int sendTimes);

        void showGiftOnMic(int micIndex, GiftInfo gift, int goodsNum);
    }

    interface GiftEventOps {
        /** The mic the user sits on, 0 when none. */
        int findMicIndex(int userId);

        GiftInfo findGiftInfo(int goodsId);
    }

    /** The presenter works from bus events only. */
    interface GiftEventCallback extends MicContract.Presenter {
    }
}

/*
 * Sends gifts and package items to a chat user, or renews them, by handing each request to a
 * GoodsNumBridge model and reporting the outcome to the view through runOnView. The four public
 * methods differ only in the model call (sendGoods or renewGoods), the id passed (the gift's
 * goods-send id or the package's goods id) and the type code, 1 for gifts and 2 for packages.
 * Success gives the view the item, the count, a false flag and the returned GoodsNumInfoBean.
 * Failure passes the ApiException code with the same type code, so the view can tell which kind
 * failed.
 */
package app.gift.presenter;

import app.callback.ApiObserver;
import contract.GiftSendContract;
import app.mvp.WeakViewList;

import bridge.GoodsNumBridge;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

public class GiftSendPresenter extends WeakViewList<GiftSendContract.View> implements GiftSendContract.Presenter {

    public GiftSendContract.Model model;

    public GiftSendPresenter(GiftSendContract.View view) {
        super(view);
        // The model is chosen here and never swapped by this class, though the public field can be
        // replaced from outside.
        this.model = new GoodsNumBridge();
    }

    @Override

    public void sendGift(String userChatId, GiftInfo giftInfo, int giftNum,int sendTimesId, String libraryUserChatId) {
        // giftNum goes through unchanged; the literal 1 after it marks a gift and matches the 1
        // given to onSendFailed.
        model.sendGoods(userChatId, giftInfo.getGoodsSendId(), giftNum, 1, sendTimesId,libraryUserChatId,new ApiObserver<GoodsNumInfoBean>() {
            @Override
            public void onSuccess(GoodsNumInfoBean goodsNumInfoBean) {
                GiftSendPresenter.this.runOnView(view -> view.onGiftSuccess(giftInfo, giftNum,false, goodsNumInfoBean));
            }

            @Override
            public void onFailure(ApiException e) {
                GiftSendPresenter.this.runOnView(view -> view.onSendFailed(e.getCode(), 1));
            }
        });
    }

    @Override

    public void renewGift(String userChatId, GiftInfo giftInfo, int giftNum,int sendTimesId, String libraryUserChatId) {
        // Same arguments as sendGift, but sent through renewGoods instead of sendGoods.
        model.renewGoods(userChatId, giftInfo.getGoodsSendId(), giftNum, 1, sendTimesId,libraryUserChatId,new ApiObserver<GoodsNumInfoBean>() {
            @Override
            public void onSuccess(GoodsNumInfoBean goodsNumInfoBean) {
                GiftSendPresenter.this.runOnView(view -> view.onGiftSuccess(giftInfo, giftNum,false, goodsNumInfoBean));
            }

            @Override
            public void onFailure(ApiException e) {
                GiftSendPresenter.this.runOnView(view -> view.onSendFailed(e.getCode(), 1));
            }
        });
    }

    @Override

    public void sendPackage(String userChatId, PackageInfoBean packageInfo, int giftNum,int sendTimesId, String libraryUserChatId) {
        // Packages are identified by getGoodsId rather than getGoodsSendId, and use type code 2 in
        // both the request and the failure report.
        model.sendGoods(userChatId, packageInfo.getGoodsId(), giftNum, 2,sendTimesId,libraryUserChatId,new ApiObserver<GoodsNumInfoBean>() {
            @Override
            public void onSuccess(GoodsNumInfoBean goodsNumInfoBean) {
                GiftSendPresenter.this.runOnView(view -> view.onPackageSuccess(packageInfo, giftNum,false, goodsNumInfoBean));
            }

            @Override
            public void onFailure(ApiException e) {
                GiftSendPresenter.this.runOnView(view -> view.onSendFailed(e.getCode(), 2));
            }
        });
    }

    @Override

    public void renewPackage(String userChatId, PackageInfoBean packageInfo, int giftNum, int sendTimesId, String libraryUserChatId) {
        model.renewGoods(userChatId, packageInfo.getGoodsId(), giftNum, 2,sendTimesId,libraryUserChatId,new ApiObserver<GoodsNumInfoBean>() {
            @Override
            public void onSuccess(GoodsNumInfoBean goodsNumInfoBean) {
                GiftSendPresenter.this.runOnView(view -> view.onPackageSuccess(packageInfo, giftNum,false, goodsNumInfoBean));
            }

            @Override
            public void onFailure(ApiException e) {
                GiftSendPresenter.this.runOnView(view -> view.onSendFailed(e.getCode(), 2));
            }
        });
    }

}

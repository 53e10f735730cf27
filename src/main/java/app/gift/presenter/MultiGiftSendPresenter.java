/*
 * Sends gifts, contracts and package items from the current user to one user or to several users
 * in a room, through a GiftSendBridge model. A successful response is handled in a fixed order:
 * refresh the local count of the spent goods, post a show event on the default EventBus when the
 * item is known, add integral to each target in FriendManager, then give the view the remaining
 * goods count. A null response is reported to the view as code -9 and an ApiException as its own
 * code, both with 0 as the second argument. Gift and contract sends update GoodsNumCache through
 * setType100Num, while package sends update PackageManager2 by goods id. Type code 1 marks gifts
 * and contracts, 2 marks packages.
 */
package app.gift.presenter;

import app.mvp.WeakViewList;

import app.social.ContractManager;
import app.social.FriendManager;
import app.social.GiftManager;
import app.social.PackageManager2;

import app.config2.GoodsNumCache;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;

import app.callback.ApiObserver;
import bridge.GiftSendBridge;
import contract.MultiGiftSendContract;

import app.event.MultiGiftShowEvent;
import app.event.GiftShowEvent;
import app.event.SingleGiftShowEvent;

import org.greenrobot.eventbus.EventBus;

/****
 * 礼物、礼包、礼物合约的发送，支持单名用户送出和多名用户送出。
 *
 */
public class MultiGiftSendPresenter extends WeakViewList<MultiGiftSendContract.View> implements MultiGiftSendContract.Presenter {

    /**
     * Created in the constructor as a GiftSendBridge; being public, it can be replaced from
     * outside.
     */
    public MultiGiftSendContract.Model model;

    public MultiGiftSendPresenter(MultiGiftSendContract.View view) {
        super(view);
        this.model = new GiftSendBridge();
    }

    /**
     * sendTimesId fills the quantity slot that the package methods fill with value, and it also
     * multiplies the gift price for integral.
     */
    @Override
    public void sendGift(int roomId, int userRole, GiftInfo giftInfo, int sendTimesId, boolean showWholeMic, UserInfo targetUser) {
        // sendUser goes into the request; the success path builds a new sender with BuildSelf for
        // the show event.
        UserInfo sendUser = UserInfo.BuildSelf();
        model.sendGoods(roomId, userRole, giftInfo.getGoodsSendId(), sendTimesId, 1, showWholeMic, sendUser, targetUser, new ApiObserver<GiftSendRespBean>() {
            @Override
            public void onSuccess(GiftSendRespBean giftSendRespBean) {
                // A null body counts as failure with code -9, reported through the same view
                // callback as a network error.
                if (giftSendRespBean != null) {
                    // The remaining count from the response replaces the cached type-100 count
                    // before any event or view update.
                    GoodsNumCache.getInstance().setType100Num(giftSendRespBean.getGoodsNumInfo().getGoodsNum());
                    UserInfo sender = UserInfo.BuildSelf();
                    // The event carries the caller's sendTimesId next to the sendTimesId and
                    // sendTimes returned by the server, plus type code 1.
                    EventBus.getDefault()
                            .post(new SingleGiftShowEvent(sender, targetUser, giftInfo, sendTimesId, 1, showWholeMic,
                                    giftSendRespBean.getSendTimesId(),giftSendRespBean.getSendTimes()));

                    // Integral is unit price times count; for example price 10 with sendTimesId 3
                    // adds 30 to the target.
                    FriendManager.getInstance().addIntegral(targetUser.getUserId(), giftInfo.getPrice() * sendTimesId);
                    MultiGiftSendPresenter.this.runOnView(view -> view.onGiftSent(targetUser, giftInfo, sendTimesId, giftSendRespBean.getGoodsNumInfo().getGoodsNum()));
                } else {
                    MultiGiftSendPresenter.this.runOnView(view -> view.onGiftSendFailed(-9, 0));
                }

            }

            @Override
            public void onFailure(ApiException e) {
                MultiGiftSendPresenter.this.runOnView(view -> view.onGiftSendFailed(e.getCode(), 0));
            }
        });
    }

    /**
     * Contracts are sent singly: the quantity slot and the type code are both 1, and integral adds
     * the contract price once.
     */
    @Override
    public void sendContract(int roomId, int userRole, ContractInfo contractInfo, boolean showWholeMic, UserInfo targetUser) {
        UserInfo sendUser = UserInfo.BuildSelf();
        model.sendGoods(roomId, userRole, contractInfo.getGoodsSendId(), 1, 1, showWholeMic, sendUser, targetUser, new ApiObserver<GiftSendRespBean>() {
            @Override
            public void onSuccess(GiftSendRespBean respBean) {
                if (respBean != null) {
                    GoodsNumCache.getInstance().setType100Num(respBean.getGoodsNumInfo().getGoodsNum());
                    UserInfo sender = UserInfo.BuildSelf();
                    // Contracts are shown with GiftShowEvent rather than SingleGiftShowEvent, so
                    // no send-times data goes with them.
                    EventBus.getDefault().post(new GiftShowEvent(sender, targetUser, contractInfo));
                    FriendManager.getInstance().addIntegral(targetUser.getUserId(), contractInfo.getPrice());
                    MultiGiftSendPresenter.this.runOnView(view -> view.onContractSent(targetUser, contractInfo, respBean.getGoodsNumInfo().getGoodsNum()));
                } else {
                    MultiGiftSendPresenter.this.runOnView(view -> view.onContractSendFailed(-9, 0));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                MultiGiftSendPresenter.this.runOnView(view -> view.onContractSendFailed(e.getCode(), 0));
            }
        });
    }

    /**
     * value is the number of package items sent; the remaining count is stored in PackageManager2
     * under the goods id taken from the response, not from packageInfo.
     */
    @Override
    public void sendPackage(int roomId, int userRole, PackageInfoBean packageInfo, int value, boolean showWholeMic, UserInfo targetUser) {
        UserInfo sendUser = UserInfo.BuildSelf();
        model.sendGoods(roomId, userRole, packageInfo.getGoodsId(), value, 2, showWholeMic, sendUser, targetUser, new ApiObserver<GiftSendRespBean>() {
            @Override
            public void onSuccess(GiftSendRespBean respBean) {
                if (respBean != null) {
                    // A package item can be either a gift or a contract, so its shared count is
                    // refreshed here before the item kind is looked up.
                    PackageManager2.getInstance().updatePackageCount(respBean.getGoodsNumInfo().getGoodsId(),
                            respBean.getGoodsNumInfo().getGoodsNum());
                    UserInfo sender = UserInfo.BuildSelf();
                    // The display event depends on the item kind: a known gift gives a
                    // SingleGiftShowEvent with type 2, otherwise a known contract gives a
                    // GiftShowEvent, and an id found in neither posts nothing, though integral and
                    // the view callback still run.
                    GiftInfo giftInfo = GiftManager.getInstance().findGift(packageInfo.getGoodsId());
                    if (giftInfo != null) {
                        EventBus.getDefault()
                                .post(new SingleGiftShowEvent(sender, targetUser, giftInfo, value, 2, showWholeMic,
                                        respBean.getSendTimesId(),respBean.getSendTimes()));
                    } else {
                        ContractInfo contractInfo = ContractManager.getInstance().getContract(packageInfo.getGoodsId());
                        if (contractInfo != null) {
                            EventBus.getDefault().post(new GiftShowEvent(sender, targetUser, contractInfo));
                        }
                    }
                    // Integral uses the package's goods worth rather than a gift price; worth 5
                    // with value 4 adds 20.
                    FriendManager.getInstance().addIntegral(targetUser.getUserId(), packageInfo.getGoodsWorth() * value);
                    MultiGiftSendPresenter.this.runOnView(view -> view.onPackageSent(targetUser, packageInfo, value, respBean.getGoodsNumInfo().getGoodsNum()));
                } else {
                    MultiGiftSendPresenter.this.runOnView(view -> view.onPackageSendFailed(-9, 0));
                }

            }

            @Override
            public void onFailure(ApiException e) {
                MultiGiftSendPresenter.this.runOnView(view -> view.onPackageSendFailed(e.getCode(), 0));
            }
        });
    }

    /**
     * One request covers every user in targetUsers; unlike sendPackage there is no contract
     * lookup, so a package item that is not a known gift posts no show event.
     */
    @Override
    public void sendPackageToUsers(int roomId, int userRole, PackageInfoBean packageInfo, int value, boolean showWholeMic, UserInfo[] targetUsers) {
        UserInfo sendUser = UserInfo.BuildSelf();
        model.sendGoodsToUsers(roomId, userRole, packageInfo.getGoodsId(), value, 2, showWholeMic, sendUser, targetUsers, new ApiObserver<GiftSendRespBean>() {
            @Override
            public void onSuccess(GiftSendRespBean respBean) {
                if (respBean != null) {
                    PackageManager2.getInstance().updatePackageCount(respBean.getGoodsNumInfo().getGoodsId(),
                            respBean.getGoodsNumInfo().getGoodsNum());
                    UserInfo sender = UserInfo.BuildSelf();
                    GiftInfo giftInfo = GiftManager.getInstance().findGift(packageInfo.getGoodsId());
                    if (giftInfo != null) {
                        EventBus.getDefault()
                                .post(new MultiGiftShowEvent(sender, targetUsers, giftInfo, value, 2, showWholeMic,
                                        respBean.getSendTimesId(),respBean.getSendTimes()));
                    }
                    // Each target gets the full worth times value: with 3 targets, worth 5 and
                    // value 2, each gets 10, 30 in total.
                    for (UserInfo targetUser : targetUsers) {
                        FriendManager.getInstance().addIntegral(targetUser.getUserId(), packageInfo.getGoodsWorth() * value);
                    }
                    // The view gets a single remaining count for the whole batch, not one per
                    // target.
                    MultiGiftSendPresenter.this.runOnView(view -> view.onPackageSentToUsers(targetUsers, packageInfo, value, respBean.getGoodsNumInfo().getGoodsNum()));
                } else {
                    MultiGiftSendPresenter.this.runOnView(view -> view.onPackageSendToUsersFailed(-9, 0));
                }

            }

            @Override
            public void onFailure(ApiException e) {
                MultiGiftSendPresenter.this.runOnView(view -> view.onPackageSendToUsersFailed(e.getCode(), 0));
            }
        });
    }

    /**
     * Multi-user gift send: value fills the quantity slot with type code 1, and the cached
     * type-100 count is updated as in sendGift.
     */
    @Override
    public void sendGiftToUsers(int roomId, int userRole, GiftInfo giftInfo, int value, boolean showWholeMic, UserInfo[] targetUsers) {
        UserInfo sendUser = UserInfo.BuildSelf();
        model.sendGoodsToUsers(roomId, userRole, giftInfo.getGoodsSendId(), value, 1, showWholeMic, sendUser, targetUsers, new ApiObserver<GiftSendRespBean>() {
            @Override
            public void onSuccess(GiftSendRespBean respBean) {
                if (respBean != null) {
                    GoodsNumCache.getInstance().setType100Num(respBean.getGoodsNumInfo().getGoodsNum());
                    UserInfo sender = UserInfo.BuildSelf();
                    EventBus.getDefault()
                            .post(new MultiGiftShowEvent(sender, targetUsers, giftInfo, value, 1, showWholeMic,
                                    respBean.getSendTimesId(),respBean.getSendTimes()));
                    // Each target gets price times value; an empty array still sends the request
                    // but adds no integral.
                    for (UserInfo targetUser : targetUsers) {
                        FriendManager.getInstance().addIntegral(targetUser.getUserId(), giftInfo.getPrice() * value);
                    }
                    MultiGiftSendPresenter.this.runOnView(view -> view.onGiftSentToUsers(targetUsers, giftInfo, value, respBean.getGoodsNumInfo().getGoodsNum()));
                } else {
                    MultiGiftSendPresenter.this.runOnView(view -> view.onGiftSendToUsersFailed(-9, 0));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                MultiGiftSendPresenter.this.runOnView(view -> view.onGiftSendToUsersFailed(e.getCode(), 0));
            }
        });
    }
}

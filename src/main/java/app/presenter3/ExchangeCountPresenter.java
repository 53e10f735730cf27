/*
 * Wraps six gift-related model requests that all report the same way. Any success calls
 * showGiftSent, and any failure calls showGiftCount2 with the ApiException code. Because the
 * callbacks are identical, a view cannot tell from the callback alone which request finished, so a
 * caller that issues several at once has to track that itself. Every parameter passes to the model
 * unchanged, with no checks or stored state in the presenter.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.ObjectRequestImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.GiftSendContract;

public class ExchangeCountPresenter extends WeakViewList<GiftSendContract.View2> implements GiftSendContract.Presenter {
    public GiftSendContract.Model model = new ObjectRequestImpl();

    /**
     * Calls WeakViewList's no-argument constructor, so no view is supplied at construction.
     */
    public ExchangeCountPresenter() {
    }

    public ExchangeCountPresenter(GiftSendContract.View2 view) {
        super(view);
    }

    @Override
    public void submitGift(int text, int count, long giftId) {
        model.sendGift(text, count, giftId, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showGiftSent());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showGiftCount2(e.getCode()));
            }
        });
    }

    @Override
    public void submitGiftTo(int roomId, long giftId) {
        model.sendGiftToRoom(roomId, giftId, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showGiftSent());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showGiftCount2(e.getCode()));
            }
        });
    }

    @Override
    public void requestGiftStatus(int text, String password) {
        // The password String is only forwarded to queryGiftStatus and is never stored on the
        // presenter.
        model.queryGiftStatus(text, password, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showGiftSent());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showGiftCount2(e.getCode()));
            }
        });
    }

    @Override
    public void requestGiftInfo(int giftId, String charge) {
        // giftId here is an int, while submitGift and submitGiftTo take it as a long.
        model.fetchGiftInfo(giftId, charge, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showGiftSent());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showGiftCount2(e.getCode()));
            }
        });
    }

    @Override
    public void submitGiftByName(int type, String name) {
        model.sendGiftByName(type, name, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showGiftSent());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showGiftCount2(e.getCode()));
            }
        });
    }

    @Override
    public void submitGiftWithMessage(int type, String password, String charge) {
        // Takes type, password and charge together; success and failure are reported the same way
        // as in the other five methods.
        model.sendGiftWithMessage(type, password, charge, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                forEachView(view -> view.showGiftSent());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showGiftCount2(e.getCode()));
            }
        });
    }
}

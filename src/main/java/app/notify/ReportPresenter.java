/*
 * Sends a notice built from accid, userId and reason through a NoticeLoaderImpl, then calls
 * showNoticeEmpty on success or showNoticeCount with the ApiException code on failure. No
 * constructor is declared, so construction goes through a no-argument constructor of WeakViewList.
 */
package app.notify;

import app.contract.NoticeContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.callback.ApiObserver;

import loader.NoticeLoaderImpl;

public class ReportPresenter extends WeakViewList<NoticeContract.NoticeView> implements NoticeContract.NoticeListener {
    public NoticeContract.NoticeLoader model = new NoticeLoaderImpl();

    @Override
    public void onNoticeLoaded(String accid, int userId, String reason) {
        model.loadNotice(accid, userId, reason, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showNoticeEmpty());
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showNoticeCount(apiException.getCode()));
            }
        });

    }

}

/*
 * Requests the blacklist from the server with arguments 0 and 1000 and passes only the item list
 * to the caller's observer. Errors are forwarded unchanged, and nothing is cached.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.BlackListBean;

import java.util.List;

import api.request.UserApi2;
import app.callback.ApiObserver;

public class BlackListFetcher {

    public static BlackListFetcher instance;

    public static BlackListFetcher getInstance() {
        if (instance == null) instance = new BlackListFetcher();
        return instance;
    }

    public void fetchBlackList(ApiObserver<List<BlackListBean.BlackItemBean>> observer) {
        UserApi2.getUserBlackList(0, 1000, new ApiObserver<BlackListBean>() {
            @Override
            public void onSuccess(BlackListBean data) {
                // data.list is handed over as-is, so the observer can receive null.
                observer.onSuccess(data.list);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

}

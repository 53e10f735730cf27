/*
 * Wraps the goods-wall call: each SendGoodsGlobalInfoBean in the page becomes a GlobalNotifyBean,
 * and the server's total item count becomes a page count by ceiling division by dataLen. Errors
 * pass to the caller's observer unchanged.
 */
package app.model;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.GlobalNotifyContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.bussinessModel.api.bean.SendGoodsGlobalInfoBean;
import com.telvavan.renvalor.friend.bean.GlobalNotifyBean;
import com.telvavan.renvalor.friend.bean.QueryResult;

import java.util.ArrayList;

/**
 * Global gift notices from the goods wall, one page of dataLen at a time; the total count becomes
 * the page count.
 */
public class GlobalNotifyModel implements GlobalNotifyContract.GlobalNotifyLoader {

    @Override
    public void loadGlobalNotify(int type, int page, int dataLen, ApiObserver<QueryResult<GlobalNotifyBean>> observer) {
        FriendApi.getGoodsWall(type, page, dataLen, new ApiObserver<PageBean<SendGoodsGlobalInfoBean>>() {
            @Override
            public void onSuccess(PageBean<SendGoodsGlobalInfoBean> data) {
                QueryResult<GlobalNotifyBean> result = new QueryResult<>();
                result.list = new ArrayList<>();
                // A null page still yields an empty list, with pageCount left unset.
                if (data != null) {
                    if (data.getList() != null) {
                        for (SendGoodsGlobalInfoBean bean : data.getList()) {
                            result.list.add(bean.toGlobalNotifyBean());
                        }
                    }
                    // Example: total 45, dataLen 20 gives (45 + 19) / 20 = 3 pages; total 0 gives
                    // 0. dataLen must not be 0.
                    result.pageCount = (data.getTotal() + dataLen - 1) / dataLen;
                }
                observer.onSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }
}

/*
 * Both searches call FriendApi.searchUsers, fill the fields they do not use with 0 or an empty
 * string, and wrap the caller's observer in toQueryResult. That wrapper turns each
 * UserSimpleInfoBean into a UserInfo and passes errors through unchanged.
 */
package friendmodel;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.UserSearchContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserSimpleInfoBean;
import com.telvavan.renvalor.friend.bean.QueryResult;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;

/**
 * User search for FriendListPresenter, by keyword or by city/age/sex filter. The server pages by
 * index and length and answers with the total count, turned here into a page count.
 */
public class FriendListRepository implements UserSearchContract.UserSearchLoader {

    @Override
    public void searchUsersPage(String keyword, int page, int pageSize, ApiObserver<QueryResult<UserInfo>> observer) {
        // Keyword search: gender, region and both ages are zero or empty, so only the keyword
        // filters.
        FriendApi.searchUsers(keyword, 0, "", 0, 0, page, pageSize, toQueryResult(pageSize, observer));
    }

    @Override
    public void searchUsers(String region, int minAge, int maxAge, int gender, int page, int pageSize, ApiObserver<QueryResult<UserInfo>> observer) {
        // Filter search: the keyword is empty, and gender, region and the age range come from the
        // caller.
        FriendApi.searchUsers("", gender, region, minAge, maxAge, page, pageSize, toQueryResult(pageSize, observer));
    }

    private ApiObserver<PageBean<UserSimpleInfoBean>> toQueryResult(int pageSize, ApiObserver<QueryResult<UserInfo>> observer) {
        return new ApiObserver<PageBean<UserSimpleInfoBean>>() {
            @Override
            public void onSuccess(PageBean<UserSimpleInfoBean> data) {
                QueryResult<UserInfo> result = new QueryResult<>();
                // The list is always created, so the caller gets an empty list, never null, when
                // data or its list is missing. With null data, pageCount keeps its default.
                result.list = new ArrayList<>();
                if (data != null) {
                    if (data.getList() != null) {
                        for (UserSimpleInfoBean bean : data.getList()) {
                            result.list.add(bean.toUserInfo());
                        }
                    }
                    // Rounds up, as in ceiling division. Total 45 with pageSize 20 gives
                    // (45+19)/20 = 3 pages, total 40 gives 2, and total 0 gives 0.
                    result.pageCount = (data.getTotal() + pageSize - 1) / pageSize;
                }
                observer.onSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        };
    }
}

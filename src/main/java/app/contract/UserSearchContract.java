/*
 * Groups the user-search roles: a loader for a plain page or a page filtered by sex and age range,
 * both returning a QueryResult of UserInfo, a listener for empty, result and error outcomes, and a
 * view that appends or replaces users.
 */
package app.contract;

import com.telvavan.renvalor.friend.bean.QueryResult;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface UserSearchContract {
    interface UserSearchLoader {
        void searchUsersPage(String session, int type, int page, ApiObserver<QueryResult<UserInfo>> observer);
        /**
         * Seven parameters, five of them int, so callers must keep the type, sex, minAge, maxAge,
         * page order exactly; the compiler cannot catch two ints swapped.
         */
        void searchUsers(String session, int type, int sex, int minAge, int maxAge, int page, ApiObserver<QueryResult<UserInfo>> observer);
    }

    interface UserSearchListener {
        void onUserSearchEmpty();
        void onUserSearchResult(String bean, int type, int pageNo, int pageSize);
        void onUserSearchError(String session);
    }

    interface UserSearchView extends BaseView {
        void showUsersAppend(List<UserInfo> userInfoList, boolean session);
        void showUsersReplace(List<UserInfo> userInfoList, boolean session);
        void showUsersDone();
        void showUsersEmpty();
    }
}

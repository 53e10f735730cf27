/*
 * Runs paged user searches, either by keyword or by region, age range and gender, and passes the
 * results to the attached views. A new search clears the collected users, sets pageIndex back to
 * 0, stores its criteria in shared fields and starts with a newly registered observer. That
 * observer keeps fetching pages until it has enough users, then shows them. requestUsers reads the
 * mode and criteria fields when it is called, so they must be set first.
 */
package app.notify;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.QueryResult;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.contract.UserSearchContract;

import friendmodel.FriendListRepository;

import app.callback.ApiObserver;

public class FriendListPresenter extends WeakViewList<UserSearchContract.UserSearchView> implements UserSearchContract.UserSearchListener {

    public static final int MODE_KEYWORD = 1;
    public static final int MODE_FILTER = 2;

    public UserSearchContract.UserSearchLoader model;
    public int pageIndex = 0, pageSize = 10, queryMode = MODE_KEYWORD;
    public String keyword, region;
    public int minAge, maxAge, gender;

    public List<UserInfo> users = new ArrayList<>();

    /**
     * Observer of the most recent search; responses that arrive for an older search are dropped.
     */
    private ApiObserver<QueryResult<UserInfo>> activeObserver;

    public FriendListPresenter(UserSearchContract.UserSearchView view) {
        super(view);
        model = new FriendListRepository();
    }

    @Override
    public void onUserSearchEmpty() {
        pageIndex++;
        // The page is advanced before the request, and the page this call asked for is remembered
        // here.
        final int requestedPage = pageIndex;
        requestUsers(new ApiObserver<QueryResult<UserInfo>>() {

            @Override
            public void onSuccess(QueryResult<UserInfo> data) {
                forEachView(view -> view.showUsersReplace(data.getList(), (data.getPageCount() - 1 <= pageIndex)));
            }

            @Override
            public void onFailure(ApiException e) {
                // Rolls back only if no other request moved pageIndex in the meantime: with
                // pageIndex 2, this call asks for page 3, and a failure while pageIndex is still 3
                // sets it back to 2.
                if (pageIndex == requestedPage) {
                    pageIndex--;
                }
                forEachView(view -> view.showUsersEmpty());
            }
        });
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private ApiObserver<QueryResult<UserInfo>> getObserver() {
        ApiObserver observer = new ApiObserver<QueryResult<UserInfo>>() {
            @Override
            public void onSuccess(QueryResult<UserInfo> data) {
                // Ignores responses for a search that a newer search has replaced.
                if (this != activeObserver) {
                    return;
                }
                users.addAll(data.getList());
                // keep loading further pages until at least 10 users are collected
                if (users.size() < 10 && data.getPageCount()-1 > pageIndex) {
                    // The threshold is the literal 10, not pageSize. With pageCount 3, page 0
                    // gives 4 users, page 1 gives 3 (7 total) and page 2 gives 2 (9 total). No
                    // page is left, so the 9 users are shown with the last-page flag true, since 2
                    // <= 2.
                    pageIndex++;
                    requestUsers(this);
                }else {
                    forEachView(view -> view.showUsersAppend(users, (data.getPageCount() - 1 <= pageIndex)));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showUsersDone());
            }
        };

        activeObserver = observer;
        return observer;
    }

    @Override
    public void onUserSearchError(String keyword) {
        users.clear();
        queryMode = MODE_KEYWORD;
        pageIndex = 0;
        this.keyword = keyword;
        requestUsers(getObserver());
    }

    @Override
    public void onUserSearchResult(String region, int minAge, int maxAge, int gender) {
        users.clear();
        pageIndex = 0;
        queryMode = MODE_FILTER;
        this.region = region;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.gender = gender;
        requestUsers(getObserver());
    }

    private void requestUsers(ApiObserver<QueryResult<UserInfo>> observer) {
        if (queryMode == MODE_FILTER) {
            model.searchUsers(region, minAge, maxAge, gender, pageIndex, pageSize, observer);
        } else {
            model.searchUsersPage(keyword, pageIndex, pageSize, observer);
        }
    }
}

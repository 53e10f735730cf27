/*
 * Loads a paged notification list and hands results or error codes back to the view through
 * notifyView. Refresh and load-more share pageIndex and pageCount: refresh restarts at page 0, and
 * load-more steps forward from the current index. The single type-2 lookup uses fixed paging and
 * touches neither field.
 */
package app.notify;

import app.callback.ApiObserver;
import app.contract.GlobalNotifyContract;
import app.model.GlobalNotifyModel;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.GlobalNotifyBean;
import com.telvavan.renvalor.friend.bean.QueryResult;

/**
 * 系统通知列表页Presenter 请求数据--分发--展示需要的数据即可
 */
public class NotifyListPresenter extends WeakViewList<GlobalNotifyContract.GlobalNotifyView> implements GlobalNotifyContract.GlobalNotifyListener {

    /**
     * Set to a GlobalNotifyModel in the constructor and used by every request in this class.
     */
    public GlobalNotifyContract.GlobalNotifyLoader model;

    /**
     * Zero-based page last requested. Refresh resets it, load-more advances it, and a failed
     * load-more steps it back.
     */
    public int pageIndex = 0;
    public int pageSize = 30;
    /**
     * Total pages in the latest list response. The last-page flag compares pageCount - 1 against
     * pageIndex.
     */
    public int pageCount = 0;

    public NotifyListPresenter(GlobalNotifyContract.GlobalNotifyView view) {
        super(view);
        model = new GlobalNotifyModel();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onGlobalError(int id) {
        pageIndex = 0;
        model.loadGlobalNotify(id, pageIndex, pageSize, new ApiObserver<QueryResult<GlobalNotifyBean>>() {
            @Override
            public void onSuccess(QueryResult<GlobalNotifyBean> data) {
                pageCount = data.getPageCount();
                if (data.getList().size() > 0) {
                    //第一页处理
                    NotifyListPresenter.this.notifyView(view -> {
                        // The second argument is true when no further page exists. With pageCount
                        // 3 and pageIndex 0, 2 <= 0 is false, so more pages remain.
                        view.showGlobalReplace(data.getList(), pageCount - 1 <= pageIndex);
                    });
                } else {
                    //没有数据
                    NotifyListPresenter.this.notifyView(view -> {
                        // An empty first page is reported as -9, through the same callback that
                        // carries request error codes.
                        view.showGlobalSize(-9);
                    });
                }
            }

            @Override
            public void onError(ApiException e) {
                NotifyListPresenter.this.notifyView(view -> {
                    view.showGlobalSize(e.getCode());
                });
            }
        });
    }

    /**
     * 取类型2的首条通知
     */
    @Override
    public void onGlobalEmpty() {
        // Uses fixed type 2, page 0 and size 1, so it asks only for the first notification of that
        // type. pageIndex is left alone.
        model.loadGlobalNotify(2, 0, 1, new ApiObserver<QueryResult<GlobalNotifyBean>>() {
            @Override
            public void onSuccess(QueryResult<GlobalNotifyBean> data) {
                NotifyListPresenter.this.notifyView(view -> {
                    view.showGlobalItems(data.getList());
                });
            }

            @Override
            public void onError(ApiException e) {
                NotifyListPresenter.this.notifyView(view -> {
                    view.showGlobalTotal(e.getCode());
                });
            }
        });
    }

    /**
     * 最底部上拉加载更多
     */
    @Override
    public void onGlobalCount(int id) {
        // The index steps back when this request fails, so a retry asks for the same page again.
        pageIndex++;
        // Records which page this request asked for, so the failure handler can tell whether a
        // refresh has moved the index since.
        final int requestedPage = pageIndex;
        model.loadGlobalNotify(id, pageIndex, pageSize, new ApiObserver<QueryResult<GlobalNotifyBean>>() {
            @Override
            public void onSuccess(QueryResult<GlobalNotifyBean> data) {
                pageCount = data.getPageCount();
                NotifyListPresenter.this.notifyView(view -> {
                    // With pageCount 3, reaching pageIndex 2 gives 2 <= 2, which tells the view
                    // this append is the last page.
                    view.showGlobalAppend(data.getList(), pageCount - 1 <= pageIndex);
                });
            }

            @Override
            public void onError(ApiException e) {
                // Steps back only if the index still equals this request's page. If a refresh has
                // reset it to 0 in the meantime, it stays at 0 instead of dropping to -1.
                if (pageIndex == requestedPage) {
                    pageIndex--;
                }
                NotifyListPresenter.this.notifyView(view -> {
                    view.showGlobalPage(e.getCode());
                });
            }
        });
    }
}

/*
 * Presents a list of users, loading it through a two-step model query, limiting reloads to one a
 * minute and merging new results into a cached list. setBusy loads users for a gender value, then
 * passes that list to a second model query, and only success of the second updates the cache, the
 * timestamp and the view. The loading flag and lastLoadTime gate repeat loads, and onReject
 * changes the gender and drops the cache. All view updates go through runOnView.
 */
package app.presenter.userlist;

import android.os.Handler;

import app.callback.ApiObserver;
import app.model.UserApplyModel;
import app.mvp.BasePresenter;
import app.room.contract.UserApplyContract;
import app.session.UserSession;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;

import java.util.ArrayList;
import java.util.List;
import app.mvp.WeakViewList.ViewAction;

public class FriendListPresenter extends BasePresenter<UserApplyContract.ApplyListView> implements UserApplyContract.Presenter {
    /**
     * Set from the start of a load until either query finishes; while set, setBusy returns at
     * once.
     */
    public boolean loading;
    public Handler handler = new Handler();
    /**
     * Users gathered across loads; addUsers updates entries already present and appends the rest.
     */
    public List<UserInfo> users = new ArrayList<>();
    public UserApplyContract.Model model;
    /**
     * Time in ms of the last fully successful load; the initial 0 lets the first call through even
     * without refresh.
     */
    public long lastLoadTime = 0L;
    /**
     * Gender filter passed to loadUsers; set in the constructor and changed only by onReject.
     */
    public int gender;



    public FriendListPresenter(UserApplyContract.ApplyListView view) {
        super(view);
        model = new UserApplyModel();
        // Default filter: the opposite of the current user's sex (2 when there is no user)
        if(UserSession.getInstance().getUser() == null) {
            this.gender = 2;
        }else {
            // Any sex other than 2, such as 0, also yields 2.
            if (UserSession.getInstance().getUser().sex == 2) {
                this.gender = 1;
            } else this.gender = 2;
        }
    }

    @Override
    public void setBusy(boolean refresh) {
        // A pending load blocks a new one even when refresh is true.
        if(loading)
            return;
        // Without refresh, a call within 60000 ms of the last success is dropped: after a success
        // at t=0, a call at t=30000 returns, one at t=61000 proceeds. Failed loads do not set
        // lastLoadTime.
        if(System.currentTimeMillis() - lastLoadTime < 60000L && !refresh)
            return;
        loading = true;
        model.loadUsers(gender, new ApiObserver<List<UserInfo>>() {
            @Override
            public void onError(ApiException ex) {
                // Either failure calls showLoading and clears loading, so a later setBusy can
                // retry.
                runOnView((ViewAction<UserApplyContract.ApplyListView>) view -> view.showLoading());
                loading = false;
            }

            @Override
            public void onSuccess(List<UserInfo> list) {
            // The whole first result goes to loadUsersFor; only its result is cached and shown.
            model.loadUsersFor(list, new ApiObserver<List<UserInfo>>() {
                @Override
                public void onError(ApiException ex) {
                    runOnView((ViewAction<UserApplyContract.ApplyListView>) view -> view.showLoading());
                    loading = false;
                }

                @Override
                public void onSuccess(List<UserInfo> list) {
                    lastLoadTime = System.currentTimeMillis();
                    // addUsers runs before showUsers and may shrink list through replaceUser's
                    // list.remove; the same list object is then given to the view.
                    addUsers(list);
                    runOnView((ViewAction<UserApplyContract.ApplyListView>) view -> view.showUsers(list));
                    loading = false;
                }
            });
        }
    });
    }

    @Override
    public void onAccept(int userId) {
        model.respondApply(userId, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // Success calls showEmpty; the cached users are left as they are.
                runOnView((ViewAction<UserApplyContract.ApplyListView>) view -> view.showEmpty());
            }

            @Override
            public void onError(ApiException e) {
                // Only error code 30012 reaches the view, as hideLoading; other errors are
                // ignored.
                if (e.getCode() == 30012) {
                    runOnView((ViewAction<UserApplyContract.ApplyListView>) view -> view.hideLoading());
                }
            }
        });
    }

    @Override
    public boolean isSelected(int i) {
        // Passes the index unchanged to model.canApply and returns its answer.
        return model.canApply(i);
    }

    /**
     * For each cached user, replaceUser looks for a same-id entry in the new list and copies it
     * in; whatever the list then holds is appended to users.
     */
    private void addUsers(List<UserInfo> userInfoList) {
        for (UserInfo user : users) {
            replaceUser(userInfoList, user);

        }
        users.addAll(userInfoList);
    }



    private void replaceUser(List<UserInfo> list, UserInfo user) {
        // Stops at the first id match, so a later entry with the same id in list is left alone.
        for (UserInfo user2 : list) {
            if (user2.getUserId() == user.getUserId()) {
                user.update(user2);
                // Returning right after list.remove keeps the for-each loop from going on over a
                // list it has just changed, which could throw ConcurrentModificationException.
                list.remove(user);
                return;
            }
        }
    }



    @Override
    public void setButtons(boolean accept, boolean reject) {
        model.loadApplyNum(new ApiObserver<UserApplyNumBean>() {
            @Override
            public void onError(ApiException ex) {
                // On failure the view still receives the two flags, through setStatus.
                runOnView((ViewAction<UserApplyContract.ApplyListView>) view-> view.setStatus(accept, reject) );

            }

            @Override
            public void onSuccess(UserApplyNumBean data) {
                // The count passed on is totalNum - applyNum, so 10 total and 3 applied give 7,
                // with accept and reject as they came in.
                runOnView((ViewAction<UserApplyContract.ApplyListView>) view-> view.showApplyNum(data, data.totalNum - data.applyNum, accept, reject) );
            }
        });
    }



    @Override
    public int getApplyCount() {
        // Returns the current gender filter, which is 1 or 2 unless onReject has set another
        // value.
        return gender;
    }

    @Override
    public void onReject(int gender) {
        // Only a different value clears the cache; passing the current gender keeps users.
        // lastLoadTime is not reset, so without refresh the next setBusy still waits out the 60000
        // ms throttle.
        if(this.gender !=gender){
            this.gender = gender;
            users.clear();
        }
    }


}

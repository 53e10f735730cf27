/*
 * Handles user actions and paged user lists through a UserPageOps model. onUserAction passes the
 * integer result of loadUserCount to RoomController as the seat key, seats the given user there
 * and posts a MicChangeEvent for that seat. onPageAction converts response beans into UserInfo
 * objects before showing them. onPageSelect only toggles the loading state.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.social.RoomController;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoPageRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import app.lantaren.contract.UserPageContract;

import app.event.MicChangeEvent;

import org.greenrobot.eventbus.EventBus;

import app.callback.ApiObserver;
import app.data.remote.UserInfoPageStubAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenter extends WeakViewList<UserPageContract.UserPageView> implements UserPageContract.UserPageCallback
{

    /**
     * Created as a UserInfoPageStubAdapter. It is public and non-final, so it can be replaced.
     */
    public UserPageContract.UserPageOps model = new UserInfoPageStubAdapter();
    public UserInfoPresenter(UserPageContract.UserPageView view)
    {
        super(view);
    }

    @Override
    public void onUserAction(int action, int targetId,UserInfo user)
    {
        model.loadUserCount(action,targetId,user,new ApiObserver<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // occupyMic runs before getMicInfo, so the posted event carries the seat with the
                // user already in it. The event passes 0 as its second argument.
                RoomController.getInstance().occupyMic(result,user);
                EventBus.getDefault().post(new MicChangeEvent(RoomController.getInstance().getMicInfo(result),0));
                // user must be non-null here, since its id is read for showCount.
                forEachView(view -> view.showCount(user.getUserId()));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showPage(e.getCode()));
            }
        });
    }

    @Override
    public void onPageAction(int screenLocation, int rankEntryId, int page)
    {
        model.loadUserPage(screenLocation, rankEntryId, page, new ApiObserver<UserInfoPageRespBean>() {
            @Override
            public void onSuccess(UserInfoPageRespBean userActivityRenderData) {
                List<UserInfo> resultList = new ArrayList<>();
                // A null response yields an empty list, so the views get showUsers with no items
                // rather than an error. getList must not return null.
                if(userActivityRenderData != null)
                {
                    for (UserInfoRespBean userInfoRespBean : userActivityRenderData.getList()) {
                        resultList.add(userInfoRespBean.toUserInfo());
                    }
                }
                forEachView(view -> view.showUsers(resultList));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showEmpty());
            }
        });
    }


    @Override
    public void onPageSelect(int index)
    {
        // The payload is ignored. Success calls showLoading, and an error calls hideLoading.
        model.loadUserInfo(index,new ApiObserver()
        {
            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.hideLoading());
            }

            @Override
            public void onSuccess(Object o)
            {
                forEachView(view -> view.showLoading());
            }
        });
    }
}

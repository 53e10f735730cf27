/*
 * Fetches a chat user's profile by id and passes either the bean or the error code to the views.
 */
package app.chat.presenter;

import app.callback.ApiObserver;
import app.chat.contract.UserInfoContract;
import app.chat3.UserInfoModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;

public class UserInfoPresenter extends WeakViewList<UserInfoContract.View> implements UserInfoContract.Presenter {
    public UserInfoContract.Model model = new UserInfoModelImpl();

    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void loadUserInfo(String userId) {
        model.fetchUserInfo(userId, new ApiObserver<ChatUserInfoBean>() {
            @Override
            public void onSuccess(ChatUserInfoBean bean) {
                // The bean is forwarded without a null check, unlike in FriendInfoPresenter, so
                // showUserInfo receives whatever the model delivers.
                forEachView(view -> view.showUserInfo(bean));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showUserInfoError(e.getCode()));
            }
        });
    }

}

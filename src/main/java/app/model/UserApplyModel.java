package app.model;

import api.request.FriendApi;
import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.UserApplyContract;
import app.social.FriendApplyManager;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserSimpleInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Find-a-CP cards (HomeFindCpFragment): recommended users of one sex, less those already applied
 * to; the daily apply numbers; and the friend application sent from a card.
 */
public class UserApplyModel implements UserApplyContract.Model {

    /** Apply type of applications made from the find-CP cards, as in its openUserDetail. */
    public static final int APPLY_TYPE_FIND_CP = 5;

    @Override
    public void loadUsers(int gender, ApiObserver<List<UserInfo>> observer) {
        RoomApi.getUserRecommend(gender, new ApiObserver<List<UserSimpleInfoBean>>() {
            @Override
            public void onSuccess(List<UserSimpleInfoBean> data) {
                List<UserInfo> users = new ArrayList<>();
                if (data != null) {
                    for (UserSimpleInfoBean bean : data) {
                        users.add(bean.toUserInfo());
                    }
                }
                observer.onSuccess(users);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    @Override
    public void loadUsersFor(List<UserInfo> users, ApiObserver<List<UserInfo>> observer) {
        List<UserInfo> result = new ArrayList<>();
        for (UserInfo user : users) {
            if (!canApply(user.getUserId())) {
                result.add(user);
            }
        }
        observer.onSuccess(result);
    }

    @Override
    public void loadApplyNum(ApiObserver<UserApplyNumBean> observer) {
        RoomApi.getFriendApplyNum(observer);
    }

    /** Whether I have already applied to the user (FriendListPresenter.isSelected: the "already applied" toast). */
    @Override
    public boolean canApply(int userId) {
        return FriendApplyManager.getInstance().getAppliedUserIds().contains(userId);
    }

    @Override
    public void respondApply(int userId, ApiObserver observer) {
        FriendApi.applyFriend(String.valueOf(userId), APPLY_TYPE_FIND_CP, "", observer);
    }
}

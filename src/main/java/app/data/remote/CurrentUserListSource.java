/*
 * Answers getUsers synchronously from the UserContractCache singleton on every call, returning
 * whatever that cache holds at that moment; nothing is fetched or kept here.
 */
package app.data.remote;

import app.social.UserContractCache;
import app.lantaren.contract.FriendListContract;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

/**
 * Adapts UserContractCache singleton to FriendListContract.FriendListOps.
 */
public class CurrentUserListSource implements FriendListContract.FriendListOps {

    @Override
    public List<UserInfo> getUsers() {
        return UserContractCache.getInstance().getUsers();
    }
}

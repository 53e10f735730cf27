/*
 * Fulfils the user page contract without doing any work: none of the three methods calls its
 * callback, so a caller gets neither success nor error.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.UserPageContract;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoPageRespBean;

/**
 * Stub adapter for UserPageContract.UserPageOps.
 * All methods are no-ops.
 */
public class UserInfoPageStubAdapter implements UserPageContract.UserPageOps {

    @Override
    public void loadUserPage(int type, int page, int pageSize, ApiObserver<UserInfoPageRespBean> callback) {
    }

    @Override
    public void loadUserCount(int type, int pageSize, UserInfo out, ApiObserver<Integer> callback) {
    }

    @Override
    public void loadUserInfo(int gatewayId, ApiObserver callback) {
    }
}

/*
 * Fetches the voice follow list by passing the long maxId unchanged to
 * UserApi2.getVoiceFollowList.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.MyFollowContract;

public class MyFollowImpl implements MyFollowContract.Model {

    @Override
    public void fetchMyFollow(long maxId, ApiObserver<MyFollowRespBean> callback) {
        UserApi2.getVoiceFollowList(maxId, callback);
    }
}

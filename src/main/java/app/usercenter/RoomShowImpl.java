/*
 * Fetches the room view history from UserApi2.getVoiceViewHistory; the list holds RoomShowInfoBean
 * entries nested in MyFollowRespBean.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.RoomShowContract;

public class RoomShowImpl implements RoomShowContract.Model {

    @Override
    public void fetchRoomShows(ApiObserver<List<MyFollowRespBean.RoomShowInfoBean>> callBack) {
        UserApi2.getVoiceViewHistory(callBack);
    }
}

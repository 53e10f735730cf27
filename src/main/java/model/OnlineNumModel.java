/*
 * Fetches the online count by forwarding the observer to RoomApi.getOnlineNum, which answers with
 * an OnlineNumBean.
 */
package model;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.room.contract.OnlineNumContract;

import com.telvavan.renvalor.main.bean.OnlineNumBean;

public class OnlineNumModel implements OnlineNumContract.Model {

    @Override
    public void loadOnlineNum(ApiObserver<OnlineNumBean> observer) {
        RoomApi.getOnlineNum(observer);
    }
}

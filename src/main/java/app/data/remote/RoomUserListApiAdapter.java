/*
 * Loads seat users by passing both ints in order to LantaRenApi.getSystemAdminList; the resulting
 * list of UserInfoRespBean arrives on the callback, and nothing is stored here.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.SeatUserContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/**
 * Adapts LantaRenApi to SeatUserContract.SeatUserOps.
 */
public class RoomUserListApiAdapter implements SeatUserContract.SeatUserOps {

    @Override
    public void loadSeatUsers(int microphoneStatus, int microphone, ApiObserver<List<UserInfoRespBean>> callback) {
        LantaRenApi.getSystemAdminList(microphoneStatus, microphone, callback);
    }
}

/*
 * Loads, removes and sets seat holders through three LantaRenApi admin calls, each taking the
 * caller's values in the same order.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.MicSeatContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/**
 * Adapts LantaRenApi to MicSeatContract.MicSeatOps.
 * Maps 3 API methods to 3 operations.
 */
public class UserInfoApiAdapter implements MicSeatContract.MicSeatOps {

    @Override
    public void loadSeats(int userId, int roomId, ApiObserver<List<UserInfoRespBean>> callback) {
        // This is the only method here with a typed result, a list of UserInfoRespBean; the other
        // two callbacks are raw.
        LantaRenApi.getRoomAdminUsers(userId, roomId, callback);
    }

    /**
     * Forwards to removeAdmin with the arguments in the order given.
     */
    @Override
    public void leaveSeat(int userId, int roomId, UserInfo microphone, ApiObserver callback) {
        LantaRenApi.removeAdmin(userId, roomId, microphone, callback);
    }

    @Override
    public void takeSeat(int userId, int roomId, UserInfo microphone, ApiObserver callback) {
        // takeSeat goes to setAdmin, while leaveSeat goes to removeAdmin.
        LantaRenApi.setAdmin(userId, roomId, microphone, callback);
    }
}

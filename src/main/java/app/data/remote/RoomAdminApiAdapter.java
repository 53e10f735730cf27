package app.data.remote;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.lantaren.contract.RoomAdminContract;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Adapts LantaRenApi.sendContractReceive to RoomAdminContract.RoomAdminOps: the applicant, the
 * application's draw key and the answer state go out with the current user.
 */
public class RoomAdminApiAdapter implements RoomAdminContract.RoomAdminOps {

    public static final String STATE_ACCEPT = "1";
    public static final String STATE_REFUSE = "2";

    @Override
    public void muteUser(UserInfo user, String memberId, ApiObserver callback) {
        LantaRenApi.sendContractReceive(user, memberId, STATE_ACCEPT, UserInfo.BuildSelf(), callback);
    }

    @Override
    public void unmuteUser(UserInfo user, String memberId, ApiObserver callback) {
        LantaRenApi.sendContractReceive(user, memberId, STATE_REFUSE, UserInfo.BuildSelf(), callback);
    }
}

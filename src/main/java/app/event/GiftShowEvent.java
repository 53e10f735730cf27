/*
 * Carries a gift between two users. user repeats fromUser and goods repeats contractInfo, so
 * listeners reading either name get the same objects.
 */
package app.event;

import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

public class GiftShowEvent {
    public UserInfo fromUser;
    public UserInfo user;
    public UserInfo toUser;
    public ContractInfo contractInfo;
    public ContractInfo goods;

    public GiftShowEvent(UserInfo fromUser, UserInfo toUser, ContractInfo contractInfo) {
        this.fromUser = fromUser;
        this.user = fromUser;
        this.toUser = toUser;
        this.contractInfo = contractInfo;
        this.goods = contractInfo;
    }
}

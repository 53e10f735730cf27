/*
 * Holds the contract type plus both users' ids and nicknames, each assigned directly.
 */
package app.event;

public class ContractAcceptEvent {
    public int contractType;
    public int userId;
    public String nickName;
    public int toUserId;
    public String toNickName;
}

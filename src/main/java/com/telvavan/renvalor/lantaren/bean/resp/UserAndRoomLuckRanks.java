/*
 * Pairs a room luck ranks holder with a user luck ranks holder, each behind a getter.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

public class UserAndRoomLuckRanks {

    public RoomLuckRanksInfoBean roomLuckRanksInfoBean;
    public UserLuckRanksInfoBean userLuckRanksInfoBean;

    public RoomLuckRanksInfoBean getRoomLuckRanksInfoBean() {
        return roomLuckRanksInfoBean;
    }

    public UserLuckRanksInfoBean getUserLuckRanksInfoBean() {
        return userLuckRanksInfoBean;
    }
}

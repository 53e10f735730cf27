/*
 * Receives the presenter's view callbacks for one tap on a follow-owner button; showLoading2
 * updates that row's button through the click listener's holder, and the other four callbacks have
 * empty bodies.
 */
package com.telvavan.renvalor.lantaren.slice;

import com.telvavan.renvalor.login.bean.UserInfo;

import app.lantaren.contract.RoomManageContract;

public class FollowStateListener implements RoomManageContract.RoomManageView {

    /**
     * Set once per tap, so the update lands on the row that was tapped.
     */
    public final FollowOwnerClickListener clickListener;

    public FollowStateListener(FollowOwnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading2() {
        // The button is disabled once the owner is followed. The text becomes "已关注" either way.
        clickListener.holder.tvButton.setEnabled(false);
        clickListener.holder.tvButton.setText("已关注");
    }

    @Override
    public void showUser(UserInfo user) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showRole(int role) {

    }
}

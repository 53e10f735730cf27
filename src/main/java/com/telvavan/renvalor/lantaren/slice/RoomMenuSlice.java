/*
 * Slide-up room menu whose item visibility is set each time a RoomMenuClickEvent opens it, using
 * the owner check and the room user manager. The slice is the throttled click consumer for all
 * eight items. accept closes the menu, then routes by view identity: some items post events, some
 * start room activities, minimize goes through the activity's back handling, and exit leaves the
 * room and finishes the activity.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.event.RoomInviteEvent;
import app.event.RoomMenuClickEvent;
import app.event.RoomRefreshEvent;
import app.event.ShowFireSettingEvent;
import app.page.BasePage;
import app.social.RoomController;
import app.social.RoomUserManager;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.activity.RoomBgSelectActivity;
import com.telvavan.renvalor.lantaren.activity.RoomBlackListActivity;
import com.telvavan.renvalor.lantaren.activity.RoomManagerActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room menu opened from the room info bar: settings (owner only), invite, minimize and leave; the blacklist (owner
 * and admins).
 */
public class RoomMenuSlice extends BasePage<RoomActivity> implements Consumer<View> {

    /**
     * Eight items, in the order of the layout's menu item ids 1 to 8.
     */
    public TextView tvSetting, tvInvite, tvMinimize, tvExit, tvAdmins, tvFire, tvBackground, tvBlackList;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_menu;
    }

    @Override
    public void initData() {
        // Registering lets both the opening event and RoomRefreshEvent reach this slice.
        registerEventBus();
        tvSetting = rootView.findViewById(R.id.id_tv_menu_item_1);
        tvInvite = rootView.findViewById(R.id.id_tv_menu_item_2);
        tvMinimize = rootView.findViewById(R.id.id_tv_menu_item_3);
        tvExit = rootView.findViewById(R.id.id_tv_menu_item_4);
        tvAdmins = rootView.findViewById(R.id.id_tv_menu_item_5);
        tvFire = rootView.findViewById(R.id.id_tv_menu_item_6);
        tvBackground = rootView.findViewById(R.id.id_tv_menu_item_7);
        tvBlackList = rootView.findViewById(R.id.id_tv_menu_item_8);
        tvSetting.setText(R.string.room_menu_setting);
        tvInvite.setText(R.string.room_menu_invite);
        tvMinimize.setText(R.string.room_menu_minimize);
        tvExit.setText(R.string.room_menu_exit);
        tvAdmins.setText(R.string.room_menu_admins);
        tvFire.setText(R.string.room_menu_fire);
        tvBackground.setText(R.string.room_menu_background);
        tvBlackList.setText(R.string.room_menu_blacklist);
        ViewClickUtils.setThrottledClick(tvSetting, this);
        ViewClickUtils.setThrottledClick(tvInvite, this);
        ViewClickUtils.setThrottledClick(tvMinimize, this);
        ViewClickUtils.setThrottledClick(tvExit, this);
        ViewClickUtils.setThrottledClick(tvAdmins, this);
        ViewClickUtils.setThrottledClick(tvFire, this);
        ViewClickUtils.setThrottledClick(tvBackground, this);
        ViewClickUtils.setThrottledClick(tvBlackList, this);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void accept(View v) throws Exception {
        hideView(false);
        // Posting RoomRefreshEvent from this item also reaches this slice's own handler below,
        // which hides the menu again; it is already hidden by then.
        if (v == tvSetting) {
            // the settings panel loads the room's current values and shows itself on this event
            EventBus.getDefault().post(new RoomRefreshEvent());
        } else if (v == tvInvite) {
            EventBus.getDefault().post(new RoomInviteEvent(0));
        } else if (v == tvMinimize) {
            // Minimize goes through the activity's own back handling, while exit calls leaveRoom
            // before finish.
            getActivity().onBackPressed();
        } else if (v == tvExit) {
            RoomController.getInstance().leaveRoom();
            getActivity().finish();
        } else if (v == tvAdmins) {
            // The admin, background and blacklist pages are separate activities started on top of
            // the room.
            getActivity().startActivity(new Intent(getActivity(), RoomManagerActivity.class));
        } else if (v == tvFire) {
            EventBus.getDefault().post(new ShowFireSettingEvent());
        } else if (v == tvBackground) {
            getActivity().startActivity(new Intent(getActivity(), RoomBgSelectActivity.class));
        } else if (v == tvBlackList) {
            getActivity().startActivity(new Intent(getActivity(), RoomBlackListActivity.class));
        }
    }

    /**
     * Visibility is recomputed on every open, so a change of owner or role shows on the next open
     * without rebuilding the slice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMenuClickEvent event) {
        // Only the owner may open the settings.
        tvSetting.setVisibility(getActivity().isCurrentUserRoomOwner() ? View.VISIBLE : View.GONE);
        // The admins, fire and background items copy the settings item's visibility, so they
        // follow the same owner rule.
        tvAdmins.setVisibility(tvSetting.getVisibility());
        tvFire.setVisibility(tvSetting.getVisibility());
        tvBackground.setVisibility(tvSetting.getVisibility());
        // The owner and the room's admins see who is kept out for good.
        tvBlackList.setVisibility(getActivity().isCurrentUserRoomOwner() || RoomUserManager.getInstance().isCurrentUserInRoom() ? View.VISIBLE : View.GONE);
        // Shown only after visibility is set, so the menu never appears with the previous open's
        // items.
        show();
    }

    /**
     * Also runs after the settings item posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }
}

/*
 * Slide-up menu of room functions, shown on FuncPanelEvent and closed on RoomRefreshEvent. The
 * slice itself is the throttled click consumer of every item. accept first hides the menu, then
 * routes by view identity: three items post events for other panels, the atmosphere item shows the
 * activity's atmosphere slice, two items open dialogs, and the patrol item starts
 * InspectionActivity.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.telvavan.renvalor.lantaren.dialog.ConveneFansDialog;
import com.telvavan.renvalor.lantaren.activity.InspectionActivity;
import com.telvavan.renvalor.lantaren.dialog.WeekStartDialog;

import app.event.FuncPanelEvent;
import app.event.MusicStartEvent;
import app.event.PanelOpenEvent;
import app.event.RoomRefreshEvent;
import app.event.RoomSoundEvent;
import app.page.BasePage;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function menu opened from the toolbar: music list, sound adjustment, topics and atmosphere, the week-star page,
 * the call to fans and the patrol list. Choosing an item closes the menu and opens that panel.
 */
public class RoomFuncMenuSlice extends BasePage<RoomActivity> implements Consumer<View> {

    /**
     * Four items get their text here; the other three keep whatever text the layout gives them.
     */
    public TextView tvMusic, tvSound, tvTopic, tvAtmosphere;
    public TextView tvWeekStar, tvConvene, tvPatrol;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_func_menu;
    }

    @Override
    public void initData() {
        registerEventBus();
        tvMusic = rootView.findViewById(R.id.id_tv_menu_item_1);
        tvSound = rootView.findViewById(R.id.id_tv_menu_item_2);
        tvTopic = rootView.findViewById(R.id.id_tv_menu_item_3);
        tvAtmosphere = rootView.findViewById(R.id.id_tv_menu_item_4);
        tvMusic.setText(R.string.room_func_music);
        tvSound.setText(R.string.room_func_sound);
        tvTopic.setText(R.string.room_func_topic);
        tvAtmosphere.setText(R.string.room_func_atmosphere);
        ViewClickUtils.setThrottledClick(tvMusic, this);
        ViewClickUtils.setThrottledClick(tvSound, this);
        ViewClickUtils.setThrottledClick(tvTopic, this);
        ViewClickUtils.setThrottledClick(tvAtmosphere, this);
        tvWeekStar = rootView.findViewById(R.id.id_tv_menu_item_5);
        tvConvene = rootView.findViewById(R.id.id_tv_menu_item_6);
        ViewClickUtils.setThrottledClick(tvWeekStar, this);
        ViewClickUtils.setThrottledClick(tvConvene, this);
        // the patrol list of the system accounts in the room is for inspection accounts only
        tvPatrol = rootView.findViewById(R.id.id_tv_menu_item_7);
        // GONE takes the item out of the layout; its click is still bound, but a gone view cannot
        // be tapped.
        tvPatrol.setVisibility(app.util.AppUtils.isSpecialUser() ? View.VISIBLE : View.GONE);
        ViewClickUtils.setThrottledClick(tvPatrol, this);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    /**
     * Views are compared by reference with the stored fields, so a view outside the seven only
     * closes the menu.
     */
    @Override
    public void accept(View v) throws Exception {
        // Runs first for every item, so the menu closes even when the action opens a new activity
        // or dialog.
        hideView(false);
        if (v == tvMusic) {
            EventBus.getDefault().post(new MusicStartEvent());
        } else if (v == tvSound) {
            EventBus.getDefault().post(new RoomSoundEvent());
        } else if (v == tvTopic) {
            EventBus.getDefault().post(new PanelOpenEvent());
        } else if (v == tvAtmosphere) {
            // Reaches the activity's atmosphereSlice field directly instead of posting an event,
            // so RoomActivity must have created that slice by now.
            getActivity().atmosphereSlice.show();
        } else if (v == tvWeekStar) {
            WeekStartDialog.newInstance(getActivity()).show();
        } else if (v == tvConvene) {
            new ConveneFansDialog(getActivity()).show();
        } else if (v == tvPatrol) {
            getActivity().startActivity(new android.content.Intent(getActivity(), InspectionActivity.class));
        }
    }

    /**
     * Shows the menu on each FuncPanelEvent. Item texts and the patrol visibility are fixed in
     * initData and are not re-read here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FuncPanelEvent event) {
        show();
    }

    /**
     * RoomRefreshEvent is shared with the other room slices, and each of them hides itself on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }
}

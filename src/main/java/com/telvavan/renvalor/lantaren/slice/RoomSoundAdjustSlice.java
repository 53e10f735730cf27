/*
 * Drives a bottom panel of voice settings backed by RoomController: a loopback switch with its
 * volume seek bar, four reverb choices and four effect choices. initData reads the current values
 * from RoomController into the views, then wires listeners that write every change straight back.
 * The panel opens on a RoomSoundEvent and closes on a RoomRefreshEvent, sliding in from and out to
 * the bottom. Reverb and effect are each a group of four text views in which setReverb or
 * setEffect marks the one matching an index from 0 to 3.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import app.event.RoomRefreshEvent;
import app.event.RoomSoundEvent;
import app.listener.OnViewClickListener;
import app.page.BasePage;
import app.social.RoomController;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class RoomSoundAdjustSlice extends BasePage<RoomActivity> implements
        OnViewClickListener<View> {

    @BindView(R.id.id_switch_loop_back)
    public RMSwitch  switchLoopback;
    @BindView(R.id.id_sb_loop_back_volume)
    public SeekBar   sbLoopbackVolume;
    @BindView(R.id.id_tv_reverberation_none)
    public TextView  tvReverbNone;
    @BindView(R.id.id_tv_reverberation_room)
    public TextView  tvReverbRoom;
    @BindView(R.id.id_tv_reverberation_concert)
    public TextView  tvReverbConcert;
    @BindView(R.id.id_tv_reverberation_club)
    public TextView  tvReverbClub;
    @BindView(R.id.id_tv_effect_none)
    public TextView  tvEffectNone;
    @BindView(R.id.id_tv_effect_child)
    public TextView  tvEffectChild;
    @BindView(R.id.id_tv_effect_male)
    public TextView  tvEffectMale;
    @BindView(R.id.id_tv_effect_female)
    public TextView  tvEffectFemale;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_sound_adjust;
    }

    /**
     * Hides the panel whenever the room is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }


    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void initData() {
        registerEventBus();
        // The switch state and the seek bar's enabled flag both follow isMuted, so the volume bar
        // is usable only while the switch is on.
        switchLoopback.setChecked(RoomController.getInstance().isMuted());
        sbLoopbackVolume.setProgress(RoomController.getInstance().getVolumeLevel());
        sbLoopbackVolume.setEnabled(RoomController.getInstance().isMuted());
        // The initial reverb index comes from getVoiceVolume and the initial effect index from
        // getMusicVolume; both setters also write that index back to RoomController.
        setReverb(RoomController.getInstance().getVoiceVolume());
        setEffect(RoomController.getInstance().getMusicVolume());
        // The listener is attached after setProgress above, so the initial value is not echoed;
        // after that every progress change, whether or not fromUser, goes to setVolume.
        sbLoopbackVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RoomController.getInstance().setVolume(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All nine controls share onClick, each through a throttled click.
        ViewClickUtils.setThrottledClick(switchLoopback, this);
        ViewClickUtils.setThrottledClick(tvReverbNone, this);
        ViewClickUtils.setThrottledClick(tvReverbRoom, this);
        ViewClickUtils.setThrottledClick(tvReverbConcert, this);
        ViewClickUtils.setThrottledClick(tvReverbClub, this);
        ViewClickUtils.setThrottledClick(tvEffectNone, this);
        ViewClickUtils.setThrottledClick(tvEffectChild, this);
        ViewClickUtils.setThrottledClick(tvEffectMale, this);
        ViewClickUtils.setThrottledClick(tvEffectFemale, this);
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_switch_loop_back:
                // Toggles the switch here, then reads the new state for both setMuted and the seek
                // bar's enabled flag, keeping the two in step.
                switchLoopback.setChecked(!switchLoopback.isChecked());
                RoomController.getInstance().setMuted(switchLoopback.isChecked());
                sbLoopbackVolume.setEnabled(switchLoopback.isChecked());
                break;
            // Each reverb and effect option maps to index 0 to 3, in the order none followed by
            // the three named choices.
            case R.id.id_tv_reverberation_none:
                setReverb(0);
                break;
            case R.id.id_tv_reverberation_room:
                setReverb(1);
                break;
            case R.id.id_tv_reverberation_concert:
                setReverb(2);
                break;
            case R.id.id_tv_reverberation_club:
                setReverb(3);
                break;
            case R.id.id_tv_effect_none:
                setEffect(0);
                break;
            case R.id.id_tv_effect_child:
                setEffect(1);
                break;
            case R.id.id_tv_effect_male:
                setEffect(2);
                break;
            case R.id.id_tv_effect_female:
                setEffect(3);
                break;
        }
    }

    /**
     * Opens the panel when a RoomSoundEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomSoundEvent event) {
        show();
    }

    /**
     * Clears all four before selecting one, so at most one is marked; an index outside 0 to 3
     * leaves none marked but still reaches setVoiceVolumeAndReverb.
     */
    private void setReverb(int index) {
        tvReverbNone.setSelected(false);
        tvReverbRoom.setSelected(false);
        tvReverbConcert.setSelected(false);
        tvReverbClub.setSelected(false);
        switch (index) {
            case 0:
                tvReverbNone.setSelected(true);
                break;
            case 1:
                tvReverbRoom.setSelected(true);
                break;
            case 2:
                tvReverbConcert.setSelected(true);
                break;
            case 3:
                tvReverbClub.setSelected(true);
                break;
        }
        RoomController.getInstance().setVoiceVolumeAndReverb(index);
    }

    /**
     * Uses the same scheme as setReverb for the effect group, passing the index to setMusicVolume.
     */
    private void setEffect(int index) {
        tvEffectNone.setSelected(false);
        tvEffectChild.setSelected(false);
        tvEffectMale.setSelected(false);
        tvEffectFemale.setSelected(false);
        switch (index) {
            case 0:
                tvEffectNone.setSelected(true);
                break;
            case 1:
                tvEffectChild.setSelected(true);
                break;
            case 2:
                tvEffectMale.setSelected(true);
                break;
            case 3:
                tvEffectFemale.setSelected(true);
                break;
        }
        RoomController.getInstance().setMusicVolume(index);
    }
}

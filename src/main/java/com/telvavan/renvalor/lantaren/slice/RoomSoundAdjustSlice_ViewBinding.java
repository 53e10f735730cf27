package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import t2.g_2;

/**
 * Binds the loopback switch, the volume bar and the eight reverb and effect buttons of
 * RoomSoundAdjustSlice. Each view is bound to the type listed for its field, and the names in the
 * message strings are the slice's field names.
 */
public class RoomSoundAdjustSlice_ViewBinding implements Unbinder {
    public RoomSoundAdjustSlice target;

    @x0_2
    public RoomSoundAdjustSlice_ViewBinding(RoomSoundAdjustSlice target, View source) {
        this.target = target;

        target.switchLoopback = g_2.c(source, R.id.id_switch_loop_back, "field 'switchLoopback'", RMSwitch.class);
        target.sbLoopbackVolume = g_2.c(source, R.id.id_sb_loop_back_volume, "field 'sbLoopbackVolume'", SeekBar.class);
        target.tvReverbNone = g_2.c(source, R.id.id_tv_reverberation_none, "field 'tvReverbNone'", TextView.class);
        target.tvReverbRoom = g_2.c(source,  R.id.id_tv_reverberation_room, "field 'tvReverbRoom'", TextView.class);
        target.tvReverbConcert = g_2.c( source, R.id.id_tv_reverberation_concert, "field 'tvReverbConcert'", TextView.class);
        target.tvReverbClub = g_2.c( source, R.id.id_tv_reverberation_club, "field 'tvReverbClub'", TextView.class);
        target.tvEffectNone = g_2.c(source,  R.id.id_tv_effect_none, "field 'tvEffectNone'", TextView.class);
        target.tvEffectChild = g_2.c( source,  R.id.id_tv_effect_child, "field 'tvEffectChild'", TextView.class);
        target.tvEffectMale = g_2.c(source,  R.id.id_tv_effect_male, "field 'tvEffectMale'", TextView.class);
        target.tvEffectFemale = g_2.c( source, R.id.id_tv_effect_female, "field 'tvEffectFemale'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        RoomSoundAdjustSlice target = this.target;
        // Guards against a second unbind. target is dropped before its fields are cleared, so a
        // repeated call cannot reach them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every view field of the slice is null, so the click, seek bar and event
        // handlers must not run after unbind.
        target.switchLoopback = null;
        target.sbLoopbackVolume = null;
        target.tvReverbNone = null;
        target.tvReverbRoom = null;
        target.tvReverbConcert = null;
        target.tvReverbClub = null;
        target.tvEffectNone = null;
        target.tvEffectChild = null;
        target.tvEffectMale = null;
        target.tvEffectFemale = null;
    }
}

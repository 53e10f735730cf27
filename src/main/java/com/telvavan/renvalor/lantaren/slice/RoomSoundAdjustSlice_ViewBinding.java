/*
 * Connects RoomSoundAdjustSlice's ten view fields, one switch, one seek bar and eight option
 * labels, to views found by id under a source view, and nulls all ten on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import butterknife.internal.Utils;

public class RoomSoundAdjustSlice_ViewBinding implements Unbinder {
    public RoomSoundAdjustSlice target;

    @UiThread
    public RoomSoundAdjustSlice_ViewBinding(RoomSoundAdjustSlice target, View source) {
        // target is kept so that unbind can reach the same slice later.
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing or the view is not
        // of the given class; a failure on any line stops the lines after it from being assigned.
        target.switchLoopback = Utils.findRequiredViewAsType(source, R.id.id_switch_loop_back, "field 'switchLoopback'", RMSwitch.class);
        target.sbLoopbackVolume = Utils.findRequiredViewAsType(source, R.id.id_sb_loop_back_volume, "field 'sbLoopbackVolume'", SeekBar.class);
        // The four reverb labels, and the four effect labels below, are looked up as plain
        // TextViews to match the slice's fields.
        target.tvReverbNone = Utils.findRequiredViewAsType(source, R.id.id_tv_reverberation_none, "field 'tvReverbNone'", TextView.class);
        target.tvReverbRoom = Utils.findRequiredViewAsType(source,  R.id.id_tv_reverberation_room, "field 'tvReverbRoom'", TextView.class);
        target.tvReverbConcert = Utils.findRequiredViewAsType( source, R.id.id_tv_reverberation_concert, "field 'tvReverbConcert'", TextView.class);
        target.tvReverbClub = Utils.findRequiredViewAsType( source, R.id.id_tv_reverberation_club, "field 'tvReverbClub'", TextView.class);
        target.tvEffectNone = Utils.findRequiredViewAsType(source,  R.id.id_tv_effect_none, "field 'tvEffectNone'", TextView.class);
        target.tvEffectChild = Utils.findRequiredViewAsType( source,  R.id.id_tv_effect_child, "field 'tvEffectChild'", TextView.class);
        target.tvEffectMale = Utils.findRequiredViewAsType(source,  R.id.id_tv_effect_male, "field 'tvEffectMale'", TextView.class);
        target.tvEffectFemale = Utils.findRequiredViewAsType( source, R.id.id_tv_effect_female, "field 'tvEffectFemale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is nulled, so the clearing below still has
        // the slice to work on.
        RoomSoundAdjustSlice target = this.target;
        // A repeated unbind throws, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the slice's references to the view tree, so the slice must
        // not touch these views after this point.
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

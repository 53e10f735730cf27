/*
 * Wires RoomInfoExtraSlice to its layout. The constructor looks up eight child views of the given
 * root by id and stores each in the matching page field. unbind reverses this by clearing every
 * one of those fields and the target reference, so a second unbind call throws.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomInfoExtraSlice_ViewBinding implements Unbinder {
    public RoomInfoExtraSlice target;

    @UiThread
    public RoomInfoExtraSlice_ViewBinding(RoomInfoExtraSlice target, View source) {
        // The target is kept so unbind can reach the same page later.
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if its view is missing or of
        // another class, so a layout without any of these ids fails here at once.
        target.tvId = Utils.findRequiredViewAsType(source, R.id.id_tv_id, "field 'tvId'", TextView.class);
        target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.id_tv_popularity, "field 'tvPopularity'", TextView.class);
        target.llRules = Utils.findRequiredViewAsType(source, R.id.id_ll_rules, "field 'llRules'", LinearLayout.class);
        target.llFire = Utils.findRequiredViewAsType(source, R.id.id_ll_fire, "field 'llFire'", LinearLayout.class);
        target.llRoomInvite = Utils.findRequiredViewAsType(source, R.id.ll_room_invite, "field 'llRoomInvite'", LinearLayout.class);
        target.llMusicPlayer = Utils.findRequiredViewAsType(source, R.id.ll_music_player, "field 'llMusicPlayer'", LinearLayout.class);
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
        target.svgaMusicPlayer = Utils.findRequiredViewAsType(source, R.id.svga_music_player, "field 'svgaMusicPlayer'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomInfoExtraSlice target = this.target;
        // This check makes unbind usable only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the page holding no reference to the views once unbound.
        target.tvId = null;
        target.tvPopularity = null;
        target.llRules = null;
        target.llFire = null;
        target.llRoomInvite = null;
        target.llMusicPlayer = null;
        target.tvMusicName = null;
        target.svgaMusicPlayer = null;
    }
}

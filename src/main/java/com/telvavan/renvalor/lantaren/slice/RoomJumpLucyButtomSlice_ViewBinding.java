/*
 * Binds the single Lottie animation view of the lucky-draw button page and clears it on unbind. A
 * second unbind throws IllegalStateException, because the target has already been set to null.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;

public class RoomJumpLucyButtomSlice_ViewBinding implements Unbinder {
    public RoomJumpLucyButtomSlice target;

    @UiThread
    public RoomJumpLucyButtomSlice_ViewBinding(RoomJumpLucyButtomSlice target, View source) {
        this.target = target;

        // The layout must hold this id with a LottieAnimationView, or the lookup throws.
        target.ivJumpLucyButtom = Utils.findRequiredViewAsType(source, R.id.iv_jump_lucy_buttom, "field 'ivJumpLucyButtom'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomJumpLucyButtomSlice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJumpLucyButtom = null;
    }
}

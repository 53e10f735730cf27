/*
 * Confirm dialog that inflates its own menu-style layout and slides up from the bottom on show and
 * back down on dismiss. It does this by overriding its parent's content-view factory and its enter
 * and exit animation hooks.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;

/**
 * 底部弹出的确认弹窗
 */

public class BottomConfirmDialog extends ConfirmDialog {

    public BottomConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup container) {
        // Inflated against container without attaching, so the view carries the container's
        // layout-parameter type.
        return getLayoutInflater().inflate(R.layout.dialog_menu_confirm, container, false);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public Animation getEnterAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
    }
}

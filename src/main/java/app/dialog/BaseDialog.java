/*
 * Base for full-window dialogs. The constructor wraps a content view made by the subclass in a
 * shared container, centres it, and makes the window fill the screen with window animations turned
 * off. Motion comes instead from view animations on the content view, started in show and in
 * dismiss, and subclasses may replace the default enter and exit animations. A tap on the
 * container dismisses the dialog while cancelOnOutside is set.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.telvavan.renvalor.R;

/**
 * 默认行为：
 *      1.点击弹窗外部时取消弹窗
 *      2.居中显示
 *      3.背景透明度为Dialog的默认样式
 *      4.宽高由子类xml指定
 */

public abstract class BaseDialog extends Dialog {

    /**
     * Read by the container's click listener; setCanceledOnTouchOutside keeps it in step with
     * setCancelable.
     */
    public boolean    cancelOnOutside = true;
    public View       contentView;
    public ViewGroup  container;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_common, null);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnOutside) {
                    dismiss();
                }
            }
        });

        // createContentView and initViews run inside this constructor, so a subclass's own field
        // initializers have not run yet when they are called. The returned view must carry
        // RelativeLayout parameters, for example by being inflated with container as parent and
        // attach set to false, or the cast below fails.
        contentView = createContentView(container);
        container.addView(contentView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentView.setLayoutParams(params);

        setContentView(container);

        Window window = getWindow();
        if (window != null) {
            //取消窗口动画
            window.setWindowAnimations(R.style.dialog_animation_null);

            // 设置窗口充满
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Match-parent width and height let the container cover the whole screen, so taps
            // around the centred content land on the container.
            window.getDecorView().setLayoutParams(lp);
        }

        // Bound after setContentView so ButterKnife can find the subclass's views in the dialog's
        // view tree.
        ButterKnife.bind(this);

        initViews();
    }

    public Animation getEnterAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_enter_default);
    }

    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_exit_default);
    }

    @Override
    public void dismiss() {
        // With an exit animation the real dismiss waits until the animation ends. Until then the
        // dialog stays showing. A finishing or destroyed host closes it at once.
        Activity owner = getOwnerActivity();
        // When no owner activity has been set, owner is null and the animated path is taken.
        if (getExitAnimation() != null && !(owner != null && (owner.isFinishing() || owner.isDestroyed()))) {
            Animation animation = getExitAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls Dialog.dismiss directly, skipping this override so the exit animation
                    // is not started again.
                    BaseDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentView.startAnimation(animation);
        } else {
            super.dismiss();
        }
    }

    public abstract View createContentView(ViewGroup container);

    public abstract void initViews();

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOnOutside = cancel;
        // Also sets back-key cancel, so one flag governs both ways of closing.
        setCancelable(cancel);
    }

    @Override
    public void show() {
        try {
            // Without a window nothing is shown and no animation starts; any exception thrown
            // while showing is caught and dropped.
            if (getWindow() == null) {
                return;
            }

            super.show();
            // The enter animation starts after super.show, so the content view is already attached
            // when it runs.
            if (getEnterAnimation() != null) {
                contentView.startAnimation(getEnterAnimation());
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Binds the two child views of an EmojiPanelView to its fields by id and clears them again on
 * unbind. The lookup throws if either view is missing from the source.
 */
package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class EmojiPanelView_ViewBinding implements Unbinder {
    public EmojiPanelView target;

    @UiThread
    public EmojiPanelView_ViewBinding(EmojiPanelView target) {
        // The panel is its own view root, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public EmojiPanelView_ViewBinding(EmojiPanelView target, View source) {
        this.target = target;

        target.emojiViewPager = Utils.findRequiredViewAsType(source, R.id.emoji_view_pager, "field 'emojiViewPager'", ViewPager.class);
        target.faceLlIndicator = Utils.findRequiredViewAsType(source, R.id.face_ll_indicator, "field 'faceLlIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiPanelView target = this.target;
        // A second unbind is rejected because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emojiViewPager = null;
        target.faceLlIndicator = null;
    }
}

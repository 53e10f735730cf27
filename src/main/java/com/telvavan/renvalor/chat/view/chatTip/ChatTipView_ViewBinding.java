/*
 * Assigns ChatTipView's five bound fields by looking up their ids in a source view, and clears
 * them again on unbind. ButterKnife.bind in ChatTipView passes the inflated layout as the source.
 */
package com.telvavan.renvalor.chat.view.chatTip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class ChatTipView_ViewBinding implements Unbinder {
    public ChatTipView target;

    @UiThread
    public ChatTipView_ViewBinding(ChatTipView target) {
        // Uses the target itself as the source, so the ids are searched among the target's own
        // descendants.
        this(target, target);
    }

    @UiThread
    public ChatTipView_ViewBinding(ChatTipView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing from the
        // source, naming the field in the message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.llCallBack = Utils.findRequiredViewAsType(source, R.id.ll_call_back, "field 'llCallBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatTipView target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.flContainer = null;
        target.llCallBack = null;
    }
}

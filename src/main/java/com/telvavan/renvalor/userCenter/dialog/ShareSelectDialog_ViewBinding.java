/*
 * ButterKnife view binding for ShareSelectDialog. The constructor looks up the container, the
 * share option rows and the cancel text, nine views in all, and stores each in the dialog's field
 * of the same name. unbind clears the same nine fields and the target. The one-argument
 * constructor binds against the dialog window, so the dialog's content must exist by then. unbind
 * may run only once.
 */
package com.telvavan.renvalor.userCenter.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ShareSelectDialog_ViewBinding implements Unbinder {
    public ShareSelectDialog target;

    @UiThread
    public ShareSelectDialog_ViewBinding(ShareSelectDialog target) {
        // Delegates with the decor view as source; with no content yet, the first required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareSelectDialog_ViewBinding(ShareSelectDialog target, View source) {
        this.target = target;

        // Required lookups: the layout has to contain every id below with the stated type, or
        // binding fails at the first mismatch.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llShareMore = Utils.findRequiredViewAsType(source, R.id.ll_share_more, "field 'llShareMore'", LinearLayout.class);
        target.llShareLink = Utils.findRequiredViewAsType(source, R.id.ll_share_link, "field 'llShareLink'", LinearLayout.class);
        target.llShareWeChat = Utils.findRequiredViewAsType(source, R.id.ll_share_weChat, "field 'llShareWeChat'", LinearLayout.class);
        target.llShareWeChatCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_weChat_circle, "field 'llShareWeChatCircle'", LinearLayout.class);
        target.llShareQqZone = Utils.findRequiredViewAsType(source, R.id.ll_share_qq_zone, "field 'llShareQqZone'", LinearLayout.class);
        target.llShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.llShareQrCode = Utils.findRequiredViewAsType(source, R.id.ll_share_qr_code, "field 'llShareQrCode'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareSelectDialog target = this.target;
        // Reached when unbind runs a second time, since the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the fields in the same set the constructor filled, so the dialog keeps no view
        // references after unbinding.
        target.llContainer = null;
        target.llShareMore = null;
        target.llShareLink = null;
        target.llShareWeChat = null;
        target.llShareWeChatCircle = null;
        target.llShareQqZone = null;
        target.llShareQq = null;
        target.tvCancel = null;
        target.llShareQrCode = null;
    }
}

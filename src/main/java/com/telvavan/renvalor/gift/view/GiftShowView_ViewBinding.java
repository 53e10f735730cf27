/*
 * Looks up each child view of a GiftShowView by its resource id and stores it in the matching
 * field of that view, then clears those fields again on unbind. The constructor fills all of the
 * target's fields in one pass and keeps the target. unbind uses that kept reference both as the
 * object to clear and as the sign that the binding is still live, so each binding can be cleared
 * only once.
 */
package com.telvavan.renvalor.gift.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.gift.view.fall.EmojiRainLayout;

public class GiftShowView_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and reset to null by unbind; a null value means the bindings have
     * already been cleared.
     */
    public GiftShowView target;

    /**
     * Uses the GiftShowView itself as the search root, since every bound id is looked up under
     * that view.
     */
    @UiThread
    public GiftShowView_ViewBinding(GiftShowView target) {
        this(target, target);
    }

    @UiThread
    public GiftShowView_ViewBinding(GiftShowView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent under
        // source or the view found is not of the given class. A layout change that drops or
        // retypes one of these ids therefore breaks construction instead of leaving a null field.
        target.flGiftTrack1 = Utils.findRequiredViewAsType(source, R.id.fl_gift_track_1, "field 'flGiftTrack1'", FrameLayout.class);
        target.flGiftTrack2 = Utils.findRequiredViewAsType(source, R.id.fl_gift_track_2, "field 'flGiftTrack2'", FrameLayout.class);

        target.animMiddle = Utils.findRequiredViewAsType(source, R.id.anim_middle,
                "field 'animMiddle'", SVGAImageView.class);
        target.animHigh = Utils.findRequiredViewAsType(source, R.id.anim_high,
                "field 'animHigh'", SVGAImageView.class);
        target.flAnimHigh = Utils.findRequiredViewAsType(source, R.id.fl_anim_high,
                "field 'flAnimHigh'", FrameLayout.class);
        target.ivSenderPic = Utils.findRequiredViewAsType(source, R.id.iv_sender_pic,
                "field 'ivSenderPic'", NiceImageView.class);
        target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name,
                "field 'tvSenderName'", TextView.class);

        target.ivReceiverPic = Utils.findRequiredViewAsType(source, R.id.iv_receiver_pic,
                "field 'ivReceiverPic'", NiceImageView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name,
                "field 'tvReceiverName'", TextView.class);

        target.flHighDesc = Utils.findRequiredViewAsType(source, R.id.fl_high_desc,
                "field 'flHighDesc'", FrameLayout.class);

        target.rlContractDesc = Utils.findRequiredViewAsType(source, R.id.id_rl_contract_desc,
                "field 'rlContractDesc'", RelativeLayout.class);
        target.ivContractSender = Utils.findRequiredViewAsType(source, R.id.id_iv_contract_sender_pic,
                "field 'ivContractSender'", ImageView.class);
        target.tvContractSender = Utils.findRequiredViewAsType(source, R.id.id_tv_contract_sender_name,
                "field 'tvContractSender'", TextView.class);

        target.ivContractReceiver = Utils.findRequiredViewAsType(source, R.id.id_iv_contract_receiver_pic,
                "field 'ivContractReceiver'", ImageView.class);
        target.tvContractReceiver = Utils.findRequiredViewAsType(source, R.id.id_tv_contract_receiver_name,
                "field 'tvContractReceiver'", TextView.class);
        target.tvContractName = Utils.findRequiredViewAsType(source, R.id.id_tv_contract_name,
                "field 'tvContractName'", TextView.class);
        // The falling_view id must resolve to an EmojiRainLayout, the view that plays the gift
        // rain.
        target.giftRainView = Utils.findRequiredViewAsType(source, R.id.falling_view,
                "field 'giftRainView'", EmojiRainLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftShowView target = this.target;
        // A second unbind on the same binding throws here instead of nulling an already-cleared
        // target again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so from this point the target counts as unbound.
        this.target = null;

        // Nulling each bound field drops the target's references to its child views; any
        // GiftShowView code that reads these fields after unbind sees null.
        target.flGiftTrack1 = null;
        target.flGiftTrack2 = null;


        target.animMiddle = null;
        target.animHigh = null;
        target.flAnimHigh = null;
        target.ivSenderPic = null;
        target.tvSenderName = null;

        target.ivReceiverPic = null;
        target.tvReceiverName = null;

        target.flHighDesc = null;

        target.rlContractDesc = null;
        target.ivContractSender = null;
        target.tvContractSender = null;

        target.ivContractReceiver = null;
        target.tvContractReceiver = null;
        target.tvContractName = null;
        target.giftRainView = null;
    }
}

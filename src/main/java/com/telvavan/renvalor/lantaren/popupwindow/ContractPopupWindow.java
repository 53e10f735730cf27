/*
 * Shows a full-screen popup for a room contract. bindData fills in the two users' avatars and
 * names. showAt plays the contract's animation file from the goods directory, animates the
 * description panel in, and closes the popup after 2.5 seconds. A tap anywhere on the content
 * closes it sooner. bindData must run before showAt, because showAt reads contractInfo.
 */
package com.telvavan.renvalor.lantaren.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FileUtils;
import app.util.ImageLoader2;
import app.util.ScreenUtils;
import app.util.SvgaUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.bean.RoomContractInfo;

import widget.ViewPopup;

import java.io.File;

import app.listener.OnViewClickListener;

import app.net.AppConfig;

public class ContractPopupWindow extends ViewPopup {
    @BindView(R.id.anim_view)
    public SVGAImageView animView;
    @BindView(R.id.id_rl_desc)
    public RelativeLayout rlDesc;
    @BindView(R.id.id_iv_user_head)
    public ImageView ivUserHead;
    @BindView(R.id.id_tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.id_iv_to_user_head)
    public ImageView ivToUserHead;
    @BindView(R.id.id_tv_to_user_name)
    public TextView tvToUserName;

    public Unbinder unbinder;
    /**
     * The handler is created with the no-argument constructor, so the timed dismiss runs on the
     * looper of the thread that built the popup.
     */
    public Handler handler = new Handler();

    public RoomContractInfo contractInfo;

    public ContractPopupWindow(Context context) {
        super(context, R.layout.pop_contract);
        // Clipping is turned off so the window may extend past the screen limits. A width of -1 is
        // MATCH_PARENT.
        setClippingEnabled(false);
        setWidth(-1);
        setHeight(ScreenUtils.getScreenHeight());
        unbinder = ButterKnife.bind(this, contentView);
        ViewClickUtils.setThrottledClick(contentView, new OnViewClickListener<View>() {
            @Override
            public void onClick(View v) throws Exception {
                dismiss();
            }
        });
    }

    public void bindData(RoomContractInfo contractInfo) {
        this.contractInfo = contractInfo;

        // A null user info or toUser throws here, so both must be set on the bean.
        ImageLoader2.loadImage(getContext(), ivUserHead, AppConfig.resolveImageUrl(contractInfo.getUserInfo().getHeadPic()));
        tvUserName.setText(contractInfo.getUserInfo().getNickName());

        ImageLoader2.loadImage(getContext(), ivToUserHead, AppConfig.resolveImageUrl(contractInfo.getToUser().getHeadPic()));
        tvToUserName.setText(contractInfo.getToUser().getNickName());
    }

    public void releaseBindings() {
        // A second call throws IllegalStateException from the binding's unbind.
        unbinder.unbind();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the pending timer so a manual dismiss leaves nothing queued. When the timer
        // itself runs, the removal has no effect.
        handler.removeCallbacks(dismissRunnable);
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, 0, 0, 0);

        // The animation file is looked up in the goods directory under the name given by the
        // contract's trigger resource.
        SvgaUtils.playFile(animView, new File(FileUtils.getGoodsDir(), contractInfo.getContractInfo().getTriggerResource()));
        rlDesc.startAnimation(showAnim);

        // Each showAt queues its own timer. dismiss clears all of them, because removeCallbacks
        // removes every posting of dismissRunnable.
        handler.postDelayed(dismissRunnable, 2500L);
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
}

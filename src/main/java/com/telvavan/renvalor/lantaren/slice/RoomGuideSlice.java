/*
 * Shows a two-step room guide overlay. initData plays the right-hand animation and its text, and
 * each throttled tap on the root layout advances step. The first tap switches to the left-hand
 * animation and text; the second stops the animation, stores ROOM_GUIDE as true and hides the
 * page. isAnimationEnabled reads the same flag, so once it is stored the page reports animation as
 * disabled.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.View;
import android.widget.RelativeLayout;

import app.util.PreferenceUtil;
import app.util.SvgaUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import app.listener.OnViewClickListener;

public class RoomGuideSlice extends BasePage {

    @BindView(R.id.svga_view)
    public SVGAImageView svgaView;
    @BindView(R.id.tv_guide_desc)
    public FontTextView tvGuideDesc;
    @BindView(R.id.rl_room_guide)
    public RelativeLayout rlRoomGuide;

    /**
     * Counts taps: 0 means the right-hand step is shown, 1 the left-hand step; at 2 or more taps
     * only add one.
     */
    public int step = 0;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_guide;
    }

    @Override
    public boolean isAnimationEnabled() {
        // Returns true until the second guide tap stores ROOM_GUIDE as true, and false from then
        // on.
        return !PreferenceUtil.getInstance().getBoolean("ROOM_GUIDE", false);
    }

    @Override
    public void initData() {
        SvgaUtils.playAsset(svgaView, "room/room_guide_right.svga");
        tvGuideDesc.setText(R.string.room_guide_right_desc);
        ViewClickUtils.setThrottledClick(rlRoomGuide, new OnViewClickListener<View>() {
            @Override
            public void onClick(View view) throws Exception {
                if (step == 0) {
                    SvgaUtils.playAsset(svgaView, "room/room_guide_left.svga");
                    tvGuideDesc.setText(R.string.room_guide_left_desc);
                }
                // The two checks are separate ifs, but step is raised only after both, so a single
                // tap runs only one branch.
                if (step == 1) {
                    svgaView.stopAnimation();
                    PreferenceUtil.getInstance().putBoolean("ROOM_GUIDE", true);
                    hide();
                }
                step++;
            }
        });
    }
}

/*
 * Wires the ten views of a Siimple_HodlerView's ranking row to the holder's fields when it is
 * built from the inflated item view, and detaches them in unbind. The constructor looks up each id
 * under source and fails at once if one is missing or has another class, so the item layout and
 * these field types must stay in step. unbind reads and clears target first, so a repeated call
 * throws rather than working on a released holder.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class ContributionRankingActivity$Siimple_HodlerView_ViewBinding implements Unbinder {
    public ContributionRankingActivity.Siimple_HodlerView target;

    @UiThread
    public ContributionRankingActivity$Siimple_HodlerView_ViewBinding(ContributionRankingActivity.Siimple_HodlerView target, View source) {
        this.target = target;

        // The description string names the field, so a failed lookup says which binding broke.
        target.tvPositionText = Utils.findRequiredViewAsType(source, R.id.tv_position_text, "field 'tvPositionText'", TextView.class);
        target.ivPositionImg = Utils.findRequiredViewAsType(source, R.id.iv_position_img, "field 'ivPositionImg'", ImageView.class);
        // Both rlLable and flPic are cast to RelativeLayout, so changing either container in the
        // layout needs a matching change here and in the holder.
        target.rlLable = Utils.findRequiredViewAsType(source, R.id.rl_lable, "field 'rlLable'", RelativeLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
        target.flPic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'flPic'", RelativeLayout.class);
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", FontTextView.class);
        target.idTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'idTvLocation'", TextView.class);
        target.idTvWealth = Utils.findRequiredViewAsType(source, R.id.id_tv_wealth, "field 'idTvWealth'", TextView.class);
        target.idLlWealth = Utils.findRequiredViewAsType(source, R.id.id_ll_wealth, "field 'idLlWealth'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributionRankingActivity.Siimple_HodlerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each reference drops the holder's hold on the row's views even while the holder
        // object itself stays alive.
        target.tvPositionText = null;
        target.ivPositionImg = null;
        target.rlLable = null;
        target.ivPic = null;
        target.ivSex = null;
        target.flPic = null;
        target.idTvName = null;
        target.idTvLocation = null;
        target.idTvWealth = null;
        target.idLlWealth = null;
    }
}

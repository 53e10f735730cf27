/*
 * Connects the thirteen view fields of a ranked-entry list row to views in its layout, and later
 * releases them. The constructor looks each view up by id under the row's view and casts it to the
 * field's type. unbind detaches the holder first and then nulls every field, so the holder no
 * longer points at views of the discarded layout. Construction must run on the UI thread, and each
 * binding can be unbound only once.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class WealthRankingListActivity$WealthHolderView_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  public WealthRankingListActivity.WealthHolderView target;

  @UiThread
  public WealthRankingListActivity$WealthHolderView_ViewBinding(
      WealthRankingListActivity.WealthHolderView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, aborts construction with
    // an exception naming the quoted field. The layout and these field types must change together.
    target.mTvPositionText = Utils.findRequiredViewAsType(source, R.id.tv_position_text,
        "field 'mTvPositionText'", TextView.class);
    target.mIvPositionImg = Utils.findRequiredViewAsType(source, R.id.iv_position_img,
        "field 'mIvPositionImg'", ImageView.class);
    target.mRlLable = Utils.findRequiredViewAsType(source, R.id.rl_lable, "field 'mRlLable'", RelativeLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", NiceImageView.class);
    target.ivOnlineAnim = Utils.findRequiredViewAsType(source, R.id.iv_online_anim, "field 'ivOnlineAnim'", LottieAnimationView.class);
    target.flOnlineState = Utils.findRequiredViewAsType(source, R.id.fl_online_state, "field 'flOnlineState'", FrameLayout.class);
    target.mFlPic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'mFlPic'", FrameLayout.class);
    target.mIdTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mIdTvName'", FontTextView.class);
    target.mIvIconChare = Utils.findRequiredViewAsType(source, R.id.iv_icon_chare, "field 'mIvIconChare'", ImageView.class);
    target.mTvWealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'mTvWealth'", FontTextView.class);
    target.mLlWealthRight = Utils.findRequiredViewAsType(source, R.id.ll_wealth_right,
        "field 'mLlWealthRight'", LinearLayout.class);
    target.mTvGiftTag = Utils.findRequiredViewAsType(source, R.id.tv_gift_tag, "field 'mTvGiftTag'", TextView.class);
    // This field is a FontTextView here, while the header row's field with the same id is a plain
    // TextView.
    target.mTvIdWealth = Utils.findRequiredViewAsType(source, R.id.tv_id_wealth, "field 'mTvIdWealth'",
        FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthRankingListActivity.WealthHolderView target = this.target;
    // Clearing target before the fields makes a second call fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPositionText = null;
    target.mIvPositionImg = null;
    target.mRlLable = null;
    target.mIvPic = null;
    target.ivOnlineAnim = null;
    target.flOnlineState = null;
    target.mFlPic = null;
    target.mIdTvName = null;
    target.mIvIconChare = null;
    target.mTvWealth = null;
    target.mLlWealthRight = null;
    target.mTvGiftTag = null;
    target.mTvIdWealth = null;
  }
}

/*
 * Binds the chat-settings views from the layout into ChatSettingActivity's fields and clears them
 * again on unbind. Each lookup stores the view straight into the activity field, checked against
 * that field's class, while the two divider-line views are taken as plain View with no type check.
 * The binding list and the clearing list must name the same seventeen fields.
 */
package com.telvavan.renvalor.chat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ChatSettingActivity target;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
    // Any lookup whose id is missing under source, or whose view has the wrong class, throws with
    // the field name in the message, so layout edits fail at bind time.
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
    target.tvAgeCity = Utils.findRequiredViewAsType(source, R.id.tv_age_city, "field 'tvAgeCity'", TextView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvDeleteHistory = Utils.findRequiredViewAsType(source, R.id.tv_delete_history, "field 'tvDeleteHistory'", TextView.class);
    target.tvAddBlack = Utils.findRequiredViewAsType(source, R.id.tv_add_black, "field 'tvAddBlack'", TextView.class);
    target.tvDeleteFriend = Utils.findRequiredViewAsType(source, R.id.tv_delete_friend, "field 'tvDeleteFriend'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvAddDepthFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_depth_friend, "field 'tvAddDepthFriend'", TextView.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
    target.llUserTitle = Utils.findRequiredViewAsType(source, R.id.ll_user_title, "field 'llUserTitle'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.viewDepthFriendLine = Utils.findRequiredView(source, R.id.view_depth_friend_line, "field 'viewDepthFriendLine'");
    target.viewAddDepthFriendLine = Utils.findRequiredView(source, R.id.view_add_depth_friend_line, "field 'viewAddDepthFriendLine'");
  }

  /**
   * A second call throws IllegalStateException because target is cleared first. After this call
   * the activity holds no references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvId = null;
    target.ivSex = null;
    target.tvAgeCity = null;
    target.rlUserInfo = null;
    target.tvDeleteHistory = null;
    target.tvAddBlack = null;
    target.tvDeleteFriend = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.tvAddDepthFriend = null;
    target.tvUserTitle = null;
    target.llUserTitle = null;
    target.llReport = null;
    target.viewDepthFriendLine = null;
    target.viewAddDepthFriendLine = null;
  }
}

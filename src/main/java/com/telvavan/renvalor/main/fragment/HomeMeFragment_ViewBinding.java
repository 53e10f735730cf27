/*
 * Binds the views of HomeMeFragment's layout to the fragment's fields and clears them again. The
 * constructor looks up each id in the source view, checks the view's class and stores it in the
 * matching field of target; unbind() sets the same fields back to null and drops its reference to
 * target. The constructor has to run on the UI thread before the fragment reads any of these
 * fields. unbind() can run only once per binding, because a second call finds target null and
 * throws.
 */
package com.telvavan.renvalor.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.UserPicView;

/**
 * One instance serves one fragment view: it is created with that view and released through
 * unbind().
 */
public class HomeMeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind(), and is null afterwards, which is how
     * unbind() recognises a repeated call.
     */
    public HomeMeFragment target;

    @UiThread
    public HomeMeFragment_ViewBinding(HomeMeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent from source or the
        // view is of another class, and the quoted field name goes into that message. A layout
        // lacking any of these twenty-one views therefore fails here, at bind time, rather than
        // later when the field is used.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.llMyRoom = Utils.findRequiredViewAsType(source, R.id.ll_my_room, "field 'llMyRoom'", LinearLayout.class);
        target.llMyWallet = Utils.findRequiredViewAsType(source, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        target.llPrivateSetting = Utils.findRequiredViewAsType(source, R.id.ll_private_setting, "field 'llPrivateSetting'", LinearLayout.class);
        target.llMyFollowRoom = Utils.findRequiredViewAsType(source, R.id.ll_my_follow_room, "field 'llMyFollowRoom'", LinearLayout.class);
        target.llIdeaBack = Utils.findRequiredViewAsType(source, R.id.ll_idea_back, "field 'llIdeaBack'", LinearLayout.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        target.llGlobalNotify = Utils.findRequiredViewAsType(source, R.id.ll_global_notify, "field 'llGlobalNotify'", LinearLayout.class);
        target.tvRedPointGlobalNotify = Utils.findRequiredViewAsType(source, R.id.tv_red_point_global_notify, "field 'tvRedPointGlobalNotify'", TextView.class);
        target.tvRedPointMyFollow = Utils.findRequiredViewAsType(source, R.id.tv_red_point_my_follow, "field 'tvRedPointMyFollow'", TextView.class);
        target.tvRedPointSetting = Utils.findRequiredViewAsType(source, R.id.tv_red_point_setting, "field 'tvRedPointSetting'", TextView.class);
        // The requested class must match the view in the layout; here rlUserInfo has to be a
        // RelativeLayout, not just any ViewGroup.
        target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        target.tvShopTip = Utils.findRequiredViewAsType(source, R.id.tv_shop_tip, "field 'tvShopTip'", TextView.class);
        target.tvRedPointShop = Utils.findRequiredViewAsType(source, R.id.tv_red_point_shop, "field 'tvRedPointShop'", TextView.class);
        target.llNotifySetting = Utils.findRequiredViewAsType(source, R.id.ll_notify_setting, "field 'llNotifySetting'", LinearLayout.class);
        target.llRecentlyView = Utils.findRequiredViewAsType(source, R.id.ll_recently_view, "field 'llRecentlyView'", LinearLayout.class);
        target.ivApplySupport = Utils.findRequiredViewAsType(source, R.id.iv_apply_support, "field 'ivApplySupport'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be cleared before the target's own fields are.
        HomeMeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views so this binding no longer keeps the fragment reachable, and any
        // later unbind() trips the null check above.
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no view
        // references once unbound; its code must not use these fields after this point.
        target.ivPic = null;
        target.tvName = null;
        target.tvId = null;
        target.llMyRoom = null;
        target.llMyWallet = null;
        target.llShare = null;
        target.llShop = null;
        target.llPrivateSetting = null;
        target.llMyFollowRoom = null;
        target.llIdeaBack = null;
        target.llSetting = null;
        target.llGlobalNotify = null;
        target.tvRedPointGlobalNotify = null;
        target.tvRedPointMyFollow = null;
        target.tvRedPointSetting = null;
        target.rlUserInfo = null;
        target.tvShopTip = null;
        target.tvRedPointShop = null;
        target.llNotifySetting = null;
        target.llRecentlyView = null;
        target.ivApplySupport = null;
    }
}

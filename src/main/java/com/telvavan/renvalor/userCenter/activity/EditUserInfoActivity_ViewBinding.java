/*
 * Wires an EditUserInfoActivity to its profile layout: the constructor resolves each view by id
 * from the given root, casts it to the declared type and stores it in the matching activity field,
 * and unbind() nulls every one of those fields. The views cover a list, a text and row pair each
 * for nickname, birthday, city, description and gender, the avatar row with its progress text and
 * error frame, and a progress bar with two texts. A binding object can be unbound only once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  public EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Without an explicit root the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.rlNickName = Utils.findRequiredViewAsType(source, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    // The avatar is bound as the custom NiceImageView type, so the cast check requires that class
    // in the layout at this id.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
    target.rlUserPic = Utils.findRequiredViewAsType(source, R.id.rl_user_pic, "field 'rlUserPic'", RelativeLayout.class);
    target.tvPicProgress = Utils.findRequiredViewAsType(source, R.id.tv_pic_progress, "field 'tvPicProgress'", TextView.class);
    target.flPicError = Utils.findRequiredViewAsType(source, R.id.fl_pic_error, "field 'flPicError'", FrameLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.tvTextCompleteIng = Utils.findRequiredViewAsType(source, R.id.tv_text_complete_ing, "field 'tvTextCompleteIng'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvPerfectionCopywriting = Utils.findRequiredViewAsType(source, R.id.tv_perfection_copywriting, "field 'tvPerfectionCopywriting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A null target means unbind() already ran; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing drops the activity's references to the view tree; this list has to match the fields
    // assigned in the constructor.
    target.recyclerView = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvCity = null;
    target.rlCity = null;
    target.tvDesc = null;
    target.rlDesc = null;
    target.ivPic = null;
    target.rlUserPic = null;
    target.tvPicProgress = null;
    target.flPicError = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvTextCompleteIng = null;
    target.progressBar = null;
    target.tvPerfectionCopywriting = null;
  }
}

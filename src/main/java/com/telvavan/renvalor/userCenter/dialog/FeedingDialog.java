/*
 * A dialog that shows fixed literal text for title, weight, level and time, plus the nickname and
 * avatar from UserInfo.BuildSelf. Tapping the avatar opens that user's detail page. initViews
 * fills every bound view, and showDialog builds and shows a new instance.
 */
package com.telvavan.renvalor.userCenter.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.RouteNavigator;

import app.net.AppConfig;

import androidx.annotation.NonNull;

import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.listener.OnViewClickListener;

public class FeedingDialog extends BaseDialog {

    @BindView(R.id.iv_pic)
    public NiceImageView ivPic;
    @BindView(R.id.iv_icon_baby)
    public ImageView ivIconBaby;
    @BindView(R.id.iv_icon_label)
    public TextView ivIconLabel;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    public Context context;

    public FeedingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initViews() {
        tvTitle.setText("大白鲨");
        tvWeight.setText("体重20000克");
        ivIconLabel.setText("Lv11");

        // The same UserInfo object supplies the nickname, the avatar and the user id for the tap,
        // so all three describe one user.
        UserInfo userInfo = UserInfo.BuildSelf();

        tvName.setText(userInfo.getNickName());
        tvTime.setText("于2019年2月2日投喂");
        // The head picture path goes through AppConfig.resolveImageUrl before loading, and the
        // default oval picture is used as the fallback image.
        ImageLoader2
                .loadImage(ivPic, AppConfig.resolveImageUrl(userInfo.getHeadPic()),
                        R.mipmap.ic_pic_default_oval);
        // The tap handler is throttled, and it uses the userInfo captured here rather than
        // reloading the user when tapped.
        ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {

            @Override
            public void onClick(View view) throws Exception {
                // The cast requires the dialog's context to be an AppCompatActivity; otherwise the
                // tap throws ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) context;
                RoomRouter.openUserDetail(new RouteNavigator(activity), userInfo.getUserId(),
                        12);
            }
        });
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters for the inflated
        // content.
        return getLayoutInflater().inflate(R.layout.dialog_feeding, parent, false);
    }

    /**
     * Creates and shows a new dialog on every call, so repeated calls open separate dialogs.
     */
    public static void showDialog(Context context) {
        FeedingDialog feedingDialog = new FeedingDialog(context);
        feedingDialog.show();
    }

}

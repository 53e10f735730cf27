package com.telvavan.renvalor.lantaren.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.net.AppConfig;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.slice.RoomSkyReadPackgeShowSlice;

import java.text.DateFormat;

/**
 * Detail of one red packet in the room: who sent it and how long until it can be opened. The text
 * follows the packet's countdown while the dialog is showing.
 */
public class RoomSkyDetailDialog extends BaseDialog implements RoomSkyReadPackgeShowSlice.RedPackageItem.CountdownListener {

    public ImageView ivPic;
    public TextView tvName;
    public TextView tvTitle;
    public TextView tvConfirm;
    public RoomSkyReadPackgeShowSlice.RedPackageItem item;

    public RoomSkyDetailDialog(@NonNull Context context, RoomSkyReadPackgeShowSlice.RedPackageItem item) {
        super(context);
        this.item = item;
        ImageLoader2.loadWithPlaceholder(ivPic, AppConfig.resolveImageUrl(item.info.user.headPic), R.mipmap.ic_pic_default_oval);
        tvName.setText(item.info.user.nickName);
        refreshTitle();
        item.setListener(this);
        setOnDismissListener(dialog -> {
            if (item.getListener() == this) {
                item.setListener(null);
            }
        });
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_room_sky_detail, parent, false);
    }

    @Override
    public void initViews() {
        ivPic = contentView.findViewById(R.id.iv_pic);
        tvName = contentView.findViewById(R.id.tv_name);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        ViewClickUtils.setThrottledClick(tvConfirm, v -> dismiss());
    }

    public void refreshTitle() {
        if (item.status == RoomSkyReadPackgeShowSlice.STATE_COUNTING) {
            tvTitle.setText(DateUtils.formatTime(item.remainingMillis, (DateFormat) DateUtils.getTimeFormat()));
        } else if (item.status == RoomSkyReadPackgeShowSlice.STATE_OPENABLE) {
            tvTitle.setText("开红包");
        } else {
            tvTitle.setText("来晚啦");
        }
    }

    @Override
    public void onTick2(long ms) {
        refreshTitle();
    }

    @Override
    public void onFinished() {
        refreshTitle();
    }
}

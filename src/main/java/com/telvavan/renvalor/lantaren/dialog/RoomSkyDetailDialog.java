/*
 * Binds one red packet item from the room's packet list to a detail dialog and keeps the two in
 * step. The dialog registers as the item's countdown listener, so each tick or finish re-renders
 * the title from the item's status. On dismiss it unregisters, but only if it is still the
 * listener. Opening goes through the tag presenter, and its answer writes the new status and title
 * back into the shared item, refreshes the item's own view, then loads the luck list through the
 * luck presenter.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.lantaren.contract.PasswordContract;
import app.lantaren.contract.SkyLuckContract;
import app.lantaren.presenter.RoomTagPresenter;
import app.lantaren.presenter.SkyLuckPresenter;
import app.net.AppConfig;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSkyLuckBean;
import com.telvavan.renvalor.lantaren.slice.RoomSkyReadPackgeShowSlice;

import java.text.DateFormat;
import java.util.List;

/**
 * Detail of one red packet in the room: who sent it and how long until it can be opened. The text
 * follows the packet's countdown while the dialog is showing. Once due, the button opens it (red_open: the
 * coins got, else too late); an opened packet lists who got how much (red_user_list).
 */
public class RoomSkyDetailDialog extends BaseDialog implements RoomSkyReadPackgeShowSlice.RedPackageItem.CountdownListener,
        PasswordContract.PasswordView, SkyLuckContract.SkyLuckView {

    public ImageView ivPic;
    public TextView tvName;
    public TextView tvTitle;
    public TextView tvConfirm;
    public RoomSkyReadPackgeShowSlice.RedPackageItem item;
    public TextView tvLuck;
    /**
     * Both presenters are created with this dialog as their view, before the constructor body
     * runs.
     */
    public RoomTagPresenter openPresenter = new RoomTagPresenter(this);
    public SkyLuckPresenter luckPresenter = new SkyLuckPresenter(this);

    public RoomSkyDetailDialog(@NonNull Context context, RoomSkyReadPackgeShowSlice.RedPackageItem item) {
        super(context);
        this.item = item;
        ImageLoader2.loadWithPlaceholder(ivPic, AppConfig.resolveImageUrl(item.info.user.headPic), R.mipmap.ic_pic_default_oval);
        tvName.setText(item.info.user.nickName);
        refreshTitle();
        // A packet already past the openable state loads its luck list right away.
        if (item.status > RoomSkyReadPackgeShowSlice.STATE_OPENABLE) luckPresenter.onSkyLuckSelected(item.info.redId);
        item.setListener(this);
        setOnDismissListener(dialog -> {
            // Another dialog may have taken over the listener since; clearing it only when it is
            // still this one keeps that dialog's countdown updates.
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
        tvLuck = contentView.findViewById(R.id.tv_luck);
        ViewClickUtils.setThrottledClick(tvConfirm, v -> {
            // Only an openable packet sends a request; any other status closes the dialog on tap.
            if (item.status == RoomSkyReadPackgeShowSlice.STATE_OPENABLE) openPresenter.onPasswordInput(item.info.redId);
            else dismiss();
        });
    }

    /**
     * Example: a counting packet shows its remaining millis in the time format on every tick. Any
     * status that is not counting, openable or done falls to the fixed late text.
     */
    public void refreshTitle() {
        if (item.status == RoomSkyReadPackgeShowSlice.STATE_COUNTING) {
            tvTitle.setText(DateUtils.formatTime(item.remainingMillis, (DateFormat) DateUtils.getTimeFormat()));
        } else if (item.status == RoomSkyReadPackgeShowSlice.STATE_OPENABLE) {
            tvTitle.setText("开红包");
        } else if (item.status == RoomSkyReadPackgeShowSlice.STATE_DONE) {
            tvTitle.setText(item.defaultTitle);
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

    /** red_open answered: the coins got. */
    @Override
    public void showLocked(int coins) {
        showOpened(RoomSkyReadPackgeShowSlice.STATE_DONE, String.valueOf(coins));
    }

    /** red_open refused: nothing left for this user. */
    @Override
    public void showAttempts(int code) {
        // The late state keeps the packet's current defaultTitle, so only the status changes.
        showOpened(RoomSkyReadPackgeShowSlice.STATE_LATE, item.defaultTitle);
        AppUtils.showRequestError(code);
    }

    /**
     * The item is shared with the list, so its status and title must be set before refreshView and
     * refreshTitle read them.
     */
    public void showOpened(int status, String title) {
        item.status = status;
        item.defaultTitle = title;
        item.refreshView();
        refreshTitle();
        luckPresenter.onSkyLuckSelected(item.info.redId);
    }

    @Override
    public void showSkyLuck(List<RoomSkyLuckBean> list) {
        // Example: winners A with 5 and B with 3 give two lines; trim drops the trailing newline,
        // and an empty list leaves the text blank.
        StringBuilder text = new StringBuilder();
        for (RoomSkyLuckBean bean : list) {
            text.append(bean.user.nickName).append(" ").append(bean.goodsNum).append("\n");
        }
        tvLuck.setText(text.toString().trim());
    }

    @Override
    public void showSkyLuckCount(int code) {
        AppUtils.showRequestError(code);
    }
}

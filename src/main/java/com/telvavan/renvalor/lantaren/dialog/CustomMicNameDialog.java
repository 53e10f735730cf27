/*
 * Popup at the bottom of the activity for renaming a mic slot or restoring its name. open builds
 * the popup, stores micInfo and shows it. Save checks the trimmed text and sends it through
 * RoomCustomPresenter; reset asks for confirmation and then sends an empty name with RESET_CODE.
 * The presenter answers through the FileUploadView callbacks, and onUploadSuccess and
 * showUploadState close the popup.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ToastHelper;
import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.social.RoomController;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.AlertDialog;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

import app.lantaren.contract.FileUploadContract;

import app.lantaren.presenter.RoomCustomPresenter;

import app.listener.OnViewClickListener;

public class CustomMicNameDialog extends PopupWindow implements OnViewClickListener<View>, FileUploadContract.FileUploadView {

    @BindView(R.id.et_put_username)
    public EditText etPutUsername;
    @BindView(R.id.tv_reset_buttom)
    public TextView tvResetButtom;
    @BindView(R.id.tv_save_buttom)
    public TextView tvSaveButtom;
    /**
     * The activity whose window gets its soft input mode changed and whose decor view anchors the
     * popup; getWindow reads through it.
     */
    public Activity activity;
    public View contentView;
    public int softInputMode;

    public final static int RESET_CODE = 2323;

    public final RoomCustomPresenter presenter = new RoomCustomPresenter(this);

    public MicInfo micInfo;

    private Window getWindow() {
        return activity.getWindow();
    }

    private RoomCustomPresenter getPresenter() {
        return presenter;
    }


    public CustomMicNameDialog(@NonNull Context context) {
        super(context);
        // activity is set before initView runs, because initView reads the soft input mode from
        // the activity's window.
        activity = KeyboardUtils.getActivity(context);
        initView(context);
    }


    private void initView(Context context) {
        setAnimationStyle(R.style.PopupWindow_Animation);
        // remember the activity's soft input mode before changing it on show
        softInputMode = getWindow().getAttributes().softInputMode;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_custom_mic_name, null, false);
        setContentView(contentView);
        // Binding happens after setContentView and before the click setup, because the throttled
        // clicks use the bound buttons.
        ButterKnife.bind(this, contentView);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        ViewClickUtils.setThrottledClick(tvSaveButtom, this);
        ViewClickUtils.setThrottledClick(tvResetButtom, this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup itself resizes for the keyboard, while showPopup switches the activity behind
        // it to pan; closing the popup sets the saved mode back.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(() -> getWindow().setSoftInputMode(softInputMode));
    }


    private void showPopup() {
        contentView.setAlpha(1);
        // For example, a saved resize mode is switched to pan here, while a saved pan mode is left
        // as it is.
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The keyboard is requested 300 ms later, after showAtLocation, instead of at once.
        etPutUsername.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etPutUsername);
            }
        }, 300);
    }

    /**
     * micInfo is set before showPopup so the click handlers can read its mic id.
     */
    public static void open(Context context, MicInfo micInfo) {
        CustomMicNameDialog dialog = new CustomMicNameDialog(context);
        dialog.micInfo = micInfo;
        dialog.showPopup();
    }


    @Override
    public void onClick(View v) throws Exception {
        final int viewId = v.getId();
        if (viewId == R.id.tv_save_buttom) {
            // The text is trimmed first, so a name of only spaces counts as empty. The length
            // limit then applies to the trimmed text: "  abc " passes as "abc", while a name of 6
            // characters is rejected.
            String micName = etPutUsername.getText().toString().trim();
            if (TextUtils.isEmpty(micName)) {
                ToastHelper.showShort("请输入自定义名称");
            } else {
                if (micName.length() > 5) {
                    ToastHelper.showShort("最长输入5个字");
                } else {
                    // Save passes 0 as the last argument, where reset passes RESET_CODE, and
                    // leaves the popup open until a callback closes it.
                    final int micId = micInfo.getMicId();
                    final int roomId = RoomController.getInstance().getRoomIdValue();
                    final int roomType = RoomController.getInstance().getRoomType2();
                    getPresenter().onUploadResult(roomId, roomType, micId, micName, 0);
                }
            }
        } else if (viewId == R.id.tv_reset_buttom) {
            // The confirmation dialog is built on the activity and shown, and then the popup is
            // dismissed at once. A confirmed reset therefore runs after the popup has closed,
            // still reading micInfo from this object.
            AlertDialog alertDialog = new AlertDialog(activity);
            alertDialog.setAlertText("确定恢复");
            alertDialog.setOkListener(new AlertDialog.OkListener() {
                @Override
                public void onOk() {
                    final int micId = micInfo.getMicId();
                    final int roomId = RoomController.getInstance().getRoomIdValue();
                    final int roomType = RoomController.getInstance().getRoomType2();
                    getPresenter().onUploadResult(roomId, roomType, micId, "", RESET_CODE);
                }
            });
            alertDialog.show();
            dismiss();
        }
    }

    @Override
    public void onUploadProgress(int progress) {

    }

    @Override
    public void onUploadSuccess() {
        // This and showUploadState close the popup; onUploadFailed leaves it open so the name can
        // be edited again.
        dismiss();
    }

    @Override
    public void onUploadFailed() {

    }

    @Override
    public void showUploadState(int status) {
        // For example, a reset passes 2323, so a matching status shows the reset toast; any other
        // value, such as the 0 that save passes, shows the other toast.
        if (status == RESET_CODE) {
            ToastHelper.showShort("重置已经生效");
        } else {
            ToastHelper.showShort("自定义名称已经生效");
        }
        dismiss();
    }
}

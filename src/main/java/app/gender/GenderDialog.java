/*
 * Prompts the user to pick a sex when the stored value is neither 1 nor 2. The confirm button
 * stands for 1 and the cancel button for 2. isSexSet builds the dialog, makes it its own listener
 * and returns at once. Each button sends its value as a string through a ReportPresenter. On
 * success the handler updates the session user, shows a toast, closes the dialog and posts a
 * SexHolder on the default EventBus.
 */
package app.gender;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.dialog.LoadingDialog;
import app.presenter3.ReportPresenter;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ShapeBuilder;
import app.util.ToastHelper;
import mvp.contract.SettingsContract;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;

public class GenderDialog extends ConfirmDialog implements ConfirmDialog.ConfirmListener, ConfirmDialog.CancelListener {

    public GenderDialog(@NonNull Context context) {
        super(context);
    }

    public static String DATA_COMPLETION_TAG = "Data_completion";

    /**
     * Event payload posted on the default EventBus after a save; subscribers read sex to learn the
     * value just chosen.
     */
    public static class SexHolder{
        public int sex = 1;
        public SexHolder(int sex){
            this.sex = sex;
        }
    }
    /**
     * app 弹窗性别选择
     */
    public static boolean isSexSet(Context context) {
        int sex = UserInfo.BuildSelf().getSex();
        // Any stored value other than 1 or 2 opens the dialog and returns false. The method does
        // not wait for the user, so the result reflects only the state at call time.
        if (sex != 1 && sex != 2) {
            // Each call that finds no valid value creates and shows a new dialog.
            GenderDialog dialog = new GenderDialog(context);
            // The dialog is its own listener, so the confirm button runs onConfirm and the cancel
            // button runs onCancel.
            dialog.setConfirmListener(dialog);
            dialog.setCancelListener(dialog);
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Outside taps do not close the dialog, so it needs a button press or another dismiss
        // path.
        setCanceledOnTouchOutside(false);
        setConfirmText("先选一下性别,让我们更好的为你推荐可能喜欢你的人~");
        getConfirmView().setText("男");
        getCancelView().setText("女");
        // One builder is reused; its radius of 18 applies to both buttons, and only the solid
        // color changes before each build.
        ShapeBuilder shapeBuilder = ShapeBuilder.create(getContext()).setRadius(18.0F);
        shapeBuilder.setSolidColor(R.color.c_32c5ff).build(new View[]{getConfirmView()});
        shapeBuilder.setSolidColor(R.color.c_ff3dc8).build(new View[]{getCancelView()});
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        ReportPresenter reportPresenter = new ReportPresenter(new SettingsContract.View2() {
            @Override
            public void showSettingResult(int errorCode) {
                // On this path the session user is left unchanged and no event is posted; the
                // dialog just closes after showing the error.
                AppUtils.showRequestError(errorCode);
                LoadingDialog.getInstance(GenderDialog.this.getContext()).dismiss();
                GenderDialog.this.dismiss();
            }

            @Override
            public void onSettingsSaved() {
                // The session is updated before the event is posted, so subscribers that read the
                // session see the new value.
                UserSession.getInstance().getUser().sex = 1;
                LoadingDialog.getInstance(GenderDialog.this.getContext()).dismiss();
                ToastHelper.showShort("修改性别成功");
                GenderDialog.this.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new SexHolder(1));
            }
        });
        // Sends "1", the same value written to the session and carried by the event on success.
        reportPresenter.applyTheme(String.valueOf(1));
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        // Same flow as onConfirm, with the value 2.
        ReportPresenter reportPresenter = new ReportPresenter(new SettingsContract.View2() {
            @Override
            public void showSettingResult(int errorCode) {
                AppUtils.showRequestError(errorCode);
                LoadingDialog.getInstance(GenderDialog.this.getContext()).dismiss();
                GenderDialog.this.dismiss();
            }

            @Override
            public void onSettingsSaved() {
                // Written as 2 to match the "2" sent below.
                UserSession.getInstance().getUser().sex = 2;
                LoadingDialog.getInstance(GenderDialog.this.getContext()).dismiss();
                ToastHelper.showShort("修改性别成功");
                GenderDialog.this.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new SexHolder(2));
            }
        });
        reportPresenter.applyTheme(String.valueOf(2));
    }
}

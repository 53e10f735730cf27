/*
 * Prompts the user about HealthyModelActivity with three buttons, all handled in onViewClick.
 * tv_clear closes this dialog and opens a ConfirmDialog whose confirm calls HealthyManager's
 * notlastNotify. tv_know just closes, and tv_open_healthy_model navigates and then closes. show2
 * is a static shortcut that builds and shows the dialog for a given context.
 */
package com.telvavan.renvalor.main.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.userCenter.activity.HealthyModelActivity;

import app.navigation.RouteNavigator;

import app.listener.OnViewClickListener;

public class HealthyModelDialog extends BaseDialog implements OnViewClickListener<View> {
    /**
     * Needed for the navigation cast, which requires an AppCompatActivity; the ConfirmDialog uses
     * getContext() instead.
     */
    public final Context context;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    @BindView(R.id.tv_know)
    public TextView tvKnow;
    @BindView(R.id.tv_open_healthy_model)
    public TextView tvOpenHealthyModel;

    public HealthyModelDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public static void show2(Context context) {
        HealthyModelDialog dialog = new HealthyModelDialog(context);
        dialog.show();
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        ViewClickUtils.setThrottledClick(tvClear, this);
        ViewClickUtils.setThrottledClick(tvKnow, this);
        ViewClickUtils.setThrottledClick(tvOpenHealthyModel, this);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_healthymodel, parent, false);
    }

    @Override
    public void onViewClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_clear:
                // This dialog closes first, so the ConfirmDialog is shown on its own; only
                // confirming it calls notlastNotify.
                dismiss();
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                // The message holds two lines split by \n, and left gravity aligns both to the
                // start.
                confirmDialog.getConfirmTextView().setGravity(Gravity.LEFT);
                confirmDialog.setConfirmText("确定不再提醒吗？\n你还可以在 我的-设置-青少年模式处，进行开启");
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        HealthyManager.instance().notlastNotify();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_know:
                dismiss();
                break;
            case R.id.tv_open_healthy_model:
                // Navigation starts before the dismiss, using the stored context rather than
                // getContext().
                new RouteNavigator((AppCompatActivity) context).navigate(HealthyModelActivity.class);
                dismiss();
                break;
            default:
                break;
        }
    }
}

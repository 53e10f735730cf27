/*
 * Turns the healthy mode on and off: injectFields() reads ClickType.state.isHealthyModelOpen() and
 * shows either the open or the closed set of icons, labels and buttons. The open and close buttons
 * each show a HealthPasswordDialog, opening in its default mode and closing in MODE_VERIFY, and
 * once the dialog completes the listener updates HealthyManager and redraws. While the mode is on,
 * the back arrow is hidden and every key press is swallowed, so keys cannot leave the screen; a
 * HealthyModelEvent triggers the same redraw. The reset button goes to
 * HealthyModelResetPasswordActivity.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ClickType;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.userCenter.dialog.HealthPasswordDialog;

import app.event.HealthyModelEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未成年保护模式
 */
public class HealthyModelActivity extends AbstractBaseActivity implements Consumer<View> {
    
    @BindView(R.id.iv_healthymodel_noopen)
    public ImageView ivHealthymodelNoopen;
    
    @BindView(R.id.iv_healthymodel_open)
    public ImageView ivHealthymodelOpen;
    
    @BindView(R.id.tv_healthymodel_noopen)
    public FontTextView tvHealthymodelNoopen;
    
    @BindView(R.id.tv_healthymodel_open)
    public FontTextView tvHealthymodelOpen;
    
    @BindView(R.id.tv_open_healthmodel)
    public TextView tvOpenHealthmodel;
    
    @BindView(R.id.tv_close_healthmodel)
    public TextView tvCloseHealthmodel;
    
    @BindView(R.id.tv_reset_password)
    public TextView tvResetPassword;
    
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    
    private void injectFields() {
        // The flag is read fresh on each call, so any redraw reflects the current state.
        boolean bean = ClickType.state.isHealthyModelOpen();
        if (bean) {
            //是开启模式
            toolbar.hideBack();
            // INVISIBLE rather than GONE keeps each hidden view's space, so the layout does not
            // shift between the two states.
            ivHealthymodelNoopen.setVisibility(View.INVISIBLE);
            ivHealthymodelOpen.setVisibility(View.VISIBLE);
            tvHealthymodelNoopen.setVisibility(View.INVISIBLE);
            tvHealthymodelOpen.setVisibility(View.VISIBLE);
            tvOpenHealthmodel.setVisibility(View.INVISIBLE);
            tvCloseHealthmodel.setVisibility(View.VISIBLE);
            tvResetPassword.setVisibility(View.VISIBLE);
        } else {
            //非开启模式
            toolbar.findViewById(R.id.toolBarBack).setVisibility(View.VISIBLE);
            ivHealthymodelNoopen.setVisibility(View.VISIBLE);
            ivHealthymodelOpen.setVisibility(View.INVISIBLE);
            tvHealthymodelNoopen.setVisibility(View.VISIBLE);
            tvHealthymodelOpen.setVisibility(View.INVISIBLE);
            tvOpenHealthmodel.setVisibility(View.VISIBLE);
            tvCloseHealthmodel.setVisibility(View.INVISIBLE);
            tvResetPassword.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void initView() {
        // The views are set to the current state before the click handlers are attached.
        injectFields();
        ViewClickUtils.setThrottledClick(tvOpenHealthmodel, this);
        ViewClickUtils.setThrottledClick(tvCloseHealthmodel, this);
        ViewClickUtils.setThrottledClick(tvResetPassword, this);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_healthymodel;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the mode is on, every key is consumed here, including back; otherwise the default
        // handling applies.
        if (ClickType.state.isHealthyModelOpen()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Any HealthyModelEvent re-reads the flag on the main thread and redraws. The event's
     * content is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthyModelEvent event) {
        injectFields();
    }
    
    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_open_healthmodel:
                HealthPasswordDialog
                        .create(this)
                        .setListener(new HealthPasswordDialog.OnPasswordListener() {
                            @Override
                            public void onComplete(String psw) {
                                // The redraw comes after the password is saved, so injectFields()
                                // sees whatever state saving left behind.
                                HealthyManager.instance().saveHealthyPassword(psw);
                                injectFields();
                                ToastHelper.showShortResource(R.string.text_healthy_model_isopen);
                            }
                        })
                        .show();
                break;
            case R.id.tv_close_healthmodel:
                // Closing uses the dialog's verify mode, and the mode is closed only once the
                // listener's onComplete runs.
                HealthPasswordDialog
                        .create(this, HealthPasswordDialog.MODE_VERIFY)
                        .setListener(new HealthPasswordDialog.OnPasswordListener() {
                            @Override
                            public void onComplete(String psw) {
                                HealthyManager.instance().closeHealthyModel();
                                injectFields();
                                ToastHelper.showShortResource(R.string.text_healthy_model_isclose);
                            }
                        })
                        .show();
                break;
            case R.id.tv_reset_password:
                // Password reset is a separate screen; no dialog is shown for it here.
                lifecycleHelper.navigate(HealthyModelResetPasswordActivity.class);
                break;
        }
    }
    
    /**
     * Left empty: this screen shows no notice view.
     */
    @Override
    public void showNoticeView() {
    
    }
}

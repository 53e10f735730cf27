/*
 * Lets the user edit their name: initialize() loads the current name from the route data into the
 * editor, and a text watcher keeps the toolbar's Save item and the clear icon in step with whether
 * the field is empty. Tapping Save stores the text in inputName, shows the shared loading dialog
 * and hands the name to the presenter's applyPrivacy. The presenter replies through
 * onSettingsSaved, which toasts and leaves the screen, or through showSettingResult, which reports
 * an error code; both dismiss the dialog first.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import app.presenter3.ReportPresenter;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;

import io.reactivex.functions.Consumer;

import mvp.contract.SettingsContract;

public class EditNameActivity extends BaseActivity implements SettingsContract.View2,
        Consumer<View> {
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.toolbar)
    public BaseToolBar toolBar;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    public SettingsContract.Presenter presenter;
    public String originalName;
    public static final String EXTRA_USER_NAME = "DATA_USER_NAME";
    
    public String inputName;
    
    @Override
    public void initialize(@Nullable Bundle state) {
        // The presenter is given this activity as its view, so its results come back through
        // onSettingsSaved and showSettingResult.
        presenter = new ReportPresenter(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable only disables Save; the clear icon keeps whatever visibility it
                // had.
                if (s == null) {
                    toolBar.setMenuEnabled(false);
                    return;
                }
                String content = s.toString();
                // Empty text disables Save and hides the clear icon; any other text, even spaces
                // only, enables both.
                if (content.length() == 0) {
                    toolBar.setMenuEnabled(false);
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    toolBar.setMenuEnabled(true);
                }
            }
        });
        originalName = lifecycleHelper.getRouteData().getString(EXTRA_USER_NAME);
        // Set after the watcher is attached, so the watcher runs for the loaded name and sets the
        // initial Save and icon state.
        etName.setText(originalName);
        try {
            // Puts the cursor after the loaded text, or at 0 when the name is null or empty; an
            // IndexOutOfBoundsException is swallowed and the cursor stays where setText left it.
            etName.setSelection(TextUtils.isEmpty(originalName) ? 0 : originalName.length());
        } catch (IndexOutOfBoundsException e) {
        }
        ViewClickUtils.setThrottledClick(ivClear, this);
    }
    
    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.setMenuText(getString(R.string.save), new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The text is read at tap time and kept in inputName.
                inputName = etName.getText().toString();
                LoadingDialog.getInstance(EditNameActivity.this).show();
                presenter.applyPrivacy(inputName);
            }
        });
        toolBar.setMenuTextColorRes(R.color.sel_enable_ffffff_666666);
    }
    
    @Override
    public void onSettingsSaved() {
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.user_name_already_upload_verify);
        onBackPressed();
    }
    
    @Override
    public void showSettingResult(int msgCode) {
        LoadingDialog.getInstance(this).dismiss();
        // Code 20009 gets its own message; any other code goes to the shared request-error
        // display.
        if (msgCode == 20009) {
            ToastHelper.showShortResource(R.string.nick_name_contain_key);
        } else {
            AppUtils.showRequestError(msgCode);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name;
    }
    
    @Override
    public void accept(View v) throws Exception {
        // Only the clear icon is handled; emptying the text fires the watcher, which hides the
        // icon and disables Save.
        switch (v.getId()) {
            case R.id.iv_clear:
                etName.setText("");
                break;
        }
    }
}

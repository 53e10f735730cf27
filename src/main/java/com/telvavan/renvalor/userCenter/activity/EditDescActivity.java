/*
 * Lets the user edit a profile description and send it to a presenter. The field is prefilled from
 * the route data unless that text is empty or equals the input_desc_tip string. A text watcher
 * enables the toolbar save item and shows the clear icon only while the field has text. Save shows
 * a loading dialog, and either presenter callback dismisses it, then reports an error or toasts
 * and goes back.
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

import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;

import io.reactivex.functions.Consumer;

import mvp.contract.SettingsContract;

import app.presenter3.ReportPresenter;

public class EditDescActivity extends BaseActivity implements
        SettingsContract.View2, Consumer<View> {

    public static final String USER_DESC_KEY = "DATA_USER_DESC";

    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.toolbar)
    public BaseToolBar toolBar;

    public SettingsContract.Presenter presenter;
    public String savedDesc;
    public String desc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_desc;
    }

    @Override
    public void setupToolBar(BaseToolBar mToolBar) {
        // The text is sent untrimmed, exactly as typed, to applyAutoPlay.
        mToolBar.setMenuText(getString(R.string.save), new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                desc = etDesc.getText().toString();
                LoadingDialog.getInstance(EditDescActivity.this).show();
                presenter.applyAutoPlay(desc);
            }
        });
        mToolBar.setMenuTextColorRes(R.color.sel_enable_ffffff_666666);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        presenter = new ReportPresenter(this);
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing through ivClear lands here with empty text, which hides the icon and
                // disables save.
                if (editable == null) {
                    toolBar.setMenuEnabled(false);
                } else {
                    if (TextUtils.isEmpty(editable.toString())) {
                        toolBar.setMenuEnabled(false);
                        ivClear.setVisibility(View.GONE);
                    } else {
                        toolBar.setMenuEnabled(true);
                        ivClear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        savedDesc = lifecycleHelper.getRouteData().getString(USER_DESC_KEY);
        // Setting the text fires the watcher, so a prefilled value enables save and shows the
        // clear icon.
        if (!getString(R.string.input_desc_tip).equals(savedDesc) && !TextUtils.isEmpty(savedDesc)) {
            etDesc.setText(savedDesc);
            // The field may keep fewer characters than it was given, and setSelection past the end
            // throws. The cursor therefore goes to the shorter of the two lengths, e.g. 40 passed
            // and 30 kept gives 30.
            if (savedDesc.length() > etDesc.getText().toString().length()) {
                etDesc.setSelection(etDesc.getText().toString().length());
            } else {
                etDesc.setSelection(savedDesc.length());
            }
        }
        ViewClickUtils.setThrottledClick(ivClear, this);
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_clear:
                etDesc.setText("");
                break;
        }
    }

    @Override
    public void showSettingResult(int status) {
        LoadingDialog.getInstance(this).dismiss();
        switch (status) {
            // Status 20012 has its own message; any other status goes to the shared error display.
            case 20012:
                ToastHelper.showShortResource(R.string.desc_contain_key);
                break;
            default:
                AppUtils.showRequestError(status);
                break;
        }
    }

    @Override
    public void onSettingsSaved() {
        // On success the user gets a confirmation toast and the screen closes via onBackPressed.
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.user_desc_already_upload_verify);
        onBackPressed();
    }
}

/*
 * First step of binding a phone number. It collects an 11-character number, enables the get-code
 * button only at that length, and passes the number to BindPhoneActivity.requestCode. type selects
 * the label and back-button visibility: 1 for binding, 2 for changing the number. type is stored
 * both in the field and in the arguments bundle, and initView prefers the bundle value. The soft
 * keyboard opens 500 ms after setup.
 */
package com.telvavan.renvalor.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.social.AnalyticsTracker;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.activity.BindPhoneActivity;
import com.umeng.analytics.MobclickAgent;

import app.listener.OnViewClickListener;

import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

public class BindPhoneInputFragment extends BaseFragment implements OnViewClickListener<View> {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.id_iv_delete)
    public ImageView idIvDelete;
    @BindView(R.id.id_et_input_phone_num)
    public EditText idEtInputPhoneNum;
    @BindView(R.id.id_tv_get_code)
    public TextView idTvGetCode;
    @BindView(R.id.id_tv_label)
    public TextView idTvLabel;
    @BindView(R.id.tv_register_tip)
    public TextView tvRegisterTip;
    /**
     * Host that receives code requests and back presses; initView fills it from getActivity() when
     * unset.
     */
    public BindPhoneActivity activity;
    /**
     * Updated only when the input is exactly 11 characters, so shorter edits leave an older full
     * number here while the button is disabled.
     */
    public String phone;
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_input;
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_iv_delete:
                idEtInputPhoneNum.setText("");
                break;
            case R.id.id_tv_get_code:
                activity.requestCode(phone);
                AnalyticsTracker.getInstance().trackEvent("phone_verify_get_code");
                break;
            case R.id.iv_back:
                activity.onBackPressed();
                AnalyticsTracker.getInstance().trackEvent("phone_verify_back");
                break;
        }
    }

    @Override
    public void initView() {
        if (activity == null) {
            activity = (BindPhoneActivity) getActivity();
        }
        if (getArguments() != null) {
            // Passing the field as the default keeps its value when the arguments lack the key.
            type = getArguments().getInt("type", type);
        }
        //根据不同的状态，设置不同的值
        switch (type) {
            case 1: // binding a phone number
                ivBack.setVisibility(View.GONE);
                idTvLabel.setText(AppUtils.getString(R.string.text_bind_tip));
                tvRegisterTip.setVisibility(View.GONE);
                break;
            case 2: // changing the bound phone number
                ivBack.setVisibility(View.VISIBLE);
                idTvLabel.setText(AppUtils.getString(R.string.input_new_phone));
                tvRegisterTip.setVisibility(View.GONE);
                break;
        }

        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(idTvGetCode, this);
        ViewClickUtils.setThrottledClick(idIvDelete, this);
        idEtInputPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while there is text, and tapping it clears the field,
                // which runs this method again.
                idIvDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Only the length is checked. For example, 10 characters disable the button and 11
                // enable it.
                if (s.length() == 11) {
                    phone = s.toString();
                    idTvGetCode.setEnabled(true);
                } else {
                    idTvGetCode.setEnabled(false);
                }
            }
        });
        AnalyticsTracker.getInstance().trackEvent("phone_verify");
        // After 500 ms the view may already be unbound and the field null, hence the check before
        // opening the keyboard.
        idEtInputPhoneNum.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延迟500毫秒弹出键盘
                if (idEtInputPhoneNum == null)
                    return;
                KeyboardUtils.showSoftInput(idEtInputPhoneNum);
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume to record time on this screen under this name.
        MobclickAgent.onPageEnd("BindPhoneInputFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindPhoneInputFragment");
    }

    /**
     * Sets activity and type directly, and also puts type in arguments so initView can read it
     * back from the bundle.
     */
    public static BindPhoneInputFragment newInstance(BindPhoneActivity activity, int type) {
        BindPhoneInputFragment fragment = new BindPhoneInputFragment();
        fragment.activity = activity;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}

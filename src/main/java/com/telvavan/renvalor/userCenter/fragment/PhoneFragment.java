/*
 * Shows a phone-number input for the password reset flow, prefilled with the signed-in user's
 * mobile number. When the get-code button is tapped, it forwards the number to the host activity.
 * A text watcher keeps phoneNumber and the button's enabled state in step with the input. Both
 * clickable views share this fragment as their click handler, which tells them apart by view id.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.session.UserSession;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.userCenter.activity.HealthyModelResetPasswordActivity;

import io.reactivex.functions.Consumer;

public class PhoneFragment extends BaseFragment implements Consumer<View> {

    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.id_tv_label)
    public TextView idTvLabel;
    @BindView(R.id.id_et_input_phone_num)
    public TextView idEtInputPhoneNum;
    @BindView(R.id.id_iv_delete)
    public ImageView idIvDelete;
    @BindView(R.id.id_rl_phone)
    public RelativeLayout idRlPhone;
    @BindView(R.id.id_tv_get_code)
    public TextView idTvGetCode;

    /**
     * Holds the last input that was exactly 11 characters long. Shorter or longer edits disable
     * the button but leave this value unchanged.
     */
    public String phoneNumber;
    /**
     * Set in newInstance. A fragment recreated by the system takes its host activity on the first
     * code-button click.
     */
    public HealthyModelResetPasswordActivity activity;//寻找母亲activity

    public static PhoneFragment newInstance(HealthyModelResetPasswordActivity act) {
        PhoneFragment phoneFragment = new PhoneFragment();
        //拿到母亲Activity
        phoneFragment.activity = act;
        return phoneFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_input_healthy_model;
    }

    @Override
    public void initViews() {
        //初始化点击监听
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
                // Only the length is checked: an 11-character entry enables the button and is
                // saved, while a 10-character one disables it.
                if (s.length() == 11) {
                    phoneNumber = s.toString();
                    idTvGetCode.setEnabled(true);
                } else {
                    idTvGetCode.setEnabled(false);
                }
            }
        });
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            // Setting the text runs the watcher above, so a stored 11-character mobile number
            // enables the button straight away.
            idEtInputPhoneNum.setText(user.mobile);
        }
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.id_tv_get_code://发送验证码
                if (activity == null) {
                    activity = (HealthyModelResetPasswordActivity) getActivity();
                }
                activity.onSendCodeClicked(phoneNumber);
                break;
            case R.id.id_iv_delete://删除手机号
                // Clearing the text runs the watcher, which disables the get-code button.
                idEtInputPhoneNum.setText("");
                break;
            default:
                break;
        }
    }
}

package com.telvavan.renvalor.login.fragment;

import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;

/**
 * Page 0 of BasePhoneLoginActivity: the number entry. The subclass's newInstance sets activity,
 * which takes the code request and the third-party logins.
 */
public abstract class BasePhoneLoginFragment extends BaseFragment {

    public BasePhoneLoginActivity activity;

    /**
     * The last full 11-digit number typed; variant A keeps it in phone, variant B in phoneNumber.
     */
    public String phone;
    public String phoneNumber;

    public void initListeners() {
    }

    @Override
    public void initView() {
        if (activity == null) {
            activity = (BasePhoneLoginActivity) getActivity();
        }
        initListeners();
    }
}

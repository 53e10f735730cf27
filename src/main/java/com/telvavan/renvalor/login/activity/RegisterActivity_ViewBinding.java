package com.telvavan.renvalor.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.idTvMale = Utils.findRequiredViewAsType(source, R.id.id_tv_male, "field 'idTvMale'", TextView.class);
        target.idTvFemale = Utils.findRequiredViewAsType(source, R.id.id_tv_female, "field 'idTvFemale'", TextView.class);
        target.idTvBirthdayTip = Utils.findRequiredViewAsType(source, R.id.id_tv_birthday_tip, "field 'idTvBirthdayTip'", TextView.class);
        target.idTvBirthday = Utils.findRequiredViewAsType(source, R.id.id_tv_birthday, "field 'idTvBirthday'", TextView.class);
        target.idIvPhoto = Utils.findRequiredViewAsType(source, R.id.id_iv_photo, "field 'idIvPhoto'", NiceImageView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.id_et_input_nickname, "field 'etNickName'", EditText.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.idTvMale = null;
        target.idTvFemale = null;
        target.idTvBirthdayTip = null;
        target.idTvBirthday = null;
        target.idIvPhoto = null;
        target.etNickName = null;
        target.tvSkip = null;
        target.tvConfirm = null;
    }
}

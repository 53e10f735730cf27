/*
 * Plain dialog on the rules layout: a text body filled by setRules and a confirm button that only
 * dismisses.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;

/**
 * Shows the room's play rules written by the owner.
 */
public class RulesDialog extends BaseDialog {

    public TextView tvContent;
    public TextView tvConfirm;

    public RulesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_rules, parent, false);
    }

    @Override
    public void initViews() {
        tvContent = contentView.findViewById(R.id.tv_content);
        tvConfirm = contentView.findViewById(R.id.tv_confirm);
        ViewClickUtils.setThrottledClick(tvConfirm, v -> dismiss());
    }

    /**
     * Writes straight into tvContent, so it works only after initViews has found that view; a null
     * string shows an empty body, as TextView treats null text.
     */
    public void setRules(String rules) {
        tvContent.setText(rules);
    }
}

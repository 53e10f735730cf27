/*
 * A four-box PIN dialog that either sets a password in two passes (enter, then re-enter) or checks
 * one entry against the value held by HealthyManager, and hands the accepted four-character string
 * to an OnPasswordListener. onPreShow attaches text watchers that move focus forward box by box
 * and a key listener that clears and steps back on delete. Both buttons lead to submitPassword,
 * which reads the visibility of idTvConfirm as its stage flag: invisible means first entry,
 * visible means confirm or verify. mode must be set before onPreShow, because that method picks
 * the starting stage from it.
 */
package com.telvavan.renvalor.userCenter.dialog;

import app.dialog.ContentDialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.main.bean.HealthyManager;

import app.listener.OnViewClickListener;

public class HealthPasswordDialog extends ContentDialog implements OnViewClickListener<View>, View.OnKeyListener {
    @BindView(R.id.id_et_input_code_1)
    public EditText etCode1;
    @BindView(R.id.id_et_input_code_2)
    public EditText etCode2;
    @BindView(R.id.id_et_input_code_3)
    public EditText etCode3;
    @BindView(R.id.id_et_input_code_4)
    public EditText etCode4;
    @BindView(R.id.id_tv_nextbuttom)
    public TextView idTvNextbuttom;
    @BindView(R.id.id_tv_confirm)
    public TextView idTvConfirm;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public OnPasswordListener listener;
    /**
     * MODE_SET and MODE_VERIFY are only ever compared with mode by equality.
     */
    public static int MODE_SET = 0x111;
    public static int MODE_VERIFY = 0x222;
    /**
     * Stays MODE_SET when the one-argument constructor or create(Activity) is used.
     */
    public int mode = MODE_SET;
    /**
     * Holds the first entry in set mode until the second pass compares against it. resetInput and
     * verify-mode setup clear it to "".
     */
    public String firstPassword = "";

    /**
     * Returns set mode to its first pass after a mismatch. Next is shown and Confirm hidden, which
     * submitPassword reads as "first entry". The boxes are cleared and the stored first entry is
     * dropped, so the user has to type both passes again.
     */
    private void resetInput() {
        idTvNextbuttom.setVisibility(View.VISIBLE);
        idTvConfirm.setVisibility(View.INVISIBLE);
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");
        // Clearing etCode4 above fires its watcher, which hides the keyboard. Posting the show
        // request 100 ms later lets it run after that hide instead of being undone by it.
        etCode1.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(etCode1);
            }
        }, 100);

        firstPassword = "";
        tvTitle.setText("设置密码");
    }

    /**
     * Joins the four boxes and acts only if the result has exactly four characters. For example,
     * "1", "2", "" and "4" give "124", and the method returns without a message.
     */
    private void submitPassword() {
        String inputPassword = etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString() + etCode4.getText().toString();
        if (inputPassword.length() == 4) {
            // Confirm hidden means this is the first pass of set mode. The entry is saved, the
            // boxes are emptied and the buttons are swapped, so the next submit takes the else
            // branch and compares.
            if (idTvConfirm.getVisibility() == View.INVISIBLE) {
                //设置模式
                etCode1.setText("");
                etCode2.setText("");
                etCode3.setText("");
                etCode4.setText("");
                firstPassword = inputPassword;
                idTvConfirm.setVisibility(View.VISIBLE);
                idTvNextbuttom.setVisibility(View.INVISIBLE);
                // The boxes were just emptied, so focus returns to the first one for the second
                // entry.
                etCode1.requestFocus();
                etCode1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(etCode1);
                    }
                }, 100);
                tvTitle.setText("确认密码");
            } else {
                //确认模式
                if (mode == MODE_VERIFY) {
                    //验证密码
                    if (!HealthyManager.instance().getHealthyPassword().equals(inputPassword)) {
                        ToastHelper.showShort("验证密码错误,请重新输入！");
                        etCode1.setText("");
                        etCode2.setText("");
                        etCode3.setText("");
                        etCode4.setText("");
                        etCode1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtils.showKeyboard(etCode1);
                            }
                        }, 100);
                        return;
                    }
                    // The dialog is dismissed only after the listener has received the password.
                    if (listener != null) {
                        listener.onComplete(inputPassword);
                        dismiss();
                    }
                } else {
                    // Set mode, second pass. A first entry of "1234" followed by "1243" shows the
                    // toast, and resetInput sends the user back to the first pass.
                    if (!firstPassword.equals(inputPassword)) {
                        ToastHelper.showShort("两次输入的密码不一致,请重新输入！");
                        resetInput();
                        return;
                    }
                    if (listener != null) {
                        listener.onComplete(inputPassword);
                        dismiss();
                    }
                }
            }
        }
    }

    /**
     * Use this constructor for verify mode; the value is read later in onPreShow and
     * submitPassword.
     */
    public HealthPasswordDialog(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public HealthPasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // ButterKnife.bind fills the @BindView fields from the inflated view. Those fields stay
        // null until this runs, so any code that touches them must come after it.
        View itemView = getLayoutInflater().inflate(R.layout.dialog_lock_healthymodel, parent, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onPreShow() {
        // Both buttons share onClick through a throttled click wrapper.
        ViewClickUtils.setThrottledClick(idTvNextbuttom, this);
        ViewClickUtils.setThrottledClick(idTvConfirm, this);
        // Each watcher keeps its box to one character. beforeTextChanged saves the old text, and
        // onTextChanged compares lengths. If the box held "3" and "7" is typed after it, s is
        // "37", start is 1 and count is 1, so the box is reset to "7". That nested setText
        // shortens the text, so the nested call skips both branches, and focus then moves to
        // etCode2.
        etCode1.addTextChangedListener(new TextWatcher() {
            public String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s.length() + "," + start + "," + count + "," + after);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s.length() + "," + start + "," + before + "," + count);
                if (s.length() > previousText.length()) {
                    //插入操作
                    if (previousText.length() > 0) {
                        //超过一个字符，截取
                        etCode1.setText(s.subSequence(start, start + count).toString());
                    }

                    etCode2.requestFocus();
                } else if (s.length() == previousText.length()) {
                    //覆盖
                    if (previousText.length() > 0) {
                        etCode2.requestFocus();
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s.length());
            }
        });
        // Same pattern as the first box, forwarding focus to etCode3.
        etCode2.addTextChangedListener(new TextWatcher() {
            public String previousText;
            public boolean textAdded;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s.length() + "," + start + "," + count + "," + after);
                previousText = s.toString();
                textAdded = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s.length() + "," + start + "," + before + "," + count);
                if (s.length() > previousText.length()) {
                    //插入操作
                    if (previousText.length() > 0) {
                        //超过一个字符，截取
                        etCode2.setText(s.subSequence(start, start + count).toString());
                    }

                    etCode3.requestFocus();
                } else if (s.length() == previousText.length()) {
                    //覆盖
                    if (previousText.length() > 0) {
                        etCode3.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s.length());
            }
        });
        // Same pattern as the first box, forwarding focus to etCode4.
        etCode3.addTextChangedListener(new TextWatcher() {
            public String previousText;
            public boolean textAdded;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s.length() + "," + start + "," + count + "," + after);
                previousText = s.toString();
                textAdded = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s.length() + "," + start + "," + before + "," + count);
                if (s.length() > previousText.length()) {
                    //插入操作
                    if (previousText.length() > 0) {
                        //超过一个字符，截取
                        etCode3.setText(s.subSequence(start, start + count).toString());
                    }

                    etCode4.requestFocus();
                } else if (s.length() == previousText.length()) {
                    //覆盖
                    if (previousText.length() > 0) {
                        etCode4.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s.length());
            }
        });
        // The last box trims to one character but has no box to forward to.
        etCode4.addTextChangedListener(new TextWatcher() {
            public String previousText;
            public boolean textAdded;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s.length() + "," + start + "," + count + "," + after);
                previousText = s.toString();
                textAdded = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s.length() + "," + start + "," + before + "," + count);
                if (s.length() > previousText.length()) {
                    //插入操作
                    if (previousText.length() > 0) {
                        //超过一个字符，截取
                        etCode4.setText(s.subSequence(start, start + count).toString());
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s.length());
                // This runs on every change, including the setText("") calls in resets. That is
                // why each reset reopens the keyboard after a delay.
                KeyboardUtils.hideKeyboard(etCode4);
            }
        });
        // One key listener serves all four boxes and tells them apart by view id in onKey.
        etCode1.setOnKeyListener(this);
        etCode2.setOnKeyListener(this);
        etCode3.setOnKeyListener(this);
        etCode4.setOnKeyListener(this);

        // Verify mode skips the first pass: Confirm is shown from the start and the title and
        // button text change, so the first submit already compares against the stored password.
        if (mode == MODE_VERIFY) {
            idTvNextbuttom.setVisibility(View.INVISIBLE);
            idTvConfirm.setVisibility(View.VISIBLE);
            etCode1.setText("");
            etCode2.setText("");
            etCode3.setText("");
            etCode4.setText("");
            etCode1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(etCode1);
                }
            }, 100);

            firstPassword = "";
            tvTitle.setText("验证密码");
            idTvConfirm.setText("确认");
        }
    }

    /**
     * Both buttons run the same submitPassword. The stage comes from idTvConfirm's visibility, not
     * from which button was pressed.
     */
    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_tv_nextbuttom:
                // 下一步
                submitPassword();
                break;
            case R.id.id_tv_confirm:
                submitPassword();
                break;
        }
    }

    /**
     * On delete key-down, a box that has a character is cleared. An empty box clears the previous
     * box and moves focus there. With "1", "2", "", "" and focus on box 3, delete empties box 2
     * and focuses it. An empty box 1 matches no case, so nothing is cleared there.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editText = (EditText) v;
            if (editText.getText().toString().length() > 0) {
                editText.setText("");
            } else {
                switch (v.getId()) {
                    case R.id.id_et_input_code_2:
                        etCode1.setText("");
                        etCode1.requestFocus();
                        break;
                    case R.id.id_et_input_code_3:
                        etCode2.setText("");
                        etCode2.requestFocus();
                        break;
                    case R.id.id_et_input_code_4:
                        etCode3.setText("");
                        etCode3.requestFocus();
                        break;
                }
            }
        }

        // Returning false leaves the key event unconsumed, so the EditText's own handling still
        // runs.
        return false;
    }

    @Override
    public void show() {
        // After the window is shown, focus goes to the first box and the keyboard is requested 100
        // ms later.
        super.show();
        etCode1.requestFocus();
        etCode1.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(etCode1);
            }
        }, 100);
    }

    /**
     * Returns this so the call can be chained after create.
     */
    public HealthPasswordDialog setListener(OnPasswordListener listener) {
        this.listener = listener;
        return this;
    }

    public static HealthPasswordDialog create(Activity activity, int mode) {
        return new HealthPasswordDialog(activity, mode);
    }

    public static HealthPasswordDialog create(Activity activity) {
        return new HealthPasswordDialog(activity);
    }


    /**
     * Receives the four-character password once set mode has matched both entries or verify mode
     * has matched the stored value.
     */
    public interface OnPasswordListener {
        void onComplete(String password);
    }
}

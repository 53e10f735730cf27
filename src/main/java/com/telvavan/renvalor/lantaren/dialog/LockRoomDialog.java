/*
 * Collects a four-character code in four single-character boxes and hands it to a CodeListener on
 * confirm. Each box's TextWatcher keeps only the newest character and moves focus forward. The
 * shared key listener clears boxes and moves focus back on delete. Each text change reruns
 * onCodeEdited to decide whether confirm is enabled. show focuses the first box and raises the
 * keyboard, and either button clears all boxes and dismisses; setCodeListener and setConfirmText
 * return the dialog so they can be chained.
 */
package com.telvavan.renvalor.lantaren.dialog;

import app.dialog.BaseDialog;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.ViewClickUtils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import app.listener.OnViewClickListener;

public class LockRoomDialog extends BaseDialog implements OnViewClickListener<View>, View.OnKeyListener {

    @BindView(R.id.id_tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.id_tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.id_et_input_code_1)
    public EditText etCode1;
    @BindView(R.id.id_et_input_code_2)
    public EditText etCode2;
    @BindView(R.id.id_et_input_code_3)
    public EditText etCode3;
    @BindView(R.id.id_et_input_code_4)
    public EditText etCode4;

    /**
     * May stay null; confirm then only clears the boxes and closes.
     */
    public CodeListener codeListener;
    /**
     * Holds the last complete four-character entry; it is null until one exists and is not reset
     * when the boxes are cleared.
     */
    public String code;

    public LockRoomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup view) {
        return getLayoutInflater().inflate(R.layout.dialog_lock_room, view, false);
    }

    @Override
    public void initViews() {
        ViewClickUtils.setThrottledClick(tvConfirm, this);
        ViewClickUtils.setThrottledClick(tvCancel, this);
        // Trace: box 1 holds "5" and the user types "7", so s is "57", pre is "5", start is 1 and
        // count is 1; setText("7") keeps only the newest character and focus moves to box 2. That
        // setText re-enters this watcher with shorter text, which only reruns onCodeEdited.
        etCode1.addTextChangedListener(new TextWatcher() {
            private String pre;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" +
                        start + "," + count + "," + after);
                // Captured before the change so onTextChanged can compare the old and new lengths.
                pre = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" +
                        start + "," + before + "," + count);
                if (s.length() > pre.length()) {
                    // An empty previous value means this is the box's first character, kept as
                    // typed.
                    if (pre.length() > 0) {
                        etCode1.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode2.requestFocus();
                } else if (s.length() == pre.length()) {
                    if (pre.length() > 0) {
                        etCode2.requestFocus();
                    }
                }
                onCodeEdited();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        // Same rules as box 1, but moves focus on to box 3.
        etCode2.addTextChangedListener(new TextWatcher() {
            private boolean inserting;
            private String pre;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" +
                        start + "," + count + "," + after);
                pre = s.toString();
                inserting = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" +
                        start + "," + before + "," + count);
                if (s.length() > pre.length()) {
                    if (pre.length() > 0) {
                        etCode2.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode3.requestFocus();
                } else if (s.length() == pre.length()) {
                    if (pre.length() > 0) {
                        etCode3.requestFocus();
                    }
                }
                onCodeEdited();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        // Same rules as box 1, but moves focus on to box 4.
        etCode3.addTextChangedListener(new TextWatcher() {
            private boolean inserting;
            private String pre;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" +
                        start + "," + count + "," + after);
                pre = s.toString();
                inserting = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" +
                        start + "," + before + "," + count);
                if (s.length() > pre.length()) {
                    if (pre.length() > 0) {
                        etCode3.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode4.requestFocus();
                } else if (s.length() == pre.length()) {
                    if (pre.length() > 0) {
                        etCode4.requestFocus();
                    }
                }
                onCodeEdited();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        // The last box also keeps only its newest character but has no box after it, so focus
        // stays here.
        etCode4.addTextChangedListener(new TextWatcher() {
            private boolean inserting;
            private String pre;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" +
                        start + "," + count + "," + after);
                pre = s.toString();
                inserting = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" +
                        start + "," + before + "," + count);
                if (s.length() > pre.length()) {
                    if (pre.length() > 0) {
                        etCode4.setText(s.subSequence(start, start + count).toString());
                    }
                }
                onCodeEdited();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });

        etCode1.setOnKeyListener(this);
        etCode2.setOnKeyListener(this);
        etCode3.setOnKeyListener(this);
        etCode4.setOnKeyListener(this);
    }

    /**
     * Checks only the combined length: boxes "1", "2", "" and "4" give "124", length 3, so confirm
     * is disabled and code keeps its earlier value.
     */
    private void onCodeEdited() {
        String str = etCode1.getText().toString() + etCode2.getText().toString() +
                etCode3.getText().toString() + etCode4.getText().toString();
        if (str.length() == 4) {
            code = str;
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    /**
     * Backspace on key-down: a box with text is emptied in place; an empty box empties the box
     * before it and moves focus there.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editText = (EditText) v;
            if (editText.getText().toString().length() > 0) {
                // Clearing triggers the watcher with shorter text, so focus stays put and
                // onCodeEdited disables confirm.
                editText.setText("");
            } else {
                // Box 1 has no case, so backspace in an empty first box does nothing.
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
        // Returning false leaves the event unconsumed, so the box's own key handling still runs.
        return false;
    }

    @Override
    public void show() {
        super.show();
        etCode1.requestFocus();
        // The keyboard request is posted 100 ms later so it runs after the dialog window has been
        // shown and box 1 has focus.
        etCode1.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etCode1);
            }
        }, 100);
    }

    /**
     * 更改确认按钮文字
     */
    public LockRoomDialog setConfirmText(String text) {
        // Returns this dialog so setters can be chained; tvConfirm must already be bound.
        tvConfirm.setText(text);
        return this;
    }

    /**
     * 更改确认按钮文字
     */
    public LockRoomDialog setConfirmText(int textId) {
        tvConfirm.setText(textId);
        return this;
    }

    /**
     * Stores the listener for the confirm click; passing null turns confirm into a plain close.
     */
    public LockRoomDialog setCodeListener(CodeListener codeListener) {
        this.codeListener = codeListener;
        return this;
    }

    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.id_tv_confirm://确定
                if (codeListener != null) {
                    codeListener.onCodeEntered(code);
                }
                break;
            case R.id.id_tv_cancel://取消
                break;
        }
        // Each clear runs the watchers and onCodeEdited, so confirm is disabled and a reused
        // dialog starts empty; the code field keeps its old value.
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");
        dismiss();
    }

    /**
     * Receives the value of code at the moment confirm is clicked.
     */
    public interface CodeListener {
        void onCodeEntered(String code);
    }

}

/*
 * A screen with one search box whose trimmed keyword is handed to a SearchView, which shows the
 * results. The search icon, the keyboard's search action and Enter all run showNoticeView, and the
 * clear icon empties the box. The SearchView is unregistered before the activity is destroyed.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ToastHelper;
import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.views.SearchView;

import io.reactivex.functions.Consumer;

public class SearchUserAndRoomActivity extends BaseActivity implements Consumer<View> {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_search_content)
    public EditText etSearchContent;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.fl_result)
    public SearchView flResult;
    @BindView(R.id.iv_content_clear)
    public ImageView ivContentClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user_room;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Tab 1 of the result view is selected before any search runs.
        flResult.selectTab(1);
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(ivSearch, this);
        ViewClickUtils.setThrottledClick(ivContentClear, this);

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    ivContentClear.setVisibility(View.GONE);
                } else {
                    ivContentClear.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or an Enter key event starts a search, and the
                // event is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    showNoticeView();
                    return true;
                }
                return false;
            }
        });
    }

    private void showNoticeView() {
        // An empty box is rejected before the keyboard is hidden, so the keyboard stays open for
        // typing. Text made only of spaces passes this check, closes the keyboard and is then
        // cleared by the trim check.
        if (TextUtils.isEmpty(etSearchContent.getText())) {
            ToastHelper.showShortResource(R.string.please_input_search_content);
            return;
        }

        KeyboardUtils.hideSoftInput(etSearchContent);
        String searchKeyword = etSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            etSearchContent.setText("");
            ToastHelper.showShortResource(R.string.please_input_search_content);
            return;
        }

        // Only a non-empty trimmed keyword reaches the result view.
        flResult.searchFor(searchKeyword);
    }

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                showNoticeView();
                break;
            case R.id.iv_content_clear:
                etSearchContent.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the result view before the base class tears down the activity.
        flResult.unregister();
        super.onDestroy();
    }
}

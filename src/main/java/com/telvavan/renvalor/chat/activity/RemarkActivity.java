/*
 * Lets the user edit the remark stored for one friend and submit it through an OperationContract
 * presenter. The friend's user id arrives in the route data under USER_ID_KEY, and initialize
 * looks that friend up in FriendManager, fills the field with any existing remark and wires the
 * clear button. The toolbar's save action shows a loading dialog and calls
 * presenter.submitOperation with the field text. The presenter answers through onSaveSuccess,
 * which closes the screen, or onSaveFailed, which dismisses the dialog and shows an error toast.
 * The clear icon is shown only while the field holds text.
 */
package com.telvavan.renvalor.chat.activity;

import app.dialog.LoadingDialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.chat.presenter.OperationPresenter;
import app.social.FriendManager;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import io.reactivex.functions.Consumer;
import app.listener.OnViewClickListener;

import app.chat.contract.OperationContract;

public class RemarkActivity extends BaseActivity implements OperationContract.View {

    /**
     * Key under which callers put the friend's int user id in the route data bundle; an absent key
     * reads as 0, which initialize rejects.
     */
    public static final String USER_ID_KEY = "DATA_USER_ID";

    @BindView(R.id.id_et_remark)
    public EditText etRemark;
    @BindView(R.id.id_iv_clear)
    public ImageView ivClear;
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    /**
     * presenter
     */
    public OperationContract.Presenter presenter;

    /**
     * Friend being edited; it stays null if initialize bailed out, and then save just closes the
     * screen.
     */
    public FriendInfoBean friend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        // With a friend loaded, save shows the loading dialog and submits the field text as typed,
        // even when empty, keyed by the friend's user id; the dialog stays up until a presenter
        // callback.
        toolBar.setMenuText(getResources().getString(R.string.save), new OnViewClickListener<View>() {
            @Override
            public void accept(View v) throws Exception {
                if (friend != null) {
                    LoadingDialog.getInstance(RemarkActivity.this).show();
                    presenter.submitOperation(friend.getUserId(), etRemark.getText().toString());
                } else
                    finish();
            }
        });
    }

    @Override
    public void initialize(@Nullable Bundle arguments) {
        // Three guards run in turn (missing route data, a user id of 0, no matching friend); each
        // shows the data error toast, finishes and returns before any view wiring, so the code
        // below can rely on friend being non-null.
        if (lifecycleHelper.getRouteData() == null) {
            ToastHelper.showShort(AppUtils.getString2(R.string.data_error));
            finish();
            return;
        }
        int uId = lifecycleHelper.getRouteData().getInt(USER_ID_KEY, 0);
        if (uId == 0) {
            ToastHelper.showShort(AppUtils.getString2(R.string.data_error));
            finish();
            return;
        }

        friend = FriendManager.getInstance().findFriend(uId);
        if (friend == null) {
            ToastHelper.showShort(AppUtils.getString2(R.string.data_error));
            finish();
            return;
        }

        // Emptying the field also fires the text watcher registered below, so the icon is
        // refreshed there as well as here.
        ViewClickUtils.setThrottledClick(ivClear, new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                etRemark.setText("");
                refreshClearIcon(RemarkActivity.this);
            }
        });
        // Only afterTextChanged does work: every edit, typed or set in code, re-checks whether the
        // clear icon should show.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshClearIcon(RemarkActivity.this);
            }
        });
        // An existing remark is pre-filled with the cursor at its end; a five-character remark
        // puts the selection at index 5.
        if (!TextUtils.isEmpty(friend.getRemarks())) {
            etRemark.setText(friend.getRemarks());
            etRemark.setSelection(friend.getRemarks().length());
        }
        // Needed for the empty-remark case, where no setText ran and the watcher never fired, so
        // the clear icon starts hidden.
        showNoticeView();
        // The presenter is created only after all guards pass and receives this activity as the
        // view it calls back.
        presenter = new OperationPresenter(this);
        etRemark.requestFocus();
    }

    /**
     * Static entry point used by the listeners above; it only forwards to the given activity's
     * showNoticeView.
     */
    public static void refreshClearIcon(RemarkActivity activity) {
        activity.showNoticeView();
    }

    /**
     * An empty field uses GONE, so the icon takes no layout space rather than leaving a gap.
     */
    private void showNoticeView() {
        if (!TextUtils.isEmpty(etRemark.getText()))
            ivClear.setVisibility(View.VISIBLE);
        else
            ivClear.setVisibility(View.GONE);
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    /**
     * Dismissing the dialog shown by save leaves the screen open so the user can try again.
     */
    @Override
    public void onSaveFailed() {
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }
}

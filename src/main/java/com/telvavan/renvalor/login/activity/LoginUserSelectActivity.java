/*
 * Shows the accounts passed in as a JSON list in a three-column grid, lets the user pick one, and
 * on confirm asks the presenter to sign in with that account's userId. initialize parses the list
 * and closes the screen with an error toast when the extras are missing or no usable account
 * remains. Item holders share selectedHolder and selectedUser with the activity, and accept reads
 * selectedUser when confirm is tapped. onSwitchSuccess saves the token from the extras, logs the
 * user in, posts a LoginSuccessEvent and opens HomeActivity.
 */
package com.telvavan.renvalor.login.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.UserInfoPresenter;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.JsonUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.session.UserSession;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.main.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import io.reactivex.functions.Consumer;

import app.event.LoginSuccessEvent;

import contract.UserSelectContract;

public class LoginUserSelectActivity extends BaseActivity
        implements Consumer<View>, UserSelectContract.UserSelectView {

    @BindView(R.id.recycler_view)
    public RecyclerView          recyclerView;
    public AccountListAdapter    accountAdapter;
    @BindView(R.id.tv_confirm)
    public TextView              tvConfirm;
    public List<User>   userList;
    /**
     * The holder currently drawn as selected; a click clears its mark before moving the selection.
     */
    public AccountItemHolder selectedHolder;
    /**
     * The account sent on confirm. bind compares it by reference, so it must be one of the objects
     * in userList.
     */
    private User selectedUser;
    public static final String                    KEY_USER_LIST = "DATA_USER_LIST";
    public static final String                    KEY_TOKEN     = "DATA_TOKEN";
    /**
     * Saved into the session only after a successful switch.
     */
    public              String                    token;
    public UserSelectContract.UserSelectPresenterApi presenter;

    @Override public int getLayoutId() {
        return R.layout.activity_login_user_select;
    }

    @Override public void initialize(@Nullable Bundle savedInstanceState) {
        setStatusBarStyle(104);
        if (lifecycleHelper.getExtras() == null) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }
        String userListString = lifecycleHelper.getExtras().getString(KEY_USER_LIST);
        token = lifecycleHelper.getExtras().getString(KEY_TOKEN);

        // Each generic entry is written back to JSON and parsed as a User; entries that yield null
        // or have userId 0 are left out. With three entries where one has userId 0, the grid shows
        // two accounts.
        List<Object> userObs = JsonUtils.fromJsonList(userListString, Object.class);
        if (userObs == null || userObs.size() == 0) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }
        userList = new ArrayList<>();
        User user;
        for (Object userOb : userObs) {
            user = JsonUtils.fromJson(JsonUtils.toJson(userOb), User.class);
            if (user != null && user.userId != 0) {
                userList.add(user);
            }
        }
        // If every entry was dropped, the screen closes with the same error toast as an empty
        // list.
        if (userList.isEmpty()) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        accountAdapter = new AccountListAdapter();
        recyclerView.setAdapter(accountAdapter);

        presenter = new UserInfoPresenter(this);

        // Confirm taps reach accept through the throttled click helper.
        ViewClickUtils.setThrottledClick(tvConfirm, this);
    }

    @Override public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
        toolBar.setBackgroundColorRes(R.color.c_transparent);
    }

    /**
     * Only the confirm view is handled; the loading dialog stays up until onSwitchSuccess or
     * onSwitchError closes it.
     */
    @Override public void accept(View v) throws Exception {
        if (v.getId() == R.id.tv_confirm) {
            // 调用切换的登录接口，成功去主页
            LoadingDialog.getInstance(this).show();
            // Uses the account currently marked as selected. The first item bound at position 0 is
            // selected by default.
            presenter.requestUserInfo(String.valueOf(selectedUser.userId));
        }
    }

    @Override public void onSwitchSuccess(User user) {
        LoadingDialog.getInstance(this).dismiss();
        // The token from the extras is saved before login, so the session holds it together with
        // the user.
        UserSession.getInstance().saveToken(token);
        UserSession.getInstance().login(user);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
        lifecycleHelper.startActivity(HomeActivity.class);
        finish();
    }

    /**
     * The screen stays open so another account can be picked.
     */
    @Override public void onSwitchError(int code) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(code);
    }

    public class AccountListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override @NonNull public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AccountItemHolder(R.layout.item_login_account_select, parent);
        }

        @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // position is passed on so that bind can choose position 0 as the default selection.
            holder.bind(userList.get(position), position);
        }

        @Override public int getItemCount() {
            return userList == null ? 0 : userList.size();
        }
    }

    public class AccountItemHolder extends BaseViewHolder<User> {
        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;
        @BindView(R.id.iv_select)
        public ImageView     ivSelect;
        @BindView(R.id.tv_name)
        public TextView      tvName;
        public User user;

        public AccountItemHolder(int resId, ViewGroup viewGroup) {
            super(resId, viewGroup);
        }

        @Override public void bind(User object, int position) {
            user = object;
            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(user.headPic));
            // With no selection yet, position 0 becomes the selected holder. After that, only the
            // holder showing selectedUser is drawn as selected.
            if (selectedHolder == null) {
                if (position == 0) {
                    selectedHolder = this;
                    selectedUser = user;
                    setSelected(true);
                } else {
                    setSelected(false);
                }
            } else {
                // Reference check: selectedUser is an element of userList, so whichever holder is
                // rebound to that object becomes selectedHolder.
                if (selectedUser == user) {
                    selectedHolder = this;
                    setSelected(true);
                } else {
                    setSelected(false);
                }
            }
            tvName.setText(user.nickName);
            // At click time the previous holder is unmarked. This holder, and the user it was last
            // bound to, then become the selection.
            ViewClickUtils.setThrottledClick(itemView, v -> {
                selectedHolder.setSelected(false);
                selectedHolder = AccountItemHolder.this;
                selectedUser = user;
                selectedHolder.setSelected(true);
            });
        }

        public User getUser() {
            return user;
        }

        /**
         * Selected shows the selection icon and gives the avatar a border width of 2; unselected
         * hides the icon and sets the width to 0.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                ivSelect.setVisibility(View.VISIBLE);
                ivPic.setBorderWidth(2);
            } else {
                ivSelect.setVisibility(View.GONE);
                ivPic.setBorderWidth(0);
            }
        }
    }
}

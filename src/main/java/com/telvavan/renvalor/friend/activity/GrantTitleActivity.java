/*
 * Lets the user give a friend a title of at most six characters, pick one from a list of chips,
 * ask for a random one, or remove the current one. The route data must supply a user id that
 * resolves to a known friend; if it doesn't, the screen closes with an error toast before anything
 * else runs. Throttled button clicks go to a NamePickerPresenter built with this activity as its
 * view. Its results come back through the TagListView callbacks, which fill the edit field and
 * flow layout, dismiss the shared loading dialog or close the screen. TitleManager is loaded on
 * start and cleared on destroy.
 */
package com.telvavan.renvalor.friend.activity;

import app.dialog.BottomConfirmDialog;
import app.dialog.LoadingDialog;
import app.contract.TagListContract;
import app.notify.NamePickerPresenter;
import app.social.FriendManager;
import app.social.TitleManager;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import app.listener.OnViewClickListener;

import adapter.BaseTagAdapter;

public class GrantTitleActivity extends BaseActivity
        implements OnViewClickListener<View>,
        TagListContract.TagListView {


    /**
     * Key of the int user id in the route data; a missing key reads as 0, which initialize
     * rejects.
     */
    public static final String EXTRA_USER_ID = "DATA_USER_ID";

    @BindView(R.id.id_tv_name)
    public TextView tvName;
    @BindView(R.id.id_et_title)
    public EditText etTitle;
    @BindView(R.id.id_tv_random)
    public TextView tvRandom;
    @BindView(R.id.id_tv_grant_title)
    public TextView tvGrantTitle;
    @BindView(R.id.flow_layout)
    public TagFlowLayout flowLayout;
    @BindView(R.id.id_tv_cancel_title)
    public TextView tvCancelTitle;

    /**
     * Set only when initialize passes all three checks; its user id is what the grant and cancel
     * requests send.
     */
    public FriendInfoBean friendInfo;
    public TagListContract.TagListListener presenter;

    public UsedTitleAdapter adapter;
    public List<String> titles;
    /**
     * True when the friend already had a non-empty title at start. Nothing updates it after a
     * grant or cancel, so the cancel button's visibility is fixed for the life of the screen.
     */
    public boolean hasTitle = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grant_title;
    }

    private void showNoticeView() {
        tvName.setText(friendInfo.getUser().getNickName());
        tvCancelTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Three guards run in order: route data present, a nonzero user id, and a friend known to
        // FriendManager. Each failure shows the same data-error toast and finishes, so nothing
        // below runs with a null friend.
        if (lifecycleHelper.getRouteData() == null) {
            ToastHelper.showShort(AppUtils.getString(R.string.data_error));
            finish();
            return;
        }
        final int userId = lifecycleHelper.getRouteData().getInt(EXTRA_USER_ID, 0);
        if (userId == 0) {
            ToastHelper.showShort(AppUtils.getString(R.string.data_error));
            finish();
            return;
        }
        friendInfo = FriendManager.getInstance().findFriend(userId);
        if (friendInfo == null) {
            ToastHelper.showShort(AppUtils.getString(R.string.data_error));
            finish();
            return;
        }

        // Paired with the clear in onDestroy.
        TitleManager.getInstance().load();
        ViewClickUtils.setThrottledClick(tvRandom, this);
        ViewClickUtils.setThrottledClick(tvGrantTitle, this);
        ViewClickUtils.setThrottledClick(tvCancelTitle, this);

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enforces a six-character cap counted in Java chars: pasting "abcdefgh" leaves
                // "abcdef" with the cursor at 6 and a toast. The setText below calls this watcher
                // again, but the text is then exactly 6 long, so it stops there.
                String s = etTitle.getText().toString();
                if (s.length() > 6) {
                    etTitle.setText(s.substring(0, 6));
                    etTitle.setSelection(6);
                    ToastHelper.showShortResource(R.string.text_title_length_limit);
                }
            }
        });


        // Prefills an existing title with the cursor at its end; setText passes through the length
        // watcher, so a longer stored title is shown cut to six.
        if (!TextUtils.isEmpty(friendInfo.getFriendTitle())) {
            hasTitle = true;
            String title = friendInfo.getFriendTitle();
            etTitle.setText(title);
            etTitle.setSelection(etTitle.getText().length());
        }
        showNoticeView();
        // The presenter is created after the views are set up and called once at start with
        // onTagEmpty; its results arrive through the show callbacks below.
        presenter = new NamePickerPresenter(this);
        presenter.onTagEmpty();
    }


    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.id_tv_random:
                presenter.onTagError();
                break;
            case R.id.id_tv_grant_title:
                // An empty field is refused locally with a toast, so no request is sent and no
                // loading dialog appears.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ToastHelper.showShortResource(R.string.text_title_empty);
                    return;
                }
                // This dialog is dismissed in showTagsError or showTagsCount; showTagsLoading and
                // showTagsEmpty only finish the activity.
                LoadingDialog.getInstance(this).show();
                presenter.onTagChanged(friendInfo.getUserId(), etTitle.getText().toString());
                break;
            case R.id.id_tv_cancel_title:
                // Removing a title needs a confirmation; only onConfirm shows the loading dialog
                // and sends the request, so closing the sheet another way does nothing.
                new BottomConfirmDialog(this)
                        .setConfirmText(R.string.text_cancel_title_confirm)
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                LoadingDialog.getInstance(GrantTitleActivity.this).show();
                                presenter.onTagCount(friendInfo.getUserId());
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showTagName(String name) {
        // A null or empty name clears the field; otherwise the name is shown with the cursor at
        // its end.
        if (!TextUtils.isEmpty(name)) {
            etTitle.setText(name);
            etTitle.setSelection(etTitle.getText().length());
        } else {
            etTitle.setText("");
        }
    }

    @Override
    public void showTagsLoading() {
        finish();
    }

    @Override
    public void showTagsDone() {
    }

    @Override
    public void showTagsError(int code) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void showTagItems(List<String> tags) {
        // A null or empty list is ignored, leaving any adapter set earlier in place.
        if (tags == null || tags.size() == 0) return;
        titles = tags;
        adapter = new UsedTitleAdapter(titles);
        flowLayout.setAdapter(adapter);
    }

    @Override
    public void showTagsEmpty() {
        finish();
    }

    @Override
    public void showTagsCount(int count) {
        LoadingDialog.getInstance(this).dismiss();
        // The value is treated as a result code: 30010 and 30016 get their own string messages,
        // and any other code goes to the shared request-error handler, as in showTagsError.
        switch (count) {
            case 30010:
                ToastHelper.showShort(getString(R.string.title_max_desc));
                break;
            case 30016:
                ToastHelper.showShort(getString(R.string.title_contain_key_desc));
                break;
            default:
                AppUtils.showRequestError(count);
                break;
        }
    }

    @Override
    public void showTagsRefresh() {
    }

    /**
     * An inner class, so it can reach the activity's layout inflater and etTitle; each chip shows
     * one title string.
     */
    public class UsedTitleAdapter extends BaseTagAdapter<String> {
        public UsedTitleAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView itemTag = (TextView) getLayoutInflater()
                    .inflate(R.layout.item_used_title, null, false);
            itemTag.setText(s);
            return itemTag;
        }

        @Override
        public void onItemClick(int position, View view) {
            // Reads the chip's text back from the view rather than the list and puts it in the
            // field, where the six-character watcher still applies.
            TextView itemTag = (TextView) view;
            String s = itemTag.getText().toString();
            etTitle.setText(s);
            etTitle.setSelection(etTitle.getText().length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also runs when initialize finished early and skipped TitleManager.load.
        TitleManager.getInstance().clear();
    }
}

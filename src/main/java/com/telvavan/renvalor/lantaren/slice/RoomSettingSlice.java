/*
 * Drives the room owner's settings panel for the current room: its name, one tag, a four-digit
 * lock code and a show-details switch. Nothing is wired unless the user owns the room; a
 * RoomRefreshEvent then fills the views through loadRoomInfo and shows the panel. Watchers and
 * listeners record each kind of change in its own dirty flag and call updateConfirmButton, which
 * enables confirm only when the name, any required tag and the code are complete. On confirm,
 * onClick sends only the changed values to the presenter and shows a loading dialog, which onReady
 * or showStatus later dismisses.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.util.AppUtils;
import app.dialog.LoadingDialog;
import app.social.RoomController;
import app.config2.StaticResourceManager;
import app.session.UserSession;
import app.lantaren.contract.JsonCommandContract;
import app.lantaren.presenter.RoomSettingPresenter;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import app.event.RoomLockEvent;
import app.event.RoomRefreshEvent;

import app.event.KeyboardHeightEvent;
import app.event.ScrollToTopEvent;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.listener.OnViewClickListener;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomSettingSlice extends BasePage<RoomActivity> implements OnViewClickListener<View>, JsonCommandContract.JsonCommandView, View.OnKeyListener {

    @BindView(R.id.slice_room_setting)
    public FrameLayout            sliceRoomSetting;
    @BindView(R.id.iv_close)
    public ImageView              ivClose;
    @BindView(R.id.tv_confirm)
    public TextView               tvConfirm;
    @BindView(R.id.ll_tag_container)
    public LinearLayout           llTagContainer;
    @BindView(R.id.recycler_view_tag)
    public RecyclerView           recyclerViewTag;
    @BindView(R.id.et_room_Name)
    public EditText               etRoomName;
    @BindView(R.id.switch_show_user_detail)
    public RMSwitch               switchShowUserDetail;
    @BindView(R.id.switch_room_lock)
    public RMSwitch               switchRoomLock;
    @BindView(R.id.id_et_input_code_1)
    public EditText               etCode1;
    @BindView(R.id.id_et_input_code_2)
    public EditText               etCode2;
    @BindView(R.id.id_et_input_code_3)
    public EditText               etCode3;
    @BindView(R.id.id_et_input_code_4)
    public EditText               etCode4;
    @BindView(R.id.ll_password_input_container)
    public LinearLayout           llPasswordInputContainer;
    @BindView(R.id.id_ll_room_setting_container)
    public LinearLayout           llRoomSettingContainer;
    /**
     * Created only in initData for owners, so it stays null for other users; onClick is its only
     * caller.
     */
    public JsonCommandContract.JsonCommandCallback presenter;
    /**
     * Set by loadRoomInfo; while null, updateConfirmButton keeps confirm disabled and the name
     * watcher treats any non-empty name as changed.
     */
    public RoomInfo                    roomInfo;
    /**
     * Tag choices for the current room type, looked up in loadRoomInfo and read by RoomTagAdapter,
     * which treats null as an empty list.
     */
    public List<RoomTypeTagItemBean.TagInfoBeansBean> tagInfoBeans;
    public String selectedTagId = "";          // 当前选中的标签 id，空串表示无标签
    public RoomTagAdapter                     tagAdapter;
    public boolean nameDirty = false;          // 房间名是否已修改
    public boolean tagDirty = false;           // 标签是否已修改
    public boolean passwordDirty = false;      // 口令开关 / 密码是否变化
    public boolean detailDirty = false;        // 显示详情开关是否变化
    /**
     * The four code cells joined in order, rebuilt by refreshPassword and sent under key "54" when
     * passwordDirty is set.
     */
    public String  passwordInput = "";

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_setting;
    }

    @Override
    public void initData() {

        // Non-owners get no listeners, no presenter and no event subscription, so the panel never
        // receives a RoomRefreshEvent and stays inert.
        if (!RoomController.getInstance().isRoomOwner()) {
            return;
        }

        // Subscribes the three @Subscribe handlers below; loadRoomInfo runs only from the
        // RoomRefreshEvent handler, so the views stay empty until that event arrives.
        registerEventBus();

        presenter = new RoomSettingPresenter(this);

        ViewClickUtils.setThrottledClick(ivClose, this);
        ViewClickUtils.setThrottledClick(sliceRoomSetting, this);
        ViewClickUtils.setThrottledClick(tvConfirm, this);

        bindCodeInputs();

        // Any toggle marks the code as changed. Turning the lock on shows the cells, focuses the
        // first one with the keyboard and disables confirm until four characters are entered.
        // Turning it off clears each cell, and each setText fires that cell's watcher and
        // refreshPassword, before confirm is re-evaluated with an empty code.
        switchRoomLock.setOnCheckedChangeListener((view, isChecked) -> {
            llPasswordInputContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            passwordDirty = true;
            if (isChecked) {
                etCode1.requestFocus();
                KeyboardUtils.showKeyboard(etCode1);
                tvConfirm.setEnabled(false);
            } else {
                etCode1.setText("");
                etCode2.setText("");
                etCode3.setText("");
                etCode4.setText("");
                passwordInput = "";
                updateConfirmButton();
            }
        });

        // Any toggle counts as a change, even one back to the loaded value, so this listener never
        // sets the flag back to false.
        switchShowUserDetail.setOnCheckedChangeListener((rmSwitch, isChecked) -> detailDirty = true);

        etRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name disables confirm directly and leaves nameDirty unchanged.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    tvConfirm.setEnabled(false);
                    return;
                }
                String newName = s.toString();
                // Typing back the loaded name clears nameDirty: with "Room A" loaded, editing to
                // "Room AB" and back to "Room A" ends with nameDirty false. Without roomInfo, any
                // name counts as changed.
                if (roomInfo != null && newName.equals(roomInfo.getRoomName())) {
                    nameDirty = false;
                } else {
                    nameDirty = true;
                }
                updateConfirmButton();
            }
        });

        // roomInfo is still null here, so confirm starts disabled.
        updateConfirmButton();
    }

    // 四位口令输入框：输入后自动跳到下一格
    private void bindCodeInputs() {
        // Each watcher saves the old text in beforeTextChanged. When a filled cell grows, only the
        // newly inserted character is kept. For example, "3" plus a typed "7" gives "37", and the
        // cell is set to the inserted "7". Focus then moves to the next cell. A same-length
        // change in a filled cell also moves focus on.
        etCode1.addTextChangedListener(new TextWatcher() {
            // Cell text captured in beforeTextChanged and compared with the new text to tell
            // growth apart from same-length changes.
            private String content;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" + start + "," + count + "," + after);
                content = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" + start + "," + before + "," + count);
                // Growth into an empty cell, such as "" to "5", keeps the text and moves focus to
                // cell 2. The replacing setText re-enters this watcher with shorter text, such as
                // "37" to "7", so that pass only runs refreshPassword. A shrink such as "5" to ""
                // only refreshes the code.
                if (s.length() > content.length()) {
                    if (content.length() > 0) {
                        etCode1.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode2.requestFocus();
                } else if (s.length() == content.length()) {
                    if (content.length() > 0) {
                        etCode2.requestFocus();
                    }
                }
                // Runs on every change, deletions included, so the joined code and the confirm
                // state never lag behind the cells.
                refreshPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        etCode2.addTextChangedListener(new TextWatcher() {
            private String content;
            private boolean isAdd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" + start + "," + count + "," + after);
                content = s.toString();
                isAdd = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" + start + "," + before + "," + count);
                if (s.length() > content.length()) {
                    if (content.length() > 0) {
                        etCode2.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode3.requestFocus();
                } else if (s.length() == content.length()) {
                    if (content.length() > 0) {
                        etCode3.requestFocus();
                    }
                }
                refreshPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        etCode3.addTextChangedListener(new TextWatcher() {
            private String content;
            private boolean isAdd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" + start + "," + count + "," + after);
                content = s.toString();
                isAdd = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" + start + "," + before + "," + count);
                if (s.length() > content.length()) {
                    if (content.length() > 0) {
                        etCode3.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode4.requestFocus();
                } else if (s.length() == content.length()) {
                    if (content.length() > 0) {
                        etCode4.requestFocus();
                    }
                }
                refreshPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        etCode4.addTextChangedListener(new TextWatcher() {
            private String content;
            private boolean isAdd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.e("BindPhoneCodeFragment", "beforeTextChanged:" + start + "," + count + "," + after);
                content = s.toString();
                isAdd = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("BindPhoneCodeFragment", "onTextChanged:" + start + "," + before + "," + count);
                // Last cell: only the replacement step applies, because no cell follows it to take
                // focus; a same-length change just refreshes the code.
                if (s.length() > content.length()) {
                    if (content.length() > 0) {
                        etCode4.setText(s.subSequence(start, start + count).toString());
                    }
                }
                refreshPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e("BindPhoneCodeFragment", "afterTextChanged");
            }
        });
        // One shared onKey handles backspace for all four cells and tells them apart by view id.
        etCode1.setOnKeyListener(this);
        etCode2.setOnKeyListener(this);
        etCode3.setOnKeyListener(this);
        etCode4.setOnKeyListener(this);
    }

    private void refreshPassword() {
        // Any cell change marks the code dirty, including loadRoomInfo's own setText calls, which
        // is why that method resets the flag afterwards.
        passwordDirty = true;
        // For example, cells "1", "2", "", "" give "12", length 2, so updateConfirmButton disables
        // confirm while the lock is on and the cells are visible.
        passwordInput = etCode1.getText().toString()
                + etCode2.getText().toString()
                + etCode3.getText().toString()
                + etCode4.getText().toString();
        updateConfirmButton();
    }

    private void loadRoomInfo() {
        // The session's room comes first and RoomController's current room is the fallback; with
        // neither, the panel keeps its previous contents.
        roomInfo = UserSession.getInstance().getRoomInfo();
        if (roomInfo == null) {
            roomInfo = RoomController.getInstance().getCurrentRoom();
        }
        if (roomInfo == null) return;

        // Tags depend on the room type; a null or empty list hides the whole tag section.
        tagInfoBeans = StaticResourceManager.getInstance()
                .getRoomTypeTagItem(roomInfo.getRoomType()).getTagInfoBeans();
        if (tagInfoBeans == null || tagInfoBeans.size() == 0) {
            llTagContainer.setVisibility(View.GONE);
        } else {
            llTagContainer.setVisibility(View.VISIBLE);
            // A new four-column layout manager and adapter are installed on each load, so the grid
            // reflects the latest tagInfoBeans.
            recyclerViewTag.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            tagAdapter = new RoomTagAdapter();
            recyclerViewTag.setAdapter(tagAdapter);
            // Only the first tag id is preselected, since the choice is single. If the room has no
            // tags, selectedTagId keeps its previous value.
            if (roomInfo.getTagIds() != null && roomInfo.getTagIds().size() > 0) {
                selectedTagId = String.valueOf(roomInfo.getTagIds().get(0));
            }
        }

        // Fires the name watcher: an unchanged non-empty name sets nameDirty to false and calls
        // updateConfirmButton, which is where confirm first becomes enabled.
        etRoomName.setText(roomInfo.getRoomName());

        // Password state 1 counts as locked; any other value counts as unlocked.
        if (roomInfo.getPasswordState() == 1) {
            switchRoomLock.setChecked(true);
            String pwd = roomInfo.getRoomPassword();
            // The cells are filled from the first four characters only when at least four are
            // stored. Otherwise the switch is on with the cells hidden, and updateConfirmButton
            // skips the code-length check, since that check requires visible cells.
            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 4) {
                llPasswordInputContainer.setVisibility(View.VISIBLE);
                etCode1.setText(String.valueOf(pwd.charAt(0)));
                etCode2.setText(String.valueOf(pwd.charAt(1)));
                etCode3.setText(String.valueOf(pwd.charAt(2)));
                etCode4.setText(String.valueOf(pwd.charAt(3)));
                // The four setText calls above each ran refreshPassword and set this flag, so it
                // is cleared here to treat the loaded code as unchanged.
                passwordDirty = false;
            } else {
                llPasswordInputContainer.setVisibility(View.GONE);
            }
        } else {
            switchRoomLock.setChecked(false);
            llPasswordInputContainer.setVisibility(View.GONE);
        }
        switchShowUserDetail.setChecked(roomInfo.isShowInUser());
    }

    private void updateConfirmButton() {
        // The checks run in order and the first one that fails disables confirm: a missing room or
        // empty name, then a required tag not chosen, then an incomplete code. Dirty flags play no
        // part here; an unchanged form stays enabled, and onClick just hides it.
        if (roomInfo == null || TextUtils.isEmpty(etRoomName.getText().toString())) {
            tvConfirm.setEnabled(false);
            return;
        }
        // 房间类型 3、4、5 强制要求选标签
        boolean needTag = roomInfo.getRoomType() == 3 || roomInfo.getRoomType() == 4 || roomInfo.getRoomType() == 5;
        if (needTag && TextUtils.isEmpty(selectedTagId)) {
            tvConfirm.setEnabled(false);
            return;
        }
        // For example, with the lock on and the cells shown, "123" has length 3 and confirm stays
        // off, while "1234" passes.
        if (switchRoomLock.isChecked() && llPasswordInputContainer.getVisibility() == View.VISIBLE
                && passwordInput.length() < 4) {
            tvConfirm.setEnabled(false);
            return;
        }
        tvConfirm.setEnabled(true);
    }

    // 删除键：当前格有内容则清空，否则清空上一格并回到上一格
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of backspace, so the matching key-up does not clear a second
        // cell.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editText = (EditText) v;
            if (editText.getText().toString().length() > 0) {
                // Clearing fires the cell's watcher, which rebuilds passwordInput and updates
                // confirm.
                editText.setText("");
            } else {
                // The first cell has no predecessor, so backspace in an empty first cell does
                // nothing here.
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
                    default:
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the key
        // itself.
        return false;
    }

    @Override
    public boolean isAnimationEnabled() {
        // Same owner check as initData, so the result matches whether the panel was wired at all.
        return RoomController.getInstance().isRoomOwner();
    }

    @Override
    public Animation getHideAnimation() {
        // Both animations move along Y between 0 and ScreenUtils.dpToPx(-453) over 200 ms: hide
        // runs from 0 to that offset and show runs the reverse, so the two mirror each other.
        final int screenHeight = ScreenUtils.dpToPx(-453);
        TranslateAnimation hideAnim = new TranslateAnimation(0, 0, 0, screenHeight);
        hideAnim.setDuration(200);
        return hideAnim;
    }

    @Override
    public Animation getShowAnimation() {
        final int screenHeight = ScreenUtils.dpToPx(-453);
        TranslateAnimation showAnim = new TranslateAnimation(0, 0, screenHeight, 0);
        showAnim.setDuration(200);
        return showAnim;
    }

    @Override
    public void showStatus(int code) {
        // The loading dialog from onClick is dismissed first. Code 40045 has its own message
        // resource, and every other code goes to AppUtils.showRequestError. The dirty flags stay
        // set, so pressing confirm again resends the same changes.
        LoadingDialog.getInstance(getActivity()).dismiss();
        if (code == 40045) {
            ToastHelper.showShortResource(R.string.contain_key_desc);
        } else {
            AppUtils.showRequestError(code);
        }
    }

    @Override
    public void onReady() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // 口令变化：单独发通知
        if (passwordDirty) {
            // The lock state is posted as 1 when the switch is on and 2 when it is off, with the
            // user built by UserInfo.BuildSelf().
            EventBus.getDefault().post(new RoomLockEvent(UserInfo.BuildSelf(),
                    switchRoomLock.isChecked() ? 1 : 2));
        }
        // 房间名修改后提示已提交审核
        if (nameDirty) {
            ToastHelper.showShortResource(R.string.you_room_name_already_upload_verify);
        } else {
            ToastHelper.showShortResource(R.string.text_modify_success);
        }
        // The flags are not reset here; the next RoomRefreshEvent reloads the views, which clears
        // passwordDirty and, for an unchanged name, nameDirty.
        hide();
    }

    @Override
    public void onClick(View v) throws Exception {
        // Clicks on the outer sliceRoomSetting frame match neither id and do nothing here.
        int id = v.getId();
        if (id == R.id.iv_close) {
            hide();
        } else if (id == R.id.tv_confirm) {
            JSONObject jsonObject = new JSONObject();
            // With nothing changed, confirm closes the panel without sending a request.
            if (!nameDirty && !passwordDirty && !tagDirty && !detailDirty) {
                hide();
                return;
            }
            // Only changed values are put: the trimmed name under "1", the joined code under "54"
            // (empty once the lock is turned off), and the detail switch as the string "true" or
            // "false" under "61". Renaming alone to " Hall " sends {"1":"Hall"} with a null tag.
            if (nameDirty) {
                jsonObject.put("1", etRoomName.getText().toString().trim());
            }
            if (passwordDirty) {
                jsonObject.put("54", passwordInput);
            }
            if (detailDirty) {
                jsonObject.put("61", switchShowUserDetail.isChecked() + "");
            }
            // The tag goes as a separate argument and is null when unchanged; the dialog shown
            // next is dismissed by onReady or showStatus.
            presenter.onJsonEvent(tagDirty ? selectedTagId : null, jsonObject);
            LoadingDialog.getInstance(getActivity()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        // Reloads before showing, so the panel opens with the current values each time.
        loadRoomInfo();
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent scrollToTopEvent) {
        if (isVisible()) {
            llRoomSettingContainer.scrollTo(0, 0);
        }
    }

    // 键盘弹出时上移内容，避免遮挡口令输入框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardHeightEvent keyboardHeightEvent) {
        // Adjusts only while the code cells are shown and one of them has focus.
        if (isVisible()) {
            if (llPasswordInputContainer.getVisibility() == View.VISIBLE
                    && (etCode1.isFocused() || etCode2.isFocused()
                    || etCode3.isFocused() || etCode4.isFocused())) {
                // The space for content is the screen height minus 104 dp minus the keyboard
                // height, and the container scrolls by whatever exceeds it. For example, with a
                // 2000 px screen, 104 dp as 300 px and an 800 px keyboard, the space is 900 px: a
                // 1200 px container scrolls 300, while a 700 px one gives -200, clamped to 0.
                int totalHeight = ScreenUtils.getScreenHeight()
                        - ScreenUtils.dpToPx(104);
                int needScroll = llRoomSettingContainer.getHeight() - (totalHeight - keyboardHeightEvent.height);
                llRoomSettingContainer.scrollTo(0, Math.max(0, needScroll));
            }
        }
    }

    /**
     * Non-static inner holder, so it reads and writes the slice's selectedTagId, tagDirty and
     * tagAdapter directly.
     */
    public class LabelHolder extends BaseViewHolder<RoomTypeTagItemBean.TagInfoBeansBean> {

        @BindView(R.id.item_label_tv)
        public TextView itemLabelTv;

        public LabelHolder(int resId, ViewGroup viewGroup) {
            super(resId, viewGroup);
        }

        @Override
        public void bind(final RoomTypeTagItemBean.TagInfoBeansBean bean, int position) {
            itemLabelTv.setText(bean.getName());
            // Highlight comes from id equality with selectedTagId, so with distinct tag ids at
            // most one label shows as selected.
            itemLabelTv.setSelected(selectedTagId.equals(bean.getRoomTagId()));
            ViewClickUtils.setThrottledClick(itemView, v -> {
                // Rebinding every row moves the highlight to the new tag; tapping the tag that is
                // already selected still sets tagDirty.
                selectedTagId = bean.getRoomTagId();
                tagAdapter.notifyDataSetChanged();
                tagDirty = true;
                updateConfirmButton();
            });
        }
    }

    /**
     * Single view type: each row is a LabelHolder inflated from item_room_create_room_type and
     * bound to the tag at its position.
     */
    public class RoomTagAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(tagInfoBeans.get(position), position);
        }

        @Override
        public int getItemCount() {
            return tagInfoBeans == null ? 0 : tagInfoBeans.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LabelHolder(R.layout.item_room_create_room_type, parent);
        }
    }
}

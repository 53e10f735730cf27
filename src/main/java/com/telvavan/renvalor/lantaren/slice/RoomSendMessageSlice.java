/*
 * Runs the room's chat input bar: text entry with @-mentions, an emoji panel, and buttons to send
 * text or a picture. atUserWatcher keeps the atUsers list aligned with the text as it is edited,
 * and each text send passes a copy of that list with the text to the RoomChatPresenter. A tap on
 * send first checks the room's lock state, then asks the access presenter whether the user is
 * banned, and onAccessResult carries out the stored action. Keyboard height and state events,
 * received through EventBus, size the emoji panel and decide when the slice is shown or hidden.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.session.UserSession;
import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PermissionRequest;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.adapter.ChatFaceItemAdapter;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.AtUser;
import com.telvavan.renvalor.lantaren.bean.RoomMessage;
import com.telvavan.renvalor.lantaren.view.EmojiPanelView;

import contract.AccessContract;
import app.lantaren.contract.MicControlContract;
import app.lantaren.contract.RoomSettingsContract;

import app.lantaren.presenter.MessageSwitchPresenter;
import app.lantaren.presenter.RoomChatPresenter;
import app.lantaren.presenter.UserBanPresenter;

import app.event.AtUserEvent;
import app.event.RoomMessageEvent;
import app.event.RoomRefreshEvent;
import app.event.SendContentEvent;
import app.event.SendMessageEvent;
import app.event.MicMenuRefreshEvent;

import app.event.KeyboardHeightEvent;
import app.event.KeyboardStateEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSendMessageSlice extends BasePage implements OnViewClickListener<View>,
        RoomSettingsContract.RoomSettingsView, AccessContract.AccessView, MicControlContract.MicControlView {

    @BindView(R.id.id_iv_send)
    public ImageView ivSend;
    @BindView(R.id.id_iv_send_pic)
    public ImageView ivSendPic;

    @BindView(R.id.id_et_input_msg)
    public EditText etMsg;
    @BindView(R.id.id_iv_kb_emoj)
    public ImageView ivKbEmoj;
    @BindView(R.id.emoji_view)
    public EmojiPanelView emojiPanelView;

    /**
     * Set in initData; every text and picture send goes through it, so no send works before
     * initData has run.
     */
    public RoomSettingsContract.RoomSettingsCallback messageSender;
    public AccessContract.AccessPresenter accessPresenter;
    /**
     * Only isMicLocked is called on it in this slice.
     */
    public MicControlContract.MicControlCallback roomStatePresenter;

    /**
     * True while the emoji panel stands in for the keyboard; flipped by the emoji button and
     * cleared whenever a keyboard height event arrives.
     */
    public boolean emojiPanelShown;
    /**
     * Set when a mention or event opens the input; while true a keyboard height event shows the
     * slice, and a keyboard close hides it only if the emoji panel is not up.
     */
    public boolean pendingAtInput;
    /**
     * 0 means not yet known; the emoji panel is sized from the first height event that finds it 0.
     */
    public int keyboardHeight;
    /**
     * View id of the tap waiting for the ban check, or 0 when none is waiting.
     */
    public int pendingSendAction;
    
    public List<AtUser> atUsers = new ArrayList<>();
    public TextWatcher atUserWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.log("RoomSendMessageSlice", "onTextChanged:" + s + ", start:" + start + ", before:" + before + ", count:" + count);
            ivSend.setEnabled(s.length() != 0);
            // Emptied text, including the setText("") after a send, drops every mention, which is
            // why senders pass a copy of the list.
            if (s.length() == 0) {
                atUsers.clear();
                Logger.log("RoomSendMessageSlice", "clear atUser");
                return;
            }

            // Mentions the edit cut into or removed entirely; see findAtUsersInRange for the
            // bounds.
            List<AtUser> deleteAtUsers = findAtUsersInRange(start, before, count);
            // 处理@xxx有个空格的情况
            if (before == 1 && count == 0) {
                for (AtUser user : deleteAtUsers) {
                    // The deleted character was the mention's last one, its trailing space.
                    // Example: in "hi @Ann x" the mention is at 3 with length 5; deleting the
                    // space at 7 gives start 7, and 3 + 5 == 7 + 1.
                    if (user.position + user.length == start + 1) {
                        // Taken off so the deletion below does not run this method again mid-loop.
                        etMsg.removeTextChangedListener(this);
                        Editable editable = etMsg.getText();
                        // Removes the remaining length - 1 characters, here 3..7 ("@Ann"), so one
                        // backspace takes the whole mention.
                        editable.delete(user.position, user.position + user.length - 1);
                        etMsg.addTextChangedListener(this);
                        // The edit is then treated as one deletion of the full mention (start 3,
                        // before 5), so the shift below moves later mentions back by 5.
                        start = user.position;
                        before = user.length;
                    }
                }
            }
            Logger.log("RoomSendMessageSlice", "delete atUser:" + deleteAtUsers.size());
            atUsers.removeAll(deleteAtUsers);

            Logger.log("RoomSendMessageSlice", "update atUser:" + atUsers.size());
            // Mentions at or after the edit move by count - before. Example: typing two characters
            // at 0 moves a mention at 3 to 5.
            for (AtUser user : atUsers) {
                if (user.position >= start) {
                    user.position -= before;
                    user.position += count;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.slice_room_send_message;
    }

    @Override
    public void initData() {
        // Registers the slice for the @Subscribe handlers below.
        registerEventBus();
        ivSend.setEnabled(false);
        etMsg.addTextChangedListener(atUserWatcher);
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the keyboard's send action or an Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (etMsg.getText().length() > 0) {
                        String content = etMsg.getText().toString();
                        // Passed as a copy: emptying the field next fires the watcher, which
                        // clears atUsers.
                        messageSender.onAtUsers(content, new ArrayList<>(atUsers));
                        etMsg.setText("");
                        resetInputState();
                    }
                    // Consumes the action even when the field is empty, so the key does nothing
                    // else.
                    return true;
                }
                return false;
            }
        });
        ViewClickUtils.setThrottledClick(ivSend, this);
        ViewClickUtils.setThrottledClick(ivSendPic, this);
        ViewClickUtils.setThrottledClick(ivKbEmoj, this);
        messageSender = new RoomChatPresenter(this);
        // Both presenters come from the activity's getOrCreateInjector with this slice passed in,
        // and are cast to the contracts this slice calls.
        accessPresenter = (AccessContract.AccessPresenter) getActivity().getOrCreateInjector(UserBanPresenter.class, this);
        roomStatePresenter = (MicControlContract.MicControlCallback) getActivity().getOrCreateInjector(MessageSwitchPresenter.class, this);
        emojiPanelView.setPageSize(27);
        emojiPanelView.setOnEmojiClickListener(new ChatFaceItemAdapter.OnFaceClickListener() {
            @Override
            public void onFaceClick(String event) {
                // Emoji are appended at the end of the text, not at the cursor.
                etMsg.append("" + event);
            }

            @Override
            public void onDeleteClick() {
                int selectionStart = etMsg.getSelectionStart();
                // Needs two characters before the cursor; those two are deleted only if the panel
                // recognises them as an emoji, so on plain text this does nothing.
                if (selectionStart > 1) {
                    String emoji = etMsg.getText().toString().substring(selectionStart - 2, selectionStart);
                    if (emojiPanelView.containsEmoji(emoji)) {
                        etMsg.getText().delete(selectionStart - 2, selectionStart);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendContentEvent event) {
        // Sends text and mentions from elsewhere straight to the presenter without touching the
        // input field.
        messageSender.onAtUsers(event.content, event.atUsers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        // Opens the input: touch-to-hide is switched off, and pendingAtInput makes the next
        // keyboard height event show the slice.
        getActivity().setTouchToHideKeyboard(false);
        KeyboardUtils.showKeyboard(etMsg);
        pendingAtInput = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardHeightEvent event) {
        if (getActivity().equals(event.roomId)) {
            applyKeyboardHeight(event.height);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardStateEvent event) {
        if (getActivity().equals(event.roomId)) {
            restoreKeyboardState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AtUserEvent event) {
        UserInfo userInfo = event.user;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            AtUser newAtUser = new AtUser();
            // Placed at the cursor; length counts the @, the nickname and a trailing space, so
            // nickname "Ann" gives "@Ann " with length 5.
            newAtUser.position = etMsg.getSelectionStart();
            newAtUser.length = event.user.getNickName().length() + 2;
            newAtUser.userId = event.user.getUserId();
            // Skipped when atUsers already holds an equal entry by AtUser's equals; the keyboard
            // still opens.
            if (!atUsers.contains(newAtUser)) {
                Logger.log("RoomSendMessageSlice", "add atUser");
                // The text goes in before the entry is added, so the watcher's shift for this
                // insertion moves only mentions already listed at or after the cursor, not the new
                // one.
                etMsg.getText().insert(newAtUser.position, "@" + event.user.getNickName() + " ");
                atUsers.add(newAtUser);
            }
            getActivity().setTouchToHideKeyboard(false);
            KeyboardUtils.showKeyboard(etMsg);
            pendingAtInput = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        // A room refresh turns touch-to-hide back on and closes the input.
        getActivity().setTouchToHideKeyboard(true);
        resetInputState();
    }

    @Override
    public void showLoading() {
        ToastHelper.showShortResource(R.string.text_send_error);
    }

    @Override
    public void showSettingsError(int error) {
        // One error code has its own message; any other goes to the shared request-error handler.
        if (error == 40044) {
            ToastHelper.showShortResource(R.string.contain_key_desc);
        } else {
            AppUtils.showRequestError(error);
        }
    }

    @Override
    public void showUpdated(String key, String value) {
        // Echoes the given key into the chat list as a message from the current user, posted as a
        // RoomMessageEvent.
        RoomMessage message = new RoomMessage();
        UserInfo userInfo = UserInfo.BuildSelf();
        message.setContent(key);
        message.setSender(userInfo);
        message.setMessageType(3);
        EventBus.getDefault().post(new RoomMessageEvent(message));
    }

    @Override
    public void showMicError() {
        ToastHelper.showShortResource(R.string.text_send_error);
    }

    /**
     * The view callbacks from here through showSeatLock have empty bodies in this slice.
     */
    @Override
    public void showMicOpen() {

    }

    @Override
    public void showMicClosed() {

    }

    @Override
    public void showUserMute(UserInfo user, boolean muted) {

    }

    @Override
    public void showSeatMute(int seat, int muted) {

    }

    @Override
    public void showSeatOpen(int seat, int opened) {

    }

    @Override
    public void showPlaceholder(int key) {

    }

    @Override
    public void showMicReset() {

    }

    @Override
    public void showMicRefreshed() {

    }

    @Override
    public void setMicEnabled(boolean enabled) {

    }

    @Override
    public void showMicIndex(int index) {

    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showAvatarProgress(File avatar, int progress) {

    }

    @Override
    public void showSeatLock(int seat, int locked) {

    }

    @Override
    public void onViewClick(View view) throws Exception {
        // The emoji button only flips the flag and the keyboard; the keyboard events that follow
        // set the icon, label and slice visibility.
        if (view.getId() == R.id.id_iv_kb_emoj) {
            if (emojiPanelShown) {
                emojiPanelShown = false;
                KeyboardUtils.showKeyboard(etMsg);
                return;
            } else {
                emojiPanelShown = true;
                KeyboardUtils.hideKeyboard(etMsg);
                return;
            }
        }
        // Checked before the ban query, so a locked room never starts one.
        if (roomStatePresenter.isMicLocked()) {
            ToastHelper.showShortResource(R.string.text_message_closed);
            return;
        }
        // The send waits for the user's chat ban: onAccessResult refuses it or runs it. A tap while
        // a query is pending asks again.
        if (pendingSendAction != 0) {
            pendingSendAction = view.getId();
            accessPresenter.queryMessageBan(UserSession.getInstance().getUser().userId);
            return;
        }
        if (pendingSendAction == 0) {
            pendingSendAction = view.getId();
            accessPresenter.queryMessageBan(UserSession.getInstance().getUser().userId);
            return;
        }
        switch (view.getId()) {
            case R.id.id_iv_send_pic:
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getActivity());
                builder.dialogType = 1;
                builder.showRationale = false;
                builder.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
                builder.build().requestPermissions(new PermissionRequest.ResultListener() {
                    @Override
                    public void onFileReady(File file) {
                        resetInputState();
                        messageSender.onFileSelected(file);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        resetInputState();
                        ToastHelper.showShortResource(R.string.text_send_error);
                    }
                });
                return;
            case R.id.id_iv_send:
                if (etMsg.getText().length() > 0) {
                    String content = etMsg.getText().toString();
                    if (TextUtils.isEmpty(content.trim())) {
                        ToastHelper.showShortResource(R.string.no_send_space_message);
                        etMsg.setText("");
                        return;
                    }
                    messageSender.onAtUsers(content, new ArrayList<>(atUsers));
                    etMsg.setText("");
                    resetInputState();
                }
                return;
        }
    }

    @Override
    public void onAccessResult(boolean isForbid) {
        // A result with no waiting tap is ignored.
        if (pendingSendAction != 0) {
            if (isForbid) {
                ToastHelper.showShortResource(R.string.text_forbidden);
                pendingSendAction = 0;
            } else {
                // Runs the waiting tap; the blank-text case breaks out of the switch, so the
                // pending action is still cleared below.
                switch (pendingSendAction) {
                    case R.id.id_iv_send_pic:
                        // Once a file is ready the input closes and the file goes to the
                        // presenter; a failure closes the input with a send-error toast.
                        PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getActivity());
                        builder.dialogType = 1;
                        builder.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        builder.showRationale = false;
                        builder.build().requestPermissions(new PermissionRequest.ResultListener() {
                            @Override
                            public void onFileReady(File file) {
                                resetInputState();
                                messageSender.onFileSelected(file);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                resetInputState();
                                ToastHelper.showShortResource(R.string.text_send_error);
                            }
                        });
                        break;
                    case R.id.id_iv_send:
                        if (etMsg.getText().length() > 0) {
                            String content = etMsg.getText().toString();
                            // As the tap's own path: a blank text is not sent, and the mentions go
                            // as a copy, since the setText("") below empties atUsers.
                            if (TextUtils.isEmpty(content.trim())) {
                                ToastHelper.showShortResource(R.string.no_send_space_message);
                                etMsg.setText("");
                                break;
                            }
                            messageSender.onAtUsers(content, new ArrayList<>(atUsers));
                            etMsg.setText("");
                            resetInputState();
                        }
                        break;
                }
                pendingSendAction = 0;
            }
        }
    }

    // Mentions touched by the text change described by start/before/count
    private List<AtUser> findAtUsersInRange(int start, int before, int count) {
        List<AtUser> candidates = new ArrayList<>();
        for (AtUser item : this.atUsers) {
            int itemStart = item.position;
            int itemEnd = itemStart + item.length;
            // Pure insertion: a mention is hit only if the insert point lies strictly inside it;
            // inserting right at its start just moves it.
            if (before <= 0) {
                if (rangeOverlaps(itemStart, itemEnd, start)) {
                    candidates.add(item);
                }
            } else {
                // Deletion or replacement of start..start+before: hit if either end lies strictly
                // inside the mention or the change covers it whole. Example: mention 3..8 and
                // deleting 0..3 meet neither test, so it is kept and later shifted to 0.
                int changeEnd = start + before;
                boolean overlapsChange = rangeOverlaps(itemStart, itemEnd, start) || rangeOverlaps(itemStart, itemEnd, changeEnd);
                boolean containsChange = start <= itemStart && changeEnd >= itemEnd;
                if (overlapsChange || containsChange) {
                    candidates.add(item);
                }
            }
        }
        return candidates;
    }

    private boolean rangeOverlaps(int rangeStart, int rangeEnd, int value) {
        // Strictly inside: the two ends do not count, and an empty range holds nothing.
        return rangeStart < rangeEnd && value > rangeStart && value < rangeEnd;
    }

    private void applyKeyboardHeight(int height) {
        // Sizes the emoji panel to the keyboard's height; once stored, later heights leave it
        // unchanged.
        if (keyboardHeight == 0) {
            keyboardHeight = height;
            ViewGroup.LayoutParams params = emojiPanelView.getLayoutParams();
            params.height = height;
            emojiPanelView.setLayoutParams(params);
        }
        // The slice is shown here only when the input was opened through pendingAtInput.
        if (pendingAtInput) {
            show();
        }
        // The keyboard is up, so the button offers the emoji panel and the flag is cleared.
        ivKbEmoj.setImageResource(R.mipmap.ic_room_chat_emoj);
        ((TextView) rootView.findViewById(R.id.id_tv_kb_emoj)).setText("Face");
        emojiPanelShown = false;
    }

    private void restoreKeyboardState() {
        // Keyboard-close events are ignored while the slice is not visible.
        if (!isVisible()) {
            return;
        }
        // Without pendingAtInput the slice hides; if the emoji panel did not take the keyboard's
        // place the input also ends, clearing pendingAtInput and posting a mic menu refresh.
        if (!pendingAtInput) {
            hide();
        }
        if (!emojiPanelShown) {
            pendingAtInput = false;
            hide();
            EventBus.getDefault().post(new MicMenuRefreshEvent());
        }
        // Set even when the slice was just hidden; the button now offers the keyboard.
        ivKbEmoj.setImageResource(R.mipmap.ic_room_chat_kb);
        ((TextView) rootView.findViewById(R.id.id_tv_kb_emoj)).setText("Keys");
    }

    private void resetInputState() {
        // With the emoji panel up the slice itself is hidden; otherwise only the keyboard is
        // closed.
        pendingAtInput = false;
        if (emojiPanelShown) {
            hide();
        } else {
            KeyboardUtils.hideKeyboard(etMsg);
        }
        // Posted on every reset, including after each text send.
        EventBus.getDefault().post(new MicMenuRefreshEvent());
    }
}

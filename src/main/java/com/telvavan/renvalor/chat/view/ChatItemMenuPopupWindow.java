/*
 * A small popup menu that offers withdraw and delete for one chat message. Callers first call
 * setMessageData, which decides whether the withdraw row is shown and measures the popup. They
 * then call showAt, which uses that measurement to place the popup above the anchor. Withdraw goes
 * through a confirmation dialog to the presenter, and the result comes back through
 * onWithdrawSuccess or onWithdrawFailed; delete calls ImManager directly. Each successful outcome
 * is announced by posting an event with the message and its position on EventDispatcher.
 */
package com.telvavan.renvalor.chat.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.chat.model.ChatHistoryPosition;
import app.chat.model.ChatHistoryPositionHolder;
import app.chat.presenter.FriendRemarkPresenter;
import app.dialog.ListDialog;
import app.dialog.LoadingDialog;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.im.IMCallback;

import chat.ImManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import contract.WithdrawMessageContract;

import events.EventDispatcher;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import app.listener.OnViewClickListener;

public class ChatItemMenuPopupWindow extends PopupWindow implements OnViewClickListener, WithdrawMessageContract.View {

    /**
     * Kept for the confirmation, toast-free loading and choice dialogs, which are created after
     * the popup itself has been dismissed.
     */
    public Context context;

    @BindView(R.id.ll_withdraw)
    public LinearLayout llWithdraw;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    public boolean isSelf;
    public int popupHeight;
    public int popupWidth;
    public View contentView;
    public CustomChatHistoryBean chatBean;
    public int position;
    /**
     * Presenter created in initView with this popup as its view, so withdraw results return
     * through the WithdrawMessageContract.View methods below.
     */
    public WithdrawMessageContract.Presenter listener;

    public ChatItemMenuPopupWindow(Context context, String targetId) {
        super(context);
        this.targetId = targetId;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_chat_item_menu, null, false);
        setContentView(contentView);

        // Binds llWithdraw and tvDelete from the inflated layout. It must run before the click
        // listeners are attached below, because those calls dereference these fields.
        ButterKnife.bind(this, contentView);
        listener = new FriendRemarkPresenter(this);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);

        // Returning false leaves every touch to the popup's normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setBackgroundDrawable(new BitmapDrawable());
        ViewClickUtils.setThrottledClick(llWithdraw, this);
        ViewClickUtils.setThrottledClick(tvDelete, this);
    }

    /**
     * 判断消息是否可以撤回（只能撤回自己的消息）
     */
    private void updateWithdrawVisibility() {
        // When isSelf is true, chatBean must be non-null, because its send status and type are
        // read here.
        if (isSelf) {
            // 检查消息是否为可撤回的类型：
            if (chatBean.messageSendStatus == Message.SentStatus.FAILED) {
                llWithdraw.setVisibility(View.GONE);
                return;
            }
            // Message types 5 to 8 never show the withdraw row; every other type does.
            switch (chatBean.messageType) {
                case 5:
                case 6:
                case 7:
                case 8:
                    llWithdraw.setVisibility(View.GONE);
                    break;
                default:
                    llWithdraw.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            llWithdraw.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the presenter together with the message id when withdrawing.
     */
    public String targetId;

    /**
     * Relies on isSelf, popupHeight and popupWidth from setMessageData, so that method must be
     * called first.
     */
    public void showAt(View view) {
        // 获取最佳显示位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (isSelf) {
            // For own messages the popup's left edge lines up with the anchor's left edge; for
            // others the popup is centred over the anchor. In both cases it sits popupHeight plus
            // 5dp above the anchor's top. Example: an anchor at (100, 800) with width 200,
            // popupWidth 120, popupHeight 60 and 5dp as 15px gives (140, 725) for others and (100,
            // 725) for own messages.
            showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight - ScreenUtils.dpToPx(5.0F));
        } else {
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - ScreenUtils.dpToPx(5.0F));
        }
        // dismiss leaves contentView at alpha 0, so animating to 1 makes a reused popup fade back
        // in over 200 ms.
        contentView.animate().alphaBy(0).alpha(1).setDuration(200).start();
    }

    /**
     * 设置消息数据
     */
    public void setMessageData(boolean self, CustomChatHistoryBean historyBean, int position) {
        // These fields are set before the visibility update, which reads isSelf and chatBean.
        this.chatBean = historyBean;
        this.position = position;
        this.isSelf = self;
        updateWithdrawVisibility(); // 更新撤回按钮可见性

        // 测量弹窗大小
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
    }

    @Override
    public void onClick(Object o) throws Exception {
        // The listener is raw-typed, so the clicked view arrives as an Object and is cast back to
        // a View.
        handleClick((View) o);
    }

    public void handleClick(View view) throws Exception {
        int id = view.getId();
        // 撤回消息
        if (id == R.id.ll_withdraw) {
            // The menu closes first, so it disappears even when the message is missing or too old.
            dismiss();
            if (chatBean == null) {
                ToastHelper.showShortResource(R.string.data_error);
                return;
            }
            // 检查消息是否在可撤回时间内（2分钟）
            if (DateUtils.currentTimeMillis() - chatBean.sendTime > 2 * 60 * 1000L) {
                ToastHelper.showShortResource(R.string.withdraw_message_timeout_tip);
                return;
            }
            AppUtils.showChoiceDialog(context, AppUtils.getString2(R.string.withdraw_message_confirm), AppUtils.getString2(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(ListDialog.Item item, int position) {
                    // The loading dialog stays up until onWithdrawSuccess or onWithdrawFailed
                    // dismisses it.
                    LoadingDialog.getInstance(context).show();
                    // chatBean and targetId are read when the confirmation is chosen, not when the
                    // row was tapped.
                    listener.withdrawMessage(String.valueOf(chatBean.rongCloudMessageId), targetId);
                }

                @Override
                public void onCancel() {
                }
            });
            // 删除消息
        } else if (id == R.id.tv_delete) {
            dismiss();
            if (chatBean == null) {
                ToastHelper.showShortResource(R.string.data_error);
                return;
            }
            // Deletion skips the presenter and the loading dialog. On success the list is told to
            // drop the item with a ChatHistoryPosition event; on error only a toast is shown.
            ImManager.getInstance().deleteMessages2(
                    chatBean.rongCloudMessageId,
                    new IMCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            // 通知列表删除消息
                            EventDispatcher.getDefault().post(new ChatHistoryPosition(chatBean, position));
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode code) {
                            ToastHelper.showShortResource(R.string.data_error);
                        }
                    }
            );
        }
    }

    @Override
    public void dismiss() {
        // Fades out over 200 ms and only then runs the real PopupWindow dismissal, so isShowing
        // stays true during the fade.
        contentView.animate().alphaBy(1).alpha(0).setDuration(200).start();
        contentView.postDelayed(() -> super.dismiss(), 200);
    }

    @Override
    public void onWithdrawFailed(int code) {
        LoadingDialog.getInstance(context).dismiss();
        // Code 20028 gets the same timeout tip as the local two-minute check. Any other code goes
        // to the generic request error handler.
        switch (code) {
            case 20028:
                ToastHelper.showShortResource(R.string.withdraw_message_timeout_tip);
                break;
            default:
                AppUtils.showRequestError(code);
                break;
        }
    }


    @Override
    public void onWithdrawSuccess(String packetId) {
        LoadingDialog.getInstance(context).dismiss();
        // Posts a ChatHistoryPositionHolder carrying the message and position from the most recent
        // setMessageData call. This differs from the ChatHistoryPosition event posted after a
        // delete.
        EventDispatcher.getDefault().post(new ChatHistoryPositionHolder(chatBean, position));
    }
}

/*
 * Shows a room's message feed in a RecyclerView whose adapter reads the RoomMessageManager list
 * and picks a holder class from each message's type number. EventBus events notify the adapter;
 * after an add or refresh the list jumps to the newest item unless it can still scroll down, where
 * a new-message tip appears instead, hidden by tapping it or reaching the bottom. Span-only
 * holders build styled text once and cache it on the message, while user holders rebind avatar,
 * name and widgets each time. The slice also acts as presenter view and raises confirm dialogs for
 * pending gift contract requests.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.util.ToastHelper;
import app.util.PermissionRequest;
import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ImageLoader;
import app.util.FileUtils;
import app.util.SvgaUtils;
import app.util.ViewClickUtils;
import app.util.RoomRouter;
import app.util.ClickType;

import app.social.RoomController;
import app.social.RoomMessageManager;
import app.social.ContractManager;
import app.social.AnalyticsTracker;

import app.textspan.StyledTextBuilder;
import app.textspan.RoundBackgroundSpan;

import app.text.CenteredImageSpan;
import app.text.CenteredViewSpan;

import app.dialog.BaseDialog;

import app.net.AppConfig;

import app.session.UserSession;

import app.lantaren.contract.RoomManageContract;
import app.lantaren.contract.MicControlContract;
import app.lantaren.contract.UserDetailContract;
import app.lantaren.contract.RoomAdminContract;

import app.lantaren.presenter.RoomAdminPresenter;
import app.lantaren.presenter.MessageSwitchPresenter;
import app.lantaren.presenter.FollowRoomPresenter;
import app.lantaren.presenter.MicPresenter;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.activity.BigImageActivity;
import com.telvavan.renvalor.userCenter.view.TryLinearLayoutManager;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.AtUser;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.RoomMessage;
import com.telvavan.renvalor.lantaren.popupwindow.ContractPopupWindow;

import app.event.UserClickEvent;
import app.event.UserLongPressEvent;

import im.message2.GiftDrawMessage;

import app.event.MessagesRefreshEvent;
import app.event.MessageAddedEvent;
import app.event.MessageChangedEvent;
import app.event.ContractApplyEvent;
import app.event.RongStateEvent;

import app.listener.OnViewClickListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five callback interfaces at once; only showSeatMute, showPage, showMuteError,
 * showUnmuteError and onViewClick do anything, and the remaining overrides have empty bodies.
 */
public class RoomMessageListSlice
        extends BasePage<RoomActivity>
        implements MicControlContract.MicControlView, UserDetailContract.UserDetailView, RoomManageContract.RoomManageView, RoomAdminContract.RoomAdminView, OnViewClickListener<View> {

    /**
     * Read directly by the adapter for count, view type and binding, so every event handler below
     * assumes RoomMessageManager has already changed this list before posting its event; the slice
     * itself never adds or removes items, it only rewrites message content.
     */
    public List<RoomMessage> messages;

    @BindView(R.id.id_slice_room_message_list)
    public RecyclerView recyclerViewMessage;
    @BindView(R.id.ll_new_message_tip)
    public LinearLayout llNewMessageTip;
    @BindView(R.id.tv_rong_state)
    public TextView tvRongState;

    /**
     * Obtained from the activity in initData; userDetailCallback serves the mic invitation dialog
     * and the invite button in ButtonMessageHolder.
     */
    public MicControlContract.MicControlCallback micControlCallback;
    public UserDetailContract.UserDetailCallback userDetailCallback;
    public RoomManageContract.RoomManageCallback roomManageCallback;
    /**
     * Built directly with new rather than through the activity's getOrCreateInjector; the gift
     * contract dialogs call it, so it has to exist before showPendingGiftDialogs runs.
     */
    public RoomAdminContract.RoomAdminCallback roomAdminCallback;

    public MessageAdapter adapter;

    /**
     * One popup shared by every chat row's contract icon; each tap rebinds it to that row's
     * contract before showing, and releaseView releases its bindings.
     */
    public ContractPopupWindow contractPopup;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_message_list;
    }

    @Override
    public void onBack() {
    }

    @Override
    public void initData() {
        // Assigned before the adapter is created because getItemCount and onBindViewHolder read
        // this field with no null check.
        messages = RoomMessageManager.getInstance().getMessages();
        TryLinearLayoutManager linearLayoutManager = new TryLinearLayoutManager(getActivity());
        recyclerViewMessage.setLayoutManager(linearLayoutManager);
        // Keeps zero pooled holders for view type 3 (PicMessageHolder), so those holders are
        // discarded when recycled and a fresh one is inflated for the next such row.
        recyclerViewMessage.getRecycledViewPool()
                .setMaxRecycledViews(3, 0);
        // With no item animator, notifyItemChanged rebinds the row in place instead of running a
        // change animation over it, and inserts appear without a fade.
        recyclerViewMessage.setItemAnimator((RecyclerView.ItemAnimator) null);
        adapter = new MessageAdapter();
        recyclerViewMessage.setAdapter(adapter);
        // Adds 8dp above every row except the first; see SpaceItemDecoration for how the offset is
        // applied.
        recyclerViewMessage.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(8.0F)));

        // Each presenter comes from the activity and is cast to this slice's callback interface; a
        // presenter that does not implement it fails right here with ClassCastException.
        micControlCallback = (MicControlContract.MicControlCallback) getActivity().getOrCreateInjector(MessageSwitchPresenter.class,
                this);
        userDetailCallback = (UserDetailContract.UserDetailCallback) getActivity().getOrCreateInjector(MicPresenter.class,
                this);
        roomManageCallback = (RoomManageContract.RoomManageCallback) getActivity().getOrCreateInjector(FollowRoomPresenter.class,
                this);

        // Opens on the newest message, the last index of the list.
        recyclerViewMessage.scrollToPosition(adapter.getItemCount() - 1);

        recyclerViewMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Acts on downward scrolls and on dy 0 layout passes; once the tip is showing and
                // the list cannot scroll further down, the user has reached the newest message, so
                // the tip is hidden. INVISIBLE here keeps its layout space, unlike the GONE used
                // when the tip is tapped.
                if (dy >= 0) {
                    if (llNewMessageTip.getVisibility() == View.VISIBLE) {
                        if (!recyclerViewMessage.canScrollVertically(1)) {
                            llNewMessageTip.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        // The tip is wired to this slice's own onViewClick through a throttled click.
        ViewClickUtils.setThrottledClick(llNewMessageTip, this);

        roomAdminCallback = new RoomAdminPresenter(this);

        // Must come after roomAdminCallback is assigned, since the dialog buttons call it.
        showPendingGiftDialogs();

        contractPopup = new ContractPopupWindow(getActivity());

        // Registered last so no message event reaches the handlers before the adapter, the list
        // and the tip views exist.
        registerEventBus();
    }

    /**
     * Takes the pending gift entries from RoomMessageManager and opens one confirm dialog per
     * entry, so several entries stack several dialogs. Confirming calls muteUser and refusing
     * calls unmuteUser, each with that entry's own user and drawKey. Called from initData and
     * again on every ContractApplyEvent.
     */
    private void showPendingGiftDialogs() {
        List<GiftDrawMessage> messages = RoomMessageManager.getInstance()
                                                           .takePendingGifts();
        for (GiftDrawMessage message : messages) {
            ContractInfo contractInfo = ContractManager.getInstance()
                                                       .getContract(message.goodsId);
            // The prompt formats the entry user's nickname and the name of the contract looked up
            // by goodsId into text_contract_apply.
            BaseDialog dialog = new ConfirmDialog(getActivity()).setConfirmText(String.format(AppUtils.getString2(R.string.text_contract_apply),
                    message.findOwnUser()
                           .getNickName(),
                    contractInfo.getName())).setCancelText(R.string.text_contract_apply_refuse)
                                                                   .setConfirmButtonText(R.string.text_contract_apply_confirm)
                                                                   .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                                                       @Override
                                                                       public void onConfirm(
                                                                               ConfirmDialog dialog) {
                                                                           roomAdminCallback.muteUser(message.findOwnUser(),
                                                                                   message.drawKey);
                                                                       }
                                                                   })
                                                                   .setCancelListener(new ConfirmDialog.CancelListener() {
                                                                       @Override
                                                                       public void onCancel(
                                                                               ConfirmDialog dialog) {
                                                                           roomAdminCallback.unmuteUser(message.findOwnUser(),
                                                                                   message.drawKey);
                                                                       }
                                                                   });
            // Touching outside does not dismiss, so the dialog is meant to be closed through its
            // confirm or refuse button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Popup bindings are released after the base page has released its views.
        contractPopup.releaseBindings();
    }

    /**
     * Confirming re-enters the room through RoomRouter.enterRoomFull with the given id and type;
     * cancelling hides this slice and sends a back press to the activity.
     */
    @Override
    public void showSeatMute(final int roomId, final int roomType) {
        new ConfirmDialog(getActivity()).setConfirmText(R.string.text_room_type_changed)
                      .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                          @Override
                          public void onConfirm(ConfirmDialog dialog) {
                              RoomRouter.enterRoomFull(getActivity(),
                                      roomId,
                                      roomType,
                                      "",
                                      "",
                                      false,
                                      true);
                          }
                      })
                      .setCancelListener(new ConfirmDialog.CancelListener() {
                          @Override
                          public void onCancel(ConfirmDialog dialog) {
                              hideView(false);
                              (getActivity()).onBackPressed();
                          }
                      })
                      .show();
    }

    // 邀请上麦
    @Override
    public void showPage(final int micIndex) {
        // Accepting first requests RECORD_AUDIO, and only on success does
        // RoomController.operateMic receive the invited micIndex. A permission error is handled
        // like a cancel: both call userDetailCallback.onOpen.
        new ConfirmDialog(getActivity()).setConfirmText(R.string.text_confirm_invite)
                                              .setConfirmButtonText(R.string.text_accept)
                                              .setCancelText(R.string.text_cancel)
                                              .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                                                  @Override
                                                  public void onConfirm(ConfirmDialog dialog) {
                                                      PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(
                                                              getActivity()).permissions(
                                                              "android.permission.RECORD_AUDIO");
                                                      PermissionRequest request = builder.build();
                                                      request.requestPermissions(new PermissionRequest.SimpleCallback() {
                                                          @Override
                                                          public void onSuccess() {
                                                              RoomController.getInstance()
                                                                            .operateMic(micIndex,
                                                                                    new RoomController.MicOperationCallback() {
                                                                                        @Override
                                                                                        public void onOperationSuccess(
                                                                                                int micIndex) {
                                                                                        }

                                                                                        @Override
                                                                                        public void onOperationFailed(
                                                                                                int code) {
                                                                                            // Codes 40029, 40034 and 40017 each map to their own
                                                                                            // toast string; any other code goes to
                                                                                            // AppUtils.showRequestError. A successful operation
                                                                                            // needs no UI here.
                                                                                            if (code == 40029) {
                                                                                                ToastHelper.showShortResource(R.string.text_mics_is_full);
                                                                                            } else if (code == 40034) {
                                                                                                ToastHelper.showShortResource(R.string.text_mics_need_review);
                                                                                            } else if (code == 40017) {
                                                                                                ToastHelper.showShortResource(R.string.text_mic_been_occupied);
                                                                                            } else {
                                                                                                AppUtils.showRequestError(
                                                                                                        code);
                                                                                            }
                                                                                        }
                                                                                    });
                                                          }

                                                          @Override
                                                          public void onError(Throwable e) {
                                                              userDetailCallback.onOpen();
                                                          }
                                                      });
                                                  }
                                              })
                                              .setCancelListener(new ConfirmDialog.CancelListener() {
                                                  @Override
                                                  public void onCancel(ConfirmDialog dialog) {
                                                      userDetailCallback.onOpen();
                                                  }
                                              })
                                              .show();
    }

    /**
     * Handles the new-message tip only: jumps to the last item and hides the tip with GONE,
     * whereas the scroll listener uses INVISIBLE.
     */
    @Override
    public void onViewClick(View v) throws Exception {
        if (v.getId() == R.id.ll_new_message_tip) {
            recyclerViewMessage.scrollToPosition(adapter.getItemCount() - 1);
            llNewMessageTip.setVisibility(View.GONE);
        }
    }

    // 消息回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageAddedEvent event) {
        // Assumes the new message was appended, so the inserted position is size minus one, e.g.
        // index 9 for a list of 10. Index errors raised while notifying are swallowed rather than
        // crashing the page.
        try {
            adapter.notifyItemInserted(messages.size() - 1);
            scrollOrShowTip();
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }
    }

    // 消息回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagesRefreshEvent event) {
        // Rebinds every row; BaseMessageHolder rows still reuse the spans cached on each
        // RoomMessage, so only views bound in bind itself change.
        try {
            adapter.notifyDataSetChanged();
            scrollOrShowTip();
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }
    }

    // 消息回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageChangedEvent event) {
        // Rebinds the single row at event.position; a BaseMessageHolder row keeps showing its
        // cached spans unless that message's stored builder was replaced.
        try {
            adapter.notifyItemChanged(event.position);
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }
    }

    // 请求合约回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractApplyEvent event) {
        // Opens dialogs for whatever takePendingGifts returns at this moment.
        showPendingGiftDialogs();
    }

    // 融云状态回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RongStateEvent event) {
        // Appends each state line followed by a newline, so the view keeps a growing log rather
        // than the latest state only.
        tvRongState.append(event.text + "\n");
    }

    // 接口回调
    @Override
    public void showMuteError(int errorCode) {
        // Codes 130003 and 130004 get their own toast strings; every other code falls back to the
        // generic request error.
        switch (errorCode) {
            case 130003:
                ToastHelper.showShortResource(R.string.text_contract_limit);
                break;
            case 130004:
                ToastHelper.showShortResource(R.string.text_contract_limit_opposite);
                break;
            default:
                AppUtils.showRequestError(errorCode);
        }
    }

    /**
     * Used after add and refresh events: if the list can still scroll down, the user is treated as
     * reading older rows, so the tip appears and the position is left alone; otherwise the list
     * follows to the newest message.
     */
    private void scrollOrShowTip() {
        if (recyclerViewMessage.canScrollVertically(1)) {
            llNewMessageTip.setVisibility(View.VISIBLE);
        } else {
            recyclerViewMessage.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // 接口回调
    @Override
    public void showMuteSuccess() {
    }

    // 接口回调
    @Override
    public void showUnmuteSuccess() {
    }

    // 接口回调
    @Override
    public void showError2() {
    }

    // 接口回调
    @Override
    public void showRole(int role) {
    }

    // 接口回调
    @Override
    public void showUser(UserInfo user) {
    }

    // 接口回调
    @Override
    public void showUser2(UserInfo user) {
    }

    @Override
    public void showLoading2() {
    }


    // 接口回调
    @Override
    public void showEmpty() {
    }

    // 接口回调
    @Override
    public void onSuccess() {
    }

    // 接口回调
    @Override
    public void showMicError() {
    }

    // 接口回调
    @Override
    public void showMicReset() {
    }

    // 接口回调
    @Override
    public void showMicOpen() {
    }

    // 接口回调
    @Override
    public void showLoading3() {
    }

    // 接口回调
    @Override
    public void hideLoading2() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showUserBlocked(UserInfo user) {
    }

    // 接口回调
    @Override
    public void showUserMute(UserInfo user, boolean isMute) {
    }

    @Override
    public void showFollowState(int state) {
    }

    // 接口回调
    @Override
    public void showCount(int totalMic) {
    }


    // 接口回调
    @Override
    public void showEmpty3() {
    }

    /**
     * Unlike showMuteError, no code gets a special message here.
     */
    @Override
    public void showUnmuteError(int code) {
        AppUtils.showRequestError(code);
    }

    // 接口回调
    @Override
    public void onDismiss() {
    }

    // 接口回调
    @Override
    public void showMicClosed() {
    }

    /**
     * Applies spacing only as a top offset, so the first row sits flush and each later row is
     * pushed down; with 8dp, rows 1 to n each get an 8dp gap above. A view with no adapter
     * position (-1) also gets none, since the check is greater than zero.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = spacing;
            }
        }

    }

    /**
     * Holds no list of its own: count, view type and binding all read the slice's messages field,
     * and the view type is simply RoomMessage.getMessageType().
     */
    public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

        @Override
        public void onBindViewHolder(
                @NonNull MessageViewHolder holder,
                int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        @NonNull
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Several types share holders: 21 to 23 use AnnouncementHolder, 3 and 15
            // PicMessageHolder, and 9, 18 and 19 a NoticeHolder told its connector type at
            // construction. Type 7 and any number outside 0 to 25 fall through to
            // ButtonMessageHolder.
            switch (viewType) {
                case 20:
                    return new TextMessageHolder(parent);
                case 21:
                case 22:
                case 23:
                    return new AnnouncementHolder(parent);
                case 17:
                    return new RoomLockedHolder(parent);
                case 1:
                    return new ChatMessageHolder(parent);
                case 19:
                    return new NoticeHolder(parent, NoticeHolder.TYPE_AND);
                case 9:
                    return new NoticeHolder(parent);
                case 18:
                    return new NoticeHolder(parent, NoticeHolder.TYPE_TO);
                case 0:
                    return new RoomDescHolder(parent);
                case 8:
                    return new RoomAnnouncementHolder(parent);
                case 24:
                    return new FollowOwnerHolder(parent);
                case 25:
                    return new WelcomeHolder(parent);
                case 2:
                    return new EmojMessageHolder(parent);
                case 3:
                case 15:
                    return new PicMessageHolder(parent);
                case 4:
                    return new OpMessageHolder(parent);
                case 5:
                    return new FollowRoomHolder(parent);
                case 6:
                    return new GiftHolder(parent);
                case 16:
                    return new UnlockRoomHolder(parent);
                case 10:
                    return new CloseChatHolder(parent);
                case 11:
                    return new OpenChatHolder(parent);
                case 12:
                    return new TopicCardHolder(parent);
                case 13:
                    return new RefuseHolder(parent);
                case 14:
                    return new GiftAllHolder(parent);
                default:
                    return new ButtonMessageHolder(parent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Because the view type is the message type, a recycled holder is only rebound to
            // messages of the type it was created for, which the per-holder settings in
            // constructors such as NoticeHolder's rely on.
            return messages.get(position).getMessageType();
        }
    }

    /**
     * Resources of the hosting activity, used by every holder for colors, strings and drawables.
     */
    private Resources resources() {
        return getActivity().getResources();
    }

    /**
     * Common base so the adapter can call bind without knowing the concrete holder; being an inner
     * class, each holder reaches the slice's activity, messages and callbacks.
     */
    public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(RoomMessage message);
    }

    /**
     * For rows that are a single TextView of styled text; subclasses only append spans in
     * buildSpans, while bind handles caching and display.
     */
    public abstract class BaseMessageHolder extends MessageViewHolder {

        // 获取等级颜色
        private int getLevelColor(int level) {

            // Level 0 has its own grey; other levels pick a color per band of ten, e.g. 7 is band
            // 0, 27 is band 2, and 50 or more falls to the main color. Levels -1 to -9 also land
            // in band 0 because integer division truncates toward zero, while -10 and below reach
            // the default.
            if (level == 0) {
                return resources().getColor(R.color.c_cccccc);
            }

            switch (level / 10) {
                case 0:
                    return resources().getColor(R.color.c_38d379);
                case 1:
                    return resources().getColor(R.color.c_3486ee);
                case 2:
                    return resources().getColor(R.color.c_b16eff);
                case 3:
                    return resources().getColor(R.color.c_e98d43);
                case 4:
                    return resources().getColor(R.color.c_f56051);
                default:
                    return resources().getColor(R.color.c_bt_main_color);
            }
        }

        /**
         * Returns 0 for anyone but the room owner, which appendIcon treats as no icon.
         */
        private int getOwnerIcon(int userId) {
            RoomActivity activity = ((RoomActivity) getActivity());
            if (activity.isRoomOwner(userId)) {
                return R.mipmap.ic_owner;
            }
            return 0;
        }

        public TextView tvMessage;

        public BaseMessageHolder(@NonNull ViewGroup parent) {
            // Every text-only holder inflates item_room_message, whose root must be a TextView for
            // the cast below.
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message, parent, false));
            tvMessage = (TextView) itemView;
            // A transparent highlight avoids a colored flash behind a LinkSpan while it is tapped.
            tvMessage.setHighlightColor(resources().getColor(android.R.color.transparent));
        }

        public abstract void buildSpans(
                SpannableStringBuilder stringBuilder,
                RoomMessage message);

        @Override
        public void bind(RoomMessage message) {
            SpannableStringBuilder builder = message.getSpannableStringBuilder();
            // Spans are built once per message and stored on it, so rebinding after scrolling
            // reuses them; a later change to the message's content does not show in these rows
            // unless setSpannableStringBuilder is given null or a new builder first.
            if (builder == null) {
                builder = new SpannableStringBuilder();
                buildSpans(builder, message);
                message.setSpannableStringBuilder(builder);
            }
            tvMessage.setText(builder);
            // Needed for LinkSpan clicks; without a movement method the ClickableSpans in a
            // TextView do not respond to taps.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void appendText(
                SpannableStringBuilder builder,
                String text,
                int color) {
            appendText(builder, text, color, null);
        }

        /**
         * Colors only the newly appended range: for a builder of length 2 and text "cd", both
         * spans cover 2 to 4. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text
         * appended later, and the link span is added only when a listener is given.
         */
        public void appendText(SpannableStringBuilder builder, String text, int color, View.OnClickListener listener) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                builder.setSpan(new LinkSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        /**
         * A resource of 0 is skipped, matching getOwnerIcon's no-icon result. The six-character
         * placeholder is covered by the image span, so the drawable is drawn in its place instead
         * of the text.
         */
        public void appendIcon(
                SpannableStringBuilder builder,
                int iconRes) {
            if (iconRes == 0) {
                return;
            }
            int start = builder.length();
            builder.append("[icon]");
            int end = builder.length();

            // 获取图片资源并创建 Drawable
            Drawable drawable = resources().getDrawable(iconRes); // 获取图片
            // Bounds are set to the drawable's intrinsic size; a drawable left without bounds
            // would be drawn at zero size.
            drawable.setBounds(0,
                    0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight()); // 设置图片边界
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable); // 创建 ImageSpan
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * Unlike the resource overload, this does not set bounds, so the caller must size the
         * drawable before passing it.
         */
        public void appendIcon(
                SpannableStringBuilder builder,
                Drawable drawable) {
            int start = builder.length();
            builder.append("[icon]");
            int end = builder.length();

            // 创建 ImageSpan
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * Same placeholder scheme with a view drawn at the given width and height over the
         * six-character placeholder text.
         */
        public void appendView(
                SpannableStringBuilder builder,
                View view,
                int width,
                int height) {
            int start = builder.length();
            builder.append("[view]");
            int end = builder.length();

            // 创建 View 样式
            CenteredViewSpan imageSpan = new CenteredViewSpan(view, width, height);
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


    }

    /**
     * Padding and background are set once at construction since this holder only ever binds type
     * 20 messages; the text is the message content in white.
     */
    public class TextMessageHolder extends BaseMessageHolder {

        public TextMessageHolder(@NonNull ViewGroup parent) {
            super(parent);
            itemView.setPadding(ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(6.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(6.0F));
            itemView.setBackground(resources().getDrawable(R.drawable.bg_33e02020_r4));
        }

        @Override
        public void buildSpans(SpannableStringBuilder builder, RoomMessage message) {
            appendText(builder, message.getContent(), resources().getColor(R.color.c_ffffff));
        }
    }

    /**
     * Row with a sender name, fixed content text and an action button, where the message content
     * doubles as the invited flag. It extends UserMessageHolder, so it does not use the span
     * cache. It is the default for unmapped types and the base of the follow and welcome holders.
     */
    public class ButtonMessageHolder extends UserMessageHolder {

        public TextView tvSender;
        public TextView tvContent;
        public TextView tvButton;

        public ButtonMessageHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_button,
                                                        parent,
                                                        false));

            tvSender = itemView.findViewById(R.id.id_tv_sender);
            tvContent = itemView.findViewById(R.id.id_tv_content);
            tvButton = itemView.findViewById(R.id.id_tv_btn);

            // Set once here; subclasses overwrite it either in their constructor or on every bind.
            tvContent.setText(R.string.text_message_first_join);
        }

        @Override
        public void bind(RoomMessage message) {
            super.bind(message);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());
            // Only "true", ignoring case, parses as true; any other content, including null,
            // leaves the button enabled with the invite label.
            boolean invited = Boolean.parseBoolean(message.getContent());
            tvButton.setEnabled(!invited);
            tvButton.setText(invited ? R.string.text_invited : R.string.text_invite);
            // A new listener is attached on each bind so it acts on the message now in this
            // recycled holder. After onUserActionCount gets the current room id and type, the
            // sender and 0, the message is marked "true" so a later rebind shows the invited
            // state.
            ViewClickUtils.setThrottledClick(tvButton, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View v) throws Exception {
                    userDetailCallback.onUserActionCount(RoomController.getInstance()
                                                                       .getRoomIdValue(),
                            RoomController.getInstance()
                                          .getRoomType2(),
                            message.getSender(),
                            0);
                    message.setContent(String.valueOf(true));
                    tvButton.setEnabled(false);
                    tvButton.setText(R.string.text_invited);

                }
            });
        }
    }

    /**
     * Reuses the button row for a follow-the-owner prompt; the tap goes to
     * FollowOwnerClickListener, and FollowStateListener later disables this row's tvButton.
     */
    public class FollowOwnerHolder extends ButtonMessageHolder {

        public FollowOwnerHolder(@NonNull ViewGroup parent) {
            super(parent);
        }

        // 供外部点击监听获取所在页面的 Activity
        public RoomActivity getRoomActivity() {
            return getActivity();
        }

        @Override
        public void bind(RoomMessage message) {
            super.bind(message);
            RoomInfo roomInfo = RoomController.getInstance()
                                              .getCurrentRoom();
            // With no current room or no owner this returns after super.bind, leaving the row with
            // the invite label, state and click listener that ButtonMessageHolder set.
            if (roomInfo == null || roomInfo.getOwner() == null) {
                return;
            }
            // Here the content is display text rather than a boolean flag, and the enabled state
            // comes from the room's isFollow, not from the message.
            tvContent.setText(message.getContent());
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());
            tvButton.setEnabled(!roomInfo.isFollow());
            tvButton.setText("关注");
            // A new listener per bind carries this holder and the room info read now, so a later
            // tap acts on that room object.
            ViewClickUtils.setThrottledClickWithPolicy(tvButton,
                    new FollowOwnerClickListener(FollowOwnerHolder.this, roomInfo),
                    ClickType.DEFAULT);



        }

    }

    /**
     * Shows a welcome line naming the receiver and the current room; the button is hidden and the
     * content width is unlimited.
     */
    public class WelcomeHolder extends ButtonMessageHolder {

        public WelcomeHolder(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(RoomMessage message) {
            super.bind(message);
            tvButton.setVisibility(View.GONE);
            tvContent.setMaxWidth(Integer.MAX_VALUE);
            // 欢迎 @用户 来到 房间
            RoomInfo roomInfo = RoomController.getInstance()
                                              .getCurrentRoom();
            // Without a current room it returns after hiding the button, leaving tvContent with
            // whatever text an earlier bind or the constructor set.
            if (roomInfo == null) {
                return;
            }
            AppUtils.applyNewUserBadge(tvSender, message.getSender());
            String room = roomInfo.getRoomName();
            // userName starts with a space and an @; e.g. nickname Ann gives " @Ann" inside "欢迎
            // @Ann来到 Room".
            String userName = " @" + message.getReceiver()
                                            .getNickName();
            tvContent.setText("欢迎" + userName + "来到 " + room);
            tvContent.setTextColor(AppUtils.getColor2(R.color.c_ffffff));

            String text = tvContent.getText()
                                   .toString();
            RoundBackgroundSpan.Builder builder = new RoundBackgroundSpan.Builder(tvContent.getContext());

            builder.setTextColorRes(R.color.c_bt_main_color);
            builder.setMarginRight(2.0F).setMarginLeft(2.0F);
            builder.setTextSizeRatio(tvContent, 0.9f);

            // Offset 2 is where userName begins in text, right after the two characters of 欢迎, so
            // the rounded background covers the mention.
            RoundBackgroundSpan roundBackgroundSpan = builder.buildAt(2, userName);

            StyledTextBuilder styledTextBuilder = StyledTextBuilder.create();

            styledTextBuilder.appendText(text);
            styledTextBuilder.addSpan(roundBackgroundSpan);
            styledTextBuilder.applyTo(tvContent);
        }

    }

    /**
     * Op row whose label is the unlock string; the role badge and name come from
     * OpMessageHolder.bind.
     */
    public class UnlockRoomHolder extends OpMessageHolder {

        public UnlockRoomHolder(@NonNull ViewGroup parent) {
            super(parent);
            tvOp.setText(R.string.text_unlock_room);
        }
    }

    /**
     * Text comes from a resource only; no field of the message is read here.
     */
    public class RoomAnnouncementHolder extends BaseMessageHolder {


        public RoomAnnouncementHolder(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        public void buildSpans(SpannableStringBuilder builder, RoomMessage message) {
            appendText(builder, AppUtils.getString2(R.string.text_room_annoucement), resources().getColor(R.color.c_ffffff));
        }
    }

    /**
     * Fixed locked-room text on the same background drawable as TextMessageHolder, with different
     * padding.
     */
    public class RoomLockedHolder extends BaseMessageHolder {

        public RoomLockedHolder(@NonNull ViewGroup parent) {
            super(parent);
            itemView.setPadding(ScreenUtils.dpToPx(12.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(7.0F));
            itemView.setBackground(resources().getDrawable(R.drawable
                    .bg_33e02020_r4));
        }

        @Override
        public void buildSpans(SpannableStringBuilder builder, RoomMessage message) {
            appendText(builder, resources().getString(R.string.text_room_is_locked),
                    resources().getColor(R.color.c_ffffff));
        }
    }

    /**
     * A resource prefix followed by the message content, both in white.
     */
    public class RoomDescHolder extends BaseMessageHolder {

        public RoomDescHolder(@NonNull ViewGroup parent) {
            super(parent);
        }

        @Override
        public void buildSpans(SpannableStringBuilder builder, RoomMessage message) {
            appendText(builder, resources().getString(R.string.text_room_desc),
                    resources().getColor(R.color.c_ffffff));
            appendText(builder, message.getContent(), resources().getColor(R.color.c_ffffff));
        }
    }

    /**
     * One holder serves types 21, 22 and 23; buildSpans branches on the message type to build a
     * different sentence, with names and values in the main color, and type 23 also writes num as
     * a plain number. Any other type produces empty text, which is then cached like any other.
     */
    public class AnnouncementHolder extends BaseMessageHolder {


        public AnnouncementHolder(@NonNull ViewGroup parent) {
            super(parent);
            itemView.setPadding(ScreenUtils.dpToPx(12.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(7.0F));
            itemView.setBackground(resources().getDrawable(R.drawable
                    .bg_30f7b500_r4));
        }

        @Override
        public void buildSpans(SpannableStringBuilder builder, RoomMessage message) {
            switch (message.getMessageType()) {
                case 21:
                    appendText(builder, resources().getString(R.string.text_annoucement),
                            resources().getColor(R.color.c_ffffff));
                    appendText(builder, message.getSender()
                                               .getNickName(), resources().getColor(R.color.c_bt_main_color));
                    appendText(builder, "鸿运当头，在扭蛋时获得了", resources().getColor(R.color.c_ffffff));
                    // Only num 4 or 5 adds a level label; other values go straight to the item
                    // wording.
                    if (message.getNum() == 4) {
                        appendText(builder,
                                AppUtils.getString2(R.string.shop_level_4),
                                resources().getColor(R.color.c_bt_main_color));
                    } else if (message.getNum() == 5) {
                        appendText(builder,
                                AppUtils.getString2(R.string.shop_level_5),
                                resources().getColor(R.color.c_bt_main_color));
                    }
                    appendText(builder, "装扮", resources().getColor(R.color.c_ffffff));
                    appendText(builder, message.getContent(), resources().getColor(R.color.c_bt_main_color));
                    break;

                case 22:
                    appendText(builder, resources().getString(R.string.notify_mao),
                            resources().getColor(R.color.c_ffffff));
                    appendText(builder, "6666，", resources().getColor(R.color.c_ffffff));
                    appendText(builder, message.getSender()
                                               .getNickName(), resources().getColor(R.color.c_bt_main_color));
                    appendText(builder, "抽中了", resources().getColor(R.color.c_ffffff));
                    appendText(builder, message.getContent(), resources().getColor(R.color.c_bt_main_color));
                    appendText(builder, "礼物，真是羡煞旁人。", resources().getColor(R.color.c_ffffff));
                    break;

                case 23:
                    appendText(builder, resources().getString(R.string.text_annoucement),
                            resources().getColor(R.color.c_ffffff));
                    appendText(builder, "6666，", resources().getColor(R.color.c_ffffff));
                    appendText(builder, message.getSender()
                                               .getNickName(), resources().getColor(R.color.c_bt_main_color));
                    appendText(builder, "抽中了价值", resources().getColor(R.color.c_ffffff));
                    appendText(builder, String.valueOf(message.getNum()),
                            resources().getColor(R.color.c_bt_main_color));
                    appendText(builder, "金币的", resources().getColor(R.color.c_ffffff));
                    appendText(builder, message.getContent(), resources().getColor(R.color.c_bt_main_color));
                    appendText(builder, "礼物，真是羡煞旁人。", resources().getColor(R.color.c_ffffff));
                    break;


            }

        }
    }

    /**
     * Announcement row joining sender and receiver with a connector chosen by type: message type 9
     * builds TYPE_SEND, 18 TYPE_TO and 19 TYPE_AND, as set in onCreateViewHolder.
     */
    public class NoticeHolder extends BaseMessageHolder {

        public static final int TYPE_SEND = 0;
        public static final int TYPE_TO = 1;
        public static final int TYPE_AND = 2;

        /**
         * Fixed per holder; it matches every message the holder binds because holders are only
         * rebound within their own view type.
         */
        public int type;

        public NoticeHolder(@NonNull ViewGroup parent) {
            this(parent, TYPE_SEND);
        }

        public NoticeHolder(@NonNull ViewGroup parent, int type) {
            super(parent);
            this.type = type;
            itemView.setPadding(ScreenUtils.dpToPx(12.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(8.0F),
                    ScreenUtils.dpToPx(7.0F));
            itemView.setBackground(resources().getDrawable(R.drawable
                    .bg_30f7b500_r4));
        }

        @Override
        public void buildSpans(SpannableStringBuilder builder, RoomMessage message) {

            appendText(builder, resources().getString(R.string.text_annoucement),
                    resources().getColor(R.color.c_ffffff));

            appendText(builder, message.getSender()
                                       .getNickName(), resources().getColor(R.color.c_bt_main_color));

            // A type other than the three constants adds no connector at all.
            switch (type) {
                case TYPE_SEND:
                    appendText(builder, resources().getString(R.string.text_annoucement_send),
                            resources().getColor(R.color.c_ffffff));
                    break;
                case TYPE_TO:
                    appendText(builder, resources().getString(R.string.text_to), resources().getColor(R.color.c_ffffff));
                    break;
                case TYPE_AND:
                    appendText(builder, resources().getString(R.string.text_and),
                            resources().getColor(R.color.c_ffffff));
                    break;
            }

            appendText(builder, message.getReceiver()
                                       .getNickName(), resources().getColor(R.color.c_bt_main_color));

            // Only TYPE_SEND puts a space between the receiver's name and the content; e.g. sender
            // A, receiver B gives prefix, A, send string, B, a space, then content.
            if (type == TYPE_SEND) {
                appendText(builder, " ", resources().getColor(R.color.c_ffffff));
            }

            appendText(builder, message.getContent(), resources().getColor(R.color.c_ffffff));

        }
    }

    /**
     * Op row with the close-chat label written over OpMessageHolder's default.
     */
    public class CloseChatHolder extends OpMessageHolder {

        public CloseChatHolder(@NonNull ViewGroup parent) {
            super(parent);
            tvOp.setText(R.string.text_close_chat);
        }
    }

    /**
     * Op row with the open-chat label written over OpMessageHolder's default.
     */
    public class OpenChatHolder extends OpMessageHolder {

        public OpenChatHolder(@NonNull ViewGroup parent) {
            super(parent);
            tvOp.setText(R.string.text_open_chat);
        }
    }

    /**
     * Op row with the topic-card label written over OpMessageHolder's default.
     */
    public class TopicCardHolder extends OpMessageHolder {

        public TopicCardHolder(@NonNull ViewGroup parent) {
            super(parent);
            tvOp.setText(R.string.text_open_topic_card);
        }
    }

    /**
     * Like the other op rows but with the role badge hidden once here; OpMessageHolder.bind
     * changes its text and background, not its visibility, so it stays hidden.
     */
    public class RefuseHolder extends OpMessageHolder {

        public RefuseHolder(@NonNull ViewGroup parent) {
            super(parent);
            tvUserType.setVisibility(
                    View.GONE);
            tvOp.setText(R.string.text_refuse_text);
        }
    }

    /**
     * Operation rows: avatar, a role badge, the sender's name and an operation label. The
     * constructor's default label is the lock-room string, which subclasses overwrite and type 4
     * rows keep.
     */
    public class OpMessageHolder extends UserMessageHolder {

        public TextView tvUserType;
        public TextView tvName;
        public TextView tvOp;

        public OpMessageHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_op,
                                                        parent,
                                                        false)

            );
            tvUserType = itemView.findViewById(R.id.tv_user_type);
            tvName = itemView.findViewById(R.id.id_tv_name);
            tvOp = itemView.findViewById(R.id.id_tv_op);

            tvOp.setText(R.string.text_lock_room);
        }

        @Override
        public void bind(RoomMessage message) {
            super.bind(message);
            RoomInfo roomInfo = RoomController.getInstance()
                                              .getCurrentRoom();
            // The badge reads owner when the sender's id equals the current room's userId,
            // otherwise manager; with no current room every sender is shown as manager.
            if (roomInfo != null && message.getSender()
                       .getUserId() == roomInfo.getUserId()) {
                tvUserType.setText(AppUtils.getString2(R.string.text_room_owner));
                tvUserType.setBackgroundResource(R.drawable.bg_f04e62_r2);
            } else {
                tvUserType.setText(AppUtils.getString2(R.string.manager));
                tvUserType.setBackgroundResource(R.drawable.bg_5d9cec_r2);
            }

            tvName.setText(message.getSender()
                                  .getNickName());
        }
    }

    public class ChatMessageHolder extends UserMessageHolder {

        public TextView tvSender;
        public TextView tvMessage;
        public ImageView ivContract;

        public ChatMessageHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_chat,
                                                        parent,
                                                        false)
            );
            tvSender = itemView.findViewById(R.id.id_tv_sender);
            tvMessage = itemView.findViewById(R.id.id_tv_message);
            ivContract = itemView.findViewById(R.id.id_iv_contract);
        }

        @Override
        public void bind(final RoomMessage message) {
            super.bind(message);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(message.getContent());

            // 设置@词的样式
            for (AtUser atUser : message.getAtUserList()) {
                // Each mention range is clamped to 0 up to the content length, e.g. content length
                // 10, position 8, length 5 gives 8 to 10; position -3, length 2 gives start 0 and
                // end 0, and that empty range is skipped.
                int start = Math.min(atUser.position, message.getContent()
                                                             .length()); // 获取@词开始位置
                if (start < 0) {
                    start = 0;
                }
                int end = Math.min(atUser.position + atUser.length, message.getContent()
                                                                           .length()); // 获取@词结束位置
                if (end < 0) {
                    end = 0;
                }
                if (start < end) { // 确保范围有效
                    // 创建前景色样式
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources().getColor(R.color.c_bt_main_color)); // 设置颜色
                    stringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用颜色
                }
            }

            tvMessage.setText(stringBuilder);

            // 加载合约
            if (message.getSender() == null || message.getContractInfo() == null) {
                ivContract.setVisibility(View.GONE);
            } else {
                // The icon shows only when both the contract wrapper and its inner contract are
                // present; the image is a file named by getMicIcon inside the goods directory.
                if (message.getContractInfo()
                           .getContractInfo() != null) {
                    ImageLoader.loadImage(ivContract,
                            new File(FileUtils.getGoodsDir(),
                                    message.getContractInfo()
                                           .getContractInfo()
                                           .getMicIcon()));
                    ivContract.setVisibility(View.VISIBLE);
                } else {
                    ivContract.setVisibility(View.GONE);
                }
            }

            // 合约点击
            ViewClickUtils.setThrottledClick(ivContract, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View v) throws Exception {
                    // The popup is rebound to this row's contract on each tap, since one popup
                    // serves every row.
                    contractPopup.bindData(message.getContractInfo());
                    contractPopup.showAt(v);
                }
            });
        }
    }

    /**
     * Emoji row: content is either an animation name and a result joined by "|", or just a result
     * image; with an animation part the animation plays first.
     */
    public class EmojMessageHolder extends UserMessageHolder {

        public TextView tvSender;
        public ImageView ivAnimGif;
        public ImageView ivResult;

        public SVGAImageView svgaView;


        public EmojMessageHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_emoj,
                                                        parent,
                                                        false));

            tvSender = itemView.findViewById(R.id.id_tv_sender);
            ivAnimGif = itemView.findViewById(R.id.id_anim_view_gif);
            ivResult = itemView.findViewById(R.id.id_iv_result);

            svgaView = itemView.findViewById(R.id.id_anim_view);
        }

        @Override
        public void bind(final RoomMessage message) {
            super.bind(message);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());

            // 内容格式为 动画资源|结果，或仅有结果
            String[] parts = message.getContent()
                                    .split("\\|");
            // Exactly two parts means an animation plus a result, e.g. "roll.svga|result.png";
            // content with no "|" or with more than one goes to the result branch and loads
            // parts[0].
            if (parts.length == 2) {
                // 先播放动画
                ivResult.setVisibility(View.GONE);
                // svga格式
                if (parts[0].endsWith("svga")) {
                    svgaView.setVisibility(View.VISIBLE);
                    ivAnimGif.setVisibility(View.GONE);
                    svgaView.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                        @Override
                        public void onStep(
                                int frame,
                                double percentage) {
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        // When the SVGA finishes, the result replaces it and the content is
                        // rewritten to the result alone, so later rebinds take the one-part branch
                        // and skip the animation.
                        @Override
                        public void onFinished() {
                            svgaView.stopAnimation();
                            svgaView.setVisibility(View.GONE);
                            ivResult.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(ivResult, parts[1]);
                            message.setContent(parts[1]);
                        }
                    });
                    SvgaUtils.playAsset(svgaView, parts[0], false);
                } else {
                    // 动图格式
                    svgaView.setVisibility(View.GONE);
                    ivAnimGif.setVisibility(View.VISIBLE);
                    // Other animations load from app assets by file name; this branch leaves the
                    // content unchanged and keeps ivResult hidden, so each rebind shows the
                    // animation again.
                    ImageLoader.loadImage(ivAnimGif, "file:///android_asset/" + parts[0]);
                }
            } else {
                // 直接显示结果
                ivAnimGif.setVisibility(View.GONE);
                svgaView.setVisibility(View.GONE);
                ivResult.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(ivResult, parts[0]);
            }
        }
    }

    /**
     * Picture row for types 3 and 15; the content means something different for each.
     */
    public class PicMessageHolder extends UserMessageHolder {

        public TextView tvSender;
        public ImageView ivPic;

        public PicMessageHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_pic,
                                                        parent,
                                                        false)
            );
            tvSender = itemView.findViewById(R.id.id_tv_sender);
            ivPic = itemView.findViewById(R.id.id_iv_pic);
        }

        @Override
        public void bind(final RoomMessage message) {
            super.bind(message);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());
            // Type 3 content is an image path resolved to a full URL and shown with a placeholder;
            // type 15 content is a drawable resource id written as a decimal string, and
            // non-numeric content throws NumberFormatException.
            if (message.getMessageType() == 3) {
                ImageLoader.loadImage(getActivity(),
                        ivPic,
                        AppConfig.resolveImageUrl(message.getContent()),
                        R.mipmap.ic_default_send_pic);
            } else if (message.getMessageType() == 15) {
                ivPic.setImageResource(Integer.valueOf(message.getContent()));
            }

            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View v) throws Exception {
                    BigImageActivity.startWithUrl(getActivity(), ivPic, message.getContent());
                }
            });
        }
    }

    /**
     * Gift row: content is the gift image path, and num is shown as "X" plus the count, e.g. 3
     * becomes "X3".
     */
    public class GiftHolder extends UserMessageHolder {

        public ImageView ivGift;
        public TextView tvSender;
        public TextView tvReceiver;
        public TextView tvNum;

        public GiftHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_gift, parent, false));
            ivGift = itemView.findViewById(R.id.id_iv_gift);
            tvSender = itemView.findViewById(R.id.id_tv_sender);
            tvReceiver = itemView.findViewById(R.id.id_tv_receiver);
            tvNum = itemView.findViewById(R.id.id_tv_num);
        }

        @Override
        public void bind(RoomMessage message) {
            super.bind(message);
            ImageLoader.loadImageWithOptions(ivGift, AppConfig.resolveImageUrl(message.getContent()), 0);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());
            tvReceiver.setText(message.getReceiver()
                                      .getNickName());
            tvNum.setText("X" + message.getNum());
        }
    }

    /**
     * Same layout as GiftHolder, but the receiver is a fixed string and the gift icon and count
     * are hidden.
     */
    public class GiftAllHolder extends UserMessageHolder {

        public ImageView ivGift;
        public TextView tvSender;
        public TextView tvReceiver;
        public TextView tvNum;

        public GiftAllHolder(@NonNull ViewGroup parent) {
            super(((RoomActivity) getActivity()).getLayoutInflater()
                                                .inflate(R.layout.item_room_message_gift, parent, false));
            ivGift = itemView.findViewById(R.id.id_iv_gift);
            tvSender = itemView.findViewById(R.id.id_tv_sender);
            tvReceiver = itemView.findViewById(R.id.id_tv_receiver);
            tvNum = itemView.findViewById(R.id.id_tv_num);
        }

        @Override
        public void bind(RoomMessage message) {
            super.bind(message);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());

            tvReceiver.setText(R.string.text_gift_all_mics);
            tvNum.setVisibility(View.GONE);
            ivGift.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the button row with the follow-room text; the content is a boolean flag as in
     * ButtonMessageHolder. The tap shows a toast and marks the message followed locally, disabling
     * the button.
     */
    public class FollowRoomHolder extends ButtonMessageHolder {

        public FollowRoomHolder(@NonNull ViewGroup parent) {
            super(parent);
            tvContent.setText(R.string.text_message_follow);
        }

        @Override
        public void bind(final RoomMessage message) {
            super.bind(message);
            tvSender.setText(message.getSender()
                                    .getNickName());
            AppUtils.applyNewUserBadge(tvSender, message.getSender());
            boolean followed = Boolean.parseBoolean(message.getContent());
            tvButton.setEnabled(!followed);
            tvButton.setText(followed ? R.string.text_followed_room : R.string.text_follow_room);
            ViewClickUtils.setThrottledClickWithPolicy(tvButton, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View v) throws Exception {
                    ToastHelper.showShort("关注房间");
                    message.setContent(String.valueOf(true));
                    tvButton.setEnabled(false);
                    tvButton.setText(R.string.text_followed_room);

                }
            }, ClickType.DEFAULT);
        }
    }

    /**
     * Base for rows with an avatar; it binds the picture with frame data and two gestures, all
     * taken from the sender.
     */
    public class UserMessageHolder extends MessageViewHolder {

        public UserPicView userPic;

        public UserMessageHolder(@NonNull View itemView) {
            super(itemView);
            userPic = itemView.findViewById(R.id.id_iv_head);
        }

        @Override
        public void bind(final RoomMessage message) {
            // With no sender, the avatar and its listeners are not touched.
            if (message.getSender() == null) {
                return;
            }
            userPic.setPicUrlWithFrame(message.getSender()
                              .getHeadPic(),
                    message.getSender()
                           .getUserState(),
                    message.getSender()
                           .getHeadgearId(),
                    message.getSender()
                           .getSex());

            // A tap posts a UserClickEvent on the default EventBus and records an analytics event.
            ViewClickUtils.setThrottledClick(userPic, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View v) throws Exception {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserClickEvent(message.getSender()));
                    AnalyticsTracker.getInstance().trackEvent("room_message_user");
                }
            });
            userPic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press posts UserLongPressEvent only for other users' avatars, yet
                    // always returns true, so the long press is consumed in both cases.
                    if (message.getSender()
                               .getUserId() != UserSession.getInstance()
                                                          .getUser().userId)
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserLongPressEvent(message.getSender()));
                    return true;
                }
            });
        }
    }

    /**
     * Wraps a View.OnClickListener as a clickable span so appendText can attach tap handlers to
     * text ranges.
     */
    public class LinkSpan extends ClickableSpan implements View.OnClickListener {

        public final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default underline; the color from appendText's ForegroundColorSpan stays
            // as the only styling.
            ds.setUnderlineText(false);
        }
    }
}

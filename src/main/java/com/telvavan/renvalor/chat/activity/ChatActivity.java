/*
 * Runs a one-to-one chat screen. It pages stored history in from ImManager, shows it through three
 * holder types (own, peer, system) and sends text, gif, topic, voice and image messages. Each of
 * these is appended to messageList as SENDING, the adapter is notified, and messageSender sends
 * it; onMessageSent or onMessageSendFailed then find the bean by equals and rewrite its status.
 * The intimacy value in friendInfo gates voice and image input and drives cpView. EventBus
 * subscribers apply incoming messages, read receipts, recalls and edits, and onDestroy saves the
 * draft and posts refresh events.
 */
package com.telvavan.renvalor.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import api.request.UserApi2;
import api.request.LantaRenApi;

import butterknife.BindView;

import app.config2.GoodsNumCache;

import app.im.IMCallback;

import chatcontract.ChatExtraContract;
import app.chat.contract.ChatHistoryContract;

import app.event.ChatExitEvent;
import app.chat.model.ChatHistoryHolder;
import app.chat.model.ChatHistoryItem;
import app.chat.model.NamedTimestamp;
import app.chat.model.ChatHistoryPosition;
import app.chat.model.IntHolder;
import app.chat.model.KeyHolder;
import app.event.MessageIllegalEvent;
import app.chat.model.ChatHistoryPositionHolder;
import app.chat.model.TextHolder;

import app.chat2.ChatMessageList;
import app.chat2.VoiceRecordHelper;

import app.chat.presenter.ChatHistoryPresenter;
import app.chat.presenter.ManagePresenter;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.chat.adapter.ChatFaceItemAdapter;
import com.telvavan.renvalor.chat.adapter.ChatGifListAdapter;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.chat.dialog.CpNumDialog;
import com.telvavan.renvalor.chat.view.ChatItemMenuPopupWindow;
import com.telvavan.renvalor.chat.view.CpNumView;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.gift.bean.GiftPanelBean;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.activity.BigImageActivity;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.view.GifPanelView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;
import com.telvavan.renvalor.lantaren.view.TopicPanelView;

import app.net.AppConfig;

import app.dialog.LoadingDialog;

import app.emoji.EmojiGifPagerAdapter;

import app.contract.GroupContract;

import friendevent.FriendChangeEvent;

import app.notify.RemarkPresenter;

import contract.GiftSendContract;

import app.gift.presenter.GiftSendPresenter;

import chat.ImManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.List;

import keyboard.InputMethodHelper;
import keyboard.PanelUtil;

import lifecycle.LifecycleHelper;

import app.listener.OnViewClickListener;

import app.event.ConversationRefreshEvent;

import app.social.AnalyticsTracker;
import app.social.FriendManager;
import app.social.GiftInfoManager;
import app.social.PackageManager2;

import app.callback.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.session.UserSession;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.event.FriendRemarksEvent;

import app.util.AppUtils;
import app.util.FileUtils;
import app.util.ClickType;
import app.util.DateUtils;
import app.util.DownloadHelper;
import app.util.ImageLoader2;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PermissionRequest;
import app.util.PreferenceUtil;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.util.ViewToggleHelper;

/**
 * 普通私聊
 */
public class ChatActivity extends BaseActivity implements IMCallback<List<Message>>, ChatHistoryContract.View,
        OnViewClickListener<View>, ChatFaceItemAdapter.OnFaceClickListener, VoiceRecordHelper.RecordCallback,
        GiftSendContract.View, GroupContract.GroupView, ChatExtraContract.View, PermissionRequest.ResultListener {

    /**
     * Intent extra key that holds the peer's user id as a string. startChatActivity writes it,
     * initView reads it, and the settings click passes it on to ChatSettingActivity. An empty or
     * missing value makes initView show a toast and finish.
     */
    public static final String DATA_USER_ID = "DATA_USER_ID";
    /**
     * Intimacy needed for voice input, compared with friendInfo.getFriendIntegral(). At 19 the
     * voice button only shows a limit toast; at 20 it opens voice mode. refreshCpView also uses it
     * to add an unlock tip when the value crosses it.
     */
    public static final int CP_NUM_VOICE = 20;
    /**
     * Intimacy needed for the album and camera buttons, and for the second unlock tip in
     * refreshCpView. A value of 49 blocks both buttons; 50 lets the permission request start.
     */
    public static final int CP_NUM_IMAGE = 50;
    /**
     * Number of messages asked for in each history request. It applies to the first page (anchor
     * 0) and to every pull-to-refresh page.
     */
    public static final int PAGE_SIZE = 50;
    public static final int FULL_SCREEN_COUNT = 11;

    /*
    消息记录
     */
    public ChatMessageList messageList;

    /**
     * Presenter that delivers outgoing chat messages. It reports back through onMessageSent and
     * onMessageSendFailed on this activity.
     */
    public ChatHistoryContract.Presenter messageSender;

    /*
      操作的用户的Id
     */
    public String userId;

    /*
    用户的信息
     */
    public FriendInfoBean friendInfo;
    /*
      消息列表的适配器
     */
    public MessageAdapter adapter;
    /*
      chat消息列表
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Topic picker opened from the topic menu button. A picked topic is sent through
     * sendGifMessage with type 3, then the panel hides.
     */
    @BindView(R.id.view_topic_panel)
    public TopicPanelView topicPanelView;

    /**
     * Emoji/gif pager area. It is only visible together with llPanelContainer: showFacePanel sets
     * both visible, and voice mode hides both.
     */
    @BindView(R.id.ll_chat_face)
    public LinearLayout llChatFace;

    /**
     * Pager fed by facePagerAdapter. tabLayoutFace mirrors its pages and gets custom icons for
     * tabs 0 and 1 in initFacePanel.
     */
    @BindView(R.id.face_view_pager)
    public ViewPager faceViewPager;

    @BindView(R.id.tabLayout_face)
    public CustomTabLayout tabLayoutFace;

    /**
     * Horizontal strip of quick gifs. It is shown at start only when FriendManager reports
     * isGifShown for this peer; hideGifList removes it on first use or on close.
     */
    @BindView(R.id.recycler_view_gif_list)
    public RecyclerView recyclerViewGifList;

    @BindView(R.id.tv_gif_list_close)
    public TextView tvGifListClose;

    /**
     * Intimacy level view. It is updated directly or through cpPresenter's animation, and
     * onDestroy stops its animation.
     */
    @BindView(R.id.cp_view)
    public CpNumView cpView;

    /**
     * Records voice from tvSendVoice and plays voice files. onDestroy releases and nulls it, so
     * the download callbacks check it for null before playing.
     */
    public VoiceRecordHelper voicePlayer;

    /**
     * Entry to the peer's room. It is shown only while onRoomStatusChanged has reported a non-zero
     * room id.
     */
    @BindView(R.id.tv_in_room)
    public TextView tvInRoom;

    /**
     * Presenter for gift and package sends. Its successes arrive in onGiftSent and
     * onPackageGiftSent.
     */
    public GiftSendContract.Presenter giftSender;

    /**
     * Handles the confirmation started from an incoming type 7 card. Answers come back through
     * showGroupName, showGroupCount, showGroupMessage or showGroupError, which all close the
     * loading dialog.
     */
    public GroupContract.GroupListener groupPresenter;

    /**
     * Its selected state doubles as the mode flag: selected means voice input is showing. The next
     * click on it goes back to text through hideFacePanel.
     */
    @BindView(R.id.iv_change_voice_keyboard)
    public ImageView ivChangeVoiceKeyboard;

    /**
     * Selected while the face panel is open. The click handler uses this state to choose between
     * showFacePanel and hideFacePanel, and every path that closes the panel clears it.
     */
    @BindView(R.id.iv_open_face)
    public ImageView ivOpenFace;

    @BindView(R.id.et_input_content)
    public EditText etInputContent;

    /**
     * Press-to-talk button handed to VoiceRecordHelper. It is visible only in voice mode, where it
     * takes the place of flTextInput.
     */
    @BindView(R.id.tv_send_voice)
    public TextView tvSendVoice;

    @BindView(R.id.iv_menu_album)
    public ImageView ivMenuAlbum;

    @BindView(R.id.iv_menu_camera)
    public ImageView ivMenuCamera;

    @BindView(R.id.iv_menu_gift)
    public ImageView ivMenuGift;

    /**
     * Shown only while the input holds at least one character, as set by the TextWatcher in
     * initInputListeners.
     */
    @BindView(R.id.tv_send_message)
    public TextView tvSendMessage;

    @BindView(R.id.toolBarBack)
    public ImageView toolBarBack;

    @BindView(R.id.toolBarTitle)
    public FontTextView toolBarTitle;

    @BindView(R.id.toolBarSubTitle)
    public TextViewDrawable toolBarSubTitle;

    @BindView(R.id.iv_menu_topic)
    public ImageView ivMenuTopic;

    /**
     * Container that hosts the face pager. Its visibility is what the back key, showFacePanel and
     * the panel callback test to know whether a panel is open.
     */
    @BindView(R.id.ll_panel_container)
    public KPSwitchPanelLinearLayout llPanelContainer;

    /**
     * Gift panel. onSendGift in initGiftPanel routes its choices to giftSender, and the back key
     * closes it before anything else.
     */
    @BindView(R.id.gift_panel)
    public GiftPanelView giftPanel;

    @BindView(R.id.toolBarMenuIcon)
    public ImageView toolBarMenuIcon;

    @BindView(R.id.rootView)
    public KPSwitchRootFrameLayout rootView;

    /**
     * Pull-down loads older history, and a page that comes back empty disables pulling. Callbacks
     * also test it for null to tell that the views are no longer bound.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Whole input bar. It is hidden in the helper conversation, so nothing can be typed or
     * recorded there.
     */
    @BindView(R.id.ll_chat_input)
    public LinearLayout llChatInput;

    /**
     * Request code for ChatSettingActivity. onActivityResult acts only on results that carry this
     * code and RESULT_OK.
     */
    public static final int REQUEST_CODE_SETTING = 11111;

    @BindView(R.id.ll_sub_title)
    public LinearLayout llSubTitle;

    /**
     * Friendship duration label, rewritten by the repeating refreshFriendTime loop.
     */
    @BindView(R.id.tv_friend_time)
    public TextView tvFriendTime;

    /**
     * Overlay shown when the peer's userState is 2. Its back and right buttons reuse the toolbar
     * back and menu click cases.
     */
    @BindView(R.id.fl_user_ban_desc)
    public FrameLayout flUserBanDesc;

    @BindView(R.id.iv_ban_back)
    public ImageView ivBanBack;

    @BindView(R.id.iv_ban_right)
    public ImageView ivBanRight;
    //是否是小助手
    public boolean isHelperChat;

    /**
     * Holds the text field. Voice mode hides it and shows tvSendVoice in its place; the face and
     * text modes show it again.
     */
    @BindView(R.id.fl_text_input)
    public FrameLayout flTextInput;

    @BindView(R.id.fl_menu_gift)
    public FrameLayout flMenuGift;

    @BindView(R.id.fl_message_list)
    public FrameLayout flMessageList;
    /**
     * Set after the first 20020 error adds a system message. Later 20020 errors then only show a
     * toast instead of repeating the notice in the list.
     */
    public boolean blackNotified;

    /**
     * Last non-zero room id reported by onRoomStatusChanged. The tvInRoom click enters this room.
     */
    public int roomId;

    /**
     * True until the first non-empty history page. That page alone chooses stack-from-end, scrolls
     * to the bottom and checks unread state, and it may skip the read receipt when its first
     * message is already read.
     */
    public boolean firstLoad = true;

    /**
     * The message holders also use it to turn a gif tag into an asset path, and onDeleteClick uses
     * it to recognize emoji tags. initView therefore creates it before any history is requested.
     */
    public EmojiGifPagerAdapter facePagerAdapter;
    /**
     * 需要刷新消息列表
     */
    public boolean needsRefresh;
    /**
     * Set to true when unread status is cleared, when a message row is removed, and when the
     * friend remark changes.
     */
    public boolean needsRefreshCp;
    /**
     * Presenter behind showCpNum, checkFriendRoom and sendGiftRenew.
     */
    public ChatExtraContract.Presenter cpPresenter;


    /**
     * Ensures only the first incoming message with messageState 2 in this screen's life gets
     * isNewMessage. That flag is what shows the report tip in OtherMessageHolder.
     */
    public boolean hasNewMessage = false;
    /**
     * Long-press menu. It is created on first use and then reused by every holder with new message
     * data.
     */
    public ChatItemMenuPopupWindow menuWindow;
    /**
     * Message whose claim or confirm action is waiting on a presenter answer. The answer handlers
     * mark it 333, rebind its row and set the field back to null.
     */
    public CustomChatHistoryBean pendingMessage;
    /**
     * Draft text as loaded when the screen opened. onDestroy compares the final text with it to
     * decide whether to save a draft and post KeyHolder.
     */
    public String lastInputText = "";

    /**
     * 更新聊天时间文案使用
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // While tvFriendTime and friendInfo exist, refreshFriendTime posts message 0 again 100
            // ms later. Handling it therefore keeps a repeating loop alive until onDestroy removes
            // message 0.
            refreshFriendTime();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_chat;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    /**
     * Puts the input in text mode with the face panel open. When the panel is hidden and the
     * keyboard is showing, the keyboard is dismissed first and the panel appears 200 ms later, so
     * the two are not laid out together. Otherwise the panel shows at once.
     */
    private void showFacePanel() {
        ivChangeVoiceKeyboard.setSelected(false);
        ivOpenFace.setSelected(true);
        tvSendVoice.setVisibility(View.GONE);
        flTextInput.setVisibility(View.VISIBLE);
        // 先收起键盘，再延迟显示面板
        if (llPanelContainer.getVisibility() != View.VISIBLE && AppUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideKeyboard(etInputContent);
            llPanelContainer.postDelayed(() -> {
                llPanelContainer.setVisibility(View.VISIBLE);
                llChatFace.setVisibility(View.VISIBLE);
            }, 200);
        } else {
            llPanelContainer.setVisibility(View.VISIBLE);
            llChatFace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves face mode for plain text input: the panel hides at once and the keyboard is raised
     * 200 ms later. The delayed task checks etInputContent for the case where views were unbound
     * before it runs.
     */
    private void hideFacePanel() {
        ivChangeVoiceKeyboard.setSelected(false);
        ivOpenFace.setSelected(false);
        tvSendVoice.setVisibility(View.GONE);
        flTextInput.setVisibility(View.VISIBLE);
        llPanelContainer.setVisibility(View.GONE);
        llPanelContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etInputContent != null) {
                    InputMethodHelper.showKeyboard(etInputContent);
                }
            }
        }, 200);
    }

    /**
     * Switches to voice mode: the panel, face area, text field and keyboard all go away and
     * tvSendVoice appears. Selecting ivChangeVoiceKeyboard makes the next tap on it call
     * hideFacePanel and return to text.
     */
    private void showVoiceInput() {
        llPanelContainer.setVisibility(View.GONE);
        llChatFace.setVisibility(View.GONE);
        ivChangeVoiceKeyboard.setSelected(true);
        ivOpenFace.setSelected(false);
        tvSendVoice.setVisibility(View.VISIBLE);
        flTextInput.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(etInputContent);
    }

    /**
     * Looks up the cached friend by id, so userId must parse as an integer here. A missing friend
     * gives a toast and finishes the screen. Otherwise refreshChatView fills the header and
     * requests the first history page.
     */
    private void loadFriendInfo() {
        friendInfo = FriendManager.getInstance().findFriend(Integer.valueOf(userId));
        if (friendInfo == null) {
            ToastHelper.showShortResource(R.string.get_friend_info_failed_desc);
            finish();
        } else {
            refreshChatView();
        }
    }

    /**
     * The visibility check makes repeat calls do nothing. removeGifShowId, the counterpart of the
     * isGifShown test in initGifList, therefore runs only while the strip is actually showing.
     */
    private void hideGifList() {
        if (tvGifListClose.getVisibility() != View.VISIBLE) return;
        tvGifListClose.setVisibility(View.GONE);
        recyclerViewGifList.setVisibility(View.GONE);
        FriendManager.getInstance().removeGifShowId(Integer.valueOf(userId));
    }

    /**
     * Sets up the vertical list over messageList and the pull-down for further pages. A pull uses
     * the rongCloudMessageId of item 0 as the anchor, since history pages are inserted at the
     * front. An empty list falls back to anchor 0, the same as the first load.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        // Keeps the newest row in view when the area shrinks. If the keyboard or a panel moves the
        // bottom from 1800 to 1100, the list scrolls to its last item; growing never scrolls.
        refreshLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            int minId = messageList.getMessages().size() > 0 ? messageList.getMessages().get(0).rongCloudMessageId : 0;
            ImManager.getInstance().getHistoryMessages2(userId, minId, PAGE_SIZE, this);
        });
    }

    private void initFacePanel() {
        facePagerAdapter = new EmojiGifPagerAdapter(this, this, new GifPanelView.GifPanelListener() {
            @Override
            public void onPageChanged(int i, int i1) {

            }

            // Only emoji selection acts. It closes the panel, clears the face button and sends the
            // emoji id through sendGifMessage with type 2.
            @Override
            public void onEmojiSelected(EmojInfo emojInfo) {
                PanelUtil.hidePanel(llPanelContainer);
                ivOpenFace.setSelected(false);
                sendGifMessage(String.valueOf(emojInfo.getEmojId()), 2);
            }

            @Override
            public void onDismiss() {

            }
        });
        faceViewPager.setAdapter(facePagerAdapter);
        tabLayoutFace.setupWithViewPager(faceViewPager);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.dpToPx(32), ScreenUtils.dpToPx(32));
        ImageView faceImageView = new ImageView(this);
        faceImageView.setLayoutParams(layoutParams);
        faceImageView.setImageResource(R.mipmap.ic_chat_face_select_un);
        ImageView faceGifImageView = new ImageView(this);
        faceGifImageView.setLayoutParams(layoutParams);
        faceGifImageView.setImageResource(R.mipmap.ic_chat_face_gif);
        // Setting icons on tabs 0 and 1 assumes the adapter produced at least two pages.
        tabLayoutFace.getTabAt(0).setCustomView(faceImageView);
        tabLayoutFace.getTabAt(1).setCustomView(faceGifImageView);
    }

    /**
     * Shows the quick-gif strip and its close button only when FriendManager still lists this
     * peer; otherwise both are hidden.
     */
    private void initGifList() {
        if (FriendManager.getInstance().isGifShown(Integer.valueOf(userId))) {
            recyclerViewGifList.setLayoutManager(new LinearLayoutManager(ChatActivity.this, RecyclerView.HORIZONTAL, false));
            recyclerViewGifList.setAdapter(new ChatGifListAdapter(new ChatGifListAdapter.OnGifClickListener() {
                // Picking a gif hides the strip first, which removes the show id, then sends the
                // tag through sendGifMessage with type 1.
                @Override
                public void onGifClick(String tag) {
                    hideGifList();
                    sendGifMessage(String.valueOf(tag), 1);
                }
            }));
            ViewClickUtils.setThrottledClick(tvGifListClose, ChatActivity.this);
            tvGifListClose.setVisibility(View.VISIBLE);
            recyclerViewGifList.setVisibility(View.VISIBLE);
        } else {
            tvGifListClose.setVisibility(View.GONE);
            recyclerViewGifList.setVisibility(View.GONE);
        }
    }

    /**
     * Routes gift panel choices. Type 1 items go to sendGift, type 3 items go to sendPackage only
     * when their goodsType is 2, and any other type is ignored. A package request above the owned
     * count stops early: with 3 owned and 5 chosen, the limit toast shows and nothing is sent. The
     * lucky flag is passed as 1 or 0.
     */
    private void initGiftPanel() {
        giftPanel.setSendListener(new GiftPanelView.GiftSendListener() {
            @Override
            public void onSendGift(GiftPanelBean giftPanelData, int count, boolean isLuckGift, UserInfo userInfo) {
                if (giftPanelData != null && giftPanelData.getType() == 1) {//礼物
                    giftSender.sendGift(userId, (GiftInfo) giftPanelData.getGiftInfo(), count, isLuckGift ? 1 : 0, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()));
                } else if (giftPanelData != null && giftPanelData.getType() == 3) {
                    if (((PackageInfoBean) giftPanelData.getGiftInfo()).getGoodsType() == 2) {
                        if (((PackageInfoBean) giftPanelData.getGiftInfo()).getGoodsNum() < count) {
                            ToastHelper.showShortResource(R.string.text_package_limit);
                            return;
                        }
                        giftSender.sendPackage(userId, (PackageInfoBean) giftPanelData.getGiftInfo(), count, isLuckGift ? 1 : 0, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()));
                    }

                }

            }
        });
        giftPanel.refreshBalance();
    }

    /**
     * Wires the text field: the watcher toggles the send button, the editor action sends, and the
     * saved draft for this peer is loaded.
     */
    private void initInputListeners() {
        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    tvSendMessage.setVisibility(View.VISIBLE);
                } else {
                    tvSendMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Anything other than the IME send action or an Enter key event returns false, so
                // the field handles it normally. event is null for soft-keyboard actions, hence
                // the null test.
                if (actionId != EditorInfo.IME_ACTION_SEND
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // An empty field still returns true, so the send key is consumed without sending
                // anything.
                if (etInputContent.getText().length() <= 0) {
                    return true;
                }
                String msg = etInputContent.getText().toString();
                sendTextMessage(msg);
                return true;
            }
        });

        // The draft arrives asynchronously. Storing it in lastInputText lets onDestroy tell
        // whether the user changed it; an empty draft leaves lastInputText as "".
        ImManager.getInstance().getTextMessageDraft2(userId, new IMCallback<String>() {
            @Override
            public void onSuccess(String content) {
                if (etInputContent != null && !TextUtils.isEmpty(content)) {
                    lastInputText = content;
                    etInputContent.setText(content);
                }
            }

            @Override
            public void onLoadError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Validates userId before anything else, then creates the presenters before the init methods
     * that use them. initFacePanel runs before any history request, so holders can resolve gif
     * assets. The id "-8" gets a locally built friendInfo and a direct history load, with the
     * input bar and cpView hidden. Other ids go through loadFriendInfo.
     */
    @Override
    public void initView(@Nullable Bundle bundle) {
        setTouchToHideKeyboard(false);
        userId = getIntent().getStringExtra(DATA_USER_ID);
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }
        messageList = new ChatMessageList();
        messageSender = new ChatHistoryPresenter(this);
        giftSender = new GiftSendPresenter(this);
        groupPresenter = new RemarkPresenter(this);
        cpPresenter = new ManagePresenter(this);

        tvSendMessage.setVisibility(View.GONE);
        llChatFace.setVisibility(View.GONE);
        llPanelContainer.setVisibility(View.GONE);

        initRecyclerView();
        initInputListeners();

        voicePlayer = new VoiceRecordHelper(this, this, tvSendVoice);

        initFacePanel();

        initGiftPanel();

        initTopicPanel();

        initKeyboardPanel();

        initGifList();
        // The send button is registered with a throttle interval of 0. The other buttons below use
        // setThrottledClick without an interval argument.
        ViewClickUtils.setThrottledClickInterval(tvSendMessage, this, 0);
        ViewClickUtils.setThrottledClick(ivOpenFace, this);
        ViewClickUtils.setThrottledClick(ivChangeVoiceKeyboard, this);
        ViewClickUtils.setThrottledClick(ivMenuAlbum, this);
        ViewClickUtils.setThrottledClick(ivMenuCamera, this);
        ViewClickUtils.setThrottledClick(toolBarTitle, this);
        ViewClickUtils.setThrottledClick(ivMenuGift, this);
        ViewClickUtils.setThrottledClick(ivMenuTopic, this);
        ViewClickUtils.setThrottledClick(toolBarBack, this);
        ViewClickUtils.setThrottledClick(tvInRoom, this);
        ViewClickUtils.setThrottledClick(cpView, this);
        // isHelperChat depends only on the literal id "-8"; OtherMessageHolder and
        // startChatActivity test the same literal.
        isHelperChat = "-8".equals(userId);
        if (isHelperChat) {
            // 小助手
            friendInfo = new FriendInfoBean();
            friendInfo.setUserId(Integer.valueOf(userId));
            friendInfo.setRemarks(getString(R.string.chili_helper));
            ImManager.getInstance().getHistoryMessages2(userId, 0, PAGE_SIZE, this);
            llChatInput.setVisibility(View.GONE);
            cpView.setVisibility(View.GONE);
        } else {
            llChatInput.setVisibility(View.VISIBLE);
            loadFriendInfo();
        }
        // The non-helper branch of updateSubTitleVisibility never reads friendInfo. It is
        // therefore also reached without failing after loadFriendInfo has finished the screen with
        // friendInfo null.
        updateSubTitleVisibility();
        AnalyticsTracker.getInstance().trackEvent("chat_gif");
    }

    /**
     * 小助手只显示居中的标题，其他会话显示副标题和设置入口
     */
    private void updateSubTitleVisibility() {
        // The helper title gets fresh wrap-content layout params centered in the parent, replacing
        // whatever alignment the layout file gave it.
        if (isHelperChat) {
            llSubTitle.setVisibility(View.GONE);
            toolBarMenuIcon.setVisibility(View.GONE);
            toolBarTitle.setText(friendInfo.getRemarks());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            toolBarTitle.setLayoutParams(layoutParams);
        } else {
            toolBarMenuIcon.setVisibility(View.VISIBLE);
            ViewClickUtils.setThrottledClick(toolBarMenuIcon, this);
            llSubTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds an own gif-style message and runs the usual append, notify, scroll and send order.
     * Appending before notifying makes getItemCount() - 1 the new row. type is passed to both
     * createSelfGifMessage and UserInfo.Build. Callers use 1 for the quick strip, 2 for the emoji
     * panel and 3 for topic text.
     */
    private void sendGifMessage(String tag, int type) {
        CustomChatHistoryBean chatBean = CustomChatHistoryBean.createSelfGifMessage(tag, type);
        UserInfo userInfo = UserInfo.Build(UserSession.getInstance().getUser(), chatBean.duration, type);
        chatBean.message_extern = LantaRenApi.userInfoToJsonString(userInfo);
        messageList.append(chatBean);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        messageSender.sendChatMessage(userId, chatBean, false);
    }

    /**
     * 初始化话题面板
     */
    private void initTopicPanel() {
        topicPanelView.setPanelType(201);
        topicPanelView.setListener(new TopicPanelView.TopicPanelListener() {
            @Override
            public void onRefresh(RefreshLayout config) {

            }

            @Override
            public void onPageRecycled(RefreshLayout config) {

            }

            // The chosen topic's talk text is sent with type 3, and the panel then hides.
            @Override
            public void onTopicClick(TopicItemBean.TopicBean data, boolean isCore) {
                sendGifMessage(data.talk, 3);
                topicPanelView.hide();
            }

            @Override
            public void onPanelClick() {
                topicPanelView.hide();
            }

            @Override
            public void onCloseClick() {

            }
        });
    }

    /**
     * 面板切换事件
     */
    private void initKeyboardPanel() {
        // Two things close the face panel. One is the panel helper's callback reporting it hidden
        // while it is still visible; the other is a finger lifted on the message list. The touch
        // listener returns false, so scrolling and item clicks still receive the event.
        ViewToggleHelper.bindTabsCallback(llPanelContainer, etInputContent, isShow -> {
            Logger.debug(localClassName, "是否展示面板::" + isShow);
            if (!isShow && llPanelContainer.getVisibility() == View.VISIBLE) {
                llPanelContainer.setVisibility(View.GONE);
                ivOpenFace.setSelected(false);
            }
        });
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ivOpenFace.setSelected(false);
                PanelUtil.hidePanel(llPanelContainer);
            }
            return false;
        });
    }

    /**
     * 当前会话含有未读消息时清除未读状态
     */
    private void loadUnreadState() {
        // Runs once, after the first history page. clearUnreadStatus is called only when the
        // conversation has unread messages, and a successful clear sets needsRefreshCp. Errors
        // from either call are ignored.
        ImManager.getInstance().getConversation2(userId, new IMCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null && conversation.getUnreadMessageCount() > 0) {
                    ImManager.getInstance().clearUnreadStatus(userId, new IMCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean success) {
                            if (success) {
                                needsRefreshCp = true;
                            }
                        }

                        @Override
                        public void onLoadError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }

            @Override
            public void onLoadError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 更新CP值
     */
    private void refreshCpView() {
        // Needs friendInfo set. The guide dialog shows once, then a preference flag suppresses it.
        // Unlock tips are added only while cpView's level is below 50. From level 18 to a new
        // value of 52, both the voice tip (crossing 20) and the image tip (reaching 50) are added;
        // from 50 upward, none. A value that willReachLevel accepts goes through cpPresenter's
        // animation; otherwise cpView updates directly.
        if (cpView == null) {
            return;
        }
        // 显示贡献值引导弹窗
        boolean preDialogState = PreferenceUtil.getInstance()
                .getBoolean("CP_NUM_DESC_DIALOG_STATE", false);
        if (!preDialogState) {
            CpNumDialog cpNumDescDialog = new CpNumDialog(this);
            cpNumDescDialog.updateCpState(friendInfo.getFriendIntegral());
            cpNumDescDialog.show();
            PreferenceUtil.getInstance().putBoolean("CP_NUM_DESC_DIALOG_STATE", true);
        }
        // 更新CP亲密值
        int newValue = friendInfo.getFriendIntegral();
        int curValue = cpView.getLevel();
        if (curValue < CP_NUM_IMAGE) {
            if (curValue < CP_NUM_VOICE && newValue >= CP_NUM_VOICE) {
                addSystemMessage(String.format(getString(R.string.open_feature_tip), CP_NUM_VOICE, getString(R.string.voice)));
            }
            if (newValue >= CP_NUM_IMAGE) {
                addSystemMessage(String.format(getString(R.string.open_feature_tip), CP_NUM_IMAGE, getString(R.string.image)));
            }
        }
        if (cpView.willReachLevel(newValue)) {
            cpPresenter.showCpNum(friendInfo.getUserId());
        } else {
            cpView.updateLevel(newValue, false);
        }
    }

    /**
     * 刷新聊天时间
     */
    private void refreshFriendTime() {
        // Shows the friendship duration followed by "天  ". removeMessages before the delayed post
        // leaves exactly one pending tick. Calling this from refreshChatView and from the handler
        // therefore never stacks extra loops.
        if (tvFriendTime != null && friendInfo != null) {
            String distanceDay = DateUtils.formatFriendDuration(System.currentTimeMillis() - friendInfo.getFriendTime());
            tvFriendTime.setText(distanceDay + "天  ");
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 100);

        }
    }


    /**
     * 刷新用户昵称
     */
    private void refreshTitle() {
        // Prefers the friend's remark and falls back to the nickname when the remark is empty.
        if (toolBarTitle != null && friendInfo != null) {
            String friendName = friendInfo.getRemarks();
            if (TextUtils.isEmpty(friendName)) {
                toolBarTitle.setText(friendInfo.getUser().getNickName());
            } else {
                toolBarTitle.setText(friendName);
            }
        }
    }

    @Override
    public void onRoomHidden(int myRoomId) {
        // Hides the room entry and leaves the stored roomId as it was.
        tvInRoom.setVisibility(View.GONE);
    }

    /**
     * A zero id hides the entry and keeps the previous roomId. Any other id is stored for the
     * tvInRoom click.
     */
    @Override
    public void onRoomStatusChanged(int myRoomId) {
        // 记住房间ID，并显示房间入口
        if (myRoomId == 0) {
            tvInRoom.setVisibility(View.GONE);
        } else {
            roomId = myRoomId;
            tvInRoom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the header from friendInfo and requests the first history page; if views or
     * friendInfo are missing it finishes the screen instead. When friendIntegralPlay is above 0,
     * the level goes through cpPresenter, and onCpNumPlayed later resets it to 0. Otherwise cpView
     * is set directly. Each call asks for a page with anchor 0, which onSuccess inserts at the
     * front.
     */
    public void refreshChatView() {
        if (refreshLayout == null || friendInfo == null) {
            finish();
            return;
        }
        // userState 2 shows the overlay and registers its buttons; any other state hides it.
        if (friendInfo.getUser().getUserState() == 2) {
            flUserBanDesc.setVisibility(View.VISIBLE);
            ViewClickUtils.setThrottledClick(flUserBanDesc, this);
            ViewClickUtils.setThrottledClick(ivBanBack, this);
            ViewClickUtils.setThrottledClick(ivBanRight, this);
        } else {
            flUserBanDesc.setVisibility(View.GONE);
        }
        refreshTitle();
        refreshFriendTime();

        // A hidden-online user shows a fixed status text instead of the formatted last-active
        // time.
        if (friendInfo.getUser().isOnlineHidden()) {
            toolBarSubTitle.setText("隐身中");
        } else {
            String lastActiveTime = DateUtils.formatLastActive(friendInfo.getUser().getLastActiveTime());
            toolBarSubTitle.setText(String.format(AppUtils.getString2(R.string.time_last_active), lastActiveTime));
        }

        // 显示亲密值
        int valueNow = friendInfo.getFriendIntegral();
        if (friendInfo.getFriendIntegralPlay() > 0) {
            cpPresenter.showCpNum(friendInfo.getUserId());
        } else {
            cpView.updateLevel(valueNow, false);
        }

        ImManager.getInstance().getHistoryMessages2(userId, 0, PAGE_SIZE, this);
        cpPresenter.checkFriendRoom(userId);
    }

    /**
     * Handles every history page, first or later. A null or empty page ends paging by disabling
     * pull-to-refresh. Each message is parsed and inserted at the front, matching
     * notifyItemRangeInserted(0, size).
     */
    @Override
    public void onSuccess(List<Message> messages) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        if (messages == null || messages.size() == 0) {
            refreshLayout.setEnableRefresh(false);
            return;
        }
        // 记录是否已读信息
        if (!firstLoad || !messages.get(0).getReceivedStatus().isRead()) {
            // The receipt time is the later of the first message's received and sent times, plus
            // 10000. For example, received 5000 and sent 4800 give 15000. On the first page the
            // receipt is sent only when that message is not yet read; later pages always send it.
            ImManager.getInstance().sendReadReceipt(userId, Math.max(messages.get(0).getReceivedTime(), messages.get(0).getSentTime()) + 10000);
        }
        // 刷新列表
        for (Message msg : messages) {
            CustomChatHistoryBean bean = CustomChatHistoryBean.parseImMessage(msg);
            messageList.prepend(bean);
        }
        adapter.notifyItemRangeInserted(0, messages.size());
        // On the first page, more than 11 messages makes the list stack from the end, so it fills
        // upward from the bottom; 11 or fewer fill from the top. The list then scrolls to its last
        // row and checks unread state once.
        if (firstLoad) {
            if (messages.size() > 11) {
                layoutManager.setStackFromEnd(true);
            } else {
                layoutManager.setStackFromEnd(false);
            }
            firstLoad = false;
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            loadUnreadState();
        }
    }

    /**
     * Errors reported with a code and a tag. 20020 adds a system message the first time and only
     * toasts afterwards, the same rule as in onMessageSendFailed. 60003 with tag 1 opens the
     * recharge dialog, and other tags show the package limit toast. Any other code uses the
     * generic error display.
     */
    @Override
    public void onOperationError(int code, int tag) {
        switch (code) {
            case 20020:
                if (blackNotified) {
                    ToastHelper.showShortResource(R.string.other_already_add_black_to_you);
                } else {
                    addSystemMessage(AppUtils.getString2(R.string.other_already_add_black_to_you));
                    blackNotified = true;
                }
                break;
            case 60003:
                if (tag == 1) {
                    AppUtils.showRechargeDialog(this);
                } else {
                    ToastHelper.showShortResource(R.string.text_package_limit);
                }
                break;
            default:
                AppUtils.showRequestError(code);
        }
    }

    /**
     * Re-applies the 11-item stack-from-end rule, adds 1 to intimacy and runs refreshCpView, so
     * going from 19 to 20 can add the voice unlock tip. It then scans from the end for every item
     * equal to chatBean: READ items stay READ, others become SENT. A resend (needUpIM true) also
     * writes SENT to the IM store, while a first send scrolls to the bottom instead.
     */
    @Override
    public void onMessageSent(CustomChatHistoryBean chatBean, boolean needUpIM) {
        if (messageList.getMessages().size() > 11) {
            if (layoutManager != null && !layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(true);
            }
        } else {
            layoutManager.setStackFromEnd(false);
        }
        friendInfo.setFriendIntegral(friendInfo.getFriendIntegral() + 1);
        refreshCpView();
        needsRefresh = true;
        Logger.debug("PaoJiaoRongYun", "发送1v1聊天消息成功");
        for (int i = messageList.getMessages().size() - 1; i >= 0; i--) {
            if (messageList.getMessages().get(i).equals(chatBean)) {
                if (messageList.getMessages().get(i).messageSendStatus != Message.SentStatus.READ) {
                    messageList.getMessages().get(i).messageSendStatus = Message.SentStatus.SENT;
                    adapter.notifyItemChanged(i);
                    if (!needUpIM) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    } else {
                        ImManager.getInstance().setMessageSentStatus2(messageList.getMessages().get(i).rongCloudMessageId, Message.SentStatus.SENT);
                    }
                }
            }
        }
    }

    /**
     * Maps send error codes to feedback, then marks each matching item FAILED in memory and in the
     * IM store. For 20029, the intimacy value in extra is applied when it is an Integer, and
     * cpView is refreshed. 20031 is handed to onMessageSent and returns before the failure
     * marking. For a first send (needUpIM false), needsRefresh is set and the list scrolls down.
     */
    @Override
    public void onMessageSendFailed(int errorCode, CustomChatHistoryBean chatBean, boolean needUpIM, Object extra) {
        Logger.debug("PaoJiaoRongYun", "发送1v1聊天消息失败：" + errorCode);
        switch (errorCode) {
            case 20029:
                ToastHelper.showShortResource(R.string.cp_num_less);
                if (extra instanceof Integer) {
                    friendInfo.setFriendIntegral((Integer) extra);
                    refreshCpView();
                }
                break;
            case 41003:
                ToastHelper.showShortResource(R.string.format_not_support);
                break;
            case 20020:
                if (blackNotified) {
                    ToastHelper.showShortResource(R.string.other_already_add_black_to_you);
                } else {
                    addSystemMessage(AppUtils.getString2(R.string.other_already_add_black_to_you));
                    blackNotified = true;
                }
                break;
            case 20031:
                onMessageSent(chatBean, false);
                return;
            default:
                AppUtils.showRequestError(errorCode);
        }
        for (int i = 0; i < messageList.getMessages().size(); i++) {
            if (messageList.getMessages().get(i).equals(chatBean)) {
                messageList.getMessages().get(i).messageSendStatus = Message.SentStatus.FAILED;
                // 更改消息状态
                ImManager.getInstance().setMessageSentStatus2(messageList.getMessages().get(i).rongCloudMessageId, Message.SentStatus.FAILED);
                adapter.notifyItemChanged(i);
                if (!needUpIM) {
                    needsRefresh = true;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }
        }
    }

    /**
     * Receives incoming messages on the main thread and ignores any not sent by this peer;
     * sendUserId must be non-null. For each accepted message it sends a read receipt (the later of
     * receive and send time, plus 10000), appends and scrolls, then clears unread status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomChatHistoryBean message) {
        if (!message.sendUserId.equals(userId)) {
            return;
        }
        // Only the first incoming message with messageState 2 since the screen opened is flagged
        // new, so the report tip appears on one row only.
        if (!hasNewMessage && message.messageState == 2) {
            message.isNewMessage = true;
            hasNewMessage = true;
        }
        // 发送已读消息回执
        ImManager.getInstance().sendReadReceipt(message.sendUserId, Math.max(message.receiveTime, message.sendTime) + 10000);
        messageList.append(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);

        ImManager.getInstance().clearUnreadStatus(userId, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    needsRefreshCp = true;
                }
            }

            @Override
            public void onLoadError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Dispatches every registered click. The overlay's back and right buttons share the toolbar
     * cases, and the menu cases open ChatSettingActivity for REQUEST_CODE_SETTING.
     */
    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_ban_back:
            case R.id.toolBarBack:
                onBackPressed();
                break;
            case R.id.iv_ban_right:
            case R.id.toolBarMenuIcon:
                Bundle bundle = new Bundle();
                bundle.putString(DATA_USER_ID, userId);
                lifecycleHelper.navigateWithDataForResult(ChatSettingActivity.class, bundle, REQUEST_CODE_SETTING);
                break;
            case R.id.iv_change_voice_keyboard:
                hideGifList();
                // A tap while already in voice mode returns to text. Otherwise voice needs
                // intimacy of at least CP_NUM_VOICE, and the analytics event is logged on every
                // attempt to enter voice mode, blocked or not.
                if (ivChangeVoiceKeyboard.isSelected()) {
                    hideFacePanel();
                    break;
                }
                if (friendInfo.getFriendIntegral() >= CP_NUM_VOICE) {
                    showVoiceInput();
                } else {
                    ToastHelper.showShort(String.format(getString(R.string.chat_feature_limit_tip), CP_NUM_VOICE));
                }
                AnalyticsTracker.getInstance().trackEvent("chat_voice");
                break;
            case R.id.iv_open_face:
                hideGifList();
                if (ivOpenFace.isSelected()) {
                    hideFacePanel();
                    break;
                }
                showFacePanel();
                AnalyticsTracker.getInstance().trackEvent("chat_emoj");
                break;
            case R.id.iv_menu_album:
                // The album needs intimacy of at least CP_NUM_IMAGE and asks for storage
                // permissions with the primary request code. The camera case below adds CAMERA and
                // uses the secondary code. Both pass this activity as the listener and log their
                // event even when blocked.
                if (friendInfo.getFriendIntegral() >= CP_NUM_IMAGE) {
                    PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
                    builder.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    builder.showRationale = false;
                    builder.dialogType = 1;
                    builder.deniedMessageId = PermissionRequest.REQUEST_CODE_PRIMARY;
                    builder.build().requestPermissions(this);
                } else {
                    ToastHelper.showShort(String.format(getString(R.string.chat_feature_limit_tip), CP_NUM_IMAGE));
                }
                AnalyticsTracker.getInstance().trackEvent("chat_pic");
                break;
            case R.id.iv_menu_camera: {
                if (friendInfo.getFriendIntegral() >= CP_NUM_IMAGE) {
                    PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
                    builder.showRationale = false;
                    builder.dialogType = 1;
                    builder.permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    builder.deniedMessageId = PermissionRequest.REQUEST_CODE_SECONDARY;
                    builder.build().requestPermissions(this);
                } else {
                    ToastHelper.showShort(String.format(getString(R.string.chat_feature_limit_tip), CP_NUM_IMAGE));
                }
                AnalyticsTracker.getInstance().trackEvent("chat_photo");
                break;
            }
            case R.id.iv_menu_gift:
                // Gift and topic first close the gif strip and the face panel, so only one panel
                // is open at a time.
                hideGifList();
                ivOpenFace.setSelected(false);
                PanelUtil.hidePanel(llPanelContainer);
                giftPanel.showPanel();
                break;
            case R.id.iv_menu_topic:
                hideGifList();
                ivOpenFace.setSelected(false);
                PanelUtil.hidePanel(llPanelContainer);
                topicPanelView.show();
                break;
            case R.id.toolBarTitle:
                RoomRouter.openUserDetail(lifecycleHelper, Integer.valueOf(userId), 0);
                break;
            case R.id.tv_send_message:
                // Sends the field's text as it is; sendTextMessage rejects whitespace-only input.
                sendTextMessage(etInputContent.getText().toString());
                break;
            case R.id.tv_gif_list_close:
                hideGifList();
                break;
            case R.id.tv_in_room:
                // Enters the room saved by onRoomStatusChanged; roomId stays 0 if none was ever
                // reported.
                RoomRouter.enterRoomBasic(ChatActivity.this, roomId, 0, "");
                break;
        }
    }

    /**
     * Handles back on key-up in this order: the gift or topic panel first (both are hidden
     * together), then the face panel, then the default. A null giftPanel means views are not
     * bound, so the default handles every key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null == giftPanel) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (giftPanel.getVisibility() == View.VISIBLE || topicPanelView.getVisibility() == View.VISIBLE) {
                    giftPanel.hideGiftPanel();
                    topicPanelView.hide();
                    return true;
                }
            }
        }
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && llPanelContainer.getVisibility() == View.VISIBLE) {
            PanelUtil.hidePanel(llPanelContainer);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only a RESULT_OK answer from settings acts. DATA_HANDLE_TYPE 1 posts ChatExitEvent and
     * finishes. A null intent or any other type, including a missing extra read as 0, empties
     * messageList and sets needsRefresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SETTING) {
                if (data == null) {
                    needsRefresh = true;
                    messageList.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    int handleType = data.getIntExtra("DATA_HANDLE_TYPE", 0);
                    if (handleType == 1) {
                        EventBus.getDefault().post(new ChatExitEvent());
                        finish();
                    } else {
                        needsRefresh = true;
                        messageList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Tears down pending downloads, the cpView animation, the recorder, the draft, the lifecycle
     * helper and the time loop. The draft is saved only when the text differs from lastInputText:
     * loading "hi" and leaving "hi" saves nothing, while changing it to "hey" saves it.
     */
    @Override
    public void onDestroy() {
        DownloadHelper.getInstance().cancel();
        // 释放CP View
        if (cpView != null) {
            cpView.stopAnimation();
        }
        // 释放录音
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        String content = "";
        if (etInputContent != null) {
            if (etInputContent.getText() != null) {
                content = etInputContent.getText().toString();
                if (!lastInputText.equals(content)) {
                    ImManager.getInstance().saveTextMessageDraft2(userId, content, null);
                }
            } else {
                // With no Editable but a non-empty loaded draft, an empty draft is saved in its
                // place.
                if (!TextUtils.isEmpty(lastInputText)) {
                    ImManager.getInstance().saveTextMessageDraft2(userId, "", null);
                }
            }
        }
        LifecycleHelper.getInstance(this).release();
        if (handler != null) {
            handler.removeMessages(0);
        }
        // needsRefresh wins over a draft change: when both hold, only TextHolder is posted.
        // ConversationRefreshEvent follows in every case.
        if (needsRefresh) {
            EventBus.getDefault().post(new TextHolder(userId));
        } else {
            if (!lastInputText.equals(content)) {
                EventBus.getDefault().post(new KeyHolder(userId));
            }
        }
        EventBus.getDefault().post(new ConversationRefreshEvent());
        super.onDestroy();
    }

    /**
     * Recorder callback. A null recyclerView means views are gone, so the recording is dropped.
     */
    @Override
    public void onRecorded(String filename, int duration) {
        if (recyclerView == null) {
            return;
        }
        createSelfVoiceMessage(filename, duration);
    }

    /**
     * Follows the same append, notify, scroll and send order as the other senders, starting in
     * SENDING. The extern user info carries the clip duration and type 0.
     */
    private void createSelfVoiceMessage(String audioFileName, int duration) {
        CustomChatHistoryBean audioMessage = CustomChatHistoryBean.createSelfVoiceMessage(audioFileName, duration, Message.SentStatus.SENDING);
        UserInfo userInfo = UserInfo.Build(UserSession.getInstance().getUser(), audioMessage.duration, 0);
        audioMessage.message_extern = LantaRenApi.userInfoToJsonString(userInfo);
        messageList.append(audioMessage);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        messageSender.sendChatMessage(userId, audioMessage, false);
    }

    /**
     * 添加系统消息
     *
     * @param message
     */
    private void addSystemMessage(String message) {
        // Adds a local notice row. It goes only into messageList, neither to the presenter nor to
        // the IM store, and the scroll is skipped when the list view is gone.
        CustomChatHistoryBean chatHistoryBean = CustomChatHistoryBean.createSystemMessage(message);
        messageList.append(chatHistoryBean);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Sends an image path with the same steps as voice, starting in SENDING.
     */
    private void sendImageMessage(String imagePath) {
        CustomChatHistoryBean imgMessage = CustomChatHistoryBean.createSelfImgMessage(imagePath, Message.SentStatus.SENDING);
        UserInfo userInfo = UserInfo.Build(UserSession.getInstance().getUser(), imgMessage.duration, 0);
        imgMessage.message_extern = LantaRenApi.userInfoToJsonString(userInfo);
        messageList.append(imgMessage);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        messageSender.sendChatMessage(userId, imgMessage, false);
    }

    /**
     * Content that is empty after trim, such as "   ", gets a toast and a cleared field. Otherwise
     * the field is cleared, the gif strip hidden, and a SENDING text row is appended and sent. The
     * presenter callbacks below also use it to send fixed replies.
     */
    private void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            ToastHelper.showShortResource(R.string.no_send_space_message);
            etInputContent.setText("");
            return;
        }
        hideGifList();
        etInputContent.setText("");
        CustomChatHistoryBean textMessage = CustomChatHistoryBean.createSelfTextMessage(content, Message.SentStatus.SENDING);
        UserInfo userInfo = UserInfo.BuildSelf();
        textMessage.message_extern = LantaRenApi.userInfoToJsonString(userInfo);
        messageList.append(textMessage);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        messageSender.sendChatMessage(userId, textMessage, false);
    }

    /**
     * The reported value is not used; cpView is reset from friendInfo's integral with the flag
     * false.
     */
    @Override
    public void onCpNumChanged(int newValue) {
        if (cpView != null && friendInfo != null) {
            cpView.updateLevel(friendInfo.getFriendIntegral(), false);
        }
    }

    /**
     * Zeroing friendIntegralPlay makes the next refreshChatView set cpView directly instead of
     * calling showCpNum. The level is then set with the second argument true.
     */
    @Override
    public void onCpNumPlayed() {
        if (cpView != null && friendInfo != null) {
            friendInfo.setFriendIntegralPlay(0);
            cpView.updateLevel(friendInfo.getFriendIntegral(), true);
        }
    }

    /**
     * Ignores changes for other friends. For this peer it re-runs refreshCpView, which may add
     * unlock tips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendChangeEvent event) {
        if (event.friendId != Integer.valueOf(userId)) return;
        refreshCpView();
    }

    /**
     * Read receipt from this peer. It walks back from the newest row, turns every non-failed row
     * into READ, and stops at the first row already READ. Rows [READ, SENT, FAILED, SENT] become
     * [READ, READ, FAILED, READ] with a count of 2, and any change triggers a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NamedTimestamp event) {
        if (!event.name.equals(userId)) {
            return;
        }
        int count = 0;
        for (int i = messageList.getMessages().size() - 1; i >= 0; i--) {
            if (messageList.getMessages().get(i).messageSendStatus == Message.SentStatus.READ) {
                break;
            }
            if (messageList.getMessages().get(i).messageSendStatus != Message.SentStatus.FAILED) {
                count++;
                messageList.getMessages().get(i).messageSendStatus = Message.SentStatus.READ;
            }
        }
        if (count > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the message by object but notifies by the position carried in the event, so that
     * position must be the object's index in messageList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatHistoryPosition chatHistory) {
        needsRefreshCp = true;
        messageList.remove(chatHistory.chatHistory);
        adapter.notifyItemRemoved(chatHistory.position);
    }

    /**
     * Appends a message posted by another component and scrolls to it; needsRefresh makes
     * onDestroy post TextHolder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatHistoryHolder chatHistoryHolder) {
        needsRefresh = true;
        messageList.append(chatHistoryHolder.chatHistory);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Recalls the message through ImManager. On success, the row at the event's position becomes a
     * local system notice; on failure only a toast appears and the row stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatHistoryPositionHolder event) {
        needsRefresh = true;
        ImManager.getInstance().recallMessage(event.chatHistory.rongCloudMessageId, true, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                CustomChatHistoryBean systemMessage = CustomChatHistoryBean.createSystemMessage(getString(R.string.self_withdraw_message));
                messageList.replace(event.position, systemMessage);
                adapter.notifyItemChanged(event.position);
            }

            @Override
            public void onLoadError(RongIMClient.ErrorCode errorCode) {
                ToastHelper.showShortResource(R.string.text_room_op_error);
            }
        });
    }

    /**
     * Replaces the row whose rongCloudMessageId matches the event's; -5 marks the not-found case
     * and exits. With several matches the last one wins, because the loop never stops early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatHistoryItem event) {
        needsRefresh = true;
        int index = -5;
        for (int i = 0; i < messageList.getMessages().size(); i++) {
            if (messageList.getMessages().get(i).rongCloudMessageId == event.chatHistory.rongCloudMessageId) {
                index = i;
            }
        }
        if (index == -5) {
            return;
        }
        messageList.replace(index, event.chatHistory);
        adapter.notifyItemChanged(index);
    }

    /**
     * needsRefreshCp is set even when the views are gone. The title changes only while both
     * toolBarTitle and friendInfo exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemarksEvent event) {
        needsRefreshCp = true;
        if (toolBarTitle == null || friendInfo == null) {
            return;
        }
        friendInfo.setRemarks(event.remarks);
        refreshTitle();
    }

    /**
     * Marks the newest row with the given id as receiveState 444 and rebinds it. SelfMessageHolder
     * then shows a placeholder picture for an image row and removes its click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageIllegalEvent event) {
        int messageId = event.messageId;
        for (int i = messageList.getMessages().size() - 1; i >= 0; i--) {
            if (messageList.getMessages().get(i).rongCloudMessageId == messageId) {
                messageList.getMessages().get(i).receiveState = 444;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 靠右的视图  包含 自己发出去的文本消息或语音消息
     */
    public class SelfMessageHolder extends BaseViewHolder<CustomChatHistoryBean> {
        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;
        @BindView(R.id.fl_all_message)
        public FrameLayout flAllMessage;
        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.tv_message_text)
        public TextView tvMessageText;
        @BindView(R.id.tv_message_voice_time)
        public TextView tvMessageVoiceTime;
        @BindView(R.id.iv_message_voice_state)
        public ImageView ivMessageVoiceState;
        @BindView(R.id.ll_message_voice)
        public LinearLayout llMessageVoice;
        @BindView(R.id.tv_message_read_state)
        public TextView tvMessageReadState;
        @BindView(R.id.iv_message_send_state)
        public ImageView ivMessageSendState;
        @BindView(R.id.iv_message_img)
        public ImageView ivMessageImg;
        @BindView(R.id.iv_invite_room_lock)
        public ImageView ivInviteRoomLock;
        @BindView(R.id.tv_invite_room_title)
        public TextView tvInviteRoomTitle;
        @BindView(R.id.tv_invite_room_name)
        public TextView tvInviteRoomName;
        @BindView(R.id.tv_invite_room_owner)
        public TextView tvInviteRoomOwner;
        @BindView(R.id.iv_invite_room_pic)
        public NiceImageView ivInviteRoomPic;
        @BindView(R.id.rl_invite_room)
        public RelativeLayout rlInviteRoom;

        @BindView(R.id.iv_new_user_gift_pic)
        public NiceImageView ivNewUserGiftPic;
        @BindView(R.id.tv_new_user_gift_title)
        public TextView tvNewUserGiftTitle;
        @BindView(R.id.tv_new_user_gift_name)
        public TextView tvNewUserGiftName;
        @BindView(R.id.ll_new_user_gift)
        public LinearLayout llNewUserGift;
        @BindView(R.id.ll_invite_depth)
        public LinearLayout llInviteDepth;
        @BindView(R.id.tv_invite_depth_desc)
        public TextView tvInviteDepthDesc;
        @BindView(R.id.iv_invite_depth_pic)
        public NiceImageView ivInviteDepthPic;
        @BindView(R.id.iv_message_gif)
        public ImageView ivMessageGif;
        @BindView(R.id.iv_message_new_friend_gif)
        public ImageView ivMessageNewFriendGif;
        @BindView(R.id.ll_message_topic)
        public LinearLayout llMessageTopic;
        @BindView(R.id.tv_message_topic_content)
        public TextView tvMessageTopicContent;

        public SelfMessageHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        /**
         * Binds an own message: long-press menu, time, own avatar, send state, then content by
         * messageType. Holders are recycled, so the content branches reset the visibility of the
         * other content views; leaving one out would show the previous row's view.
         */
        @Override
        public void bind(CustomChatHistoryBean data, int position) {
            flAllMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (menuWindow == null) {
                        menuWindow = new ChatItemMenuPopupWindow(ChatActivity.this, userId);
                    }
                    // getPosition() is read at press time, so the menu gets the row's current
                    // position rather than the one from bind. Returning false reports the long
                    // press as not consumed.
                    menuWindow.setMessageData(true, data, getPosition());
                    menuWindow.showAt(flAllMessage);
                    return false;
                }
            });

            if (data.isShowTime) {
                tvMessageTime.setVisibility(View.VISIBLE);
                tvMessageTime.setText(DateUtils.formatMessageTime(data.sendTime));
            } else {
                tvMessageTime.setVisibility(View.GONE);
            }
            User selfUser = UserSession.getInstance().getUser();
            ivPic.setPicWithHeadgearSimple(selfUser.getHeadPic(), selfUser.userState, selfUser.headgearId);
            // 根据状态展示已读/未读/发送中/发送失败
            if (data.messageSendStatus == Message.SentStatus.SENDING) {
                // SENDING shows a spinning, disabled status icon. FAILED shows an enabled resend
                // icon with red text. READ and every other status show a text label and hide the
                // icon.
                tvMessageReadState.setVisibility(View.INVISIBLE);
                ivMessageSendState.setVisibility(View.VISIBLE);
                ivMessageSendState.setEnabled(false);
                ivMessageSendState.setImageResource(R.mipmap.ic_chat_message_sending);
                Animation rotateAnimation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.anim_rotate_500);
                ivMessageSendState.startAnimation(rotateAnimation);
            } else if (data.messageSendStatus == Message.SentStatus.FAILED) {
                ivMessageSendState.clearAnimation();
                ivMessageSendState.setVisibility(View.VISIBLE);
                ivMessageSendState.setEnabled(true);
                ivMessageSendState.setImageResource(R.mipmap.ic_chat_message_re_send);
                tvMessageReadState.setVisibility(View.VISIBLE);
                tvMessageReadState.setTextColor(AppUtils.getColor2(R.color.c_e02020));
                tvMessageReadState.setText(AppUtils.getString2(R.string.send_failed));
                // Tapping resend flips the row to SENDING locally and resends with needUpIM true,
                // so the result handlers also write the new status to the IM store.
                ViewClickUtils.setThrottledClick(ivMessageSendState, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        data.messageSendStatus = Message.SentStatus.SENDING;
                        ivMessageSendState.setVisibility(View.VISIBLE);
                        ivMessageSendState.setEnabled(false);
                        ivMessageSendState.setImageResource(R.mipmap.ic_chat_message_sending);
                        Animation rotateAnimation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.anim_rotate_500);
                        ivMessageSendState.startAnimation(rotateAnimation);
                        messageSender.sendChatMessage(userId, data, true);
                    }
                });
            } else if (data.messageSendStatus == Message.SentStatus.READ) {
                tvMessageReadState.setVisibility(View.VISIBLE);
                tvMessageReadState.setText(getString(R.string.already_read));
                tvMessageReadState.setTextColor(AppUtils.getColor2(R.color.c_666666));
                ivMessageSendState.clearAnimation();
                ivMessageSendState.setVisibility(View.INVISIBLE);
            } else {
                tvMessageReadState.setVisibility(View.VISIBLE);
                tvMessageReadState.setText(getString(R.string.already_send));
                tvMessageReadState.setTextColor(AppUtils.getColor2(R.color.c_sub_title));
                ivMessageSendState.clearAnimation();
                ivMessageSendState.setVisibility(View.INVISIBLE);
            }
            // messageType 1 is split further by gifType (1, 2, 3, 0, other). 3 shows ivMessageImg,
            // 4 the voice bubble, 5 the gift card, 6 the room card and 7 llInviteDepth; any other
            // type shows the unsupported text.
            switch (data.messageType) {
                case 1:
                    tvMessageText.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    if (data.gifType == 1) {
                        ivMessageNewFriendGif.setVisibility(View.VISIBLE);
                        ivMessageGif.setVisibility(View.GONE);
                        // The tag "2" is loaded with loadImage and every other tag with load. Both
                        // take asset paths from facePagerAdapter.getFaceText.
                        if ("2".equals(data.message)) {
                            ImageLoader2.loadImage(ivMessageNewFriendGif, "file:///android_asset/" + facePagerAdapter.getFaceText(data.message, data.gifType));
                        } else {
                            ImageLoader2.load(ivMessageNewFriendGif, "file:///android_asset/" + facePagerAdapter.getFaceText(data.message, data.gifType));
                        }
                        flAllMessage.setOnClickListener(null);
                    } else if (data.gifType == 2) {
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.VISIBLE);
                        ImageLoader2.load(ivMessageGif, "file:///android_asset/" + facePagerAdapter.getFaceText(data.message, data.gifType));
                        flAllMessage.setOnClickListener(null);
                    } else if (data.gifType == 3) {
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.GONE);
                        llMessageTopic.setVisibility(View.VISIBLE);
                        tvMessageTopicContent.setText(data.message);
                    } else if (data.gifType == 0) {
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.GONE);
                        tvMessageText.setVisibility(View.VISIBLE);
                        tvMessageText.setText(data.message);
                    } else {
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.GONE);
                        tvMessageText.setVisibility(View.VISIBLE);
                        tvMessageText.setText(AppUtils.getString2(R.string.no_support_message_type));
                    }

                    break;
                case 3:
                    tvMessageText.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.VISIBLE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    // A receiveState of 444, set by the MessageIllegalEvent handler, swaps the
                    // picture for a placeholder and removes the click that opens BigImageActivity.
                    if (data.receiveState == 444) {
                        ivMessageImg.setImageResource(R.mipmap.ic_pic_rule_default);
                        flAllMessage.setOnClickListener(null);
                    } else {
                        ImageLoader2.loadImage(ivMessageImg, AppConfig.resolveImageUrl(data.message), R.mipmap.ic_default_send_pic);
                        ViewClickUtils.setThrottledClick(flAllMessage, new OnViewClickListener<View>() {
                            @Override
                            public void onClick(View view) throws Exception {
                                BigImageActivity.startWithUrl(ChatActivity.this, ivMessageImg, data.message);
                            }
                        });
                    }
                    break;
                case 4:
                    tvMessageText.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.VISIBLE);
                    ivMessageGif.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    tvMessageVoiceTime.setText(data.duration + "”");
                    // Width grows linearly with duration: 70dp plus 130dp per 60 units. A duration
                    // of 30 adds 65dp, so the bubble is about 135dp. There is no cap, so 90 adds
                    // 195dp.
                    int voiceDuration = (int) (ScreenUtils.dpToPx(130) / 60.0f * data.duration);
                    ViewGroup.LayoutParams layoutParams = llMessageVoice.getLayoutParams();
                    layoutParams.width = ScreenUtils.dpToPx(70) + voiceDuration;
                    llMessageVoice.setLayoutParams(layoutParams);
                    ViewClickUtils.setThrottledClick(flAllMessage, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {
                            // A local file plays right away. Otherwise it is downloaded into the
                            // voice folder and played whatever the end cause, provided the player
                            // and the view still exist.
                            if (data.isFile) {
                                voicePlayer.sendVoiceFile(new File(data.message), ivMessageVoiceState);
                            } else {

                                DownloadHelper.getInstance().download(AppConfig.resolveImageUrl(data.message), FileUtils.getVoiceDir(), false, new DownloadListener2() {
                                    @Override
                                    public void taskStart(@NonNull DownloadTask task) {

                                    }

                                    @Override
                                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                        if (ivMessageVoiceState != null && voicePlayer != null) {
                                            voicePlayer.sendVoiceFile(task.getFile(), ivMessageVoiceState);
                                        }
                                    }
                                });
                            }
                        }
                    });

                    break;
                case 5:
                    tvMessageText.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.VISIBLE);
                    // The title on an own gift card uses the friend's nickname.
                    tvNewUserGiftTitle.setText(String.format(ChatActivity.this.getString(R.string.gift_s), friendInfo.getUser().getNickName()));
                    GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(data.giftId);
                    // An unknown giftId shows the default picture; tvNewUserGiftName is set only
                    // when the gift is found.
                    if (giftInfo == null) {
                        ImageLoader2.load(ChatActivity.this, ivNewUserGiftPic, Integer.valueOf(R.mipmap.ic_default_main));
                    } else {
                        ImageLoader2.load(ChatActivity.this, ivNewUserGiftPic, AppConfig.resolveImageUrl(giftInfo.getGiftIcon()));
                        tvNewUserGiftName.setText(giftInfo.getGiftName() + "\nx" + data.giftNum);
                    }
                    break;
                case 6:
                    tvMessageText.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.VISIBLE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    // Without roomInfo the card is hidden and bind returns. This case is the last
                    // step of bind, so the return skips nothing else.
                    if (data.roomInfo == null) {
                        rlInviteRoom.setVisibility(View.GONE);
                        return;
                    }
                    ImageLoader2.loadPicture(ivInviteRoomPic, AppConfig.resolveImageUrl(data.roomInfo.getRoomPic()));
                    // passwordState 1 shows the lock icon; any other value hides it.
                    ivInviteRoomLock.setVisibility(data.roomInfo.getPasswordState() == 1 ? View.VISIBLE : View.GONE);
                    tvInviteRoomName.setText(data.roomInfo.getRoomName());
                    if (data.roomInfo.getOwner() == null) {
                        tvInviteRoomOwner.setText(R.string.who_room);
                    } else {
                        tvInviteRoomOwner.setText(String.format(ChatActivity.this.getString(R.string.who_room_s), data.roomInfo.getOwner().getNickName()));
                    }
                    ViewClickUtils.setThrottledClick(flAllMessage, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {

                            RoomRouter.enterRoomBasic(ChatActivity.this, data.roomInfo.getRoomId(), data.roomInfo.getRoomType(), "");
                        }
                    });
                    break;
                case 7:
                    tvMessageText.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvMessageText.setVisibility(View.VISIBLE);
                    tvMessageText.setText(AppUtils.getString2(R.string.no_support_message_type));
                    llNewUserGift.setVisibility(View.GONE);
                    llMessageVoice.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    break;

            }
        }
    }

    /**
     * 靠左的视图，包含接收的文本和语音
     */
    public class OtherMessageHolder extends BaseViewHolder<CustomChatHistoryBean> {
        /**
         * The enclosing activity exposed as a field of the holder. bind passes the holder itself
         * to InviteDepthRefuseListener.
         */
        public final ChatActivity chatActivity = ChatActivity.this;
        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;
        @BindView(R.id.fl_all_message)
        public FrameLayout flAllMessage;
        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.tv_message_text)
        public TextView tvMessageText;
        @BindView(R.id.tv_message_voice_time)
        public TextView tvMessageVoiceTime;
        @BindView(R.id.ll_other_message_voice_container)
        public LinearLayout llOtherMessageVoiceContainer;
        @BindView(R.id.iv_message_voice_state)
        public ImageView ivMessageVoiceState;
        @BindView(R.id.iv_message_send_state)
        public ImageView ivMessageSendState;
        @BindView(R.id.iv_other_message_voice_read)
        public ImageView ivOtherMessageVoiceRead;
        @BindView(R.id.ll_other_message_voice)
        public LinearLayout llOtherMessageVoice;
        @BindView(R.id.iv_message_img)
        public ImageView ivMessageImg;
        @BindView(R.id.iv_invite_room_lock)
        public ImageView ivInviteRoomLock;
        @BindView(R.id.tv_invite_room_title)
        public TextView tvInviteRoomTitle;
        @BindView(R.id.tv_invite_room_name)
        public TextView tvInviteRoomName;
        @BindView(R.id.tv_invite_room_owner)
        public TextView tvInviteRoomOwner;
        @BindView(R.id.iv_invite_room_pic)
        public NiceImageView ivInviteRoomPic;
        @BindView(R.id.rl_invite_room)
        public RelativeLayout rlInviteRoom;

        @BindView(R.id.iv_new_user_gift_pic)
        public NiceImageView ivNewUserGiftPic;
        @BindView(R.id.tv_new_user_gift_title)
        public TextView tvNewUserGiftTitle;
        @BindView(R.id.tv_new_user_gift_name)
        public TextView tvNewUserGiftName;
        @BindView(R.id.tv_new_user_gift_get)
        public TextView tvNewUserGiftGet;
        @BindView(R.id.ll_new_user_gift)
        public LinearLayout llNewUserGift;
        @BindView(R.id.ll_invite_depth)
        public LinearLayout llInviteDepth;
        @BindView(R.id.tv_invite_depth_desc)
        public TextView tvInviteDepthDesc;
        @BindView(R.id.iv_invite_depth_pic)
        public NiceImageView ivInviteDepthPic;
        @BindView(R.id.ll_invite_depth_controller)
        public LinearLayout llInviteDepthController;
        @BindView(R.id.view_invite_depth_line)
        public View viewInviteDepthLine;
        @BindView(R.id.tv_invite_depth_confirm)
        public TextView tvInviteDepthConfirm;
        @BindView(R.id.tv_invite_depth_cancel)
        public TextView tvInviteDepthCancel;
        @BindView(R.id.iv_message_gif)
        public ImageView ivMessageGif;
        @BindView(R.id.iv_message_new_friend_gif)
        public ImageView ivMessageNewFriendGif;
        @BindView(R.id.tv_safe_tip)
        public TextView tvSafeTip;
        @BindView(R.id.ll_message_topic)
        public LinearLayout llMessageTopic;
        @BindView(R.id.tv_message_topic_content)
        public TextView tvMessageTopicContent;

        public OtherMessageHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        /**
         * Binds a peer message: report tip, long-press menu, time and avatar, then content by
         * messageType. As in SelfMessageHolder, the branches reset the visibility of the other
         * content views because holders are recycled.
         */
        @Override
        public void bind(CustomChatHistoryBean data, int position) {
            // The tip shows only on a messageState 2 row flagged isNewMessage, which onEvent sets
            // on one row per screen.
            if (data.messageState == 2) {
                if (data.isNewMessage) {
                    String safeString = String.format(AppUtils.getString2(R.string.chat_rule_safe_tip), AppUtils.getString2(R.string.text_report));
                    SpannableString ss = new SpannableString(safeString);
                    // The highlight covers the last two characters of the formatted tip; the
                    // success text later grays the last three instead.
                    ss.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_e92577)), safeString.length() - 2, safeString.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(new UnderlineSpan(), safeString.length() - 2, safeString.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvSafeTip.setText(ss);
                    tvSafeTip.setVisibility(View.VISIBLE);
                    ViewClickUtils.setThrottledClick(tvSafeTip, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {
                            // Collects up to 5 recent peer text, image or voice rows, newest
                            // first, joining their message fields with commas. With 7 eligible
                            // rows it stops at the fifth, with no trailing comma. With 3 the
                            // result ends in a comma, like "c,b,a,". Nothing is sent when no row
                            // qualifies.
                            int count = 0;
                            List<CustomChatHistoryBean> messages = messageList.getMessages();
                            StringBuilder ids = new StringBuilder();
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                if (messages.get(i).messageItemType == 2) {
                                    if (messages.get(i).messageType == CustomChatHistoryBean.MESSAGE_TYPE_TEXT ||
                                            messages.get(i).messageType == CustomChatHistoryBean.MESSAGE_TYPE_IMG ||
                                            messages.get(i).messageType == CustomChatHistoryBean.MESSAGE_TYPE_VOICE) {
                                        count++;
                                        ids.append(messages.get(i).message);
                                        if (count < 5) {
                                            ids.append(",");
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (count > 0) {
                                LoadingDialog.getInstance(ChatActivity.this).show();
                                UserApi2.reportNine(Integer.valueOf(userId), ids.toString(), new ApiObserver() {

                                    @Override
                                    public void onFailure(ApiException e) {
                                        LoadingDialog.getInstance(ChatActivity.this).dismiss();
                                        AppUtils.showRequestError(e.getCode());
                                    }

                                    // After a successful report, the tip is rebuilt with the
                                    // already-reported text and its last three characters grayed;
                                    // the click listener stays attached.
                                    @Override
                                    public void onSuccess(Object data) {
                                        LoadingDialog.getInstance(ChatActivity.this).dismiss();
                                        String safeString = String.format(AppUtils.getString2(R.string.chat_rule_safe_tip), AppUtils.getString2(R.string.already_report));
                                        SpannableString ss = new SpannableString(safeString);
                                        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.c_sub_title)), safeString.length() - 3, safeString.length(),
                                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        tvSafeTip.setText(ss);
                                        ToastHelper.showShortResource(R.string.already_report);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    tvSafeTip.setVisibility(View.GONE);
                }
            } else {
                tvSafeTip.setVisibility(View.GONE);
            }
            // 打开消息的操作弹窗
            flAllMessage.setOnLongClickListener(new View.OnLongClickListener() {
                // Same shared menu as own rows, with false passed where own rows pass true.
                @Override
                public boolean onLongClick(View v) {
                    if (menuWindow == null) {
                        menuWindow = new ChatItemMenuPopupWindow(ChatActivity.this, userId);
                    }
                    menuWindow.setMessageData(false, data, getPosition());
                    menuWindow.showAt(flAllMessage);
                    return false;
                }
            });
            if (data.isShowTime) {
                tvMessageTime.setVisibility(View.VISIBLE);
                tvMessageTime.setText(DateUtils.formatMessageTime(data.sendTime));
            } else {
                tvMessageTime.setVisibility(View.GONE);
            }
            // The "-8" conversation shows a fixed avatar with no click. Other conversations show
            // the friend's avatar, which opens the profile.
            if (userId.equals("-8")) {
                ivPic.setPicRes(R.mipmap.ic_app_helper_a);
                ivPic.setOnClickListener(null);
            } else {
                ivPic.setPicWithHeadgearSimple(friendInfo.getUser().getHeadPic(), friendInfo.getUser().getUserState(), friendInfo.getUser().getHeadgearId());
                ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        RoomRouter.openUserDetail(lifecycleHelper, Integer.valueOf(userId), 0);
                    }
                });
            }
            switch (data.messageType) {
                case 1:
                    if (data.gifType == 1) {
                        tvMessageText.setVisibility(View.GONE);
                        llOtherMessageVoice.setVisibility(View.GONE);
                        ivMessageImg.setVisibility(View.GONE);
                        rlInviteRoom.setVisibility(View.GONE);
                        llInviteDepth.setVisibility(View.GONE);
                        llNewUserGift.setVisibility(View.GONE);
                        llMessageTopic.setVisibility(View.GONE);
                        ivMessageNewFriendGif.setVisibility(View.VISIBLE);
                        ivMessageGif.setVisibility(View.GONE);
                        if ("2".equals(data.message)) {
                            ImageLoader2.loadImage(ivMessageNewFriendGif, "file:///android_asset/" + facePagerAdapter.getFaceText(data.message, data.gifType));
                        } else {
                            ImageLoader2.load(ivMessageNewFriendGif, "file:///android_asset/" + facePagerAdapter.getFaceText(data.message, data.gifType));
                        }
                    } else if (data.gifType == 2) {
                        tvMessageText.setVisibility(View.GONE);
                        llOtherMessageVoice.setVisibility(View.GONE);
                        ivMessageImg.setVisibility(View.GONE);
                        llMessageTopic.setVisibility(View.GONE);
                        rlInviteRoom.setVisibility(View.GONE);
                        llInviteDepth.setVisibility(View.GONE);
                        llNewUserGift.setVisibility(View.GONE);
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.VISIBLE);
                        ImageLoader2.load(ivMessageGif, "file:///android_asset/" + facePagerAdapter.getFaceText(data.message, data.gifType));
                    } else if (data.gifType == 3) {
                        llOtherMessageVoice.setVisibility(View.GONE);
                        ivMessageImg.setVisibility(View.GONE);
                        rlInviteRoom.setVisibility(View.GONE);
                        llInviteDepth.setVisibility(View.GONE);
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        llNewUserGift.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.GONE);
                        tvMessageText.setVisibility(View.GONE);
                        llMessageTopic.setVisibility(View.VISIBLE);
                        tvMessageTopicContent.setText(data.message);
                    } else if (data.gifType == 0) {
                        llOtherMessageVoice.setVisibility(View.GONE);
                        ivMessageImg.setVisibility(View.GONE);
                        rlInviteRoom.setVisibility(View.GONE);
                        llInviteDepth.setVisibility(View.GONE);
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        llNewUserGift.setVisibility(View.GONE);
                        llMessageTopic.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.GONE);
                        tvMessageText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(data.message)) {
                            tvMessageText.setText("");
                        } else {
                            // Text containing "<font" is rendered as HTML. Anything else is shown
                            // literally, and empty text clears the view.
                            if (data.message.contains("<font")) {
                                tvMessageText.setText(Html.fromHtml(data.message));
                            } else {
                                tvMessageText.setText(data.message);
                            }
                        }
                    } else {
                        llOtherMessageVoice.setVisibility(View.GONE);
                        ivMessageImg.setVisibility(View.GONE);
                        rlInviteRoom.setVisibility(View.GONE);
                        llInviteDepth.setVisibility(View.GONE);
                        llMessageTopic.setVisibility(View.GONE);
                        llNewUserGift.setVisibility(View.GONE);
                        ivMessageGif.setVisibility(View.GONE);
                        tvMessageText.setVisibility(View.VISIBLE);
                        ivMessageNewFriendGif.setVisibility(View.GONE);
                        tvMessageText.setText(AppUtils.getString2(R.string.no_support_message_type));
                    }
                    break;
                case 3:
                    tvMessageText.setVisibility(View.GONE);
                    llOtherMessageVoice.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.VISIBLE);
                    // The image is reset to wrap content on each bind, so each bind starts from
                    // wrap-content size.
                    ViewGroup.LayoutParams layoutParams = ivMessageImg.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivMessageImg.setLayoutParams(layoutParams);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ImageLoader2.load(ChatActivity.this, ivMessageImg, AppConfig.resolveImageUrl(data.message), R.mipmap.ic_default_send_pic);
                    ViewClickUtils.setThrottledClick(ivMessageImg, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {
                            BigImageActivity.startWithUrl(ChatActivity.this, ivMessageImg, data.message);
                        }
                    });
                    break;
                case 4:
                    tvMessageText.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    llOtherMessageVoice.setVisibility(View.VISIBLE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    tvMessageVoiceTime.setText(data.duration + "”");
                    int voiceDuration = (int) (ScreenUtils.dpToPx(130) / 60.0f * data.duration);
                    layoutParams = llOtherMessageVoiceContainer.getLayoutParams();
                    layoutParams.width = ScreenUtils.dpToPx(70) + voiceDuration;
                    llOtherMessageVoiceContainer.setLayoutParams(layoutParams);
                    // receiveState 333 hides the unread dot; the download callback below writes
                    // 333 after playback starts.
                    if (data.receiveState == 333) {
                        ivOtherMessageVoiceRead.setVisibility(View.INVISIBLE);
                    } else {
                        ivOtherMessageVoiceRead.setVisibility(View.VISIBLE);
                    }
                    // During the download the status icon shows the sending image, and it is
                    // hidden when the download ends. Only a COMPLETED download plays the file,
                    // hides the dot and writes 333 to the row and to the IM store. Other end
                    // causes just stop.
                    ViewClickUtils.setThrottledClick(llOtherMessageVoiceContainer, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {
                            ivMessageSendState.setVisibility(View.VISIBLE);
                            ivMessageSendState.setEnabled(false);
                            ivMessageSendState.setImageResource(R.mipmap.ic_chat_message_sending);

                            DownloadHelper.getInstance().download(AppConfig.resolveImageUrl(data.message), FileUtils.getVoiceDir(), false, new DownloadListener2() {
                                @Override
                                public void taskStart(@NonNull DownloadTask task) {

                                }

                                @Override
                                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                    if (ivMessageSendState != null && voicePlayer != null) {
                                        ivMessageSendState.setVisibility(View.INVISIBLE);
                                        if (cause != EndCause.COMPLETED) {
                                            return;
                                        }
                                        ivOtherMessageVoiceRead.setVisibility(View.INVISIBLE);
                                        voicePlayer.sendVoiceFile(task.getFile(), ivMessageVoiceState);
                                        Message.ReceivedStatus status = new Message.ReceivedStatus(333);
                                        data.receiveState = 333;
                                        ImManager.getInstance().setMessageReceivedStatus2(data.rongCloudMessageId, status, null);
                                    }
                                }
                            });
                        }
                    });
                    ivMessageImg.setVisibility(View.GONE);
                    break;
                case 5:
                    tvMessageText.setVisibility(View.GONE);
                    llOtherMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.VISIBLE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    tvNewUserGiftGet.setVisibility(View.GONE);
                    // On a received gift card the title uses the "you" string.
                    tvNewUserGiftTitle.setText(String.format(ChatActivity.this.getString(R.string.gift_s), ChatActivity.this.getString(R.string.you)));
                    GiftInfo giftInfo = GiftInfoManager.getInstance().findGift(data.giftId);
                    if (giftInfo == null) {
                        ImageLoader2.load(ChatActivity.this, ivNewUserGiftPic, Integer.valueOf(R.mipmap.ic_default_main));
                    } else {
                        ImageLoader2.load(ChatActivity.this, ivNewUserGiftPic, AppConfig.resolveImageUrl(giftInfo.getGiftIcon()));
                        tvNewUserGiftName.setText(giftInfo.getGiftName() + "\nx" + data.giftNum);
                    }
                    break;
                case 10: {
                    llOtherMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    tvMessageText.setVisibility(View.VISIBLE);
                    // 发送者名称来自对方，转义后再拼入 HTML
                    String message = TextUtils.htmlEncode(String.valueOf(data.message))
                            + "在浏览你的个人主页时赠送给你<font color='#F04E62'> " + data.giftInfo.getGiftName()
                            + "x" + data.giftNum + "</font>";
                    // Tapping the text opens the sender's profile. data.giftInfo must be present
                    // for the text above to be built.
                    tvMessageText.setText(Html.fromHtml(message));
                    ViewClickUtils.setThrottledClick(tvMessageText, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {
                            RoomRouter.openUserDetail(lifecycleHelper, Integer.valueOf(data.sendUserId), 0);
                        }
                    });
                    break;
                }
                // Gift card with a claim button; data.giftInfo must be present. Sex 1 selects the
                // male string, and any other value the female one. A receiveState of 333 disables
                // the button. Otherwise tapping stores the row in pendingMessage and calls
                // cpPresenter.sendGiftRenew. onGiftSuccess later marks pendingMessage and sends a
                // thanks text.
                case 8:
                    tvMessageText.setVisibility(View.GONE);
                    llOtherMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.VISIBLE);
                    tvNewUserGiftGet.setVisibility(View.VISIBLE);
                    ImageLoader2.loadPicture(ivNewUserGiftPic, AppConfig.resolveImageUrl(data.giftInfo.getGiftIcon()));
                    String sexString = friendInfo.getUser().getSex() == 1 ? getString(R.string.text_screening_male) : getString(R.string.text_screening_female);
                    tvNewUserGiftTitle.setText(String.format(ChatActivity.this.getString(R.string.new_user_gift_tip), sexString));
                    tvNewUserGiftName.setText(data.giftInfo.getGiftName() + "\nx" + data.giftNum);
                    if (data.receiveState == 333) {
                        tvNewUserGiftGet.setEnabled(false);
                        tvNewUserGiftGet.setText(AppUtils.getString2(R.string.already_get));
                    } else {
                        tvNewUserGiftGet.setEnabled(true);
                        tvNewUserGiftGet.setText(AppUtils.getString2(R.string.get_and_thanks));
                        ViewClickUtils.setThrottledClick(tvNewUserGiftGet, new OnViewClickListener<View>() {
                            @Override
                            public void onClick(View view) throws Exception {
                                LoadingDialog.getInstance(ChatActivity.this).show();
                                pendingMessage = data;
                                cpPresenter.sendGiftRenew(data.newUserGiftKey);
                            }
                        });
                    }
                    break;
                case 6:
                    tvMessageText.setVisibility(View.GONE);
                    llOtherMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.VISIBLE);
                    if (data.roomInfo == null) {
                        rlInviteRoom.setVisibility(View.GONE);
                        return;
                    }
                    ImageLoader2.load(ChatActivity.this, ivInviteRoomPic, AppConfig.resolveImageUrl(data.roomInfo.getRoomPic()));
                    ivInviteRoomLock.setVisibility(data.roomInfo.getPasswordState() == 1 ? View.VISIBLE : View.GONE);
                    tvInviteRoomName.setText(data.roomInfo.getRoomName());
                    if (data.roomInfo.getOwner() == null) {
                        tvInviteRoomOwner.setText(R.string.who_room);
                    } else {
                        tvInviteRoomOwner.setText(String.format(ChatActivity.this.getString(R.string.who_room_s), data.roomInfo.getOwner().getNickName()));
                    }
                    ViewClickUtils.setThrottledClick(rlInviteRoom, new OnViewClickListener<View>() {
                        @Override
                        public void onClick(View view) throws Exception {

                            // With a known friend, the room is entered with a tag and the friend's
                            // nickname; otherwise the plain entry is used.
                            if (friendInfo != null && friendInfo.getUser() != null) {
                                RoomRouter.enterRoomWithTag(ChatActivity.this, data.roomInfo.getRoomId(),
                                        data.roomInfo.getRoomType(), "", 2, friendInfo.getUser().getNickName());
                            } else {
                                RoomRouter.enterRoomBasic(ChatActivity.this, data.roomInfo.getRoomId(), data.roomInfo.getRoomType(), "");
                            }

                        }
                    });
                    break;
                case 7:
                    tvMessageText.setVisibility(View.GONE);
                    llOtherMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.VISIBLE);
                    llNewUserGift.setVisibility(View.GONE);
                    // The card's buttons are hidden once the row is 333 or the friend state is 4.
                    // Confirm re-checks state 4, shows the loading dialog, calls groupPresenter
                    // and records the row as pendingMessage. Cancel is handled by
                    // InviteDepthRefuseListener.
                    if (data.receiveState == 333 || friendInfo.getFriendState() == 4) {
                        llInviteDepthController.setVisibility(View.GONE);
                        viewInviteDepthLine.setVisibility(View.GONE);
                    } else {
                        llInviteDepthController.setVisibility(View.VISIBLE);
                        viewInviteDepthLine.setVisibility(View.VISIBLE);
                        ViewClickUtils.setThrottledClick(tvInviteDepthConfirm, new OnViewClickListener<View>() {

                            @Override
                            public void onClick(View view) throws Exception {
                                if (friendInfo.getFriendState() == 4) {
                                    ToastHelper.showShortResource(R.string.you_already_select);
                                    return;
                                }
                                LoadingDialog.getInstance(ChatActivity.this).show();
                                groupPresenter.onGroupLoaded(userId);
                                pendingMessage = data;
                            }
                        });
                        ViewClickUtils.setThrottledClick(tvInviteDepthCancel, new InviteDepthRefuseListener(this, data));
                    }
                    break;
                default:
                    llOtherMessageVoice.setVisibility(View.GONE);
                    ivMessageImg.setVisibility(View.GONE);
                    rlInviteRoom.setVisibility(View.GONE);
                    llInviteDepth.setVisibility(View.GONE);
                    ivMessageNewFriendGif.setVisibility(View.GONE);
                    llMessageTopic.setVisibility(View.GONE);
                    llNewUserGift.setVisibility(View.GONE);
                    ivMessageGif.setVisibility(View.GONE);
                    tvMessageText.setVisibility(View.VISIBLE);
                    tvMessageText.setText(AppUtils.getString2(R.string.no_support_message_type));
                    break;
            }
        }
    }

    /**
     * Marks pendingMessage as 333 in the IM store and in memory, rebinds it if it is still listed,
     * then sends the refusal text. The text goes out even when no row is pending.
     */
    @Override
    public void showGroupName(String groupName) {
        LoadingDialog.getInstance(ChatActivity.this).dismiss();
        if (pendingMessage != null) {
            Message.ReceivedStatus status = new Message.ReceivedStatus(333);
            ImManager.getInstance().setMessageReceivedStatus2(pendingMessage.rongCloudMessageId, status, null);
            pendingMessage.receiveState = status.getFlag();
            // indexOf finds the row by equals. A row no longer in the list, for example after
            // settings cleared it, gets no notify, but its IM status is still written.
            int position = messageList.getMessages().indexOf(pendingMessage);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
        sendTextMessage(getString(R.string.refuse_add_depth_friend_desc));
        pendingMessage = null;
    }

    /**
     * Any count other than 30007 is shown as an error and drops the pending row. 30007 goes to
     * showGroupMessage with this peer's id.
     */
    @Override
    public void showGroupCount(int count) {
        LoadingDialog.getInstance(ChatActivity.this).dismiss();
        if (count != 30007) {
            AppUtils.showRequestError(count);
            pendingMessage = null;
        } else {
            showGroupMessage(userId);
        }
    }

    /**
     * Sets friendState to 4, which hides the card buttons on rebind and blocks a second confirm.
     * It then posts IntHolder with the given id parsed as an integer, marks the pending row 333
     * and sends the agreement text.
     */
    @Override
    public void showGroupMessage(String roomId) {
        LoadingDialog.getInstance(ChatActivity.this).dismiss();
        friendInfo.setFriendState(4);
        EventBus.getDefault().post(new IntHolder(Integer.valueOf(roomId)));
        if (pendingMessage != null) {
            Message.ReceivedStatus status = new Message.ReceivedStatus(333);
            ImManager.getInstance().setMessageReceivedStatus2(pendingMessage.rongCloudMessageId, status, null);
            pendingMessage.receiveState = status.getFlag();
            int position = messageList.getMessages().indexOf(pendingMessage);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
        sendTextMessage(getString(R.string.agree_add_depth_friend_desc));
        pendingMessage = null;
    }

    /**
     * Same marking as showGroupName, followed by the new-user-gift thanks text.
     */
    @Override
    public void onGiftSuccess() {
        LoadingDialog.getInstance(ChatActivity.this).dismiss();
        if (pendingMessage != null) {
            Message.ReceivedStatus status = new Message.ReceivedStatus(333);
            ImManager.getInstance().setMessageReceivedStatus2(pendingMessage.rongCloudMessageId, status, null);
            pendingMessage.receiveState = status.getFlag();
            int position = messageList.getMessages().indexOf(pendingMessage);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
        sendTextMessage(AppUtils.getString2(R.string.new_user_gift_get_desc));

        pendingMessage = null;
    }

    /**
     * 60011 gets its own toast, and other codes the generic error. The pending row is dropped
     * without being marked.
     */
    @Override
    public void onGiftError(int errorCode) {
        LoadingDialog.getInstance(ChatActivity.this).dismiss();
        if (errorCode == 60011) {
            ToastHelper.showShortResource(R.string.new_user_gift_already_timeout);
        } else {
            AppUtils.showRequestError(errorCode);
        }
        pendingMessage = null;
    }

    /**
     * Updates the cached count and adds price times commandId to the friend's intimacy: price 10
     * with commandId 3 adds 30. It then refreshes and closes the panel. An already-SENT gift row
     * is stored in the IM store and appended locally without going through messageSender.
     * goodsNumInfoBean must not be null.
     */
    @Override
    public void onGiftSent(GiftInfo giftInfo, int commandId, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean) {
        GoodsNumCache.getInstance().setType100Num(goodsNumInfoBean.getGoodsNum());
        FriendManager.getInstance().addIntegral(Integer.valueOf(userId), giftInfo.getPrice() * commandId);
        giftPanel.refreshBalance();
        // 关闭礼物面板
        giftPanel.hideGiftPanel();
        // 将最新的聊天内容显示在页面中
        CustomChatHistoryBean message = CustomChatHistoryBean.createSelfGiftMessage(giftInfo.getGoodsId(), commandId,
                Message.SentStatus.SENT);
        ImManager.getInstance().insertOutgoingMessage3(userId, Message.SentStatus.SENT, message.toGiftMessage(), null);
        messageList.append(message);
        // 滑到队尾
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        needsRefresh = true;
    }

    /**
     * Package counterpart of onGiftSent. Stock is updated through PackageManager2, and intimacy
     * grows by goodsWorth times commandId, so 5 with commandId 2 adds 10. The row is stored and
     * shown the same way.
     */
    @Override
    public void onPackageGiftSent(PackageInfoBean packageInfo, int commandId, boolean isLuckGift, GoodsNumInfoBean goodsNumInfoBean) {

        PackageManager2.getInstance().updatePackageCount(goodsNumInfoBean.getGoodsId(), goodsNumInfoBean.getGoodsNum());
        FriendManager.getInstance().addIntegral(Integer.valueOf(userId), packageInfo.getGoodsWorth() * commandId);
        giftPanel.refreshPackagePages();
        // 关闭礼物面板
        giftPanel.hideGiftPanel();
        // 将最新的聊天内容显示在页面中
        CustomChatHistoryBean message = CustomChatHistoryBean.createSelfGiftMessage(packageInfo.getGoodsId(), commandId,
                Message.SentStatus.SENT);
        ImManager.getInstance().insertOutgoingMessage3(userId, Message.SentStatus.SENT, message.toGiftMessage(), null);
        messageList.append(message);
        // 滑到队尾
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        needsRefresh = true;
    }

    /**
     * Closes the loading dialog, shows the error and drops the pending row without marking it.
     */
    @Override
    public void showGroupError(int code) {
        LoadingDialog.getInstance(ChatActivity.this).dismiss();
        AppUtils.showRequestError(code);
        pendingMessage = null;
    }

    /**
     * Created in initRecyclerView. onSuccess and onMessageSent switch its stack-from-end setting
     * by the 11-item rule.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Reads messageList directly, so every change to the list must be followed by the matching
     * notify call for the same positions.
     */
    public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * View type constants; getItemViewType maps messageItemType 3, 1 and 2 onto them.
         */
        public static final int TYPE_SYSTEM_NOTIFY = 1111;
        public static final int TYPE_SELF_MESSAGE = 2222;
        public static final int TYPE_OTHER_MESSAGE = 3333;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_SELF_MESSAGE:
                    return new SelfMessageHolder(R.layout.item_chat_self_message, parent);
                case TYPE_OTHER_MESSAGE:
                    return new OtherMessageHolder(R.layout.item_chat_other_message, parent);
                case TYPE_SYSTEM_NOTIFY:
                    return new NotifyMessageHolder(R.layout.item_chat_system_notify, parent);
                default:
                    // Unknown types, including the -1 from getItemViewType, fall back to the
                    // own-message layout.
                    return new SelfMessageHolder(R.layout.item_chat_self_message, parent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // messageItemType 1 is drawn on the own side, 2 on the peer side and 3 as a system
            // row; anything else returns -1.
            switch (messageList.getMessages().get(position).messageItemType) {
                case 3:
                    return TYPE_SYSTEM_NOTIFY;
                case 1:
                    return TYPE_SELF_MESSAGE;
                case 2:
                    return TYPE_OTHER_MESSAGE;
                default:
                    return -1;
            }
        }

        @Override
        public int getItemCount() {
            return messageList.getMessages().size();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(messageList.getMessages().get(position), position);
        }
    }

    public class NotifyMessageHolder extends BaseViewHolder<CustomChatHistoryBean> {

        @BindView(R.id.tv_system_notify)
        public TextView tvSystemNotify;

        @BindView(R.id.ll_station_message)
        public LinearLayout llStationMessage;

        @BindView(R.id.iv_station_message)
        public ImageView ivStationMessage;

        @BindView(R.id.tv_station_message)
        public TextView tvStationMessage;


        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;


        public NotifyMessageHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        /**
         * messageType 9 shows a card with a picture, title, optional time and a link click. Every
         * other type shows plain text with the time hidden.
         */
        @Override
        public void bind(CustomChatHistoryBean data, int position) {
            if (data.messageType != 9) {
                tvSystemNotify.setVisibility(View.VISIBLE);
                llStationMessage.setVisibility(View.GONE);
                tvMessageTime.setVisibility(View.GONE);
                tvSystemNotify.setText(data.message);
            } else {
                tvSystemNotify.setVisibility(View.GONE);
                llStationMessage.setVisibility(View.VISIBLE);
                tvMessageTime.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(ivStationMessage, AppConfig.resolveImageUrl(data.message), R.drawable.bg_eeeeee_rlt12_rrt12);
                tvStationMessage.setText(data.title);

                if (data.isShowTime) {
                    tvMessageTime.setVisibility(View.VISIBLE);
                    tvMessageTime.setText(DateUtils.formatMessageTime(data.sendTime));
                } else {
                    tvMessageTime.setVisibility(View.GONE);
                }
                ViewClickUtils.setThrottledClick(llStationMessage, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        // The link goes through AppConfig.getCachedValue before the web page
                        // opens.
                        RoomRouter.openWebPage(ChatActivity.this, AppConfig.getCachedValue(data.linkUrl));
                    }
                });
            }
        }
    }

    /**
     * Starts the chat for a string user id. While ClickType.throttle is busy, any id except "-8"
     * only resets the throttle and returns without opening; "-8" is never blocked here.
     */
    public static void startChatActivity(Context context, String userId) {
        if (ClickType.throttle.isBusy() && !"-8".equals(userId)) {
            ClickType.throttle.reset();
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(DATA_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Deletes the two characters before the cursor only when facePagerAdapter knows them as an
     * emoji tag. With the cursor at 4 it checks characters 2 and 3. A cursor at 0 or 1, or a pair
     * that is not an emoji, leaves the text unchanged.
     */
    @Override
    public void onDeleteClick() {
        int index = etInputContent.getSelectionStart();
        if (index > 1) {
            String text = etInputContent.getText().toString();
            String tag = text.substring(index - 2, index);
            if (facePagerAdapter.hasEmoji(tag)) {
                etInputContent.getText().delete(index - 2, index);
            }
        }
    }

    /**
     * Appends the tag at the end of the text, not at the cursor.
     */
    @Override
    public void onFaceClick(String tag) {
        etInputContent.append("" + tag);
    }

    /**
     * A failed history request only stops the refresh spinner; paging stays enabled.
     */
    @Override
    public void onLoadError(RongIMClient.ErrorCode errorCode) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Sends the ready file's path as an image message.
     */
    @Override
    public void onFileReady(File file) {
        sendImageMessage(file.getPath());
    }

    /**
     * Shows the failure's message as a toast.
     */
    @Override
    public void onFailure(Throwable throwable) {
        ToastHelper.showShort(throwable.getMessage());
    }
}

/*
 * Shows a friend's profile header and a list of settings for a one-to-one chat, and runs the
 * actions behind them. initialize reads a user id from the route data and looks up the cached
 * friend record; if that fails, it closes the screen with a toast. Otherwise it builds the
 * presenters, hides most entries for the assistant account, fills the header, attaches click
 * handling and starts a friend-info load. A click either opens another screen, or confirms first,
 * shows a loading dialog and calls a presenter; the presenters answer through the view callbacks,
 * which dismiss the dialog and report, and some of them set a result and leave. friendInfo and
 * isAssistant are the state that every path shares.
 */
package com.telvavan.renvalor.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.contract.ChatSettingContract;
import app.chat.model.ChatHistoryHolder;
import app.chat.presenter.FriendInfoPresenter;
import app.contract.InviteContract;
import app.contract.SearchContract;
import app.dialog.ListDialog;
import app.dialog.LoadingDialog;
import app.im.IMCallback;
import app.listener.OnViewClickListener;
import app.notify.FriendAcceptPresenter;
import app.notify.FriendApplyPresenter;
import app.presenter3.SettingPresenter;
import app.social.FriendManager;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import chat.ImManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.friend.activity.GrantTitleActivity;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.userCenter.activity.ReportActivity;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import mvp.contract.SignatureContract;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天设置
 */

public class ChatSettingActivity extends BaseActivity implements ChatSettingContract.View2, SignatureContract.View2, InviteContract.TagView, SearchContract.SearchView2, OnViewClickListener<View> {


  /**
   * Key under which callers pass the friend's user id, as a decimal string, in the route data that
   * initialize reads.
   */
  public static final String userIdKey = "DATA_USER_ID";
  /**
   * Result extra key. showTagCount puts 1 under it in its RESULT_OK intent, while clearing the
   * history returns RESULT_OK with no intent, so a caller can tell the two apart by this extra.
   */
  static public final String handleTypeKey = "DATA_HANDLE_TYPE";

  /**
   * These view fields are assigned by the view binder from activity_chat_setting, so they must not
   * be private or final.
   */
  @BindView(R.id.iv_pic)
  public UserPicView ivPic;
  @BindView(R.id.tv_name)
  public TextView    tvName;
  @BindView(R.id.tv_id)
  public TextView    tvId;
  @BindView(R.id.iv_sex)
  public SexImageView ivSex;
  @BindView(R.id.tv_age_city)
  public TextView     tvAgeCity;

  @BindView(R.id.rl_user_info)
  public RelativeLayout rlUserInfo;

  @BindView(R.id.tv_delete_history)
  public TextView tvDeleteHistory;
  @BindView(R.id.tv_add_black)
  public TextView tvAddBlack;
  @BindView(R.id.tv_delete_friend)
  public TextView tvDeleteFriend;

  @BindView(R.id.tv_remark)
  public TextView tvRemark;
  @BindView(R.id.ll_remark)
  public LinearLayout llRemark;

  @BindView(R.id.tv_add_depth_friend)
  public TextView tvAddDepthFriend;

  @BindView(R.id.tv_user_title)
  public TextView     tvUserTitle;
  @BindView(R.id.ll_user_title)
  public LinearLayout llUserTitle;

  @BindView(R.id.ll_report)
  public LinearLayout llReport;

  @BindView(R.id.view_depth_friend_line)
  public View viewDepthFriendLine;

  @BindView(R.id.view_add_depth_friend_line)
  public View viewAddDepthFriendLine;
  /**
   * Each presenter is built with this activity as its view, so its answers come back through the
   * callback methods below. The field names follow the action each one drives on this screen, not
   * the presenter's class.
   */
  public ChatSettingContract.Presenter chatHistoryPresenter;
  public SignatureContract.Presenter   blacklistPresenter;
  public InviteContract.TagListener   deleteFriendPresenter;
  public SearchContract.SearchListener depthFriendPresenter;

  /**
   * The cached friend record found in initialize. Every click and callback reads its user id, and
   * showRemark and showTitle update it in place.
   */
  public FriendInfoBean friendInfo;
  //是否是后台小助手
  public boolean isAssistant;

  @Override
  public int getLayoutId() {
    return R.layout.activity_chat_setting;
  }

  @Override
  public void setupToolBar(BaseToolBar toolBar) {

    // The new login flow uses a transparent bar with the main text colour, and the older flow uses
    // a coloured bar with white title and menu text. The back icon, divider line and title are set
    // the same way in both cases.
    if (AppUtils.isNewLoginFlow()) {
      toolBar.setBackgroundColor(R.color.c_transparent);
      toolBar.setTitleColor(R.color.c_text_main_color);
    } else {
      toolBar.setBackgroundColor(R.color.c_00DBB4);
      toolBar.setMenuTextColor(R.color.c_ffffff);
      toolBar.setTitleColor(R.color.c_ffffff);
    }
    toolBar.setBackIcon(R.mipmap.ic_back_white);
    toolBar.setLineColor(R.color.c_line_color);
    toolBar.setTitle(getString(R.string.chat_setting));
  }

  @Override
  public void initialize(@Nullable Bundle savedInstanceState) {

    // Three checks each end the screen with the same data-error toast: no route data, an empty
    // user id, or no cached friend with that id. In each case nothing below runs, so the
    // presenters stay null.
    if (lifecycleHelper.getRouteData() == null) {
      ToastHelper.showShort(AppUtils.getString(R.string.data_error));
      finish();
      return;
    }
    String userIdStr = lifecycleHelper.getRouteData().getString(userIdKey);
    if (TextUtils.isEmpty(userIdStr)) {
      ToastHelper.showShort(AppUtils.getString(R.string.data_error));
      finish();
      return;
    }
    int userId = Integer.valueOf(userIdStr);
    friendInfo = FriendManager.getInstance().findFriend(userId);
    if (friendInfo == null) {
      ToastHelper.showShort(AppUtils.getString(R.string.data_error));
      finish();
      return;
    }

    // Presenters are created only once friendInfo is known, because each action they serve needs
    // its user id.
    blacklistPresenter = new SettingPresenter(this);
    deleteFriendPresenter = new FriendAcceptPresenter(this);
    depthFriendPresenter = new FriendApplyPresenter(this);

    // isAssistant holds only when the friend's user id is -8. That account loses the blacklist,
    // report, remark, title, intimacy and delete entries, and its header row is disabled, so
    // clearing the history is its only action.
    isAssistant = "-8".equals(String.valueOf(friendInfo.getUserId()));
    if (isAssistant) {
      tvAddBlack.setVisibility(View.GONE);
      llReport.setVisibility(View.GONE);
      llRemark.setVisibility(View.GONE);
      llUserTitle.setVisibility(View.GONE);
      tvAddDepthFriend.setVisibility(View.GONE);
      viewAddDepthFriendLine.setVisibility(View.GONE);
      tvDeleteFriend.setVisibility(View.GONE);
      rlUserInfo.setEnabled(false);
    }
    // showNoticeView must run after isAssistant is set, because both its header branch and its
    // friend-state switch read it.
    showNoticeView();
    // Each of these views routes to onClick, which dispatches on the view id. Views hidden above
    // receive no clicks, so registering all of them is harmless for the assistant.
    ViewClickUtils.setThrottledClick(rlUserInfo, this);
    ViewClickUtils.setThrottledClick(tvDeleteHistory, this);
    ViewClickUtils.setThrottledClick(tvAddBlack, this);
    ViewClickUtils.setThrottledClick(llReport, this);
    ViewClickUtils.setThrottledClick(llRemark, this);
    ViewClickUtils.setThrottledClick(tvAddDepthFriend, this);
    ViewClickUtils.setThrottledClick(llUserTitle, this);
    ViewClickUtils.setThrottledClick(tvDeleteFriend, this);
    // Loads fresh info for the same user id. This is also the presenter that onDestroy
    // unregisters.
    chatHistoryPresenter = new FriendInfoPresenter(this);
    chatHistoryPresenter.loadFriendInfo(friendInfo.getUserId());
  }

  /**
   * Navigation cases open a screen at once. The blacklist, history and delete cases first ask for
   * confirmation, and only on confirm do they show the loading dialog and start the request.
   */
  @Override
  public void onClick(View v) throws Exception {
    Bundle bundle;
    switch (v.getId()) {
      case R.id.rl_user_info://打开用户中心
        RoomRouter.openUserDetail(lifecycleHelper, friendInfo.getUserId(), 0);
        break;
      case R.id.tv_delete_history://删除聊天记录
        // On confirm, deletes the local messages of this conversation, keyed by the friend's id as
        // a string. Success sets RESULT_OK without finishing, so the caller learns that the
        // history changed once the user leaves.
        AppUtils.showChoiceDialog(this, getString(R.string.clear_message_history_confirm), getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
          @Override
          public void onItemSelected(ListDialog.Item item, int position) {
            LoadingDialog.getInstance(ChatSettingActivity.this).show();
            ImManager.getInstance().deleteConversationMessages(String.valueOf(friendInfo.getUserId()), new IMCallback<Boolean>() {
              @Override
              public void onSuccess(Boolean result) {
                LoadingDialog.getInstance(ChatSettingActivity.this).dismiss();
                ChatSettingActivity.this.setResult(Activity.RESULT_OK);
                ToastHelper.showShortResource(R.string.text_room_op_success);
              }

              @Override
              public void onError(RongIMClient.ErrorCode errorCode) {
                LoadingDialog.getInstance(ChatSettingActivity.this).dismiss();
                ToastHelper.showShortResource(R.string.text_room_op_error);
              }
            });
          }

          @Override
          public void onCancel() {
          }
        });
        break;
      case R.id.tv_add_black://加入黑名单
        AppUtils.showChoiceDialog(this, getString(R.string.add_black_confirm), getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
          @Override
          public void onItemSelected(ListDialog.Item item, int position) {
            LoadingDialog.getInstance(ChatSettingActivity.this).show();
            // The loading dialog stays up until one of this activity's SignatureContract view
            // callbacks, showSignature or onSignatureLimit, dismisses it.
            blacklistPresenter.submitSignature(String.valueOf(friendInfo.getUserId()));
          }

          @Override
          public void onCancel() {
          }
        });
        break;
      case R.id.ll_report://举报
        bundle = new Bundle();
        // The report screen reads these two keys. The id goes as a string here, unlike the int ids
        // sent to the remark and title screens.
        bundle.putString("DATA_ID", String.valueOf(friendInfo.getUserId()));
        bundle.putInt("DATA_TYPE", 1);
        lifecycleHelper.navigateWithData(ReportActivity.class, bundle);
        break;
      case R.id.ll_remark://修改备注
        bundle = new Bundle();
        bundle.putInt("DATA_USER_ID", friendInfo.getUserId());
        lifecycleHelper.navigateWithData(RemarkActivity.class, bundle);
        break;
      case R.id.tv_add_depth_friend://加入亲密度
        // No confirmation is asked here. The loading dialog is dismissed by showSearchEmpty or
        // showSearchCount.
        LoadingDialog.getInstance(this).show();
        depthFriendPresenter.onSearchResult(String.valueOf(friendInfo.getUserId()));
        break;
      case R.id.ll_user_title://授予称号
        bundle = new Bundle();
        bundle.putInt("DATA_USER_ID", friendInfo.getUserId());
        lifecycleHelper.navigateWithData(GrantTitleActivity.class, bundle);
        break;
      case R.id.tv_delete_friend://删除好友
        AppUtils.showChoiceDialog(this, getString(R.string.delete_friend_confirm), getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
          @Override
          public void onItemSelected(ListDialog.Item item, int position) {
            // The dialog stays up until showTagCount or showTagError dismisses it.
            LoadingDialog.getInstance(ChatSettingActivity.this).show();
            deleteFriendPresenter.onTagLoaded(friendInfo.getUserId(), "");
          }

          @Override
          public void onCancel() {
          }
        });
        break;
      default:
    }
  }


  /**
   * Fills the header from the cached record and decides which of the intimacy and title entries
   * show. For a friend with a city the second line reads age·zodiac·city, and without a city it
   * reads age·zodiac. The id line shows the surfing number for ordinary friends, while the
   * assistant shows its user id, a fixed avatar and no sex icon.
   */
  private void showNoticeView() {
    tvName.setText(friendInfo.getUser().getNickName());
    if (isAssistant) {
      tvAgeCity.setText(AppUtils.getString(R.string.closet));
      tvId.setText(String.format(AppUtils.getString(R.string.id_d), friendInfo.getUserId()));
      ivPic.setPicRes(R.mipmap.ic_app_helper_a);
      ivSex.setVisibility(View.GONE);
    } else {
      ivSex.setSex(friendInfo.getUser().getSex());
      ivPic.setPicWithHeadgearDefault(friendInfo.getUser().getHeadPic(), friendInfo.getUser().getUserState(), friendInfo.getUser().getHeadgearId(), friendInfo.getUser().getSex());
      String age = String.format(AppUtils.getString(R.string.age_d), DateUtils.getAge(friendInfo.getUser().getBirthday()));
      String zodiac = DateUtils.getZodiac(friendInfo.getUser().getBirthday());
      if (TextUtils.isEmpty(friendInfo.getUser().getCity())) {
        tvAgeCity.setText(age + "·" + zodiac);
      } else {
        tvAgeCity.setText(age + "·" + zodiac + "·" + friendInfo.getUser().getCity());
      }
      tvId.setText(String.format(AppUtils.getString(R.string.id_d), friendInfo.getUser().getSurfing()));
    }
    // For anyone but the assistant, states 2 and 3 show the intimacy entry and hide the title
    // entry, and state 4 does the reverse. Any other state leaves these views as the layout and
    // the assistant check set them.
    switch (isAssistant ? 0 : friendInfo.getFriendState()) {
      case 2:
      case 3://出现添加好友入口
        tvAddDepthFriend.setVisibility(View.VISIBLE);
        viewAddDepthFriendLine.setVisibility(View.VISIBLE);
        llUserTitle.setVisibility(View.GONE);
        viewDepthFriendLine.setVisibility(View.GONE);
        break;
      case 4://出现授予称号
        tvAddDepthFriend.setVisibility(View.GONE);
        viewAddDepthFriendLine.setVisibility(View.GONE);
        llUserTitle.setVisibility(View.VISIBLE);
        viewDepthFriendLine.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public void showRemark(String remark) {
    // Keeps the cached record in step with what is displayed. The null check covers a call
    // arriving when friendInfo was never set.
    if (friendInfo != null) {
      friendInfo.setRemarks(remark);
    }
    tvRemark.setText(remark);
  }

  @Override
  public void showSignature(String content) {
    // Ends the blacklist request by closing the loading dialog and showing a fixed success tip;
    // content is not read.
    LoadingDialog.getInstance(this).dismiss();
    ToastHelper.showShortResource(R.string.add_black_success_tip);
  }

  @Override
  public void onSignatureLimit(int errorCode) {
    // errorCode is handed to the shared request-error display.
    LoadingDialog.getInstance(this).dismiss();
    AppUtils.showRequestError(errorCode);
  }

  @Override
  public void showTitle(String value) {
    if (friendInfo != null) {
      // Same in-place update as showRemark, for the title shown in the title entry.
      friendInfo.setFriendTitle(value);
    }
    tvUserTitle.setText(value);
  }

  @Override
  public void showTagCount(int value) {
    // Closes the dialog, reports success, returns RESULT_OK with handleTypeKey set to 1 and leaves
    // through onBackPressed. value is not read.
    LoadingDialog.getInstance(this).dismiss();
    ToastHelper.showShortResource(R.string.text_room_op_success);
    Intent dataIntent = new Intent();
    dataIntent.putExtra(ChatSettingActivity.handleTypeKey, 1);
    setResult(Activity.RESULT_OK, dataIntent);
    this.onBackPressed();
  }

  @Override
  public void showTagError(int errorCode) {
    LoadingDialog.getInstance(this).dismiss();
    AppUtils.showRequestError(errorCode);
  }

  @Override
  public void showSearchEmpty() {
    // Writes the message built by createSelfInviteDepthFriend into the local conversation as an
    // outgoing message already marked SENT. It then posts the same record on the EventBus so that
    // subscribers can show it, and finishes without setting a result.
    LoadingDialog.getInstance(this).dismiss();
    CustomChatHistoryBean msg = CustomChatHistoryBean.createSelfInviteDepthFriend();
    BaseChatMessage chatMessage = msg.toChatMessage();
    ImManager.getInstance().insertOutgoingMessage3(String.valueOf(friendInfo.getUserId()), Message.SentStatus.SENT, chatMessage, null);
    EventBus.getDefault().post(new ChatHistoryHolder(msg));
    finish();
  }

  @Override
  public void showSearchCount(int size) {
    // size is treated as an error code and handed to the request-error display.
    LoadingDialog.getInstance(this).dismiss();
    AppUtils.showRequestError(size);
  }

  @Override
  public boolean isFloatingRoomEnabled() {
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is null when initialize returned early. The only presenter this class assigns to
    // it is a FriendInfoPresenter, so the cast holds, and unregistering stops it from getting
    // events after the screen is gone.
    if (chatHistoryPresenter != null) {
      ((FriendInfoPresenter) chatHistoryPresenter).unregisterEventBus();
    }
  }
}

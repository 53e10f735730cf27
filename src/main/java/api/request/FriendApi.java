/*
 * Wraps the friend-related server calls: liking, applying, agreeing and refusing, subscriptions,
 * titles, remarks, apply lists, user search and the goods wall. Each method resolves its URL from
 * AppConfig by key, issues one HttpManager api call, maps it with HttpManager.ResponseTransformer,
 * applies RxSchedulers.mainThread and subscribes the caller's observer. Many write calls also
 * attach the current user's info as JSON, built by LantaRenApi from UserInfo.BuildSelf().
 * pullStationMessages differs: it owns its observer, keeps a pull version in PreferenceUtil and
 * inserts the fetched messages into the local IM store through ImManager, posting EventBus events
 * for each success.
 */
package api.request;

import android.text.TextUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.FriendTitleInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.bussinessModel.api.bean.SendGoodsGlobalInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendApplyInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendListInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserSimpleInfoBean;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.chat.bean.StationMessageData;
import com.telvavan.renvalor.friend.bean.ApplyListBean;
import com.telvavan.renvalor.friend.bean.FriendNumBean;
import com.telvavan.renvalor.friend.bean.resp.FriendActiveTimeBean;
import com.telvavan.renvalor.friend.bean.resp.FriendListInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import app.callback.ApiObserver;
import chat.ImManager;
import app.event.ConversationRefreshEvent;
import app.im.IMCallback;
import app.chat.model.TextHolder;
import app.net.AppConfig;
import app.net.HttpManager;
import app.util.RxSchedulers;
import app.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class FriendApi {

    public static void applyLikeFriend(String userId, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_like_apply");
        // Like-apply sends the target id plus the caller's own user JSON, using the acceptFriend
        // request shape with the friend_like_apply URL.
        HttpManager.getInstance().getApi().acceptFriend(url, userId, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Refusing, agreeing and like-agreeing all go through acceptFriend. Only the URL key, and
     * for agreeFriend the JSON body, tell them apart.
     */
    public static void refuseLikeFriend(String userId, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_like_refuse");
        HttpManager.getInstance().getApi().acceptFriend(url, userId, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void agreeFriend(String userId, String applyType, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_agree");
        // Unlike the like variants, the JSON body here comes from LantaRenApi.buildApplyJson,
        // which receives the applyType string as well as the current user.
        HttpManager.getInstance().getApi().acceptFriend(url, userId, LantaRenApi.buildApplyJson(UserInfo.BuildSelf(), applyType))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Like-agree matches applyLikeFriend and refuseLikeFriend except for its friend_like_agree URL
     * key.
     */
    public static void agreeLikeFriend(String userId, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_like_agree");
        HttpManager.getInstance().getApi().acceptFriend(url, userId, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFriendNum(ApiObserver<FriendNumBean> callback) {
        String url = AppConfig.getCachedValue("friend_num");
        // Returns friend counts in a FriendNumBean and sends no parameters beyond the URL.
        HttpManager.getInstance().getApi().getFriendNum(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the full friend list for the given timeStamp, which is passed to the server
     * unchanged.
     */
    public static void getAllFriendList(long timeStamp, ApiObserver<FriendListInfoBean> callback) {
        String url = AppConfig.getCachedValue("friend_all_list");
        HttpManager.getInstance().getApi().getFriendListInfo(url, timeStamp)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void subscribeFriends(List<String> userIds, ApiObserver<Object> callback) {

        // Joins the ids with a trailing comma: ["3", "8"] gives "3,8,". An empty list gives an
        // empty string, and the request is still sent.
        StringBuilder builder = new StringBuilder();
        for (String id : userIds) {
            builder.append(id).append(",");
        }
        String url = AppConfig.getCachedValue("friend_subs");
        HttpManager.getInstance().getApi().inviteUsers(url, builder.toString(), LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void applyFriend(String userId, int applyType, String joinRoomId, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_apply");
        // applyType and joinRoomId go to the server as given, next to the current user's JSON.
        HttpManager.getInstance().getApi().applyFriend(url, userId, applyType, joinRoomId, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFriendTitles(int type, ApiObserver<FriendTitleInfoBean> callback) {
        String url = AppConfig.getCachedValue("friend_titles");
        // type goes straight into the request; getRecommendTitles reaches this method with a
        // parsed version.
        HttpManager.getInstance().getApi().getFriendTitleInfo(url, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Recommended titles newer than the stored version (none stored yet: version 0).
     */
    public static void getRecommendTitles(String version, ApiObserver<FriendTitleInfoBean> callback) {
        // A null or empty version becomes 0. Any other string must parse as an int, or
        // Integer.parseInt throws NumberFormatException before any request is made. For example,
        // "12" is passed as type 12 to getFriendTitles, so both methods use the friend_titles URL.
        getFriendTitles(TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version), callback);
    }

    public static void getFriendActiveTime(long userId, ApiObserver<FriendActiveTimeBean> callback) {
        String url = AppConfig.getCachedValue("friend_time");
        // The long user id is passed through unchanged, and the result is the friend's active
        // time.
        HttpManager.getInstance().getApi().getFriendActiveTime(url, userId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void setFriendTitle(int userId, String title, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_title");
        // The title change and the remark change below have the same shape: a numeric user id, a
        // text value and the caller's user JSON.
        HttpManager.getInstance().getApi().changeFriendTitle(url, userId, title, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void setFriendRemarks(int userId, String remark, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_remarks");
        HttpManager.getInstance().getApi().setFriendRemarks(url, userId, remark, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getSubFriendList(ApiObserver<UserFriendListInfoBean<UserFriendInfoBean>> callback) {
        String url = AppConfig.getCachedValue("friend_sub_list");
        // Always requests with timestamp 0L; this method does no incremental paging.
        HttpManager.getInstance().getApi().getUserFriendList(url, 0L)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void subscribeFriend(int userId, String content, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_sub");
        // The int user id is sent as a string to the followUser call, together with the caller's
        // user JSON.
        HttpManager.getInstance().getApi().followUser(url, String.valueOf(userId), LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void clearFriendApply(String userIds, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_apply_clean");
        // userIds is a single string handed to the server as it is, so callers build any separator
        // themselves.
        HttpManager.getInstance().getApi().submitUserIds(url, userIds)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void clearAllFriendApply(ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_apply_clean_all");
        // Clearing all applies sends no parameters beyond the URL.
        HttpManager.getInstance().getApi().postSignal(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFriendApplyList(ApiObserver<ApplyListBean> callback) {
        String url = AppConfig.getCachedValue("friend_apply_list");
        // Like getSubFriendList, this always asks with 0L.
        HttpManager.getInstance().getApi().getApplyList(url, 0L)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void searchUsers(String idFilter, int userId, String uidFilter, int nickType, int notice, int status, int page, ApiObserver<PageBean<UserSimpleInfoBean>> callback) {
        String url = AppConfig.getCachedValue("user_search");
        // All filter and paging arguments pass through unchanged, and the result is a page of
        // simple user infos.
        HttpManager.getInstance().getApi().
                searchUsers(url, idFilter, userId, uidFilter, nickType, notice, status, page)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getGoodsWall(int type, int page, int version, ApiObserver<PageBean<SendGoodsGlobalInfoBean>> callback) {
        String url = AppConfig.getCachedValue("goods_wall");
        // type, page and version go through unchanged, and the results arrive as a page of
        // goods-send entries.
        HttpManager.getInstance().getApi().getSendGoodsGlobal(url, type, page, version)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void deleteCleanFriend(int userId, ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_delete_clean");
        // Deleting one cleaned friend sends only the numeric user id, through the api's
        // followFriend call with the friend_delete_clean URL.
        HttpManager.getInstance().getApi().followFriend(url, userId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void deleteCleanAllFriends(ApiObserver callback) {
        String url = AppConfig.getCachedValue("friend_delete_clean_all");
        // The all-friends variant posts to its URL with no parameters.
        HttpManager.getInstance().getApi().postNotify(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getApplyToList(long timeStamp, ApiObserver<UserFriendListInfoBean<UserFriendApplyInfoBean>> callback) {
        String url = AppConfig.getCachedValue("friend_apply_to_list");
        // timeStamp is passed through unchanged, unlike the fixed 0L used by the other list calls.
        HttpManager.getInstance().getApi().getUserFriendApplyList(url, timeStamp)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches station messages newer than the version stored under H5MESSAGE_PULL and copies the
     * ones not skipped into the local IM store. No scheduler transformer is applied, so the
     * observer and the IM inserts run on whichever thread the request observable emits on.
     */
    public static void pullStationMessages() {
        String url = AppConfig.getCachedValue("list_message");
        // version is captured before the request so that the error callbacks below can restore it
        // after onSuccess has overwritten the stored value.
        final String version = PreferenceUtil.getInstance().getString("H5MESSAGE_PULL");
        HttpManager.getInstance().getApi().getStationMessage(url, version)
                .map(new HttpManager.ResponseTransformer())
                .subscribe(new ApiObserver<StationMessageData>() {
                    @Override
                    public void onSuccess(StationMessageData data) {
                        // The new version is stored before any message is inserted. A failed insert
                        // puts the previous version back so the next pull fetches it again. Request failures leave
                        // the stored version unchanged, because only onSuccess writes it.
                        PreferenceUtil.getInstance().putString("H5MESSAGE_PULL", String.valueOf(data.getVersion()));
                        List<StationMessageData.DataInfo> messages = data.getData();
                        for (StationMessageData.DataInfo info : messages) {
                            // Entries with isRead equal to 2 are skipped, so they are never
                            // inserted and post no events.
                            if (info.getIsRead() == 2) continue;
                            // An empty image URL leads to a plain text insert of the contents. Any
                            // image URL instead builds a system message bean with the image, link
                            // and send time, which is inserted through insertIncomingMessage3 with
                            // the same "-8" value the events carry.
                            if (TextUtils.isEmpty(info.getMessageImgUrl())) {
                                ImManager.getInstance().insertMessage(info.getMessageContents(), new IMCallback<Message>() {
                                    @Override
                                    public void onSuccess(Message message) {
                                        // Both events are posted for each successful insert, so n
                                        // inserts post 2n events. A failed insert posts nothing
                                        // and restores the previous pull version.
                                        EventBus.getDefault().post(new TextHolder("-8"));
                                        EventBus.getDefault().post(new ConversationRefreshEvent());
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode code) {
                                        // Several failed inserts each write the same captured
                                        // version, and a later successful insert does not undo
                                        // that write.
                                        PreferenceUtil.getInstance().putString("H5MESSAGE_PULL", version);
                                    }
                                });
                            } else {
                                CustomChatHistoryBean bean = CustomChatHistoryBean.createSystemMessage(info.getMessageContents(), info.getMessageImgUrl(), info.getMessageLink(), info.getSendTime());
                                // bean.toSystemMessage() turns the built bean into the message
                                // content handed to the IM insert.
                                ImManager.getInstance().insertIncomingMessage3("-8", bean.toSystemMessage(), new IMCallback<Message>() {
                                    @Override
                                    public void onSuccess(Message message) {
                                        EventBus.getDefault().post(new TextHolder("-8"));
                                        EventBus.getDefault().post(new ConversationRefreshEvent());
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode code) {
                                        PreferenceUtil.getInstance().putString("H5MESSAGE_PULL", version);
                                    }
                                });
                            }
                        }
                    }

                    // Request errors are ignored here, and nothing is logged or reported to any
                    // caller.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}

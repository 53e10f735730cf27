/*
 * Sends the room, microphone, messaging, music, red-packet and luck-draw HTTP requests, and builds
 * the user JSON strings those requests carry. Most request methods work the same way: they read an
 * endpoint URL from AppConfig by key, sometimes filling in ids with String.format, then call a
 * method on HttpManager's api object. They map the response through
 * HttpManager.ResponseTransformer, compose RxSchedulers.ioToMain() and subscribe the caller's
 * observer. Nothing is returned, so the observer is the only place a result or error arrives. The
 * static helpers near the end (userToJson and the string and array builders over it) produce the
 * message_extern and info payloads used by most of the room calls.
 */
package api.request;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserContractInfo;
import com.telvavan.renvalor.bussinessModel.api.bean.KeepAliveRespBean;
import com.telvavan.renvalor.bussinessModel.api.bean.MusicInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.RedGoodsVersionInfoBean;
import com.telvavan.renvalor.lantaren.bean.RedInfoBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.resp.GiftRecordRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.MicInfoListRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomBgListBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomPlayInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSkyLuckBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoPageRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.net.AppConfig;
import app.net.HttpManager;
import app.social.RoomController;
import app.config2.StaticResourceManager;
import progress.ProgressRequestBody;
import app.util.RxSchedulers;

/**
 * Has no fields and only static methods, so calls keep no state between them. A request starts as
 * soon as its method subscribes the observer. The config key, not the name of the api method,
 * decides which endpoint a call reaches: several wrappers share one api method with different
 * keys.
 */
public class LantaRenApi {

    /**
     * The URL is read from AppConfig on every call rather than stored, so each request uses
     * whatever the cache holds at that moment. roomId and micPos go to the api method as separate
     * arguments, not inside the URL.
     */
    public static void cleanMicrophonePic(int roomId, String micPos, ApiObserver<Object> responseObserver) {
        String url = AppConfig.getCachedValue("revoke_clean_microphone_pic");
        // The chain shared by nearly every request here: the api method builds the call,
        // ResponseTransformer maps its response to the type the observer is declared for, and
        // ioToMain is composed before subscribe so it governs where the observer's callbacks run.
        HttpManager.getInstance().getApi()
                .cleanMicrophonePic(url, roomId, micPos)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Differs from cleanMicrophonePic only in the config key and the api method, so both take the
     * same roomId and micPos inputs.
     */
    public static void cleanMicrophoneName(int roomId, String micPos, ApiObserver<Object> responseObserver) {
        String url = AppConfig.getCachedValue("revoke_clean_microphone_name");
        HttpManager.getInstance().getApi()
                .cleanMicrophoneName(url, roomId, micPos)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * micPoses is one string that may name several positions; it is passed through as given, and
     * dur goes with it as a long.
     */
    public static void disableMicrophone(int roomId, long dur, String micPoses, ApiObserver<Object> responseObserver) {
        String url = AppConfig.getCachedValue("revoke_disable_microphone");
        HttpManager.getInstance().getApi()
                .disableMicrophone(url, roomId, dur, micPoses)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Sends a partial room update as a multipart form. Only the attributes that were supplied go
     * into room_attr, the cover image is optional, and room_id and message_extern are always sent.
     * user must be non-null because it is serialized through userToJson.
     */
    public static void updateRoom(String roomName, UserInfo user, String tagIds, File file, int roomId, String bgId, int roomMode, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_update");
        // Attributes are keyed by the numeric strings "1", "3", "15" and "16", and every value is
        // stored as a string.
        JSONObject jsonAttr = new JSONObject();
        try {
            if (!TextUtils.isEmpty(roomName)) {
                jsonAttr.put("1", roomName);
            }
            if (!TextUtils.isEmpty(tagIds))
                jsonAttr.put("3", tagIds);
            if (!TextUtils.isEmpty(bgId))
                jsonAttr.put("15", bgId);
            // -1 means the mode is left out. For example, roomName "A", empty tagIds and bgId, and
            // roomMode 2 give room_attr {"1":"A","16":"2"}.
            if (roomMode != -1)
                jsonAttr.put("16", roomMode + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        // When no attribute was supplied, room_attr is omitted entirely rather than sent as an
        // empty object.
        if (jsonAttr.length() > 0)
            multipartBody.addFormDataPart("room_attr", jsonAttr.toString());
        if (file != null) {
            // The part is labelled image/jpg whatever the file's real format is. OkHttp reads the
            // file when the request body is written, so the file must still exist until the upload
            // runs.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            multipartBody.addFormDataPart("room_pic", file.getName(), fileBody);
        }
        // room_id and message_extern are added unconditionally, so the form always has parts and
        // OkHttp's build() cannot fail for being empty, even when no attributes or file are given.
        multipartBody.addFormDataPart("room_id", roomId + "");
        multipartBody.addFormDataPart("message_extern", userInfoToJsonString(user));
        multipartBody.setType(MultipartBody.FORM);
        MultipartBody builder = multipartBody.build();
        HttpManager.getInstance().getApi()
                .uploadCover(url, builder)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Serializes the acting user into the last argument; roomId, roomType and posIndex pick the
     * slot.
     */
    public static void selectTalk(int roomId, int roomType, int posIndex, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_talk_select");
        HttpManager.getInstance().getApi()
                .agreeTalk(url, roomId, roomType, posIndex, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Reads the topic list for a room; the observer receives a List of RoomSelectTopicBean after
     * the transformer.
     */
    public static void getSelectTalkList(int roomId, int roomType, ApiObserver<List<RoomSelectTopicBean>> responseObserver) {
        String url = AppConfig.getCachedValue("voice_select_talk_list");
        HttpManager.getInstance().getApi()
                .getRoomTopicList(url, roomId, roomType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Uses the api method named removeTalk, but the voice_talk_apply key decides the endpoint. The
     * arguments match selectTalk exactly.
     */
    public static void applyTalk(int roomId, int roomType, int posIndex, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_talk_apply");
        HttpManager.getInstance().getApi()
                .removeTalk(url, roomId, roomType, posIndex, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomType is a String here, while most other room calls take an int.
     */
    public static void getPlayList(int roomId, String roomType, ApiObserver<List<RoomPlayInfo>> responseObserver) {
        String url = AppConfig.getCachedValue("voice_paly_list");
        HttpManager.getInstance().getApi()
                .getRoomPlayInfo(url, roomId, roomType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The room id is taken from the RoomController singleton, not from a parameter, so that
     * controller must already hold the target room when this is called. json is optional and tags
     * is sent only when it is non-empty.
     */
    public static void updateAdmin(String tagIds, UserInfo user, JSONObject json, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_admin_update");
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        // getRoomIdValue() is turned into text by concatenation, so whatever that method returns
        // is sent as its string form.
        multipartBody.addFormDataPart("room_id", RoomController.getInstance().getRoomIdValue() + "");
        if (json != null) {
            multipartBody.addFormDataPart("room_attr", json.toString());
        }
        multipartBody.addFormDataPart("message_extern", userInfoToJsonString(user));
        if (!TextUtils.isEmpty(tagIds))
            multipartBody.addFormDataPart("tags", tagIds);
        multipartBody.setType(MultipartBody.FORM);
        MultipartBody builder = multipartBody.build();
        HttpManager.getInstance().getApi()
                .uploadCover(url, builder)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roleType is placed into the URL template through String.valueOf. roomId, timeStamp and page
     * travel as call arguments.
     */
    public static void getBlackList(int roleType, String roomId, long timeStamp, int page, ApiObserver<List<UserInfoRespBean>> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_user_black_list"), String.valueOf(roleType));
        HttpManager.getInstance().getApi()
                .getRoomBlackList(url, roomId, timeStamp, page)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomId is passed to String.format as an int, so the template's placeholder decides its text.
     * page is the only other argument.
     */
    public static void getRoomAdminUsers(int roomId,int page ,ApiObserver<List<UserInfoRespBean>> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_room_users_admin"), roomId);
        HttpManager.getInstance().getApi()
                .getRoomAdminUsers(url,page)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Pairs with unfollowUser: both send roomId, roleType and the serialized user, and differ only
     * in config key and api method.
     */
    public static void followUser(int roomId, int roleType, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_follow");
        HttpManager.getInstance().getApi()
                .followRoom(url, roomId, roleType, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    public static void unfollowUser(int roomId, int roleType, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_unfollow");
        HttpManager.getInstance().getApi()
                .unfollowRoom(url, roomId, roleType, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Sends the ids given plus a small JSON object in which "n" holds the acting user's nickname
     * and "tn" the target's. Both UserInfo arguments must be non-null.
     */
    public static void sendContractReceive(UserInfo toUser, String userId, String userSex, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("user_relation_contract_receive");
        JSONObject json = new JSONObject();
        // A JSONException leaves the object with whatever was added before it, and the request is
        // still sent.
        try {
            json.put("n", user.getNickName());
            json.put("tn", toUser.getNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().getApi()
                .updateDrawState(url, toUser.getUserId(), userId, userSex, json.toString())
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * id is passed as is; the observer receives a list of RoomSkyLuckBean.
     */
    public static void getRedUserList(String id, ApiObserver<List<RoomSkyLuckBean>> responseObserver) {
        String url = AppConfig.getCachedValue("red_user_list");
        HttpManager.getInstance().getApi()
                .getRedSkyLuck(url, id)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * page and count go unchanged to the api, so paging is left entirely to the caller.
     */
    public static void getRedRoomList(int page, int count, ApiObserver<List<RedInfoBean>> responseObserver) {
        String url = AppConfig.getCachedValue("red_room_list");
        HttpManager.getInstance().getApi()
                .getRoomRedList(url, page, count)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The observer receives a single Integer after the transformer.
     */
    public static void getRedTime(String id, ApiObserver<Integer> responseObserver) {
        String url = AppConfig.getCachedValue("red_time");
        HttpManager.getInstance().getApi()
                .getRedInfoCount(url, id)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Uses the same id type and Integer result as getRedTime, but goes to the red_open key.
     */
    public static void openRed(String id, ApiObserver<Integer> responseObserver) {
        String url = AppConfig.getCachedValue("red_open");
        HttpManager.getInstance().getApi()
                .openRed(url, id)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * tagIds and micPoses are single strings passed through without checks, alongside the
     * serialized acting user.
     */
    public static void unkickUser(int roomId, String tagIds, String micPoses, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_unkick");
        HttpManager.getInstance().getApi()
                .removeRoomUsers(url, roomId, tagIds, micPoses, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * time is a long. The last argument is always an empty string, as in several other microphone
     * calls.
     */
    public static void startMicrophoneTime(int roomId, int roomType, int posIndex, long time, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_time_start");
        HttpManager.getInstance().getApi()
                .setMicTime(url, roomId, roomType, posIndex, time, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Has no time argument; only the slot is identified by roomId, roomType and posIndex.
     */
    public static void endMicrophoneTime(int roomId, int roomType, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_time_end");
        HttpManager.getInstance().getApi()
                .unmuteMic(url, roomId, roomType, posIndex, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * id becomes a string before formatting, so a template ending in %s with id 42 ends in 42. No
     * other parameters are sent.
     */
    public static void deleteUserMusic(int id, ApiObserver responseObserver) {
        String url = String.format(AppConfig.getCachedValue("music_delUserMusicInfoById"), id + "");
        HttpManager.getInstance().getApi()
                .postObjectRequest(url)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * userId is placed into the URL the same way; the request carries no parameters beyond the
     * URL.
     */
    public static void clearPlayMusicRecord(int userId, ApiObserver responseObserver) {
        String url = String.format(AppConfig.getCachedValue("music_clearPlayMusicRecord"), userId + "");
        HttpManager.getInstance().getApi()
                .postForObject(url)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Always asks with the fixed values 1 and 1000 instead of paging, so the caller gets only what
     * one such request returns.
     */
    public static void getUserMusicList(int userId, ApiObserver<List<MusicInfoBean>> responseObserver) {
        String url = AppConfig.getCachedValue("music_userIMusicInfoList");
        HttpManager.getInstance().getApi()
                .getMicMusicList(url, userId, 1, 1000)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * sec is the length passed as an int; the observer receives an Integer result.
     */
    public static void saveMusicInfo(String type, String musicName, int sec, ApiObserver<Integer> responseObserver) {
        String url = AppConfig.getCachedValue("music_musicInfoSave");
        HttpManager.getInstance().getApi()
                .addMusic(url, type, musicName, sec)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * room_attr is always sent here, with roomName under "1" and themePosition as a string under
     * "2". tags is added only when non-empty.
     */
    public static void addRoom(String roomName, int themePosition, String tagIds, ApiObserver<Object> responseObserver) {
        String url = AppConfig.getCachedValue("voice_add");
        JSONObject json = new JSONObject();
        // On a JSONException the partly built object is still sent as room_attr.
        try {
            json.put("1", roomName);
            json.put("2", themePosition + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("room_attr", json.toString());
        if (!TextUtils.isEmpty(tagIds))
            multipartBody.addFormDataPart("tags", tagIds);
        multipartBody.setType(MultipartBody.FORM);
        MultipartBody builder = multipartBody.build();
        HttpManager.getInstance().getApi()
                .uploadSound(url, builder)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The user's id is sent as its own argument as well as inside the serialized user, so user
     * must be non-null.
     */
    public static void invationMicrophone(int roomId, int roomType, UserInfo user, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_invite");
        HttpManager.getInstance().getApi()
                .setMicUser(url, roomId, roomType, user.getUserId(), posIndex, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Sends no position, only the room and the serialized user.
     */
    public static void refuseInvationMicrophone(int roomId, int roomType, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_invite_refuse");
        HttpManager.getInstance().getApi()
                .postRoomEvent(url, roomId, roomType, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Reaches the clean-fire endpoint through the api method named lockMic, because the URL comes
     * from the voice_microphone_clean_fire key.
     */
    public static void cleanFire(int roomId, int roomType, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_clean_fire");
        HttpManager.getInstance().getApi()
                .lockMic(url, roomId, roomType, posIndex)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * This and the next three methods share one shape (roomId, roomType, posIndex and an empty
     * string). Each pairs its own config key with a different api method, and the key is what
     * selects the endpoint.
     */
    public static void banMicrophoneVoice(int roomId, int roomType, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_voice_ban");
        HttpManager.getInstance().getApi()
                .setMicStatus(url, roomId, roomType, posIndex, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    public static void unbanMicrophoneVoice(int roomId, int roomType, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_voice_unban");
        HttpManager.getInstance().getApi()
                .moveMic(url, roomId, roomType, posIndex, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Calls the api method named muteMic, but the voice_microphone_lock key sets where the request
     * goes.
     */
    public static void lockMicrophone(int roomId, int roomType, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_lock");
        HttpManager.getInstance().getApi()
                .muteMic(url, roomId, roomType, posIndex, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    public static void unlockMicrophone(int roomId, int roomType, int posIndex, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_unlock");
        HttpManager.getInstance().getApi()
                .unlockMic(url, roomId, roomType, posIndex, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomType is converted to a string for this api method. The extern JSON is built from
     * UserInfo.BuildSelf() rather than from a parameter.
     */
    public static void setMicrophoneName(int roomId, int roomType, int posIndex, String name, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_name");
        HttpManager.getInstance().getApi()
                .updateMicTitle(url, roomId, roomType + "", posIndex, name, userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The users array is ordered target first and acting user second, and both must be non-null
     * because each is serialized.
     */
    public static void unbanMessage(int roomId, int type, int userType, UserInfo toUser, UserInfo selfInfo, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_message_unban");
        HttpManager.getInstance().getApi()
                .notifyRoomUser(url, roomId, type, userType, usersToJsonArray(new UserInfo[]{toUser, selfInfo}))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Same payload order as unbanMessage, plus timeStamp passed as a long.
     */
    public static void banMessage(int roomId, int type, int userType, long timeStamp, UserInfo toUser, UserInfo selfInfo, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_message_ban");
        HttpManager.getInstance().getApi()
                .setRoomUserTime(url, roomId, type, userType, timeStamp, usersToJsonArray(new UserInfo[]{toUser, selfInfo}))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * userId and userSex identify the invitee as strings, while user is serialized as the sender.
     */
    public static void sendInvitation(int roomId, String userId, String userSex, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_invitation");
        HttpManager.getInstance().getApi()
                .inviteRoomUsers(url, roomId, userId, userSex, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The target's id goes both as its own argument and inside a one-element JSON array, so toUser
     * must be non-null.
     */
    public static void kickUserTimed(int type, int roomId, UserInfo toUser, long timeStamp, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_kick");
        HttpManager.getInstance().getApi()
                .kickRoomUser(url, type, roomId, toUser.getUserId(), timeStamp, usersToJsonArray(new UserInfo[]{toUser}))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);

    }

    /**
     * Needs an ErrorHandlingObserver because the same object is given to ProgressRequestBody and
     * then subscribed for the result. The form has a single room_pic part, so backgroundFile must
     * be non-null.
     */
    public static void updateBackground(File backgroundFile, ErrorHandlingObserver<Object> responseObserver) {
        String url = AppConfig.getCachedValue("voice_update_background");
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), backgroundFile);
        // Wrapping the file body hands the observer to the upload body before the request is
        // subscribed.
        ProgressRequestBody requestBody = new ProgressRequestBody(fileBody, responseObserver);
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("room_pic", backgroundFile.getName(), requestBody);
        multipartBody.setType(MultipartBody.FORM);
        MultipartBody builder = multipartBody.build();
        HttpManager.getInstance().getApi()
                .uploadData(url, builder)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Serializes user and delegates to sendMessageWithExtern, which does the request.
     */
    public static void sendMessage(int roomId, int type, UserInfo user, int fromUserType, int messageType, String messageContent, ApiObserver<String> responseObserver) {
        sendMessageWithExtern(roomId, type, fromUserType, messageType, messageContent, userInfoToJsonString(user), responseObserver);
    }

    /**
     * Every field is sent as a text form part; callers that already have an extern string can skip
     * serialization by calling this directly.
     */
    public static void sendMessageWithExtern(int roomId, int type, int fromUserType, int messageType, String messageContent, String messageExtern, ApiObserver<String> responseObserver) {
        String url = AppConfig.getCachedValue("voice_message");
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("room_id", roomId + "");
        multipartBody.addFormDataPart("room_type", type + "");
        // The user_id part carries fromUserType's value.
        multipartBody.addFormDataPart("user_id", fromUserType + "");
        multipartBody.addFormDataPart("content", messageContent);
        multipartBody.addFormDataPart("message_type", messageType + "");
        multipartBody.addFormDataPart("message_extern", messageExtern);
        multipartBody.setType(MultipartBody.FORM);
        // The body is text only, although it is sent through the api method named uploadFile.
        HttpManager.getInstance().getApi()
                .uploadFile(url, multipartBody.build())
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Only the pic part is in the multipart body; the room, sender and serialized user travel as
     * separate api arguments. The observer again doubles as the ProgressRequestBody listener.
     */
    public static void sendImageMessage(int type, int roomId, UserInfo user, int fromType, int messageType, File imageFile, ErrorHandlingObserver<String> responseObserver) {
        String url = AppConfig.getCachedValue("voice_message");
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
        ProgressRequestBody requestBody = new ProgressRequestBody(fileBody, responseObserver);
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("pic", imageFile.getName(), requestBody);
        multipartBody.setType(MultipartBody.FORM);
        MultipartBody builder = multipartBody.build();
        HttpManager.getInstance().getApi()
                .uploadRoomMessage(url, type, roomId, fromType, 3, userInfoToJsonString(user), builder)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomId is placed into the voice_info template and type is passed as an argument.
     */
    public static void getRoomInfo(int roomId, int type, ApiObserver<RoomInfo> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_info"), roomId + "");
        HttpManager.getInstance().getApi()
                .getRoomInfoByType(url, type)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }


    /**
     * The template is filled in the order roomId, userId, type. For example, a template
     * "r/%s/u/%s/t/%s" with 7, 12 and 1 gives "r/7/u/12/t/1".
     */
    public static void getUserInfo(int roomId, int userId, int type, ApiObserver<UserInfoRespBean> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_user"), roomId + "", userId + "", type + "");
        HttpManager.getInstance().getApi()
                .getUserInfo(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Uses the same voice_user_list template as the two-argument getUserList, but sends type, page
     * and size and returns a page bean.
     */
    public static void getUserListPage(int roomId, int type, int page, int size, ApiObserver<UserInfoPageRespBean> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_user_list"), roomId + "");
        HttpManager.getInstance().getApi()
                .getUserInfoPage(url, type, page, size)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The observer receives a list of GiftRecordRespBean for the given room.
     */
    public static void getRoomSendRank(int roomId, int roomType, ApiObserver<List<GiftRecordRespBean>> responseObserver) {
        String url = AppConfig.getCachedValue("rank_room_send");
        HttpManager.getInstance().getApi()
                .getGiftRecords(url, roomId, roomType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Sends the same roomId and roomType pair as getRoomSendRank, to its clean key.
     */
    public static void cleanRoomSendRank(int roomId, int roomType, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("rank_room_send_clean");
        HttpManager.getInstance().getApi()
                .clearRoom(url, roomId, roomType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The final argument is always an empty string.
     */
    public static void stopMusic(int type, int roomId, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_music_stop");
        HttpManager.getInstance().getApi()
                .postRoomState(url, type, roomId, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * musicId and songName are both sent, so the server gets the id and the display name together.
     */
    public static void playMusic(int type, int roomId, int musicId, String songName, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_music");
        HttpManager.getInstance().getApi()
                .playMusic(url, type, roomId, musicId, songName)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * onLine is forwarded as an int, and the observer receives a KeepAliveRespBean.
     */
    public static void keepAlive(int type, int roomId, int onLine, ApiObserver<KeepAliveRespBean> responseObserver) {
        String url = AppConfig.getCachedValue("voice_keep");
        HttpManager.getInstance().getApi()
                .keepAlive(url, type, roomId, onLine, "")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomId fills the URL template and is also sent as an argument.
     */
    public static void getSystemAdminList(int roomId, int page, ApiObserver<List<UserInfoRespBean>> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_system_admin_list"), roomId);
        HttpManager.getInstance().getApi()
                .getRoomUsers(url, roomId, page)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }


    /**
     * type likewise appears both in the URL and as an argument.
     */
    public static void getUserAdminList(int type, int page, ApiObserver<List<UserInfoRespBean>> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_user_admin_list"), type);
        HttpManager.getInstance().getApi()
                .getRoomUserList(url, type, page)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Returns the background list for roomId and type.
     */
    public static void getBackgroundList(int roomId, int type, ApiObserver<List<RoomBgListBean>> responseObserver) {
        String url = AppConfig.getCachedValue("voice_background_list");
        HttpManager.getInstance().getApi()
                .getRoomBackgrounds(url, roomId, type)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomModel is sent as the third value along with roomId and type.
     */
    public static void chooseBackground(int roomId, int type, int roomModel, ApiObserver<Object> responseObserver) {
        String url = AppConfig.getCachedValue("voice_background_choice");
        HttpManager.getInstance().getApi()
                .updateBackgroundsById(url, roomId, type, roomModel)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Shares the voice_user_list template with getUserListPage but sends roomId and roomType to a
     * different api method.
     */
    public static void getUserList(int roomId, int roomType, ApiObserver<List<UserInfoRespBean>> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_user_list"), roomId + "");
        HttpManager.getInstance().getApi()
                .getRoomUsers(url, roomId, roomType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Takes no parameters; the raw observer receives whatever the transformer emits.
     */
    public static void getUserList(ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("user_list");
        HttpManager.getInstance().getApi()
                .getRequest(url)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * ids is one string passed through unchanged.
     */
    public static void updateUserList(String ids, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("user_list_update");
        HttpManager.getInstance().getApi()
                .submitUserIds(url, ids)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Sends type, roomId and rankType to the rank_rank_state endpoint.
     */
    public static void getRankState(int type, int roomId, int rankType, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("rank_rank_state");
        HttpManager.getInstance().getApi()
                .setRankShowType(url, type, roomId, rankType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * roomId fills the template and type is the only argument.
     */
    public static void getMicrophoneList(int roomId, int type, ApiObserver<List<MicInfoListRespBean>> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("voice_microphone_list"), roomId + "");
        HttpManager.getInstance().getApi()
                .getMicInfoList(url, type)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * setAdmin and addAdmin build identical calls and differ only in config key. Both send the
     * user's id separately and inside the serialized user.
     */
    public static void setAdmin(int type, int roomId, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_admin");
        HttpManager.getInstance().getApi()
                .setRoomManager(url, roomId, type, user.getUserId(), userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    public static void addAdmin(int type, int roomId, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_admin_add");
        HttpManager.getInstance().getApi()
                .setRoomManager(url, roomId, type, user.getUserId(), userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Same inputs as addAdmin, sent through removeRoomManager to the voice_admin_sub key.
     */
    public static void removeAdmin(int type, int roomId, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_admin_sub");
        HttpManager.getInstance().getApi()
                .removeRoomManager(url, roomId, type, user.getUserId(), userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * pwd and tag pass through unchanged; the info string depends on whether extra data is given.
     */
    public static void joinLantaRen(int roomId, int roomType, String pwd, String tag, UserInfo user, JSONObject data, ApiObserver<Object> responseObserver) {
        String infoStr;
        // Without data the plain user JSON is sent; with data the two are merged by buildInfoJson.
        if (data == null) {
            infoStr = userInfoToJsonString(user);
        } else {
            infoStr = buildInfoJson(user, data);
        }

        String url = AppConfig.getCachedValue("voice_join");
        HttpManager.getInstance().getApi()
                .joinRoom(url, roomId, roomType, pwd, tag, infoStr)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Sends type, roomId and the serialized user.
     */
    public static void leaveLantaRen(int type, int roomId, UserInfo user, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_out");
        HttpManager.getInstance().getApi()
                .leaveRoom(url, type, roomId, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * toUser is serialized as the person going up, and posInedx picks the slot.
     */
    public static void upMicrophone(int type, int roomId, int posInedx, UserInfo toUser, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_up");
        HttpManager.getInstance().getApi()
                .takeMicUp(url, type, roomId, posInedx, userInfoToJsonString(toUser))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Has no slot argument, only type, roomId and the serialized user.
     */
    public static void downMicrophone(int type, int roomId, UserInfo toUser, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_down");
        HttpManager.getInstance().getApi()
                .takeMicDown(url, type, roomId, userInfoToJsonString(toUser))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Like kickUserTimed, the target id is sent alone and inside a one-element array.
     */
    public static void kickFromMicrophone(int type, int roomId, UserInfo toUser, ApiObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_kick");
        HttpManager.getInstance().getApi()
                .kickMicUser(url, type, roomId, toUser.getUserId(), usersToJsonArray(new UserInfo[]{toUser}))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Starts from the user's JSON and copies every key of data onto it. A key already present is
     * replaced, so data {"sex":2} overwrites the user's own sex value.
     */
    public static String buildInfoJson(UserInfo user, JSONObject data) {
        JSONObject json = userToJson(user);
        try {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                json.put(key, data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Adds applyMessage to the user's JSON. With Android's org.json a null str removes that key
     * instead of storing null.
     */
    public static String buildApplyJson(UserInfo user, String str) {
        JSONObject json = userToJson(user);
        try {
            json.put("applyMessage", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Keeps the order of the input, so callers rely on position (for example target before actor).
     * An empty array gives "[]", and a null element fails inside userToJson.
     */
    public static String usersToJsonArray(UserInfo[] users) {
        JSONArray arr = new JSONArray();
        for (UserInfo user : users) {
            arr.put(userToJson(user));
        }
        return arr.toString();
    }

    public static String userInfoToJsonString(UserInfo user) {
        return userToJson(user).toString();
    }

    /**
     * Builds the fixed set of user fields that most room requests send. user must be non-null
     * because every field is read through it.
     */
    public static JSONObject userToJson(UserInfo user) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", user.getUserId());
            json.put("surfing", user.getSurfing());
            json.put("nickName", user.getNickName());
            json.put("headPic", user.getHeadPic());
            json.put("wealth", user.getWealth());
            json.put("charm", user.getCharm());
            json.put("birthday", user.getBirthday());
            json.put("sex", user.getSex());
            json.put("car", user.getCarId());
            json.put("headgearId", user.getHeadgearId());
            json.put("intro", user.getIntro());
            json.put("userType", user.getUserType());
            json.put("newUser", user.isNewUser());
            json.put("gifType", user.getGifType());

            // duration is written only when positive, so 0 or a negative value leaves the key out.
            if (user.getDuration() > 0)
                json.put("duration", user.getDuration());
            // A null contract list writes no "cl" key, while an empty list writes "cl":[].
            if (user.getContractList() != null) {
                JSONArray contract = new JSONArray();
                // For a user with id 5, a contract with userId 5 and toUserId 9 gives uid 9, and
                // one with userId 7 and toUserId 5 gives uid 7.
                for (CacheUserContractInfo bean : user.getContractList()) {
                    JSONObject obj = new JSONObject();
                    // "uid" is always the other party of the contract
                    if (bean.getUserId() != user.getUserId()) {
                        obj.put("uid", bean.getUserId());
                    } else {
                        obj.put("uid", bean.getToUserId());
                    }
                    // Short keys t, l and ct hold type, level and creation time for each contract.
                    obj.put("t", bean.getContractType());
                    obj.put("l", bean.getContractLevel());
                    obj.put("ct", bean.getCreatTime());
                    contract.put(obj);
                }
                json.put("cl", contract);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * index and the serialized user go along with type and roomId.
     */
    public static void getConsumeRank(int type, String roomId, int index, UserInfo user, ApiObserver<List<RankingListRespBean>> responseObserver) {
        String url = AppConfig.getCachedValue("voice_consume_rank");
        HttpManager.getInstance().getApi().getRankingList(url, type, roomId, index, userInfoToJsonString(user))
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The observer receives a plain list of Integer ids.
     */
    public static void getWeekGoodsList( ApiObserver<List<Integer>> responseObserver) {
        String url = AppConfig.getCachedValue("rank_week_goods_list");
        HttpManager.getInstance().getApi().getIdList(url)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * String.format with no arguments returns the template with escapes like %% reduced. A
     * template that still holds a specifier needing an argument makes it throw.
     */
    public static void getLuckTimes(int type, ApiObserver<UserLuckTimesInfoBean> responseObserver){
        String url = String.format(AppConfig.getCachedValue("luck_times"));
        HttpManager.getInstance().getApi().getUserLuckTimes(url,type)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Adds a second map that turns the goods list into the turntable data object, loading each
     * image before the observer is called.
     */
    public static void getLuckGoods(int type, ApiObserver<LuckGoodsTurntableDatas> responseObserver){
        String url = String.format(AppConfig.getCachedValue("luck_goods"));
        HttpManager.getInstance().getApi().getLuckGoodsList(url,type)
                .map(new HttpManager.ResponseTransformer<>())
                .map(new Function<List<LuckGoodsInfoBean>, LuckGoodsTurntableDatas>() {
                    @Override
                    public LuckGoodsTurntableDatas apply(List<LuckGoodsInfoBean> luckGoodsInfoBeanList) throws Exception {
                        // decs, pics and prices are parallel lists: index i in each matches
                        // element i of the input list. An empty input gives three empty lists.
                        ArrayList<String> decs = new ArrayList<>();
                        ArrayList<Bitmap> pics = new ArrayList<>();
                        ArrayList<String> prices = new ArrayList<>();
                        // A failed image load makes get() throw, and the exception from apply
                        // turns the whole stream into an error, so no partial data reaches the
                        // observer.
                        for (LuckGoodsInfoBean bean : luckGoodsInfoBeanList) {
                            decs.add(bean.getName());
                            // The goods id is turned into a string for the lookup; a missing item
                            // gives an empty price string in that slot.
                            GoodsItemBean goodsItem = StaticResourceManager.getInstance().getGoodsItemById(bean.getGoodsId() + "");
                            prices.add(goodsItem != null ? goodsItem.getGoodsWorth() + "" : "");
                            // blocks until the image is loaded
                            Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(App.appContext).asBitmap().load(AppConfig.resolveImageUrl(bean.getPic())).submit().get();
                            pics.add(bitmap);
                        }
                        // The original bean list is stored next to the derived lists so they can
                        // be matched by index.
                        LuckGoodsTurntableDatas datas = new LuckGoodsTurntableDatas();
                        datas.setBitmaps(pics);
                        datas.setDecs(decs);
                        datas.setPrices(prices);
                        datas.setLuckGoodsInfoBeans(luckGoodsInfoBeanList);
                        return datas;
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * The api argument order is type, glodCount, roomId, roomType, which differs from this
     * method's parameter order.
     */
    public static void drawRoomLuck(int type, int roomType, int roomId, int glodCount, ApiObserver<UserLuckGoodsInfoBean> responseObserver) {
        String url = String.format(AppConfig.getCachedValue("luck_room_draw"));
        HttpManager.getInstance().getApi().drawLuckGoods(url,type,glodCount,roomId,roomType)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Always requests scheduler composition.
     */
    public static void getRoomLuckRanks(ApiObserver<RoomLuckRanksInfoBean> responseObserver) {
        fetchRoomLuckRanks(responseObserver, true);
    }

    /**
     * When subscribeMain is false the ioToMain step is skipped, so the observer is called on
     * whatever thread the upstream emits on.
     */
    public static void fetchRoomLuckRanks(ApiObserver<RoomLuckRanksInfoBean> responseObserver, boolean subscribeMain) {
        String url = String.format(AppConfig.getCachedValue("luck_room_rank"));
        // Declared as a raw Observable so that the composed and uncomposed chains can be assigned
        // to one variable.
        Observable observable = HttpManager.getInstance().getApi().getRoomLuckRanksInfo(url)
                .map(new HttpManager.ResponseTransformer<>());
        if (subscribeMain) {
            observable = observable.compose(RxSchedulers.ioToMain());
        }
        observable.subscribe(responseObserver);
    }

    /**
     * Same as getRoomLuckRanks, but for the user ranking endpoint.
     */
    public static void getUserLuckRanks(ApiObserver<UserLuckRanksInfoBean> responseObserver){
        fetchUserLuckRanks(responseObserver, true);
    }

    /**
     * Same thread choice as fetchRoomLuckRanks.
     */
    public static void fetchUserLuckRanks(ApiObserver<UserLuckRanksInfoBean> responseObserver, boolean subscribeMain) {
        String url = String.format(AppConfig.getCachedValue("luck_user_rank"));
        Observable observable = HttpManager.getInstance().getApi().getLuckRanks(url)
                .map(new HttpManager.ResponseTransformer<>());
        if (subscribeMain) {
            observable = observable.compose(RxSchedulers.ioToMain());
        }
        observable.subscribe(responseObserver);
    }

    /**
     * userId, page and pagesize are passed through, and the result is a PageBean of
     * LuckGoodsInfoBean.
     */
    public static void getUserLuckHistory(String userId, int page, int pagesize, ApiObserver<PageBean<LuckGoodsInfoBean>> responseObserver){
        String url = String.format(AppConfig.getCachedValue("luck_user_history"));
        HttpManager.getInstance().getApi().getUserLuckHistory(url,userId,page,pagesize)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * Always sends the fixed value "0" as the second argument.
     */
    public static void getRedGoods(ApiObserver<RedGoodsVersionInfoBean> responseObserver){
        String url = AppConfig.getCachedValue("red_goods");
        HttpManager.getInstance().getApi().getRedGoodsVersion(url,"0")
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);
    }

    /**
     * pic is optional; the room, type, position and self-user parts are always sent, so the form
     * is never empty.
     */
    public static void uploadMicrophonePic(int roomId, String type, int micNo, File pic, ErrorHandlingObserver responseObserver) {
        String url = AppConfig.getCachedValue("voice_microphone_pic");
        MultipartBody.Builder multibuilder = new MultipartBody.Builder();
        if (pic != null) {
            // As in the other uploads, the file is labelled image/jpg and the observer is also
            // handed to ProgressRequestBody.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), pic);
            ProgressRequestBody requestBody = new ProgressRequestBody(body, responseObserver);
            multibuilder.addFormDataPart("microphone_pic", pic.getName(), requestBody);
        }
        multibuilder.addFormDataPart("room_id", String.valueOf(roomId));
        // type is already a string here and is added unchanged.
        multibuilder.addFormDataPart("room_type", type);
        multibuilder.addFormDataPart("microphone_index", String.valueOf(micNo));
        // The extern payload always describes the current user from UserInfo.BuildSelf(), not a
        // caller-given user.
        multibuilder.addFormDataPart("message_extern", LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()));
        multibuilder.setType(MultipartBody.FORM);
        MultipartBody builder = multibuilder.build();
        HttpManager.getInstance().getApi()
                .uploadImage(url, builder)
                .map(new HttpManager.ResponseTransformer<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(responseObserver);

    }
}

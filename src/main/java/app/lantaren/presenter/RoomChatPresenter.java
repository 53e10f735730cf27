/*
 * Sends chat text with @-mentions and uploads files for the current room, using the room id and
 * type held by RoomController. onAtUsers builds a JSON string describing the sender, the mentioned
 * users and a contract partner, then sends it with the text through the RoomSettingsOps model. On
 * success it posts a locally built RoomMessage on the EventBus. onFileSelected uploads a file and
 * relays progress, the returned string and errors to the views. Error codes reach the views
 * through showSettingsError.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.social.RoomController;
import app.social.UserContractCache;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.AtUser;
import com.telvavan.renvalor.lantaren.bean.RoomContractInfo;
import com.telvavan.renvalor.lantaren.bean.RoomMessage;

import app.lantaren.contract.RoomSettingsContract;

import app.event.RoomMessageEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.data.remote.RoomSettingApiAdapter;
import app.session.UserSession;

public class RoomChatPresenter extends WeakViewList<RoomSettingsContract.RoomSettingsView> implements RoomSettingsContract.RoomSettingsCallback {

    public RoomSettingsContract.RoomSettingsOps model =
            new RoomSettingApiAdapter();

    public RoomChatPresenter(RoomSettingsContract.RoomSettingsView view) {
        super(view);
    }

    @Override
    public void onAtUsers(String content, List<AtUser> atUsers) {
        // Room id and type are read from the singleton at call time, so the message goes to
        // whichever room is current when sending.
        int roomId = RoomController.getInstance().getRoomIdValue();
        int roomType = RoomController.getInstance().getRoomType2();
        // Uses the logged-in user's id. A null result makes buildMessageJson leave out the c
        // object, and the echoed message then carries a null contract.
        RoomContractInfo contract = UserContractCache.getInstance().findBestContractByLevel(UserSession.getInstance().getUser().userId);
        // The JSON is built once, before sending. The success callback reuses the same content,
        // atUsers and contract, so the local echo matches what was sent.
        model.updateRoomInfo(roomId, roomType, content, buildMessageJson(UserInfo.BuildSelf(), atUsers, contract), new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                // The message is echoed locally only after the server accepts it. The sender is
                // rebuilt with BuildSelf, and the message type is set to 1.
                RoomMessage roomMessage = new RoomMessage();
                UserInfo userInfo = UserInfo.BuildSelf();
                roomMessage.setContent(content);
                roomMessage.setSender(userInfo);
                roomMessage.setMessageType(1);
                roomMessage.setAtUserList(atUsers);
                roomMessage.setContractInfo(contract);
                EventBus.getDefault().post(new RoomMessageEvent(roomMessage));
                forEachView(v -> v.showName(content));
            }


            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showSettingsError(e.getCode()));
            }
        });
    }

    @Override
    public void onFileSelected(File file) {
        int roomId = RoomController.getInstance().getRoomIdValue();
        int roomType = RoomController.getInstance().getRoomType2();
        model.uploadAvatar(roomId, roomType, UserInfo.BuildSelf(), file, new ErrorHandlingObserver<String>() {

            @Override
            public void onSuccess(String s) {
                // Passes the string the upload returns together with the local file path.
                forEachView(v -> v.showUpdated(s, file.getPath()));
            }

            @Override
            public void onProgress(int progress) {
                // Forwards each progress value from ErrorHandlingObserver together with the file.
                forEachView(v -> v.showAvatarProgress(file,progress));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(v -> v.showSettingsError(e.getCode()));
            }
        });
    }

    // 构建 需要是发送的消息
    private String buildMessageJson(UserInfo userInfo, List<AtUser> atUserList, RoomContractInfo contractInfo) {
        // A JSONException leaves this object partly filled, and it is still serialized below, so
        // callers always get a string.
        JSONObject jsonObject = new JSONObject();
        try {
            // Sender profile fields go under the server's key names; the car key takes getCarId.
            jsonObject.put("userId", userInfo.getUserId());
            jsonObject.put("surfing", userInfo.getSurfing());
            jsonObject.put("nickName", userInfo.getNickName());
            jsonObject.put("headPic", userInfo.getHeadPic());
            jsonObject.put("wealth", userInfo.getWealth());
            jsonObject.put("charm", userInfo.getCharm());
            jsonObject.put("birthday", userInfo.getBirthday());
            jsonObject.put("sex", userInfo.getSex());
            jsonObject.put("car", userInfo.getCarId());
            jsonObject.put("headgearId", userInfo.getHeadgearId());
            jsonObject.put("intro", userInfo.getIntro());
            jsonObject.put("newUser", userInfo.isNewUser());
            // Each mention becomes an object with position, len (from length) and userId. An empty
            // list gives an empty array; atUserList must not be null, or the loop throws.
            JSONArray atUsers = new JSONArray();
            for (AtUser atUser : atUserList) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("position", atUser.position);
                jsonObject1.put("len", atUser.length);
                jsonObject1.put("userId", atUser.userId);
                atUsers.put(jsonObject1);
            }
            jsonObject.put("atUsers", atUsers);
            // Zero or negative durations leave the key out entirely.
            if (userInfo.getDuration() > 0) {
                jsonObject.put("duration", userInfo.getDuration());
            }

            if (contractInfo != null) {
                JSONObject cJson = new JSONObject();
                UserInfo userInfo1;
                // Picks the other party of the contract. If the logged-in user is toUser, the
                // partner is getUserInfo; otherwise it is toUser. Example: self id 7 and toUser id
                // 7 selects getUserInfo. getToUser must not be null.
                if (contractInfo.getToUser().getUserId() == UserSession.getInstance().getUser().userId) {
                    userInfo1 = contractInfo.getUserInfo();
                } else {
                    userInfo1 = contractInfo.getToUser();
                }
                // The short keys n, h and t hold the partner's nickname, head picture and contract
                // type. A null partner drops the c key.
                if (userInfo1 != null) {
                    cJson.put("n", userInfo1.getNickName());
                    cJson.put("h", userInfo1.getHeadPic());
                    cJson.put("t", contractInfo.getContractType());
                    jsonObject.put("c", cJson);
                }
            }

        } catch (JSONException e) {
            // Only logged. The partly built object is still returned as a string.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

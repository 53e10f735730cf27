/*
 * Saves room settings, given as a JSON object of numbered keys plus an optional tag id, and on
 * success mirrors the saved values into the in-memory room info. The view triggers it through
 * JsonCommandCallback, and onJsonEvent forwards to updateRoomSettings. After the model call
 * succeeds, updateRoomSettings writes each known key into the RoomManager and UserSession room
 * info objects. It then posts a RoomInfoChangedEvent carrying the RoomManager copy and calls
 * onReady on the view. A failure only reports the error code through showStatus.
 */
package app.lantaren.presenter;

import app.session.UserSession;

import android.text.TextUtils;

import app.mvp.BasePresenter;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.lantaren.contract.JsonCommandContract;
import contract.RoomSettingContract;

import app.event.RoomInfoChangedEvent;

import model.RoomSettingModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.social.RoomManager;

public class RoomSettingPresenter extends BasePresenter<JsonCommandContract.JsonCommandView> implements RoomSettingContract.Presenter, JsonCommandContract.JsonCommandCallback {
    public RoomSettingContract.Model model = new RoomSettingModel();

    public RoomSettingPresenter(JsonCommandContract.JsonCommandView view) {
        super(view);
    }

    @Override
    public void onJsonEvent(String tagId, JSONObject settings) {
        updateRoomSettings(tagId, settings);
    }

    @Override
    public void updateRoomSettings(String tagId, JSONObject settings) {
        this.model.updateRoomSettings(tagId, settings, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // An empty or null tag id leaves the stored tag ids unchanged. Otherwise the
                    // stored tag ids are replaced with a one-element list, so tag id "7" becomes
                    // [7].
                    if (!TextUtils.isEmpty(tagId)) {
                        List<Integer> list = new ArrayList<>();
                        list.add(Integer.valueOf(Integer.parseInt(tagId)));
                        // Both RoomManager and UserSession room info are updated so the two
                        // copies match.
                        RoomManager.instance().getRoomInfo().setTagIds(list);
                        UserSession.getInstance().getRoomInfo().setTagIds(list);
                    }
                    if (settings.has("54")) {
                        // An empty value gives password state 2 and clears the stored password.
                        // Any other value gives state 1. The password text is kept only in the
                        // UserSession copy.
                        if (TextUtils.isEmpty(settings.get("54").toString())) {
                            RoomManager.instance().getRoomInfo().setPasswordState(2);
                            UserSession.getInstance().getRoomInfo().setPasswordState(2);
                            UserSession.getInstance().getRoomInfo().setRoomPassword("");
                        } else {
                            RoomManager.instance().getRoomInfo().setPasswordState(1);
                            UserSession.getInstance().getRoomInfo().setPasswordState(1);
                            String password = settings.get("54").toString();
                            UserSession.getInstance().getRoomInfo().setRoomPassword(password);
                        }
                    }
                    // Key 61 must hold a JSON boolean, or the text true or false, which
                    // JSONObject.getBoolean also accepts. Anything else throws JSONException,
                    // which skips key 56.
                    if (settings.has("61")) {
                        boolean showInUser = settings.getBoolean("61");
                        RoomManager.instance().getRoomInfo().setShowInUser(showInUser);
                        UserSession.getInstance().getRoomInfo().setShowInUser(showInUser);
                    }
                    // Key 56 is read as a string and set only on the RoomManager copy. showFire is
                    // true only for the exact text "true", so "TRUE" or "1" gives false.
                    if (settings.has("56")) {
                        String showFire = (String) settings.get("56");
                        RoomManager.instance().getRoomInfo().setShowFire(showFire.equals("true"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new RoomInfoChangedEvent(UserInfo.BuildSelf(), RoomManager.instance().getRoomInfo()));
                runOnView(view -> view.onReady());
            }

            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.showStatus(e.getCode()));
            }
        });
    }
}

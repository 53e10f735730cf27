/*
 * Routes navigation to rooms, web pages, app settings and user profiles. Every room-entry overload
 * funnels into enterRoomWithExtras. That method first lets checkRepeatEntry intercept a recent
 * repeat visit, and brings RoomActivity forward if the user is already in the requested room.
 * Otherwise it leaves any current room and asks RoomController to join, passing a
 * JoinRoomCallback. The callback opens RoomActivity on success; on failure it shows a message per
 * error code, and for a password error it re-enters through a password dialog. The static
 * repeatConfirmed flag links checkRepeatEntry's confirm handler with enterRoomWithExtras.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.dialog.AlertDialog;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.activity.WebViewActivity;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.dialog.LockRoomDialog;

import app.dialog.LoadingDialog;
import app.event.RoomJoinedEvent;
import app.event.RoomStateHelper;
import app.navigation.RouteNavigator;
import app.social.RoomController;

import org.json.JSONObject;
import app.social.GiftManager;

public class RoomRouter {

    /**
     * Holds the whole join request, so it can both open the room and retry with a password. When
     * fromActivity is true the context must be an Activity, because success casts it and finishes
     * it.
     */
    public static class JoinRoomCallback implements RoomController.JoinCallback {
        private final Context context;
        private final int roomId;
        private final String password;
        private final int roomType;
        private final String joinName;
        /**
         * Not final because enterRoomWithExtras sets it after construction; the password retry
         * resends these extras.
         */
        private JSONObject extras;
        private final boolean fromActivity;
        private final boolean keepStack;

        public JoinRoomCallback(boolean fromActivity, Context context, boolean keepStack, int roomId, String password, int roomType, String joinName) {
            this.fromActivity = fromActivity;
            this.context = context;
            this.keepStack = keepStack;
            this.roomId = roomId;
            this.password = password;
            this.roomType = roomType;
            this.joinName = joinName;
        }

        @Override
        public void onJoinSuccess(RoomInfo roomInfo) {
            // Finishes the calling activity before the room opens, so it is not left beneath the
            // room.
            if (fromActivity) {
                ((Activity) context).finish();
            }
            LoadingDialog.getInstance(context).dismiss();
            Intent intent = new Intent(context, RoomActivity.class);
            // NEW_TASK lets a non-Activity context start the room. CLEAR_TOP, which is skipped
            // when keepStack is set, removes activities stacked above an existing RoomActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!keepStack) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new RoomJoinedEvent());
            RoomStateHelper.clearState();
            context.startActivity(intent);
            GiftManager.setRoomId(roomId);
        }

        @Override
        public void onJoinFailed(int errorCode, Object o) {
            LoadingDialog.getInstance(context).dismiss();
            switch (errorCode) {
                case 40006:
                    ToastHelper.showShortResource(R.string.room_is_full);
                    break;
                case 40010:
                    // The extra value is read as milliseconds and shown as whole seconds: 90500.0
                    // becomes "90". A value that is not a Double fails the cast and falls through
                    // to the generic message in the catch.
                    double time = 0;
                    if (o != null) {
                        try {
                            time = (double) o;
                            String text = String.format(context.getString(R.string.text_join_room_kick_error)
                                    , String.valueOf((int) (time / 1000)));
                            new AlertDialog(context).setAlertText(text).show();

                        } catch (Exception e) {
                            new AlertDialog(context)
                                    .setAlertText(AppUtils.getString2(R.string.text_join_room_kick_error_desc)).show();
                        }
                    } else {
                        new AlertDialog(context)
                                .setAlertText(AppUtils.getString2(R.string.text_join_room_kick_error_desc)).show();
                    }
                    break;
                case 40031:
                    // The error toast appears only when a password was already tried, as when
                    // retrying from the dialog. The password dialog opens either way.
                    if (!TextUtils.isEmpty(password)) {
                        ToastHelper.showShortResource(R.string.room_password_error);
                    }
                    new LockRoomDialog(context).setCodeListener(new RoomPasswordCallback(this))
                            .setConfirmText(R.string.text_confirm)
                            .show();
                    break;
                // This code shows no message; only the loading dialog is dismissed above.
                case 40032:
                    break;
                default:
                    // Any other code shows the generic failure text with the code appended, for
                    // example "...:50000".
                    ToastHelper.showShort(AppUtils.getString2(R.string.join_room_failed) + ":" + errorCode);
                    break;
            }
        }

        private class RoomPasswordCallback implements LockRoomDialog.CodeListener {
            private final JoinRoomCallback joinCallback;

            public RoomPasswordCallback(JoinRoomCallback joinCallback) {
                this.joinCallback = joinCallback;
            }

            @Override
            public void onCodeEntered(String code) {
                // Rejoins through enterRoomWithExtras with the original extras and fromActivity
                // false, so the loading dialog shows again and keepStack is false.
                enterRoomWithExtras(joinCallback.context, joinCallback.roomId, joinCallback.roomType, code, joinCallback.joinName, false, false, joinCallback.extras);
            }
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI carrying this app's package name opens this app's own details screen.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void enterRoom(Context context,
                                 int roomId,
                                 int roomType,
                                 String password,
                                 String joinName,
                                 boolean fromActivity) {
        // keepStack defaults to false, so a successful join clears any activities above the room.
        enterRoomFull(context, roomId, roomType, password, joinName, fromActivity, false);
    }

    public static void openWebPage(Context context, String str) {
        openWebView(context, str, "", false);
    }

    public static void openAppSettingsForResult(Activity activity, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The outcome comes back to the activity's onActivityResult with request code i.
        activity.startActivityForResult(intent, i);
    }

    public static void routeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The http prefix test also matches https, so both open in the in-app web view.
        if (url.startsWith("http")) {
            openWebPage(context, url);
        } else if (url.startsWith("renvalor://")) {
            enterRoomByIdWithPassword(context, url.replace("renvalor://", ""), 0, "", "");
        }
    }

    public static void enterRoomWithTag(Context context, int roomId, int roomType, String password, int joinType, String joinName) {
        try {
            JSONObject extras = new JSONObject();
            // The join type and name travel only inside extras under jt and jn; the joinName
            // argument itself is passed on as an empty string.
            extras.put("jt", joinType);
            extras.put("jn", joinName);
            enterRoomWithExtras(context, roomId, roomType, password, "", false, false, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void enterRoomBasic(Context context, int roomId, int roomType, String password) {
        enterRoom(context, roomId, roomType, password, "", false);
    }

    public static void enterRoomById(Context context, String roomIdStr, int roomType, String password) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id, and nothing here
        // catches it.
        enterRoom(context, Integer.valueOf(roomIdStr), roomType, password, "", false);
    }

    public static void enterRoomByIdWithPassword(Context context, String roomIdStr, int roomType, String password, String joinName) {
        enterRoom(context, Integer.valueOf(roomIdStr), roomType, password, joinName, false);
    }

    public static void enterRoomFull(Context context, int roomId, int roomType, String password, String joinName, boolean fromActivity, boolean keepStack) {
        enterRoomWithExtras(context, roomId, roomType, password, joinName, fromActivity, keepStack, null);
    }

    /**
     * True only while checkRepeatEntry's confirm handler re-enters. That nested call therefore
     * skips the repeat check instead of showing the dialog again, and a finally block resets the
     * flag.
     */
    private static boolean repeatConfirmed = false;

    public static void enterRoomWithExtras(Context context, int roomId, int roomType, String password, String joinName, boolean fromActivity, boolean keepStack, JSONObject extras) {
        // A true result means a confirm dialog is now showing and will start its own entry, so
        // this call stops.
        if (!repeatConfirmed && checkRepeatEntry(context, roomId, roomType, password, joinName, fromActivity)) return;
        // The user is already in the requested room, so RoomActivity is brought forward without
        // rejoining and without a loading dialog.
        if (RoomController.getInstance().isInRoom() && RoomController.getInstance().getRoomIdValue() == roomId) {
            Intent intent = new Intent(context, RoomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return;
        }
        // Callers coming from an activity get no loading dialog, although JoinRoomCallback
        // dismisses it in both outcomes.
        if (!fromActivity) {
            LoadingDialog.getInstance(context).show();
        }
        // The current room is left before the join starts, so a failed join leaves the user in no
        // room.
        if (RoomController.getInstance().isInRoom()) {
            RoomController.getInstance().leaveRoom();
        }
        JoinRoomCallback joinCallback = new JoinRoomCallback(fromActivity, context, keepStack, roomId, password, roomType, joinName);
        joinCallback.extras = extras;
        RoomController.getInstance().joinRoom(roomId, roomType, password, joinName, extras, joinCallback);
    }

    // 短时间内再次进入同一房间时先弹窗确认
    public static boolean checkRepeatEntry(Context context, int roomId, int roomType, String password, String joinName, boolean fromActivity) {
        // Only special users are checked; for everyone else this returns false and entry goes
        // ahead.
        if (AppUtils.isSpecialUser()) {
            // Re-entering the room currently joined is never intercepted.
            if (RoomController.getInstance().getRoomIdValue() == roomId) {
                return false;
            }
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("INSPECTION_HISTORY", Context.MODE_PRIVATE);
            // The key joins user id and room id, for example 7-123. The timestamp is written only
            // when the key is absent, so every later entry is measured from the first recorded
            // one, not the latest.
            if (!sharedPreferences.contains(UserInfo.BuildSelf().getUserId() + "-" + roomId)) {
                sharedPreferences.edit().putLong(UserInfo.BuildSelf().getUserId() + "-" + roomId, System.currentTimeMillis()).apply();
                return false;
            } else {
                long lGap = DateUtils.getCountInInterval(System.currentTimeMillis(), sharedPreferences.getLong(UserInfo.BuildSelf().getUserId() + "-" + roomId, 0), 60 * 1000);
                // lGap is the count DateUtils derives from the two times with a 60 * 1000
                // interval. Below 10, the user is asked before entering.
                if (lGap < 10) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setConfirmText("您已进入过此房间，是否再次进入");
                    confirmDialog.setConfirmButtonText(AppUtils.getString2(R.string.text_confirm));
                    confirmDialog.setCancelText(AppUtils.getString2(R.string.cancel));
                    confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog confirmDialog) {
                                    repeatConfirmed = true;
                                    try {
                                        // Re-enters through enterRoomFull with keepStack false and
                                        // null extras, whatever the original call passed.
                                        enterRoomFull(context, roomId, roomType, password, joinName, fromActivity, false);
                                    } finally {
                                        repeatConfirmed = false;
                                    }
                                }
                            }).show();
                    // No cancel listener is set here, so only confirming leads to entry.
                    return true;
                }
            }
        }
        return false;
    }

    public static void openWebViewTitled(Context context, String url, String title) {
        openWebView(context, url, title, false);
    }

    public static void openWebView(Context context, String url, String title, boolean isScreen) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Passes the url, the title and the isScreen flag as extras under these keys.
        intent.putExtra("DATA_URL", url);
        intent.putExtra("DATA_TITLE", title);
        intent.putExtra("DATA_IS_SCREEN", isScreen);
        context.startActivity(intent);
    }

    public static void openUserDetail(RouteNavigator navigator, int userId, int applyType) {
        Bundle data = new Bundle();
        // The user id is stored as a String, while the page type and apply type are ints.
        data.putInt("DATA_PAGE_TYPE", 11536);
        data.putString("DATA_USER_ID", String.valueOf(userId));
        data.putInt("DATA_APPLY_TYPE", applyType);
        navigator.navigateWithData(UserDetailActivity.class, data);
    }
}

/*
 * Formats room, microphone-seat, connection and error events into single-line text entries. Each
 * entry is written through Logger twice, once with logText and once with logObject, under the
 * shared tag. Callers reach the class through getInstance, which creates the one instance lazily
 * and keeps it in a static field. The two correction methods do more: after logging, they send
 * their arguments to the server through UserApi2 when the session yields a user, and they ignore
 * the reply.
 */
package app.cylara;

import app.util.DateUtils;
import app.util.Logger;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

import im.message2.RoomMicMessage;

import api.request.UserApi2;

import app.session.UserSession;

import app.callback.ApiObserver;

import java.util.List;

public class CylaRaLogger {

    /**
     * Every entry uses this tag, so all output from this class can be filtered under one name.
     */
    public static final String TAG = "CylaRaLog";
    /**
     * Null until the first getInstance call. The class holds no other state.
     */
    public static CylaRaLogger instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CylaRaLogger getInstance() {
        if (instance == null) {
            instance = new CylaRaLogger();
        }
        return instance;
    }

    // 进入房间
    public void logEnterRoom(int roomId, int result) {
        // Entry format is the label, the room id in parentheses, then the result code after a
        // colon; room 12 with result 0 gives the enter-room label followed by (12):0.
        String buffer = "进入房间(" + roomId + "):" + result;
        Logger.logText(TAG, buffer);
        // The same text goes to both Logger sinks, as in every method here.
        Logger.logObject(TAG, (Object) buffer);
    }

    // 进入即构房间
    public void logEnterRoomAlt(int roomId, int result) {
        String buffer = "进入即构房间(" + roomId + "):" + result;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 进入融云房间
    public void logEnterImRoom(int roomId, int result) {
        String buffer = "进入融云房间(" + roomId + "):" + result;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 退出房间
    public void logExitRoom(int roomId, int result) {
        String buffer = "退出房间(" + roomId + "):" + result;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 加载房间麦位信息
    public void logMicInfoLoaded(int roomId, List<MicInfo> micList) {
        String buffer = "加载房间(" + roomId + ")麦位信息:" + "[";
        int n = 0;
        // Each seat contributes its user id, or 0 when the seat has no user. Three seats holding
        // users 5, nobody and 9 log [5,0,9], and an empty list logs [].
        for (MicInfo item : micList) {
            if (item.getMicUser() == null) {
                buffer += "0";
            } else {
                buffer += item.getMicUser().getUserId();
            }
            // The comma goes only between entries: with n counting from 0, the last entry has
            // index size minus 1, so no trailing comma is written.
            if (n < micList.size() - 1) {
                buffer += ",";
            }
            n++;
        }
        buffer += "]";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }


    // 房间麦位信息变动
    public void logMicChanged(int roomId, List<RoomMicMessage.MicrophoneUser> micList) {
        // Collects one braced group per microphone user after the room prefix.
        StringBuffer buffer = new StringBuffer("房间麦位信息变动(" + roomId + "):");
        for (RoomMicMessage.MicrophoneUser item : micList) {
            buffer.append("{");
            // Each field label follows the previous value with no separator, and the groups follow
            // each other with none either, so two users give
            // {micId:1micPicUrl:...micName:...}{micId:2...}.
            buffer.append("micId:").append(item.index).append("micPicUrl:").append(item.pic).append("micName:").append(item.name);
            buffer.append("}");
        }
        Logger.logText(TAG, buffer.toString());
        Logger.logObject(TAG, (Object) buffer.toString());
    }

    // 用户进入房间
    public void logUserEnterRoom(int roomId, int userId) {
        String buffer = "用户(" + userId + ")进入房间(" + roomId + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 用户离开房间
    public void logUserLeaveRoom(int roomId, int userId) {
        String buffer = "用户(" + userId + ")离开房间(" + roomId + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 上麦
    public void logMicUp(int roomId, int userId, int micId) {
        String buffer = "上麦(" + roomId + "," + userId + "):" + micId;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 用户上麦
    public void logUserMicUp(int roomId, int micId, int userId) {
        String buffer = "用户(" + userId + ")上麦(" + roomId + "," + micId + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 下麦
    public void logMicDown(int roomId, int micId) {
        String buffer = "下麦(" + roomId + "):" + micId;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 用户下麦
    public void logUserMicDown(int roomId, int micId, int userId) {
        String buffer = "用户(" + userId + ")下麦(" + roomId + "," + micId + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 踢下麦
    public void logKickMic(int roomId, int userId, int micId) {
        String buffer = "踢下麦(" + roomId + "," + userId + "):" + micId;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 被踢下麦
    public void logKickedOffMic(int roomId, int userId) {
        String buffer = "被踢下麦(" + roomId + "," + userId + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 服务器麦位端状态与本地麦位状态同步
    public void logMicStateSync(int numDifference, int someIds, int difference) {
        // Unlike the other entries, this one carries its own timestamp, taken from DateUtils at
        // the moment of logging.
        String buffer = "server麦位端状态(:" + numDifference + ",本地麦位状态" +
                someIds + "同步次数:" + difference + " time:" + DateUtils.getCurrentTime() + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 踢出房间
    public void logKickOutRoom(int roomId, int userId, int kickOutType) {
        String buffer = "踢出房间(" + roomId + "," + userId + "):" + kickOutType;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 被踢出房间
    public void logKickedOutRoom(int roomId) {
        String buffer = "被踢出房间(" + roomId + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 保活
    public void logKeepAlive(int roomId, int count, int id, String time) {
        // Room id and count go in parentheses, then the id and the caller-supplied time string
        // follow the colon.
        String buffer = "保活(" + roomId + "," + count + "):" + id + "," + time;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 即构发生错误
    public void logSdkError(String error) {
        String buffer = "即构发生错误:" + error;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 融云发生错误
    public void logImError(String error) {
        String buffer = "融云发生错误:" + error;
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 房间重连
    public void logReconnect(int roomId, int reconnect) {
        String buffer = "重连(" + roomId + "," + reconnect + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 房间消息重复UUID
    public void logDuplicateMessage(String uuid, String text) {
        String buffer = "房间重复消息(uuid:" + uuid + ",message" + text + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
    }

    // 麦序纠错
    public void correctMicOrder(int id, int int1, List<MicInfo> infos, List<MicInfo> infos2) {
        // Logging happens first, so the correction is recorded even when the report below is
        // skipped.
        String buffer = "麦序纠错(" + id + "," + int1 + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
        // The server report is sent only when the session returns a user; otherwise the method
        // stops after logging.
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        //上报
        UserApi2.reportMicList(id, int1, infos, infos2, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }

    // 房间纠错
    public void correctRoom(int id, int int1, int int2, int int3) {

        // Only id and int1 appear in the log entry; int2 and int3 go only to the server report.
        String buffer = "房间纠错(" + id + "," + int1 + ")";
        Logger.logText(TAG, buffer);
        Logger.logObject(TAG, (Object) buffer);
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        //上报
        UserApi2.reportQuadrupleKind(id, int1, int2, int3, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }
}

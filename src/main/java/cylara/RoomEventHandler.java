/*
 * Room-event delegate that runs the reconnect loop for one CylaRaManager. On disconnect it stops
 * the engine's publish without clearing the manager's publishing flag, keeps the room name in
 * token, sets three retries and posts LoginRetryTask after 3 seconds; LoginCompletionCallback
 * reposts that same task after each failed attempt. A deleted stream cancels its pending play
 * retry, and the other room events are ignored.
 */
package cylara;

import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public class RoomEventHandler implements ZegoAudioRoomDelegate {

    public String token;
    public int retryCount;
    public Runnable retryTask;
    public final CylaRaManager owner;

    public RoomEventHandler(CylaRaManager owner){
        this.owner = owner;
        retryTask = new LoginRetryTask(this);
    }

    public static String getToken(RoomEventHandler handler) {
        return handler.token;
    }

    public static int getRetryCount(RoomEventHandler handler) {
        return handler.retryCount;
    }

    /**
     * Returns the count before it is decremented, and callers ignore the value. Starting from 3, a
     * failure at 3 leaves 2, then 1, then 0, and the fourth failure finds 0 and resets the owner,
     * so four attempts run in all.
     */
    public static int decrementRetryCount(RoomEventHandler handler) {
        return handler.retryCount--;
    }

    public static Runnable getRetryTask(RoomEventHandler handler) {
        return handler.retryTask;
    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
    }

    @Override
    public void onDisconnect(int i, String currentRoom) {
        // 断线后停止推流，延迟重新登录
        CylaRaManager.getCylaRa(owner).stopPublish();
        // Each disconnect restarts the retry count at 3.
        retryCount = 3;
        token = currentRoom;
        owner.handler.postDelayed(retryTask, 3000);
    }

    @Override
    public void onKickOut(int i, String s, String s1) {
    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType zegoAudioStreamType, ZegoAudioStream zegoAudioStream) {
        if(zegoAudioStreamType == ZegoAudioStreamType.ZEGO_AUDIO_STREAM_DELETE){
            CylaRaManager.cancelPlay(owner, zegoAudioStream.getStreamId());
        }
    }

    @Override
    public void onUpdateOnlineCount(String s, int i) {

    }

    @Override
    public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
    }

    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoAudioStream[] zegoAudioStreams, String s) {
    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
    }

}

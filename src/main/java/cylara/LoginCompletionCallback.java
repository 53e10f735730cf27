/*
 * Handles the result of each automatic re-login after a disconnect. Success publishes again only
 * if the owner was still marked as publishing. Failure either posts the shared retry task again
 * after 3 seconds and uses up one retry, or, once no retries remain, resets the owner to a
 * logged-out, unpublished state and reports error 1, the LOGIN_ERROR_CODE value.
 */
package cylara;

import com.zego.zegoaudioroom.ZegoLoginAudioRoomCallback;

public class LoginCompletionCallback implements ZegoLoginAudioRoomCallback {
     public final LoginRetryTask task;

    public LoginCompletionCallback(LoginRetryTask task) {
        this.task = task;
    }

    @Override
    public void onLoginCompletion(int i) {
        // 重新登录成功后恢复推流
        if (i == 0){
            if(CylaRaManager.isPublishing(this.task.eventHandler.owner)){
                CylaRaManager.startPublishing(this.task.eventHandler.owner);
            }
            return;
        }
        // 还有重试次数时继续重试，否则重置状态并通知错误
        if (RoomEventHandler.getRetryCount(this.task.eventHandler) > 0) {
            RoomEventHandler.decrementRetryCount(this.task.eventHandler);
            this.task.eventHandler.owner.handler.postDelayed(RoomEventHandler.getRetryTask(this.task.eventHandler), 3000);
        } else {
            CylaRaManager.setRoomId(this.task.eventHandler.owner, 0);
            CylaRaManager.setLoggedIn(this.task.eventHandler.owner, false);
            CylaRaManager.setPublishing(this.task.eventHandler.owner, false);
            CylaRaManager.setPublishState(this.task.eventHandler.owner, -1);
            if (CylaRaManager.getListener(this.task.eventHandler.owner) != null) {
                CylaRaManager.getListener(this.task.eventHandler.owner).onError(1);
            }
        }
    }
}

/*
 * Sends chat messages and fetches chat-related data through the HTTP API. Every method reads its
 * endpoint from AppConfig by a key and issues one call on HttpManager's api. It maps the response
 * with HttpManager.ResponseTransformer, applies the RxSchedulers.mainThread transformer and
 * subscribes the caller's observer, so results and errors reach the caller only through that
 * observer. Text and file messages share the user_message endpoint and the same multipart form
 * fields, and the file variant adds a message_file part wrapped together with the callback.
 */
package api.request;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.io.File;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.chat3.ChatHistoryImpl.ChatHistory;
import app.net.AppConfig;
import app.net.HttpManager;
import progress.ProgressRequestBody;
import app.util.RxSchedulers;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class ChatApi {
    /**
     * Posts the text in data.message as a multipart form with the sender id, the RongCloud message
     * id, the message type and the extern data. The request goes through the api's uploadHeadImage
     * call with the user_message URL.
     */
    public static void sendMessage(ChatHistory data, ApiObserver callback) {
        String url = AppConfig.getCachedValue("user_message");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("user_id", data.userId);
        builder.addFormDataPart("message_id", String.valueOf(data.rongCloudMessageId));
        builder.addFormDataPart("message_type", String.valueOf(data.messageType));
        builder.addFormDataPart("message", data.message);
        builder.addFormDataPart("message_extern", data.messageExtern);
        builder.setType(MultipartBody.FORM);
        MultipartBody body = builder.build();
        HttpManager.getInstance().getApi().uploadHeadImage(url, body)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void requestGoodsDraw(String code, ApiObserver<Object> callback) {
        String url = AppConfig.getCachedValue("goods_draw");
        HttpManager.getInstance().getApi().drawRed(url, code)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getCachedUserVoice(String userId, ApiObserver<Integer> callback) {
        // The cached value is a format template, and String.format puts userId into its
        // placeholder; getCachedUser below builds its URL the same way.
        String url = String.format(AppConfig.getCachedValue("cache_user_voice"), userId);
        HttpManager.getInstance().getApi().getNumber(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void sendFileMessage(ChatHistory data, ErrorHandlingObserver callback) {
        String url = AppConfig.getCachedValue("user_message");
        // Here data.message holds a local file path rather than text. When no file exists at that
        // path, the observer gets error -9 at once, on the calling thread, and no request is sent.
        File file = new File(data.message);
        if (!file.exists()) {
            callback.onError(new ApiException(-9, "发送失败：文件不存在"));
            return;
        }
        // Every file is sent with the image/jpg media type, whatever its contents, and the body is
        // wrapped in a ProgressRequestBody that also receives the callback.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        ProgressRequestBody requestBodyProgress = new ProgressRequestBody<>(requestBody, callback);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("user_id", data.userId);
        builder.addFormDataPart("message_id", String.valueOf(data.rongCloudMessageId));
        builder.addFormDataPart("message_type", String.valueOf(data.messageType));
        builder.addFormDataPart("message_extern", data.messageExtern);
        // Characters outside printable ASCII are written as escaped hex code points
        String name = file.getName();
        StringBuilder encodedName = new StringBuilder();
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                encodedName.append(c);
            } else {
                encodedName.append(String.format("\\u%04x", Integer.valueOf(c)));
            }
        }
        builder.addFormDataPart("message_file", encodedName.toString(), requestBodyProgress);
        builder.setType(MultipartBody.FORM);
        MultipartBody body = builder.build();
        HttpManager.getInstance().getApi().uploadHeadImage(url, body)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void rollbackUserMessage(String userId, String messageId, ApiObserver<Object> callback) {
        String url = AppConfig.getCachedValue("user_rollback_message");
        // Sends the target message id and user id along with the current user's own info as JSON,
        // built by LantaRenApi.userInfoToJsonString.
        HttpManager.getInstance().getApi().handleUserMessage(url, messageId, userId, LantaRenApi.userInfoToJsonString(UserInfo.BuildSelf()))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getCachedUser(String userId, ApiObserver<ChatUserInfoBean> callback) {
        String url = String.format(AppConfig.getCachedValue("cache_user"), userId);
        HttpManager.getInstance().getApi().getChatUserInfo(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void setFriendIntegralState(int state, ApiObserver<Object> callback) {
        String url = AppConfig.getCachedValue("friend_integral_state");
        HttpManager.getInstance().getApi().setFriendIntegralState(url, state)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

}

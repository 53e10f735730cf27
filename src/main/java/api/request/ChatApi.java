package api.request;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.io.File;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import message.ChatMessages.ChatHistory;
import app.net.AppConfig;
import app.net.HttpManager;
import progress.ProgressRequestBody;
import scheduler.RxSchedulers;
import xk.d0_2;
import xk.x_2;
import xk.y_2;

/**
 * Static request helpers for chat. Each method reads its URL from AppConfig under a fixed key and
 * hands the response to the caller's observer. No state is kept between calls.
 */
public class ChatApi {
    public static void sendMessage(ChatHistory data, ApiObserver callback) {
        String url = AppConfig.getCachedValue("user_message");
        y_2.a_2 builder = new y_2.a_2();
        builder.a("user_id", data.userId);
        builder.a("message_id", String.valueOf(data.messageId));
        builder.a("message_type", String.valueOf(data.messageType));
        builder.a("message", data.message);
        builder.a("message_extern", data.messageExtern);
        builder.a(y_2.j);
        y_2 body = builder.a();
        HttpManager.getInstance().getApi().sendMessage(url, body)
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

    public static void requestGoodsDraw(String code, ApiObserver<Object> callback) {
        String url = AppConfig.getCachedValue("goods_draw");
        HttpManager.getInstance().getApi().requestGoodsDraw(url, code)
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

    /**
     * The cached "cache_user_voice" value is used as a format template, and userId fills its
     * specifier, so the template must contain one.
     */
    public static void getCachedUserVoice(String userId, ApiObserver<Integer> callback) {
        String url = String.format(AppConfig.getCachedValue("cache_user_voice"), userId);
        HttpManager.getInstance().getApi().getCachedUserVoice(url)
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

    public static void sendFileMessage(ChatHistory data, ErrorHandlingObserver callback) {
        // This uses the same "user_message" URL and the same leading fields as sendMessage. The
        // file part takes the place of the "message" field.
        String url = AppConfig.getCachedValue("user_message");
        // For file messages, the message field holds a local file path rather than text.
        File file = new File(data.message);
        // If the file is missing, the callback gets code -9 straight away and no request is sent.
        if (!file.exists()) {
            callback.handleError(new ApiException(-9, "发送失败：文件不存在"));
            return;
        }
        // Every file is sent labelled "image/jpg", whatever its name.
        d0_2 requestBody = d0_2.a(x_2.b("image/jpg"), file);
        // The same callback gets upload progress through this wrapper and the final result through
        // the subscription below.
        ProgressRequestBody requestBodyProgress = new ProgressRequestBody<>(requestBody, callback);

        y_2.a_2 builder = new y_2.a_2();
        builder.a("user_id", data.userId);
        builder.a("message_id", String.valueOf(data.messageId));
        builder.a("message_type", String.valueOf(data.messageType));
        builder.a("message_extern", data.messageExtern);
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
        builder.a("message_file", encodedName.toString(), requestBodyProgress);
        builder.a(y_2.j);
        y_2 body = builder.a();
        HttpManager.getInstance().getApi().sendMessage(url, body)
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

    public static void rollbackUserMessage(String userId, String messageId, ApiObserver<Object> callback) {
        String url = AppConfig.getCachedValue("user_rollback_message");
        // Every rollback request carries the current user's info as JSON.
        HttpManager.getInstance().getApi().rollbackUserMessage(url, userId, messageId, UserInfoJson.userInfoToJsonString(UserInfo.BuildSelf()))
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

    /**
     * As in getCachedUserVoice, userId is formatted into the cached "cache_user" template.
     */
    public static void getCachedUser(String userId, ApiObserver<ChatUserInfoBean> callback) {
        String url = String.format(AppConfig.getCachedValue("cache_user"), userId);
        HttpManager.getInstance().getApi().getCachedUser(url)
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

    public static void setFriendIntegralState(int state, ApiObserver<Object> callback) {
        String url = AppConfig.getCachedValue("friend_integral_state");
        HttpManager.getInstance().getApi().setFriendIntegralState(url, state)
                .u(new HttpManager.ResponseTransformer())
                .a(RxSchedulers.mainThread())
                .a(callback);
    }

}

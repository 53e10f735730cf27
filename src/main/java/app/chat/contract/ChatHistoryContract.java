package app.chat.contract;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

/**
 * Sending a private message to the server after it is stored locally in the IM client.
 */
public interface ChatHistoryContract {
    interface Model {
        void sendMessage(String rongCloudToken, CustomChatHistoryBean customChatHistoryBean, ApiObserver callback);

        void sendFileMessage(String rongCloudToken, CustomChatHistoryBean customChatHistoryBean, ErrorHandlingObserver callback);
    }

    interface Presenter {
        void sendChatMessage(String targetId, CustomChatHistoryBean chatBean, boolean isResend);
    }

    /**
     * ChatActivity's names are onMessageSent and onMessageSendFailed; the presenter's calls lead there.
     */
    interface View extends BaseView {
        void onMessageSent(CustomChatHistoryBean chatBean, boolean isResend);

        void onMessageSendFailed(int code, CustomChatHistoryBean chatBean, boolean isResend, Object dataInfo);

        default void onSendSuccess(CustomChatHistoryBean chatBean, boolean isResend) {
            onMessageSent(chatBean, isResend);
        }

        default void onSendFailure(int code, CustomChatHistoryBean chatBean, boolean isResend, Object dataInfo) {
            onMessageSendFailed(code, chatBean, isResend, dataInfo);
        }
    }
}

/*
 * Sends a chat message for one conversation and reports the outcome to the views. A new message is
 * first inserted locally through ImManager as an outgoing message, and the returned message id is
 * stored on the bean before the network send, while a resend skips that insert. Both paths then
 * route on messageType: 1 goes to the model's sendMessage, and any other value goes to
 * sendFileMessage. Results reach the views through onSendSuccess or onSendFailure, with the resend
 * flag echoed back.
 */
package app.chat.presenter;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.chat.contract.ChatHistoryContract;
import app.chat3.ChatHistoryModelImpl;
import app.mvp.WeakViewList;

import chat.ImManager;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import app.im.IMCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class ChatHistoryPresenter extends WeakViewList<ChatHistoryContract.View> implements ChatHistoryContract.Presenter {
    public ChatHistoryContract.Model model = new ChatHistoryModelImpl();

    public ChatHistoryPresenter(ChatHistoryContract.View view) {
        super(view);
    }

    @Override
    public void sendChatMessage(final String targetId, final CustomChatHistoryBean chatBean, final boolean isResend) {
        if (isResend) {
            if (chatBean.messageType != 1) {
                sendTypeTwoMessage(targetId, chatBean, true);
            } else {
                sendTypeOneMessage(targetId, chatBean, true);
            }
        } else {
            // A new message is stored locally first, then sent with its local message id
            ImManager.getInstance().insertOutgoingMessage3(targetId, Message.SentStatus.SENT, chatBean.toChatMessage(), new IMCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    // Set before the send, so the model receives a bean that carries the locally
                    // assigned message id.
                    chatBean.rongCloudMessageId = message.getMessageId();
                    if (chatBean.messageType != 1) {
                        sendTypeTwoMessage(targetId, chatBean, false);
                    } else {
                        sendTypeOneMessage(targetId, chatBean, false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode coreErrorCode) {
                    // The local insert failed, so nothing is sent; the views get the RongIMClient
                    // error code value, isResend false and 0 as the last argument.
                    forEachView(view -> view.onSendFailure(coreErrorCode.getValue(), chatBean, false, 0));
                }
            });
        }
    }

    private void sendTypeOneMessage(final String targetId, final CustomChatHistoryBean chatBean, final boolean isResend) {
        model.sendMessage(targetId, chatBean, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView(view -> view.onSendSuccess(chatBean, isResend));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onSendFailure(e.getCode(), chatBean, isResend, e.getDataInfo()));
            }
        });
    }

    private void sendTypeTwoMessage(final String targetId, final CustomChatHistoryBean chatBean, final boolean isReSend) {
        // Every messageType other than 1 lands here, including 0, 2 and negative values, and it
        // reports through ErrorHandlingObserver rather than ApiObserver.
        model.sendFileMessage(targetId, chatBean, new ErrorHandlingObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView(view -> view.onSendSuccess(chatBean, isReSend));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onSendFailure(e.getCode(), chatBean, isReSend, e.getDataInfo()));
            }
        });
    }

}

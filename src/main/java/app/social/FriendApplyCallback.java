/*
 * Handles the server's reply to agreeing to a friend application. On success it puts either a
 * friend tip or the application's text into the chat with the applicant. On error it shows an
 * expired-application toast for codes 30004 and 30006, and a generic request error for any other
 * code.
 */
package app.social;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.ToastHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;

import app.callback.ApiObserver;

import chat.ImManager;

import app.chat.command.SystemCommandParser;

public class FriendApplyCallback extends ApiObserver {

    public final Runnable manager;

    public final SystemCommandParser event;

    public FriendApplyCallback(Runnable manager, SystemCommandParser event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void onSuccess(Object o) {
        // An empty or null content sends only the tip; otherwise the text is sent with its
        // original send time and the flag false, where FriendManager's command cases pass true.
        if (TextUtils.isEmpty(event.content)) {
            ImManager.getInstance().sendFriendTips(event.user.getUserId(), event.sendTime);
        } else {
            ImManager.getInstance().sendTextMessage(String.valueOf(event.user.getUserId()), event.content, false, event.sendTime);
        }
    }

    @Override
    public void onError(ApiException e) {
        switch (e.getCode()) {
            // Both codes fall through to the same expired message.
            case 30006:
            case 30004:
                ToastHelper.showShortResource(R.string.apply_already_expired);
                break;
            default:
                AppUtils.showRequestError(e.getCode());
                break;
        }
    }
}

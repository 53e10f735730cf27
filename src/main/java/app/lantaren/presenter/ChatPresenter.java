/*
 * Presenter that turns emoji send and cancel requests from the emoji callback contract into calls
 * on an API adapter model and pushes each outcome to every attached view through forEachView from
 * WeakViewList. Both requests are asynchronous: results arrive later through an ApiObserver, and
 * which view method runs depends only on success or failure.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.lantaren.contract.EmojiContract;

import app.data.remote.EmojiApiAdapter;

import app.callback.ApiObserver;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;

import java.util.List;
import java.util.Map;

public class ChatPresenter extends WeakViewList<EmojiContract.EmojiView> implements EmojiContract.EmojiCallback {
    /**
     * Each presenter creates its own EmojiApiAdapter; the field is public and non-final, so
     * callers may replace it before issuing requests.
     */
    public EmojiContract.EmojiOps model = new EmojiApiAdapter();

    public ChatPresenter(EmojiContract.EmojiView emojiView) {
        super(emojiView);
    }

    @Override // app.lantaren.contract.EmojiContract.EmojiCallback
    public void onEmojiSent(int roomId, int userId, final int emojiType) {
        String emojiId;
        final int emojiType2;
        // Types 123..127 are sent as their own type; any other value is sent as type 2 with the value as id
        if (emojiType == 124 || emojiType == 125 || emojiType == 126 || emojiType == 127 || emojiType == 123) {
            emojiType2 = emojiType;
            emojiId = "";
        } else {
            emojiId = emojiType + "";
            emojiType2 = 2;
        }
        // UserInfo.BuildSelf() supplies the sender; the observer captures the caller's emojiType,
        // not the remapped emojiType2, so views receive the value that was passed in.
        this.model.sendEmoji(roomId, userId, emojiType2, UserInfo.BuildSelf(), emojiId, new ApiObserver<String>() { // from class: app.lantaren.presenter.ChatPresenter.1
            @Override // app.callback.ApiObserver
            public void onSuccess(String s) {
                int pos = 0;
                try {
                    // The reply is parsed as an integer position; a null or non-numeric reply
                    // leaves pos at 0 because the exception is swallowed.
                    pos = Integer.valueOf(s).intValue();
                } catch (Exception e) {
                }
                // Type 123 always shows position 1, whatever the server returned.
                if (emojiType == 123) {
                    pos = 1;
                }
                // Copied into an effectively final local because pos is reassigned and the lambda
                // cannot capture it directly.
                final int pos2 = pos;
                forEachView(view -> view.showEmojiPage(emojiType, pos2));
            }

            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                // A failed send only calls showLoading on each view, and the error code is not
                // used.
                forEachView(view -> view.showLoading());
            }
        });
    }

    @Override // app.lantaren.contract.EmojiContract.EmojiCallback
    public void onEmojiCancel() {
        // The whole map of string keys to EmojInfo lists is handed unchanged to each view.
        this.model.loadEmojiMap(new ApiObserver<Map<String, List<EmojInfo>>>() { // from class: app.lantaren.presenter.ChatPresenter.2
            @Override // app.callback.ApiObserver
            public void onSuccess(Map<String, List<EmojInfo>> object) {
                forEachView(view -> view.showEmojiMap(object));
            }

            // Failures are ignored, so views keep whatever they showed before.
            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
            }
        });
    }
}

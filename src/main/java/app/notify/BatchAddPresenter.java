package app.notify;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.event.ConversationRefreshEvent;

import io.rong.imlib.RongIMClient;

import java.util.List;

import app.event.FriendChangeEvent;

import org.greenrobot.eventbus.EventBus;

import app.contract.StringListContract;

import friendmodel.BatchAddRepository;

import app.callback.ApiObserver;

import chat.ImManager;

import app.im.IMCallback;

/**
 * Submits a list of ids, then clears unread status and reports a friend change for each one.
 */
public class BatchAddPresenter extends WeakViewList<StringListContract.StringListView> implements StringListContract.StringListListener {

    public StringListContract.StringListLoader model;

    public BatchAddPresenter(StringListContract.StringListView view) {
        super(view);
        model = new BatchAddRepository();
    }

    @Override
    public void onStringList(final List<String> list) {
        model.loadStringList(list, new ApiObserver() {

            @Override
            public void onSuccess(Object data) {
                for (int i = 0; i < list.size(); i++) {
                    // Copied into a local because the anonymous callback can only capture
                    // effectively final values.
                    int index = i;
                    ImManager.getInstance().clearUnreadStatus(list.get(i), new IMCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // refresh the conversation list once the last entry is handled
                            if (index == list.size() - 1) {
                                EventBus.getDefault().post(new ConversationRefreshEvent());
                            }
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode errorCode) {
                            if (index == list.size() - 1) {
                                EventBus.getDefault().post(new ConversationRefreshEvent());
                            }
                        }
                    });
                    // Each entry must parse as a decimal int, or Integer.valueOf throws
                    // NumberFormatException.
                    EventBus.getDefault().post(new FriendChangeEvent(Integer.valueOf(list.get(i))));
                }

                // Runs right after the loop and doesn't wait for the unread-status callbacks. An
                // empty list still reaches this.
                forEachView(view -> view.showStringEmpty());
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showStringCount(e.getCode()));
            }
        });
    }
}

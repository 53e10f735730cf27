/*
 * A BaseView with notice and coded-message hooks, a send operation that reports through an
 * ApiObserver, and a callback carrying a group, title and content.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

/** 聊天室接口 */
public interface ChatRoomContract {

    interface ChatRoomView extends BaseView {
        void showNotice(String notice);
        void showMessage(int code, String content);
    }

    interface ChatRoomOps {
        void sendMessage(int seatNo, String operateType, String content, ApiObserver callback);
    }

    /** 聊天室接口 */
    interface ChatRoomCallback {
        void onMessage(int group, String title, String content);
    }
}

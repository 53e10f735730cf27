/*
 * A view that shows emoji pages and a map of emoji lists keyed by string. An operations interface
 * loads that map and sends an emoji. A callback reports a sent or cancelled emoji.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;

import java.util.List;
import java.util.Map;

/** 表情接口 */
public interface EmojiContract {

    interface EmojiView extends BaseView {
        void showEmojiPage(int status, int pageIndex);
        void showEmojiMap(Map<String, List<EmojInfo>> emojis);
        void showLoading();
        void hideLoading();
    }

    interface EmojiOps {
        /**
         * The observer's result has exactly the type showEmojiMap takes, so the loaded map can go
         * to the view without conversion.
         */
        void loadEmojiMap(ApiObserver<Map<String, List<EmojInfo>>> callback);
        void sendEmoji(int userTxt, int tagType, int sort, UserInfo from, String give,
                       ApiObserver<String> callback);
    }

    interface EmojiCallback {
        void onEmojiSent(int userId, int tagType, int sort);

        void onEmojiCancel();
    }
}

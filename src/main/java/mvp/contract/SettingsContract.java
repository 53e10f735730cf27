/*
 * Each of the six Presenter apply methods takes only a String key. Model has a single saveSetting
 * that takes a key and a raw observer, and View2 gets a result code and a saved notice.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface SettingsContract {

    interface Presenter {
        void applyLanguage(String key);
        void applyCache(String key);
        void applyNotify(String key);
        void applyPrivacy(String key);
        void applyTheme(String key);
        void applyAutoPlay(String key);
    }

    interface View2 extends BaseView {
        void showSettingResult(int code);
        void onSettingsSaved();
    }

    interface Model {
        void saveSetting(String key, ApiObserver callback);
    }
}

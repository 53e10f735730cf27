/*
 * Declares no Model. Presenter saves a boolean for each String key, and View shows it, optionally
 * with a level.
 */
package mvp.contract;

import app.mvp.BaseView;

public interface PrivacyContract {
    interface Presenter {
        void savePrivacy(String key, boolean enabled);
    }

    interface View extends BaseView {
        void showPrivacy(String key, boolean enabled);
        void showPrivacyWithLevel(String key, boolean enabled, int level);
    }
}

/*
 * The model reads the stored host URLs, fetches new ones and a backup, and saves a version number
 * together with a string map of navs. The view hears only that the URLs are ready, or gets an int
 * error code.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.base.db.bean.HostUrlBean;

import java.util.Map;

/**
 * Host-URL (nav map) loading: local copy first, then the host request, then the backup.
 */
public interface HostUrlContract {
    interface HostUrlModel {
        void getLocalHostUrl(ApiObserver<HostUrlBean> observer);

        void fetchHostUrl(ApiObserver<Object> observer);

        void fetchBackupHostUrl(ApiObserver<String> observer);

        void saveHostUrl(int version, Map<String, String> navs, ApiObserver<Object> observer);
    }

    interface HostUrlPresenterApi {
        void loadHostUrl();
    }

    interface HostUrlView extends BaseView {
        void onHostUrlReady();

        void onHostUrlFailed(int errCode);
    }
}

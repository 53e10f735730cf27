/*
 * Keeps the host nav map: local reads rebuild it from the greenDAO rows plus the version in
 * preferences, fetches send the stored version, and saving replaces every row, stores the new
 * version and pushes the map into AppConfig. fetchHostUrl chains into saveHostUrl, so a successful
 * fetch is persisted before its observer hears of it; fetchBackupHostUrl sends the same request
 * but only returns the answer as JSON text and saves nothing.
 */
package app.model;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.HostUrlContract;
import app.data.DatabaseManager;
import app.net.AppConfig;
import app.util.JsonUtils;
import app.util.PreferenceUtil;

import com.greendao.gen.HostUrlDataDao;
import com.telvavan.renvalor.base.db.bean.HostUrlBean;
import com.telvavan.renvalor.base.db.bean.HostUrlData;
import com.telvavan.renvalor.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The nav map is kept in the greenDAO table "host" (one row per key); its version in preferences.
 */
public class HostUrlModelImpl implements HostUrlContract.HostUrlModel {
    public static final String KEY_HOST_VERSION = "host_version";

    @Override
    public void getLocalHostUrl(ApiObserver<HostUrlBean> observer) {
        List<HostUrlData> list = DatabaseManager.getInstance().getDaoSession().getHostUrlDataDao().loadAll();
        // No saved rows: null, so the presenter goes on to the network.
        if (list == null || list.isEmpty()) {
            observer.onSuccess(null);
            return;
        }
        HostUrlBean bean = new HostUrlBean();
        // Defaults to 0 when no version was ever saved; it comes from preferences, not from the
        // rows.
        bean.version = PreferenceUtil.getInstance().getInt(KEY_HOST_VERSION, 0);
        bean.navs = new HashMap<>();
        for (HostUrlData data : list) {
            // One map entry per row; a repeated name keeps the last row's value.
            bean.navs.put(data.getUrlName(), data.getUrlValue());
        }
        observer.onSuccess(bean);
    }

    /** The host request relative to the base URL, with the stored nav version. */
    private static String hostUrlKey() {
        // Example: stored version 3 gives the query ?app=renvalor&v=3; before any save it is v=0.
        return "?app=renvalor&v=" + PreferenceUtil.getInstance().getInt(KEY_HOST_VERSION, 0);
    }

    @Override
    public void fetchHostUrl(ApiObserver<Object> observer) {
        UserApi.getHostUrl(hostUrlKey(), new ApiObserver<HostUrlBean>() {
            @Override
            public void onSuccess(HostUrlBean data) {
                // Success reaches the caller only after saveHostUrl has written the rows; an empty
                // navs answer turns into error -9 instead.
                saveHostUrl(data.version, data.navs, observer);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    /**
     * The backup repeats the host request and hands its answer on as JSON text.
     */
    @Override
    public void fetchBackupHostUrl(ApiObserver<String> observer) {
        UserApi.getHostUrl(hostUrlKey(), new ApiObserver<HostUrlBean>() {
            @Override
            public void onSuccess(HostUrlBean data) {
                observer.onSuccess(JsonUtils.toJson(data));
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    @Override
    public void saveHostUrl(int version, Map<String, String> navs, ApiObserver<Object> observer) {
        if (navs == null || navs.isEmpty()) {
            // Rejects an empty map before touching storage, so the existing rows and version stay
            // as they were.
            observer.onError(new ApiException(-9, "empty navs"));
            return;
        }
        List<HostUrlData> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : navs.entrySet()) {
            HostUrlData data = new HostUrlData();
            data.setUrlName(entry.getKey());
            data.setUrlValue(entry.getValue());
            list.add(data);
        }
        HostUrlDataDao dao = DatabaseManager.getInstance().getDaoSession().getHostUrlDataDao();
        // Clearing first keeps names missing from the new map from surviving; insertOrReplaceInTx
        // then writes all new rows in one transaction.
        dao.deleteAll();
        dao.insertOrReplaceInTx(list);
        // Stored after the rows, so the next host request sends this version along with the map it
        // describes.
        PreferenceUtil.getInstance().putInt(KEY_HOST_VERSION, version);
        AppConfig.putAll(navs);
        // The observer receives the navs map itself as the result object.
        observer.onSuccess(navs);
    }
}

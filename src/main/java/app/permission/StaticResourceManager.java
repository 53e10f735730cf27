/*
 * Keeps locally cached static resources in step with the server, keyed by an integer resource
 * type. loadResource() maps a type to a query parameter carrying the version last stored in
 * PreferenceUtil, and fetches the resource description from the base URL that AppConfig caches
 * under "resource". saveResource() picks the matching item out of the returned StaticResourceBean
 * and hands it to downloadItem(). When the version changed, downloadItem() rewrites that item's
 * greenDAO table on an IO thread. It reports through an ApiObserver<Boolean> whether anything was
 * written. The type codes in the two switches must agree for a fetched resource to be saved.
 */
package app.permission;

import android.text.TextUtils;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.net.AppConfig;
import app.util.Logger;
import app.util.PreferenceUtil;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.PolicyItemBean;
import com.telvavan.renvalor.common.bean.StaticResourceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import renvalor.contract.StaticResourceContract;

import java.util.List;

public class StaticResourceManager implements StaticResourceContract.StaticResourceModel {

    @Override
    public void loadResource(int type, ApiObserver<StaticResourceBean> observer) {
        // Stays null for any type not in the switch; string concatenation in fetchResource then
        // appends the text "null" to the URL.
        String versionKey = null;
        switch (type) {
            case 104:
                // Each case appends one query pair whose name selects the resource and whose value
                // is the stored version; for example, type 104 with a stored global version v
                // yields "?global=v". Types 112, 113 and 114 all read the same preference key.
                versionKey = "?global=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GLOBAL");
                break;
            case 105:
                versionKey = "?start_page=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_START_PAGE");
                break;

            case 102:
                versionKey = "?banner=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_HOME_BANNER");
                break;

            case 110:
                versionKey = "?yt_policy=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_POLICY");
                break;

            case 106:
                versionKey = "?app_android=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_UPGRADE_INFO");
                break;

            case 109:
                versionKey = "?gift=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GIFT");
                break;

            case 100:
                versionKey = "?voice_type=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_VOICE_TAG_TYPE");
                break;

            case 107:
                versionKey = "?voice_random=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_RANDOM_DOOR");
                break;

            case 108:
                versionKey = "?goods=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GOODS");
                break;

            case 103:
                versionKey = "?recharge_android=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_RECHARGE_CHILI_LIST");
                break;

            case 113:
                versionKey = "?egg_machine=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GIFT_BIOGRAPHY");
                break;

            case 111:
                versionKey = "?goods_shop=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_SHOP_NEW");
                break;

            case 115:
                versionKey = "?talk=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_TOPIC");
                break;

            case 112:
                versionKey = "?goods_lock=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GIFT_BIOGRAPHY");
                break;

            case 114:
                versionKey = "?personality_dress_up=" + PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GIFT_BIOGRAPHY");
                break;

            default:
        }

        fetchResource(versionKey, observer);
    }

    private void fetchResource(String versionKey, ApiObserver<StaticResourceBean> observer) {
        // Plain concatenation: each versionKey from the switch starts with "?", so the cached
        // "resource" value must be a URL without its own query string.
        String url = AppConfig.getCachedValue("resource") + versionKey;
        RoomApi.getStaticResource(url, observer);
    }

    @Override
    public void saveResource(int type, StaticResourceBean staticResourceBean, ApiObserver<Boolean> callback) {
        // Uses the same type codes as loadResource to pick the bean field for that resource; for a
        // type not listed here nothing is called, so the callback gets neither success nor error.
        switch (type) {
            case 104:
                downloadItem(staticResourceBean.global, callback);
                break;

            case 105:
                downloadItem(staticResourceBean.start_page, callback);
                break;

            case 102:
                downloadItem(staticResourceBean.banner, callback);
                break;

            case 110:
                downloadItem(staticResourceBean.yt_policy, callback);
                break;

            case 106:
                downloadItem(staticResourceBean.app_android, callback);
                break;

            case 109:
                downloadItem(staticResourceBean.gift, callback);
                break;

            case 100:
                downloadItem(staticResourceBean.voice_type, callback);
                break;

            case 107:
                downloadItem(staticResourceBean.voice_random, callback);
                break;

            case 108:
                downloadItem(staticResourceBean.goods, callback);
                break;

            case 103:
                downloadItem(staticResourceBean.recharge_android, callback);
                break;

            case 113:
                downloadItem(staticResourceBean.egg_machine, callback);
                break;

            case 111:
                downloadItem(staticResourceBean.goods_shop, callback);
                break;

            case 115:
                downloadItem(staticResourceBean.talk, callback);
                break;

            case 112:
                downloadItem(staticResourceBean.goods_lock, callback);
                break;

            case 114:
                downloadItem(staticResourceBean.personality_dress_up, callback);
                break;

            default:
        }
    }

    /**
     * Syncs one item into its DAO and answers the callback with true when the data was rewritten,
     * false when nothing changed, or an ApiException with code -9.
     */
    @Override
    public void downloadItem(StaticResourceBean.StaticResourceItem item, ApiObserver<Boolean> callback) {
        // A null item ends at once with an error and touches neither the database nor the stored
        // version.
        if (item == null) {
            callback.onError(new ApiException(-9, "数据基类 = null，无法往下执行"));
            return;
        }

        // An update runs only when a current version exists and either no last version is stored
        // or it differs. For example, last "3" with current "4" updates, while last "4" with
        // current "4", or an empty current version, goes to the else branch.
        if ((TextUtils.isEmpty(item.getLastVersion()) ||
                !item.getLastVersion().equals(item.getCurrentVersion()))
                && !TextUtils.isEmpty(item.getCurrentVersion())) {

            // The database work runs on Schedulers.io() and the result is observed on the main
            // thread, so the EventBus post and the callback happen on the UI thread.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            Object o = item.getData();
                            org.greenrobot.greendao.AbstractDao dao = item.getDbDao();

                            // An item without a table only records its new version and still
                            // counts as updated.
                            if (dao == null) {
                                item.updateVersion(item.getCurrentVersion());
                                emitter.onNext(item.getStaticResourceType());
                                return;
                            }

                            // For type 110 the payload is cast to PolicyItemBean and its show flag
                            // set before storing, so that payload must be a single PolicyItemBean,
                            // not a list.
                            if (item.getStaticResourceType() == 110 && o != null) {
                                PolicyItemBean itemBean = (PolicyItemBean) o;
                                itemBean.show = true;
                            }

                            // The table is emptied first so rows missing from the new payload do
                            // not survive; with a null payload the table is left empty but the
                            // version is still advanced.
                            dao.deleteAll();
                            if (o != null) {
                                if (o instanceof List) {
                                    dao.insertOrReplaceInTx((List) o);
                                } else {
                                    dao.insertOrReplace(o);
                                }
                            }

                            // The version is saved only after the writes. If a DAO call throws,
                            // the error consumer reports it and the old version stays, so the next
                            // sync takes the update branch again.
                            item.updateVersion(item.getCurrentVersion());
                            emitter.onNext(item.getStaticResourceType());
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            Logger.d("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：更新数据库成功");
                            // Posts the item itself on the default EventBus, then reports true to
                            // the callback.
                            org.greenrobot.eventbus.EventBus.getDefault().post(item);
                            callback.onSuccess(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.d("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：更新数据库失败：" + throwable.getMessage());
                            callback.onError(new ApiException(-9, throwable.getMessage()));
                        }
                    });
        } else {
            org.greenrobot.greendao.AbstractDao dao = item.getDbDao();
            // The version is unchanged and there is no table to check, so the result is false.
            if (dao == null) {
                Logger.d("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：" + "无变化");
                callback.onSuccess(false);
                return;
            } else {
                // If the version matches but the table is empty, the stored version is reset to ""
                // and an error is returned. Because the last version is then empty, the next call
                // takes the update branch again.
                List l = dao.loadAll();
                if (l == null || l.size() <= 0) {
                    item.updateVersion("");
                    callback.onError(new ApiException(-9, "数据为空"));
                    return;
                }

                Logger.d("StaticResourceManager__", "静态资源类型：" + item.getStaticResourceType() + "：" + "无变化");
                callback.onSuccess(false);
                return;
            }
        }
    }
}

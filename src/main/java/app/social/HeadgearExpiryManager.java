/*
 * Fetches the user's goods filtered by type 3 and, for the first one in state 1, schedules a
 * message that clears the signed-in user's headgear. When it fires, the message sets headgearId to
 * 0 and posts RefreshEvent. The handler is bound to the looper of the thread that first creates
 * the manager. At most one expiry is queued at a time.
 */
package app.social;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;

import java.util.HashMap;
import java.util.List;

import app.callback.ApiObserver;
import app.session.UserSession;

import api.request.GoodsApi;

import app.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshEvent;

public class HeadgearExpiryManager {

    // Clears the worn headgear once it expires
    @SuppressLint("HandlerLeak")
    public Handler expireHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // Needs a signed-in user when the message fires, since getUser() is dereferenced.
            UserSession.getInstance().getUser().headgearId = 0;
            EventBus.getDefault().post(new RefreshEvent());
        }
    };

    public static HeadgearExpiryManager instance;

    public static HeadgearExpiryManager getInstance() {
        if (instance == null) {
            instance = new HeadgearExpiryManager();
        }
        return instance;
    }

    public void loadExpiringPackage() {
        GoodsApi.getGoodsTypesFiltered(String.valueOf(3), 0, false, new ApiObserver<HashMap>() {
            @Override
            public void onSuccess(HashMap hashMap) {
                // The reply map is keyed by the same "3" string that was requested. A missing
                // entry schedules nothing and leaves any earlier expiry queued.
                Object o = hashMap.get(String.valueOf(3));
                if (o == null) return;
                // Round-trips the untyped map value through JSON to turn it into PackageInfoBean
                // objects.
                List<PackageInfoBean> packageInfoBeans = JsonUtils.fromJson(JsonUtils.toJson(o), PackageInfoBean.class);
                for (PackageInfoBean packageInfoBean : packageInfoBeans) {
                    if (packageInfoBean.getGoodsState() == 1) {
                        scheduleExpiry(packageInfoBean);
                        break;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void scheduleExpiry(PackageInfoBean info) {
        // Any earlier expiry is cancelled first, so a null info only cancels.
        expireHandler.removeMessages(0);
        if (info == null) return;

        long time = 0;
        // State 2 reads getExpireTime; any other state reads getGoodsExpireTime.
        if (info.getGoodsState() != 2) {
            time = info.getGoodsExpireTime();
        } else {
            time = info.getExpireTime();
        }
        if (time > 0) {
            // The value is used directly as a delay in milliseconds; for example, 60000 clears the
            // headgear one minute later. Zero or a negative value schedules nothing.
            expireHandler.sendEmptyMessageDelayed(0, time);
        }
    }
}

/*
 * Drives refreshes of typed static resources and the downloads of goods animation files, and reads
 * the stored resource tables back from the greenDAO session. Refreshes go out through a presenter.
 * When a type is reported back through showCount, it is queued in pendingIds and re-requested
 * after a delay that grows with each retry round. updateState removes the type from that queue and
 * reacts to a few types. Goods files that fail to download are kept, one per URL, and the whole
 * list is re-queued 10 seconds after the latest failure. The Handler runs both retry paths, and
 * the getters query the database directly on each call.
 */
package app.config2;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.DatabaseManager;
import app.media.StaticResourcePresenter;
import app.net.AppConfig;
import app.util.FileUtils;
import app.util.DownloadHelper;
import app.util.FileNameUtil;
import app.util.Logger;
import app.util.PreferenceUtil;
import app.util.ZipUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import db.DaoSession;

import com.greendao.gen.GiftBiographyItemDao;
import com.greendao.gen.GoodsItemBeanDao;
import com.greendao.gen.RoomTypeTagItemBeanDao;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.telvavan.renvalor.common.bean.GiftBiographyItem;
import com.telvavan.renvalor.common.bean.GiftItemBean;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.bean.HomeBannerItemBean;
import com.telvavan.renvalor.common.bean.PolicyItemBean;
import com.telvavan.renvalor.common.bean.RandomDoorItemBean;
import com.telvavan.renvalor.common.bean.RechargeListItemBean;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.common.bean.StartPageItemBean;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.common.bean.UpgradeInfoItem;

import app.event.ShopNewEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import renvalor.contract.StaticResourceContract.StaticResourcePageView;
import renvalor.contract.StaticResourceContract.StaticResourceView;

public class StaticResourceManager extends DownloadListener2 implements StaticResourcePageView {

    public static final String TAG = "StaticResourceManager__";

    /**
     * Multiplier for the pending-retry delay. It starts at 1, grows by one per retry round and
     * stops at 30, so the delay runs from 10 s up to 300 s.
     */
    public int retryCount = 1;
    /**
     * Base delay in milliseconds. The failed-download retry uses it as is, while the pending-type
     * retry multiplies it by retryCount.
     */
    public static final int DELAY_MS = 10000;

    public static final StaticResourceManager instance = new StaticResourceManager();

    /**
     * Download tasks waiting for a retry, with at most one per URL. Entries leave only when a
     * download of that task ends in success.
     */
    public List<DownloadTask> failedTasks;

    public StaticResourceView resourceCallback;
    
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the singleton. Messages are processed one at a time on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RETRY_PENDING:
                    retryPendingIds();
                    break;
                case MSG_RETRY_FAILED:
                    retryFailedTasks();
                    break;
            }
        }
    };

    /**
     * Re-queues every task still in failedTasks, with this object receiving the start and end
     * callbacks again.
     */
    private void retryFailedTasks() {
        DownloadHelper.getInstance().downloadQueue(failedTasks, this);
    }

    public static final int MSG_RETRY_PENDING = 101;
    public static final int MSG_RETRY_FAILED = 102;

    /**
     * Resource type ids that still need a refresh. Duplicates are never added.
     */
    public List<Integer> pendingIds;

    public StaticResourceManager() {

        pendingIds = new ArrayList<>();
        failedTasks = new ArrayList<>();
        // The presenter gets this manager as its page view, so results of showResource come back
        // through showCount and updateState.
        resourceCallback = new StaticResourcePresenter(this);
    }

    public static StaticResourceManager getInstance() {
        return instance;
    }

    // Each retry round lengthens the next delay, capped at 30 steps.
    private void retryPendingIds() {

        // The delay grows before the requests go out, so the next scheduled round waits longer.
        // For example, the first round raises retryCount from 1 to 2, and the following showCount
        // then waits 20 s.
        retryCount++;
        if (retryCount > 30) {
            retryCount = 30;
        }

        // The size is read again on each pass, and an entry stays in the list until updateState
        // removes it.
        for (int i = 0; i < pendingIds.size(); i++) {

            try {
                Integer type = pendingIds.get(i);
                if (type != null)
                    requestRefresh(type);
            } catch (ArrayIndexOutOfBoundsException e) {
                // catch exception only
            }
        }
    }

    /**
     * Stores the argument as a pending type id and schedules a retry round.
     */
    @Override
    public void showCount(int count) {

        if (!pendingIds.contains(count))
            pendingIds.add(count);

        // Removing the queued message first keeps only one pending round. Repeated calls push it
        // back to retryCount × 10 s after the latest call.
        handler.removeMessages(MSG_RETRY_PENDING);
        handler.sendEmptyMessageDelayed(MSG_RETRY_PENDING, retryCount * DELAY_MS);
    }

    public void requestRefresh(int type) {
        resourceCallback.showResource(type);
    }

    @Override
    public void updateState(int type, boolean success) {

        // The cast picks List.remove(Object), so the type value itself is removed, not the element
        // at index `type`.
        pendingIds.remove((Integer) type);

        // Only types 111, 113 and 108 cause side effects. Other types are only taken off the
        // pending list.
        switch (type) {
            case 111:
                if (success) {
                    PreferenceUtil.getInstance().put("SHOP_NEW_TIP", true);
                    EventBus.getDefault().post(new ShopNewEvent());
                }
                break;
            case 113:
                if (success) {
                    PreferenceUtil.getInstance().put("SHOP_NEW_TIP", true);
                    EventBus.getDefault().post(new ShopNewEvent());
                }
                break;
            // Starts goods downloads whether or not the refresh succeeded, using whatever goods
            // rows are stored.
            case 108:
                downloadGoodsResources();
                break;
        }
    }

    /**
     * Starts a download for each stored goods item whose animation URL ends in .svga or .zip and
     * is not yet saved. It returns at once when there are no goods rows.
     */
    private void downloadGoodsResources() {

        List<GoodsItemBean> goodsItems = getGoodsItems();

        if (goodsItems == null || goodsItems.size() == 0)
            return;

        for (GoodsItemBean item : goodsItems) {

            if (!TextUtils.isEmpty(item.goodsResourceAnimation) && (item.goodsResourceAnimation.endsWith(".svga") || item.goodsResourceAnimation.endsWith(".zip"))) {

                // The check looks for the file named after the URL's last path part in the goods
                // directory. For zips, that is the archive itself, not the folder it is extracted
                // into.
                File saveFile = new File(FileUtils.getGoodsDir() + "/" + FileNameUtil.getFileName(item.goodsResourceAnimation));
                if (saveFile.exists()) {
                    Logger.d(TAG, "Goods资源已经存在:" + item.goodsResourceAnimation);
                } else
                    downloadGoodsResource(item.goodsResourceAnimation);
            }
        }
    }

    /**
     * Requests a fixed set of 15 types in this order. Type 101 is not among them.
     */
    public void refreshAll() {
        resourceCallback.showResource(106);
        resourceCallback.showResource(107);
        resourceCallback.showResource(100);
        resourceCallback.showResource(102);
        resourceCallback.showResource(103);
        resourceCallback.showResource(104);
        resourceCallback.showResource(105);
        resourceCallback.showResource(108);
        resourceCallback.showResource(109);
        resourceCallback.showResource(110);
        resourceCallback.showResource(111);
        resourceCallback.showResource(112);
        resourceCallback.showResource(113);
        resourceCallback.showResource(114);
        resourceCallback.showResource(115);
    }

    public void refreshType102() {
        resourceCallback.showResource(102);
    }

    /**
     * Returns true once while the stored policy is marked to show, then clears the flag.
     */
    public boolean consumePolicyPopup() {
        PolicyItemBean policyItem = getPolicyItem();
        // getPolicyItem never returns null, so an empty table yields a new bean whose flag decides
        // the result.
        if (policyItem.show) {
            policyItem.show = false;
            DatabaseManager.getInstance().getDaoSession().getPolicyItemBeanDao().update(policyItem);
            return true;
        }
        return false;
    }

    /**
     * Download callback for both first attempts and retries. EndCause.COMPLETED and SAME_TASK_BUSY
     * count as done, and every other cause queues the task for retry.
     */
    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
        Logger.d(TAG, "Goods下载结束-----url:" + task.getUrl() + "------结果:" + (cause.toString()));
        if (cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY) {

            if (task.getFile().getAbsolutePath().endsWith(".zip")) {
                // Extracts next to the archive, into a folder named after the file up to its first
                // dot. For example, "gift.zip" becomes "gift/" and "a.b.zip" becomes "a/".
                ZipUtil.unzip(task.getFile().getAbsolutePath(), task.getFile().getParent() + File.separator + task.getFile().getName().substring(0, task.getFile().getName().indexOf(".")));
            }
            failedTasks.remove(task);
        } else {
            addFailedTask(task);
        }
    }


    @Override
    public void taskStart(@NonNull DownloadTask task) {
        Logger.d(TAG, "Goods开始请求下载-----url:" + task.getUrl());
    }

    public void downloadGoodsResource(String url) {
        String resolveUrl = AppConfig.resolveImageUrl(url);
        DownloadHelper.getInstance().downloadParallel(resolveUrl, new File(FileUtils.getGoodsDir()), FileNameUtil.getFileName(url), this);
    }

    /**
     * Adds the task only if no queued task has the same URL. Either way, it restarts the single
     * 10-second timer, so a burst of failures leads to one retry of the whole list.
     */
    private void addFailedTask(DownloadTask task) {

        if (failedTasks.size() != 0) {
            boolean exist = false;
            for (DownloadTask failedTask : failedTasks) {
                if (failedTask.getUrl().equals(task.getUrl())) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                failedTasks.add(task);
            }
        } else {
            failedTasks.add(task);
        }
        handler.removeMessages(MSG_RETRY_FAILED);
        handler.sendEmptyMessageDelayed(MSG_RETRY_FAILED, DELAY_MS);

    }

    /**
     * Returns the first stored row. If the table is empty or the load gives null, it returns a new
     * empty bean, so the result is never null.
     */
    public GlobalItemBean getGlobalItem() {

        List<GlobalItemBean> list = DatabaseManager.getInstance().getDaoSession().getGlobalItemBeanDao().loadAll();
        GlobalItemBean bean;

        if (list != null && list.size() != 0) {
            bean = list.get(0);
        } else {
            bean = new GlobalItemBean();
        }

        return bean;
    }

    public List<GoodsItemBean> getGoodsItems() {

        List<GoodsItemBean> list = DatabaseManager.getInstance().getDaoSession().getGoodsItemBeanDao().loadAll();

        return list;
    }

    public List<GiftBiographyItem> getGiftBiographyItems(int goodsId) {

        List<GiftBiographyItem> list = DatabaseManager.getInstance()
                .getDaoSession()
                .queryBuilder(GiftBiographyItem.class)
                .where(GiftBiographyItemDao.Properties.GoodsId.eq(goodsId))
                .list();
        return list;
    }

    public List<HomeBannerItemBean> getHomeBannerItems() {

        List<HomeBannerItemBean> list = DatabaseManager.getInstance()
                .getDaoSession()
                .getHomeBannerItemBeanDao()
                .loadAll();

        return list;
    }

    /**
     * Same first-row-or-new-bean rule as getGlobalItem.
     */
    public PolicyItemBean getPolicyItem() {

        List<PolicyItemBean> list = DatabaseManager.getInstance().getDaoSession().getPolicyItemBeanDao().loadAll();
        PolicyItemBean bean;

        if (list != null && list.size() != 0) {
            bean = list.get(0);
        } else {
            bean = new PolicyItemBean();
        }

        return bean;
    }

    public List<RandomDoorItemBean> getRandomDoorItems() {

        List<RandomDoorItemBean> list = DatabaseManager.getInstance().getDaoSession().getRandomDoorItemBeanDao().loadAll();

        return list;
    }

    public List<RechargeListItemBean> getRechargeListItems() {

        List<RechargeListItemBean> list = DatabaseManager.getInstance().getDaoSession().getRechargeListItemBeanDao().loadAll();

        return list;
    }

    public List<RoomTypeTagItemBean> getRoomTypeTagItems() {
        List<RoomTypeTagItemBean> list = DatabaseManager.getInstance().getDaoSession().getRoomTypeTagItemBeanDao().loadAll();
        return list;
    }

    /**
     * Returns the first row whose room type matches, or null if no row matches.
     */
    public RoomTypeTagItemBean getRoomTypeTagItem(int type) {

        QueryBuilder<RoomTypeTagItemBean> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                .queryBuilder(RoomTypeTagItemBean.class)
                .where(RoomTypeTagItemBeanDao.Properties.RoomType.eq(type));
        if (queryBuilder == null) {
            return null;
        }

        List<RoomTypeTagItemBean> list = queryBuilder.list();

        if (list != null && list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Finds the tag whose id equals roomTag within the given room type. Returns null if the type
     * is missing, has no tags or has no matching tag.
     */
    public RoomTypeTagItemBean.TagInfoBeansBean getTagInfoBean(int roomType, String roomTag) {
        RoomTypeTagItemBean typeTagItemBean = getRoomTypeTagItem(roomType);
        if (null != typeTagItemBean && null != typeTagItemBean.getTagInfoBeans() && typeTagItemBean.getTagInfoBeans().size() != 0) {

            for (RoomTypeTagItemBean.TagInfoBeansBean tagInfoBean : typeTagItemBean.getTagInfoBeans()) {
                if (tagInfoBean.getRoomTagId().equals(roomTag)) {
                    return tagInfoBean;
                }
            }
        }
        return null;
    }

    public List<StartPageItemBean> getStartPageItems() {

        List<StartPageItemBean> list = DatabaseManager.getInstance().getDaoSession().getStartPageItemBeanDao().loadAll();

        return list;
    }

    public List<TopicItemBean> getTopicItems() {

        List<TopicItemBean> list = DatabaseManager.getInstance().getDaoSession().getTopicItemBeanDao().loadAll();
        return list;
    }

    /**
     * Searches the talk lists of all topic items in stored order and returns the first talk with
     * this id, or null.
     */
    public TopicItemBean.TopicBean getTopicTalkById(int talkId) {

        List<TopicItemBean> talkItems = getTopicItems();
        if (talkItems != null && talkItems.size() != 0) {
            for (TopicItemBean item : talkItems) {

                if (item.talkList != null && item.talkList.size() != 0) {

                    for (TopicItemBean.TopicBean topicBean : item.talkList) {

                        if (talkId == topicBean.talkId) {

                            return topicBean;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Unlike the other single-row getters, this returns null when no row is stored.
     */
    public UpgradeInfoItem getUpgradeInfoItem() {

        List<UpgradeInfoItem> list = DatabaseManager.getInstance().getDaoSession().getUpgradeInfoItemDao().loadAll();
        UpgradeInfoItem bean;

        if (list != null && list.size() != 0) {
            bean = list.get(0);
        } else {
            bean = null;
        }

        return bean;
    }

    /**
     * Goods rows whose GoodsType column equals 2.
     */
    public List<GoodsItemBean> getType2GoodsItems() {
        List<GoodsItemBean> goodsItemBeans = DatabaseManager.getInstance()
                .getDaoSession()
                .queryBuilder(GoodsItemBean.class)
                .where(GoodsItemBeanDao.Properties.GoodsType.eq(2))
                .list();

        return goodsItemBeans;
    }

    /**
     * Goods rows whose GoodsType column equals 112.
     */
    public List<GoodsItemBean> getType112GoodsItems() {
        List<GoodsItemBean> goodsItemBeans = DatabaseManager.getInstance()
                .getDaoSession()
                .queryBuilder(GoodsItemBean.class)
                .where(GoodsItemBeanDao.Properties.GoodsType.eq(112))
                .list();

        return goodsItemBeans;
    }

    /**
     * Returns the single goods row with this id, or null if none exists or if the database cannot
     * be opened. greenDAO's unique() throws if more than one row matches.
     */
    public GoodsItemBean getGoodsItemById(String goodsId) {
        DaoSession daoSession = null;
        try {
            GoodsItemBean goodsItemBean;
            daoSession = DatabaseManager.getInstance().getDaoSession();

            goodsItemBean = daoSession
                    .queryBuilder(GoodsItemBean.class)
                    .where(GoodsItemBeanDao.Properties.GoodsId.eq(goodsId)).unique();

            return goodsItemBean;
        } catch (SQLiteCantOpenDatabaseException e) {
            return null;
        } finally {
            // Clearing the session's identity caches makes later queries build fresh entities from
            // the database instead of reusing cached ones.
            if (null != daoSession) {
                daoSession.clearIdentityScopes();
            }

        }

    }

    public List<GiftItemBean> getGiftItems() {
        List<GiftItemBean> goodsItemBeans = DatabaseManager.getInstance()
                .getDaoSession()
                .getGiftItemBeanDao().loadAll();

        return goodsItemBeans;
    }

    /**
     * Part of the URL's file name before its first dot. For example, "x.svga" gives "x", and
     * "gift.zip" gives "gift", the same folder name that taskEnd extracts into.
     */
    public String getResourceBaseName(String url){
        return FileNameUtil.getFileName(url).split("\\.")[0];
    }
}

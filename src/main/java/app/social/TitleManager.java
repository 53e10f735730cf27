/*
 * Keeps two lists of TitleBean in memory, each mirrored in a greenDAO table. Recent titles are
 * stored under the current user's id and recommended titles under user id 0. load() sets
 * titleBeanDao, so it must run before saveTitle or createTitle. It also updates the recommended
 * list from the server using a version string stored in prefs. saveTitle and deleteTitle set or
 * clear a friend's title on the server, update the recent list only on save, post an EventBus
 * event and then pass the result to the caller's observer.
 */
package app.social;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.data.DatabaseManager;
import app.event.FriendTitleClearEvent;
import app.event.FriendTitleEvent;
import app.session.UserSession;
import app.util.PrefsHelper;
import com.greendao.gen.TitleBeanDao;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.FriendTitleInfoBean;
import com.telvavan.renvalor.bussinessModel.bean.TitleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理头衔的一个单例
 */
public class TitleManager {
    /**
     * Caps the recent list: a ninth distinct title pushes out the last entry, in memory and in the
     * table.
     */
    public static final int MAX_RECENT_TITLES = 8;

    /**
     * Stays null until load() runs.
     */
    public TitleBeanDao titleBeanDao;
    // 最近使用头衔的信息
    public List<TitleBean> userTitles = new ArrayList<>();
    // 推荐的头衔信息
    public List<TitleBean> defaultTitles = new ArrayList<>();

    public static TitleManager instance;

    public static TitleManager getInstance() {
        if (null == instance) {
            instance = new TitleManager();
        }
        return instance;
    }

    /**
     * These static accessors return the live lists and DAO, not copies.
     */
    public static TitleBeanDao getTitleDao(TitleManager manager) {
        return manager.titleBeanDao;
    }

    public static List getUserTitleList(TitleManager manager) {
        return manager.userTitles;
    }

    /**
     * Writes a row to the table as a side effect, so it needs titleBeanDao to be set.
     */
    public static TitleBean createTitle(TitleManager manager, int userId, String title) {
        return manager.buildTitle(userId, title);
    }

    public static List getDefaultTitleList(TitleManager manager) {
        return manager.defaultTitles;
    }

    public List<TitleBean> getUserTitles() {
        return userTitles;
    }

    public List<TitleBean> getDefaultTitles() {
        return defaultTitles;
    }

    /**
     * Empties only the in-memory lists; the table rows remain.
     */
    public void clear() {
        this.defaultTitles.clear();
        this.userTitles.clear();
    }

    /**
     * 读取最近用过的头衔与推荐头衔，并从服务端更新推荐头衔
     */
    public void load() {
        // Appends to both lists without clearing them, so call clear() before calling load() again
        // or the entries are duplicated.
        titleBeanDao = DatabaseManager.getInstance().getDaoSession().getTitleBeanDao();
        // 获取最近使用头衔
        userTitles.addAll(titleBeanDao.queryRaw("where " + TitleBeanDao.Properties.UserId.columnName + "=" + UserSession.getInstance().getUser().userId, new String[0]));
        // Reverses the query order so that the recent list runs the opposite way to the table;
        // saveTitle keeps index 0 as the most recent title.
        Collections.reverse(userTitles);
        defaultTitles.addAll(titleBeanDao.queryRaw("where " + TitleBeanDao.Properties.UserId.columnName + "=0", new String[0]));
        // On success the new version is saved, the old recommended rows are deleted, and the list
        // is rebuilt from the reply with each title stored under user id 0. If the reply holds no
        // titles, the list stays empty.
        FriendApi.getRecommendTitles(PrefsHelper.getInstance().getString("recommend_titles_version"), new ApiObserver<FriendTitleInfoBean>() {
            @Override
            public void onSuccess(FriendTitleInfoBean data) {
                PrefsHelper.getInstance().putString("recommend_titles_version", data.getVersion());
                titleBeanDao.deleteInTx(defaultTitles);
                defaultTitles.clear();
                if (null != data.getTitles())
                    for (String title : data.getTitles()) {
                        defaultTitles.add(createTitle(TitleManager.this, 0, title));
                    }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * 修改头衔
     *
     * @param relationId 对方 id
     * @param title      头衔内容
     * @param observer   修改结果
     */
    public void saveTitle(final int relationId, final String title, final ApiObserver observer) {
        FriendApi.setFriendTitle(relationId, title, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // Any existing copy of the title is removed from the list and the table first, so
                // saving a listed title moves it to the front without growing the list.
                for (TitleBean bean : userTitles) {
                    if (bean.getTitle().equals(title)) {
                        titleBeanDao.delete(bean);
                        userTitles.remove(bean);
                        break;
                    }
                }
                userTitles.add(0, createTitle(TitleManager.this, UserSession.getInstance().getUser().userId, title));
                if (userTitles.size() > MAX_RECENT_TITLES)
                    titleBeanDao.delete(userTitles.remove(userTitles.size() - 1));
                EventBus.getDefault().post(new FriendTitleEvent(relationId, title));
                observer.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    /**
     * 清除头衔
     */
    public void deleteTitle(final int relationId, final ApiObserver observer) {
        // Sends an empty title to clear it on the server; the recent list is left as it is.
        FriendApi.setFriendTitle(relationId, "", new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new FriendTitleClearEvent(relationId));
                observer.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    private TitleBean buildTitle(int userId, String title) {
        TitleBean bean = new TitleBean();
        bean.setUserId(userId);
        bean.setTitle(title);
        // insertOrReplace returns the row id, which is written back so later deletes find the row.
        bean.setId(titleBeanDao.insertOrReplace(bean));
        return bean;
    }
}

/*
 * Keeps, per logged-in user, a comma-separated list of conversation partner ids in preferences and
 * keeps it in step with the server through the CodePresenter held in syncer. Until the per-user
 * completed flag is set, ensureSynced or an update calls syncer.hideLoading(). The id list that
 * then arrives in showError is filtered, stored and announced with ConversationListChangedEvent,
 * and the flag is set two seconds later. After that, onConversationsUpdated collects user ids from
 * conversations, and mergeAndSave dedupes them and compares them with the stored set. When they
 * differ, or a forced sync is asked for, it rewrites storage and sends the joined ids with
 * syncer.showMessage. The static lastUpdateTime is shared by these paths as a throttle.
 */
package app.social;

import android.os.Handler;
import android.text.TextUtils;

import app.media.CodePresenter;
import app.util.PreferenceUtil;
import com.telvavan.renvalor.chat.bean.MessageListBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import renvalor.contract.LoginContract;

public class ConversationListManager implements LoginContract.LoginPageView {

    public static ConversationListManager instance;

    public static String conversationKeyPrefix = "com.telvavan.renvalor.bussinessModel.ConversationListManager";
    public static String persistenceKeyPrefix = "persistence_native_asdjflajfalsjdflasdjf";

    /**
     * Created with this object as its view, so the presenter's results come back through the
     * LoginPageView callbacks in this class.
     */
    public final CodePresenter syncer;

    public ConversationListManager() {
        syncer = new CodePresenter(this);
    }

    public static ConversationListManager getInstance() {
        if (instance == null) {
            instance = new ConversationListManager();
        }
        return instance;
    }

    /**
     * Both preference keys append the current user id, so the flag and the stored ids are kept
     * separately per account, and switching users reads a different pair.
     */
    private String completedFlagKey() {
        return conversationKeyPrefix + UserInfo.BuildSelf().getUserId();
    }

    private boolean isCompleted() {
        return PreferenceUtil.getInstance().getBoolean(completedFlagKey(), false);
    }

    private void markCompleted() {
        PreferenceUtil.getInstance().putBoolean(completedFlagKey(), true);
    }

    /**
     * Clears the stored ids before lowering the flag, so the next ensureSynced starts from empty
     * storage.
     */
    private void resetCompleted() {
        clearStoredIds();
        PreferenceUtil.getInstance().putBoolean(completedFlagKey(), false);
    }

    private String storageKey() {
        return persistenceKeyPrefix + UserInfo.BuildSelf().getUserId();
    }

    private void storeRaw(String ids) {
        PreferenceUtil.getInstance().putString(storageKey(), ids);
    }

    private String loadStoredIds() {
        return PreferenceUtil.getInstance().getString(storageKey());
    }

    private void clearStoredIds() {
        PreferenceUtil.getInstance().putString(storageKey(), "");
    }

    /**
     * A raw split, so an empty stored string yields a list with one empty element; getIds is the
     * filtered view.
     */
    public List<String> getStoredIds() {
        return Arrays.asList(loadStoredIds().split(","));
    }

    public void ensureSynced() {
        if (!isCompleted()) {
            startSync();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public synchronized void showError(String message) {
        // message is treated as a comma-separated id list. Once the flag is set, later calls are
        // ignored; in the two seconds before persistAndNotify sets it, another call still
        // overwrites the stored ids.
        if (isCompleted()) return;
        lastUpdateTime = System.currentTimeMillis();
        String[] idList = message.split(",");
        List<String> localIds = Arrays.asList(idList);
        persistAndNotify(localIds);
    }

    @Override
    public void dismiss() {
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void showLoginPage() {

    }

    private void startSync() {
        if (!isCompleted()) {
            syncer.hideLoading();
        }
    }

    public static class ConversationListChangedEvent {
        public ConversationListChangedEvent() {
        }
    }

    public static final int MIN_UPDATE_INTERVAL_MS = 1000;
    public static long lastUpdateTime = 0;

    public void onConversationsUpdated(List<MessageListBean> conversations, List<FriendInfoBean> friends, boolean forceSync) {
        if (conversations == null) return;

        List<MessageListBean> namesOnly = new ArrayList<>();

        namesOnly.addAll(conversations);

        // Before the first full sync, updates are not merged; they only start the sync and move
        // the throttle time forward.
        if (!isCompleted()) {
            startSync();
            lastUpdateTime = System.currentTimeMillis();
            return;
        }

        // A forced sync skips the friends check and the throttle. Negative user ids are dropped,
        // so ids 4, -1, 4 give ["4","4"], which mergeAndSave reduces to one entry.
        if (forceSync) {
            List<String> userIds = new ArrayList<>();
            for (MessageListBean mlb : conversations) {
                int uid = mlb.userData.getUserId();
                if (uid >= 0) userIds.add("" + uid);
            }
            mergeAndSave(userIds, forceSync);
            return;
        }

        // With no friends, or a single friend whose id is negative, nothing is merged and
        // lastUpdateTime is left as it was.
        if (friends == null || friends.size() == 0) return;
        if (friends.size() == 1) {
            FriendInfoBean only = friends.get(0);
            if (only.getUserId() < 0) return;
        }

        List<String> userIds = new ArrayList<>();
        for (MessageListBean mlb : conversations) {
            int uid = mlb.userData.getUserId();
            if (uid >= 0) userIds.add("" + uid);
        }

        long now = System.currentTimeMillis();
        // Merges only when more than 1000 ms have passed since lastUpdateTime, and the time is
        // reset on every call after this check. So updates arriving every 600 ms are each only 600
        // ms after the previous one and keep getting skipped.
        if (now - lastUpdateTime > MIN_UPDATE_INTERVAL_MS) {
            mergeAndSave(userIds, forceSync);
        }
        lastUpdateTime = System.currentTimeMillis();
    }

    private void mergeAndSave(List<String> newIds, boolean forceSync) {
        // Deduplicates the caller's list in place, so its order afterwards follows the HashSet and
        // not the input.
        HashSet<String> unique = new HashSet<>(newIds);
        newIds.clear();
        newIds.addAll(unique);

        if (forceSync) {
            clearStoredIds();
            saveIds(newIds);
            getInstance().pushToServer(forceSync);
            return;
        }

        // Compares as sets. Stored "7,5" against new ["5","7"] matches in size and membership, so
        // nothing is written or sent. Stored "5" against the same list differs in size and
        // triggers a rewrite and a push.
        int existing = getIds().size();
        boolean allMatch = existing == newIds.size();

        if (allMatch) {
            allMatch = true;
            for (String id : getIds()) {
                if (!newIds.contains(id)) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch) return;
            clearStoredIds();
            saveIds(newIds);
            getInstance().pushToServer(forceSync);
        } else {
            clearStoredIds();
            saveIds(newIds);
            getInstance().pushToServer(forceSync);
        }
    }

    private void pushToServer(boolean forceSync) {
        if (instance != null) {
            List<String> ids = getIds();
            // With no stored ids, a non-forced push is skipped, while a forced one sends an empty
            // string.
            if (ids.size() == 0) {
                if (!forceSync) return;
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                sb.append(ids.get(i));
                if (ids.size() - 1 > i) {
                    if (ids.size() > 1) sb.append(",");
                }
            }

            syncer.showMessage(sb.toString());
        }
    }

    /**
     * Joins with commas and no trailing separator: ["3","9"] becomes "3,9". An empty list stores
     * "", which getIds reads back as no ids.
     */
    private void saveIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (ids.size() - 1 > i) {
                if (ids.size() > 1) sb.append(",");
            }
        }
        storeRaw(sb.toString());
    }

    private void persistAndNotify(List<String> ids) {
        List<String> valid = new ArrayList<>();
        for (String id : ids) {
            if (!TextUtils.isEmpty(id)) {
                valid.add(id);
            }
        }
        saveIds(valid);
        EventBus.getDefault().post(new ConversationListChangedEvent());

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. The flag is only set after 2000 ms, so showError calls in between
        // are still processed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                markCompleted();
            }
        }, 2000);
    }

    /**
     * Works on the deduplicated set, so the rewritten string may list the remaining ids in another
     * order; an absent id just rewrites the same set.
     */
    public void removeId(int id) {
        String idStr = "" + id;
        List<String> ids = getIds();
        if (ids.contains(idStr)) {
            ids.remove(idStr);
        }
        saveIds(ids);
    }

    /**
     * Deduplicates through a HashSet, so stored order is not kept. It then drops empty entries,
     * such as the one produced by an empty stored string.
     */
    public List<String> getIds() {
        HashSet<String> unique = new HashSet<>(getStoredIds());
        List<String> result = new ArrayList<>();
        result.addAll(unique);

        Iterator<String> it = result.iterator();
        while (it.hasNext()) {
            String s = it.next();
            if (TextUtils.isEmpty(s)) it.remove();
        }
        return result;
    }
}

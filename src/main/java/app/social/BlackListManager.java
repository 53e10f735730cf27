/*
 * Keeps an in-memory list of blocked user ids. fetchBlackList fills it from the server, local add
 * and remove calls update it, and the list is used to strip blocked users from friend lists.
 * Blocking a user also removes that friend through FriendManager, and unblocking makes
 * FriendManager refresh its list.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.userCenter.bean.BlackListBean;

import java.util.ArrayList;
import java.util.List;

import api.request.UserApi2;
import app.callback.ApiObserver;

public class BlackListManager {

    public static final BlackListManager instance = new BlackListManager();

    public static BlackListManager getInstance() {
        return instance;
    }

    public List<Integer> userIds = new ArrayList<>();

    public void fetchBlackList() {
        UserApi2.getUserBlackList(0, 500, new ApiObserver<BlackListBean>() {
            @Override
            public void onSuccess(BlackListBean blackListBean) {
                // The list is cleared before the empty check, so an empty or null response leaves
                // no blocked ids instead of keeping the old ones.
                userIds.clear();
                if (blackListBean == null || blackListBean.list == null || blackListBean.list.size() == 0) {
                    return;
                }
                for (BlackListBean.BlackItemBean item : blackListBean.list) {
                    userIds.add(item.userId);
                }
            }

            // On error, the previously fetched ids stay in place.
            @Override
            public void onError(ApiException e) {}
        });
    }

    public void addBlackUser(int userId) {
        // Duplicate ids are ignored, so the friend removal happens only the first time an id is
        // blocked.
        if (userIds.contains(userId)) return;
        userIds.add(userId);
        FriendManager.getInstance().removeFriend(userId);
    }

    public void clearBlackList() {
        userIds.clear();
    }

    /**
     * 从黑名单中移除指定用户
     */
    public void removeBlackUsers(List<String> ids) {
        if (ids == null || ids.size() == 0) return;

        for (String id : ids) {
            // Integer.valueOf selects remove(Object), which removes the id value; an int argument
            // would call remove(int index) instead. A non-numeric string throws
            // NumberFormatException and ends the loop early.
            userIds.remove(Integer.valueOf(id));
        }

        FriendManager.getInstance().refreshFriendList();
    }

    /**
     * 从list中去除在黑名单中的用户
     */
    public List<FriendInfoBean> filterBlockedUsers(List<FriendInfoBean> list) {
        // Null or empty input returns null, not an empty list.
        if (list == null || list.size() == 0) return null;
        if (userIds.size() == 0) {
            return list;
        }
        // Removes from a copy so the loop over the input is not disturbed. For example, input
        // [A(1), B(2), C(3)] with blocked ids [2] gives [A, C].
        List<FriendInfoBean> result = new ArrayList<>(list);
        for (FriendInfoBean item : list) {
            for (Integer id : userIds) {
                if (item.getUserId() == id) {
                    result.remove(item);
                    break;
                }
            }

        }
        return result;
    }

}

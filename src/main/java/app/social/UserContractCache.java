/*
 * Keeps an in-memory list of the users in the current room, each with its cached contract list,
 * and picks contract pairs from it. refresh loads the whole list in one page request for
 * RoomController's current room, and the event handlers then keep it current. IM messages add,
 * replace or remove users, contract events add, re-level or drop contracts on both partners, and
 * connection and user-count events can trigger a reload. Changes are announced by posting
 * UserListChangedEvent, ContractChangedEvent and related events; init registers for events and
 * does the first load, and release unregisters.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserContractInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.bean.RoomContractInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoPageRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.ApiObserver;
import app.session.UserSession;
import app.util.EventBusHelper;
import app.cylara.CylaRaLogger;
import api.request.LantaRenApi;
import im.message2.BanMessage;
import app.event.PassContractEvent;
import im.message2.UserIdMessage;
import im.message2.UserPairMessage;
import app.event.UserIdEvent;
import app.event.UserListChangedEvent;
import app.event.UserBannedEvent;
import app.event.ContractChangedEvent;
import app.event.ConnectionEvent;
import app.event.UserCountEvent;
import app.event.UserLeftEvent;
import app.event.ContractUpdateEvent;
import app.event.UserHeadChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Created on the first getInstance call and then reused; its users list is shared by reference
 * through getUsers.
 */
public class UserContractCache {

    private static UserContractCache instance;
    private List<UserInfo> users = new ArrayList<>();

    /**
     * Counts UserCountEvents in a row whose count differed from users.size(); at 2 the list is
     * reloaded, and a successful load resets it.
     */
    private int mismatchCount;

    /**
     * True only when RoomController reports both the contract's userId and its toUserId as on a
     * mic.
     */
    private boolean isBothInRoom(CacheUserContractInfo contractInfo) {
        if (RoomController.getInstance().isUserOnMic(contractInfo.getUserId()) && RoomController.getInstance()
                .isUserOnMic(contractInfo.getToUserId())) {
            return true;
        }
        return false;
    }

    public static UserContractCache getInstance() {
        if (instance == null) {
            instance = new UserContractCache();
        }
        return instance;
    }

    public void init() {
        // Registers before starting the first load, so events that arrive while the load is
        // running are handled.
        EventBusHelper.register(this);
        refresh();
    }

    public void clear2() {
        users.clear();
    }

    public void refresh(){
        loadUserPage(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2());
    }

    /**
     * Matching uses UserInfo.equals, and a replaced user moves to the end of the list. The return
     * value tells the BanMessage handler whether to post UserBannedEvent: true only for a user not
     * yet listed.
     */
    private boolean addOrReplaceUser(UserInfo userInfo) {
        if (users.size() == 0) {
            users.add(userInfo);
            return true;
        } else {
            int index = -1;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).equals(userInfo)) {
                    index = i;
                    break;
                }
            }
            /**
             * 找到则替换并通知更新，没找到则添加
             */
            if (index >= 0) {
                users.remove(index);
                users.add(userInfo);
                EventBus.getDefault().post(new UserListChangedEvent());
                return false;
            } else {
                users.add(userInfo);
                return true;
            }
        }
    }

    /**
     * Removes only the first match; the break right after removal is needed, because continuing
     * the for-each over the changed list would throw ConcurrentModificationException.
     */
    private void removeUser(List<UserInfo> users, int userId) {
        for (UserInfo userInfo : users) {
            if (userInfo.getUserId() == userId) {
                users.remove(userInfo);
                break;
            }
        }
    }

    /**
     * Linear search by id; returns null when the user is not listed.
     */
    public UserInfo findUser(int userId) {
        for (UserInfo userInfo : users) {
            if (userInfo.getUserId() == userId) {
                return userInfo;
            }
        }
        return null;
    }

    /**
     * null for an unlisted user; otherwise the user's own list object, which may itself be null.
     */
    public List<CacheUserContractInfo> getContracts(int userId) {
        UserInfo userInfo = findUser(userId);
        if (userInfo != null) {
            return userInfo.getContractList();
        }
        return null;
    }

    /**
     * Considers only contracts whose users are both listed and both on a mic. The first such
     * contract is taken; a later one replaces it when its contract info has a higher price, or
     * equal info and a higher level. If either contract info is null, there is no replacement.
     * Example: prices 10 then 20 pick the second. Returns null when no contract qualifies.
     */
    public RoomContractInfo findBestContractByPrice(int userId) {
        UserInfo userInfo = findUser(userId);
        if (userInfo != null) {
            if (userInfo.getContractList() != null && userInfo.getContractList().size() > 0) {
                // find
                CacheUserContractInfo bestContract = null;
                for (CacheUserContractInfo contractInfo : userInfo.getContractList()) {
                    if (!hasBothUsers(contractInfo)) {
                        continue;
                    }
                    if (!isBothInRoom(contractInfo)) {
                        continue;
                    }
                    if (bestContract == null) {
                        bestContract = contractInfo;
                    } else {
                        if (contractInfo.getContractInfo() != null
                                && bestContract.getContractInfo() != null
                                && contractInfo.getContractInfo().getPrice() > bestContract.getContractInfo().getPrice()) {
                            bestContract = contractInfo;
                        } else if (contractInfo.getContractInfo() != null
                                && bestContract.getContractInfo() != null
                                && contractInfo.getContractInfo().equals(bestContract.getContractInfo())
                                && contractInfo.getContractLevel() > bestContract.getContractLevel()) {
                            bestContract = contractInfo;
                        }
                    }
                }

                if (bestContract != null) {
                    // The result carries both users, looked up again from the list, and the
                    // contract type, but not the level or the price.
                    RoomContractInfo roomContractInfo = new RoomContractInfo();
                    roomContractInfo.setUserInfo(findUser(bestContract.getUserId()));
                    roomContractInfo.setToUser(findUser(bestContract.getToUserId()));
                    roomContractInfo.setContractType(bestContract.getContractType());
                    return roomContractInfo;
                }
            }
        }
        return null;
    }

    /**
     * Like findBestContractByPrice, but without the mic check: the first contract with both users
     * listed is taken, and a later one replaces it only with a higher level and only when both
     * contract infos are non-null. Example: levels 1, 3, 2 pick the second.
     */
    public RoomContractInfo findBestContractByLevel(int userId) {
        UserInfo userInfo = findUser(userId);
        if (userInfo != null) {
            if (userInfo.getContractList() != null && userInfo.getContractList().size() > 0) {
                // find
                CacheUserContractInfo bestContract = null;
                for (CacheUserContractInfo contractInfo : userInfo.getContractList()) {
                    if (!hasBothUsers(contractInfo)) {
                        continue;
                    }
                    if (bestContract == null) {
                        bestContract = contractInfo;
                    } else {
                        if (contractInfo.getContractInfo() != null && bestContract.getContractInfo() != null
                                && contractInfo.getContractLevel() > bestContract.getContractLevel()) {
                            bestContract = contractInfo;
                        }
                    }
                }

                if (bestContract != null) {
                    RoomContractInfo roomContractInfo = new RoomContractInfo();
                    roomContractInfo.setUserInfo(findUser(bestContract.getUserId()));
                    roomContractInfo.setToUser(findUser(bestContract.getToUserId()));
                    roomContractInfo.setContractType(bestContract.getContractType());
                    return roomContractInfo;
                }
            }
        }
        return null;
    }

    /**
     * Replaces any contract involving toUserId with a new level-1 entry timed now, so a repeated
     * update resets the level. A null user is ignored, a missing list is created, and the loop
     * stops after one removal.
     */
    private void addContract(UserInfo userInfo, int toUserId, int contractType) {
        if (userInfo != null) {
            if (userInfo.getContractList() == null) {
                userInfo.setContractList(new ArrayList<>());
            }
            for (CacheUserContractInfo contractInfo : userInfo.getContractList()) {
                if (contractInfo.getUserId() == toUserId || contractInfo.getToUserId() == toUserId) {
                    userInfo.getContractList().remove(contractInfo);
                    break;
                }
            }
            CacheUserContractInfo newContract = new CacheUserContractInfo();
            newContract.setUserId(userInfo.getUserId());
            newContract.setToUserId(toUserId);
            newContract.setContractType(contractType);
            newContract.setContractLevel(1);
            newContract.setCreatTime(System.currentTimeMillis());
            userInfo.getContractList().add(newContract);
        }
    }

    /**
     * Sets the level on the first contract involving userId only; nothing happens when the user or
     * its list is missing.
     */
    private void updateContractLevel(UserInfo userInfo, int userId, int contractLevel) {
        if (userInfo != null && userInfo.getContractList() != null) {
            for (CacheUserContractInfo contractInfo : userInfo.getContractList()) {
                if (contractInfo.getUserId() == userId || contractInfo.getToUserId() == userId) {
                    contractInfo.setContractLevel(contractLevel);
                    break;
                }
            }
        }
    }

    /**
     * Drops the first contract involving userId; the break right after removal keeps the for-each
     * from going on over the changed list.
     */
    private void removeContract(UserInfo userInfo, int userId) {
        if (userInfo != null && userInfo.getContractList() != null) {
            for (CacheUserContractInfo contractInfo : userInfo.getContractList()) {
                if (contractInfo.getUserId() == userId || contractInfo.getToUserId() == userId) {
                    userInfo.getContractList().remove(contractInfo);
                    break;
                }
            }
        }
    }

    private boolean hasBothUsers(CacheUserContractInfo contractInfo) {
        if (findUser(contractInfo.getUserId()) != null && findUser(contractInfo.getToUserId()) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live list, so callers see, and can change, the same list the handlers update.
     */
    public List<UserInfo> getUsers() {
        return users;
    }

    public void release() {
        EventBusHelper.unregister(this);
    }

    private void loadUserPage(final int roomId, final int roomType) {
        // Asks for a single page with the arguments 0 and 5000. A result for a room that is no
        // longer current is dropped, and an error retries at once for as long as the room id still
        // matches.
        LantaRenApi.getUserListPage(roomId, roomType, 0, 5000, new ApiObserver<UserInfoPageRespBean>() {
            @Override
            public void onSuccess(UserInfoPageRespBean infoPageRespBean) {
                if (roomId != RoomController.getInstance().getRoomIdValue()) {
                    return;
                }
               // The list is refilled in place, so the reference that getUsers handed out stays
               // valid.
               getUsers().clear();
               if (infoPageRespBean != null && infoPageRespBean.getList() != null) {
                   for (UserInfoRespBean userInfoRespBean : infoPageRespBean.getList()) {
                       getUsers().add(userInfoRespBean.toUserInfo());
                   }
               }
               EventBus.getDefault().post(new UserListChangedEvent());
                mismatchCount = 0;
            }

            @Override
            public void onError(ApiException exception) {
                if (roomId == RoomController.getInstance().getRoomIdValue()) {
                    loadUserPage(roomId, roomType);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractUpdateEvent event) {
        // Writes the contract on both partners: the user found by event.b gets one towards
        // event.c, and the user found by event.c one towards event.b, both with the same event.a
        // argument; a partner not in the list is skipped by addContract.
        UserInfo userInfo = findUser(event.b);
        addContract(userInfo, event.c, event.a);

        UserInfo userInfo1 = findUser(event.c);
        addContract(userInfo1, event.b, event.a);
        EventBus.getDefault().post(new ContractChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassContractEvent event) {
        // Updates both sides the same way: event.d's entry for event.e and event.e's entry for
        // event.d, each given event.a.
        updateContractLevel(findUser(event.d), event.e, event.a);
        updateContractLevel(findUser(event.e), event.d, event.a);
        EventBus.getDefault().post(new ContractChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLeftEvent event) {
        removeUser(users, event.a.getUserId());
        EventBus.getDefault().post(new UserIdEvent(event.a.getUserId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BanMessage message) {
        if (addOrReplaceUser(message.userInfo)) {
            EventBus.getDefault().post(new UserBannedEvent(message.userInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIdMessage message) {
        // A message about the current user clears the whole list and posts no event; otherwise
        // only that user is removed and a UserIdEvent is posted.
        if (message.userId == UserSession.getInstance().getUser().userId) {
            users.clear();
        } else {
            removeUser(users, message.userId);
            EventBus.getDefault().post(new UserIdEvent(message.userId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHeadChangeEvent event) {
        // Copies the session's head picture into the current user's list entry and, when on a mic,
        // into RoomController's own mic entry, then posts UserListChangedEvent.
        for (UserInfo userInfo : users) {
            if (userInfo.getUserId() == UserSession.getInstance().getUser().userId) {
                userInfo.setHeadPic(UserSession.getInstance().getUser().getHeadPic());
                break;
            }
        }
        if (RoomController.getInstance().isOnMic()) {
            MicInfo info = RoomController.getInstance().getSelfMicInfo();
            if (info != null) {
                info.getMicUser().setHeadPic(UserSession.getInstance().getUser().getHeadPic());
            }
        }
        EventBus.getDefault().post(new UserListChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPairMessage message) {
        // Removes the pair's contract from both users' lists, so each side stays consistent with
        // the other.
        removeContract(findUser(message.userId), message.toUserId);
        removeContract(findUser(message.toUserId), message.userId);
        EventBus.getDefault().post(new ContractChangedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionEvent event) {
        // A true event.a reloads the list; otherwise only UserListChangedEvent is posted.
        if (event.a) {
            refresh();
        } else {
            EventBus.getDefault().post(new UserListChangedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCountEvent event) {
        // Example: with 10 users listed, counts of 11 and then 11 raise mismatchCount to 1 and
        // then 2, which logs a correction and reloads, while 11 then 10 resets it to 0. Until a
        // load succeeds, each further mismatch calls refresh again.
        if (event.a != users.size()) {
            mismatchCount ++;
        } else {
            mismatchCount = 0;
        }
        if (mismatchCount >= 2) {
            CylaRaLogger.getInstance().correctRoom(RoomController.getInstance().getRoomIdValue(),
                    RoomController.getInstance().getRoomType2(),
                    users.size(), event.a);
            refresh();
        }
    }
}

/*
 * Caches the current user's contract relations loaded from the server. It reloads them when goods
 * counts change or when a friend, contract or removal event involves the current user. init
 * registers for those events and performs the first load. Readers get a snapshot through
 * copyContracts or look entries up by user and contract id. Each successful load replaces the
 * whole list, and deleteContract drops an entry locally only after the server confirms the
 * removal.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.request.UserApi2;
import app.callback.ApiObserver;
import app.event.ContractRelationEvent;
import app.event.FriendRelationEvent;
import app.event.FriendRemovedEvent;
import app.event.GoodsNumChangeEvent;
import app.session.UserSession;
import app.util.EventBusHelper;

public class UserContractManager {

    public static UserContractManager instance;

    public static UserContractManager getInstance() {
        if (instance == null) instance = new UserContractManager();
        return instance;
    }

    /**
     * Each load replaces this with the server's list, so it can become null; every reader in this
     * class checks for null.
     */
    public List<UserContractInfoBean> contracts = new ArrayList<>();

    private void reload() {
        // Reloads with no caller to notify, and ignores errors.
        loadContracts(null);
    }

    public void init() {
        EventBusHelper.register(this);
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNumChangeEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRelationEvent event) {
        // Reloads only when the current user is one of the two parties. This needs getUser() to be
        // non-null.
        if (event.firstUserId == UserSession.getInstance().getUser().userId ||
                event.secondUserId == UserSession.getInstance().getUser().userId) {
            reload();
        }
    }

    public List<UserContractInfoBean> copyContracts() {
        if (contracts == null) {
            return new ArrayList<>();
        }
        // Returns a new list, so callers can change it without touching the cache; the items
        // themselves are still shared.
        return new ArrayList<>(contracts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemovedEvent event) {
        if (event.firstUserId == UserSession.getInstance().getUser().userId ||
                event.secondUserId == UserSession.getInstance().getUser().userId) {
            reload();
        }
    }

    public UserContractInfoBean getContract(int userId) {
        if (contracts != null) {
            for (UserContractInfoBean info : contracts) {
                // Entries without contract info are skipped, so a user who has only such entries
                // gives null.
                if (info.getUser().getUserId() == userId && info.getContractInfo() != null) {
                    return info;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractRelationEvent event) {
        if (event.firstUserId == UserSession.getInstance().getUser().userId ||
                event.secondUserId == UserSession.getInstance().getUser().userId) {
            reload();
        }
    }

    public void deleteContract(UserContractInfoBean contract, ApiObserver observer) {
        // Sends the partner's id together with the current user's info from UserInfo.BuildSelf.
        UserApi2.removeUserRelationContract(contract.getUser().getUserId(), UserInfo.BuildSelf(), new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // The local list changes only on success, so a failed call leaves the cache as it
                // was.
                if (contracts != null) contracts.remove(contract);
                observer.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                observer.onError(e);
            }
        });
    }

    public boolean hasContract(int userId, int contractId) {
        if (contracts == null) return false;
        for (UserContractInfoBean info : contracts) {
            // Both the partner id and the goodsId must match. For example, hasContract(42, 7) is
            // true only for an entry with user 42 whose contract goodsId is 7.
            if (info.getUser().getUserId() == userId &&
                    info.getContractInfo() != null && info.getContractInfo().getGoodsId() == contractId) {
                return true;
            }
        }

        return false;
    }

    public void loadContracts(ApiObserver<List<UserContractInfoBean>> observer) {
        UserApi2.getUserRelationContract(UserSession.getInstance().getUser().userId, new ApiObserver<List<UserContractInfoBean>>() {
            @Override
            public void onSuccess(List<UserContractInfoBean> list) {
                contracts = list;
                if (observer != null) {
                    // The observer receives a copy, not the cached list itself.
                    observer.onSuccess(copyContracts());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (observer != null) {
                    observer.onError(e);
                }
            }
        });
    }

}

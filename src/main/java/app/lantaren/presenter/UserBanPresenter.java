/*
 * Tracks which room users are message-banned and performs bans and unbans through the model.
 * userCache holds UserInfoRespBean entries filled by status queries, by OperateMessage events with
 * operateType 2, and by successful ban or unban calls. A messageBanTime above 0 means banned.
 * queryMessageBan answers from the cache when it can and otherwise asks the server. EventBus
 * registration happens in the constructor.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.UserBanApiAdapter;
import app.mvp.WeakViewList;
import app.session.UserSession;
import app.social.RoomController;
import app.util.EventBusHelper;
import app.lantaren.contract.UserBanContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import im.message2.OperateMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户封禁/禁言 Presenter
 *
 * MVP 架构：
 * - model: UserBanContract.UserBanOps（API 操作接口，不是 ViewModel）
 * - view:  UserBanContract.UserBanView（UI 回调接口，不是 Android View）
 *
 * 缓存用户 Bean 对象（userCache），所有状态判断基于 Bean 字段
 */
public class UserBanPresenter extends WeakViewList<UserBanContract.UserBanView>
        implements UserBanContract.UserBanCallback {

    /** Model */
    public UserBanContract.UserBanOps model = new UserBanApiAdapter();

    /** 用户信息缓存（查询封禁状态时填充） */
    public List<UserInfoRespBean> userCache = new ArrayList<>();

    public UserBanPresenter() {
        // Registering at construction means OperateMessage events start updating the cache right
        // away.
        EventBusHelper.register(this);
    }

    // ===== 禁言状态查询 =====

    @Override
    public void queryMessageBan(int userId) {
        // 优先从缓存获取用户封禁状态，缓存命中直接回调
        UserInfoRespBean cached = findUserById(userId);
        // A cache hit answers at once with no network call. The answer is only as fresh as the
        // last event or ban call; for example, a cached messageBanTime of 0 reports not banned.
        if (cached != null) {
            forEachView(view -> {
                view.showBanStatus(cached.getMessageBanTime() > 0);
            });
            return;
        }

        // 缓存未命中 → 调用 API 查询
        model.queryBanStatus(
                RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2(),
                userId,
                new ApiObserver<UserInfoRespBean>() {
                    @Override
                    public void onSuccess(UserInfoRespBean bean) {
                        // Added without checking for an existing entry. findUserById returns the
                        // first match, so an earlier bean with the same id takes precedence.
                        userCache.add(bean);
                        forEachView((UserBanContract.UserBanView view) -> {
                            view.showBanStatus(bean.getMessageBanTime() > 0);
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        forEachView((UserBanContract.UserBanView view) -> {
                            // Failures are not cached, so the next query goes to the server again.
                            view.showQueryError();
                        });
                    }
                });
    }

    // ===== EventBus 监听 =====

    /**
     * EventBus 回调：禁言/解禁消息（operateType == 2）
     * 更新缓存中的禁言时间，涉及当前用户时通知 View
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateMessage event) {
        // Only operateType 2 changes ban state. A user not yet cached gets a new entry, so later
        // queries for that user are answered locally.
        if (event.operateType == 2) {
            UserInfoRespBean bean = findUserById(event.getToUser().getUserId());
            if (bean == null) {
                bean = new UserInfoRespBean();
                bean.setUserId(event.getToUser().getUserId());
                userCache.add(bean);
            }
            // The event's time is stored as given: 0 clears the ban, and any positive value marks
            // the user as banned.
            bean.setMessageBanTime(event.time);
            if (event.time > 0) {
                // Views hear of the change only when the affected user is the current user. Other
                // users' entries change silently.
                if (event.getToUser().getUserId() == UserSession.getInstance().getUser().userId) {
                    forEachView(view -> {
                        view.showBanChanged(true);
                    });
                }
            } else {
                if (event.getToUser().getUserId() == UserSession.getInstance().getUser().userId) {
                    forEachView(view -> {
                        view.showBanChanged(false);
                    });
                }
            }
        }
    }

    // ===== 操作入口 =====

    /**
     * 禁言用户（messageBanTime 设为 1094004736）
     *
     * 禁言状态判断规则：
     * - messageBanTime > 0：已被禁言
     * - messageBanTime = 0：未被禁言
     */
    @Override
    public void banUserMessage(UserInfo user) {
        // The same constant is sent and cached. Because it is above 0, a later queryMessageBan for
        // this user reports banned.
        model.banUser(
                RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2(),
                user, 1094004736L, new ApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // 更新缓存中的封禁时间
                        UserInfoRespBean bean = findUserById(user.getUserId());
                        if (bean == null) {
                            bean = new UserInfoRespBean();
                            bean.setUserId(user.getUserId());
                            userCache.add(bean);
                        }
                        bean.setMessageBanTime(1094004736L);
                        forEachView((UserBanContract.UserBanView view) -> {
                            view.onBanSuccess(user.getUserId());
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        forEachView((UserBanContract.UserBanView view) -> {
                            view.onBanFailed(user.getUserId(), e.getCode());
                        });
                    }
                });
    }

    /**
     * 解封用户（设置 messageBanTime = 0，解除封禁）
     */
    @Override
    public void unbanUserMessage(UserInfo user) {
        // No duration is sent. On success, 0 is cached, so later queries report not banned.
        model.unbanUser(
                RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2(),
                user, new ApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // 更新缓存中的封禁时间为 0
                        UserInfoRespBean bean = findUserById(user.getUserId());
                        if (bean == null) {
                            bean = new UserInfoRespBean();
                            bean.setUserId(user.getUserId());
                            userCache.add(bean);
                        }
                        bean.setMessageBanTime(0L);
                        forEachView((UserBanContract.UserBanView view) -> {
                            view.onUnbanSuccess(user.getUserId());
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        forEachView((UserBanContract.UserBanView view) -> {
                            view.onUnbanFailed(user.getUserId(), e.getCode());
                        });
                    }
                });
    }

    // ===== 缓存工具 =====

    /** 从缓存中查找用户 Bean */
    private UserInfoRespBean findUserById(int userId) {
        // Linear scan that returns the first bean with a matching id, or null when none matches,
        // including when the cache is empty.
        for (UserInfoRespBean bean : userCache) {
            if (bean.getUserId() == userId) {
                return bean;
            }
        }
        return null;
    }
}

/*
 * Holds the red packet items shown in the current room, newest first, each with its own countdown.
 * Items come from three places: a full reload from the server (loadRedPackets), an add event built
 * from an incoming message (postRedPacketAdded) and direct calls to addRedPacket.
 * RedPacketSentEvent marks a matching item for removal, while GoodsNumChangeEvent and
 * MusicMuteEvent empty the list, and the first also reloads it. register() must run before any of
 * the @Subscribe handlers receive events, and those handlers all run on the main thread. When a
 * reload fails with one specific error code, needRefresh is set so the failure can be checked
 * later.
 */
package app.social;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.event.GoodsNumChangeEvent;
import app.event.MusicMuteEvent;
import app.util.EventBusHelper;
import app.util.Logger;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserSimpleInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.RedInfoBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.slice.RoomSkyReadPackgeShowSlice;
import im.message2.RedPacketMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理房间中当前的红包列表，为 RoomSkyReadPackgeShowSlice 提供数据。
 * <p>
 * 红包数据来源包括本地发送的红包、通知新增的红包以及 API 拉取的红包列表。
 * </p>
 */
public class RedPacketManager {

    /**
     * 单例
     */
    public static RedPacketManager instance;

    /**
     * 包括自己发的红包在内的红包数据列表
     */
    public List<RoomSkyReadPackgeShowSlice.RedPackageItem> redPackets = new ArrayList<>();

    /**
     * 是否需要刷新红包数据，拉取红包列表返回错误码 170010 时置为 true
     */
    public boolean needRefresh;

    /**
     * 通知移除对应红包
     */
    public static class RedPacketSentEvent {

        /**
         * The message whose redId chooses which item the removal handler schedules for removal.
         */
        public final RedPacketMessage packet;

        public RedPacketSentEvent(RedPacketMessage packet) {
            this.packet = packet;
        }

        /**
         * Static accessor that returns the same object as reading the field directly.
         */
        public static RedPacketMessage getPacket(RedPacketSentEvent event) {
            return event.packet;

        }
    }

    /**
     * 新增一个红包
     */
    public static class RedPacketAddedEvent {

        public RedInfoBean redInfo;

        public RedPacketAddedEvent(RedInfoBean redInfo) {
            this.redInfo = redInfo;
        }

        public static RedInfoBean getRedInfo(RedPacketAddedEvent event) {
            return event.redInfo;
        }
    }

    /**
     * 清空红包列表
     */
    public static void reset(RedPacketManager manager) {
        // Static wrapper so code without access to the private clearRedPackets, such as the API
        // callback below, can empty the list.
        manager.clearRedPackets();
    }

    /**
     * 清除红包
     */
    private void clearRedPackets() {
        // Resetting the flag here means every clear also drops a pending refresh request. Each
        // item is released before the list forgets it.
        setNeedRefresh(false);
        for (RoomSkyReadPackgeShowSlice.RedPackageItem redPackageItem : redPackets) {
            redPackageItem.release();
        }
        redPackets.clear();
    }

    /**
     * Creates the manager lazily on the first call; every later call returns that same object and
     * its list.
     */
    public static RedPacketManager getInstance() {
        if (instance == null) {
            instance = new RedPacketManager();
        }
        return instance;
    }

    /**
     * 注册相关的事件
     */
    public void register() {
        // Without this call none of the onEvent handlers run, and the list only changes through
        // direct calls.
        EventBusHelper.register(this);
    }

    /**
     * 是否需要刷新
     */
    public boolean getNeedRefresh() {
        return needRefresh;
    }

    /**
     * 清空红包列表，并重新拉取当前房间的红包列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNumChangeEvent event) {
        // The list is emptied before the reload is requested, so it stays empty until the server
        // answers. If there is no current room, nothing is loaded.
        clearRedPackets();

        RoomInfo currentRoom = RoomController.getInstance().getCurrentRoom();
        if (currentRoom != null) {
            loadRedPackets(currentRoom);
        }
    }

    /**
     * 添加一个红包
     */
    public static RoomSkyReadPackgeShowSlice.RedPackageItem addRedPacket(RedPacketManager manager, RedInfoBean packet) {
        // Inserts at the front with no check for a duplicate redId and posts nothing to the slice.
        // The event path in onEvent(RedPacketAddedEvent) does both.
        return manager.insertRedPacket(packet);
    }

    /**
     * 发出移除对应红包的通知
     */
    public static void postSentEvent(RedPacketMessage redPacketMessage) {
        EventBus.getDefault().post(new RedPacketSentEvent(redPacketMessage));
    }

    /**
     * 获取当前红包列表
     */
    public List<RoomSkyReadPackgeShowSlice.RedPackageItem> getRedPackets() {
        return redPackets;
    }

    /**
     * 设置是否需要刷新
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * 清空红包列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicMuteEvent evt) {
        clearRedPackets();
    }

    /**
     * 拉取红包列表
     */
    private void loadRedPackets(RoomInfo currentRoom) {
        // On success the list is cleared again, dropping anything added while the request was
        // pending. Every insert goes to index 0, so a server list [A, B, C] becomes [C, B, A].
        // After that a single postItem(null) is sent instead of one post per item. On error, code
        // 170010 sets needRefresh, and every error code is logged.
        LantaRenApi.getRedRoomList(currentRoom.getRoomId(), currentRoom.getRoomType(), new ApiObserver<List<RedInfoBean>>() {
            @Override
            public void onSuccess(List<RedInfoBean> data) {
                reset(RedPacketManager.this);
                for (RedInfoBean bean : data) {
                    addRedPacket(RedPacketManager.this, bean);
                }
                RoomSkyReadPackgeShowSlice.postItem(null);
            }

            @Override
            public void onError(ApiException e) {
                if (e.getCode() == 170010) {
                    setNeedRefresh(true);
                }
                Logger.error(e.getCode());
            }
        });
    }

    /**
     * 移除某一个红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPacketSentEvent evt) {
        // Loops over a copy, so changes to redPackets while the loop runs cannot disturb it. Only
        // the first item with a matching redId is scheduled for removal.
        List<RoomSkyReadPackgeShowSlice.RedPackageItem> redPackages = new ArrayList<>(redPackets);
        for (RoomSkyReadPackgeShowSlice.RedPackageItem packet : redPackages) {
            if (packet.info.redId.equals(RedPacketSentEvent.getPacket(evt).redId)) {
                packet.scheduleRemove();
                return;
            }
        }
    }

    /**
     * 插入一个红包
     */
    private RoomSkyReadPackgeShowSlice.RedPackageItem insertRedPacket(RedInfoBean redInfo) {
        // The item counts down from redInfo.time, which also becomes its creation value. Adding at
        // index 0 keeps the newest packet first.
        RoomSkyReadPackgeShowSlice.RedPackageItem item = new RoomSkyReadPackgeShowSlice.RedPackageItem();
        item.defaultTitle = "";
        item.info = redInfo;

        item.createdAt = redInfo.time;
        item.remainingMillis = redInfo.time;
        item.startCountdown();

        redPackets.add(0, item);
        return item;
    }

    /**
     * 收到新增红包的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPacketAddedEvent event) {
        // A redId already in the list is ignored, so a repeated notification never creates two
        // items. After inserting and posting the item, the server is asked for the remaining time.
        // The countdown is only ever shortened: local 60000 with server 45000 restarts at 45000,
        // while a server value of 70000 leaves the item unchanged. Errors keep the local time.
        if (!containsRedId(RedPacketAddedEvent.getRedInfo(event).redId)) {
            RoomSkyReadPackgeShowSlice.RedPackageItem item = insertRedPacket(RedPacketAddedEvent.getRedInfo(event));
            RoomSkyReadPackgeShowSlice.postItem(item);

            LantaRenApi.getRedTime(item.info.redId, new ApiObserver<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    if (item.remainingMillis > data) {
                        item.remainingMillis = data;
                        item.startCountdown();
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * 判断列表中是否已存在该红包
     */
    private boolean containsRedId(String redId) {
        // Linear scan over a copy of the list; the redId comparison is case-sensitive.
        List<RoomSkyReadPackgeShowSlice.RedPackageItem> redPackages = new ArrayList<>(redPackets);
        for (RoomSkyReadPackgeShowSlice.RedPackageItem packet : redPackages) {
            if (packet.info.redId.equals(redId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将红包消息转换为 RedInfoBean，并发出新增红包的通知
     */
    public static void postRedPacketAdded(RedPacketMessage msg) {
        // Copies only the id, the time, and the sender's nickname and head picture into the bean.
        // msg.userInfo is dereferenced, so it must be set. Posting the event routes the bean to
        // onEvent(RedPacketAddedEvent) on the main thread.
        RedInfoBean redInfoBean = new RedInfoBean();
        redInfoBean.redId = msg.redId;
        redInfoBean.time = msg.time;

        CacheUserSimpleInfo simpleInfo = new CacheUserSimpleInfo();
        UserInfo user = msg.userInfo;
        simpleInfo.setNickName(user.getNickName());
        simpleInfo.setHeadPic(user.getHeadPic());
        redInfoBean.user = simpleInfo;

        EventBus.getDefault().post(new RedPacketAddedEvent(redInfoBean));
    }
}

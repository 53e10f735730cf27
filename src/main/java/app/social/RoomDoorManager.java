/*
 * Tracks which door item the user has active and writes its goods id into the current room.
 * initialize registers for events, builds a PackagePresenter with this object as its view and
 * requests the package list, whose result arrives in onPackageListLoaded. postRefreshEvent lets
 * other code request a reload through DoorRefreshEvent.
 */
package app.social;

import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import java.util.List;

import app.session.UserSession;
import app.shop.PackagePresenter;
import app.contract.PackageContract;
import app.util.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomDoorManager implements PackageContract.PackageView {

    public static RoomDoorManager instance;

    public PackagePresenter packageLoader;

    public static int doorId;

    public RoomDoorManager() {
    }

    public static RoomDoorManager getInstance() {
        if (instance == null) {
            instance = new RoomDoorManager();
        }
        return instance;
    }

    public static class DoorRefreshEvent {
    }

    /** 外部工具：刷新门挂 */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new DoorRefreshEvent());
    }

    /** 触发背包加载 */
    private void requestDoorInfo() {
        // packageLoader is set only in initialize, so initialize must have run before this is
        // called.
        packageLoader.loadPackages("4", 0, false);
    }

    /** 入口 */
    public void initialize() {
        EventBusHelper.register(this);
        packageLoader = new PackagePresenter();
        packageLoader.attachView(this);
        requestDoorInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoorRefreshEvent e) {
        requestDoorInfo();
    }


    @Override
    public void onActionResult(int result, int action) {

    }

    @Override
    public void onPackageListLoaded(List<PackageInfoBean> list) {
        // The first item with state 1 wins. If none has it, the static doorId returns to its
        // initial value.
        doorId = 0;
        // For example, goods with states 0, 1, 1 and ids 7, 8, 9 give doorId 8.
        for (PackageInfoBean info : list) {
            if (info.getGoodsState() == 1) {
                doorId = info.getGoodsId();
                break;
            }
        }
        RoomInfo room = UserSession.getInstance().getRoomInfo();
        // With no current room, the value is kept only in the static doorId.
        if (room != null) room.setDoorId(doorId);
    }

    @Override
    public void onGoodsNumLoaded(List<GoodsNumInfoBean> list, int first, int second) {

    }

    @Override
    public void onGoodsNumFailed(int id) {

    }

    @Override
    public void onActionFailed(int id) {

    }

    @Override
    public void onPackageListFailed(int id) {

    }
}

/*
 * Opens and closes room messages through the model and mirrors each confirmed change locally.
 * onMicOn asks the server to close messages (true). On success it sets the current room's
 * closeMessage flag, posts MessageCloseEvent and tells the views. onMicOff does the reverse with
 * false and MessageOpenEvent. isMicLocked reads that same flag, so it reflects only changes that
 * succeeded or were set on the room elsewhere. AttrMessage events report room-type changes.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.MessageSwitchApiAdapter;
import app.mvp.WeakViewList;
import app.event.MessageCloseEvent;
import app.event.MessageOpenEvent;
import app.social.RoomController;
import app.util.EventBusHelper;
import app.lantaren.contract.MicControlContract;

import com.telvavan.renvalor.base.request.exception.ApiException;

import im.message2.AttrMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageSwitchPresenter extends WeakViewList<MicControlContract.MicControlView>
        implements MicControlContract.MicControlCallback {

    public MicControlContract.MicControlOps model = new MessageSwitchApiAdapter();

    /** 创建时所在房间 ID */
    public int roomId = RoomController.getInstance().getRoomIdValue();

    public MessageSwitchPresenter() {
        EventBusHelper.register(this);
    }

    @Override
    public void onMicOn() {
        // Room id and type are read from the controller at call time, not from the roomId field.
        model.setMute(RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2(), true,
                new ApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // The room may be gone by the time the reply arrives. The flag update is
                        // skipped then, but the event and the view update still happen.
                        if (RoomController.getInstance().getCurrentRoom() != null) {
                            RoomController.getInstance().getCurrentRoom().setCloseMessage(true);
                        }
                        // Posted on the default bus so subscribers other than this presenter's
                        // views learn of the close.
                        EventBus.getDefault().post(new MessageCloseEvent());
                        forEachView((MicControlContract.MicControlView view) -> {
                            view.showMicClosed();
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Views are returned to the open state when the close fails.
                        forEachView((MicControlContract.MicControlView view) -> {
                            view.showMicOpen();
                        });
                    }
                });
    }

    @Override
    public boolean isMicLocked() {
        if (RoomController.getInstance().getCurrentRoom() == null) {
            // With no current room, messages count as not locked.
            return false;
        }
        return RoomController.getInstance().getCurrentRoom().isCloseMessage();
    }

    @Override
    public void onMicOff() {
        model.setMute(RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2(),
                false, new ApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // Same null guard as in onMicOn before the flag is cleared.
                        if (RoomController.getInstance().getCurrentRoom() != null) {
                            RoomController.getInstance().getCurrentRoom().setCloseMessage(false);
                        }
                        EventBus.getDefault().post(new MessageOpenEvent());
                        forEachView((MicControlContract.MicControlView view) -> {
                            view.showMicReset();
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        forEachView((MicControlContract.MicControlView view) -> {
                            view.showMicError();
                        });
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttrMessage message) {
        // Key "2" carries the room type as a decimal string. Integer.valueOf throws
        // NumberFormatException on a non-numeric value.
        if (message.attr.containsKey("2")) {
            int roomType = Integer.valueOf(message.attr.get("2"));
            // Only a type that differs from the controller's reaches the views. For example,
            // controller type 1 and attr "2" -> "3" calls showSeatMute(roomId, 3).
            if (RoomController.getInstance().getRoomType2()
                    != roomType) {
                forEachView(view -> view.showSeatMute(roomId, roomType));
            }
        }
    }
}

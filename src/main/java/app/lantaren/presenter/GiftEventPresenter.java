/*
 * Turns gift events into per-seat gift animations on the attached views. Every handler maps a user
 * id to a mic index through the model and shows nothing for users whose index is 0. Local show
 * events pass their goods count and send times straight through. IM gift messages are first
 * resolved to a GiftInfo and are ignored when their sender is the current user. EventBus
 * registration happens in the constructor.
 */
package app.lantaren.presenter;

import app.data.remote.GiftEventApiAdapter;
import app.event.MultiGiftShowEvent;
import app.event.SingleGiftShowEvent;
import app.mvp.WeakViewList;
import app.session.UserSession;
import app.util.EventBusHelper;
import app.lantaren.contract.GiftEventContract;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

import im.message2.GiftDrawMessage;
import im.message2.GiftMultiMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftEventPresenter extends WeakViewList<GiftEventContract.GiftEventView>
        implements GiftEventContract.GiftEventCallback {

    /**
     * Public and not final, so callers can replace the adapter that does the mic-index and gift
     * lookups.
     */
    public GiftEventContract.GiftEventOps model = new GiftEventApiAdapter();

    public GiftEventPresenter() {
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleGiftShowEvent event) {
        int micIndex = model.findMicIndex(event.user.getUserId());
        // An index of 0 means no animation for this user.
        if (micIndex != 0) {
            forEachView(view -> view.showGiftOnMic(micIndex, event.goodsNum, event.sendTimes));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MultiGiftShowEvent event) {
        // Each recipient is resolved separately, so a recipient with index 0 is skipped while the
        // others still animate.
        for (UserInfo user : event.users) {
            int micIndex = model.findMicIndex(user.getUserId());
            if (micIndex != 0) {
                forEachView(view -> view.showGiftOnMic(micIndex, event.goodsNum, event.sendTimes));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftDrawMessage event) {
        // Drops messages sent by the current user. getUser() is dereferenced directly, so this
        // handler expects a logged-in session.
        if (event.userId == UserSession.getInstance().getUser().userId) return;
        GiftInfo gift = model.findGiftInfo(event.goodsId);
        // Needs both a known goodsId and a recipient. An unknown gift or a missing recipient
        // yields no animation.
        if (gift != null && event.findToUser() != null) {
            int micIndex = model.findMicIndex(event.findToUser().getUserId());
            if (micIndex != 0) {
                forEachView(view -> view.showGiftOnMic(micIndex, gift, event.goodsNum));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftMultiMessage event) {
        // Same sender filter as the single-recipient message.
        if (event.userId == UserSession.getInstance().getUser().userId) return;
        GiftInfo gift = model.findGiftInfo(event.goodsId);
        if (gift != null) {
            // One lookup per recipient. The same gift and count are shown on every seat that
            // resolves to a non-zero index.
            for (UserInfo toUser : event.getToUsers()) {
                int micIndex = model.findMicIndex(toUser.getUserId());
                if (micIndex != 0) {
                    forEachView(view -> view.showGiftOnMic(micIndex, gift, event.goodsNum));
                }
            }
        }
    }
}

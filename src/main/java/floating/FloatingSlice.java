/*
 * Mask page in the room that shows when a gift panel opens, either the general one or one for a
 * single user, and hides again on RoomRefreshEvent.
 */
package floating;

import android.view.View;

import app.event.GiftPanelEvent;
import app.event.MicMenuRefreshEvent;
import app.event.RoomRefreshEvent;
import app.event.UserGiftEvent;
import app.page.BasePage;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dim mask behind an open gift panel. A tap on it, like the back key, closes the panels.
 */
public class FloatingSlice extends BasePage<RoomActivity> {

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_floating;
    }

    @Override
    public void initData() {
        // Registration must come first, or the @Subscribe handlers below never receive the panel
        // events that show this mask.
        registerEventBus();
        rootView.setOnClickListener(v -> {
            EventBus.getDefault().post(new MicMenuRefreshEvent());
            // This slice hears its own RoomRefreshEvent, so the same tap that closes the panels
            // also hides the mask.
            EventBus.getDefault().post(new RoomRefreshEvent());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftPanelEvent event) {
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserGiftEvent event) {
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hideView(false);
    }
}

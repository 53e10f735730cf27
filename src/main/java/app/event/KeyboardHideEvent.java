package app.event;

import com.telvavan.renvalor.base.activity.BaseActivity;

/** Posted by BaseActivity when the soft keyboard closes; received as the KeyboardStateEvent of that activity. */
public class KeyboardHideEvent extends KeyboardStateEvent {
    public BaseActivity activity;

    public KeyboardHideEvent(BaseActivity activity) {
        this.activity = activity;
        this.roomId = activity;
    }
}

package app.event;

import com.telvavan.renvalor.base.activity.BaseActivity;

public class KeyboardHideEvent {
    public BaseActivity activity;

    public KeyboardHideEvent(BaseActivity activity) {
        this.activity = activity;
    }
}

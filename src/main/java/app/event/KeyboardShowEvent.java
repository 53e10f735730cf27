package app.event;

import com.telvavan.renvalor.base.activity.BaseActivity;

public class KeyboardShowEvent {
    public BaseActivity activity;
    public int height;

    public KeyboardShowEvent(BaseActivity activity, int height) {
        this.activity = activity;
        this.height = height;
    }
}

package app.event;

import com.telvavan.renvalor.base.activity.BaseActivity;

/** Posted by BaseActivity when the soft keyboard opens; received as the KeyboardHeightEvent of that activity. */
public class KeyboardShowEvent extends KeyboardHeightEvent {
    public BaseActivity activity;

    public KeyboardShowEvent(BaseActivity activity, int height) {
        this.activity = activity;
        this.height = height;
        this.roomId = activity;
    }
}

package app.roomevent;

import com.telvavan.renvalor.login.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Room manager added or removed. The constant carries the user and posts itself on the event bus,
 * so subscribers compare it with ADD / DELETE and read getUserInfo().
 */
public enum ManagerAction {
    ADD, DELETE;

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void execute(UserInfo userInfo) {
        this.userInfo = userInfo;
        EventBus.getDefault().post(this);
    }

    public void apply(UserInfo userInfo) {
        execute(userInfo);
    }
}

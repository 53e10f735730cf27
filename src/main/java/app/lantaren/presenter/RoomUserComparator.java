package app.lantaren.presenter;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.Comparator;

/**
 * Orders room users by ascending user type; users of the same type keep their order.
 */
public class RoomUserComparator implements Comparator<UserInfo> {

    public final Object owner;

    public RoomUserComparator(Object owner) {
        this.owner = owner;
    }

    @Override
    public int compare(UserInfo o1, UserInfo o2) {
        return Integer.compare(o1.getUserType(), o2.getUserType());
    }
}

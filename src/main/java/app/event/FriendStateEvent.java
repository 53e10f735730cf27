/*
 * Carries a user id and a refresh flag; the constructor leaves friends null until a poster assigns
 * a list to it.
 */
package app.event;

import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import java.util.List;

public class FriendStateEvent {
    public int userId;
    public boolean needRefresh;
    public List<FriendInfoBean> friends;

    public FriendStateEvent(int userId, boolean needRefresh) {
        this.userId = userId;
        this.needRefresh = needRefresh;
    }
}

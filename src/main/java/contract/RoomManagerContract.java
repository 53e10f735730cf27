/*
 * Presenter calls to add or remove one user as a manager of a room, given by room id and type.
 */
package contract;

import com.telvavan.renvalor.login.bean.UserInfo;

public interface RoomManagerContract {
    interface Presenter {
        void removeManager(int roomId, int roomType, UserInfo info, int position);

        void addManager(int roomId, int roomType, UserInfo info);
    }
}

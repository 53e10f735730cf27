/*
 * One operations interface that lists atmosphere items, applies one by int id, saves one from a
 * local path and name, and stops; none of its methods takes an observer.
 */
package app.lantaren.contract;

import com.telvavan.renvalor.lantaren.slice.RoomAtmosphereSlice;

import java.util.List;

/** 房间氛围接口 */
public interface AtmosphereContract {

    interface AtmosphereOps {
        List<RoomAtmosphereSlice.AtmosphereItem> getAtmosphereItems();
        void applyAtmosphere(int itemId);
        void saveAtmosphere(String localPath, String name);
        void stop();
    }
}

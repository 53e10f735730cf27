package app.social;

import android.text.TextUtils;

import app.util.PreferenceUtil;

import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Gift catalogue lookups (from GiftInfoManager) and the footprints: the ids of the rooms this user
 * has entered, kept in the preferences so room lists can mark them.
 */
public class GiftManager {

    public static final String KEY_FOOTPRINT = "ROOM_FOOTPRINT";

    public static GiftManager instance;
    public static Set<Integer> footprints = new HashSet<>();

    public static GiftManager getInstance() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    /**
     * Loads the stored footprints; stored as room ids joined by ",".
     */
    public static void init() {
        footprints.clear();
        String saved = PreferenceUtil.getInstance().getString(KEY_FOOTPRINT);
        if (TextUtils.isEmpty(saved)) return;
        for (String id : saved.split(",")) {
            if (!TextUtils.isEmpty(id)) {
                footprints.add(Integer.valueOf(id));
            }
        }
    }

    /**
     * Records a footprint for the room just entered.
     */
    public static void setRoomId(int roomId) {
        if (footprints.add(roomId)) {
            PreferenceUtil.getInstance().putString(KEY_FOOTPRINT, TextUtils.join(",", footprints));
        }
    }

    public static boolean hasFootprint(int roomId) {
        return footprints.contains(roomId);
    }

    public static boolean isFootprint(int roomId) {
        return hasFootprint(roomId);
    }

    public GiftInfo getGift(int giftId) {
        return GiftInfoManager.getInstance().findGift(giftId);
    }

    public GiftInfo findGift(int giftId) {
        return GiftInfoManager.getInstance().findGift(giftId);
    }
}

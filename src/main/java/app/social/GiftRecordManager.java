package app.social;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which sender/gift pairs were already taken up in the current room, so a contract gift
 * is queued only once per sender and gift.
 */
public class GiftRecordManager {

    public static GiftRecordManager instance;

    public Set<String> records = new HashSet<>();

    public static GiftRecordManager getInstance() {
        if (instance == null) {
            instance = new GiftRecordManager();
        }
        return instance;
    }

    /**
     * The first call for a pair records it and returns false; later calls return true.
     */
    public boolean hasRecord(int senderId, int giftId) {
        return !records.add(senderId + "_" + giftId);
    }

    public void clear() {
        records.clear();
    }
}

package app.social;

import com.telvavan.renvalor.lantaren.bean.EmojInfo;

/**
 * Emoji lookup used by the room message handling; the emojis come from EmojiCache.
 */
public class EmojManager {

    public static EmojManager instance;

    public static EmojManager getInstance() {
        if (instance == null) {
            instance = new EmojManager();
        }
        return instance;
    }

    /**
     * Null when no emoji has this id.
     */
    public EmojInfo getEmoj(int emojId) {
        return EmojiCache.getInstance().findEmojById(emojId);
    }
}

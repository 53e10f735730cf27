/*
 * Emoji lists come from the shared EmojiCache and emoji messages go out through
 * LantaRenApi.sendMessage; results reach the caller only through the callbacks.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.social.EmojiCache;
import app.lantaren.contract.EmojiContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;

import java.util.List;
import java.util.Map;

/**
 * Adapts EmojiCache + LantaRenApi to EmojiContract.EmojiOps.
 * Delegates loadEmojis to the EmojiCache singleton.
 */
public class EmojiApiAdapter implements EmojiContract.EmojiOps {
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_NOBLE = "noble";
    /**
     * Public and static, but neither method here reads or assigns it.
     */
    public static Map<String, List<EmojInfo>> emojiCache;

    @Override
    public void loadEmojiMap(ApiObserver<Map<String, List<EmojInfo>>> callback) {
        EmojiCache.getInstance().loadEmojis(callback);
    }

    @Override
    public void sendEmoji(int type, int slotIndex, int messageLevel, UserInfo emojiId, String content, ApiObserver<String> callback) {
        // The UserInfo emojiId moves to third place, a fixed 0 fills the fourth, and messageLevel
        // follows it.
        LantaRenApi.sendMessage(type, slotIndex, emojiId, 0, messageLevel, content, callback);
    }
}

/*
 * Keeps an ordered list of chat history entries and decides which entries show a timestamp. Each
 * time an entry is added at either end, its send time is compared with its neighbour's. Removing,
 * replacing and clearing entries leave the other entries' time flags as they are.
 */
package app.chat2;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageList {
    /**
     * Sixty seconds: adjacent messages further apart than this get a time label.
     */
    public static final long MESSAGE_GAP_MS = 60 * 1_000;
    public List<CustomChatHistoryBean> messages = new ArrayList<>();

    public void append(CustomChatHistoryBean msg) {
        messages.add(msg);
        updateTimeFlags(messages.size() - 2, messages.size() - 1, false);
    }

    /**
     * Returns the live field, so callers share and can change the same list.
     */
    public List<CustomChatHistoryBean> getMessages() {
        return messages;
    }

    public boolean remove(CustomChatHistoryBean msg) {
        return messages.remove(msg);
    }

    public void prepend(CustomChatHistoryBean msg) {
        messages.add(0, msg);
        updateTimeFlags(0, 1, true);
    }

    public void replace(int index, CustomChatHistoryBean msg) {
        try {
            messages.set(index, msg);
        } catch (Exception e) {

        }
    }

    public void clear() {
        messages.clear();
    }

    /**
     * i1 is the earlier slot and i2 the later one, and a lone entry always shows its time.
     * Example: appending a message 90,000 ms after the previous one exceeds 60,000, so the new
     * message shows its time; at 30,000 ms nothing is set.
     */
    private void updateTimeFlags(int i1, int i2, boolean isPrepend) {
        if (messages.size() == 1) {
            messages.get(0).isShowTime = true;
            return;
        }
        if (messages.size() < i2) {
            return;
        }
        if (messages.get(i1).messageItemType == 3) {
            messages.get(i2).isShowTime = true;
            return;
        }
        if (Math.abs(messages.get(i1).sendTime - messages.get(i2).sendTime) > MESSAGE_GAP_MS) {
            if (isPrepend) {
                messages.get(i1).isShowTime = true;
            } else {
                messages.get(i2).isShowTime = true;
            }
        } else if (isPrepend) {
            messages.get(i1).isShowTime = true;
            messages.get(i2).isShowTime = false;
        }
    }
}

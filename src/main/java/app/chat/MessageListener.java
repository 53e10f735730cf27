/*
 * Single-method callback implemented by the chat and room handlers to receive IM messages.
 */
package app.chat;

import io.rong.imlib.model.Message;

/**
 * 消息处理转发
 */
public interface MessageListener {
    void onMessage(Message message);
}

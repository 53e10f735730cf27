package im.message;

/**
 * desc   : IM消息频道
 */
public interface MessageChannels {

    // IM消息频道
    String IM_CHANNEL = "YT:IM";

    // 房间消息频道
    String ROOM_CHANNEL = "YT:ROOM";

    // 系统消息频道
    String SYSTEM_CHANNEL = "YT:SYSTEM";
}

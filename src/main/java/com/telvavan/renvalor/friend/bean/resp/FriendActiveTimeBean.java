/*
 * Holds a long time and a map from integer keys to long values, with no logic.
 */
package com.telvavan.renvalor.friend.bean.resp;

import java.util.Map;

public class FriendActiveTimeBean {

    public long time;
    public Map<Integer, Long> userTime;
}

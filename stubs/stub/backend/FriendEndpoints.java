/*
 * Stand-in for the app's backend server: endpoints of friends and relations, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

class FriendEndpoints {
    /** Friend applications a user may send a day (UserApplyNumBean.totalNum). */
    static final int DAILY_APPLIES = 10;

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            default:
                return null;
        }
    }

    /** UserApplyNumBean: the applications I sent today and the daily allowance. */
    static Object applyNum(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int sent = 0;
        for (long t : api.d.applyTimes.getOrDefault(me.userId, List.of())) if (t >= today) sent++;
        JsonObject o = new JsonObject();
        o.addProperty("applyNum", sent);
        o.addProperty("totalNum", DAILY_APPLIES);
        return o;
    }
}

/*
 * Stand-in for the app's backend server: endpoints of friends and relations, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

class FriendEndpoints {
    /** Friend applications a user may send a day (UserApplyNumBean.totalNum). */
    static final int DAILY_APPLIES = 10;
    /** Codes GrantTitleActivity knows: too many titles granted, a banned word in the title. */
    static final int TITLE_MAX = 30010;
    static final int TITLE_KEYWORD = 30016;
    /** Titles one user may have granted at a time. */
    static final int MAX_TITLES = 5;
    /** Titles the random button draws from (friend_titles type 0). */
    static final List<String> TITLES = List.of("小可爱", "心上人", "知己", "搭档", "守护者");

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            case "friend_sub": return breakUp(api, r);
            case "friend_sub_list": return exList(api, r);
            case "friend_delete_clean": case "friend_delete_clean_all": return deleteExes(api, r, r.key.endsWith("_all"));
            case "friend_titles": return titles(api, r);
            case "friend_title": return grantTitle(api, r);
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

    /** "smaller id-larger id" of two users. */
    static String pair(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    /**
     * Sends user `to` the system command 10001 (BaseSystemMessage, YT:SYSTEM) about `from`, through the IM
     * stand-in when `to` is the user connected there: commandType for FriendManager/FriendListManager, type for
     * FriendApplyManager.
     */
    static void command(BackendApi api, BackendData.User to, BackendData.User from, int commandType, int type, String content) {
        String connected = RongIMClient.getCurrentUserIdOrNull();
        if (connected == null || !(connected.equals(to.imToken) || connected.equals(String.valueOf(to.userId)))) return;
        JsonObject o = new JsonObject();
        o.addProperty("commandId", 10001);
        o.addProperty("commandType", commandType);
        o.addProperty("type", type);
        o.addProperty("toUserId", to.userId);
        o.addProperty("otherUserId", to.userId);
        o.addProperty("sendTime", System.currentTimeMillis());
        o.addProperty("content", commandType == 1 ? "" : content);
        o.addProperty("applyMessage", content);
        o.add("user", api.userInfo(from));
        o.add("userInfo", api.userInfo(from));
        RongIMClient.deliver(Conversation.ConversationType.SYSTEM, "-1", String.valueOf(from.userId), "YT:SYSTEM",
                o.toString().getBytes(StandardCharsets.UTF_8), System.currentTimeMillis());
    }

    /** Ends my friendship with user_id: both keep the other as an ex; the other is told (command 5). */
    static Object breakUp(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        BackendData.User other = api.user(r.i("user_id", 0));
        Long since = api.d.friends.getOrDefault(me.userId, Map.of()).remove(other.userId);
        if (since == null) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "not friends");
        api.d.friends.get(other.userId).remove(me.userId);
        api.d.cps.remove(pair(me.userId, other.userId));
        long now = System.currentTimeMillis();
        api.d.exes.computeIfAbsent(me.userId, k -> new ArrayList<>()).add(new long[]{other.userId, since, now, me.userId});
        api.d.exes.computeIfAbsent(other.userId, k -> new ArrayList<>()).add(new long[]{me.userId, since, now, me.userId});
        command(api, other, me, 5, 5, "");
        return true;
    }

    /** UserFriendListInfoBean of UserFriendInfoBean: my former friends, createTime = when it ended, friendTime = how long it lasted (seconds). */
    static Object exList(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        JsonArray list = new JsonArray();
        for (long[] ex : api.d.exes.getOrDefault(me.userId, List.of())) {
            JsonObject o = new JsonObject();
            JsonObject user = api.simpleUser(api.user((int) ex[0]));
            user.addProperty("userId", ex[0]);
            o.add("user", user);
            o.addProperty("friendTime", (ex[2] - ex[1]) / 1000);
            o.addProperty("createTime", ex[2]);
            o.addProperty("deleteUserId", ex[3]);
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("friendList", list);
        return answer;
    }

    /** Removes one former friend (user_id) or all of them from my ex list; answers how many went. */
    static Object deleteExes(BackendApi api, BackendApi.Req r, boolean all) {
        BackendData.User me = api.me(r);
        List<long[]> exes = api.d.exes.getOrDefault(me.userId, new ArrayList<>());
        int before = exes.size();
        int userId = r.i("user_id", 0);
        exes.removeIf(ex -> all || ex[0] == userId);
        return before - exes.size();
    }

    /** FriendTitleInfoBean: type 1 the titles I have granted, otherwise the titles to draw from. */
    static Object titles(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        JsonArray list = new JsonArray();
        if (r.i("title_version", 0) == 1) {
            for (Map.Entry<String, String> e : api.d.titles.entrySet()) {
                if (e.getKey().startsWith(me.userId + "-") && !e.getValue().isEmpty()) list.add(e.getValue());
            }
        } else {
            for (String t : TITLES) list.add(t);
        }
        JsonObject answer = new JsonObject();
        answer.add("titles", list);
        answer.addProperty("version", "1");
        return answer;
    }

    /** Gives my CP user_id the title (empty: takes it back). */
    static Object grantTitle(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        BackendData.User other = api.user(r.i("user_id", 0));
        String title = r.s("title", "");
        if (!api.d.cps.contains(pair(me.userId, other.userId))) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        for (String w : BackendApi.BANNED_WORDS) if (title.contains(w)) throw new BackendApi.Fail(TITLE_KEYWORD);
        long granted = api.d.titles.keySet().stream().filter(k -> k.startsWith(me.userId + "-")).count();
        if (!title.isEmpty() && !api.d.titles.containsKey(me.userId + "-" + other.userId) && granted >= MAX_TITLES) throw new BackendApi.Fail(TITLE_MAX);
        if (title.isEmpty()) api.d.titles.remove(me.userId + "-" + other.userId);
        else api.d.titles.put(me.userId + "-" + other.userId, title);
        return true;
    }

    /** The filters of a user search without keyword: sex (0 any), city (empty any), age from min_age to max_age. */
    static boolean filtered(BackendApi.Req r, BackendData.User u) {
        int sex = r.i("sex", 0);
        String city = r.s("city", "");
        int age = java.time.Period.between(java.time.Instant.ofEpochMilli(u.birthday).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears();
        return (sex == 0 || u.sex == sex) && (city.isEmpty() || city.equals(u.city))
                && age >= r.i("min_age", 0) && age <= r.i("max_age", 100);
    }
}

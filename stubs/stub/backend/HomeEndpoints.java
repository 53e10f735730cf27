/*
 * Stand-in for the app's backend server: endpoints of home, room lists, rankings and discovery, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stub.backend.BackendData.User;

class HomeEndpoints {

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            case "rank_week_goods_list": return weekGoods(api);
            case "level_all": return levels(api, r);
            case "rank_day_rank_send_list": return rank(api, r, false, false);
            case "rank_week_rank_send_list": return rank(api, r, false, true);
            case "rank_day_rank_revenue_list": return rank(api, r, true, false);
            case "rank_week_rank_revenue_list": return rank(api, r, true, true);
            case "friend_room_list": return friendRooms(api, r);
            case "user_recommend": return recommend(api, r);
            case "goods_wall": return goodsWall(api, r);
            case "voice_match": return match(api, r);
            case "voice_match_out": { api.me(r); return true; }
            case "voice_search_host": return searchWords(api, r);
            case "voice_search_recommend": return searchRecommend(api, r);
            default:
                return null;
        }
    }

    /** The week-star gifts (GiftPanelView tags them): the gifts of the highest worth among those on sale. */
    static JsonArray weekGoods(BackendApi api) {
        int best = 0;
        for (JsonObject g : api.d.gifts) best = Math.max(best, api.d.goods.get(g.get("goodsId").getAsInt()).get("goodsWorth").getAsInt());
        JsonArray ids = new JsonArray();
        for (JsonObject g : api.d.gifts) {
            if (api.d.goods.get(g.get("goodsId").getAsInt()).get("goodsWorth").getAsInt() == best) ids.add(g.get("goodsId").getAsInt());
        }
        return ids;
    }

    /** level_all: user_id's (else my) wealth (type 1: coins paid for gifts) and charm (type 2: diamonds received from gifts) scores. */
    static JsonArray levels(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        String id = r.s("user_id", "");
        return levels(api, id.isEmpty() ? me.userId : Integer.parseInt(id));
    }

    /** The user's wealth (levelType 1) and charm (2) scores from the gift bills. */
    static JsonArray levels(BackendApi api, int userId) {
        int[] score = new int[3];
        for (JsonObject b : api.d.bills) {
            if (!"gift".equals(b.get("reason").getAsString()) || b.get("userId").getAsInt() != userId) continue;
            int num = b.get("num").getAsInt();
            score[num < 0 ? 1 : 2] += Math.abs(num);
        }
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 2; type++) {
            JsonObject o = new JsonObject();
            o.addProperty("levelScore", score[type]);
            o.addProperty("levelType", type);
            o.addProperty("userId", userId);
            list.add(o);
        }
        return list;
    }

    /**
     * RankTargetsInfoBean: wealth (coins paid for gifts) or charm (diamonds received from gifts) since the start of the
     * day or of the week (Monday), highest first; the header is my own entry when I have a score.
     */
    static JsonObject rank(BackendApi api, BackendApi.Req r, boolean charm, boolean week) {
        User me = api.me(r);
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        if (week) {
            from.setFirstDayOfWeek(Calendar.MONDAY);
            from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }
        Map<Integer, Integer> scores = new HashMap<>();
        Map<Integer, Integer> totals = new HashMap<>();
        for (JsonObject b : api.d.bills) {
            if (!"gift".equals(b.get("reason").getAsString())) continue;
            int num = b.get("num").getAsInt();
            if (charm ? num <= 0 : num >= 0) continue;
            int userId = b.get("userId").getAsInt();
            totals.merge(userId, Math.abs(num), Integer::sum);
            if (b.get("createTime").getAsLong() >= from.getTimeInMillis()) scores.merge(userId, Math.abs(num), Integer::sum);
        }
        List<Integer> ids = new ArrayList<>(scores.keySet());
        ids.sort((a, b) -> scores.get(b) - scores.get(a));
        JsonArray list = new JsonArray();
        for (int id : ids) list.add(target(api, api.user(id), scores.get(id), totals.get(id)));
        JsonObject answer = new JsonObject();
        answer.add("rankTargetInfoBeanList", list);
        if (scores.containsKey(me.userId)) answer.add("rankTargetInfoBean", target(api, me, scores.get(me.userId), totals.get(me.userId)));
        return answer;
    }

    static JsonObject target(BackendApi api, User u, int score, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("targetId", u.userId);
        o.addProperty("name", u.nickName);
        o.addProperty("pic", u.headPic);
        o.addProperty("score", score);
        o.addProperty("totalScore", total);
        o.addProperty("roomId", api.d.userRoom.getOrDefault(u.userId, 0));
        return o;
    }

    /** FriendInfoBean of my friends who are in a room now. */
    static JsonArray friendRooms(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> f : api.d.friends.getOrDefault(me.userId, Map.of()).entrySet()) {
            if (api.d.userRoom.containsKey(f.getKey())) list.add(api.friendInfo(me, api.user(f.getKey()), f.getValue()));
        }
        return list;
    }

    /** UserSimpleInfoBean (read as UserInfo) of users of the asked sex with a nickname, other than me, my friends and those who blacked me. */
    static JsonArray recommend(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int sex = r.i("sex", 0);
        JsonArray list = new JsonArray();
        for (User u : api.d.users.values()) {
            if (u.userId == me.userId || u.sex != sex || u.nickName == null || u.nickName.isEmpty()) continue;
            if (api.d.areFriends(me.userId, u.userId) || u.black.contains(me.userId)) continue;
            list.add(api.userInfo(u));
        }
        return list;
    }

    /** How many hot words and recommended rooms the search page gets. */
    static final int SEARCH_TOP = 10;

    /** The search page's hot words: the words searched most, most first. */
    static JsonArray searchWords(BackendApi api, BackendApi.Req r) {
        api.me(r);
        List<String> words = new ArrayList<>(api.d.searchWords.keySet());
        words.sort((a, b) -> api.d.searchWords.get(b) - api.d.searchWords.get(a));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(SEARCH_TOP, words.size()); i++) list.add(words.get(i));
        return list;
    }

    /** The search page's recommended rooms (RoomListRespBean.CylaRaInfo): the open rooms with the most people. */
    static JsonArray searchRecommend(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        List<BackendData.Room> rooms = new ArrayList<>();
        for (BackendData.Room room : api.d.rooms.values()) if (room.roomPassword.isEmpty()) rooms.add(room);
        rooms.sort((a, b) -> b.users.size() - a.users.size());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(SEARCH_TOP, rooms.size()); i++) list.add(api.roomCard(rooms.get(i), me));
        return list;
    }

    /** Worth (in diamonds) from which a gift send is announced to everyone: the high banner, else the low one. */
    static final int HIGH_NOTICE_WORTH = 1000, LOW_NOTICE_WORTH = 100;

    /**
     * A gift send worth a notice goes on the goods wall and to the connected client as the system command 30002
     * (GlobalNotifyEvent: type 2 high, 1 low; id and giftId the goods, count the number, sender and receiver).
     */
    static void giftNotice(BackendApi api, User from, User to, int goodsId, int num, int worth, BackendData.Room room) {
        if (worth < LOW_NOTICE_WORTH) return;
        int type = worth >= HIGH_NOTICE_WORTH ? 2 : 1;
        long now = System.currentTimeMillis();
        JsonObject wall = new JsonObject();
        wall.add("sendUser", api.simpleUser(from));
        wall.add("receiveUser", api.simpleUser(to));
        wall.addProperty("goodsId", goodsId);
        wall.addProperty("goodsNum", num);
        wall.addProperty("roomId", room.roomId);
        wall.addProperty("createTime", now);
        wall.addProperty("globalType", type);
        api.d.giftWall.add(0, wall);
        if (RongIMClient.getCurrentUserIdOrNull() == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("commandId", 30002);
        o.addProperty("type", type);
        o.addProperty("id", goodsId);
        o.addProperty("giftId", goodsId);
        o.addProperty("giftNum", String.valueOf(num));
        o.addProperty("count", num);
        o.addProperty("sender", api.simpleUser(from).toString());
        o.addProperty("receiver", api.simpleUser(to).toString());
        RongIMClient.deliver(Conversation.ConversationType.SYSTEM, "-1", String.valueOf(from.userId), "YT:SYSTEM",
                o.toString().getBytes(StandardCharsets.UTF_8), now);
    }

    /** PageBean of the goods-wall entries of global_type, newest first; index counts pages from 0. */
    static JsonObject goodsWall(BackendApi api, BackendApi.Req r) {
        int type = r.i("global_type", 1);
        int index = r.i("index", 0), length = r.i("length", 30);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : api.d.giftWall) if (w.get("globalType").getAsInt() == type) all.add(w);
        JsonArray list = new JsonArray();
        for (int i = index * length; i < Math.min(all.size(), (index + 1) * length); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("index", index);
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    /**
     * Quick match (room_id: the random door's room tag): the open room (no password) with that tag and a free seat that
     * has the most people; an empty answer when there is none.
     */
    static JsonObject match(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int tag = r.i("room_id", 0);
        BackendData.Room best = null;
        for (BackendData.Room room : api.d.rooms.values()) {
            if (!room.tagIds.contains(tag) || !room.roomPassword.isEmpty() || room.users.size() >= room.microphoneNum) continue;
            if (best == null || room.users.size() > best.users.size()) best = room;
        }
        return best == null ? new JsonObject() : api.roomInfo(best, me);
    }
}

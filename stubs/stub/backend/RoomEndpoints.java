/*
 * Stand-in for the app's backend server: endpoints of voice rooms, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import stub.backend.BackendData.Mic;
import stub.backend.BackendData.Room;
import stub.backend.BackendData.User;

import static stub.backend.BackendData.COIN;

public class RoomEndpoints {

    // ================================================================ room part 1

    /** An owner or admin puts a user out of the room: for time ms, or for good (time 0, the room's blacklist). */
    static Object kick(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (!api.canManage(room, me)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        User target = api.user(r.i("user_id", 0));
        if (target.userId == room.ownerId) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        long time = Long.parseLong(r.s("time", "0"));
        room.kicks.put(target.userId, time == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + time);
        room.users.remove(target.userId);
        Mic mic = room.micOf(target.userId);
        if (mic != null) mic.userId = 0;
        api.d.userRoom.remove(target.userId, room.roomId);
        return room.users.size();
    }

    /** Joining a room the user was put out of fails with 40010 and, for a timed kick, the ms still to wait. */
    static void checkKicked(Room room, User me) {
        Long until = room.kicks.get(me.userId);
        if (until == null || until < System.currentTimeMillis()) return;
        throw new BackendApi.Fail(BackendApi.KICKED, until == Long.MAX_VALUE ? null : (double) (until - System.currentTimeMillis()));
    }

    static final int ROOM_FULL = 40006;
    static final int MIC_REVIEW = 40034;

    /** Joining a room that holds its most users already fails with 40006. */
    static void checkFull(Room room, User me) {
        if (!room.users.contains(me.userId) && room.users.size() >= room.maxUsers) throw new BackendApi.Fail(ROOM_FULL);
    }

    /** The room's contribution ranking: worth of the gifts each user sent in it, highest first. */
    static Object consumeRank(BackendApi api, BackendApi.Req r) {
        api.me(r);
        Room room = api.d.rooms.get(r.i("room_id", 0));
        if (room == null) throw new BackendApi.Fail(BackendApi.ROOM_GONE);
        List<Map.Entry<Integer, Integer>> rank = new ArrayList<>(room.sendRank.entrySet());
        rank.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : rank) {
            JsonObject o = new JsonObject();
            o.addProperty("rankVal", e.getValue());
            o.add("user", api.userInfo(api.user(e.getKey())));
            list.add(o);
        }
        return list;
    }

    /** voice_user (path: room, user, type): the user in the room, with the end of a chat ban (0: none). */
    static Object roomUser(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        User u = api.user(Integer.parseInt(r.arg(1)));
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.add("user", api.simpleUser(u));
        o.addProperty("messageBanTime", room.messageBans.getOrDefault(u.userId, 0L));
        Mic mic = room.micOf(u.userId);
        o.addProperty("microphoneIndex", mic == null ? 0 : mic.index);
        return o;
    }

    /**
     * voice_message_ban / voice_message_unban: an owner or admin bans (time) or frees the chat of the first user of
     * the [target, self] list in message_extern (ban) or extern (unban).
     */
    static Object messageBan(BackendApi api, BackendApi.Req r, boolean ban) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (!api.canManage(room, me)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        String users = r.p(ban ? "message_extern" : "extern");
        int target = com.google.gson.JsonParser.parseString(users).getAsJsonArray().get(0).getAsJsonObject().get("userId").getAsInt();
        if (target == room.ownerId) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        api.user(target);
        if (ban) room.messageBans.put(target, Long.parseLong(r.s("time", "0")));
        else room.messageBans.remove(target);
        return target;
    }

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            // ---- room part 1
            case "voice_consume_rank": return consumeRank(api, r);
            case "voice_kick": return kick(api, r);
            case "voice_user": return roomUser(api, r);
            case "voice_message_ban": return messageBan(api, r, true);
            case "voice_message_unban": return messageBan(api, r, false);
            // ---- room part 2: lucky draw
            case "luck_times": return r.i("luck_type", 3) == ShopEndpoints.EGG_MACHINE ? null : luckTimes(api, r);
            case "luck_goods": return luckGoods(api, r);
            case "luck_room_draw": return luckDraw(api, r);
            case "luck_history": return r.i("luck_type", 3) == ShopEndpoints.EGG_MACHINE ? null : luckHistory(api, r);
            case "luck_room_rank": return luckRoomRanks(api, r);
            case "luck_user_rank": return luckUserRanks(api, r);
            // ---- room part 2: settings, admins, topics
            case "voice_admin_update": return updateRoom(api, r);
            case "voice_admin_add": return admin(api, r, true);
            case "voice_admin_sub": return admin(api, r, false);
            case "voice_select_talk_list": return talkList(api, r);
            case "voice_talk_select": return talkSelect(api, r);
            case "voice_talk_apply": return talkSwitch(api, r);
            case "voice_paly_list": return playList(api, r);
            default:
                return null;
        }
    }

    // ================================================================ room part 2

    /** What this area keeps per backend: free draws, draw records. */
    static class Extras {
        final Map<Integer, Integer> freeDraws = new HashMap<>();
        final List<JsonObject> draws = new ArrayList<>();
        /** roomId -> "show user detail" switch (room_attr 61) */
        final Map<Integer, Boolean> showInUser = new HashMap<>();
        /** roomId -> topic state: the current talk (0: topics off) and the queued picks */
        final Map<Integer, Talks> talks = new HashMap<>();
        /** roomId -> the room's play (gameplay) text, room_attr 55 */
        final Map<Integer, String> playDesc = new HashMap<>();
        /** roomId -> heat shown on the seats, room_attr 56 */
        final Map<Integer, Boolean> showFire = new HashMap<>();
    }

    static class Talks {
        boolean show;
        int talkId;
        final List<JsonObject> queue = new ArrayList<>();
    }

    static final Map<BackendData, Extras> EXTRAS = new WeakHashMap<>();

    static Extras x(BackendApi api) {
        return EXTRAS.computeIfAbsent(api.d, k -> new Extras());
    }

    /** Draw tiers: draws at once -> coins. */
    static final int[][] LUCK_TIERS = {{1, 20}, {10, 200}, {100, 2000}};
    /** Free single draws each user starts with. */
    static final int FREE_DRAWS = 1;

    static Object luckTimes(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        JsonObject o = new JsonObject();
        o.addProperty("luckTimes", x(api).freeDraws.getOrDefault(me.userId, FREE_DRAWS));
        JsonArray tiers = new JsonArray();
        for (int[] t : LUCK_TIERS) {
            JsonObject tier = new JsonObject();
            tier.addProperty("luckTimes", t[0]);
            tier.addProperty("goodsNum", t[1]);
            tier.addProperty("goodsType", COIN);
            tier.addProperty("goodsId", COIN);
            tiers.add(tier);
        }
        o.add("luckTimesInfoBeans", tiers);
        return o;
    }

    /** The turntable: every goods item, each with a picture served under file/. */
    static Object luckGoods(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        for (JsonObject g : api.d.goods.values()) {
            String pic = "luck_" + g.get("goodsId").getAsInt() + ".png";
            if (!api.d.files.containsKey(pic)) api.d.files.put(pic, png());
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", g.get("goodsId").getAsInt());
            o.addProperty("name", g.get("goodsName").getAsString());
            o.addProperty("pic", pic);
            o.addProperty("num", 1);
            list.add(o);
        }
        return list;
    }

    static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** times draws of the tier; num 1 uses a free single draw, else the tier's coins are paid. */
    static Object luckDraw(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int times = r.i("times", 1);
        int price = -1;
        for (int[] t : LUCK_TIERS) if (t[0] == times) price = t[1];
        if (price < 0) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no draw tier " + times);
        int free = x(api).freeDraws.getOrDefault(me.userId, FREE_DRAWS);
        if (times == 1 && r.i("num", 0) == 1 && free > 0) {
            x(api).freeDraws.put(me.userId, free - 1);
        } else {
            if (me.balance(COIN) < price) throw new BackendApi.Fail(BackendApi.NO_BALANCE);
            me.wallet.put(COIN, me.balance(COIN) - price);
            api.d.bill(me.userId, COIN, -price, "luck");
        }
        List<JsonObject> pool = new ArrayList<>(api.d.goods.values());
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < times; i++) won.merge(pool.get(api.random.nextInt(pool.size())).get("goodsId").getAsInt(), 1, Integer::sum);
        JsonArray luckList = new JsonArray();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            JsonObject g = api.d.goods.get(e.getKey());
            me.goods.merge(e.getKey(), e.getValue(), Integer::sum);
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", e.getKey());
            o.addProperty("num", e.getValue());
            o.addProperty("name", g.get("goodsName").getAsString());
            o.addProperty("pic", "luck_" + e.getKey() + ".png");
            o.addProperty("goodsType", g.get("goodsType").getAsInt());
            o.addProperty("goodsWorth", g.get("goodsWorth").getAsInt());
            luckList.add(o);
            JsonObject record = o.deepCopy();
            record.addProperty("userId", me.userId);
            record.addProperty("roomId", r.i("room_id", 0));
            record.addProperty("createTime", System.currentTimeMillis());
            x(api).draws.add(record);
        }
        JsonObject coins = new JsonObject();
        coins.addProperty("goodsId", COIN);
        coins.addProperty("goodsType", COIN);
        coins.addProperty("goodsNum", me.balance(COIN));
        JsonArray goodsNum = new JsonArray();
        goodsNum.add(coins);
        JsonObject o = new JsonObject();
        o.add("luckList", luckList);
        o.add("goodsNumInfoBeanList", goodsNum);
        o.addProperty("luckTimes", x(api).freeDraws.getOrDefault(me.userId, FREE_DRAWS));
        return o;
    }

    /** The latest draws of everyone, newest first. */
    static Object luckHistory(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        List<JsonObject> draws = x(api).draws;
        for (int i = draws.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject o = new JsonObject();
            o.addProperty("name", draws.get(i).get("name").getAsString());
            o.addProperty("num", draws.get(i).get("num").getAsInt());
            o.add("user", api.simpleUser(api.user(draws.get(i).get("userId").getAsInt())));
            list.add(o);
        }
        return list;
    }

    /** Worth of the prizes drawn, by the key field of the draw records, highest first. */
    static List<Map.Entry<Integer, Integer>> luckScores(BackendApi api, String key) {
        Map<Integer, Integer> scores = new HashMap<>();
        for (JsonObject d : x(api).draws) scores.merge(d.get(key).getAsInt(), d.get("goodsWorth").getAsInt() * d.get("num").getAsInt(), Integer::sum);
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(scores.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    static Object luckUserRanks(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        JsonArray list = new JsonArray();
        JsonObject mine = new JsonObject();
        mine.add("user", api.simpleUser(me));
        for (Map.Entry<Integer, Integer> e : luckScores(api, "userId")) {
            JsonObject o = new JsonObject();
            o.add("user", api.simpleUser(api.user(e.getKey())));
            o.addProperty("score", e.getValue());
            list.add(o);
            if (e.getKey() == me.userId) mine.addProperty("score", e.getValue());
        }
        JsonObject answer = new JsonObject();
        answer.add("rankInfoBeanList", list);
        answer.add("userLuckRankInfoBean", mine);
        return answer;
    }

    static Object luckRoomRanks(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Integer now = api.d.userRoom.get(me.userId);
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (Map.Entry<Integer, Integer> e : luckScores(api, "roomId")) {
            Room room = api.d.rooms.get(e.getKey());
            if (room == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("roomId", room.roomId);
            o.addProperty("roomType", room.roomType);
            o.addProperty("roomName", room.roomName);
            o.addProperty("roomPic", room.roomPic);
            o.add("user", api.simpleUser(api.user(room.ownerId)));
            o.addProperty("score", e.getValue());
            list.add(o);
            if (now != null && now == room.roomId) mine = o;
        }
        JsonObject answer = new JsonObject();
        answer.add("rankInfoBeanList", list);
        answer.add("roomLuckRankInfoBean", mine);
        return answer;
    }

    // ---------------------------------------------------------------- settings, admins, topics

    /** Admins a room may have. */
    static final int MAX_ADMINS = 5;
    static final int ADMINS_FULL = 40005;
    static final int ROOM_DESC_KEYWORD = 40046;
    /** Preset play texts the owner may pick: name, text. */
    static final String[][] PLAYS = {{"真心话", "每人轮流回答一个真心话问题"}, {"猜歌名", "主持人哼唱，大家来猜歌名"}};

    /** The room of the request, which the caller must own or administer. */
    static Room managed(BackendApi api, BackendApi.Req r, User me) {
        Room room = api.roomOf(r, me);
        if (room.ownerId != me.userId && !room.admins.contains(me.userId)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        return room;
    }

    /** voice_admin_update: room_attr keys 1 name, 54 password ("" unlocks), 61 show user detail, 62 topics; tags. */
    static Object updateRoom(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = managed(api, r, me);
        JsonObject attr = r.p("room_attr") == null ? new JsonObject() : com.google.gson.JsonParser.parseString(r.p("room_attr")).getAsJsonObject();
        if (attr.has("1")) {
            String name = attr.get("1").getAsString();
            if (name.isEmpty()) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "empty name");
            for (String w : BackendApi.BANNED_WORDS) if (name.contains(w)) throw new BackendApi.Fail(BackendApi.ROOM_NAME_KEYWORD);
        }
        if (attr.has("55")) {
            for (String w : BackendApi.BANNED_WORDS) if (attr.get("55").getAsString().contains(w)) throw new BackendApi.Fail(ROOM_DESC_KEYWORD);
        }
        if (attr.has("54") && !attr.get("54").getAsString().matches("|\\d{4}")) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "password");
        if (attr.has("1")) room.roomName = attr.get("1").getAsString();
        if (attr.has("54")) room.roomPassword = attr.get("54").getAsString();
        if (attr.has("55")) x(api).playDesc.put(room.roomId, attr.get("55").getAsString());
        if (attr.has("56")) x(api).showFire.put(room.roomId, Boolean.parseBoolean(attr.get("56").getAsString()));
        if (attr.has("61")) x(api).showInUser.put(room.roomId, Boolean.parseBoolean(attr.get("61").getAsString()));
        if (attr.has("62")) {
            Talks t = talks(api, room);
            t.show = Boolean.parseBoolean(attr.get("62").getAsString());
            if (!t.show) {
                t.talkId = 0;
                t.queue.clear();
            }
        }
        String tags = r.p("tags");
        if (tags != null && !tags.isEmpty()) {
            room.tagIds.clear();
            for (String t : tags.split(",")) room.tagIds.add(Integer.valueOf(t.trim()));
        }
        return api.roomInfo(room, me);
    }

    /** voice_admin_add / voice_admin_sub: the owner adds or removes the user named in message_extern. */
    static Object admin(BackendApi api, BackendApi.Req r, boolean add) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (room.ownerId != me.userId) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        int target = api.targetUser(r, me);
        api.user(target);
        if (add) {
            if (target == room.ownerId) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "owner");
            if (!room.admins.contains(target) && room.admins.size() >= MAX_ADMINS) throw new BackendApi.Fail(ADMINS_FULL);
            room.admins.add(target);
        } else {
            room.admins.remove(target);
        }
        return room.admins.size();
    }

    static Talks talks(BackendApi api, Room room) {
        return x(api).talks.computeIfAbsent(room.roomId, k -> new Talks());
    }

    /** voice_select_talk_list: the topics picked and waiting, oldest first. */
    static Object talkList(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        JsonArray list = new JsonArray();
        for (JsonObject o : talks(api, room).queue) list.add(o);
        return list;
    }

    /** voice_talk_select: anyone queues a topic while topics are on. */
    static Object talkSelect(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        Talks t = talks(api, room);
        if (!t.show) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        JsonObject o = new JsonObject();
        o.addProperty("talkId", r.i("talk_id", 0));
        o.addProperty("selectTime", System.currentTimeMillis());
        o.addProperty("talkExtern", api.simpleUser(me).toString());
        t.queue.add(o);
        return o;
    }

    /** voice_talk_apply: a manager makes the topic the current one; picks queued before it are done. */
    static Object talkSwitch(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = managed(api, r, me);
        Talks t = talks(api, room);
        if (!t.show) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        int talkId = r.i("talk_id", 0);
        while (!t.queue.isEmpty() && t.queue.get(0).get("talkId").getAsInt() != talkId) t.queue.remove(0);
        if (!t.queue.isEmpty()) t.queue.remove(0);
        t.talkId = talkId;
        return talkId;
    }

    /** voice_user_list without a page (RoomUserManager): the room's admins, as a plain list. */
    static Object roomAdmins(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        JsonArray list = new JsonArray();
        for (int id : room.admins) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.add("user", api.simpleUser(api.user(id)));
            o.add("userInfo", api.userInfo(api.user(id)));
            list.add(o);
        }
        return list;
    }

    /** voice_paly_list: the preset play texts. */
    static Object playList(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        for (String[] p : PLAYS) {
            JsonObject o = new JsonObject();
            o.addProperty("playName", p[0]);
            o.addProperty("playDesc", p[1]);
            list.add(o);
        }
        return list;
    }

    /** The room's play text (room info roomPlayDesc). */
    static String playDesc(BackendApi api, Room room) {
        return x(api).playDesc.getOrDefault(room.roomId, "");
    }

    /** The play text the backend keeps for the room. */
    public static String playDesc(BackendData d, int roomId) {
        Extras e = EXTRAS.get(d);
        return e == null ? "" : e.playDesc.getOrDefault(roomId, "");
    }

    /** Whether the backend shows the room's heat. */
    public static boolean showFire(BackendData d, int roomId) {
        Extras e = EXTRAS.get(d);
        return e != null && e.showFire.getOrDefault(roomId, false);
    }
}

/*
 * Stand-in for the app's backend server: endpoints of voice rooms, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        push(room, 7, "userId", me.userId, "toUserId", target.userId, "operateType", 1, "time", time, "message_extern", users(api, me.userId, target.userId));
        return room.users.size();
    }

    /** Joining a room the user was put out of fails with 40010 and, for a timed kick, the ms still to wait. */
    static void checkKicked(Room room, User me) {
        Long until = room.kicks.get(me.userId);
        if (until == null || until < System.currentTimeMillis()) return;
        throw new BackendApi.Fail(BackendApi.KICKED, until == Long.MAX_VALUE ? null : (double) (until - System.currentTimeMillis()));
    }

    /** voice_user_black_list (path: room): an owner or admin sees the users kept out of the room for good. */
    static Object blackList(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (!api.canManage(room, me)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> e : room.kicks.entrySet()) {
            if (e.getValue() != Long.MAX_VALUE) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", e.getKey());
            o.add("user", api.simpleUser(api.user(e.getKey())));
            list.add(o);
        }
        return list;
    }

    /** voice_unkick: an owner or admin lets the users of user_ids ("a,b") into the room again; answers how many. */
    static Object unkick(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (!api.canManage(room, me)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        int lifted = 0;
        for (String id : r.need("user_ids").split(",")) {
            if (room.kicks.remove(Integer.valueOf(id.trim())) != null) lifted++;
        }
        if (lifted == 0) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "not kicked");
        return lifted;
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
        push(room, 7, "userId", me.userId, "toUserId", target, "operateType", 2, "time", room.messageBans.getOrDefault(target, 0L), "message_extern", users(api, me.userId, target));
        return target;
    }

    /** per backend: roomId -> invited userId -> the seat offered (0: any free one) */
    static final Map<BackendData, Map<Integer, Map<Integer, Integer>>> MIC_INVITES = new WeakHashMap<>();

    /** The users invited onto a seat of the room and not yet answered, with the seat offered. */
    public static Map<Integer, Integer> micInvites(BackendData d, int roomId) {
        return MIC_INVITES.computeIfAbsent(d, k -> new HashMap<>()).computeIfAbsent(roomId, k -> new HashMap<>());
    }

    /** voice_microphone_invite: an owner or admin invites user_id, in the room and off the seats, onto microphone_index. */
    static Object micInvite(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (!api.canManage(room, me)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        User target = api.user(r.i("user_id", 0));
        if (!room.users.contains(target.userId)) throw new BackendApi.Fail(BackendApi.NOT_IN_ROOM);
        int index = r.i("microphone_index", 0);
        if (room.micOf(target.userId) != null || index != 0 && (room.mic(index).userId != 0 || room.mic(index).locked)) throw new BackendApi.Fail(BackendApi.MIC_OCCUPIED);
        inviteToMic(r.server, room.roomId, target.userId, index);
        return index;
    }

    /** Records the invitation and tells the room (command 17: the invited user, the seat); the invited client asks its user. */
    public static void inviteToMic(BackendServer server, int roomId, int userId, int index) {
        micInvites(server.api.d, roomId).put(userId, index);
        JsonObject o = new JsonObject();
        o.addProperty("message_extern", server.api.userInfo(server.api.user(userId)).toString());
        o.addProperty("microphoneIndex", index);
        deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, roomId, 17, o);
    }

    /** voice_microphone_invite_refuse: the invited user turns the invitation down. */
    static Object micInviteRefuse(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Integer index = micInvites(api.d, api.roomOf(r, me).roomId).remove(me.userId);
        if (index == null) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        return index;
    }

    /** `by` took the user off the mic: the seat is freed and the room told (command 7, operate type 3); that user's client leaves the seat. */
    public static void micKicked(BackendServer server, int roomId, int by, int userId) {
        Mic mic = server.api.d.rooms.get(roomId).micOf(userId);
        if (mic != null) mic.userId = 0;
        JsonObject o = new JsonObject();
        o.addProperty("userId", by);
        o.addProperty("toUserId", userId);
        o.addProperty("operateType", 3);
        deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, roomId, 7, o);
    }

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            // ---- room part 1
            case "voice_consume_rank": return consumeRank(api, r);
            case "voice_kick": return kick(api, r);
            case "voice_user_black_list": return blackList(api, r);
            case "voice_unkick": return unkick(api, r);
            // ---- room events: red packets
            case "red_room_list": return redRoomList(api, r);
            case "red_time": return (int) Math.max(0, red(api, r).openAt - System.currentTimeMillis());
            case "red_open": return redOpen(api, r);
            case "red_user_list": return redUsers(api, r);
            // ---- room events: contracts
            case "user_relation_contract_receive": return contractReceive(api, r);
            // ---- room events: patrol list
            case "voice_system_admin_list": return systemAdmins(api, r);
            case "voice_user": return roomUser(api, r);
            case "voice_message_ban": return messageBan(api, r, true);
            case "voice_message_unban": return messageBan(api, r, false);
            case "voice_microphone_invite": return micInvite(api, r);
            case "voice_microphone_invite_refuse": return micInviteRefuse(api, r);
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
            // ---- room part 2: heat, background, seat names, music, invites
            case "voice_microphone_clean_fire": return cleanFire(api, r);
            case "voice_background_list": return backgrounds(api, r);
            case "voice_background_choice": return chooseBackground(api, r);
            case "voice_update_background": return uploadBackground(api, r);
            case "voice_microphone_name": return micName(api, r);
            case "voice_microphone_pic": return micPic(api, r);
            case "voice_music": return playMusic(api, r, true);
            case "voice_music_stop": return playMusic(api, r, false);
            case "voice_invitation": return invite(api, r);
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
        /** roomId -> seat index -> heat the seat's users got from gifts while the heat was shown */
        final Map<Integer, Map<Integer, Integer>> heat = new HashMap<>();
        /** roomId -> background pictures the owner uploaded, waiting for review */
        final Map<Integer, List<String>> bgUploads = new HashMap<>();
        /** roomId -> seat index -> the seat's picture */
        final Map<Integer, Map<Integer, String>> micPics = new HashMap<>();
        /** roomId -> seat index -> a picture uploaded for the seat, waiting for review */
        final Map<Integer, Map<Integer, String>> micPicUploads = new HashMap<>();
        /** roomId -> the song the owner plays into the room (its message_extern: music_id, song_name, singer) */
        final Map<Integer, String> music = new HashMap<>();
        /** roomId -> users invited to the room, in order */
        final Map<Integer, List<Integer>> invites = new HashMap<>();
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
        // the members hear the changed attributes (command 16, values as text; 54 as the lock state 1 on, 2 off)
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> e : attr.entrySet()) changed.addProperty(e.getKey(), e.getValue().getAsString());
        if (attr.has("54")) changed.addProperty("54", room.roomPassword.isEmpty() ? "2" : "1");
        if (changed.size() > 0) push(room, 16, "attr", changed, "message_extern", api.userInfo(me).toString());
        return api.roomInfo(room, me);
    }

    /** The room's switches in its answer (RoomInfo): heat, topics and the current one, user detail; the code for its managers. */
    static void roomSwitches(BackendApi api, Room room, User me, JsonObject o) {
        o.addProperty("showFire", showFire(api.d, room.roomId));
        o.addProperty("showTalk", talks(api, room).show);
        o.addProperty("talkId", talks(api, room).talkId);
        o.addProperty("showInUser", x(api).showInUser.getOrDefault(room.roomId, false));
        o.addProperty("roomPassword", api.canManage(room, me) ? room.roomPassword : "");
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
        push(room, 6, "userId", me.userId, "toUserId", target, "admin", add, "message_extern", api.userInfo(api.user(target)).toString());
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
        // the room hears the pick (command 13)
        push(room, 13, "id", r.i("talk_id", 0), "message_extern", api.userInfo(me).toString());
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
        // the room hears the switch (command 14), with the topic's text from the static resources
        String talkName = "";
        for (JsonElement group : api.d.resources.getAsJsonArray("talk")) {
            for (JsonElement talk : group.getAsJsonObject().getAsJsonArray("talkList")) {
                if (talk.getAsJsonObject().get("talkId").getAsInt() == talkId) talkName = talk.getAsJsonObject().get("talk").getAsString();
            }
        }
        push(room, 14, "id", talkId, "talkName", talkName, "message_extern", api.userInfo(me).toString());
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

    // ---------------------------------------------------------------- heat, background, seat names, music, invites

    /** The room's seat heat, seat index -> heat. */
    public static Map<Integer, Integer> heat(BackendData d, int roomId) {
        return EXTRAS.computeIfAbsent(d, k -> new Extras()).heat.computeIfAbsent(roomId, k -> new HashMap<>());
    }

    /** A seat's heat (MicInfoListRespBean fireNum). */
    static int fireNum(BackendApi api, Room room, Mic mic) {
        return heat(api.d, room.roomId).getOrDefault(mic.index, 0);
    }

    /** A gift of worth to a user on a seat warms the seat while the room shows its heat. */
    static void giftHeat(BackendApi api, Room room, User to, int worth) {
        Mic mic = room.micOf(to.userId);
        if (mic != null && showFire(api.d, room.roomId)) heat(api.d, room.roomId).merge(mic.index, worth, Integer::sum);
    }

    /** While the room shows its heat, its members hear every seat's heat (command 9: seat index -> heat). */
    static void pushHeat(BackendApi api, Room room) {
        if (!showFire(api.d, room.roomId)) return;
        JsonObject map = new JsonObject();
        for (Mic m : room.mics) map.addProperty(String.valueOf(m.index), fireNum(api, room, m));
        push(room, 9, "microphoneIndexFireMap", map);
    }

    /** voice_microphone_clean_fire: a manager sets every seat's heat back to 0. */
    static Object cleanFire(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = managed(api, r, me);
        heat(api.d, room.roomId).clear();
        return true;
    }

    /** Backgrounds every room may use: id, picture ("" = the app's default picture). */
    static final String[][] BACKGROUNDS = {{"1", ""}, {"2", "room_bg_2.png"}, {"3", "bg_3.png"}};

    /** voice_background_list: the backgrounds, pictures served under file/. */
    static Object backgrounds(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        for (String[] b : BACKGROUNDS) {
            if (!b[1].isEmpty() && !api.d.files.containsKey(b[1])) api.d.files.put(b[1], png());
            JsonObject o = new JsonObject();
            o.addProperty("roomBackId", Integer.parseInt(b[0]));
            o.addProperty("roomBackPic", b[1]);
            list.add(o);
        }
        return list;
    }

    /** voice_background_choice: a manager sets the room's background by room_back_id. */
    static Object chooseBackground(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = managed(api, r, me);
        for (String[] b : BACKGROUNDS) {
            if (b[0].equals(r.s("room_back_id", ""))) {
                room.roomBackground = b[1];
                return b[1];
            }
        }
        throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no background " + r.s("room_back_id", ""));
    }

    /** voice_update_background: the owner's own picture (room_pic) for the current room waits for review. */
    static Object uploadBackground(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = managed(api, r, me);
        String url = api.upload(r, me);
        x(api).bgUploads.computeIfAbsent(room.roomId, k -> new ArrayList<>()).add(url);
        return url;
    }

    /** Pictures uploaded as the room's background, waiting for review. */
    public static List<String> backgroundUploads(BackendData d, int roomId) {
        Extras e = EXTRAS.get(d);
        return e == null ? new ArrayList<>() : e.bgUploads.getOrDefault(roomId, new ArrayList<>());
    }

    /** The longest seat name. */
    static final int MIC_NAME_MAX = 5;

    /** voice_microphone_name: the owner names a seat; "" gives it back its own name. */
    static Object micName(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (room.ownerId != me.userId) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        Mic mic = room.mic(r.i("microphone_index", 0));
        String name = r.s("microphone_name", "");
        if (name.length() > MIC_NAME_MAX) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "name too long");
        for (String w : BackendApi.BANNED_WORDS) if (name.contains(w)) throw new BackendApi.Fail(BackendApi.ROOM_NAME_KEYWORD);
        mic.name = name;
        // the room hears the seat's new name (command 22: seat index -> name)
        JsonObject seat = new JsonObject();
        seat.addProperty("name", name);
        JsonObject mics = new JsonObject();
        mics.add(String.valueOf(mic.index), seat);
        JsonObject o = new JsonObject();
        o.addProperty("roomType", room.roomType);
        o.add("microphone", mics);
        deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, room.roomId, 22, o);
        return name;
    }

    /**
     * voice_microphone_pic: the owner's picture (microphone_pic) for a seat waits for review; without a picture the
     * seat's picture is cleared. microphone_index 0: every seat.
     */
    static Object micPic(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (room.ownerId != me.userId) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        int index = r.i("microphone_index", 0);
        List<Integer> seats = new ArrayList<>();
        for (Mic m : room.mics) if (index == 0 || m.index == index) seats.add(m.index);
        if (seats.isEmpty()) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no seat " + index);
        String url = r.files.isEmpty() ? null : api.upload(r, me);
        for (int i : seats) {
            if (url == null) {
                x(api).micPics.computeIfAbsent(room.roomId, k -> new HashMap<>()).remove(i);
                x(api).micPicUploads.computeIfAbsent(room.roomId, k -> new HashMap<>()).remove(i);
            } else {
                x(api).micPicUploads.computeIfAbsent(room.roomId, k -> new HashMap<>()).put(i, url);
            }
        }
        return seats.size();
    }

    /** A seat's picture (RoomMicrophoneInfoBean microphonePic). */
    static String micPic(BackendApi api, Room room, Mic mic) {
        return x(api).micPics.computeIfAbsent(room.roomId, k -> new HashMap<>()).getOrDefault(mic.index, "");
    }

    /** Pictures uploaded for the room's seats, waiting for review: seat index -> picture. */
    public static Map<Integer, String> micPicUploads(BackendData d, int roomId) {
        return EXTRAS.computeIfAbsent(d, k -> new Extras()).micPicUploads.computeIfAbsent(roomId, k -> new HashMap<>());
    }

    /** The room's seat pictures, seat index -> picture. */
    public static Map<Integer, String> micPics(BackendData d, int roomId) {
        return EXTRAS.computeIfAbsent(d, k -> new Extras()).micPics.computeIfAbsent(roomId, k -> new HashMap<>());
    }

    /** voice_music / voice_music_stop: the owner's song playing in the room, or none. */
    static Object playMusic(BackendApi api, BackendApi.Req r, boolean play) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (room.ownerId != me.userId) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        if (play) x(api).music.put(room.roomId, r.s("message_extern", ""));
        else x(api).music.remove(room.roomId);
        return true;
    }

    /** The song playing in the room (room info musicExtern), or null. */
    public static String music(BackendData d, int roomId) {
        Extras e = EXTRAS.get(d);
        return e == null ? null : e.music.get(roomId);
    }

    /** voice_invitation: a user in the room invites the users of user_ids ("a,b") to it. */
    static Object invite(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Room room = api.roomOf(r, me);
        if (!room.users.contains(me.userId)) throw new BackendApi.Fail(BackendApi.NOT_IN_ROOM);
        List<Integer> invited = invites(api.d, room.roomId);
        for (String id : r.s("user_ids", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            invited.add(api.user(Integer.parseInt(id.trim())).userId);
        }
        ChatEndpoints.invite(api, r);
        return invited.size();
    }

    /** The users invited to the room. */
    public static List<Integer> invites(BackendData d, int roomId) {
        return EXTRAS.computeIfAbsent(d, k -> new Extras()).invites.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    // ================================================================ room events: red packets

    /** A red packet in a room: its coins shared by the first `count` users who open it once it is due. */
    static class Red {
        String redId;
        int roomId;
        int senderId;
        long openAt;
        int coins;
        int count;
        /** userId -> coins got, in opening order */
        final Map<Integer, Integer> got = new LinkedHashMap<>();
    }

    static final Map<BackendData, Map<String, Red>> REDS = new WeakHashMap<>();
    /** red_open: the packet is not due yet / nothing left for this user */
    static final int RED_NOT_DUE = 170011, RED_GONE = 170012;

    static Map<String, Red> reds(BackendData d) {
        return REDS.computeIfAbsent(d, k -> new LinkedHashMap<>());
    }

    static Red red(BackendApi api, BackendApi.Req r) {
        api.me(r);
        Red red = reds(api.d).get(r.p("red_id"));
        if (red == null) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no red packet");
        return red;
    }

    /** red_room_list: the room's packets with coins left, each with its sender and ms until it can be opened. */
    static Object redRoomList(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        for (Red red : reds(api.d).values()) {
            if (red.roomId != r.i("room_id", 0) || red.got.size() >= red.count) continue;
            JsonObject o = new JsonObject();
            o.addProperty("redId", red.redId);
            o.addProperty("time", Math.max(0, red.openAt - System.currentTimeMillis()));
            o.add("user", api.simpleUser(api.user(red.senderId)));
            list.add(o);
        }
        return list;
    }

    /** red_open: once due, each user takes an even share of what is left, once; the last share empties it. */
    static Object redOpen(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Red red = red(api, r);
        if (System.currentTimeMillis() < red.openAt) throw new BackendApi.Fail(RED_NOT_DUE);
        if (red.got.containsKey(me.userId) || red.got.size() >= red.count) throw new BackendApi.Fail(RED_GONE);
        int left = red.coins;
        for (int c : red.got.values()) left -= c;
        int share = left / (red.count - red.got.size());
        red.got.put(me.userId, share);
        me.wallet.put(COIN, me.balance(COIN) + share);
        if (red.got.size() == red.count) {
            JsonObject o = new JsonObject();
            o.addProperty("redId", red.redId);
            deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, red.roomId, 60002, o);
        }
        return share;
    }

    /** red_user_list: who opened the packet and the coins each got. */
    static Object redUsers(BackendApi api, BackendApi.Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : red(api, r).got.entrySet()) {
            JsonObject o = new JsonObject();
            o.add("user", api.simpleUser(api.user(e.getKey())));
            o.addProperty("goodsNum", e.getValue());
            list.add(o);
        }
        return list;
    }

    /**
     * A user sends a red packet of `coins` for `count` users into a room, to be opened in `waitMs`: the room's
     * members are told (room command 60001) and so is everyone (system command 60001, the "sky" notice).
     */
    public static String sendRed(BackendServer server, int roomId, int senderId, int coins, int count, long waitMs) {
        Red red = new Red();
        red.redId = "red" + (reds(server.api.d).size() + 1);
        red.roomId = roomId;
        red.senderId = senderId;
        red.openAt = System.currentTimeMillis() + waitMs;
        red.coins = coins;
        red.count = count;
        reds(server.api.d).put(red.redId, red);
        JsonObject o = new JsonObject();
        o.addProperty("redId", red.redId);
        o.addProperty("time", waitMs);
        o.addProperty("user", server.api.userInfo(server.api.user(senderId)).toString());
        deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, roomId, 60001, o.deepCopy());
        deliver(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, roomId, 60001, o);
        return red.redId;
    }

    /** A room (YT:ROOM) or system (YT:SYSTEM) command to the connected client. */
    static void deliver(io.rong.imlib.model.Conversation.ConversationType type, int roomId, int commandId, JsonObject o) {
        o.addProperty("commandId", commandId);
        o.addProperty("roomId", roomId);
        o.addProperty("uuid", java.util.UUID.randomUUID().toString());
        boolean room = type == io.rong.imlib.model.Conversation.ConversationType.CHATROOM;
        io.rong.imlib.RongIMClient.deliver(type, room ? String.valueOf(roomId) : "-1", "-1", room ? "YT:ROOM" : "YT:SYSTEM",
                o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), System.currentTimeMillis());
    }

    /**
     * A room command to the room's users, with the fields in name, value pairs (a JsonElement, a number, a boolean or
     * text), as the app's im.message2 classes read them.
     */
    static void push(Room room, int commandId, Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof com.google.gson.JsonElement ? (com.google.gson.JsonElement) v
                    : v instanceof Number ? new com.google.gson.JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new com.google.gson.JsonPrimitive((Boolean) v) : new com.google.gson.JsonPrimitive(String.valueOf(v)));
        }
        deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, room.roomId, commandId, o);
    }

    /** The users' infos as a list in text, the message_extern of the commands about several users. */
    static String users(BackendApi api, int... ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) list.add(api.userInfo(api.user(id)));
        return list.toString();
    }

    // ================================================================ room events: patrol list

    /** voice_system_admin_list: the system accounts (user types 1 and 110) in the room, for inspection accounts. */
    static Object systemAdmins(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        if (me.userType != 110) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        JsonArray list = new JsonArray();
        for (int id : api.roomOf(r, me).users) {
            User u = api.user(id);
            if (u.userType != 1 && u.userType != 110) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            JsonObject user = api.simpleUser(u);
            user.addProperty("userType", u.userType);
            o.add("user", user);
            list.add(o);
        }
        return list;
    }

    // ================================================================ room events: contracts (relations)

    /** A contract gift (goods type 112) sent to a user in a room, waiting for the answer. */
    static class ContractApply {
        int roomId;
        int from;
        int to;
        int goodsId;
    }

    /** drawKey -> application */
    static final Map<BackendData, Map<String, ContractApply>> APPLIES = new WeakHashMap<>();
    /** user_relation_contract_receive: the receiver / the applicant already holds a contract of this kind */
    static final int CONTRACT_LIMIT = 130003, CONTRACT_LIMIT_OPPOSITE = 130004;

    /**
     * The user's contracts, from the pairs of BackendData.contracts (the profile's too): the kind (contractInfo), its
     * contractType, contractLevel and contractScore, and the other user (toUserId).
     */
    static List<JsonObject> contracts(BackendData d, int userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : d.contracts.getAsJsonArray("pairs")) {
            JsonObject pair = e.getAsJsonObject();
            int a = pair.getAsJsonArray("users").get(0).getAsInt(), b = pair.getAsJsonArray("users").get(1).getAsInt();
            if (a != userId && b != userId) continue;
            for (JsonElement t : d.contracts.getAsJsonArray("types")) {
                if (!t.getAsJsonObject().get("contractType").equals(pair.get("contractType"))) continue;
                JsonObject o = new JsonObject();
                o.add("contractInfo", t);
                o.add("contractType", pair.get("contractType"));
                o.add("contractLevel", pair.get("contractLevel"));
                o.add("contractScore", pair.get("contractScore"));
                o.addProperty("toUserId", a == userId ? b : a);
                mine.add(o);
            }
        }
        return mine;
    }

    /** The user's contract of the kind (goods id) with another user, or null. */
    public static Integer contractWith(BackendData d, int userId, int goodsId) {
        for (JsonObject c : contracts(d, userId)) {
            if (c.getAsJsonObject("contractInfo").get("goodsId").getAsInt() == goodsId) return c.get("toUserId").getAsInt();
        }
        return null;
    }

    /** The user's contracts as the room's user list carries them (contract type from the global contract_type map). */
    static JsonArray contractList(BackendData d, int userId) {
        JsonArray list = new JsonArray();
        String types = d.resources.getAsJsonObject("global").get("contract_type").getAsString();
        JsonObject typeOf = types.isEmpty() ? new JsonObject() : com.google.gson.JsonParser.parseString(types).getAsJsonObject();
        for (JsonObject c : contracts(d, userId)) {
            for (Map.Entry<String, com.google.gson.JsonElement> t : typeOf.entrySet()) {
                if (t.getValue().getAsInt() != c.getAsJsonObject("contractInfo").get("goodsId").getAsInt()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", userId);
                o.add("toUserId", c.get("toUserId"));
                o.addProperty("contractType", Integer.parseInt(t.getKey()));
                o.addProperty("contractLevel", 1);
                list.add(o);
            }
        }
        return list;
    }

    /** The contract type whose kind is the goods id in the global contract_type map, or null. */
    static Integer contractType(BackendData d, int goodsId) {
        String types = d.resources.getAsJsonObject("global").get("contract_type").getAsString();
        if (types.isEmpty()) return null;
        for (Map.Entry<String, JsonElement> t : JsonParser.parseString(types).getAsJsonObject().entrySet()) {
            if (t.getValue().getAsInt() == goodsId) return Integer.valueOf(t.getKey());
        }
        return null;
    }

    /** Two users bound by a contract of the kind: a new pair of its contract type, at level 1. */
    public static void bind(BackendData d, int a, int b, int goodsId) {
        for (JsonElement t : d.contracts.getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("goodsId").getAsInt() != goodsId) continue;
            JsonObject pair = new JsonObject();
            JsonArray users = new JsonArray();
            users.add(a);
            users.add(b);
            pair.add("users", users);
            pair.add("contractType", t.getAsJsonObject().get("contractType"));
            pair.addProperty("contractLevel", 1);
            pair.addProperty("contractScore", 0);
            d.contracts.getAsJsonArray("pairs").add(pair);
        }
    }

    /**
     * A user gives another a contract gift in a room: the application waits under a draw key and the room is told
     * of the gift (room command 4 with both users).
     */
    public static String applyContract(BackendServer server, int roomId, int from, int to, int goodsId) {
        ContractApply a = new ContractApply();
        a.roomId = roomId;
        a.from = from;
        a.to = to;
        a.goodsId = goodsId;
        Map<String, ContractApply> applies = APPLIES.computeIfAbsent(server.api.d, k -> new LinkedHashMap<>());
        String drawKey = "draw" + (applies.size() + 1);
        applies.put(drawKey, a);
        JsonObject o = new JsonObject();
        o.addProperty("userId", from);
        o.addProperty("toUserId", to);
        o.addProperty("goodsId", goodsId);
        o.addProperty("goodsNum", 1);
        o.addProperty("drawKey", drawKey);
        JsonArray users = new JsonArray();
        users.add(server.api.userInfo(server.api.user(from)));
        users.add(server.api.userInfo(server.api.user(to)));
        o.addProperty("message_extern", users.toString());
        deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, roomId, 4, o);
        return drawKey;
    }

    /**
     * user_relation_contract_receive: the receiver answers an application (state 1 accept, 2 refuse). Accepting
     * binds the two unless either already holds a contract of the kind and tells the room (command 50004); refusing
     * tells the room (command 50002).
     */
    static Object contractReceive(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        ContractApply a = APPLIES.getOrDefault(api.d, Map.of()).get(r.p("draw_key"));
        if (a == null || a.to != me.userId || a.from != r.i("user_id", 0)) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no application");
        if ("1".equals(r.p("state"))) {
            if (contractWith(api.d, me.userId, a.goodsId) != null) throw new BackendApi.Fail(CONTRACT_LIMIT);
            if (contractWith(api.d, a.from, a.goodsId) != null) throw new BackendApi.Fail(CONTRACT_LIMIT_OPPOSITE);
            bind(api.d, a.from, me.userId, a.goodsId);
            // the room learns of the new pair (command 50004), when the app knows the kind as a contract type
            Integer type = contractType(api.d, a.goodsId);
            if (type != null) push(api.d.rooms.get(a.roomId), 50004, "userId", a.from, "toUserId", me.userId, "contractType", type, "contractLevel", 1);
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("userId", me.userId);
            o.addProperty("toUserId", a.from);
            o.addProperty("message_extern", r.s("message_extern", "{}"));
            deliver(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, a.roomId, 50002, o);
        }
        APPLIES.get(api.d).remove(r.p("draw_key"));
        return true;
    }
}

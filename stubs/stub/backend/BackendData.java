/*
 * Stand-in for the app's backend server: its in-memory data (users, tokens, SMS codes, rooms and mic
 * seats, gifts, goods, shop, wallets, package items, friends, applies, blacklists, orders, reports,
 * room messages, uploaded files), loaded from stubs/stub/backend/seed.json.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendData {
    /** System property naming another seed file; the default is relative to the project directory. */
    public static final String SEED_PROPERTY = "renvalor.backend.seed";
    public static final String DEFAULT_SEED = "stubs/stub/backend/seed.json";

    /** Wallet goods types (GoodsNumCache): 100 coins, 101 diamonds. */
    public static final int COIN = 100;
    public static final int DIAMOND = 101;

    public static class User {
        public int userId;
        /** the ID the app shows for the user (UserInfo.surfing) */
        public int surfing;
        public String mobile;
        public String password;
        public String nickName;
        public String headPic = "";
        public int sex;
        public long birthday;
        public String city = "";
        public String userDesc = "";
        public String background = "";
        public int userType;
        public int clickNum;
        public int headgearId;
        public long createTime;
        public long lastActiveTime;
        public long lastLoginTime;
        public boolean online;
        public String imToken;
        public List<String> pics = new ArrayList<>();
        public Map<Integer, Integer> wallet = new LinkedHashMap<>();
        /** package items: goodsId -> count */
        public Map<Integer, Integer> goods = new LinkedHashMap<>();
        /** goodsId of the items worn */
        public Set<Integer> worn = new LinkedHashSet<>();
        /** free rolls of the egg machine; goodsId -> seconds an item lasts once worn (0 forever) */
        public int luckTimes;
        public Map<Integer, Long> goodsSeconds = new HashMap<>();
        /** goodsId -> when a worn item with a time limit runs out (ms) */
        public Map<Integer, Long> goodsUntil = new HashMap<>();
        /** goodsId -> the level of the received gift the user has unlocked (goods_unlock) */
        public Map<Integer, Integer> giftLevels = new HashMap<>();
        public Set<Integer> black = new LinkedHashSet<>();
        public Set<Integer> followRooms = new LinkedHashSet<>();
        public List<Integer> viewedRooms = new ArrayList<>();
        public Map<Integer, String> remarks = new HashMap<>();
        /** the ids of the users I have conversations with, as the app last sent them (user_list_update) */
        public String conversationIds = "";
        public JsonObject attr = new JsonObject();

        public boolean registered() {
            return nickName != null && !nickName.isEmpty();
        }

        public int balance(int type) {
            return wallet.getOrDefault(type, 0);
        }
    }

    public static class Mic {
        public int index;
        public int userId;
        public long joinTime;
        public boolean locked;
        public boolean voiceBanned;
        public String name = "";
    }

    public static class Room {
        public int roomId;
        public int ownerId;
        public String roomName;
        public String roomDesc = "";
        public String roomPic = "";
        public String roomBackground = "";
        public String roomPassword = "";
        public int roomType;
        public int microphoneNum;
        public List<Integer> tagIds = new ArrayList<>();
        public Set<Integer> users = new LinkedHashSet<>();
        public Set<Integer> admins = new LinkedHashSet<>();
        public Set<Integer> followers = new LinkedHashSet<>();
        public List<Mic> mics = new ArrayList<>();
        /** userId -> total worth sent in this room */
        public Map<Integer, Integer> sendRank = new LinkedHashMap<>();
        public List<JsonObject> messages = new ArrayList<>();
        public int musicId;
        /** userId -> until when (ms) the user is kept out of the room; Long.MAX_VALUE: for good */
        public Map<Integer, Long> kicks = new HashMap<>();
        /** userId -> the ban time of the user's chat ban in this room */
        public Map<Integer, Long> messageBans = new HashMap<>();
        /** how many users the room holds at once */
        public int maxUsers = 500;
        /** seats are taken only with the managers' approval: others' requests wait for review */
        public boolean micReview;

        /** The seat with the app's seat id (see addMics). */
        public Mic mic(int index) {
            for (Mic m : mics) if (m.index == index) return m;
            throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no seat " + index);
        }

        public Mic micOf(int userId) {
            for (Mic m : mics) if (m.userId == userId) return m;
            return null;
        }
    }

    public static class Apply {
        public int from;
        public int to;
        public String message;
        public int applyType;
        public long time;
    }

    public String version;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** mobile -> {code, sentAt} */
    public final Map<String, String[]> smsCodes = new HashMap<>();
    /** third-party account ("registerType:key") -> userId */
    public final Map<String, Integer> thirdUsers = new HashMap<>();
    /** WeChat profiles by openid (nickname, sex, headimgurl), answered by the WeChat userinfo endpoint */
    public final Map<String, JsonObject> weChatUsers = new HashMap<>();
    /** login tokens whose account was picked among several on one phone (user_select) */
    public final java.util.Set<String> selectedTokens = new java.util.HashSet<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** room of each user now: userId -> roomId */
    public final Map<Integer, Integer> userRoom = new HashMap<>();
    /** friendships: userId -> (friendId -> since) */
    public final Map<Integer, Map<Integer, Long>> friends = new HashMap<>();
    /** user id -> times of the friend applications the user sent */
    public final Map<Integer, java.util.List<Long>> applyTimes = new HashMap<>();
    /** "smaller id-larger id" of two friends -> their intimacy (FriendInfoBean.friendIntegral) */
    public final Map<String, Integer> intimacy = new HashMap<>();
    /** "smaller id-larger id" of two friends who are a CP (friendState 4) */
    public final java.util.Set<String> cps = new java.util.HashSet<>();
    /** "applicant-friend" of the CP invitations not answered yet (friend_like_apply) */
    public final java.util.Set<String> cpApplies = new java.util.HashSet<>();
    /** new-user gift draw key -> {receiver, goodsId, goodsNum} (goods_draw) */
    public final Map<String, int[]> draws = new HashMap<>();
    /** "granter-friend" -> the title the granter gave the friend */
    public final Map<String, String> titles = new HashMap<>();
    /** user id -> former friends: [ex user id, friend since, break time, id of who broke up] */
    public final Map<Integer, List<long[]>> exes = new HashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> devices = new ArrayList<>();
    public final List<JsonObject> bills = new ArrayList<>();
    /** diamond withdrawal requests (DiamondWithdrawListBean fields plus userId) */
    public final List<JsonObject> extracts = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** GoodsItemBean rows by goodsId */
    public final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    /** GiftItemBean rows */
    public final List<JsonObject> gifts = new ArrayList<>();
    /** the gift sends worth a global notice (goods_wall): sendUser, receiveUser, goodsId, goodsNum, roomId, createTime, globalType */
    public final List<JsonObject> giftWall = new ArrayList<>();
    public JsonArray giftTypes = new JsonArray();
    public final List<JsonObject> shop = new ArrayList<>();
    /** static resource sections by name (StaticResourceBean field names) */
    public JsonObject resources = new JsonObject();
    public JsonObject redGoods = new JsonObject();
    /** egg machine: prices of 1 and 10 rolls, prize pool; draw records */
    public JsonObject luck = new JsonObject();
    public final List<JsonObject> luckRecords = new ArrayList<>();
    /** prizes of the lucky bonus draws (LuckGoodsInfoBean fields plus userId), luck_user_history */
    public final List<JsonObject> spreadRecords = new ArrayList<>();
    /** room search words -> how often they were searched (voice_search_host) */
    public final Map<String, Integer> searchWords = new HashMap<>();
    /** the merchant data of WeChat app payments: appid, partnerid and the signing key */
    public JsonObject weChatPay = new JsonObject();
    /** user id -> (id of who praised the user -> times) */
    public final Map<Integer, Map<Integer, Integer>> praises = new HashMap<>();
    /** gifts sent to a user, on a profile (user_gift) and in rooms (voice_gift, voice_gifts): from, to, goodsId, goodsNum, worth */
    public final List<JsonObject> giftSends = new ArrayList<>();

    /** Keeps a gift sent from one user to another, for the gift wall, the ranking and the transactions. */
    public void giftSend(int from, int to, int goodsId, int goodsNum, int worth) {
        giftSends.add(send(from, to, goodsId, goodsNum, worth));
    }

    /** A gift sent from one user to another: from, to, goodsId, goodsNum, worth. */
    public static JsonObject send(int from, int to, int goodsId, int goodsNum, int worth) {
        JsonObject send = new JsonObject();
        send.addProperty("from", from);
        send.addProperty("to", to);
        send.addProperty("goodsId", goodsId);
        send.addProperty("goodsNum", goodsNum);
        send.addProperty("worth", worth);
        return send;
    }
    /** contract kinds (types), level scores by kind (levels) and the contracts of pairs of users (pairs) */
    public JsonObject contracts = new JsonObject();
    /** lucky bonus of invitations: draws left by user id (draws), prizes (pool) */
    public JsonObject spread = new JsonObject();
    public final AtomicInteger nextId = new AtomicInteger(100100);
    public final AtomicInteger nextSeq = new AtomicInteger(1);

    public static BackendData loadSeed() {
        String file = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
        try {
            return new BackendData(BackendServer.readJson(file));
        } catch (IOException e) {
            throw new UncheckedIOException("seed file " + file, e);
        }
    }

    public BackendData(JsonObject seed) {
        version = seed.get("version").getAsString();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = BackendServer.GSON.fromJson(e, User.class);
            // seed users are old users (not newUser)
            u.createTime = now - 30L * 86_400_000L;
            u.lastActiveTime = now;
            if (u.surfing == 0) u.surfing = u.userId;
            users.put(u.userId, u);
            nextId.set(Math.max(nextId.get(), u.userId + 1));
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room();
            r.roomId = o.get("roomId").getAsInt();
            r.ownerId = o.get("ownerId").getAsInt();
            r.roomName = o.get("roomName").getAsString();
            r.roomType = o.get("roomType").getAsInt();
            r.microphoneNum = o.get("microphoneNum").getAsInt();
            if (o.has("roomPassword")) r.roomPassword = o.get("roomPassword").getAsString();
            if (o.has("roomDesc")) r.roomDesc = o.get("roomDesc").getAsString();
            if (o.has("tagIds")) for (JsonElement t : o.getAsJsonArray("tagIds")) r.tagIds.add(t.getAsInt());
            if (o.has("admins")) for (JsonElement t : o.getAsJsonArray("admins")) r.admins.add(t.getAsInt());
            addMics(r);
            rooms.put(r.roomId, r);
        }
        for (JsonElement e : seed.getAsJsonArray("friends")) {
            JsonArray pair = e.getAsJsonArray();
            makeFriends(pair.get(0).getAsInt(), pair.get(1).getAsInt(), now);
        }
        for (JsonElement e : seed.getAsJsonArray("applies")) {
            JsonObject o = e.getAsJsonObject();
            Apply a = new Apply();
            a.from = o.get("from").getAsInt();
            a.to = o.get("to").getAsInt();
            a.message = o.get("message").getAsString();
            a.time = now;
            applies.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(e.getAsJsonObject().get("goodsId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) gifts.add(e.getAsJsonObject());
        giftTypes = seed.getAsJsonArray("giftTypes");
        for (JsonElement e : seed.getAsJsonArray("shop")) shop.add(e.getAsJsonObject());
        resources = seed.getAsJsonObject("resources");
        redGoods = seed.getAsJsonObject("redGoods");
        if (seed.has("luck")) luck = seed.getAsJsonObject("luck");
        if (seed.has("contracts")) contracts = seed.getAsJsonObject("contracts");
        if (seed.has("spread")) spread = seed.getAsJsonObject("spread");
        if (seed.has("weChatPay")) weChatPay = seed.getAsJsonObject("weChatPay");
    }

    public void addMics(Room r) {
        for (int i = 0; i < r.microphoneNum; i++) {
            Mic m = new Mic();
            // the app's seat ids: -1 is the host seat, then 1, 2, ...
            m.index = i == 0 ? -1 : i;
            r.mics.add(m);
        }
    }

    public void makeFriends(int a, int b, long since) {
        friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, since);
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).put(a, since);
    }

    /** friend integral (CP number) of a pair of friends: raised by their private messages */
    public final Map<String, Integer> integrals = new HashMap<>();

    public String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    public boolean areFriends(int a, int b) {
        return friends.getOrDefault(a, Map.of()).containsKey(b);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public User newUser(String mobile) {
        User u = new User();
        u.userId = nextId.getAndIncrement();
        u.surfing = u.userId;
        u.mobile = mobile;
        u.createTime = System.currentTimeMillis();
        u.wallet.put(COIN, 0);
        u.wallet.put(DIAMOND, 0);
        users.put(u.userId, u);
        return u;
    }

    public JsonObject gift(int id) {
        for (JsonObject g : gifts) {
            if (g.get("goodsSendId").getAsInt() == id || g.get("goodsId").getAsInt() == id) return g;
        }
        return null;
    }

    public JsonObject shopItem(int id) {
        for (JsonObject s : shop) if (s.get("goodsShopId").getAsInt() == id) return s;
        return null;
    }

    public void bill(int userId, int goodsType, int change, String reason) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", userId);
        b.addProperty("goodsType", goodsType);
        b.addProperty("num", change);
        b.addProperty("reason", reason);
        b.addProperty("createTime", System.currentTimeMillis());
        bills.add(b);
    }
}

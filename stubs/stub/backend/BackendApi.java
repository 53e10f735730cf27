/*
 * Stand-in for the app's backend server: the endpoints by nav key. Each one works on BackendData
 * from the request (query/form fields, the _token query parameter that ParamsInterceptor adds, the
 * %s path arguments of the keys the app fills with String.format) and answers the JSON field names
 * the app's beans read. Errors are thrown as Fail(code) with the codes the app handles.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stub.backend.BackendData.Apply;
import stub.backend.BackendData.Mic;
import stub.backend.BackendData.Room;
import stub.backend.BackendData.User;

import static stub.backend.BackendData.COIN;
import static stub.backend.BackendData.DIAMOND;

public class BackendApi {
    // error codes the app handles
    static final int NOT_REGISTERED = 20002;
    static final int WRONG_CODE = 10022;
    static final int WRONG_PASSWORD = 20025;
    static final int CODE_TOO_OFTEN = 30005;
    static final int PHONE_BOUND = 10016;
    static final int LOGIN_PHONE = 7;
    static final int LOGIN_WECHAT = 8;
    static final int LOGIN_QQ = 9;
    static final int LOGIN_ALI = 11;
    static final int APPLY_EXISTS = 30005;
    static final int APPLY_EXPIRED = 30006;
    static final int BLACKED = 20020;
    static final int NICKNAME_KEYWORD = 20009;
    static final int DESC_KEYWORD = 20012;
    static final int NO_BALANCE = 60003;
    static final int ROOM_PASSWORD = 40031;
    static final int KICKED = 40010;
    static final int ROOM_GONE = 40032;
    static final int NOT_IN_ROOM = 40015;
    static final int MIC_OCCUPIED = 40017;
    static final int MICS_FULL = 40029;
    static final int ROOM_NAME_KEYWORD = 40045;
    /** codes of this stand-in only */
    static final int NOT_SERVED = 404;
    static final int BAD_REQUEST = 400;
    static final int NOT_ALLOWED = 403;
    static final int NOT_PAID = 402;
    static final String[] BANNED_WORDS = {"admin", "官方"};
    /** the codes the app saves its switches under (PrivateSettingActivity, NotifySettingActivity, ContributionRankingActivity): User.SettingInfo fields */
    static final Map<String, String> SETTING_CODES = Map.of("150", "disturb", "151", "onlineHidden", "152", "track", "153", "cpDisturb",
            "155", "relation", "104", "userFirstJoinTips", "200", "pushAddFriend", "201", "pushFriendMessage", "202", "pushSystem", "203", "pushFollow");

    public static class Fail extends RuntimeException {
        final int code;
        final Object dataInfo;

        Fail(int code, Object dataInfo) {
            super("code " + code);
            this.code = code;
            this.dataInfo = dataInfo;
        }

        Fail(int code) {
            this(code, null);
        }
    }

    public static class Req {
        final String key;
        final String[] path;
        final Map<String, String> params;
        final Map<String, byte[]> files;
        final BackendServer server;

        Req(String key, String[] path, Map<String, String> params, Map<String, byte[]> files, BackendServer server) {
            this.key = key;
            this.path = path;
            this.params = params;
            this.files = files;
            this.server = server;
        }

        /** The i-th %s path argument. */
        String arg(int i) {
            return path.length > i + 1 ? path[i + 1] : null;
        }

        /** A field by its snake_case name, or its camelCase form. */
        String p(String name) {
            String v = params.get(name);
            if (v == null) {
                StringBuilder camel = new StringBuilder();
                boolean up = false;
                for (char c : name.toCharArray()) {
                    if (c == '_') up = true;
                    else {
                        camel.append(up ? Character.toUpperCase(c) : c);
                        up = false;
                    }
                }
                v = params.get(camel.toString());
            }
            return v;
        }

        String s(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        int i(String name, int def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        String need(String name) {
            String v = p(name);
            if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, "missing " + name);
            return v;
        }
    }

    final BackendData d;
    final Random random = new Random();

    public BackendApi(BackendData d) {
        this.d = d;
    }

    User me(Req r) {
        Integer id = d.tokens.get(r.params.get("_token"));
        if (id == null) throw new Fail(BackendServer.CODE_TOKEN_INVALID);
        User u = d.users.get(id);
        u.lastActiveTime = System.currentTimeMillis();
        return u;
    }

    User user(int id) {
        User u = d.users.get(id);
        if (u == null) throw new Fail(BAD_REQUEST, "no user " + id);
        return u;
    }

    Room room(int id) {
        Room room = d.rooms.get(id);
        if (room == null) throw new Fail(ROOM_GONE);
        return room;
    }

    /** The room named by the path argument or room_id, else the room the user is in now. */
    Room roomOf(Req r, User me) {
        String id = FORMAT_ROOM(r) ? r.arg(0) : r.p("room_id");
        if (id != null && d.rooms.containsKey((int) Double.parseDouble(id))) return d.rooms.get((int) Double.parseDouble(id));
        Integer now = d.userRoom.get(me.userId);
        if (now == null) throw new Fail(NOT_IN_ROOM);
        return d.rooms.get(now);
    }

    static boolean FORMAT_ROOM(Req r) {
        return BackendServer.FORMAT_KEYS.containsKey(r.key) && r.arg(0) != null;
    }

    /** Target user of a room action: user_id, else the first userId in the message_extern JSON, else me. */
    int targetUser(Req r, User me) {
        if (r.p("user_id") != null) return r.i("user_id", me.userId);
        String ext = r.p("message_extern");
        if (ext != null && ext.startsWith("[") || ext != null && ext.startsWith("{")) {
            JsonElement e = JsonParser.parseString(ext);
            JsonObject o = e.isJsonArray() ? e.getAsJsonArray().get(0).getAsJsonObject() : e.getAsJsonObject();
            if (o.has("userId")) return o.get("userId").getAsInt();
        }
        return me.userId;
    }

    public Object handle(Req r) {
        synchronized (d) {
            switch (r.key) {
                // ---- start path
                case "resource": return resource(r);
                case "advert_device": return advertDevice(r);
                case "report": return report(r);
                case "login_time": { User u = me(r); u.lastLoginTime = System.currentTimeMillis(); return u.lastLoginTime; }
                case "user_online_keep": { User u = me(r); u.online = true; return u.lastActiveTime; }
                case "red_goods": return redGoods(r);
                // ---- login and registration
                case "user_check_code": return sendCode(r);
                case "login_third": return loginThird(r);
                case "user_self": return self(r);
                case "user_init_attr": return initAttr(r);
                case "user_skip_attr": return skipAttr(r);
                case "user_update_attr": return updateAttr(r);
                case "user_chat_token": return chatToken(me(r));
                case "login_logout": { me(r); d.tokens.remove(r.params.get("_token")); return true; }
                case "user_select": return LoginEndpoints.select(this, r);
                // ---- rooms
                case "voice_recommend": case "voice_search": return roomList(r);
                case "voice_self_room": return selfRoom(r);
                case "voice_add": return addRoom(r);
                case "voice_info": { User me = me(r); return roomInfo(roomOf(r, me), me); }
                case "voice_join": return join(r);
                case "voice_out": return leave(r);
                case "voice_keep": return keepAlive(r);
                case "voice_microphone_list": return micList(roomOf(r, me(r)));
                case "voice_microphone_up": return micUp(r);
                case "voice_microphone_down": return micDown(r, false);
                case "voice_microphone_kick": return micDown(r, true);
                case "voice_microphone_lock": return micFlag(r, true, null);
                case "voice_microphone_unlock": return micFlag(r, false, null);
                case "voice_microphone_voice_ban": return micFlag(r, null, true);
                case "voice_microphone_voice_unban": return micFlag(r, null, false);
                case "voice_user_list": return r.p("index") == null ? RoomEndpoints.roomAdmins(this, r) : roomUsers(r);
                case "voice_gift": case "voice_gifts": return sendGift(r);
                case "voice_follow": return followRoom(r, true);
                case "voice_unfollow": return followRoom(r, false);
                case "voice_follow_list": return followList(r);
                case "voice_view_history": return viewHistory(r);
                case "voice_message": return roomMessage(r);
                case "rank_room_send": return roomSendRank(r);
                // ---- friends and chat users
                case "friend_apply": return applyFriend(r);
                case "friend_agree": return replyApply(r, true);
                case "friend_apply_list": return applyList(r);
                case "friend_apply_to_list": return applyToList(r);
                case "friend_apply_num": return FriendEndpoints.applyNum(this, r);
                case "friend_apply_clean": return cleanApplies(r, false);
                case "friend_apply_clean_all": return cleanApplies(r, true);
                case "friend_all_list": return friendList(r);
                case "friend_remarks": return remarks(r);
                case "friend_time": return friendTime(r);
                case "user_search": return searchUsers(r);
                case "cache_user": return chatUser(r);
                case "cache_user_detail": return userDetail(r);
                case "user_click": { User me = me(r); User u = user(r.i("user_id", 0)); u.clickNum++; d.praises.computeIfAbsent(u.userId, k -> new java.util.LinkedHashMap<>()).merge(me.userId, 1, Integer::sum); return u.clickNum; }
                // ---- blacklist
                case "user_black_list": return blackList(r);
                case "user_black_add": return black(r, true);
                case "user_black_subs": return black(r, false);
                // ---- wallet, shop, package
                case "goods_balance": return wallet(me(r));
                case "goods_shop": return shopList(r);
                case "goods_exchange": return buy(r, false);
                case "goods_give": return buy(r, true);
                case "goods_types": return packageList(r);
                case "goods_state": case "goods_update_state": return goodsState(r);
                case "goods_balance_conversion": return convert(r);
                case "recharge_create": case "recharge_create_custom": return createOrder(r);
                case "recharge_finish": return finishOrder(r);
                // ---- profile edit and uploads
                case "user_pic_add": return addPic(r);
                case "user_pic_move": return movePic(r);
                case "picture_fileUpload": return upload(r, me(r));
                case "user_update_background": { User me = me(r); me.background = upload(r, me); return me.background; }
                default: {
                    Object out = AreaEndpoints.handle(this, r);
                    if (out == null) throw new Fail(NOT_SERVED, r.key + " is not served by the backend stand-in");
                    return out;
                }
            }
        }
    }

    // ================================================================ start path

    Object resource(Req r) {
        JsonObject answer = new JsonObject();
        for (String section : r.params.keySet()) {
            if (section.startsWith("_")) continue;
            JsonObject item = new JsonObject();
            item.addProperty("version", d.version);
            if (section.equals("gift")) {
                item.add("data", giftSections());
            } else if (section.equals("goods")) {
                JsonArray list = new JsonArray();
                for (JsonObject g : d.goods.values()) list.add(g);
                item.add("data", list);
            } else if (d.resources.has(section)) {
                item.add("data", d.resources.get(section));
            }
            answer.add(section, item);
        }
        return answer;
    }

    /** GiftListBean.data: gifts grouped by their send type. */
    JsonArray giftSections() {
        JsonArray sections = new JsonArray();
        for (JsonElement t : d.giftTypes) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            int typeId = type.get("goodsSendTypeId").getAsInt();
            JsonArray goods = new JsonArray();
            for (JsonObject g : d.gifts) {
                if (g.get("goodsSendTypeId").getAsInt() == typeId) goods.add(g);
            }
            type.add("goods", goods);
            sections.add(type);
        }
        return sections;
    }

    Object advertDevice(Req r) {
        JsonObject device = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) device.addProperty(e.getKey(), e.getValue());
        d.devices.add(device);
        return d.devices.size();
    }

    Object report(Req r) {
        User me = me(r);
        JsonObject report = new JsonObject();
        report.addProperty("reporter", me.userId);
        report.addProperty("time", System.currentTimeMillis());
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("_")) report.addProperty(e.getKey(), e.getValue());
        }
        d.reports.add(report);
        System.out.println("[backend] report #" + d.reports.size() + " " + report);
        return d.reports.size();
    }

    Object redGoods(Req r) {
        JsonObject answer = new JsonObject();
        long version = d.redGoods.get("version").getAsLong();
        answer.addProperty("version", version);
        // a client already at this version gets no list
        boolean same = String.valueOf(version).equals(r.p("version"));
        answer.add("redGoodsInfoBeanList", same ? new JsonArray() : d.redGoods.get("redGoodsInfoBeanList"));
        return answer;
    }

    // ================================================================ login and registration

    /**
     * user_check_code (UserApi2.getUserCheckCode): type 0 phone login, 1 bind a new phone, 3 change
     * the bound phone; code_length digits. The code is printed, not sent.
     */
    Object sendCode(Req r) {
        // the teen-mode password reset's check: type is my user id, mobile the code user_login_mode sent to my phone
        if (r.i("type", 0) > 3) {
            User me = me(r);
            if (r.i("type", 0) != me.userId || !useCode(me.mobile, r.need("mobile"))) throw new Fail(WRONG_CODE);
            return true;
        }
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "bad mobile");
        int type = r.i("type", 0);
        if (type == 1 || type == 3) {
            User owner = d.userByMobile(mobile);
            if (owner != null && owner.userId != me(r).userId) throw new Fail(PHONE_BOUND);
        }
        String[] last = d.smsCodes.get(mobile);
        long now = System.currentTimeMillis();
        if (last != null && now - Long.parseLong(last[1]) < 60_000) throw new Fail(CODE_TOO_OFTEN);
        int length = r.i("code_length", 4);
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < length; k++) code.append(random.nextInt(10));
        d.smsCodes.put(mobile, new String[]{code.toString(), String.valueOf(now)});
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return true;
    }

    /** True when code is the last one sent to mobile; a matching code is used up. */
    boolean useCode(String mobile, String code) {
        String[] sent = d.smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) return false;
        d.smsCodes.remove(mobile);
        return true;
    }

    /**
     * login_third (UserApi.loginThird): third_data + register_type. Type 7 is the phone: JSON with
     * mobile and code (new number = new account) or mobile and password. 8 WeChat (auth code),
     * 9 QQ (JSON with openid, access_token), 11 Ali one-tap token: the account is found or made by
     * that key.
     */
    Object loginThird(Req r) {
        String thirdData = r.need("third_data");
        int type = r.i("register_type", 0);
        if (type == LOGIN_PHONE) {
            JsonObject data = JsonParser.parseString(thirdData).getAsJsonObject();
            String mobile = data.has("mobile") ? data.get("mobile").getAsString() : "";
            if (data.has("password")) {
                User u = d.userByMobile(mobile);
                if (u == null || u.password == null || !u.password.equals(data.get("password").getAsString())) {
                    throw new Fail(WRONG_PASSWORD);
                }
                return issueToken(u, null);
            }
            if (!useCode(mobile, data.has("code") ? data.get("code").getAsString() : "")) throw new Fail(WRONG_CODE);
            User u = d.userByMobile(mobile);
            if (u == null) u = d.newUser(mobile);
            return issueToken(u, null);
        }
        String key = thirdData;
        if (type == LOGIN_QQ) {
            JsonObject data = JsonParser.parseString(thirdData).getAsJsonObject();
            key = data.get("openid").getAsString();
        } else if (type != LOGIN_WECHAT && type != LOGIN_ALI) {
            throw new Fail(BAD_REQUEST, "register_type " + type);
        }
        Integer id = d.thirdUsers.get(type + ":" + key);
        User u = id == null ? d.newUser("") : user(id);
        d.thirdUsers.put(type + ":" + key, u.userId);
        JsonObject third = new JsonObject();
        third.addProperty("thirdToken", "third-" + u.userId);
        third.addProperty("thirdUserKey", key);
        return issueToken(u, third);
    }

    /** TokenBean: a new token per login. */
    Object issueToken(User u, JsonObject thirdTokenInfo) {
        String token = UUID.randomUUID().toString().replace("-", "");
        d.tokens.put(token, u.userId);
        u.lastLoginTime = System.currentTimeMillis();
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.add("thirdTokenInfo", thirdTokenInfo);
        return bean;
    }

    Object self(Req r) {
        User me = me(r);
        LoginEndpoints.checkOneAccount(this, r, me);
        if (!me.registered()) throw new Fail(NOT_REGISTERED);
        return userJson(me);
    }

    /** user_init_attr: JSON of field ids 1 nickname, 2 sex, 3 picture url, 4 birthday. */
    Object initAttr(Req r) {
        User me = me(r);
        JsonObject attr = jsonParam(r);
        if (attr.has("1")) {
            String nick = attr.get("1").getAsString();
            for (String w : BANNED_WORDS) if (nick.contains(w)) throw new Fail(NICKNAME_KEYWORD);
            me.nickName = nick;
        }
        if (attr.has("2")) me.sex = attr.get("2").getAsInt();
        if (attr.has("3")) me.headPic = attr.get("3").getAsString();
        if (attr.has("4")) me.birthday = birthday(attr.get("4").getAsString());
        if (!me.registered()) throw new Fail(NOT_REGISTERED);
        return userJson(me);
    }

    /** RegisterActivity sends the birthday as day/month/year, e.g. "5/3/1999". */
    static long birthday(String text) {
        String[] dmy = text.split("/");
        if (dmy.length != 3) return Long.parseLong(text);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
        return c.getTimeInMillis();
    }

    Object skipAttr(Req r) {
        User me = me(r);
        if (!me.registered()) me.nickName = "用户" + me.userId;
        return userJson(me);
    }

    /** user_update_attr: a JSON object of User / SettingInfo field names. */
    Object updateAttr(Req r) {
        User me = me(r);
        JsonObject attr = jsonParam(r);
        for (Map.Entry<String, JsonElement> e : attr.entrySet()) {
            switch (e.getKey()) {
                case "nickName": me.nickName = e.getValue().getAsString(); break;
                case "sex": me.sex = e.getValue().getAsInt(); break;
                case "headPic": me.headPic = e.getValue().getAsString(); break;
                case "birthday": me.birthday = e.getValue().getAsLong(); break;
                case "city": me.city = e.getValue().getAsString(); break;
                case "userDesc": me.userDesc = e.getValue().getAsString(); break;
                // the profile edits' codes (EditUserInfoActivity, CitySelectActivity): 2 sex, 4 birthday (day/month/year), 101 city
                case "2": me.sex = e.getValue().getAsInt(); break;
                case "4": me.birthday = birthday(e.getValue().getAsString()); break;
                case "101": me.city = e.getValue().getAsString(); break;
                // a new nickname (1) or signature (100) waits for review; refused words are refused at once
                case "1": case "100":
                    for (String w : BANNED_WORDS) if (e.getValue().getAsString().contains(w)) throw new Fail(e.getKey().equals("1") ? NICKNAME_KEYWORD : DESC_KEYWORD);
                    me.attr.add(e.getKey(), e.getValue());
                    break;
                default:
                    if (SETTING_CODES.containsKey(e.getKey())) me.attr.addProperty(SETTING_CODES.get(e.getKey()), e.getValue().getAsBoolean());
                    else me.attr.add(e.getKey(), e.getValue());
            }
        }
        return userJson(me);
    }

    /** The first field whose value is a JSON object. */
    static JsonObject jsonParam(Req r) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("_") && e.getValue().trim().startsWith("{")) {
                return JsonParser.parseString(e.getValue()).getAsJsonObject();
            }
        }
        throw new Fail(BAD_REQUEST, "missing attributes");
    }

    Object chatToken(User me) {
        if (me.imToken == null) me.imToken = "im-" + me.userId + "-" + UUID.randomUUID().toString().substring(0, 8);
        return me.imToken;
    }

    /** The user an IM token belongs to, or null (for the IM stand-in). */
    public Integer userOfImToken(String imToken) {
        synchronized (d) {
            for (User u : d.users.values()) if (imToken.equals(u.imToken)) return u.userId;
            return null;
        }
    }

    // ================================================================ JSON of the beans

    /** login.bean.User */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("surfing", u.surfing);
        o.addProperty("newUser", u.createTime > System.currentTimeMillis() - 86_400_000L);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headPic", u.headPic);
        o.addProperty("sex", u.sex);
        o.addProperty("city", u.city);
        o.addProperty("birthday", u.birthday);
        o.addProperty("userDesc", u.userDesc);
        o.addProperty("background", u.background);
        o.addProperty("mobile", u.mobile);
        o.addProperty("userType", u.userType);
        o.addProperty("clickNum", u.clickNum);
        o.addProperty("headgearId", u.headgearId);
        o.addProperty("createTime", u.createTime);
        o.addProperty("online", u.online);
        o.add("picList", picList(u));
        JsonObject setting = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.attr.entrySet()) setting.add(e.getKey(), e.getValue());
        o.add("setting", setting);
        o.addProperty("loginId", u.userId);
        return o;
    }

    JsonArray picList(User u) {
        JsonArray pics = new JsonArray();
        for (int i = 0; i < u.pics.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", u.userId);
            // the app's numbering: 1 is the avatar's slot, the photo wall 2, 3, ...
            p.addProperty("index", i + 1);
            p.addProperty("picUrl", u.pics.get(i));
            p.addProperty("verifyState", 1);
            pics.add(p);
        }
        return pics;
    }

    /** login.bean.UserInfo */
    JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("surfing", u.surfing);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headPic", u.headPic);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        o.addProperty("intro", u.userDesc);
        o.addProperty("userType", u.userType);
        o.addProperty("headgearId", u.headgearId);
        o.addProperty("online", u.online);
        o.addProperty("lastActiveTime", u.lastActiveTime);
        o.addProperty("inRoom", d.userRoom.containsKey(u.userId));
        o.addProperty("wealth", sent(u.userId));
        o.addProperty("charm", u.balance(DIAMOND));
        return o;
    }

    int sent(int userId) {
        int total = 0;
        for (Room room : d.rooms.values()) total += room.sendRank.getOrDefault(userId, 0);
        return total;
    }

    JsonObject simpleUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("surfing", u.surfing);
        o.addProperty("sex", u.sex);
        o.addProperty("headPic", u.headPic);
        o.addProperty("nickName", u.nickName);
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        o.addProperty("userType", u.userType);
        o.addProperty("wealth", sent(u.userId));
        o.addProperty("charm", u.balance(DIAMOND));
        return o;
    }

    /** lantaren.bean.RoomInfo */
    JsonObject roomInfo(Room room, User me) {
        JsonObject o = roomCard(room, me);
        o.addProperty("roomDesc", room.roomDesc);
        o.addProperty("roomBackground", room.roomBackground);
        o.addProperty("headPic", user(room.ownerId).headPic);
        o.addProperty("nickName", user(room.ownerId).nickName);
        o.addProperty("microphoneNum", room.microphoneNum);
        o.addProperty("roomFollowNum", room.followers.size());
        o.addProperty("adminCount", room.admins.size());
        o.addProperty("roomTypeId", room.roomType);
        o.addProperty("roomPlayDesc", RoomEndpoints.playDesc(this, room));
        o.addProperty("musicExtern", RoomEndpoints.music(d, room.roomId));
        RoomEndpoints.roomSwitches(this, room, me, o);
        JsonArray mics = new JsonArray();
        for (Mic m : room.mics) {
            JsonObject mic = new JsonObject();
            mic.addProperty("microphoneIndex", m.index);
            mic.addProperty("microphoneName", m.name);
            mic.addProperty("microphonePic", RoomEndpoints.micPic(this, room, m));
            mics.add(mic);
        }
        o.add("roomMicrophoneInfoBeanList", mics);
        o.add("currentUser", userInfo(user(room.ownerId)));
        return o;
    }

    /** RoomListRespBean.CylaRaInfo (also the base of RoomInfo). */
    JsonObject roomCard(Room room, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.roomId);
        o.addProperty("roomName", room.roomName);
        o.addProperty("roomPic", room.roomPic);
        o.addProperty("roomType", room.roomType);
        o.addProperty("userId", room.ownerId);
        o.addProperty("currentUserId", room.ownerId);
        o.addProperty("onlineNum", room.users.size());
        o.addProperty("online", room.users.contains(room.ownerId));
        o.addProperty("passwordState", room.roomPassword.isEmpty() ? 0 : 1);
        o.addProperty("follow", room.followers.contains(me.userId));
        JsonArray tags = new JsonArray();
        for (Integer t : room.tagIds) tags.add(t);
        o.add("tagIds", tags);
        return o;
    }

    // ================================================================ rooms

    Object roomList(Req r) {
        User me = me(r);
        String content = r.s("content", "");
        List<Room> found = new ArrayList<>();
        for (Room room : d.rooms.values()) {
            if (content.isEmpty() || room.roomName.contains(content) || String.valueOf(room.roomId).equals(content)) found.add(room);
        }
        found.sort((a, b) -> b.users.size() - a.users.size());
        // a search counts its words (the search page's hot words) and pages by offset (SearchView: 0, then the count shown)
        if (r.key.equals("voice_search") && !content.isEmpty() && r.i("index", 0) == 0) d.searchWords.merge(content, 1, Integer::sum);
        if (r.key.equals("voice_search")) return offsetPage(r, found, room -> roomCard(room, me));
        return page(r, found, room -> roomCard(room, me));
    }

    interface ToJson<T> {
        JsonElement of(T t);
    }

    /** PageBean {index, total, list} from index (1-based page) and length. */
    <T> JsonObject page(Req r, List<T> all, ToJson<T> toJson) {
        int index = Math.max(1, r.i("index", 1));
        int length = r.i("length", 20);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * length; i < Math.min(all.size(), index * length); i++) list.add(toJson.of(all.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("index", index);
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    /** PageBean {index, total, list} from index (the offset: 0, then the count already loaded) and length. */
    <T> JsonObject offsetPage(Req r, List<T> all, ToJson<T> toJson) {
        int index = Math.max(0, r.i("index", 0));
        int length = r.i("length", 20);
        JsonArray list = new JsonArray();
        for (int i = index; i < Math.min(all.size(), index + length); i++) list.add(toJson.of(all.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("index", index);
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    Object selfRoom(Req r) {
        User me = me(r);
        for (Room room : d.rooms.values()) if (room.ownerId == me.userId) return roomInfo(room, me);
        return null;
    }

    Object addRoom(Req r) {
        User me = me(r);
        JsonObject attr = jsonParam(r); // room_attr: 1 name, 2 room type
        String name = attr.get("1").getAsString();
        for (String w : BANNED_WORDS) if (name.contains(w)) throw new Fail(ROOM_NAME_KEYWORD);
        for (Room room : d.rooms.values()) {
            if (room.ownerId == me.userId) {
                room.roomName = name;
                return roomInfo(room, me);
            }
        }
        Room room = new Room();
        room.roomId = d.nextId.getAndIncrement();
        room.ownerId = me.userId;
        room.roomName = name;
        room.roomType = attr.has("2") ? attr.get("2").getAsInt() : 3;
        // the seats the app draws for the type (RoomController.loadMicList)
        room.microphoneNum = room.roomType == 2 ? 2 : room.roomType == 3 ? 6 : room.roomType == 5 ? 15 : 10;
        for (String t : r.s("tags", "").split(",")) if (!t.isEmpty()) room.tagIds.add(Integer.valueOf(t));
        d.addMics(room);
        d.rooms.put(room.roomId, room);
        return roomInfo(room, me);
    }

    Object join(Req r) {
        User me = me(r);
        Room room = room(r.i("room_id", 0));
        boolean free = room.ownerId == me.userId || room.roomPassword.isEmpty();
        if (!free && !room.roomPassword.equals(r.s("password", ""))) throw new Fail(ROOM_PASSWORD);
        RoomEndpoints.checkKicked(room, me);
        RoomEndpoints.checkFull(room, me);
        leaveRoom(me);
        room.users.add(me.userId);
        d.userRoom.put(me.userId, room.roomId);
        boolean first = !me.viewedRooms.contains(room.roomId);
        me.viewedRooms.remove(Integer.valueOf(room.roomId));
        me.viewedRooms.add(0, room.roomId);
        // the room hears who entered (command 1): the user, a first visit, and the app's message_extern (user, jt/jn)
        RoomEndpoints.push(room, 1, "userId", me.userId, "first", first, "message_extern", r.s("message_extern", userInfo(me).toString()));
        return roomInfo(room, me);
    }

    Object leave(Req r) {
        User me = me(r);
        Integer roomId = d.userRoom.get(me.userId);
        // a late leave of a room the user has already left for another keeps the user where they are
        if (roomId != null && r.p("room_id") != null && roomId != r.i("room_id", 0)) return roomId;
        leaveRoom(me);
        return roomId;
    }

    void leaveRoom(User me) {
        Integer now = d.userRoom.remove(me.userId);
        if (now == null) return;
        Room old = d.rooms.get(now);
        old.users.remove(me.userId);
        Mic mic = old.micOf(me.userId);
        if (mic != null) mic.userId = 0;
        // the room left hears it (command 2): its clients free the user's seat
        RoomEndpoints.push(old, 2, "userId", me.userId, "message_extern", userInfo(me).toString());
    }

    /** KeepAliveRespBean of the room_id sent: my mic state, the occupied seats (index -> userId) and the online count. */
    Object keepAlive(Req r) {
        User me = me(r);
        Room room = roomOf(r, me);
        if (!room.users.contains(me.userId)) throw new Fail(NOT_IN_ROOM);
        JsonObject o = new JsonObject();
        Mic mine = room.micOf(me.userId);
        o.addProperty("microphoneState", mine == null ? 0 : mine.voiceBanned ? 2 : 1);
        JsonObject seats = new JsonObject();
        for (Mic m : room.mics) if (m.userId != 0) seats.addProperty(String.valueOf(m.index), m.userId);
        o.add("microphones", seats);
        o.addProperty("online", room.users.size());
        return o;
    }

    /** List of MicInfoListRespBean. */
    Object micList(Room room) {
        JsonArray list = new JsonArray();
        for (Mic m : room.mics) {
            JsonObject o = new JsonObject();
            o.addProperty("microphoneIndex", m.index);
            o.addProperty("microphoneState", m.locked ? 1 : m.voiceBanned ? 3 : 0);
            o.addProperty("userId", m.userId);
            o.addProperty("joinTime", m.joinTime);
            o.addProperty("fireNum", RoomEndpoints.fireNum(this, room, m));
            if (m.userId != 0) {
                User u = user(m.userId);
                o.add("user", userInfo(u));
                o.add("micUser", userInfo(u));
                o.addProperty("birthday", u.birthday);
            }
            list.add(o);
        }
        return list;
    }

    Object micUp(Req r) {
        User me = me(r);
        Integer roomId = d.userRoom.get(me.userId);
        if (roomId == null) throw new Fail(NOT_IN_ROOM);
        Room room = d.rooms.get(roomId);
        if (room.micReview && !canManage(room, me)) throw new Fail(RoomEndpoints.MIC_REVIEW);
        int index = r.i("microphone_index", 0);
        Mic target = null;
        if (index != 0) {
            target = room.mic(index);
            if (target.userId != 0 && target.userId != me.userId || target.locked) throw new Fail(MIC_OCCUPIED);
        } else {
            for (Mic m : room.mics) {
                if (m.index > 0 && m.userId == 0 && !m.locked) {
                    target = m;
                    break;
                }
            }
            if (target == null) throw new Fail(MICS_FULL);
        }
        Mic old = room.micOf(me.userId);
        if (old != null) old.userId = 0;
        if (old != null) RoomEndpoints.push(room, 5, "userId", me.userId, "toUserId", me.userId, "index", old.index, "state", 4);
        target.userId = me.userId;
        target.joinTime = System.currentTimeMillis();
        RoomEndpoints.micInvites(d, roomId).remove(me.userId);
        RoomEndpoints.push(room, 5, "userId", me.userId, "toUserId", me.userId, "index", target.index, "state", 1, "message_extern", userInfo(me).toString());
        return target.index;
    }

    Object micDown(Req r, boolean kick) {
        User me = me(r);
        Room room = roomOf(r, me);
        int who = kick ? targetUser(r, me) : me.userId;
        if (kick && !canManage(room, me)) throw new Fail(NOT_ALLOWED);
        Mic mic = room.micOf(who);
        if (mic == null) throw new Fail(NOT_IN_ROOM);
        mic.userId = 0;
        if (kick) RoomEndpoints.push(room, 7, "userId", me.userId, "toUserId", who, "operateType", 3, "message_extern", RoomEndpoints.users(this, me.userId, who));
        else RoomEndpoints.push(room, 5, "userId", me.userId, "toUserId", who, "index", mic.index, "state", 4);
        return mic.index;
    }

    boolean canManage(Room room, User me) {
        return room.ownerId == me.userId || room.admins.contains(me.userId);
    }

    Object micFlag(Req r, Boolean lock, Boolean ban) {
        User me = me(r);
        Room room = roomOf(r, me);
        if (!canManage(room, me)) throw new Fail(NOT_ALLOWED);
        Mic mic = room.mic(r.i("microphone_index", 0));
        if (lock != null) {
            mic.locked = lock;
            if (lock) mic.userId = 0;
        }
        if (ban != null) mic.voiceBanned = ban;
        RoomEndpoints.push(room, 8, "userId", me.userId, "index", mic.index, "microphoneState", lock != null ? (lock ? 1 : 2) : ban ? 3 : 4);
        return micList(room);
    }

    Object roomUsers(Req r) {
        User me = me(r);
        Room room = roomOf(r, me);
        List<Integer> ids = new ArrayList<>(room.users);
        JsonObject page = page(r, ids, id -> {
            JsonObject o = new JsonObject();
            User u = user(id);
            o.addProperty("userId", id);
            o.add("user", simpleUser(u));
            o.add("userInfo", userInfo(u));
            Mic mic = room.micOf(id);
            o.addProperty("microphoneIndex", mic == null ? 0 : mic.index);
            o.add("cacheUserContractInfoList", RoomEndpoints.contractList(d, id));
            return o;
        });
        return page;
    }

    /** voice_gift (user_id) and voice_gifts (user_ids "a,b"): pays from the sender's wallet. */
    Object sendGift(Req r) {
        User me = me(r);
        Room room = roomOf(r, me);
        JsonObject gift = d.gift(r.i("gift_id", 0));
        if (gift == null) throw new Fail(BAD_REQUEST, "no gift");
        int num = Math.max(1, r.i("gift_num", 1));
        List<User> receivers = new ArrayList<>();
        for (String id : r.s("user_ids", r.s("user_id", "")).split(",")) {
            if (id.isEmpty()) continue;
            User u = user(Integer.parseInt(id.trim()));
            if (!room.users.contains(u.userId)) throw new Fail(NOT_IN_ROOM);
            receivers.add(u);
        }
        if (receivers.isEmpty()) throw new Fail(BAD_REQUEST, "no receiver");
        int payType = gift.get("consumeGoodsType").getAsInt();
        int cost = gift.get("consumeGoodsNum").getAsInt() * num * receivers.size();
        if (r.i("goods_send_type", 1) == 2) {
            // a package gift: the items come out of the package, the wallet is not charged
            payType = gift.get("goodsId").getAsInt();
            int have = me.goods.getOrDefault(payType, 0);
            if (have < num * receivers.size()) throw new Fail(NO_BALANCE);
            if (have == num * receivers.size()) me.goods.remove(payType);
            else me.goods.put(payType, have - num * receivers.size());
        } else {
        if (me.balance(payType) < cost) throw new Fail(NO_BALANCE);
        me.wallet.put(payType, me.balance(payType) - cost);
        d.bill(me.userId, payType, -cost, "gift");
        }
        int worth = d.goods.get(gift.get("goodsId").getAsInt()).get("goodsWorth").getAsInt() * num;
        for (User u : receivers) {
            u.wallet.put(DIAMOND, u.balance(DIAMOND) + worth);
            d.bill(u.userId, DIAMOND, worth, "gift");
            d.giftSend(me.userId, u.userId, gift.get("goodsId").getAsInt(), num, worth);
            RoomEndpoints.giftHeat(this, room, u, worth);
            HomeEndpoints.giftNotice(this, me, u, gift.get("goodsId").getAsInt(), num, worth, room);
        }
        RoomEndpoints.pushHeat(this, room);
        room.sendRank.merge(me.userId, cost, Integer::sum);
        int[] ids = new int[receivers.size() + 1];
        JsonArray toIds = new JsonArray();
        ids[0] = me.userId;
        for (int i = 0; i < receivers.size(); i++) toIds.add(ids[i + 1] = receivers.get(i).userId);
        // one receiver by voice_gift: command 4, several by voice_gifts: command 11; to the clients in the room's chat
        // room but the sender's, which counts and shows its gift as it sends it
        boolean ownDevice = Integer.valueOf(me.userId).equals(r.server.im.deviceUser);
        if (!ownDevice && r.key.equals("voice_gift")) RoomEndpoints.push(room, 4, "userId", me.userId, "toUserId", ids[1], "goodsId", gift.get("goodsId").getAsInt(), "goodsNum", num, "sendTimesId", r.i("send_times_id", 0), "message_extern", RoomEndpoints.users(this, ids));
        else if (!ownDevice) RoomEndpoints.push(room, 11, "userId", me.userId, "toUserIds", toIds, "goodsId", gift.get("goodsId").getAsInt(), "goodsNum", num, "sendTimesId", r.i("send_times_id", 0), "message_extern", RoomEndpoints.users(this, ids));
        JsonObject left = new JsonObject();
        left.addProperty("goodsId", payType);
        left.addProperty("goodsType", payType);
        left.addProperty("goodsNum", me.wallet.containsKey(payType) ? me.balance(payType) : me.goods.getOrDefault(payType, 0));
        JsonObject answer = new JsonObject();
        answer.add("goodsNumInfo", left);
        answer.addProperty("sendTimes", num);
        // a combo re-send carries the send_times_id of its first send
        int timesId = r.i("send_times_id", 0);
        answer.addProperty("sendTimesId", timesId > 0 ? timesId : d.nextSeq.getAndIncrement());
        return answer;
    }

    Object roomSendRank(Req r) {
        User me = me(r);
        Room room = roomOf(r, me);
        List<Map.Entry<Integer, Integer>> rank = new ArrayList<>(room.sendRank.entrySet());
        rank.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : rank) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", e.getKey());
            o.addProperty("worth", e.getValue());
            o.add("user", userInfo(user(e.getKey())));
            list.add(o);
        }
        return list;
    }

    Object followRoom(Req r, boolean follow) {
        User me = me(r);
        Room room = roomOf(r, me);
        if (follow) {
            room.followers.add(me.userId);
            me.followRooms.add(room.roomId);
        } else {
            room.followers.remove(me.userId);
            me.followRooms.remove(room.roomId);
        }
        return room.followers.size();
    }

    /** MyFollowRespBean.RoomShowInfoBean */
    JsonObject roomShow(Room room, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.roomId);
        o.addProperty("roomType", room.roomType);
        o.add("user", userInfo(user(room.ownerId)));
        o.addProperty("passwordState", room.roomPassword.isEmpty() ? 0 : 1);
        o.addProperty("roomName", room.roomName);
        o.addProperty("userId", room.ownerId);
        o.addProperty("onlineNum", room.users.size());
        o.addProperty("roomPic", room.roomPic);
        o.addProperty("master", room.ownerId == me.userId);
        o.addProperty("follow", me.followRooms.contains(room.roomId) ? 1 : 0);
        return o;
    }

    Object followList(Req r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (Integer id : me.followRooms) list.add(roomShow(d.rooms.get(id), me));
        JsonObject o = new JsonObject();
        o.add("follow", list);
        return o;
    }

    Object viewHistory(Req r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (Integer id : me.viewedRooms) list.add(roomShow(d.rooms.get(id), me));
        return list;
    }

    /** Stores a room message; answers its id. */
    Object roomMessage(Req r) {
        User me = me(r);
        Room room = roomOf(r, me);
        if (!room.users.contains(me.userId)) throw new Fail(NOT_IN_ROOM);
        // a user whose chat in the room is banned (a ban time above 0) may not send in it
        if (room.messageBans.getOrDefault(me.userId, 0L) > 0) throw new Fail(NOT_ALLOWED);
        JsonObject msg = new JsonObject();
        String id = "rm" + d.nextSeq.getAndIncrement();
        msg.addProperty("messageId", id);
        msg.addProperty("userId", me.userId);
        msg.addProperty("time", System.currentTimeMillis());
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("_")) msg.addProperty(e.getKey(), e.getValue());
        }
        if (!r.files.isEmpty()) msg.addProperty("url", upload(r, me));
        room.messages.add(msg);
        RoomEndpoints.push(room, 3, "userId", me.userId, "messageType", r.i("message_type", 1), "message", msg.has("url") ? msg.get("url").getAsString() : r.s("content", ""), "message_extern", r.s("message_extern", ""));
        return id;
    }

    // ================================================================ friends

    List<Apply> applies(int from, int to) {
        List<Apply> found = new ArrayList<>();
        for (Apply a : d.applies) if ((from == 0 || a.from == from) && (to == 0 || a.to == to)) found.add(a);
        return found;
    }

    Object applyFriend(Req r) {
        User me = me(r);
        User to = user(r.i("user_id", 0));
        if (to.black.contains(me.userId)) throw new Fail(BLACKED);
        if (d.areFriends(me.userId, to.userId) || !applies(me.userId, to.userId).isEmpty()) throw new Fail(APPLY_EXISTS);
        Apply a = new Apply();
        a.from = me.userId;
        a.to = to.userId;
        a.message = r.s("message", "");
        a.applyType = r.i("apply_type", 0);
        a.time = System.currentTimeMillis();
        d.applies.add(a);
        d.applyTimes.computeIfAbsent(me.userId, k -> new ArrayList<>()).add(a.time);
        FriendEndpoints.command(this, to, me, 1, 1, a.message);
        return applies(0, to.userId).size();
    }

    Object replyApply(Req r, boolean agree) {
        User me = me(r);
        int from = r.i("user_id", 0);
        List<Apply> found = applies(from, me.userId);
        if (found.isEmpty()) throw new Fail(APPLY_EXPIRED);
        d.applies.removeAll(found);
        if (agree) d.makeFriends(me.userId, from, System.currentTimeMillis());
        if (agree) FriendEndpoints.command(this, user(from), me, 4, 2, "");
        return agree;
    }

    /** FriendInfoBean of another user as seen by me. */
    JsonObject friendInfo(User me, User other, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", other.userId);
        o.add("user", userInfo(other));
        o.addProperty("createTime", time);
        o.addProperty("friendTime", time);
        o.addProperty("remarks", me.remarks.getOrDefault(other.userId, ""));
        o.addProperty("friendState", !d.areFriends(me.userId, other.userId) ? 0 : d.cps.contains(FriendEndpoints.pair(me.userId, other.userId)) ? 4 : 2);
        o.addProperty("friendTitle", d.titles.get(me.userId + "-" + other.userId));
        o.addProperty("friendIntegral", d.intimacy.getOrDefault(Math.min(me.userId, other.userId) + "-" + Math.max(me.userId, other.userId), 0) + d.integrals.getOrDefault(d.pair(me.userId, other.userId), 0));
        Integer roomId = d.userRoom.get(other.userId);
        if (roomId != null) {
            Room room = d.rooms.get(roomId);
            o.addProperty("roomId", room.roomId);
            o.addProperty("roomName", room.roomName);
            o.addProperty("roomType", room.roomType);
            o.addProperty("onlineNum", room.users.size());
            o.addProperty("passwordState", room.roomPassword.isEmpty() ? 0 : 1);
            o.addProperty("master", room.ownerId == other.userId);
        }
        return o;
    }

    Object applyList(Req r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (Apply a : applies(0, me.userId)) {
            JsonObject o = friendInfo(me, user(a.from), a.time);
            o.addProperty("applyMessage", a.message);
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("friendList", list);
        return answer;
    }

    Object applyToList(Req r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (Apply a : applies(me.userId, 0)) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.to);
            o.addProperty("createTime", a.time);
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("friendList", list);
        return answer;
    }

    Object cleanApplies(Req r, boolean all) {
        User me = me(r);
        List<Apply> found = applies(0, me.userId);
        if (!all) {
            List<String> ids = List.of(r.s("user_ids", r.s("user_id", "")).split(","));
            found.removeIf(a -> !ids.contains(String.valueOf(a.from)));
        }
        d.applies.removeAll(found);
        return found.size();
    }

    Object friendList(Req r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> f : d.friends.getOrDefault(me.userId, Map.of()).entrySet()) {
            list.add(friendInfo(me, user(f.getKey()), f.getValue()));
        }
        JsonObject answer = new JsonObject();
        answer.add("friendList", list);
        return answer;
    }

    /** UserFriendListInfoBean of UserFriendInfoBean. */
    Object subFriendList(Req r) {
        User me = me(r);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Long> f : d.friends.getOrDefault(me.userId, Map.of()).entrySet()) {
            JsonObject o = new JsonObject();
            o.add("user", simpleUser(user(f.getKey())));
            o.addProperty("friendTime", f.getValue());
            o.addProperty("createTime", f.getValue());
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("friendList", list);
        return answer;
    }

    Object deleteFriend(Req r, boolean all) {
        User me = me(r);
        List<Integer> gone = new ArrayList<>(all ? d.friends.getOrDefault(me.userId, Map.of()).keySet() : List.of(r.i("user_id", 0)));
        for (Integer id : gone) {
            d.friends.getOrDefault(me.userId, new java.util.HashMap<>()).remove(id);
            d.friends.getOrDefault(id, new java.util.HashMap<>()).remove(me.userId);
        }
        return gone.size();
    }

    Object remarks(Req r) {
        User me = me(r);
        int id = r.i("user_id", 0);
        if (!d.areFriends(me.userId, id)) throw new Fail(NOT_ALLOWED);
        me.remarks.put(id, r.s("remarks", ""));
        return me.remarks.get(id);
    }

    /** FriendActiveTimeBean: friends active since the given time. */
    Object friendTime(Req r) {
        User me = me(r);
        long since = Long.parseLong(r.s("time", "0"));
        JsonObject times = new JsonObject();
        for (Integer id : d.friends.getOrDefault(me.userId, Map.of()).keySet()) {
            User u = user(id);
            if (u.lastActiveTime >= since) times.addProperty(String.valueOf(id), u.lastActiveTime);
        }
        JsonObject o = new JsonObject();
        o.addProperty("time", System.currentTimeMillis());
        o.add("userTime", times);
        return o;
    }

    Object searchUsers(Req r) {
        User me = me(r);
        String content = r.s("content", "");
        List<User> found = new ArrayList<>();
        for (User u : d.users.values()) {
            if (u.registered() && u.userId != me.userId && !u.black.contains(me.userId)
                    && (String.valueOf(u.userId).equals(content) || String.valueOf(u.surfing).equals(content) || !content.isEmpty() && u.nickName.contains(content)
                        || content.isEmpty() && FriendEndpoints.filtered(r, u))) {
                found.add(u);
            }
        }
        // the app pages from index 0 (FriendListPresenter.pageIndex): the offset is index * length
        r.params.put("index", String.valueOf(r.i("index", 0) * r.i("length", 20)));
        return offsetPage(r, found, this::userInfo);
    }

    /** ChatUserInfoBean of cache_user/%s. */
    Object chatUser(Req r) {
        User me = me(r);
        User u = user(Integer.parseInt(r.arg(0)));
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(u.userId));
        o.addProperty("surfing", String.valueOf(u.surfing));
        o.addProperty("nickName", u.nickName);
        o.addProperty("headPic", u.headPic);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        o.addProperty("remarks", me.remarks.getOrDefault(u.userId, ""));
        o.addProperty("lastActiveTime", u.lastActiveTime);
        o.addProperty("black", me.black.contains(u.userId));
        boolean friends = d.areFriends(me.userId, u.userId);
        o.addProperty("friendState", friends ? 2 : applies(me.userId, u.userId).isEmpty() ? 0 : 1);
        o.addProperty("toFriendState", friends ? 1 : applies(me.userId, u.userId).isEmpty() ? 0 : 2);
        return o;
    }

    /** UserDetailBean of cache_user_detail/%s. */
    Object userDetail(Req r) {
        User me = me(r);
        User u = user(Integer.parseInt(r.arg(0)));
        JsonObject o = userJson(u);
        o.remove("mobile");
        o.remove("setting");
        boolean friends = d.areFriends(me.userId, u.userId);
        o.addProperty("friendState", friends ? 2 : applies(me.userId, u.userId).isEmpty() ? 0 : 1);
        o.addProperty("toFriendState", friends ? 1 : applies(me.userId, u.userId).isEmpty() ? 0 : 2);
        o.addProperty("lastActiveTime", u.lastActiveTime);
        o.addProperty("black", me.black.contains(u.userId));
        // the user's switch that hides the gift wall's ranking from others (attribute 155)
        o.addProperty("relation", u.attr.has("relation") && u.attr.get("relation").getAsBoolean());
        // the user's gift wall: the gifts received, counted by goods
        o.add("userRevenueGoodsList", UserEndpoints.giftWall(this, u));
        o.add("levelList", HomeEndpoints.levels(this, u.userId));
        for (Room room : d.rooms.values()) {
            if (room.ownerId == u.userId) {
                o.add("userRoomInfo", roomInfo(room, me));
                o.addProperty("follow", room.followers.contains(me.userId));
            }
        }
        Integer now = d.userRoom.get(u.userId);
        if (now != null) o.add("currentRoomInfo", roomInfo(d.rooms.get(now), me));
        return o;
    }

    // ================================================================ blacklist

    Object blackList(Req r) {
        User me = me(r);
        List<Integer> ids = new ArrayList<>(me.black);
        return page(r, ids, id -> userInfo(user(id)));
    }

    Object black(Req r, boolean add) {
        User me = me(r);
        // add: one user_id (UserApi2.updateUserField); remove: "id,id," in tags (UserApi2.updateUserTags)
        for (String id : (add ? r.s("user_id", "") : r.s("tags", "")).split(",")) {
            if (id.isEmpty()) continue;
            int other = Integer.parseInt(id.trim());
            user(other);
            if (add) {
                me.black.add(other);
                d.applies.removeAll(applies(other, me.userId));
            } else {
                me.black.remove(other);
            }
        }
        return me.black.size();
    }

    // ================================================================ wallet, shop, package

    /** List of GoodsNumInfoBean. */
    JsonArray wallet(User me) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : me.wallet.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", e.getKey());
            o.addProperty("goodsType", e.getKey());
            o.addProperty("goodsNum", e.getValue());
            list.add(o);
        }
        return list;
    }

    Object shopList(Req r) {
        me(r);
        int type = r.i("goods_type", 0);
        // answered as goodsType -> list of ShopInfoBean
        JsonObject answer = new JsonObject();
        for (JsonObject s : d.shop) {
            JsonObject goods = d.goods.get(s.get("goodsId").getAsInt());
            if (type != 0 && goods.get("goodsType").getAsInt() != type) continue;
            JsonObject o = s.deepCopy();
            for (Map.Entry<String, JsonElement> e : goods.entrySet()) o.add(e.getKey(), e.getValue());
            o.addProperty("goodsPic", goods.get("goodsIoc").getAsString());
            o.addProperty("goodsExpireTime", s.get("days").getAsLong() * 86400);
            String key = goods.get("goodsType").getAsString();
            if (!answer.has(key)) answer.add(key, new JsonArray());
            answer.getAsJsonArray(key).add(o);
        }
        return answer;
    }

    /** Buys goods_exchange_num of a shop item from the wallet, for me or (give) for goods_receive_user_id. */
    Object buy(Req r, boolean give) {
        User me = me(r);
        JsonObject item = d.shopItem(r.i("goods_shop_id", 0));
        if (item == null) throw new Fail(BAD_REQUEST, "no shop item");
        int num = Math.max(1, r.i("goods_exchange_num", 1));
        User to = give ? user(r.i("goods_receive_user_id", 0)) : me;
        int payType = item.get("consumeGoodsType").getAsInt();
        int cost = item.get("consumeGoodsNum").getAsInt() * num;
        if (me.balance(payType) < cost) throw new Fail(NO_BALANCE, wallet(me));
        me.wallet.put(payType, me.balance(payType) - cost);
        d.bill(me.userId, payType, -cost, "shop");
        to.goods.merge(item.get("goodsId").getAsInt(), num, Integer::sum);
        to.goodsSeconds.merge(item.get("goodsId").getAsInt(), item.get("days").getAsLong() * 86400 * num, Long::sum);
        return wallet(me);
    }

    Object packageList(Req r) {
        User me = me(r);
        // goods_types is a tag list ("3,4"); empty or 0 means every type
        String types = "," + r.s("goods_types", r.s("goods_type", "")) + ",";
        JsonObject answer = new JsonObject();
        for (Map.Entry<Integer, Integer> e : me.goods.entrySet()) {
            JsonObject goods = d.goods.get(e.getKey());
            String type = goods.get("goodsType").getAsString();
            long until = me.goodsUntil.getOrDefault(e.getKey(), 0L);
            if (until > 0 && until < System.currentTimeMillis()) continue; // expired
            if (!types.equals(",,") && !types.equals(",0,") && !types.contains("," + type + ",")) continue;
            JsonObject o = goods.deepCopy();
            o.addProperty("userGoodsId", e.getKey());
            o.addProperty("goodsNum", e.getValue());
            o.addProperty("goodsState", me.worn.contains(e.getKey()) ? 1 : 2);
            o.addProperty("fragmentsNum", ShopEndpoints.fragments(d, e.getKey()));
            o.addProperty("decomposed", ShopEndpoints.fragments(d, e.getKey()) > 0 ? 1 : 0);
            o.addProperty("expireTime", me.goodsSeconds.getOrDefault(e.getKey(), 0L));
            o.addProperty("goodsExpireTime", until > 0 ? (until - System.currentTimeMillis()) / 1000 : me.goodsSeconds.getOrDefault(e.getKey(), 0L));
            if (!answer.has(type)) answer.add(type, new JsonArray());
            answer.getAsJsonArray(type).add(o);
        }
        // answered as goodsType -> list of PackageInfoBean
        return answer;
    }

    /** Wears (state 1) or takes off (0) a package item; one worn item per goods type. */
    Object goodsState(Req r) {
        User me = me(r);
        int goodsId = r.i("user_goods_id", 0);
        if (!me.goods.containsKey(goodsId)) throw new Fail(BAD_REQUEST, "not in package");
        int type = d.goods.get(goodsId).get("goodsType").getAsInt();
        if (r.i("goods_state", 1) == 1) {
            me.worn.removeIf(id -> d.goods.get(id).get("goodsType").getAsInt() == type);
            me.worn.add(goodsId);
            if (me.goodsSeconds.getOrDefault(goodsId, 0L) > 0) me.goodsUntil.putIfAbsent(goodsId, System.currentTimeMillis() + me.goodsSeconds.get(goodsId) * 1000);
        } else {
            me.worn.remove(goodsId);
        }
        me.headgearId = 0;
        for (Integer id : me.worn) if (d.goods.get(id).get("goodsType").getAsInt() == 3) me.headgearId = id;
        return me.worn.size();
    }

    /** Diamonds to coins at the global conversion proportion. */
    Object convert(Req r) {
        User me = me(r);
        int diamonds = r.i("goods_exchange_num", 0);
        if (diamonds <= 0) throw new Fail(BAD_REQUEST, "nothing to convert");
        if (me.balance(DIAMOND) < diamonds) throw new Fail(NO_BALANCE, wallet(me));
        JsonObject p = d.resources.getAsJsonObject("global").getAsJsonObject("data");
        int coins = diamonds * p.get("goldNum").getAsInt() / p.get("diamondNum").getAsInt();
        me.wallet.put(DIAMOND, me.balance(DIAMOND) - diamonds);
        me.wallet.put(COIN, me.balance(COIN) + coins);
        d.bill(me.userId, DIAMOND, -diamonds, "conversion");
        d.bill(me.userId, COIN, coins, "conversion");
        return wallet(me);
    }

    /** PayOrderBean: an order that needs outside money; it is never paid here. */
    Object createOrder(Req r) {
        User me = me(r);
        String orderNo = "o" + System.currentTimeMillis() + d.nextSeq.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("userId", me.userId);
        order.addProperty("paid", false);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("_")) order.addProperty(e.getKey(), e.getValue());
        }
        d.orders.put(orderNo, order);
        JsonObject bean = new JsonObject();
        bean.addProperty("out_trade_no", orderNo);
        bean.addProperty("body", r.i("platform_type", 0) == WECHAT_PAY ? weChatPayment(orderNo).toString() : order.toString());
        return bean;
    }

    /** platform_type of a WeChat order (RechargePresenter: payType 2) */
    static final int WECHAT_PAY = 2;

    /**
     * The app payment parameters of a WeChat order that WechatShareManager.pay hands the SDK: the merchant's appid and
     * partnerid, a prepay id of this order, a nonce, the time in seconds, the package and WeChat's MD5 sign of them
     * (the fields in ASCII order, then the merchant key).
     */
    JsonObject weChatPayment(String orderNo) {
        JsonObject pay = new JsonObject();
        pay.add("appid", d.weChatPay.get("appid"));
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("package", "Sign=WXPay");
        pay.add("partnerid", d.weChatPay.get("partnerid"));
        // The prepay id is made from the local order number, whereas WeChat Pay accepts only
        // prepay ids that its own order call has issued, so the SDK is handed an id WeChat never
        // gave out.
        pay.addProperty("prepayid", "wx" + orderNo);
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : pay.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        signed.append("key=").append(d.weChatPay.get("key").getAsString());
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
            pay.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        d.orders.get(orderNo).addProperty("prepayid", pay.get("prepayid").getAsString());
        return pay;
    }

    /** The order's state, asked after the payment app answers: it stays unpaid. */
    Object finishOrder(Req r) {
        me(r);
        JsonObject order = d.orders.get(r.s("order_no", ""));
        if (order == null) throw new Fail(BAD_REQUEST, "no order");
        throw new Fail(NOT_PAID, "unpaid");
    }

    // ================================================================ profile edit and uploads

    /** Stores the first uploaded file and answers its URL. */
    String upload(Req r, User me) {
        if (r.files.isEmpty()) throw new Fail(BAD_REQUEST, "no file");
        String name = me.userId + "-" + d.nextSeq.getAndIncrement();
        d.files.put(name, r.files.values().iterator().next());
        return r.server.getBaseUrl() + "file/" + name;
    }

    Object addPic(Req r) {
        User me = me(r);
        String url = upload(r, me);
        // the app's numbers count from 1, the avatar's slot (the first picture, kept for it even while there is none),
        // k the (k-1)-th of the photo wall
        if (me.pics.isEmpty()) me.pics.add(me.headPic);
        int at = Math.min(Math.max(0, r.i("user_pic_index", me.pics.size() + 1) - 1), me.pics.size());
        if (at < me.pics.size()) me.pics.set(at, url);
        else me.pics.add(url);
        if (at == 0 || me.headPic.isEmpty()) me.headPic = me.pics.get(0);
        return url;
    }

    Object movePic(Req r) {
        User me = me(r);
        // the app's numbers count from 1, the avatar's slot (0 also means the avatar)
        int from = Math.max(0, r.i("user_pic_index", 0) - 1);
        int to = Math.max(0, r.i("user_pic_to_index", 0) - 1);
        if (from >= me.pics.size() || to >= me.pics.size()) throw new Fail(BAD_REQUEST, "no such picture");
        me.pics.add(to, me.pics.remove(from));
        me.headPic = me.pics.get(0);
        return picList(me);
    }
}

/*
 * Stand-in for the app's backend server: endpoints of the user centre: profiles, wallet, bills, settings and reports, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendData.User;

import static stub.backend.BackendData.DIAMOND;

class UserEndpoints {

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            case "goods_user_first_recharge": return firstRecharge(api, api.me(r));
            case "get_extract_info": return extracts(api, api.me(r));
            case "goods_balance_extract": return extract(api, r);
            case "reject_extact": return cancelExtract(api, r);
            case "goods_balance_history": return bills(api, r, 0);
            case "goods_send_goods_history": return bills(api, r, 1);
            case "goods_revenue_goods_history": return bills(api, r, 2);
            case "user_gift": return giftToUser(api, r);
            case "user_relation_lick_top": return praisers(api, r);
            case "user_relation_contract": return contracts(api, api.me(r), r.i("user_id", 0));
            case "user_relation_contract_level": { api.me(r); JsonObject o = new JsonObject(); o.add("levelMap", api.d.contracts.get("levels")); return o; }
            case "user_relation_revenue_worth_top": return worthTop(api, r);
            case "goods_revenue_goods": return giftWall(api, api.me(r));
            case "goods_unlock": return unlockGift(api, r);
            case "revoke_reset_user_head": case "revoke_reset_user_back_wall": case "revoke_reset_user_back": case "revoke_reset_voice_back":
                return resetPicture(api, r);
            case "luck": return spreadLuck(api, api.me(r), null);
            case "luck_draw": return spreadDraw(api, api.me(r));
            case "luck_user_history": return spreadHistory(api, r);
            case "user_login_mode": return teenModeCode(api, r);
            case "user_relation_contract_remove": return removeContract(api, r);
            case "user_relation_worth": return dealings(api, r);
            case "cache_user_voice": { api.me(r); return api.d.userRoom.getOrDefault(api.user(Integer.parseInt(r.arg(0))).userId, 0); }
            case "friend_integral_state": return integralPlayed(api, r);
            default:
                return null;
        }
    }

    /** FirstRechargeStateBean: the offer stands while the user has no paid order; its money is the first tier's price. */
    static Object firstRecharge(BackendApi api, User me) {
        boolean paid = false;
        for (JsonObject o : api.d.orders.values()) {
            if (o.get("userId").getAsInt() == me.userId && o.get("paid").getAsBoolean()) paid = true;
        }
        JsonArray tiers = api.d.resources.getAsJsonArray("recharge_android");
        JsonObject answer = new JsonObject();
        answer.addProperty("firstRecharge", !paid);
        answer.addProperty("money", tiers.get(0).getAsJsonObject().get("originalPrice").getAsInt());
        answer.addProperty("rechargeRewardPic", "");
        return answer;
    }

    /** DiamondWithdrawListBean rows: the user's withdrawals still waiting. */
    static JsonArray extracts(BackendApi api, User me) {
        JsonArray list = new JsonArray();
        for (JsonObject o : api.d.extracts) if (o.get("userId").getAsInt() == me.userId) list.add(o);
        return list;
    }

    /** A withdrawal request: the diamonds leave the balance now and wait for payout (outside money, never paid here). */
    static Object extract(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int type = r.i("goods_type", DIAMOND);
        int num = r.i("balance", 0);
        r.need("account");
        r.need("name");
        if (!r.need("id_number").matches("\\d{15}|\\d{17}[0-9Xx]")) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "id number");
        if (num <= 0 || num % 10 != 0) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "amount");
        if (me.balance(type) < num) throw new BackendApi.Fail(BackendApi.NO_BALANCE, api.wallet(me));
        me.wallet.put(type, me.balance(type) - num);
        api.d.bill(me.userId, type, -num, "extract");
        JsonObject o = new JsonObject();
        o.addProperty("userId", me.userId);
        o.addProperty("userExtractId", api.d.nextSeq.getAndIncrement());
        // money in yuan: the diamonds at the global conversion proportion (diamonds a yuan), as DiamondWithdrawActivity reads it
        JsonObject proportion = JsonParser.parseString(api.d.resources.getAsJsonObject("global").get("conversion_proportion").getAsString()).getAsJsonObject();
        o.addProperty("money", num / proportion.get(String.valueOf(type)).getAsInt());
        o.addProperty("balance", num);
        o.addProperty("goodsType", type);
        o.addProperty("createTime", System.currentTimeMillis());
        api.d.extracts.add(o);
        return api.wallet(me);
    }

    /** Takes back a waiting withdrawal; its diamonds return to the balance. */
    static Object cancelExtract(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int id = r.i("user_extract_id", 0);
        for (JsonObject o : api.d.extracts) {
            if (o.get("userExtractId").getAsInt() == id && o.get("userId").getAsInt() == me.userId) {
                api.d.extracts.remove(o);
                int type = o.get("goodsType").getAsInt();
                me.wallet.put(type, me.balance(type) + o.get("balance").getAsInt());
                api.d.bill(me.userId, type, o.get("balance").getAsInt(), "extract back");
                return id;
            }
        }
        throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no such withdrawal");
    }

    /** The text of a bill's reason, as BillFragment shows it. */
    static final Map<String, String> REASONS = Map.of("gift", "Gift", "extract", "Withdrawal", "extract back", "Withdrawal returned",
            "conversion", "Exchange", "shop", "Shop", "luck", "Lucky draw", "decompose", "Decomposed");

    /** BillRespBean pages, newest first: the tabs of BillFragment, 0 gains (+), 1 spendings (-), 2 gifts received (+). */
    static Object bills(BackendApi api, BackendApi.Req r, int type) {
        User me = api.me(r);
        JsonArray all = new JsonArray();
        for (int i = api.d.bills.size() - 1; i >= 0; i--) {
            JsonObject b = api.d.bills.get(i);
            if (b.get("userId").getAsInt() != me.userId) continue;
            boolean gift = b.get("reason").getAsString().equals("gift");
            int num = b.get("num").getAsInt();
            if (type == 0 && (gift || num < 0) || type == 1 && num > 0 || type == 2 && !(gift && num > 0)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", me.userId);
            o.addProperty("goodsType", b.get("goodsType").getAsInt());
            o.addProperty("goodsNum", Math.abs(num));
            o.addProperty("foreignType", REASONS.getOrDefault(b.get("reason").getAsString(), b.get("reason").getAsString()));
            o.addProperty("createTime", b.get("createTime").getAsLong());
            all.add(o);
        }
        int index = Math.max(0, r.i("index", 0));
        int length = r.i("length", 20);
        JsonArray list = new JsonArray();
        for (int i = index; i < all.size() && i < index + length; i++) list.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("index", index);
        answer.addProperty("length", length);
        answer.addProperty("total", all.size());
        answer.add("list", list);
        return answer;
    }

    /** A gift (goods_send_type 1) or package item (2) sent from a profile: paid as goods_send, kept for the gift wall and the ranking. */
    static Object giftToUser(BackendApi api, BackendApi.Req r) {
        Object left = ChatEndpoints.sendGoods(api, r);
        int num = Math.max(1, r.i("gift_num", 1));
        int goodsId = r.i("goods_send_type", 1) == 2 ? r.i("gift_id", 0) : api.d.gift(r.i("gift_id", 0)).get("goodsId").getAsInt();
        api.d.giftSend(api.me(r).userId, Integer.parseInt(r.need("user_id")), goodsId, num, api.d.goods.get(goodsId).get("goodsWorth").getAsInt() * num);
        return left;
    }

    /** PageBean of UserPraiseListBean: who praised the user, most praises first (worth = times). */
    static Object praisers(BackendApi api, BackendApi.Req r) {
        api.me(r);
        java.util.Map<Integer, Integer> by = api.d.praises.getOrDefault(r.i("user_id", 0), java.util.Map.of());
        java.util.List<Integer> ids = new java.util.ArrayList<>(by.keySet());
        ids.sort((a, b) -> by.get(b) - by.get(a));
        // index is the offset of the page (0, then the count already loaded)
        int index = Math.max(0, r.i("index", 0));
        JsonArray list = new JsonArray();
        for (int i = index; i < ids.size() && i < index + r.i("length", 20); i++) {
            JsonObject o = new JsonObject();
            o.add("user", api.userInfo(api.user(ids.get(i))));
            o.addProperty("worth", by.get(ids.get(i)));
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("index", index);
        answer.addProperty("total", ids.size());
        answer.add("list", list);
        return answer;
    }

    /** UserContractInfoBean rows: the user's contracts, each with the other user and the kind's ContractInfo. */
    static JsonArray contracts(BackendApi api, User me, int userId) {
        JsonArray list = new JsonArray();
        for (JsonObject o : RoomEndpoints.contracts(api.d, userId)) {
            o.addProperty("createTime", System.currentTimeMillis());
            o.add("user", api.userInfo(api.user(o.get("toUserId").getAsInt())));
            list.add(o);
        }
        return list;
    }

    /** UserWorthTopInfoBean rows: who sent the user gifts from the profile, by the worth sent, most first. */
    static JsonArray worthTop(BackendApi api, BackendApi.Req r) {
        api.me(r);
        int userId = r.i("user_id", 0);
        java.util.Map<Integer, Integer> by = new java.util.LinkedHashMap<>();
        for (JsonObject s : api.d.giftSends) {
            if (s.get("to").getAsInt() == userId) by.merge(s.get("from").getAsInt(), s.get("worth").getAsInt(), Integer::sum);
        }
        java.util.List<Integer> ids = new java.util.ArrayList<>(by.keySet());
        ids.sort((a, b) -> by.get(b) - by.get(a));
        JsonArray list = new JsonArray();
        for (int id : ids) {
            JsonObject o = new JsonObject();
            o.add("user", api.userInfo(api.user(id)));
            o.addProperty("worth", by.get(id));
            list.add(o);
        }
        return list;
    }

    /** The goods the user received, counted by goods (goodsId -> number). */
    static java.util.Map<Integer, Integer> received(BackendApi api, User me) {
        java.util.Map<Integer, Integer> by = new java.util.LinkedHashMap<>();
        for (JsonObject s : api.d.giftSends) {
            if (s.get("to").getAsInt() == me.userId) by.merge(s.get("goodsId").getAsInt(), s.get("goodsNum").getAsInt(), Integer::sum);
        }
        return by;
    }

    /** GiftWallBean rows: the goods the user received, counted by goods. */
    static JsonArray giftWall(BackendApi api, User me) {
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<Integer, Integer> e : received(api, me).entrySet()) {
            JsonObject g = api.d.goods.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", e.getKey());
            o.addProperty("goodsName", g.get("goodsName").getAsString());
            o.addProperty("goodsPic", g.get("goodsIoc").getAsString());
            o.addProperty("goodsNum", e.getValue());
            o.addProperty("lockLevel", me.giftLevels.getOrDefault(e.getKey(), 0));
            o.addProperty("goodsType", g.get("goodsType").getAsString());
            list.add(o);
        }
        return list;
    }

    /** goods_unlock: a level of a gift (a goods_lock row) unlocks once the user has received its lockNum of the gift; the level is kept. */
    static Object unlockGift(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int goodsId = r.i("goods_id", 0);
        int level = r.i("lock_level", 0);
        int received = received(api, me).getOrDefault(goodsId, 0);
        for (JsonElement e : api.d.resources.getAsJsonArray("goods_lock")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("goodsId").getAsInt() != goodsId || row.get("lockLevel").getAsInt() != level) continue;
            if (received < row.get("lockNum").getAsInt()) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "received " + received);
            me.giftLevels.put(goodsId, level);
            return level;
        }
        throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no level " + level);
    }

    /** An inspector (userType 1) takes back a user's picture: the avatar, a photo-wall picture, the profile background or the room background. */
    static Object resetPicture(BackendApi api, BackendApi.Req r) {
        if (api.me(r).userType != 1) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        User u = api.user(r.i("user_id", 0));
        String pic = r.s("pic", "");
        switch (r.key) {
            case "revoke_reset_user_head": if (u.headPic.equals(pic)) u.headPic = ""; break;
            case "revoke_reset_user_back_wall": u.pics.remove(pic); break;
            case "revoke_reset_user_back": if (u.background.equals(pic)) u.background = ""; break;
            default:
                for (BackendData.Room room : api.d.rooms.values()) if (room.ownerId == u.userId) room.roomBackground = "";
        }
        return u.userId;
    }

    /** UserLuckGoodsInfoBean: the draws the user's invitations earned, with the prizes (or the prize just won). */
    static JsonObject spreadLuck(BackendApi api, User me, JsonObject won) {
        JsonObject o = new JsonObject();
        JsonObject draws = api.d.spread.getAsJsonObject("draws");
        o.addProperty("luckTimes", draws.has("" + me.userId) ? draws.get("" + me.userId).getAsInt() : 0);
        JsonArray list = new JsonArray();
        if (won != null) list.add(won);
        else list = api.d.spread.getAsJsonArray("pool");
        o.add("luckList", list);
        return o;
    }

    /** One draw of the lucky bonus: takes a draw, gives a prize of the pool (coins go to the wallet). */
    static JsonObject spreadDraw(BackendApi api, User me) {
        JsonObject draws = api.d.spread.getAsJsonObject("draws");
        int left = draws.has("" + me.userId) ? draws.get("" + me.userId).getAsInt() : 0;
        if (left <= 0) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED, 0);
        draws.addProperty("" + me.userId, left - 1);
        JsonArray pool = api.d.spread.getAsJsonArray("pool");
        JsonObject prize = pool.get(api.random.nextInt(pool.size())).getAsJsonObject();
        int type = prize.get("goodsType").getAsInt();
        int num = prize.get("num").getAsInt();
        if (type == BackendData.COIN || type == DIAMOND) {
            me.wallet.put(type, me.balance(type) + num);
            api.d.bill(me.userId, type, num, "luck");
        } else {
            me.goods.merge(prize.get("goodsId").getAsInt(), num, Integer::sum);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", me.userId);
        record.add("goodsId", prize.get("goodsId"));
        record.add("name", prize.get("name"));
        record.add("pic", prize.get("pic"));
        record.addProperty("num", num);
        record.addProperty("createTime", System.currentTimeMillis());
        api.d.spreadRecords.add(0, record);
        return spreadLuck(api, me, prize);
    }

    /**
     * PageBean of LuckGoodsInfoBean: the prizes I won, of the lucky bonus and of the rooms' lucky draw, newest first;
     * index is the offset (PrizeHistoryActivity, RoomPrizeHistoryActivity).
     */
    static Object spreadHistory(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : api.d.spreadRecords) if (o.get("userId").getAsInt() == me.userId) mine.add(o);
        for (JsonObject o : RoomEndpoints.x(api).draws) if (o.get("userId").getAsInt() == me.userId) mine.add(o);
        mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return api.offsetPage(r, mine, o -> o);
    }

    /** user_login_mode (bind_type 4, the teen-mode password reset): a code goes to my bound phone; user_check_code checks it. */
    static Object teenModeCode(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        if (r.i("user_id", 0) != me.userId || me.mobile == null || me.mobile.isEmpty()) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        r.params.put("mobile", me.mobile);
        return api.sendCode(r);
    }

    /** Ends my contract with user_id (UserContractManager.deleteContract). */
    static Object removeContract(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int other = r.i("user_id", 0);
        JsonArray pairs = api.d.contracts.getAsJsonArray("pairs");
        for (int i = 0; i < pairs.size(); i++) {
            JsonArray users = pairs.get(i).getAsJsonObject().getAsJsonArray("users");
            int a = users.get(0).getAsInt(), b = users.get(1).getAsInt();
            if (a == me.userId && b == other || b == me.userId && a == other) {
                pairs.remove(i);
                return other;
            }
        }
        throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no contract");
    }

    /** DealingsFragment's sort types: most sent to, most received from. */
    static final int SORT_SEND = 2, SORT_RECEIVE = 4;

    /** BillDealingsBean: the users I sent gifts to or received gifts from on profiles and in rooms, with the worth each way; index is the offset. */
    static Object dealings(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        Map<Integer, int[]> by = new LinkedHashMap<>();
        for (JsonObject s : api.d.giftSends) {
            int from = s.get("from").getAsInt(), to = s.get("to").getAsInt();
            if (from == me.userId) by.computeIfAbsent(to, k -> new int[2])[1] += s.get("worth").getAsInt();
            if (to == me.userId) by.computeIfAbsent(from, k -> new int[2])[0] += s.get("worth").getAsInt();
        }
        List<Integer> ids = new ArrayList<>(by.keySet());
        int key = r.i("sort_type", SORT_SEND) == SORT_RECEIVE ? 0 : 1;
        ids.sort((a, b) -> by.get(b)[key] - by.get(a)[key]);
        return api.offsetPage(r, ids, id -> {
            JsonObject o = new JsonObject();
            o.add("toUser", api.userInfo(api.user(id)));
            o.addProperty("revenueWorth", by.get(id)[0]);
            o.addProperty("costWorth", by.get(id)[1]);
            return o;
        });
    }

    /** friend_integral_state (state: the friend's id): the intimacy gain with my friend has been played. */
    static Object integralPlayed(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        User friend = api.user(r.i("state", 0));
        if (!api.d.areFriends(me.userId, friend.userId)) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "not friends");
        return api.d.integrals.getOrDefault(api.d.pair(me.userId, friend.userId), 0);
    }
}

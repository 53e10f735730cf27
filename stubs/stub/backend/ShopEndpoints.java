/*
 * Stand-in for the app's backend server: endpoints of shop, package and the egg machine, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.backend.BackendData.User;

import static stub.backend.BackendData.COIN;

class ShopEndpoints {
    /** wallet goods type of the fragments items decompose into (GoodsNumCache type 106) */
    static final int FRAGMENT = 106;
    /** luck type of the egg machine */
    static final int EGG_MACHINE = 2;

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            case "luck_balance_times": return prices(api, r);
            case "luck_times": return luckTimes(api, r);
            case "luck_history": return history(api, r);
            case "luck_balance_goods": return prizes(api, r);
            case "luck_balance_draw": return draw(api, r);
            case "goods_decompose": return decompose(api, r);
            default:
                return null;
        }
    }

    /** JSON text {"1": {"goodsNum": "100"}, "10": {"goodsNum": "900"}}: the coins of 1 and 10 rolls. */
    static Object prices(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, JsonElement> e : api.d.luck.getAsJsonObject("prices").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("goodsNum", e.getValue().getAsString());
            answer.add(e.getKey(), o);
        }
        return answer.toString();
    }

    /** UserLuckTimesInfoBean: the free rolls of the egg machine. */
    static Object luckTimes(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        JsonObject answer = new JsonObject();
        answer.addProperty("luckTimes", r.i("luck_type", EGG_MACHINE) == EGG_MACHINE ? me.luckTimes : 0);
        answer.add("luckTimesInfoBeans", new JsonArray());
        return answer;
    }

    /** List of LuckHistoryInfoBean: the latest draws of everyone, newest first. */
    static Object history(BackendApi api, BackendApi.Req r) {
        api.me(r);
        JsonArray list = new JsonArray();
        for (int i = api.d.luckRecords.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject rec = api.d.luckRecords.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("name", api.d.goods.get(rec.get("goodsId").getAsInt()).get("goodsName").getAsString());
            o.addProperty("num", rec.get("num").getAsInt());
            o.add("user", api.userInfo(api.user(rec.get("userId").getAsInt())));
            list.add(o);
        }
        return list;
    }

    /** A prize of the pool, one item, as PrizeInfoBean / RollResultBean.LuckListBean. */
    static JsonObject prize(BackendApi api, JsonObject p) {
        JsonObject goods = api.d.goods.get(p.get("goodsId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", p.get("goodsId").getAsInt());
        o.addProperty("goodsType", goods.get("goodsType").getAsInt());
        o.addProperty("name", goods.get("goodsName").getAsString());
        o.addProperty("pic", goods.get("goodsIoc").getAsString());
        o.addProperty("goodsGrade", p.has("goodsGrade") ? p.get("goodsGrade").getAsInt() : 0);
        o.addProperty("goodsExpireTime", p.get("days").getAsLong() * 86400);
        o.addProperty("num", 1);
        return o;
    }

    /** goods_type -> the pool's prizes of that type (empty or 0: every type). */
    static Object prizes(BackendApi api, BackendApi.Req r) {
        api.me(r);
        int type = r.i("goods_type", 0);
        JsonObject answer = new JsonObject();
        for (JsonElement e : api.d.luck.getAsJsonArray("pool")) {
            JsonObject p = prize(api, e.getAsJsonObject());
            String key = p.get("goodsType").getAsString();
            if (type != 0 && type != p.get("goodsType").getAsInt()) continue;
            if (!answer.has(key)) answer.add(key, new JsonArray());
            answer.getAsJsonArray(key).add(p);
        }
        return answer;
    }

    /**
     * RollResultBean: times draws from the pool by weight into the package, each prize won one item of luckList; a
     * free roll (num 1) spends one free roll, any other the coin price of that many rolls.
     */
    static Object draw(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int times = r.i("times", 1);
        JsonElement price = api.d.luck.getAsJsonObject("prices").get(String.valueOf(times));
        if (price == null) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no such roll");
        if (r.i("num", 0) == 1 && times == 1 && me.luckTimes > 0) {
            me.luckTimes--;
        } else {
            int cost = price.getAsInt();
            if (me.balance(COIN) < cost) throw new BackendApi.Fail(BackendApi.NO_BALANCE);
            me.wallet.put(COIN, me.balance(COIN) - cost);
            api.d.bill(me.userId, COIN, -cost, "luck");
        }
        JsonArray pool = api.d.luck.getAsJsonArray("pool");
        int total = 0;
        for (JsonElement e : pool) total += e.getAsJsonObject().get("weight").getAsInt();
        Map<JsonObject, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < times; i++) {
            int pick = api.random.nextInt(total);
            for (JsonElement e : pool) {
                pick -= e.getAsJsonObject().get("weight").getAsInt();
                if (pick < 0) {
                    won.merge(e.getAsJsonObject(), 1, Integer::sum);
                    break;
                }
            }
        }
        JsonArray luckList = new JsonArray();
        for (Map.Entry<JsonObject, Integer> w : won.entrySet()) {
            int goodsId = w.getKey().get("goodsId").getAsInt();
            me.goods.merge(goodsId, w.getValue(), Integer::sum);
            me.goodsSeconds.merge(goodsId, w.getKey().get("days").getAsLong() * 86400 * w.getValue(), Long::sum);
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", me.userId);
            rec.addProperty("goodsId", goodsId);
            rec.addProperty("num", w.getValue());
            rec.addProperty("createTime", System.currentTimeMillis());
            api.d.luckRecords.add(rec);
            // one row of the result dialog for each prize won
            for (int i = 0; i < w.getValue(); i++) {
                JsonObject item = prize(api, w.getKey());
                item.add("user", api.userInfo(me));
                luckList.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("goodsNumInfoBeanList", api.wallet(me));
        answer.add("luckList", luckList);
        answer.addProperty("luckTimes", me.luckTimes);
        return answer;
    }

    /** Fragments one item decomposes into: egg machine prizes only, else 0. */
    static int fragments(BackendData d, int goodsId) {
        for (JsonElement e : d.luck.getAsJsonArray("pool")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("goodsId").getAsInt() == goodsId) return p.get("fragmentsNum").getAsInt();
        }
        return 0;
    }

    /** Decomposes goods_decompose_num of a package item (an egg machine prize) into fragments. */
    static Object decompose(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int goodsId = r.i("user_goods_id", 0);
        int num = r.i("goods_decompose_num", 0);
        if (fragments(api.d, goodsId) == 0) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED, "not decomposable");
        int have = me.goods.getOrDefault(goodsId, 0);
        if (num <= 0 || num > have) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "not in package");
        if (num == have) {
            me.goods.remove(goodsId);
            me.worn.remove(goodsId);
            me.goodsSeconds.remove(goodsId);
            me.goodsUntil.remove(goodsId);
        } else {
            me.goods.put(goodsId, have - num);
        }
        int fragments = fragments(api.d, goodsId) * num;
        me.wallet.put(FRAGMENT, me.balance(FRAGMENT) + fragments);
        api.d.bill(me.userId, FRAGMENT, fragments, "decompose");
        return api.wallet(me);
    }
}

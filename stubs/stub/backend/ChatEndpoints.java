/*
 * Stand-in for the app's backend server: endpoints of private chat and IM messages, by nav key (see BackendApi).
 * Private messages are stored here and handed to the receiver's IM client through ImRelay as "YT:IM" messages
 * (BaseChatMessage JSON: commandId 1 text/voice/picture, 2 gift, 4 withdraw, with the server's messageId and the
 * sender's message_extern).
 */
package stub.backend;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import java.util.UUID;

import stub.backend.BackendData.User;

public class ChatEndpoints {
    /** a message may be withdrawn within 2 minutes (ChatItemMenuPopupWindow) */
    static final int WITHDRAW_TIMEOUT = 20028;
    static final long WITHDRAW_MILLIS = 2 * 60 * 1000L;
    /** the new-user gift's draw key is used or gone (ChatActivity.onGiftError) */
    static final int GIFT_TIMEOUT = 60011;
    /** the two are a CP already (ChatActivity.showGroupCount) */
    static final int ALREADY_CP = 30007;

    /** One stored private message. */
    static class ChatMessage {
        int serverId;
        int from;
        int to;
        /** the sender's local IM message id (message_id) */
        String localId;
        int type;
        String message;
        String extern;
        long time;
        boolean withdrawn;
    }

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            case "user_list": return api.me(r).conversationIds;
            case "user_list_update": { User me = api.me(r); me.conversationIds = r.need("user_ids"); return me.conversationIds; }
            case "user_message": return send(api, r);
            case "user_rollback_message": return rollback(api, r);
            case "goods_send": return sendGoods(api, r);
            case "goods_draw": return draw(api, r);
            case "friend_like_apply": return likeApply(api, r);
            case "friend_like_agree": return likeReply(api, r, true);
            case "friend_like_refuse": return likeReply(api, r, false);
            default:
                return null;
        }
    }

    /** Text (message) or file (message_file, voice/picture) message to user_id; 20020 when they blacked me. */
    static Object send(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        User to = api.user(Integer.parseInt(r.need("user_id")));
        if (to.black.contains(me.userId)) throw new BackendApi.Fail(BackendApi.BLACKED);
        ChatMessage m = new ChatMessage();
        m.serverId = api.d.nextSeq.getAndIncrement();
        m.from = me.userId;
        m.to = to.userId;
        m.localId = r.s("message_id", "");
        m.type = r.i("message_type", 1);
        m.message = r.files.isEmpty() ? r.s("message", "") : api.upload(r, me);
        m.extern = r.s("message_extern", "");
        m.time = System.currentTimeMillis();
        synchronized (r.server.im) {
            r.server.im.messages.add(m);
        }
        api.d.integrals.merge(api.d.pair(m.from, m.to), 1, Integer::sum);
        JSONObject o = base(m, 1);
        try {
            o.put("messageType", m.type);
            o.put("message", m.message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        r.server.im.sendPrivate(m.from, m.to, "YT:IM", o.toString(), m.time);
        return m.serverId;
    }

    /** Withdraws my message message_id (my local id) sent to user_id: the receiver gets command 4. */
    static Object rollback(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int to = Integer.parseInt(r.need("user_id"));
        String localId = r.need("message_id");
        ChatMessage found = null;
        synchronized (r.server.im) {
            for (ChatMessage m : r.server.im.messages) {
                if (m.from == me.userId && m.to == to && m.localId.equals(localId)) found = m;
            }
        }
        if (found == null) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no message " + localId);
        if (System.currentTimeMillis() - found.time > WITHDRAW_MILLIS) throw new BackendApi.Fail(WITHDRAW_TIMEOUT);
        found.withdrawn = true;
        r.server.im.sendPrivate(found.from, found.to, "YT:IM", base(found, 4).toString(), System.currentTimeMillis());
        return found.serverId;
    }

    /**
     * A gift (goods_send_type 1, gift_id = its send id, paid from the wallet) or package item (2, gift_id = the goods
     * id, taken from the package) sent to the friend user_id in chat: the receiver gets its worth in diamonds and the
     * pair's intimacy grows by its price, and their chat gets the gift card. Answers GoodsNumInfoBean: what is left of
     * what was spent.
     */
    static Object sendGoods(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        User to = api.user(Integer.parseInt(r.need("user_id")));
        if (to.black.contains(me.userId)) throw new BackendApi.Fail(BackendApi.BLACKED);
        int num = Math.max(1, r.i("gift_num", 1));
        int spent;
        int goodsId;
        int intimacy;
        if (r.i("goods_send_type", 1) == 2) {
            goodsId = r.i("gift_id", 0);
            if (!api.d.goods.containsKey(goodsId)) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no goods");
            int have = me.goods.getOrDefault(goodsId, 0);
            if (have < num) throw new BackendApi.Fail(BackendApi.NO_BALANCE, left(me, goodsId));
            if (have == num) me.goods.remove(goodsId);
            else me.goods.put(goodsId, have - num);
            spent = goodsId;
            intimacy = api.d.goods.get(goodsId).get("goodsWorth").getAsInt() * num;
        } else {
            JsonObject gift = api.d.gift(r.i("gift_id", 0));
            if (gift == null) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "no gift");
            goodsId = gift.get("goodsId").getAsInt();
            spent = gift.get("consumeGoodsType").getAsInt();
            int cost = gift.get("consumeGoodsNum").getAsInt() * num;
            if (me.balance(spent) < cost) throw new BackendApi.Fail(BackendApi.NO_BALANCE, left(me, spent));
            me.wallet.put(spent, me.balance(spent) - cost);
            api.d.bill(me.userId, spent, -cost, "gift");
            intimacy = cost;
        }
        int worth = api.d.goods.get(goodsId).get("goodsWorth").getAsInt() * num;
        to.wallet.put(BackendData.DIAMOND, to.balance(BackendData.DIAMOND) + worth);
        api.d.bill(to.userId, BackendData.DIAMOND, worth, "gift");
        api.d.integrals.merge(api.d.pair(me.userId, to.userId), intimacy, Integer::sum);
        // the receiver's chat shows the gift card (command 2: goods id and number)
        JSONObject o = card(me.userId, 2, "");
        try {
            o.put("goodsId", goodsId);
            o.put("goodsNum", num);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        r.server.im.sendPrivate(me.userId, to.userId, "YT:IM", o.toString(), System.currentTimeMillis());
        return left(me, spent);
    }

    /** GoodsNumInfoBean of what I have left of spent: a wallet type or a package item. */
    static JsonObject left(User me, int spent) {
        JsonObject left = new JsonObject();
        left.addProperty("goodsId", spent);
        left.addProperty("goodsType", spent);
        left.addProperty("goodsNum", me.wallet.containsKey(spent) ? me.balance(spent) : me.goods.getOrDefault(spent, 0));
        return left;
    }

    static JSONObject base(ChatMessage m, int commandId) {
        JSONObject o = new JSONObject();
        try {
            o.put("commandId", commandId);
            o.put("userId", m.from);
            o.put("messageId", m.serverId);
            o.put("uuid", UUID.randomUUID().toString());
            o.put("message_extern", m.extern);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** A card message (BaseChatMessage JSON of commandId) from one user to another. */
    static JSONObject card(int from, int commandId, String extern) {
        ChatMessage m = new ChatMessage();
        m.from = from;
        m.extern = extern;
        return base(m, commandId);
    }

    /** voice_invitation (from RoomEndpoints.invite): each of user_ids (comma-separated) gets the card (command 100) of room room_id in our chat. */
    static Object invite(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        BackendData.Room room = api.room(r.i("room_id", 0));
        for (String id : r.need("user_ids").split(",")) {
            User to = api.user(Integer.parseInt(id.trim()));
            JSONObject o = card(me.userId, 100, r.s("message_extern", ""));
            try {
                o.put("room", new JSONObject(api.roomInfo(room, to).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            r.server.im.sendPrivate(me.userId, to.userId, "YT:IM", o.toString(), System.currentTimeMillis());
        }
        return true;
    }

    /**
     * The backend's new-user gift: `to` gets a card (command 10003) in the chat with the new user `from`, whose
     * draw key takes num of goodsId into `to`'s package once (goods_draw).
     */
    public static void newUserGift(BackendServer server, int from, int to, int goodsId, int num) {
        BackendApi api = server.api;
        String key = UUID.randomUUID().toString();
        api.d.draws.put(key, new int[]{to, goodsId, num});
        JsonObject goods = api.d.goods.get(goodsId);
        JSONObject o = card(from, 10003, api.userInfo(api.user(from)).toString());
        try {
            o.put("drawKey", key);
            o.put("goodsId", goodsId);
            o.put("goodsNum", num);
            o.put("goodsName", goods.get("goodsName").getAsString());
            o.put("goodsPic", goods.get("goodsIoc").getAsString());
            o.put("userId", from);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.im.sendPrivate(from, to, "YT:IM", o.toString(), System.currentTimeMillis());
    }

    /** Draws the new-user gift of draw_key into my package; a used or unknown key is 60011 (gift timed out). */
    static Object draw(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        int[] draw = api.d.draws.get(r.need("draw_key"));
        if (draw == null || draw[0] != me.userId) throw new BackendApi.Fail(GIFT_TIMEOUT);
        api.d.draws.remove(r.need("draw_key"));
        me.goods.merge(draw[1], draw[2], Integer::sum);
        return true;
    }

    /** The backend's web-link card (command 512) from `from` to `to`: a title, a picture and the nav key of the page. */
    public static void link(BackendServer server, int from, int to, String title, String picUrl, String linkKey) {
        JSONObject o = card(from, 512, "");
        try {
            o.put("title", title);
            o.put("picUrl", picUrl);
            o.put("linkUrl", linkKey);
            o.put("messageType", 9);
            o.put("messageItemType", 3);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.im.sendPrivate(from, to, "YT:IM", o.toString(), System.currentTimeMillis());
    }

    /** I invite my friend user_id to be my CP (intimate friend): they get the contract card (command 3). */
    static Object likeApply(BackendApi api, BackendApi.Req r) {
        User me = api.me(r);
        User to = api.user(r.i("user_id", 0));
        if (!api.d.areFriends(me.userId, to.userId)) throw new BackendApi.Fail(BackendApi.BAD_REQUEST, "not friends");
        if (api.d.cps.contains(FriendEndpoints.pair(me.userId, to.userId))) throw new BackendApi.Fail(ALREADY_CP);
        api.d.cpApplies.add(me.userId + "-" + to.userId);
        FriendEndpoints.command(api, to, me, 3, 3, "");
        return true;
    }

    /** I answer user_id's CP invitation; agreeing makes us a CP (30007 when we already are). */
    static Object likeReply(BackendApi api, BackendApi.Req r, boolean agree) {
        User me = api.me(r);
        int from = r.i("user_id", 0);
        if (api.d.cps.contains(FriendEndpoints.pair(me.userId, from))) throw new BackendApi.Fail(ALREADY_CP);
        if (!api.d.cpApplies.remove(from + "-" + me.userId)) throw new BackendApi.Fail(BackendApi.APPLY_EXPIRED);
        if (agree) api.d.cps.add(FriendEndpoints.pair(me.userId, from));
        return agree;
    }
}

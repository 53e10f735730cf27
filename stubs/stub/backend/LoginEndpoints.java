/*
 * Stand-in for the app's backend server: endpoints of login, registration and account binding, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LoginEndpoints {
    static final int SEVERAL_ACCOUNTS = 20022;
    static final int CHANGE_OLD_PHONE = 3;

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            case "user_check_old_mobile_code": return checkOldPhone(api, r);
            case "user_bind_mobile": return bindPhone(api, r);
            default:
                return null;
        }
    }

    /** The accounts made on one phone number. */
    static List<BackendData.User> accounts(BackendApi api, String mobile) {
        List<BackendData.User> list = new ArrayList<>();
        if (mobile == null || mobile.isEmpty()) return list;
        for (BackendData.User u : api.d.users.values()) if (mobile.equals(u.mobile)) list.add(u);
        return list;
    }

    /** user_self for a login token of a phone with several accounts, none picked yet: 20022 with the accounts. */
    static void checkOneAccount(BackendApi api, BackendApi.Req r, BackendData.User me) {
        List<BackendData.User> list = accounts(api, me.mobile);
        if (list.size() < 2 || api.d.selectedTokens.contains(r.params.get("_token"))) return;
        JsonArray users = new JsonArray();
        for (BackendData.User u : list) users.add(api.userJson(u));
        throw new BackendApi.Fail(SEVERAL_ACCOUNTS, users);
    }

    /** user_select: the login token is moved to the picked account of the same phone. */
    static Object select(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        BackendData.User picked = api.user(r.i("user_id", 0));
        if (!accounts(api, me.mobile).contains(picked)) throw new BackendApi.Fail(BackendApi.NOT_ALLOWED);
        api.d.tokens.put(r.params.get("_token"), picked.userId);
        api.d.selectedTokens.add(r.params.get("_token"));
        return api.userJson(picked);
    }

    /** user_check_old_mobile_code: the code sent to the bound phone; a right one is kept for the change (old_code). */
    static Object checkOldPhone(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        String code = r.need("code");
        if (!api.useCode(me.mobile, code)) throw new BackendApi.Fail(BackendApi.WRONG_PASSWORD);
        api.d.smsCodes.put("old:" + me.userId, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return true;
    }

    /** user_bind_mobile: bind_type 1 binds a phone, 3 changes the bound one (needs the checked old code). */
    static Object bindPhone(BackendApi api, BackendApi.Req r) {
        BackendData.User me = api.me(r);
        String mobile = r.need("mobile");
        if (r.i("bind_type", 0) == CHANGE_OLD_PHONE && !api.useCode("old:" + me.userId, r.p("old_code"))) {
            throw new BackendApi.Fail(BackendApi.WRONG_PASSWORD);
        }
        if (!api.useCode(mobile, r.p("code"))) throw new BackendApi.Fail(BackendApi.WRONG_CODE);
        BackendData.User owner = api.d.userByMobile(mobile);
        if (owner != null && owner != me) throw new BackendApi.Fail(BackendApi.PHONE_BOUND);
        me.mobile = mobile;
        return api.userJson(me);
    }

    /**
     * WeChat's own server (api.weixin.qq.com, renvalor.weChatUrl): sns/userinfo with the access_token and openid
     * that login_third handed out answers the WeChat profile; a wrong token or an unknown openid answers WeChat's
     * errcode 40003.
     */
    static JsonObject weChat(BackendApi api, String path, java.util.Map<String, String> params) {
        String openId = params.getOrDefault("openid", "");
        Integer id = api.d.thirdUsers.get(BackendApi.LOGIN_WECHAT + ":" + openId);
        JsonObject profile = api.d.weChatUsers.get(openId);
        if (!path.equals("userinfo") || id == null || profile == null || !("third-" + id).equals(params.get("access_token"))) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", 40003);
            error.addProperty("errmsg", "invalid openid");
            return error;
        }
        JsonObject user = profile.deepCopy();
        user.addProperty("openid", openId);
        return user;
    }
}

/*
 * Stand-in for the app's backend server: endpoints of login, registration and account binding, by nav key (see BackendApi).
 */
package stub.backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

class LoginEndpoints {
    static final int SEVERAL_ACCOUNTS = 20022;

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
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
}

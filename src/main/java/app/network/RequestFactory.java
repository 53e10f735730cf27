/*
 * Static entry points that start the request layer through AppInit and build the auth, user, code
 * and register request objects, each passing its arguments unchanged to the matching constructor.
 */
package app.network;

import app.request.ApiModels.AuthRequest;
import app.request.ApiModels.CodeRequest;
import app.request.ApiModels.RegisterRequest;
import app.request.ApiModels.UserRequest;
import app.request.AppInit;

public class RequestFactory {

    public static void initNetwork() {
        AppInit.init();
    }

    /**
     * Arguments reach AuthRequest in the same order: appKey, appId, token.
     */
    public static AuthRequest createAuthRequest(String appKey, String appId, String token) {
        return new AuthRequest(appKey, appId, token);
    }

    public static UserRequest createUserRequest(String token) {
        return new UserRequest(token);
    }

    public static CodeRequest createCodeRequest(String phone) {
        return new CodeRequest(phone);
    }

    public static RegisterRequest createRegisterRequest(String token) {
        return new RegisterRequest(token);
    }
}

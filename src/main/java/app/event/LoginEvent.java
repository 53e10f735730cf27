/*
 * Pairs a success flag with the TokenRet from the gateway auth library.
 */
package app.event;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class LoginEvent {
    public boolean success;
    public TokenRet result;

    public LoginEvent(boolean success, TokenRet result) {
        this.success = success;
        this.result = result;
    }
}

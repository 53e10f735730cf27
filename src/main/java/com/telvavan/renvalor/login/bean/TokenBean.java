/*
 * Holds a login token and, nested, a second token with its user key. Both classes are Serializable
 * with fixed serialVersionUID values, so the ids stay put when fields change.
 */
package com.telvavan.renvalor.login.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {

    public static final long serialVersionUID = -5015828017162850268L;

    /**
     * token : string
     * thirdTokenInfo : {"thirdToken":"string","thirdUserKey":"string"}
     */

    public String token;
    /**
     * May be null when it is not set; nothing here creates it.
     */
    public ThirdTokenInfoBean thirdTokenInfo;

    public static class ThirdTokenInfoBean implements Serializable {
        public static final long serialVersionUID = -8254264393378398342L;

        /**
         * thirdToken : string
         * thirdUserKey : string
         */

        public String thirdToken;
        public String thirdUserKey;
    }
}

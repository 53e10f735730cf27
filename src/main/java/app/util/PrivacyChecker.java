package app.util;

/**
 * The user's consent to the privacy policy (PrivacyPolicyDialog), kept in preferences. Nothing
 * that collects device data may start before it is given (SplashActivity checks it first).
 */
public class PrivacyChecker {

    public static final String KEY_PRIVACY_AGREED = "PRIVACY_POLICY_AGREED";

    public static boolean isAgreed() {
        return PreferenceUtil.getInstance().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /** Called when the user accepts the policy dialog. */
    public static void setAgreed() {
        PreferenceUtil.getInstance().putBoolean(KEY_PRIVACY_AGREED, true);
    }
}

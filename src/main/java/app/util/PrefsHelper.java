package app.util;

/**
 * String settings (resource versions and the like), kept in the same store as PreferenceUtil.
 */
public class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        PreferenceUtil.getInstance().putString(key, value);
    }

    public String getString(String key) {
        return PreferenceUtil.getInstance().getString(key);
    }
}

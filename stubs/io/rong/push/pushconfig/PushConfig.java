// Stand-in for the RongCloud push library (io.rong.push, push server + vendor channels, not served): which vendor channels are enabled.
package io.rong.push.pushconfig;

public class PushConfig {

    private String miAppId;
    private String miAppKey;
    private boolean enableHWPush;
    private String mzAppId;
    private String mzAppKey;
    private String oppoAppKey;
    private String oppoAppSecret;

    public String getMiAppId() {
        return miAppId;
    }

    public boolean isEnableHWPush() {
        return enableHWPush;
    }

    public String getMzAppId() {
        return mzAppId;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    /**
     * Only Xiaomi, Huawei, Meizu and OPPO can be switched on here, while the library's Builder
     * also has switches for FCM and vivo.
     */
    public static class Builder {

        private final PushConfig config = new PushConfig();

        public Builder enableMiPush(String miAppId, String miAppKey) {
            config.miAppId = miAppId;
            config.miAppKey = miAppKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            config.enableHWPush = enable;
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            config.mzAppId = appId;
            config.mzAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            config.oppoAppKey = appKey;
            config.oppoAppSecret = appSecret;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}

// Stand-in for the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth, carrier gateway + native,
// not served): the login page settings, kept but never shown.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    public int statusBarColor;
    public int sloganOffsetY_B;
    public int logoHeight;
    public int logoWidth;
    public int logoOffsetY;
    public int sloganTextSize;
    public int sloganTextColor;
    public int sloganOffsetY;
    public int numberColor;
    public int numberSize;
    public int numFieldOffsetY;
    public int logBtnTextColor;
    public int logBtnTextSize;
    public int logBtnWidth;
    public int logBtnHeight;
    public int logBtnOffsetY;
    public int protocolLayoutGravity;
    public int protocolGravity;
    public int privacyOffsetY;
    public int privacyTextSize;
    public boolean lightColor;
    public boolean navHidden;
    public boolean logoHidden;
    public boolean switchAccHidden;
    public boolean privacyState;
    public boolean checkboxHidden;
    public String logoImgPath;
    public String logBtnText;
    public String logBtnBackgroundPath;
    public String checkedImgPath;
    public String uncheckedImgPath;
    public String vendorPrivacyPrefix;
    public String vendorPrivacySuffix;
    public String appPrivacyOneName;
    public String appPrivacyOneUrl;
    public int appPrivacyBaseColor;
    public int appPrivacyColor;

    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setStatusBarColor(int value) {
            config.statusBarColor = value;
            return this;
        }

        public Builder setLogoHeight(int value) {
            config.logoHeight = value;
            return this;
        }

        public Builder setLogoWidth(int value) {
            config.logoWidth = value;
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            config.logoOffsetY = value;
            return this;
        }

        public Builder setSloganTextSize(int value) {
            config.sloganTextSize = value;
            return this;
        }

        public Builder setSloganTextColor(int value) {
            config.sloganTextColor = value;
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            config.sloganOffsetY = value;
            return this;
        }

        public Builder setSloganOffsetY_B(int value) {
            config.sloganOffsetY_B = value;
            return this;
        }

        public Builder setNumberColor(int value) {
            config.numberColor = value;
            return this;
        }

        public Builder setNumberSize(int value) {
            config.numberSize = value;
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            config.numFieldOffsetY = value;
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            config.logBtnTextColor = value;
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            config.logBtnTextSize = value;
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            config.logBtnWidth = value;
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            config.logBtnHeight = value;
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            config.logBtnOffsetY = value;
            return this;
        }

        public Builder setProtocolLayoutGravity(int value) {
            config.protocolLayoutGravity = value;
            return this;
        }

        public Builder setProtocolGravity(int value) {
            config.protocolGravity = value;
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            config.privacyOffsetY = value;
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            config.privacyTextSize = value;
            return this;
        }

        public Builder setLightColor(boolean value) {
            config.lightColor = value;
            return this;
        }

        public Builder setNavHidden(boolean value) {
            config.navHidden = value;
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            config.logoHidden = value;
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            config.switchAccHidden = value;
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.privacyState = value;
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            config.checkboxHidden = value;
            return this;
        }

        public Builder setLogoImgPath(String value) {
            config.logoImgPath = value;
            return this;
        }

        public Builder setLogBtnText(String value) {
            config.logBtnText = value;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            config.logBtnBackgroundPath = value;
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            config.checkedImgPath = value;
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            config.uncheckedImgPath = value;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            config.vendorPrivacyPrefix = value;
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            config.vendorPrivacySuffix = value;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyColor = color;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}

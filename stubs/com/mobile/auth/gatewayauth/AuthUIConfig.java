/*
 * Stand-in for the Aliyun one-tap login SDK (gatewayauth; vendor library, not served). One-tap
 * login needs the carrier gateway and the vendor's server: here it is never available, and every
 * token request fails through TokenResultListener.onTokenFailed.
 */
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The look of the vendor's login page (which never shows here): the settings are only kept. */
public class AuthUIConfig {

    /**
     * Settings are only stored in this map, keyed by the setter's name without its "set" prefix,
     * and nothing reads them back, so they never style a login page as the SDK's own config does.
     */
    public final Map<String, Object> mValues;

    public AuthUIConfig(Map<String, Object> values) {
        mValues = values;
    }

    public static class Builder {

        public final Map<String, Object> mValues = new HashMap<>();

        public Builder put(String name, Object... values) {
            // A setter with one argument stores the bare value; setAppPrivacyOne, setAppPrivacyTwo
            // and setAppPrivacyColor pass two, which are stored together as one List, e.g.
            // AppPrivacyColor -> [grey, blue].
            mValues.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
            return this;
        }

        public Builder setNavHidden(boolean v0) {
            return put("NavHidden", v0);
        }

        public Builder setNavColor(int v0) {
            return put("NavColor", v0);
        }

        public Builder setNavText(String v0) {
            return put("NavText", v0);
        }

        public Builder setNavReturnImgPath(String v0) {
            return put("NavReturnImgPath", v0);
        }

        public Builder setStatusBarColor(int v0) {
            return put("StatusBarColor", v0);
        }

        public Builder setLogoWidth(int v0) {
            return put("LogoWidth", v0);
        }

        public Builder setLogoHeight(int v0) {
            return put("LogoHeight", v0);
        }

        public Builder setLogoScaleType(ImageView.ScaleType v0) {
            return put("LogoScaleType", v0);
        }

        public Builder setLogoImgPath(String v0) {
            return put("LogoImgPath", v0);
        }

        public Builder setLogoHidden(boolean v0) {
            return put("LogoHidden", v0);
        }

        public Builder setSloganHidden(boolean v0) {
            return put("SloganHidden", v0);
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return put("SwitchAccHidden", v0);
        }

        public Builder setPrivacyState(boolean v0) {
            return put("PrivacyState", v0);
        }

        public Builder setCheckboxHidden(boolean v0) {
            return put("CheckboxHidden", v0);
        }

        public Builder setLightColor(boolean v0) {
            return put("LightColor", v0);
        }

        public Builder setWebViewStatusBarColor(int v0) {
            return put("WebViewStatusBarColor", v0);
        }

        public Builder setWebNavColor(int v0) {
            return put("WebNavColor", v0);
        }

        public Builder setWebNavTextSizeDp(int v0) {
            return put("WebNavTextSizeDp", v0);
        }

        public Builder setWebNavTextColor(int v0) {
            return put("WebNavTextColor", v0);
        }

        public Builder setNumberSizeDp(int v0) {
            return put("NumberSizeDp", v0);
        }

        public Builder setNumberColor(int v0) {
            return put("NumberColor", v0);
        }

        public Builder setLogBtnText(String v0) {
            return put("LogBtnText", v0);
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return put("LogBtnBackgroundPath", v0);
        }

        public Builder setSwitchAccTextColor(int v0) {
            return put("SwitchAccTextColor", v0);
        }

        public Builder setSwitchAccTextSize(int v0) {
            return put("SwitchAccTextSize", v0);
        }

        public Builder setSwitchAccText(String v0) {
            return put("SwitchAccText", v0);
        }

        public Builder setScreenOrientation(int v0) {
            return put("ScreenOrientation", v0);
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            return put("VendorPrivacyPrefix", v0);
        }

        public Builder setVendorPrivacySuffix(String v0) {
            return put("VendorPrivacySuffix", v0);
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("AppPrivacyOne", v0, v1);
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("AppPrivacyTwo", v0, v1);
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("AppPrivacyColor", v0, v1);
        }

        public Builder setProtocolGravity(int v0) {
            return put("ProtocolGravity", v0);
        }

        public Builder setPrivacyBefore(String v0) {
            return put("PrivacyBefore", v0);
        }

        public AuthUIConfig create() {
            // The map is copied, so calls on the builder after create() don't change a config that
            // was already built.
            return new AuthUIConfig(new HashMap<>(mValues));
        }
    }
}

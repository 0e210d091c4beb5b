// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which is not served here.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The look of the authorisation page: each builder setter records one setting under its name
 * (the setter's name without "set", first letter lower case). The page is not drawn here; the
 * manager only logs which settings the page would be built from.
 */
public class ShanYanUIConfig {
    private final Map<String, Object> settings;

    private ShanYanUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    @Override
    public String toString() {
        return "ShanYanUIConfig" + settings.keySet();
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setNavColor(int navColor) {
            return put("navColor", navColor);
        }

        public Builder setTitle(String title) {
            return put("title", title);
        }

        public Builder setTitleColor(int titleColor) {
            return put("titleColor", titleColor);
        }

        public Builder setTitleSize(int titleSize) {
            return put("titleSize", titleSize);
        }

        public Builder setTitleBold(boolean titleBold) {
            return put("titleBold", titleBold);
        }

        public Builder setLogoWidth(int logoWidth) {
            return put("logoWidth", logoWidth);
        }

        public Builder setLogoHeight(int logoHeight) {
            return put("logoHeight", logoHeight);
        }

        public Builder setLogoTopMargin(int logoTopMargin) {
            return put("logoTopMargin", logoTopMargin);
        }

        public Builder setLogoOffsetX(int logoOffsetX) {
            return put("logoOffsetX", logoOffsetX);
        }

        public Builder setLogoHidden(boolean logoHidden) {
            return put("logoHidden", logoHidden);
        }

        public Builder setNavReturnImage(Drawable navReturnImage) {
            return put("navReturnImage", navReturnImage);
        }

        public Builder setLogoImage(Drawable logoImage) {
            return put("logoImage", logoImage);
        }

        public Builder setNumberTopMargin(int numberTopMargin) {
            return put("numberTopMargin", numberTopMargin);
        }

        public Builder setNumberHeight(int numberHeight) {
            return put("numberHeight", numberHeight);
        }

        public Builder setNumberLeftMargin(int numberLeftMargin) {
            return put("numberLeftMargin", numberLeftMargin);
        }

        public Builder setNumberHidden(boolean numberHidden) {
            return put("numberHidden", numberHidden);
        }

        public Builder setSloganColor(int sloganColor) {
            return put("sloganColor", sloganColor);
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            return put("sloganHidden", sloganHidden);
        }

        public Builder setSloganTop(int sloganTop) {
            return put("sloganTop", sloganTop);
        }

        public Builder setSloganTopMargin(int sloganTopMargin) {
            return put("sloganTopMargin", sloganTopMargin);
        }

        public Builder setLoginBtnText(String loginBtnText) {
            return put("loginBtnText", loginBtnText);
        }

        public Builder setLoginBtnTextColor(int loginBtnTextColor) {
            return put("loginBtnTextColor", loginBtnTextColor);
        }

        public Builder setLoginBtnBackground(Drawable loginBtnBackground) {
            return put("loginBtnBackground", loginBtnBackground);
        }

        public Builder setLoginBtnTop(int loginBtnTop) {
            return put("loginBtnTop", loginBtnTop);
        }

        public Builder setLoginBtnTextSize(int loginBtnTextSize) {
            return put("loginBtnTextSize", loginBtnTextSize);
        }

        public Builder setLoginBtnWidth(int loginBtnWidth) {
            return put("loginBtnWidth", loginBtnWidth);
        }

        public Builder setLoginBtnHeight(int loginBtnHeight) {
            return put("loginBtnHeight", loginBtnHeight);
        }

        public Builder setPrivacyTopMargin(int privacyTopMargin) {
            return put("privacyTopMargin", privacyTopMargin);
        }

        public Builder setCheckBoxUncheckedImage(Drawable checkBoxUncheckedImage) {
            return put("checkBoxUncheckedImage", checkBoxUncheckedImage);
        }

        public Builder setCheckBoxCheckedImage(Drawable checkBoxCheckedImage) {
            return put("checkBoxCheckedImage", checkBoxCheckedImage);
        }

        public Builder setCheckBoxChecked(boolean checkBoxChecked) {
            return put("checkBoxChecked", checkBoxChecked);
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            return put("privacyTextSize", privacyTextSize);
        }

        public Builder setPrivacyHidden(boolean privacyHidden) {
            return put("privacyHidden", privacyHidden);
        }

        public Builder setPrivacyColor(int privacyColor) {
            return put("privacyColor", privacyColor);
        }

        public Builder setPrivacyTextTop(int privacyTextTop) {
            return put("privacyTextTop", privacyTextTop);
        }

        public Builder setAuthViewLayout(View authViewLayout) {
            return put("authViewLayout", authViewLayout);
        }

        /** The button's colours when it can't be pressed and when it can. */
        public Builder setLoginBtnColors(int disabledColor, int enabledColor) {
            return put("loginBtnColors", new int[]{disabledColor, enabledColor});
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(settings);
        }
    }
}

/*
 * Mutable settings object for one panel state. A show method in CheckViewHelper creates it, sets
 * only what differs from the defaults and passes it to applyState, which reads every field. By
 * default the button and icon are visible, the icon is not_login1, the background is enabled, the
 * button keeps its own background, span mode is off and every text is the empty string.
 */
package com.vv51.mvbox.util;

import net.m618070.k70e43.R;

public class CheckViewParams {
    final boolean isSpanMode() {
        return spanMode;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setSpanMode(boolean spanMode) {
        this.spanMode = spanMode;
    }

    public final void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public final void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
    }

    public final boolean isButtonVisible() {
        return buttonVisible;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    public final void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public final String getMainText() {
        return mainText;
    }

    public final void setButtonIconRes(int buttonIconRes) {
        this.buttonIconRes = buttonIconRes;
    }

    public final void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
    }

    public final void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public final String getPrefixText() {
        return prefixText;
    }

    public final void setTopText(String topText) {
        this.topText = topText;
    }

    public final void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    public final String getSuffixText() {
        return suffixText;
    }

    public final void setSubText(String subText) {
        this.subText = subText;
    }

    public final void setExtraVisible(boolean extraVisible) {
        this.extraVisible = extraVisible;
    }

    public int getIconRes() {
        return iconRes;
    }

    public final void setButtonNoIcon(boolean buttonNoIcon) {
        this.buttonNoIcon = buttonNoIcon;
    }

    public final boolean isTitleVisible() {
        return titleVisible;
    }

    public final String getTopText() {
        return topText;
    }

    public final boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final boolean isIconVisible() {
        return iconVisible;
    }

    public final boolean isExtraVisible() {
        return extraVisible;
    }

    public final String getSubText() {
        return subText;
    }

    public final boolean isButtonNoIcon() {
        return buttonNoIcon;
    }

    public final int getButtonIconRes() {
        return buttonIconRes;
    }

    /**
     * applyState shows the button when true. The button text and the buttonIconRes background
     * apply only then.
     */
    private boolean buttonVisible = true;

    private boolean titleVisible = false;

    private boolean extraVisible = false;

    /**
     * The empty defaults matter in span mode, where applyState concatenates the prefix, main and
     * suffix texts and calls length() on them, so none of them may be set to null there.
     */
    private String buttonText = "";

    private String topText = "";

    private String mainText = "";

    private String prefixText = "";

    private String suffixText = "";

    private String subText = "";

    private int iconRes = R.drawable.not_login1;

    /**
     * Read only when backgroundEnabled is false. The show methods that disable the background also
     * set this value.
     */
    private int backgroundColor = R.color.ffefeff4;

    /**
     * A color resource id resolved by applyState through getColor, and used only outside span
     * mode.
     */
    private int textColorRes = R.color.login_bg;

    /**
     * True leaves the panel background as the layout or init method left it. Only false makes
     * applyState apply backgroundColor or clear it.
     */
    private boolean backgroundEnabled = true;

    private boolean iconVisible = true;

    /**
     * True keeps the button's existing background. False makes applyState apply buttonIconRes.
     */
    private boolean buttonNoIcon = true;

    private int buttonIconRes = R.drawable.bt_attention_fans1;

    /**
     * When true, applyState builds the message from prefix, main and suffix and colors the main
     * part.
     */
    private boolean spanMode = false;
}

/*
 * Holder for one toolbar button: action, icon url, profile, sign, title, an optional local
 * drawable, a border flag and a live flag. The static helper turns a list of these into
 * ToolsBarView items for the toolbar.
 */
package com.rendatro.qcy.entity;

import androidx.annotation.DrawableRes;

import com.rendatro.qcy.ui.widget.ToolsBarView;

import java.util.ArrayList;
import java.util.List;

public class ButtonInfo {

    @DrawableRes
    private int localImageRes;
    private String action;
    private String icon;
    private String profile;
    private String sign;
    private String title;
    private boolean showBorder = false;
    /**
     * Public with no setter, unlike the other fields, so callers assign it directly.
     */
    public boolean isLive = false;

    /**
     * Builds one ToolItem per button, in source order. An empty list gives an empty result, and a
     * null list throws NullPointerException. The constructor arguments are positional, so their
     * order must match ToolItem's parameters; profile is not passed on.
     */
    public static List<ToolsBarView.ToolItem> makeToolsItem(List<ButtonInfo> source) {
        List<ToolsBarView.ToolItem> res = new ArrayList<>();
        for (ButtonInfo button : source) {
            ToolsBarView.ToolItem item = new ToolsBarView.ToolItem(button.icon, button.title, button.sign, button.action,button.localImageRes,button.showBorder,button.isLive);
            res.add(item);
        }
        return res;
    }

    public String getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public String getProfile() {
        return profile;
    }

    public String getSign() {
        return sign;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * This is the only way to set localImageRes, which makeToolsItem passes on together with the
     * remote icon.
     */
    public void setImageRes(@DrawableRes int imageRes) {
        this.localImageRes = imageRes;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

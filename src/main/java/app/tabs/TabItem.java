/*
 * Holds the look and identity of one tab button: icons, title, text colors, background color and
 * an id. Values can be set directly or resolved from resources through the Res setters, which use
 * the stored context. Unset colors and id stay 0, and unset icons and title stay null.
 */
package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * tab按钮项
 *
 */
public class TabItem {

    /**
     * Needed by setSelectedIconRes, setIconRes and setTitleRes to load resources; those methods
     * throw if it is null.
     */
    public Context context;

    //选中的图标
    public Drawable selectedIcon;

    //默认图标
    public Drawable icon;

    //选项卡id，用来标识按钮
    public int tabId;

    //选项卡标题
    public String title;

    //选项卡颜色
    public int textColor;

    //选中后选项卡颜色
    public int selectedTextColor;
    public int backgroundColor;


    public TabItem(Context context) {
        this.context = context;
    }


    public Drawable getSelectedIcon() {
        return selectedIcon;
    }


    public Drawable getIcon() {
        return icon;
    }


    /**
     * Returns 0 when no id was set, so a tab with id 0 cannot be told apart from an unset one.
     */
    public int getTabId() {
        return tabId;
    }


    public String getTitle() {
        return title;
    }


    public int getTextColor() {
        return textColor;
    }


    public int getSelectedTextColor() {
        return selectedTextColor;
    }


    public int getBackgroundColor() {
        return backgroundColor;
    }


    public void setSelectedIconRes(int resId) {
        this.selectedIcon = context.getResources().getDrawable(resId);
    }


    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
    }


    public void setIconRes(int resId) {
        this.icon = context.getResources().getDrawable(resId);
    }


    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    public void setTabId(int tabId) {
        this.tabId = tabId;
    }


    public void setTitleRes(int textRes) {
        // Resolves the string resource and stores it through setTitle, so both paths end in the
        // same field.
        setTitle(context.getString(textRes));
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }


    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

/*
 * Tracks at most one current popup through a weak reference and decides by priority whether a new
 * popup may take its place. showPopup asks canShow, dismisses the previous popup if it is a
 * different object, and records the new one. Popups call dismissPopup when they close, which frees
 * the slot for lower priorities. A popup that is garbage-collected stops blocking others.
 */
package com.velrodor.common;

import java.lang.ref.WeakReference;

/**
 * 弹窗管理类
 */
public class UPPopupManager {
    public static final String ACTION_POPUP_IS_SHOW = "ACTION_POPUP_IS_SHOW";
    public static final int POPUP_PRIORITY_UPGRADE = 500;//版本更新
    /**
     * Resulting priorities: upgrade 500, only-alert push 400, TG 300, ad 200, optional 150, push
     * 100.
     */
    public static final int POPUP_PRIORITY_TG = POPUP_PRIORITY_UPGRADE - 200;
    public static final int POPUP_PRIORITY_ONLY_ALERT_PUSH = POPUP_PRIORITY_TG + 100;//仅有提示的推送
    public static final int POPUP_PRIORITY_AD = POPUP_PRIORITY_UPGRADE - 300;//活动广告
    public static final int POPUP_PRIORITY_PUSH = POPUP_PRIORITY_UPGRADE - 400;//推送
    public static final int POPUP_PRIORITY_OPTIONAL = POPUP_PRIORITY_UPGRADE - 350;//自选页
    private static WeakReference<PopupInterface> sCurrentPopup;


    /**
     * 判断能否展示对应等级的弹窗
     *
     * @param weight 弹窗权重
     * @return true:能展示    false:不能展示
     */
    public static boolean canShow(int weight) {
        // With no current popup, or one already collected, the threshold is 0. Equal priority also
        // passes, so a second ad (200) replaces a shown ad.
        int currentWeight = 0;
        PopupInterface currentPopInterface;
        if (sCurrentPopup != null && (currentPopInterface = sCurrentPopup.get()) != null) {
            currentWeight = currentPopInterface.getPriority();
        }
        return weight >= currentWeight;
    }

    /**
     * 弹窗消失
     */
    public static void dismissPopup(PopupInterface popupInterface) {
        // Clears only when the caller is the recorded popup, so a late dismissal from a replaced
        // popup leaves the newer one in place.
        if (sCurrentPopup != null && sCurrentPopup.get() == popupInterface) {
            sCurrentPopup = null;
        }
    }

    /**
     * 展示弹窗
     *
     * @return true:弹窗正确显示   false:弹窗没有显示
     */
    public static boolean showPopup(PopupInterface popupInterface) {
        if (popupInterface == null) {
            return false;
        }
        boolean canShow = canShow(popupInterface.getPriority());
        if (canShow) {
            //关闭当前显示的其他弹窗
            if (sCurrentPopup != null && sCurrentPopup.get() != null
                    && sCurrentPopup.get() != popupInterface) {
                // If the old popup calls UPPopupManager.dismissPopup on itself here, the slot
                // clears first and is then set to the new popup.
                sCurrentPopup.get().dismissPopup();
            }
            sCurrentPopup = new WeakReference<>(popupInterface);
        }
        return canShow;
    }

    public interface PopupInterface {
        int getPriority();

        void dismissPopup();
    }

}

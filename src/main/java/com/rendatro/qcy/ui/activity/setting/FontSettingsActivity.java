/*
 * Switches the app between normal and big font sizes and shows which mode is on. initView draws
 * the button and status from the stored size. Each tap reads the stored size again, flips the
 * views and passes the other size to applyFontScale. applyFontScale saves that size, notifies
 * FontSizeHelper listeners and recreates the other open BaseActivity screens. The stored size, not
 * the button's selected state, decides which way a tap goes.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FontSettingsBinding;

import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.util.ActivityStackManager;

import java.util.List;

public class FontSettingsActivity extends ViewBindingActivity<FontSettingsBinding> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("大字模式");
        initView();
    }

    public final void initView() {
        FontSizeHelper fontSizeHelper = FontSizeHelper.getInstance();
        FontSizeHelper.FontSize currentFontSize = fontSizeHelper.getFontSize(this);
        // Any size other than NORMAL is drawn as big mode: status shown, a red "turn off" button,
        // unselected. NORMAL shows a white, selected "turn on" button with the status hidden.
        if (currentFontSize == FontSizeHelper.FontSize.NORMAL) {
            getBinding().bigFontStatus.setVisibility(View.INVISIBLE);
            getBinding().changeBtn.setText("开启大字模式");
            getBinding().changeBtn.setTextColor(Color.WHITE);
            getBinding().changeBtn.setSelected(true);
        } else {
            getBinding().bigFontStatus.setVisibility(View.VISIBLE);
            getBinding().changeBtn.setText("关闭大字模式");
            getBinding().changeBtn.setTextColor(Color.parseColor("#FC0002"));
            getBinding().changeBtn.setSelected(false);
        }

        getBinding().changeBtn.setOnClickListener(this::onBigFontToggled);
    }

    private void onBigFontToggled(View view) {
        // 获取当前字体大小设置
        FontSizeHelper.FontSize normal;
        FontSizeHelper fontSizeHelper = FontSizeHelper.getInstance();
        FontSizeHelper.FontSize currentFontSize = fontSizeHelper.getFontSize(this);
        // Example: if the stored size is NORMAL, the views switch to big mode and BIG is applied;
        // the next tap reads BIG and goes back to NORMAL.
        if (currentFontSize == FontSizeHelper.FontSize.NORMAL) {
            // 当前是正常模式，切换到大字模式
            getBinding().bigFontStatus.setVisibility(View.VISIBLE);
            getBinding().changeBtn.setText("关闭大字模式");
            getBinding().changeBtn.setTextColor(Color.parseColor("#FC0002"));
            getBinding().changeBtn.setSelected(false);
            normal = FontSizeHelper.FontSize.BIG;
            applyFontScale(normal);
            showShortToast("大字模式已开启");
        } else {
            // 当前是大字模式，切换到正常模式
            getBinding().bigFontStatus.setVisibility(View.INVISIBLE);
            getBinding().changeBtn.setText("开启大字模式");
            getBinding().changeBtn.setTextColor(Color.WHITE);
            normal = FontSizeHelper.FontSize.NORMAL;
            getBinding().changeBtn.setSelected(true);
            applyFontScale(normal);
            showShortToast("大字模式已关闭");
        }
    }

    /**
     * 应用字体大小设置
     * @param fontSize 字体大小枚举
     */
    public final void applyFontScale(FontSizeHelper.FontSize fontSize) {
        // The size is saved before listeners are notified and screens are recreated, so the stored
        // value is already the new one when they run.
        FontSizeHelper fontSizeHelper = FontSizeHelper.getInstance();
        
        // 保存设置
        fontSizeHelper.saveFontSize(this, fontSize);
        
        // 通知所有监听器
        fontSizeHelper.notifyListeners(fontSize);
        
        // 刷新所有Activity以应用新的字体设置
        refreshAllActivities();
    }

    /**
     * 刷新所有Activity
     */
    private void refreshAllActivities() {
        // 通知所有已打开的Activity更新UI
        // 这里我们通过重新创建Activity来确保字体设置生效
        List<Activity> activities = ActivityStackManager.getInstance().getActivities();
        
        // Only BaseActivity instances are recreated; any other activity in the stack is left
        // untouched.
        for (Activity activity : activities) {
            if (activity instanceof BaseActivity) {
                // 跳过当前Activity
                if (activity instanceof FontSettingsActivity) {
                    // This screen already updated its own views in onBigFontToggled, so it is not
                    // rebuilt in the middle of handling the tap.
                    continue;
                }
                // 重新创建Activity以应用字体设置
                activity.recreate();
            }
        }
    }
}

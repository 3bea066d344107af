/*
 * Wraps one IntentType that names which screen to open; the constructor stores it and
 * getRefreshType returns it unchanged.
 */
package com.example.geeklibrary.events;

import com.example.geeklibrary.events.enums.IntentType;

/**
 * ================================================
 * </p>
 * 界面跳转接受接口类
 */
public class IntentEvent {
    private IntentType mIntentType;

    public IntentEvent(IntentType intentType) {
        mIntentType = intentType;
    }

    public IntentType getRefreshType() {
        return mIntentType;
    }
}

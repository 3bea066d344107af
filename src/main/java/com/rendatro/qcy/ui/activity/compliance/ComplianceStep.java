/*
 * One step to run next in a compliance flow, given the current activity.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.app.Activity;

public interface ComplianceStep {
    void next(Activity activity);
}

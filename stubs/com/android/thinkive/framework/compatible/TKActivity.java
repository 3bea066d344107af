/*
 * Stand-in for the Thinkive framework (vendor library, not served): the base activity of its
 * screens.
 */
package com.android.thinkive.framework.compatible;

import androidx.fragment.app.FragmentActivity;

public class TKActivity extends FragmentActivity {
}

/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, served by JitPack only, not by
 * Maven Central): the project only creates it for an activity; its permission requests go
 * through PermissionsUtil.
 */
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

public class RxPermissions {

    final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }
}

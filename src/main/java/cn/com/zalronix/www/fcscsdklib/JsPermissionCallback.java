/*
 * Reports a permission result to the page by calling the named JavaScript function with '1' on
 * grant and '0' on any denial. A never-ask denial is treated the same as a plain one, and nothing
 * else is shown.
 */
package cn.com.zalronix.www.fcscsdklib;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;

/**
 * js请求权限后的页面修改
 */
class JsPermissionCallback implements PermissionsUtil.CheckPermissionCallback {
    public final FuncNoImp funcImp;
    public final String jsFuncName;

    public JsPermissionCallback(FuncNoImp funcImp, String jsFuncName) {
        this.funcImp = funcImp;
        this.jsFuncName = jsFuncName;
    }

    @Override
    public void onGranted() {
        String jsCall = "javascript:" + jsFuncName + "(\'" + "1" + "\')";
        funcImp.mActivity.loadUrl(jsCall);
    }

    @Override
    public void onDenied(boolean beNeverAsk) {
        String jsCall = "javascript:" + jsFuncName + "(\'" + "0" + "\')";
        funcImp.mActivity.loadUrl(jsCall);
    }
}

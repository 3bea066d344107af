/*
 * Base activity that removes the title bar and hides the support action bar. It also creates one
 * RxPermissions helper per instance for subclasses to use. gotoSetting shows a confirm dialog, and
 * choosing its positive button opens the system permission settings page through PermissionsUtil.
 * The touch and lifecycle overrides only pass on to the superclass.
 */
package cn.com.zalronix.www;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.zalronix.www.fcscsdklib.util.PermissionsUtil;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;
import cn.com.zalronix.www.openaccount.R;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 功能描述：
 * 1、设置不显示标题栏和ActionBar
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set inside onCreate before super.onCreate runs, so it is null before onCreate and ready once
     * a subclass's call to super.onCreate returns.
     */
    public RxPermissions mRxPermissions;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * content becomes the dialog message. The cancel button is shown, and cancelling only closes
     * the dialog.
     */
    public void gotoSetting(String content) {
        new CustomDialog(this, R.style.custom_dialog, content, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    //跳转到系统设置权限页面
                    PermissionsUtil.setupPermission(BaseActivity.this);
                }
            }
        }).setShowCancel(true).setTitle("温馨提示").setPositiveButton("去设置").show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested before any content view is set, so this runs ahead
        // of super.onCreate and any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏

        // 去掉ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();  //只隐藏当前页面的
        }
        mRxPermissions = new RxPermissions(this);

        // super.onCreate runs last, after the title bar request and the RxPermissions setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

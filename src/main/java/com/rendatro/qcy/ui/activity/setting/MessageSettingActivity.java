/*
 * Shows the user's push notification switches and a device-local switch for personalized ads.
 * initViews sends touches on nine server-backed switches to onTouch, sets the ads switch from
 * AdsView, then calls loadPushSwitches to fill the nine from the server. A touch never flips a
 * push switch directly. onTouch consumes the event and calls updatePushSwitch, which asks the
 * server for the opposite state and flips the switch only when the request succeeds. The ads
 * switch is stored through AdsView with no request.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.view.AdsView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.SwitchButton;
import com.rendatro.qcy.util.CacheUtil;

import app.binding.MessageSettingBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.rendatro.qcy.ui.widget.ActionKey;

public class MessageSettingActivity extends ViewBindingActivity<MessageSettingBinding> implements View.OnTouchListener , SwitchButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        // Only the ads switch registers this listener; the nine push switches go through onTouch
        // instead.
        if (button == getBinding().switchAdsBtn) {
            AdsView.setAdsEnabled(this, checked);
            if (checked) {
                getBinding().adsTips.setText("向我推荐适合我的个性化内容");
                getBinding().adsTips.setTextColor(Color.parseColor("#888888"));
            } else {
                getBinding().adsTips.setText("关闭后将无法看到个性化推荐的内容");
                getBinding().adsTips.setTextColor(Color.parseColor("#FC0002"));
            }
        }
    }

    @Override
    public void initViews() {
        initTopBarForLeft("APP通知订阅");
        // Touch listeners are used instead of check listeners so every push switch change goes to
        // the server first.
        getBinding().ivSwitchDkdt.setOnTouchListener(this);
        getBinding().ivSwitchPlwd.setOnTouchListener(this);
        getBinding().ivSwitchFwgx.setOnTouchListener(this);
        getBinding().ivSwitchSys.setOnTouchListener(this);
        getBinding().ivSwitchZxg.setOnTouchListener(this);
        getBinding().ivSwitchJrkd.setOnTouchListener(this);
        getBinding().ivSwitchWgpl.setOnTouchListener(this);
        getBinding().ivSwitchDp.setOnTouchListener(this);
        getBinding().ivSwitchSms.setOnTouchListener(this);

        getBinding().switchAdsBtn.setOnCheckedChangeListener(this);
        // The ads switch and its tip both start from the value AdsView has stored. Checked shows
        // the grey tip, and unchecked shows the red warning.
        getBinding().switchAdsBtn.setChecked(AdsView.isAdsEnabled(this));
        if (AdsView.isAdsEnabled(this)) {
            getBinding().adsTips.setText("向我推荐适合我的个性化内容");
            getBinding().adsTips.setTextColor(Color.parseColor("#888888"));
        } else {
            getBinding().adsTips.setText("关闭后将无法看到个性化推荐的内容");
            getBinding().adsTips.setTextColor(getResources().getColor(R.color.commonRed));
        }

        // Passing true shows a loading dialog over the root layout during this first load.
        loadPushSwitches(true);
    }
    
    @ActionKey(identity = "data")
    public final void loadPushSwitches(boolean showProgress) {
        // The dialog exists only when showProgress is true, so both callbacks test it for null
        // before use.
        final LoadingDialog loadingDialog;
        if (showProgress) {
            loadingDialog = new LoadingDialog(this, getBinding().llRoot, this);
            loadingDialog.setMessage(getString(com.rendatro.qcy.R.string.loading));
            // The "data" key is the same string as the identity in the ActionKey annotation on
            // this method.
            loadingDialog.setMessageFormatted("data",showProgress);
        } else {
            loadingDialog = null;
        }

        Map<String, Object> params = null;
        // A logged-in user sends their userid; otherwise params stays null.
        if (SessionManager.getInstance().isLogin(this)) {
            String userId = SessionManager.getInstance().getUserValue(this, "userid");
            params = new HashMap<>();
            params.put("userid", userId);
        }
        ApiClient.getInstance().getRequest(params, "/api/user/queryPushSwitch.do", new RequestCallback<JSONObject>(this) {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // optBoolean gives false for a missing key, so any switch absent from the reply is
                // shown as off.
                getBinding().ivSwitchDkdt.setChecked(jsonObject.optBoolean("switchDkdt"));
                getBinding().ivSwitchFwgx.setChecked(jsonObject.optBoolean("switchFwgx"));
                getBinding().ivSwitchSys.setChecked(jsonObject.optBoolean("switchSys"));
                getBinding().ivSwitchZxg.setChecked(jsonObject.optBoolean("switchZxg"));
                getBinding().ivSwitchJrkd.setChecked(jsonObject.optBoolean("switchJrkd"));
                getBinding().ivSwitchWgpl.setChecked(jsonObject.optBoolean("switchWgpl"));
                getBinding().ivSwitchDp.setChecked(jsonObject.optBoolean("switchDp"));
                getBinding().ivSwitchSms.setChecked(jsonObject.optBoolean("switchSms"));
                getBinding().ivSwitchPlwd.setChecked(jsonObject.optBoolean("switchPlwd"));
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int returnCode, int errorCode, String errorDesc, String errorType) {
                super.onFailure(returnCode, errorCode, errorDesc, errorType);
                if (loadingDialog != null) {
                    // On failure the dialog is not dismissed; it stays open and shows the error
                    // text as its title.
                    loadingDialog.setTitle(errorDesc);
                }
            }

        });
    }

    /**
     * Sends the opposite of the switch's current state under switchKey. For example, a checked
     * switchSms sends {switchSms: false}. The view changes only in onSuccess, so a failed request
     * leaves it as it was.
     */
    public final void updatePushSwitch(String switchKey, SwitchButton switchButton) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        Map<String, Object> params = new HashMap<>();
        params.put(switchKey, !switchButton.isChecked());
        ApiClient.getInstance().getRequest(params, "/api/user/updPushSwitch.do", new RequestCallback<Object>(this) {

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The flip after success makes the switch match the value just sent to the server.
                switchButton.setChecked(!switchButton.isChecked());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (switchButton == getBinding().ivSwitchDp) {
                    // Only the Dp switch keeps a local copy, under "switch_dp". It is read after
                    // the flip, so the copy holds the new state.
                    CacheUtil.putConfigBoolean(MessageSettingActivity.this, "switch_dp", switchButton.isChecked());
                }
            }
            @Override
            public void onFailure(int returnCode, int errorCode, String errorDesc, String errorType) {
                super.onFailure(returnCode, errorCode, errorDesc, errorType);
                showToast(errorDesc);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP starts a request, so one tap sends one update rather than one per touch
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == getBinding().ivSwitchDkdt) {
                updatePushSwitch("switchDkdt", getBinding().ivSwitchDkdt);
            } else if (v == getBinding().ivSwitchFwgx) {
                updatePushSwitch("switchFwgx", getBinding().ivSwitchFwgx);
            } else if (v == getBinding().ivSwitchSys) {
                updatePushSwitch("switchSys", getBinding().ivSwitchSys);
            } else if (v == getBinding().ivSwitchZxg) {
                updatePushSwitch("switchZxg", getBinding().ivSwitchZxg);
            } else if (v == getBinding().ivSwitchJrkd) {
                updatePushSwitch("switchJrkd", getBinding().ivSwitchJrkd);
            } else if (v == getBinding().ivSwitchWgpl) {
                updatePushSwitch("switchWgpl", getBinding().ivSwitchWgpl);
            } else if (v == getBinding().ivSwitchDp) {
                updatePushSwitch("switchDp", getBinding().ivSwitchDp);
            } else if (v == getBinding().ivSwitchSms) {
                updatePushSwitch("switchSms", getBinding().ivSwitchSms);
            } else if (v == getBinding().ivSwitchPlwd) {
                updatePushSwitch("switchPlwd", getBinding().ivSwitchPlwd);
            }
        }
        // Returning true consumes every touch, including down and move. The view's own touch
        // handling never runs, so a switch cannot change state without the server.
        return true;
    }
}

/*
 * Loads six push-notification switch values from the server, shows them on switch widgets, and
 * sends a change to the server when the user taps one. onTouch consumes every touch on the
 * switches, so a widget never toggles itself. On finger-up it sends the opposite of the widget's
 * current state under that switch's key. The widget is flipped only when the server reports
 * success. The same six key names are used in the query response and in update requests.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import session.SessionManager;
import app.shared.core.databinding.ActivityMessageSettingBinding;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP推送开关设置
 */
public class MessageSettingActivity extends ViewBindingActivity<ActivityMessageSettingBinding>
        implements View.OnTouchListener {

    /**
     * 获取推送开关
     */
    @ActionKey(identity = "data")
    private void loadPushSwitches(boolean isHideLoadinging) {
        // A dialog is built inside the binding's loading container only when the flag is true;
        // otherwise it is null, which is why both callbacks null-check it.
        final LoadingDialog loadingDialog;
        if (isHideLoadinging) {
            loadingDialog = new LoadingDialog(this, getBinding().loadingContainer, this);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setMessageFormatted("data", isHideLoadinging);
        } else {
            loadingDialog = null;
        }
        // With no logged-in user the query is sent with null params rather than an empty map.
        Map<String, Object> params = null;
        if (SessionManager.getInstance().isLogin(this)) {
            params = new HashMap<String, Object>();
            params.put("userid", SessionManager.getInstance().getUserValue(this, "userid"));
        }

        ApiClient.getInstance().request(params,
                "/api/user/queryPushSwitch.do", new RequestCallback<JSONObject>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String errorMessage, String error) {
                        super.onError(errorCode, subCode, errorMessage, error);

                        if (loadingDialog != null) {
                            // On error the dialog is not dismissed; it stays up showing the error
                            // message as its title.
                            loadingDialog.setTitle(errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);

                        // optBoolean gives false for a missing or non-boolean key, so any switch
                        // absent from the response shows as off.
                        MessageSettingActivity.this.getBinding().switchDkdt.setChecked(response.optBoolean("switchDkdt"));
                        MessageSettingActivity.this.getBinding().switchFwgx.setChecked(response.optBoolean("switchFwgx"));
                        MessageSettingActivity.this.getBinding().switchSys.setChecked(response.optBoolean("switchSys"));
                        MessageSettingActivity.this.getBinding().switchZxg.setChecked(response.optBoolean("switchZxg"));
                        MessageSettingActivity.this.getBinding().switchJrkd.setChecked(response.optBoolean("switchJrkd"));
                        MessageSettingActivity.this.getBinding().switchWgpl.setChecked(response.optBoolean("switchWgpl"));

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 设置推送开关
     */
    private void updatePushSwitch(String codeForUpdate, final SwitchButton sw) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the state the user is asking for, not the current one. Example: a switch showing
        // on sends false for its key.
        params.put(codeForUpdate , !sw.isChecked());
        if (SessionManager.getInstance().isLogin(this)) {
            // The userid is added only for a logged-in user; otherwise the request carries just
            // the switch value.
            params.put("userid", SessionManager.getInstance().getUserValue(this, "userid"));
        }

        ApiClient.getInstance().request(params,
                "/api/user/updPushSwitch.do", new RequestCallback<Object>((Context) this) {

                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);
                        // The only place a switch changes after loading, since onTouch swallows
                        // the widget's own toggling.
                        sw.setChecked(!sw.isChecked());
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(int errorCode, int subCode, String errorMessage, String error) {
                        super.onError(errorCode, subCode, errorMessage, error);
                        // On failure the switch keeps its old state and the server's message is
                        // shown.
                        MessageSettingActivity.this.showToast(errorMessage);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                    }

                });


    }

    @Override
    public void initViews() {
        initTopBarForLeft("APP推送开关设置");
        // The first load passes true, so the in-layout loading dialog is shown while switches are
        // fetched.
        loadPushSwitches(true);
        getBinding().switchDkdt.setOnTouchListener(this);
        getBinding().switchFwgx.setOnTouchListener(this);
        getBinding().switchSys.setOnTouchListener(this);
        getBinding().switchZxg.setOnTouchListener(this);
        getBinding().switchJrkd.setOnTouchListener(this);
        getBinding().switchWgpl.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-up sends an update; down and move events are consumed without doing
        // anything.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == getBinding().switchDkdt) {
                updatePushSwitch("switchDkdt", getBinding().switchDkdt);
            } else if (v == getBinding().switchFwgx) {
                updatePushSwitch("switchFwgx", getBinding().switchFwgx);
            } else if (v == getBinding().switchSys) {
                updatePushSwitch("switchSys", getBinding().switchSys);
            } else if (v == getBinding().switchZxg) {
                updatePushSwitch("switchZxg", getBinding().switchZxg);
            } else if (v == getBinding().switchJrkd) {
                updatePushSwitch("switchJrkd", getBinding().switchJrkd);
            } else if (v == getBinding().switchWgpl) {
                updatePushSwitch("switchWgpl", getBinding().switchWgpl);
            }
        }
        // Returning true for every event keeps SwitchButton from toggling itself, so its state
        // follows server replies only.
        return true;
    }
}

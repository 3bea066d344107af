/*
 * Shows and edits the alarm settings of one stock. The stock model comes from the launching
 * intent. A quote request and an alarm-settings request then each merge their result into that
 * same model and rebuild the setting rows. Each edit row, switch row and the frequency view calls
 * back into the activity, which enables the save button only when something differs from the
 * loaded state. Saving gathers the changed rows into one subscribe request and closes on success.
 * A broadcast receiver closes the screen on login state 1 and refetches missing data when
 * connectivity returns.
 */
package com.velrodor.market.alarm.activity;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UPRouter;
import com.velrodor.common.statistics.UPStatistics;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmParam;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.market.alarm.view.MarketPriceAlarmFreqView;
import com.velrodor.market.alarm.view.MarketPriceAlarmSwitchView;
import com.velrodor.market.utils.MarketAlarmUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 大行情-行情精灵设置页
 */
public class MarketAlarmSettingsActivity extends UPBaseActivity implements View.OnClickListener, MarketPriceAlarmEditText.Callback,
        MarketPriceAlarmSwitchView.Callback, MarketPriceAlarmFreqView.Callback {

    /**
     * Watched for scroll changes so the focused input can be moved above the keyboard; the
     * listener is removed in onDestroy.
     */
    private ScrollView mScrollView;

    private TextView mNameView;
    private TextView mPriceView;
    private TextView mRatioView;
    private MarketPriceAlarmFreqView mFreqView;
    private View mSaveBtn;

    /**
     * Both lists are rebuilt on every updateView, so they only hold the rows currently attached to
     * the containers. Button state and saving iterate them.
     */
    private List<MarketPriceAlarmEditText> mEditSettings = new ArrayList<>();
    private List<MarketPriceAlarmSwitchView> mSwitchSettings = new ArrayList<>();
    /**
     * Four row groups, filled by index from the rows returned by MarketAlarmUtil.getAlarmSettings;
     * this array's length drives that loop.
     */
    private ViewGroup[] mContainers = new ViewGroup[4];
    private Dialog mProgressDialog;

    /**
     * Set first in onDestroy so network callbacks that arrive after the screen is gone return
     * without touching views.
     */
    private boolean mIsDestroy = false;

    /**
     * Single model shared by every step: filled from the intent, updated in place by both network
     * responses, and its expire is the baseline the frequency view is compared against.
     */
    private MarketAlarmData mData;

    private BroadcastReceiver mReceiver;

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public int statusBarColorWhenCreate() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkParams()) {
            finish();
            return;
        }
        setContentView(R.layout.up_market_price_alarm_edit_activity);

        // With the immersive bar enabled the title bar sits under the status bar, so its top
        // padding grows by the status bar height; before KitKat no padding is added.
        View titleBar = findViewById(R.id.up_market_price_alarm_title_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + UPScreenUtil.getStatusBarHeight(this),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }

        mScrollView = (ScrollView) findViewById(R.id.market_price_alarm_edit_scroll_view);
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        findViewById(R.id.up_market_price_alarm_edit_sub_title).setOnClickListener(this);
        // Taps on the root or the content area only hide the soft keyboard, as handled in onClick.
        findViewById(R.id.up_market_price_alarm_root).setOnClickListener(this);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.market_price_alarm_content);
        contentLayout.setOnClickListener(this);
        // LayoutTransition.enableTransitionType needs API 16; CHANGING animates the content layout
        // when rows change size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            LayoutTransition transition = new LayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
            contentLayout.setLayoutTransition(transition);
        }

        mNameView = (TextView) findViewById(R.id.up_market_stock_name);
        mNameView.setText(UPMarketUIStockUtil.getValidText(mData.name));
        TextView codeView = (TextView) findViewById(R.id.up_market_stock_code);
        codeView.setText(UPMarketUIStockUtil.getValidText(mData.code));
        mFreqView = (MarketPriceAlarmFreqView) findViewById(R.id.up_market_alarm_freq_settings);
        mFreqView.setCallback(this);
        mSaveBtn = findViewById(R.id.up_market_price_alarm_save_btn);
        // Stays disabled until updateButtonEnable finds a difference from the loaded settings.
        mSaveBtn.setEnabled(false);
        mSaveBtn.setOnClickListener(this);

        mPriceView = (TextView) findViewById(R.id.up_market_price);
        mRatioView = (TextView) findViewById(R.id.up_market_change_ratio);

        mContainers[0] = (ViewGroup) findViewById(R.id.up_market_alarm_price_view);
        mContainers[1] = (ViewGroup) findViewById(R.id.up_market_alarm_handicap_view);
        mContainers[2] = (ViewGroup) findViewById(R.id.up_market_alarm_event_view);
        mContainers[3] = (ViewGroup) findViewById(R.id.up_market_alarm_signal_view);

        // Registered here and unregistered in onDestroy; a missing mReceiver is what makes both
        // calls no-ops.
        registerReceiver();

        // Both requests run at once and each successful response calls updateView, so the rows can
        // be rebuilt twice and the later response decides what the rows show.
        requestHqData();
        requestAlarmSettings();
    }

    @Override
    public void onDestroy() {
        // checkParams may have finished the activity before setContentView ran, so the views
        // checked below can still be null here.
        mIsDestroy = true;
        hideProgressDialog();
        if (mFreqView != null) {
            mFreqView.dismissIfShowing();
        }
        if (mScrollView != null) {
            mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        }
        unRegisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_back_btn) {
            finish();
        } else if (id == R.id.up_market_price_alarm_edit_sub_title) {
            startActivity(new Intent(this, MarketAlarmMainActivity.class));
        } else if (id == R.id.up_market_price_alarm_root || id == R.id.market_price_alarm_content) {
            UPCommonUtil.hideKeyboard(this);
        } else if (id == R.id.up_market_price_alarm_save_btn) {
            subscribeAlarm();
        }
    }

    @Override
    public void onEditCheckedChanged(MarketPriceAlarmEditText editText, boolean checked) {
        if (checked) {
            int type = editText.getType();
            if (type == 1) {
                UPStatistics.uiClick("1016093");
            } else if (type == 2) {
                UPStatistics.uiClick("1016094");
            } else if (type == 3) {
                UPStatistics.uiClick("1016095");
            } else if (type == 4) {
                UPStatistics.uiClick("1016096");
            }
        }
        updateButtonEnable();
    }

    @Override
    public void onEditValueChanged(MarketPriceAlarmEditText editText, Double value) {
        // A null value returns before updateButtonEnable, so the save button keeps its previous
        // state.
        if (value == null) {
            return;
        }
        int type = editText.getType();
        // Type 1 expects a price at or above the current one: nowPrice 10 and input 11 give (11 -
        // 10) / 10 = 0.1 for the percent formatter, while input 9 shows the below-current-price
        // tip. A zero price returns early so nothing is divided by zero.
        if (type == 1) {
            if (UPMathUtil.isZero(mData.nowPrice)) {
                return;
            }
            double v = value;
            boolean isValid = UPMathUtil.compare(v, mData.nowPrice) >= 0;
            if (!isValid) {
                editText.setTipsText(getString(R.string.up_market_price_alarm_below_current_price));
            } else {
                double ratio = (v - mData.nowPrice) / mData.nowPrice;
                editText.setTipsText(getString(R.string.up_market_price_alarm_above_price_tip, UPStringUtil.toStringWithPercent(ratio, false)));
            }
        } else if (type == 2) {
            // Type 2 mirrors type 1 for a price at or below the current one: nowPrice 10 and input
            // 9 give (10 - 9) / 10 = 0.1.
            if (UPMathUtil.isZero(mData.nowPrice)) {
                return;
            }
            double v = value;
            boolean isValid = UPMathUtil.compare(v, mData.nowPrice) <= 0;
            if (!isValid) {
                editText.setTipsText(getString(R.string.up_market_price_alarm_above_current_price));
            } else {
                double ratio = (mData.nowPrice - v) / mData.nowPrice;
                editText.setTipsText(getString(R.string.up_market_price_alarm_below_price_tip, UPStringUtil.toStringWithPercent(ratio, false)));
            }
        } else if (type == 3) {
            // Types 3 and 4 treat the input as a percentage of the current price and show the
            // resulting amount with two decimals: nowPrice 10 and input 5 give 10 * 5 / 100 = 0.5,
            // shown as 0.50. Nothing is divided, so no zero check is made.
            double ratio = mData.nowPrice * value / 100;
            editText.setTipsText(getString(R.string.up_market_price_alarm_above_price_tip, UPStringUtil.toString(ratio, 2)));
        } else if (type == 4) {
            double ratio = mData.nowPrice * value / 100;
            editText.setTipsText(getString(R.string.up_market_price_alarm_below_price_tip, UPStringUtil.toString(ratio, 2)));
        }
        updateButtonEnable();
    }

    @Override
    public void onSwitchCheckedChanged(MarketPriceAlarmSwitchView switchView, boolean checked) {
        // doEnter starts true, so types not listed below never block the switch.
        boolean doEnter = true;
        String url = "";
        int type = switchView.getType();
        if (type == 1006) {
            doEnter = UPUserPrivilegeUtil.isVip(this);
        } else if (type == 106) {
            doEnter = UPUserPrivilegeUtil.isWXCPEnable(this);
            url = null;
        } else if (type == 1001) {
            doEnter = UPUserPrivilegeUtil.isZTJBEnable(this);
            url = null;
        } else if (type == 1004) {
            doEnter = UPUserPrivilegeUtil.isXSStudent(this);
        } else if (type == 1003) {
            doEnter = UPUserPrivilegeUtil.isXSFSTPEnable(this);
        } else if (type == 28 || type == 29 || type == 36 || type == 37) {
            doEnter = UPUserPrivilegeUtil.isL2(this);
            url = null;
        } else {
            url = null;
        }
        // Blocked only when the privilege checked for that type is missing and the switch is being
        // turned on. The screen then routes with the url picked above and the switch is set back
        // off. Turning a switch off is never blocked.
        if (!doEnter && checked) {
            UPRouter.navigate(this, url);
            switchView.setViewChecked(false);
        }
        updateButtonEnable();
    }

    @Override
    public void onExpireChanged(int expire) {
        updateButtonEnable();
    }

    /**
     * 检查入参是否正确
     *
     * @return 是否正确
     */
    private boolean checkParams() {
        // Runs before setContentView; a false result makes onCreate finish without building any
        // views. Without a logged-in user it shows the login toast and closes.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // The stock model must arrive as the parcelable extra under the key data.
        mData = intent.getParcelableExtra("data");
        if (mData == null) {
            showToast(R.string.up_market_price_alarm_param_error);
            return false;
        }
        UPUser user = UPUserManager.getUser(this);
        if (user == null) {
            showToast(R.string.up_market_price_alarm_login_toast);
            return false;
        }
        return true;
    }

    /**
     * 请求报价数据
     */
    private void requestHqData() {
        // Only the quote request shows the loading dialog; the alarm request runs without one.
        showProgressDialog();
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        UPMarketManager.requestStockHq(this, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse data) {
                if (mIsDestroy) {
                    return;
                }
                hideProgressDialog();
                // On success updateView runs even when no quote came back, using the intent data.
                // On failure only a toast is shown and no rows are rebuilt.
                if (data.isSuccessful()) {
                    UPMarketData marketData = data.getData();
                    if (marketData != null) {
                        mData.update(marketData);
                    }
                    updateView();
                } else {
                    showToast(R.string.up_common_network_error_toast);
                }
            }
        });
    }

    /**
     * 请求预警设置数据
     */
    private void requestAlarmSettings() {
        // Returns silently without a logged-in user, unlike checkParams, which shows a toast.
        UPUser user = UPUserManager.getUser(this);
        if (user == null) {
            return;
        }
        MarketAlarmParam param = new MarketAlarmParam(user.uid, mData.setCode, mData.code);
        MarketAlarmManager.requestAlarmData(this, param, new MarketAlarmManager.MarketAlarmCallback() {
            @Override
            public void onResponse(MarketAlarmResponse data) {
                if (mIsDestroy) {
                    return;
                }
                // Failed or empty responses leave the model and rows untouched; the connectivity
                // receiver retries while the model's params are empty.
                if (data.isSuccess()) {
                    MarketAlarmData alarmData = data.getData();
                    if (alarmData != null) {
                        mData.update(alarmData);
                        updateView();
                    }
                }
            }
        });
    }

    /**
     * 显示Loading
     */
    private void showProgressDialog() {
        // A dialog that is already showing is kept, so overlapping calls create only one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    /**
     * 隐藏Loading
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgressDialog builds a
        // new one.
        mProgressDialog = null;
    }

    private void showToast(int messageId) {
        UPToast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 更新界面
     */
    private void updateView() {
        mNameView.setText(UPMarketUIStockUtil.getValidText(mData.name));
        double changeValue = mData.changeValue;
        double ratio = mData.changeRatio;
        mPriceView.setText(UPMarketUIStockUtil.getValidText(mData.nowPrice, mData.precise));
        mRatioView.setText(MarketStockUtil.getValidChangeRatio(ratio, changeValue));

        // Cleared because every container is emptied and refilled below; otherwise detached views
        // would still receive setData and affect the button state.
        mEditSettings.clear();
        mSwitchSettings.clear();
        int[][] allSettings = MarketAlarmUtil.getAlarmSettings(this, mData);
        for (int i = 0; i < mContainers.length; i++) {
            ViewGroup container = mContainers[i];
            container.removeAllViews();
            // allSettings needs at least as many rows as mContainers; a null row hides its
            // container.
            int[] settings = allSettings[i];
            if (settings != null) {
                for (int j = 0; j < allSettings[i].length; j++) {
                    addItemView(container, allSettings[i][j]);
                }
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
        // Runs after the rows exist so the new views get the model values and the button state is
        // recomputed.
        updateAlarmSettings();
    }

    /**
     * 给指定容器添加指定功能的设置控件
     *
     * @param container 指定容器
     * @param type 指定功能
     */
    private void addItemView(ViewGroup container, int type) {
        // Views of any other class are still added but not tracked, so they never affect the save
        // button or the request.
        View settingView = MarketAlarmUtil.getAlarmSettingView(this, type);
        if (settingView != null) {
            if (settingView instanceof MarketPriceAlarmEditText) {
                MarketPriceAlarmEditText editText = (MarketPriceAlarmEditText) settingView;
                editText.setCallback(this);
                mEditSettings.add(editText);
            } else if (settingView instanceof MarketPriceAlarmSwitchView) {
                MarketPriceAlarmSwitchView switchView = (MarketPriceAlarmSwitchView) settingView;
                switchView.setCallback(this);
                mSwitchSettings.add(switchView);
            }
            container.addView(settingView);
        }
    }

    /**
     * 更新预警设置
     */
    private void updateAlarmSettings() {
        for (MarketPriceAlarmEditText editText : mEditSettings) {
            editText.setData(mData);
        }
        for (MarketPriceAlarmSwitchView switchView : mSwitchSettings) {
            switchView.setData(mData);
        }
        // Each row and the frequency view are reset from the model, then the button state is
        // recomputed from them.
        mFreqView.setExpire(mData.expire, false);
        updateButtonEnable();
    }

    /**
     * 更新确认按钮的状态
     */
    private void updateButtonEnable() {
        // The button is enabled when any edit row reports isChanged or any switch reports
        // isCheckChanged. A changed expire counts only when the model's params are not empty.
        // Because && binds tighter than ||, the last line reads enable || (hasChanged &&
        // !isParamEmpty). Example: no row changed, expire changed, params empty gives false ||
        // (true && false), so the button stays disabled.
        boolean enable = false;
        boolean hasChanged = mData.expire != mFreqView.getExpire();
        for (MarketPriceAlarmEditText settingView : mEditSettings) {
            boolean isChanged = settingView.isChanged();
            if (isChanged) {
                enable = true;
                break;
            }
        }
        if (!enable) {
            for (MarketPriceAlarmSwitchView settingView : mSwitchSettings) {
                boolean isCheckChanged = settingView.isCheckChanged();
                if (isCheckChanged) {
                    enable = true;
                    break;
                }
            }
        }
        mSaveBtn.setEnabled(enable || hasChanged && !mData.isParamEmpty());
    }

    /**
     * 订阅价格预警
     */
    private void subscribeAlarm() {
        UPUser user = UPUserManager.getUser(this);
        if (user == null) { // 还没登录，去登录
            UPRouterUtil.gotoUserLoginActivity(this);
        } else { // 已登录，订阅
            showProgressDialog();
            MarketAlarmParam param = new MarketAlarmParam(user.uid, mData.setCode, mData.code);
            // Keyed by row type, so each type appears at most once in the request.
            SparseArray<HSubAlarmValue> settings = new SparseArray<>();
            boolean hasValueChanged = false;
            int expire = mFreqView.getExpire();
            boolean hasExpireChanged = mData.expire != expire;
            for (MarketPriceAlarmEditText settingView : mEditSettings) {
                int type = settingView.getType();
                int oldExpire = mData.getExpire(type);
                // A changed edit row sends eSub 1 with its current value when checked, or eSub 2
                // without a value when unchecked. Each entry keeps that type's stored expire from
                // mData.getExpire; the newly chosen expire travels only in param.expire.
                if (settingView.isChanged()) {
                    if (!hasValueChanged) {
                        hasValueChanged = true;
                    }
                    HSubAlarmValue value = new HSubAlarmValue();
                    if (settingView.isViewChecked()) {
                        value.eSub = 1;
                        value.dValue = settingView.getValue();
                    } else {
                        value.eSub = 2;
                    }
                    value.eExpire = oldExpire;
                    settings.put(type, value);
                } else if (hasExpireChanged && settingView.isInitialChecked()) {
                    HSubAlarmValue value = new HSubAlarmValue();
                    value.eSub = 1;
                    value.dValue = settingView.getInitialValue();
                    value.eExpire = oldExpire;
                    settings.put(type, value);
                }
            }
            for (MarketPriceAlarmSwitchView switchView : mSwitchSettings) {
                int type = switchView.getType();
                int oldExpire = mData.getExpire(type);
                if (switchView.isCheckChanged()) {
                    if (!hasValueChanged) {
                        hasValueChanged = true;
                    }
                    HSubAlarmValue value = new HSubAlarmValue();
                    // Switch rows follow the same rules, except they carry no value.
                    value.eSub = switchView.isViewChecked() ? 1 : 2;
                    value.eExpire = oldExpire;
                    settings.put(type, value);
                } else if (hasExpireChanged && switchView.isInitialChecked()) {
                    HSubAlarmValue value = new HSubAlarmValue();
                    value.eSub = 1;
                    value.eExpire = oldExpire;
                    settings.put(type, value);
                }
            }
            // Settings and the new expire go into param only when something changed. An empty
            // param.settings then means nothing differs, and the screen just closes. The loading
            // dialog shown above is dismissed by onDestroy.
            if (hasValueChanged || hasExpireChanged) {
                if (hasExpireChanged) {
                    param.expire = expire;
                }
                for (int i = 0; i < settings.size(); i++) {
                    param.addSettings(settings.keyAt(i), settings.valueAt(i));
                }
            }
            if (param.settings.isEmpty()) {
                finish();
            } else {
                MarketAlarmManager.subscribePriceAlarm(this, param, new MarketAlarmManager.MarketAlarmCallback() {
                    @Override
                    public void onResponse(MarketAlarmResponse data) {
                        if (mIsDestroy) {
                            return;
                        }
                        hideProgressDialog();
                        Context context = MarketAlarmSettingsActivity.this;
                        // Success shows a toast and closes. Failure keeps the screen and its edits
                        // open so saving can be retried.
                        if (data.isSuccess()) {
                            UPToast.makeText(context, R.string.up_market_price_alarm_add_success_toast, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            UPToast.makeText(context, R.string.up_market_price_alarm_add_failed_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        // Only login state 1 closes the screen; other values, including the -1
                        // default, are ignored.
                        int loginState = intent.getIntExtra("key_login_state", -1);
                        if (loginState == 1) {
                            finish();
                        }
                    } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                        // When the network is back, only the missing parts are refetched: the
                        // quote while nowPrice is zero, and the alarm settings while the model's
                        // params are empty.
                        if (AndroidUtil.isNetworkAvailable(context)) {
                            if (UPMathUtil.isZero(mData.nowPrice)) {
                                requestHqData();
                            }
                            if (mData.isParamEmpty()) {
                                requestAlarmSettings();
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered at most once, since mReceiver stays non-null until unRegisterReceiver.
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            // Nulled so a repeated call does not unregister twice.
            mReceiver = null;
        }
    }

    /**
     * Keyboard state seen at the previous scroll event, so scrolling happens only on the
     * hidden-to-shown change.
     */
    private boolean isKeyboardShow;
    /**
     * Both values are read lazily on the first scroll event; zero means not yet read.
     */
    private int screenHeight;
    private int margin;

    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Only the focused edit row is handled; with none focused the listener only fills the
            // cached values.
            MarketPriceAlarmEditText visibleEditText = null;
            for (MarketPriceAlarmEditText editText : mEditSettings) {
                if (editText.hasFocus()) {
                    visibleEditText = editText;
                    break;
                }
            }

            if (screenHeight == 0) {
                screenHeight = UPScreenUtil.getScreenHeight(MarketAlarmSettingsActivity.this);
            }
            if (margin == 0) {
                margin = getResources().getDimensionPixelSize(R.dimen.up_market_price_alarm_edit_item_margin);
            }

            if (visibleEditText != null) {
                int height = mScrollView.getHeight();
                int scrollY = mScrollView.getScrollY();
                int bottom = visibleEditText.getBottom();

                boolean lastIsKeyboardShow = isKeyboardShow;
                // The keyboard counts as shown when more than a quarter of the screen lies below
                // the save button. Screen 2000 px with button bottom 1400 gives 600 > 500, so it
                // is shown; button bottom 1600 gives 400, so it is hidden.
                isKeyboardShow = screenHeight - mSaveBtn.getBottom() > screenHeight / 4;
                if (!lastIsKeyboardShow && isKeyboardShow) {
                    // Scrolls once per keyboard opening, by the row's own offset plus the item
                    // margin.
                    mScrollView.scrollBy(0, visibleEditText.getCanScrollOffset() + margin);
                }

                // Once the focused row's bottom lies outside the visible range from scrollY to
                // scrollY + height, its tip text is cleared.
                if (bottom > scrollY + height || scrollY > bottom) {
                    visibleEditText.setTipsText("");
                }
            }
        }
    };
}

/*
 * Shows one stock's live quote and lets the user set up to four alert rules on it: a target rise
 * price, a target fall price, a rise percentage and a fall percentage, each an EditText paired
 * with a SwitchButton. The stock code arrives as the "code" intent extra. onResume posts
 * refreshRunnable, and each stockTick response updates the quote and rebinds the input listeners
 * before scheduling the next poll. The first response with a zero recorded close price also loads
 * the saved rules into the inputs. While the user types or focuses an input, a hint bubble above
 * it shows the distance from the current or close price. save joins the checked rules into a
 * "key=value" list and posts it to the server.
 */
package com.briterel.dkwg.ui.activity.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import app.common.lib.ui.widget.DecimalInputFilter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import app.common.lib.util.IntentUtils;
import app.common.lib.util.KeyboardUtils;
import com.rendatro.qcy.util.LogUtil;
import app.common.lib.util.NumericUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Product;
import com.briterel.dkwg.entity.StaringInfo;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.SwitchButton;
import com.briterel.dkwg.ui.widget.TriangleBlackView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述：盯盘设置界面
 */

public class ProductStaringActivity extends BaseActivity implements View.OnClickListener {
    //红涨、绿跌、灰色
    public static final int GRAY = 8;
    /**
     * Only equality matters for these three values. refreshProductView stores one of them in
     * priceColorState, and updatePriceColor chooses the text colours by comparing against them.
     */
    public static final int GREEN = 4;
    public static final int RED = 1;
    /**
     * 股票编号
     */
    public static final String CODE = "code";

    private static final String TAG = ProductStaringActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * frequency picker's result from the MyStaringActivity result.
     */
    private static final int REQUEST_FREQUENCY = 1000;
    private static final int REQUEST_CLEAR = 1001;
    /**
     * Holds the latest quote from stockTick and is replaced on every non-empty response; asSuspend
     * and getStockStatus read this field, so they need a tick to have arrived first.
     */
    private Product product;
    //股票名称
    private TextView stockNameView;
    //股票代码
    private TextView stockCodeView;
    //当前价格
    private TextView nowPriceView;
    //当前的涨跌幅
    private TextView changeRateView;
    //保存按钮
    private TextView saveButton;
    /**
     * Built lazily on first use by getEnabledBackground and getDisabledBackground, then reused
     * every time the save button switches state.
     */
    private GradientDrawable enabledBackground;
    private GradientDrawable disabledBackground;
    //股票上涨目标价格
    private EditText upPriceInput;
    //股票下跌目标价格
    private EditText downPriceInput;
    //股票上涨百分比
    private EditText upRateInput;
    //股票下跌百分比
    private EditText downRateInput;
    /**
     * The hint bubble currently attached to the content frame, or null. The watchers and focus
     * listeners create one only while this is null, and any touch clears it through
     * dispatchTouchEvent.
     */
    private View popupView;
    /**
     * Each switch belongs to the input with the same order. save emits a rule only for a checked
     * switch, and the listeners turn a switch on when its text appears and off when it empties.
     */
    private SwitchButton switchUpPrice;
    private SwitchButton switchDownPrice;
    private SwitchButton switchUpRate;
    private SwitchButton switchDownRate;
    /**
     * Rounded translucent background for the bubble text, created the first time showPopup runs
     * and shared by later bubbles.
     */
    private GradientDrawable popupBackground;
    //股票价格提醒频率
    private RelativeLayout reminderFrequencyLayout;
    /**
     * Shows frequencyOptions[reminderFrequencyIndex]; it is refreshed after loading rules and
     * after the frequency picker returns.
     */
    private TextView reminderFrequencyView;
    /**
     * Visible only while app notifications are disabled; checkNotificationPermission toggles it on
     * every resume.
     */
    private RelativeLayout checkStaringLayout;
    private TextView startStaringView;
    /**
     * Two-decimal HALF_UP format set in initViews, used for the price, change rate and bubble
     * numbers; for example 0.126 becomes "0.13" and 2.5 becomes "2.50".
     */
    private DecimalFormat priceFormat;
    /**
     * Starts true and turns false after the notification dialog is shown once, so each activity
     * instance shows the dialog at most once while the layout can still appear on every resume.
     */
    private boolean notificationDialogShown = true;
    //提示设置通知权限对话框
    private ActionDialog notificationDialog;
    //股票昨天的收盘价
    private double closePrice = 0;
    //股票的实时价格
    private double price = 0;
    //默认每日提醒一次
    private int reminderFrequencyIndex = 1;
    //标记是否有盯盘服务规则
    private boolean hasRules = false;
    /**
     * Indexed 0 to 2. The server's frequency is this index plus one: save sends index + 1 and
     * requestStaringInfo subtracts 1, so a server value of 2 selects "每日提醒一次".
     */
    private String[] frequencyOptions = {"仅提醒一次", "每日提醒一次", "持续提醒"};
    /**
     * Reused buffer that editText.getLocationOnScreen fills in showPopup, with x in slot 0 and y
     * in slot 1.
     */
    private int[] locationOnScreen = {0, 0};
    /**
     * Taken from the intent; sent as "code" to stockTick and as "stockCode" to the dingpan
     * endpoints.
     */
    private String stockCode = "";
    /**
     * Callback of the stockTick request in flight. It is cancelled before a new tick request and
     * in onStop, so at most one tick callback stays live.
     */
    private RequestCallback<?> staringInfoCallback;
    //涨跌的颜色值
    private int priceColorState = GRAY;
    /**
     * True until requestStaringInfo finishes, whether it succeeds or fails. While it is true the
     * watchers never open a bubble, so text filled in from saved rules does not pop hints;
     * onNewIntent sets it back to true.
     */
    private boolean initialized = true;
    /**
     * The watcher instances are kept so unbindInputListeners can remove exactly these.
     * bindInputListeners runs after every tick response, and without that removal the watchers
     * would pile up on each input.
     */
    private UpPriceWatcher upPriceWatcher;
    private DownPriceWatcher downPriceWatcher;
    private UpRateWatcher upRateWatcher;
    private DownRateWatcher downRateWatcher;
    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main thread's looper.
     */
    private Handler handler = new Handler();
    //刷新的时间间隔
    private int refreshDelayMillis = 3000;
    /**
     * Body of the polling loop. Each tick callback posts this runnable again after
     * refreshDelayMillis, so a single post keeps the loop going until onStop or onDestroy removes
     * it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshStock(ProductStaringActivity.this);
        }
    };

    /**
     * Static accessors over the activity's private state. The anonymous listeners, request
     * callbacks and watcher classes read and write fields only through these.
     */
    public static double getClosePrice(ProductStaringActivity activity) {
        return activity.closePrice;
    }

    public static void dismissPopup(ProductStaringActivity activity) {
        activity.removePopupView();
    }

    /**
     * Like the other setters here, it returns the value it has just assigned.
     */
    public static double setClosePrice(ProductStaringActivity activity, double closePrice) {
        return activity.closePrice = closePrice;
    }

    public static Product getProduct(ProductStaringActivity activity) {
        return activity.product;
    }

    public static Product setProduct(ProductStaringActivity activity, Product product) {
        return activity.product = product;
    }

    public static void refreshProductView(ProductStaringActivity activity, Product product) {
        activity.refreshProductView(product);
    }

    public static void loadStaringInfo(ProductStaringActivity activity) {
        activity.requestStaringInfo();
    }

    public static void refreshStock(ProductStaringActivity activity) {
        activity.requestStockTick();
    }

    public static Runnable getRefreshRunnable(ProductStaringActivity activity) {
        return activity.refreshRunnable;
    }

    public static int getRefreshDelay(ProductStaringActivity activity) {
        return activity.refreshDelayMillis;
    }

    public static Handler getHandler(ProductStaringActivity activity) {
        return activity.handler;
    }

    public static boolean setHasRules(ProductStaringActivity activity, boolean hasRules) {
        return activity.hasRules = hasRules;
    }

    /**
     * Forwards to fillRuleField; keys and values are parallel lists built by requestStaringInfo.
     */
    public static void fillRuleInput(ProductStaringActivity activity, EditText et, SwitchButton switchButton, String key,
            ArrayList<String> keys, ArrayList<String> values) {
        activity.fillRuleField(et, switchButton, key, keys, values);
    }

    public static int getReminderFrequencyIndex(ProductStaringActivity activity) {
        return activity.reminderFrequencyIndex;
    }

    public static int setReminderFrequencyIndex(ProductStaringActivity activity, int index) {
        return activity.reminderFrequencyIndex = index;
    }

    public static String[] getFrequencyOptions(ProductStaringActivity activity) {
        return activity.frequencyOptions;
    }

    public static SwitchButton getUpPriceSwitch(ProductStaringActivity activity) {
        return activity.switchUpPrice;
    }

    public static TextView getReminderFrequencyView(ProductStaringActivity activity) {
        return activity.reminderFrequencyView;
    }

    public static TextView getSaveButton(ProductStaringActivity activity) {
        return activity.saveButton;
    }

    public static View getPopupView(ProductStaringActivity activity) {
        return activity.popupView;
    }

    /**
     * Forwards to showPopup, which always inflates a new bubble; callers check getPopupView for
     * null first so bubbles do not stack.
     */
    public static void showPopupFor(ProductStaringActivity activity, EditText editText) {
        activity.showPopup(editText);
    }

    public static EditText getUpPriceInput(ProductStaringActivity activity) {
        return activity.upPriceInput;
    }

    public static SwitchButton getSwitchUpRate(ProductStaringActivity activity) {
        return activity.switchUpRate;
    }

    public static EditText getDownRateInput(ProductStaringActivity activity) {
        return activity.downRateInput;
    }

    public static boolean isInitialized(ProductStaringActivity activity) {
        return activity.initialized;
    }

    public static boolean setInitialized(ProductStaringActivity activity, boolean initialized) {
        return activity.initialized = initialized;
    }

    /**
     * Forwards to bindInputListeners, which unbinds first, so it can be called after every tick
     * without adding listeners twice.
     */
    public static void setupInputs(ProductStaringActivity activity) {
        activity.bindInputListeners();
    }

    public static void setSaveButtonEnabled(ProductStaringActivity activity, boolean enabled) {
        activity.updateSaveButton(enabled);
    }

    public static EditText getDownPriceInput(ProductStaringActivity activity) {
        return activity.downPriceInput;
    }

    public static double getLastPrice(ProductStaringActivity activity) {
        return activity.price;
    }

    public static SwitchButton getSwitchDownPrice(ProductStaringActivity activity) {
        return activity.switchDownPrice;
    }

    public static double setLastPrice(ProductStaringActivity activity, double lastPrice) {
        return activity.price = lastPrice;
    }

    public static EditText getUpRateInput(ProductStaringActivity activity) {
        return activity.upRateInput;
    }

    /**
     * Looks inside the current bubble, so popupView must be non-null; every caller checks this
     * before calling.
     */
    public static TextView getPopupTextView(ProductStaringActivity activity) {
        return activity.findPopupTextView();
    }

    public static SwitchButton getSwitchDownRate(ProductStaringActivity activity) {
        return activity.switchDownRate;
    }

    public static DecimalFormat getPriceFormat(ProductStaringActivity activity) {
        return activity.priceFormat;
    }

    /**
     * getStockStatus produces these four states. refreshProductView maps UP to RED and DOWN to
     * GREEN, and sends both NORMAL and SUSPEND to GRAY.
     */
    public enum StockStatus {
        UP, DOWN, NORMAL, SUSPEND
    }

    /**
     * Products of type 1 are never treated as suspended. Any other product with a zero price
     * counts as suspended. Otherwise it is suspended only when the suspension flag is set and both
     * change and changePct are exactly 0; with the flag set and a change of 0.1, the result is
     * false.
     */
    public boolean asSuspend() {
        int type = product.getType();
        if (type == 1) {
            return false;
        }
        if (product.getPrice() == 0) {
            return true;
        }
        //是否暂停
        return product.isSuspension() && product.getChange() == 0 && product.getChangePct() == 0;
    }

    /**
     * Returns the raw flag, without the price and change checks that asSuspend adds.
     */
    public boolean isSuspension() {
        return product.isSuspension();
    }

    /**
     * Every touch removes the hint bubble before the event is delivered. A focus change caused by
     * that touch can then build a fresh bubble through the focus listeners.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        removePopupView();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Recolours and refills the quote header. The product's code has its first run of lowercase
     * letters removed, so "sh600000" shows as "600000".
     */
    private void refreshProductView(Product product) {
        //涨跌状态
        StockStatus stockStatus = getStockStatus(this.product);
        if (stockStatus == StockStatus.UP) {
            priceColorState = RED;
        } else if (stockStatus == StockStatus.DOWN) {
            priceColorState = GREEN;
        } else {
            priceColorState = GRAY;
        }
        //设置股票代码
        String code = NumericUtils.nullToDefault(product.getCode(), "").replaceFirst("[a-z]+", "");
        //去除字母
        stockCodeView.setText(code);
        //设置股票名称
        stockNameView.setText(NumericUtils.nullToDefault(product.getName(), "").trim());
        //设置当前价格
        nowPriceView.setText(priceFormat.format(product.getPrice()));
        //设置股票的涨跌幅
        double change = product.getChange();
        // changePct is a fraction, scaled by 100 here. The "+" depends on change being positive,
        // and a negative value carries its own minus sign from the format. With change 0.5 and
        // changePct 0.0123 the text is "+1.23%".
        changeRateView.setText((change > 0 ? "+" : "") + priceFormat.format(product.getChangePct() * 100) + "%");
        updatePriceColor();
    }

    /**
     * On API 19 and above, checks whether the app may post notifications. If it may not, the check
     * layout is shown and the dialog opens once. If it may, the layout is hidden. Below API 19 it
     * only logs.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean enabled;
            enabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            if (!enabled) {
                checkStaringLayout.setVisibility(View.VISIBLE);
                // The dialog has already been shown in this instance, so only the layout stays
                // visible.
                if (!notificationDialogShown) {
                    return;
                }
                notificationDialog = new ActionDialog.Builder(ProductStaringActivity.this)
                        .setMessage("您需要打开通知功能才能使用盯盘提醒服务")
                        .setPositiveButton("去开启")
                        .setConfirmTextColor(Color.parseColor("#eb3630"))
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                // Opens the app's system settings. When the user returns, onResume
                                // runs this check again and hides the layout if notifications are
                                // now on.
                                IntentUtils.openAppSettings(ProductStaringActivity.this, getPackageName());
                                dialog.dismiss();
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                notificationDialog.show();
                // Blocks later resumes from showing the dialog again.
                notificationDialogShown = false;
            } else {
                LogUtil.logDebug(TAG, "通知提醒已经打开了啊");
                checkStaringLayout.setVisibility(View.GONE);
            }
        } else {
            LogUtil.logDebug(TAG, "版本不匹配");
        }
    }

    /**
     * Does nothing if there is no bubble. The field is always reset to null, so the next watcher
     * or focus event builds a fresh bubble.
     */
    private void removePopupView() {
        if (popupView != null) {
            getContentFrame().removeView(popupView);
        }
        popupView = null;
    }

    /**
     * Formats the close price, or returns a dash when the close price is zero or negative.
     */
    private String formatPrice(Product product, DecimalFormat decimalFormat) {
        if (product.getClosePrice() > 0) {
            return decimalFormat.format(product.getClosePrice());
        }
        return "—";
    }

    private TextView findPopupTextView() {
        return (TextView) popupView.findViewById(R.id.tv_content);
    }

    //初始化控件
    @Override
    public void initViews() {
        // The "我的盯盘" top-bar item opens MyStaringActivity for the current code.
        initTopBarForBoth("盯盘设置", new String[]{"我的盯盘"}, (imgTile, pos) -> {
            openMyStaring(imgTile, pos);
        });

        initTopBarForLeft("盯盘设置");
        // HALF_UP is set explicitly; without it DecimalFormat would use its default HALF_EVEN
        // rounding.
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        saveButton = (TextView) findViewById(R.id.save);
        // The save button starts disabled. Typing into any input enables it, and so do saved rules
        // loaded from the server.
        updateSaveButton(false);
        stockNameView = findViewById(R.id.stockName);
        stockCodeView = findViewById(R.id.stockCode);
        nowPriceView = findViewById(R.id.nowPrice);
        changeRateView = findViewById(R.id.tv_changeRate);
        upPriceInput = findViewById(R.id.et_1);
        downPriceInput = findViewById(R.id.et_2);
        upRateInput = findViewById(R.id.et_3);
        downRateInput = findViewById(R.id.et_4);
        switchUpPrice = findViewById(R.id.switchBt1);
        switchDownPrice = findViewById(R.id.switchBt2);
        switchUpRate = findViewById(R.id.switchBt3);
        switchDownRate = findViewById(R.id.switchBt4);
        reminderFrequencyLayout = findViewById(R.id.rl_reminder_requency);
        reminderFrequencyView = findViewById(R.id.tv_reminder_requency);
        reminderFrequencyLayout.setOnClickListener(this);
        // Shows the default index 1 until the server's saved frequency or the picker's result
        // replaces it.
        reminderFrequencyView.setText(frequencyOptions[reminderFrequencyIndex]);
        checkStaringLayout = findViewById(R.id.rl_check_staring);
        startStaringView = findViewById(R.id.tv_start_staring);
        // The price inputs and the rate inputs get DecimalInputFilter instances with different
        // second arguments.
        upPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 4)});
        downPriceInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 4)});
        upRateInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 2)});
        downRateInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 2)});
        startStaringView.setOnClickListener(this);
    }

    /**
     * Passes the current code. A RESULT_OK return under REQUEST_CLEAR makes onActivityResult clear
     * every input and switch.
     */
    private void openMyStaring(View imgTile, int pos) {
        Intent intent = new Intent(ProductStaringActivity.this, MyStaringActivity.class);
        intent.putExtra(CODE, stockCode);
        startActivityForResult(intent, REQUEST_CLEAR);
    }

    /**
     * Attaches the focus listeners and text watchers. It runs from both tick callbacks, so until
     * the first tick response arrives, typing neither toggles switches nor shows hints.
     */
    private void bindInputListeners() {
        unbindInputListeners();
        // On focus: an empty or zero value only switches the rule on. Otherwise a bubble is shown
        // when the last price is positive. A target of 11 against a price of 10 gives (11 - 10) /
        // 10 * 100 = 10, shown as "较当前价涨10.00%".
        upPriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                String content = getUpPriceInput(ProductStaringActivity.this).getText().toString();
                double number = 0d;//默认不存在的价格，输入框未输入内容
                if (!TextUtils.isEmpty(content)) {
                    number = Double.parseDouble(content);
                }
                if (focused) {
                    getUpPriceSwitch(ProductStaringActivity.this).setChecked(true);
                    if (number == 0) {
                        return;
                    }
                    if (getPopupView(ProductStaringActivity.this) == null) {
                        if (getLastPrice(ProductStaringActivity.this) > 0) {
                            //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                            showPopupFor(ProductStaringActivity.this, getUpPriceInput(ProductStaringActivity.this));
                        }
                    }
                    if (getPopupView(ProductStaringActivity.this) == null || getLastPrice(ProductStaringActivity.this) <= 0) {
                        return;
                    }
                    TextView textView = getPopupTextView(ProductStaringActivity.this);
                    if (number > 0 && number < getLastPrice(ProductStaringActivity.this)) {
                        textView.setText("低于当前价");
                    } else {
                        //涨幅=（目标价格-当前价格）/当前价格X  100%
                        double rate = (number - getLastPrice(ProductStaringActivity.this)) / getLastPrice(ProductStaringActivity.this) * 100;
                        textView.setText("较当前价涨" + getPriceFormat(ProductStaringActivity.this).format(rate) + "%");
                    }
                } else {
                    dismissPopup(ProductStaringActivity.this);
                    // On blur, a rise target below the current price is wiped. Because of the
                    // range check, a last price of 0 means nothing is wiped.
                    if (number != 0 && number < getLastPrice(ProductStaringActivity.this)) {
                        //清空
                        getUpPriceInput(ProductStaringActivity.this).setText("");
                    }
                    //未输入时关闭开关
                    if (number == 0) {
                        getUpPriceSwitch(ProductStaringActivity.this).setChecked(false);
                    }
                }
            }
        });
        // Mirrors the rise-price listener with the comparison reversed. A target of 9 against a
        // price of 10 gives (10 - 9) / 10 * 100 = 10, shown as "较当前价跌10.00%".
        downPriceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                String content = getDownPriceInput(ProductStaringActivity.this).getText().toString();
                double number = 0d;
                if (!TextUtils.isEmpty(content)) {
                    number = Double.parseDouble(content);
                }
                if (focused) {
                    getSwitchDownPrice(ProductStaringActivity.this).setChecked(true);
                    if (number == 0) {
                        return;
                    }
                    if (getPopupView(ProductStaringActivity.this) == null) {
                        if (getLastPrice(ProductStaringActivity.this) > 0) {
                            //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                            showPopupFor(ProductStaringActivity.this, getDownPriceInput(ProductStaringActivity.this));
                        }
                    }
                    if (getPopupView(ProductStaringActivity.this) == null || getLastPrice(ProductStaringActivity.this) <= 0) {
                        return;
                    }
                    TextView textView = getPopupTextView(ProductStaringActivity.this);
                    if (number > 0 && number > getLastPrice(ProductStaringActivity.this)) {
                        textView.setText("高于当前价");
                    } else {
                        //跌幅=（当前价格-目标价格）/当前价格X  100%
                        double rate = (getLastPrice(ProductStaringActivity.this) - number) / getLastPrice(ProductStaringActivity.this) * 100;
                        textView.setText("较当前价跌" + getPriceFormat(ProductStaringActivity.this).format(rate) + "%");
                    }
                } else {
                    dismissPopup(ProductStaringActivity.this);
                    if (number == 0) {
                        getSwitchDownPrice(ProductStaringActivity.this).setChecked(false);
                    }
                    //数值不能大于当前价格,如果大于当前价格就清空
                    if (number > getLastPrice(ProductStaringActivity.this) && getLastPrice(ProductStaringActivity.this) > 0) {
                        getDownPriceInput(ProductStaringActivity.this).setText("");
                    }
                }
            }
        });
        // Rate bubbles are based on the close price, not the live price. With a close of 20, an
        // entry of 5 gives 20 * 1.05 = 21, shown as "股价到21.00".
        upRateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                String content = getUpRateInput(ProductStaringActivity.this).getText().toString();
                double number = 0d;
                if (!TextUtils.isEmpty(content)) {
                    number = Double.parseDouble(content);
                }
                if (focused) {
                    getSwitchUpRate(ProductStaringActivity.this).setChecked(true);
                    if (number == 0) {
                        return;
                    }
                    if (getPopupView(ProductStaringActivity.this) == null) {
                        if (getClosePrice(ProductStaringActivity.this) > 0) {
                            //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                            showPopupFor(ProductStaringActivity.this, getUpRateInput(ProductStaringActivity.this));
                        }
                    }
                    if (getPopupView(ProductStaringActivity.this) == null || getClosePrice(ProductStaringActivity.this) <= 0) {
                        return;
                    }
                    TextView textView = getPopupTextView(ProductStaringActivity.this);
                    double price = getClosePrice(ProductStaringActivity.this) * ((number * 1.0 / 100) + 1);
                    textView.setText("股价到" + getPriceFormat(ProductStaringActivity.this).format(price));
                } else {
                    dismissPopup(ProductStaringActivity.this);
                    // Only empty text turns the switch off here, so an entry of "0" leaves the
                    // rule on, unlike the price inputs.
                    if (TextUtils.isEmpty(content)) {
                        getSwitchUpRate(ProductStaringActivity.this).setChecked(false);
                    }
                }
            }
        });
        // With a close of 20, an entry of 5 gives 20 * (1 - 0.05) = 19, shown as "股价到19.00".
        downRateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                String content = getDownRateInput(ProductStaringActivity.this).getText().toString();
                double number = 0d;
                if (!TextUtils.isEmpty(content)) {
                    number = Double.parseDouble(content);
                }
                if (focused) {
                    getSwitchDownRate(ProductStaringActivity.this).setChecked(true);
                    if (number == 0) {
                        return;
                    }
                    if (getPopupView(ProductStaringActivity.this) == null) {
                        if (getClosePrice(ProductStaringActivity.this) > 0) {
                            //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                            showPopupFor(ProductStaringActivity.this, getDownRateInput(ProductStaringActivity.this));
                        }
                    }
                    if (getPopupView(ProductStaringActivity.this) == null || getClosePrice(ProductStaringActivity.this) <= 0) {
                        return;
                    }
                    TextView textView = getPopupTextView(ProductStaringActivity.this);
                    double price = getClosePrice(ProductStaringActivity.this) * (1 - (number * 1.0 / 100));
                    textView.setText("股价到" + getPriceFormat(ProductStaringActivity.this).format(price));
                } else {
                    dismissPopup(ProductStaringActivity.this);
                    if (TextUtils.isEmpty(content)) {
                        getSwitchDownRate(ProductStaringActivity.this).setChecked(false);
                    }
                }
            }
        });
        // New watcher instances replace the references that the preceding unbind used.
        upPriceWatcher = new UpPriceWatcher();
        upPriceInput.addTextChangedListener(upPriceWatcher);
        downPriceWatcher = new DownPriceWatcher();
        downPriceInput.addTextChangedListener(downPriceWatcher);
        upRateWatcher = new UpRateWatcher();
        upRateInput.addTextChangedListener(upRateWatcher);
        downRateWatcher = new DownRateWatcher();
        downRateInput.addTextChangedListener(downRateWatcher);
    }

    private GradientDrawable getEnabledBackground() {
        if (enabledBackground == null) {
            enabledBackground = new GradientDrawable();
            // The 5dp corner radius is converted to pixels for the current screen density.
            int corner = DensityUtil.dp2px(this, 5);
            enabledBackground.setColor(getResources().getColor(R.color.color_opt_gt));
            enabledBackground.setCornerRadius(corner);
        }
        return enabledBackground;
    }

    /**
     * Focus is dropped before the text is emptied. If a focus listener is still bound, its blur
     * branch runs on the old value.
     */
    private void clearInput(EditText editText) {
        editText.clearFocus();
        editText.setText("");
    }

    /**
     * Polls the quote. Both outcomes rebind the input listeners and schedule the next run, so the
     * loop survives errors.
     */
    private void requestStockTick() {
        Map<String,Object> params = new HashMap<>();
        params.put("code",stockCode);
        // Cancels the previous tick callback so an older, slower response cannot overwrite a newer
        // one or double the schedule.
        if(staringInfoCallback!=null){
            staringInfoCallback.cancel();
        }

        ApiClient.getInstance().postRequest(params,
                "/front/stock/stockTick.do",
                staringInfoCallback = new RequestCallback<List<Product>>((Context) this) {
                    @Override
                    public void onError(int requestCode, int responseCode,
                                        String errorMessage, String response) {
                        super.onError(requestCode, responseCode, errorMessage, response);
                        ProductStaringActivity.setupInputs(ProductStaringActivity.this);
                        //如果失败则定时器继续执行
                        handler.postDelayed(refreshRunnable, refreshDelayMillis);
                    }

                    @Override
                    public void onSuccess(List<Product> products) {
                        super.onSuccess(products);
                        ProductStaringActivity.setupInputs(ProductStaringActivity.this);

                        // An empty list leaves the current quote unchanged, but the next poll is
                        // still scheduled.
                        if(products.size()>0){
                            Product product = products.get(0);
                            //设置控件刷新
                            ProductStaringActivity.setProduct(ProductStaringActivity.this, product);
                            ProductStaringActivity.refreshProductView(ProductStaringActivity.this, product);
                            // The close price is checked before it is recorded, so the rules load
                            // on the first successful tick after onCreate or onNewIntent. If the
                            // quote's close price is itself 0, the check stays true and the rules
                            // are requested again on the next tick.
                            if (ProductStaringActivity.getClosePrice(ProductStaringActivity.this) == 0) {
                                //尚未记录收盘价时加载盯盘规则
                                ProductStaringActivity.loadStaringInfo(ProductStaringActivity.this);
                            }
                            //记录最新的收盘价格
                            ProductStaringActivity.setClosePrice(ProductStaringActivity.this, ProductStaringActivity.getProduct(ProductStaringActivity.this).getClosePrice());
                            // Stores the live price that the price bubbles and the checks in save
                            // compare against.
                            ProductStaringActivity.setLastPrice(ProductStaringActivity.this, ProductStaringActivity.getProduct(ProductStaringActivity.this).getPrice());
                        }

                        handler.postDelayed(refreshRunnable, refreshDelayMillis);
                    }
                });

    }

    /**
     * Loads the saved rules for stockCode, a comma-separated list of key=value pairs in which keys
     * "1" to "4" are rise price, fall price, rise rate and fall rate. For "1=12.50,4=3.00", the
     * rise-price and fall-rate inputs are filled and switched on, and the other two are cleared
     * and switched off.
     */
    private void requestStaringInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("stockCode", stockCode);
        ApiClient.getInstance().get(params, "/api/dingpan/detail.do",
                new RequestCallback<StaringInfo>((Context) ProductStaringActivity.this) {
                    @Override
                    public void onError(int requestCode, int responseCode,
                                        String errorMessage, String response) {
                        super.onError(requestCode, responseCode, errorMessage, response);
                        // Even on failure, initialized is cleared so later typing can show hints.
                        ProductStaringActivity.setInitialized(ProductStaringActivity.this, false);
                    }

                    @Override
                    public void onSuccess(StaringInfo result) {
                        super.onSuccess(result);
                        String rules = result.getRules();
                        // The watchers are already bound when this runs, so filling text also
                        // turns the switches on. No bubble opens because initialized is still true
                        // at that point.
                        if (!TextUtils.isEmpty(rules)) {
                            ProductStaringActivity.setHasRules(ProductStaringActivity.this, true);
                            //存在规则，现更新保存按钮
                            ProductStaringActivity.setSaveButtonEnabled(ProductStaringActivity.this, true);
                            String[] ruleChildArr = rules.split(",");
                            //规则集合
                            ArrayList<String> keys = new ArrayList<>();
                            ArrayList<String> values = new ArrayList<>();
                            for (int i = 0; i < ruleChildArr.length; i++) {
                                // Every piece must contain '=' with a value after it, or
                                // childArr[1] does not exist and ArrayIndexOutOfBoundsException is
                                // raised.
                                String[] childArr = ruleChildArr[i].split("=");
                                String key = childArr[0];
                                String value = childArr[1];
                                keys.add(key);
                                values.add(value);
                            }
                            //状态回显
                            if (keys.contains("1")) {
                                ProductStaringActivity.fillRuleInput(ProductStaringActivity.this,
                                        ProductStaringActivity.getUpPriceInput(ProductStaringActivity.this), ProductStaringActivity.getUpPriceSwitch(ProductStaringActivity.this),
                                        "1", keys, values);
                            } else {
                                ProductStaringActivity.getUpPriceInput(ProductStaringActivity.this).setText("");
                                ProductStaringActivity.getUpPriceSwitch(ProductStaringActivity.this).setChecked(false);
                            }
                            if (keys.contains("2")) {
                                ProductStaringActivity.fillRuleInput(ProductStaringActivity.this, ProductStaringActivity.getDownPriceInput(ProductStaringActivity.this),
                                        ProductStaringActivity.getSwitchDownPrice(ProductStaringActivity.this), "2", keys, values);
                            } else {
                                ProductStaringActivity.getDownPriceInput(ProductStaringActivity.this).setText("");
                                ProductStaringActivity.getSwitchDownPrice(ProductStaringActivity.this).setChecked(false);
                            }
                            if (keys.contains("3")) {
                                ProductStaringActivity.fillRuleInput(ProductStaringActivity.this, ProductStaringActivity.getUpRateInput(ProductStaringActivity.this),
                                        ProductStaringActivity.getSwitchUpRate(ProductStaringActivity.this), "3", keys, values);
                            } else {
                                ProductStaringActivity.getUpRateInput(ProductStaringActivity.this).setText("");
                                ProductStaringActivity.getSwitchUpRate(ProductStaringActivity.this).setChecked(false);
                            }
                            if (keys.contains("4")) {
                                ProductStaringActivity.fillRuleInput(ProductStaringActivity.this, ProductStaringActivity.getDownRateInput(ProductStaringActivity.this),
                                        ProductStaringActivity.getSwitchDownRate(ProductStaringActivity.this), "4", keys, values);
                            } else {
                                ProductStaringActivity.getDownRateInput(ProductStaringActivity.this).setText("");
                                ProductStaringActivity.getSwitchDownRate(ProductStaringActivity.this).setChecked(false);
                            }
                        } else {
                            //不存在规则，更新保存按钮
                            ProductStaringActivity.setSaveButtonEnabled(ProductStaringActivity.this, false);
                            ProductStaringActivity.setHasRules(ProductStaringActivity.this, false);
                        }

                        // The server's frequency is 1-based, so 3 selects index 2, "持续提醒". The
                        // value is used directly as an array index.
                        ProductStaringActivity.setReminderFrequencyIndex(ProductStaringActivity.this, result.getFrequency() - 1);
                        ProductStaringActivity.getReminderFrequencyView(ProductStaringActivity.this)
                                .setText(ProductStaringActivity.getFrequencyOptions(ProductStaringActivity.this)
                                        [ProductStaringActivity.getReminderFrequencyIndex(ProductStaringActivity.this)]);
                        // From now on, typing in any input may open a bubble.
                        ProductStaringActivity.setInitialized(ProductStaringActivity.this, false);
                    }
                });
    }

    /**
     * Finds the value by the first occurrence of key in keys. With keys ["1","4"], values
     * ["12.50","3.00"] and key "4", it sets "3.00", checks the switch and puts the cursor at
     * position 4.
     */
    private void fillRuleField(EditText et, SwitchButton switchButton, String key, ArrayList<String> keys, ArrayList<String> values) {
        //设置居中
        et.setGravity(Gravity.CENTER);
        et.setText(String.format("%s", values.get(keys.indexOf(key))));
        switchButton.setChecked(true);
        et.setSelection(values.get(keys.indexOf(key)).length());
    }

    /**
     * Suspension comes first. Otherwise, both values exactly zero give NORMAL; when one is zero,
     * the sign of the other decides; matching signs decide; mixed signs, such as change 0.3 with
     * changePct -0.01, fall through to NORMAL.
     */
    private StockStatus getStockStatus(Product product) {
        // This initial value is always overwritten by one of the branches below.
        StockStatus stockStatus = StockStatus.SUSPEND;
        if (asSuspend()) {
            stockStatus = StockStatus.SUSPEND;
        } else {
            double changePct = product.getChangePct();
            double change = product.getChange();
            if (changePct == 0 && change == 0) {
                //正常
                stockStatus = StockStatus.NORMAL;
            } else if (changePct > 0 && change == 0) {
                //change为0，changePct{>0,<0}
                stockStatus = StockStatus.UP;
            } else if (changePct < 0 && change == 0) {
                stockStatus = StockStatus.DOWN;
            } else if (changePct == 0 && change > 0) {
                //changePct为0，change{>0,<0}
                stockStatus = StockStatus.UP;

            } else if (changePct == 0 && change < 0) {
                stockStatus = StockStatus.DOWN;

            } else if (changePct < 0 && change < 0) {
                //都小于0
                stockStatus = StockStatus.DOWN;

            } else if (changePct > 0 && change > 0) {
                //都大于0
                stockStatus = StockStatus.UP;
            } else {
                stockStatus = StockStatus.NORMAL;
            }
        }
        return stockStatus;
    }

    /**
     * Swaps background, text colour and enabled state together, so the look always matches whether
     * taps are accepted.
     */
    private void updateSaveButton(boolean enabled) {
        if (enabled) {
            saveButton.setBackground(getEnabledBackground());
            saveButton.setTextColor(Color.WHITE);
            saveButton.setEnabled(true);
        } else {
            saveButton.setBackground(getDisabledBackground());
            saveButton.setTextColor(Color.parseColor("#E3E3E3"));
            saveButton.setEnabled(false);
        }
    }


    private GradientDrawable getDisabledBackground() {
        if (disabledBackground == null) {
            disabledBackground = new GradientDrawable();
            int corner = DensityUtil.dp2px(this, 5);
            disabledBackground.setColor(Color.parseColor("#CCCCCC"));
            disabledBackground.setCornerRadius(corner);
        }
        return disabledBackground;
    }

    /**
     * Builds the hint bubble and adds it to the content FrameLayout as an overlay anchored at the
     * input's screen position. measure(0, 0) asks for the natural height with unspecified bounds
     * before the view is attached.
     */
    private void showPopup(EditText editText) {
        editText.getLocationOnScreen(locationOnScreen);
        popupView = View.inflate(ProductStaringActivity.this, R.layout.product_staring_popupwindow_layout, null);
        popupView.measure(0, 0);
        int popupContentHeight = popupView.getMeasuredHeight();
        TextView tv = popupView.findViewById(R.id.tv_content);
        TriangleBlackView triangleView = popupView.findViewById(R.id.triangleBlackView);
        triangleView.setColor(Color.parseColor("#CC000000"));
        if (popupBackground == null) {
            popupBackground = new GradientDrawable();
            int corner = DensityUtil.dp2px(this, 5);
            popupBackground.setColor(Color.parseColor("#CC000000"));
            popupBackground.setCornerRadius(corner);
        }
        tv.setBackground(popupBackground);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        //显示在输入框上方
        params.topMargin = locationOnScreen[1] - editText.getHeight() - popupContentHeight
                + DensityUtil.dp2px(this, 2);
        params.leftMargin = locationOnScreen[0];
        getContentFrame().addView(popupView, params);
    }

    //获取系统内容布局
    private FrameLayout getContentFrame() {
        // The content FrameLayout sits over every view of the layout, so the bubble can be placed
        // freely by its margins.
        return (FrameLayout) findViewById(android.R.id.content);
    }

    /**
     * Only the three constants are handled; any other value leaves the current colours in place.
     */
    private void updatePriceColor() {
        if (priceColorState == RED) {
            nowPriceView.setTextColor(getResources().getColor(R.color.stock_up));
            changeRateView.setTextColor(getResources().getColor(R.color.stock_up));
        } else if (priceColorState == GREEN) {
            nowPriceView.setTextColor(getResources().getColor(R.color.stock_down));
            changeRateView.setTextColor(getResources().getColor(R.color.stock_down));
        } else if (priceColorState == GRAY) {
            nowPriceView.setTextColor(getResources().getColor(R.color.grey));
            changeRateView.setTextColor(getResources().getColor(R.color.grey));
        }
    }


    /**
     * peekDecorView can return null before the window has a decor view, in which case nothing is
     * hidden.
     */
    public void hideInput() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View curFocus = getWindow().peekDecorView();
        if (curFocus != null) {
            inputMgr.hideSoftInputFromWindow(curFocus.getWindowToken(), 0);
        }
    }

    /**
     * Without a stock code the activity shows a toast and finishes before setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later request uses this code as its key.
        stockCode = getIntent().getStringExtra(CODE);
        if (TextUtils.isEmpty(stockCode)) {
            showToast("参数异常");
            finish();
            return;
        }
        setContentView(R.layout.activity_product_staring);
        // The save button sits 15dp from the bottom while the soft keyboard is shown and 2dp while
        // it is hidden.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int heightDiff) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        getSaveButton(ProductStaringActivity.this).getLayoutParams();
                params.bottomMargin = DensityUtil.dp2px(ProductStaringActivity.this, 15);
                getSaveButton(ProductStaringActivity.this).setLayoutParams(params);
            }

            @Override
            public void onKeyboardHidden(int heightDiff) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        getSaveButton(ProductStaringActivity.this).getLayoutParams();
                params.bottomMargin = DensityUtil.dp2px(ProductStaringActivity.this, 2);
                getSaveButton(ProductStaringActivity.this).setLayoutParams(params);
            }
        });
    }

    /**
     * Reuses this instance for another stock. An empty code only shows a toast and keeps the
     * current stock.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        stockCode = intent.getStringExtra(CODE);
        if (TextUtils.isEmpty(stockCode)) {
            showToast("参数异常");
            return;
        }
        // Zeroing both prices makes the next successful tick load the new stock's rules. Setting
        // initialized keeps the bubble closed while they are filled in.
        initialized = true;
        updateSaveButton(false);
        price = 0;
        closePrice = 0;
        //解除输入监听
        unbindInputListeners();
        //重置状态
        stockCodeView.setText("--");
        stockNameView.setText("--");
        nowPriceView.setText("--");
        changeRateView.setText("--");
        switchUpPrice.setChecked(false);
        switchDownPrice.setChecked(false);
        switchUpRate.setChecked(false);
        switchDownRate.setChecked(false);
        clearInput(upPriceInput);
        clearInput(downPriceInput);
        clearInput(upRateInput);
        clearInput(downRateInput);
        // Starts a poll immediately instead of waiting for the delay.
        handler.post(refreshRunnable);
    }

    /**
     * Focus listeners are replaced with null and the stored watchers are removed, leaving the
     * inputs passive until the next bindInputListeners call.
     */
    private void unbindInputListeners() {
        upPriceInput.setOnFocusChangeListener(null);
        downPriceInput.setOnFocusChangeListener(null);
        upRateInput.setOnFocusChangeListener(null);
        downRateInput.setOnFocusChangeListener(null);
        upPriceInput.removeTextChangedListener(upPriceWatcher);
        downPriceInput.removeTextChangedListener(downPriceWatcher);
        upRateInput.removeTextChangedListener(upRateWatcher);
        downRateInput.removeTextChangedListener(downRateWatcher);
    }

    /**
     * Rechecks notifications on every resume, which covers returning from the settings screen,
     * then starts polling.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkNotificationPermission();
        handler.post(refreshRunnable);
    }

    /**
     * Stops the loop. The in-flight tick callback is cancelled because its handlers would
     * otherwise post the runnable again.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(refreshRunnable);
        if (staringInfoCallback != null) {
            staringInfoCallback.cancel();
        }
    }

    /**
     * Checks each switched-on rule and builds the rule string, which is formatted to two decimals
     * with Locale.US so the decimal mark is always '.'. A rise price of 12.5 plus a fall rate of 3
     * becomes "1=12.50,4=3.00". On server success the screen closes.
     */
    public void save(View v) {
        removePopupView();
        StringBuilder stringBuilder = new StringBuilder();
        //上涨价格
        if (switchUpPrice.isChecked()) {
            String content = upPriceInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入目标价格");
                return;
            }
            // A rise target must not be below a known positive price. With a price of 10, 9.5 is
            // rejected and the input is wiped.
            if (Double.parseDouble(content) < price && price > 0) {
                showToast("请输入正确的目标价格");
                upPriceInput.setText("");
                // Wiping the text fires UpPriceWatcher's empty branch, which unchecks the switch;
                // rechecking it keeps the rule on so the user can type again.
                switchUpPrice.setChecked(true);
                return;
            }
            double value = Double.parseDouble(content);
            stringBuilder.append("1=" + String.format(Locale.US, "%.2f", value) + ",");
        }
        //下跌价格
        if (switchDownPrice.isChecked()) {
            String content = downPriceInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入目标价格");
                return;
            }
            // A fall target must not be above a known positive price; the switch is rechecked for
            // the same reason as the rise rule.
            if (Double.parseDouble(content) > price && price > 0) {
                showToast("请输入正确的目标价格");
                downPriceInput.setText("");
                switchDownPrice.setChecked(true);
                return;
            }
            double value = Double.parseDouble(content);
            stringBuilder.append("2=" + String.format(Locale.US, "%.2f", value) + ",");
        }
        //上涨比例
        if (switchUpRate.isChecked()) {
            String content = upRateInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入目标涨幅");
                return;
            }
            double value = Double.parseDouble(content);
            stringBuilder.append("3=" + String.format(Locale.US, "%.2f", value) + ",");
        }
        //下跌比例
        if (switchDownRate.isChecked()) {
            String content = downRateInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入目标跌幅");
                return;
            }
            double value = Double.parseDouble(content);
            stringBuilder.append("4=" + String.format(Locale.US, "%.2f", value) + ",");
        }
        //没有设置规则且原本也没有规则时提示
        if (TextUtils.isEmpty(stringBuilder.toString()) && !hasRules) {
            showToast("请设置盯盘规则");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请求中...");
        Map<String, Object> params = new HashMap<>();
        params.put("stockCode", stockCode);
        params.put("stockName", stockNameView.getText().toString());
        final String rules;
        if (TextUtils.isEmpty(stringBuilder)) {
            rules = "";
            //有规则变成规则为空
            params.put("rules", rules);
        } else {
            // Drops the trailing comma that every appended rule leaves.
            rules = stringBuilder.substring(0, stringBuilder.length() - 1);
            //去除最后一个逗号
            params.put("rules", rules);
        }

        // Converts the 0-based option index back to the server's 1-based frequency.
        params.put("frequency", "" + (reminderFrequencyIndex + 1));
        ApiClient.getInstance().postRequest(params, "/api/dingpan/set.do",
                new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onError(int requestCode, int responseCode,
                                        String errorMessage, String response) {
                        super.onError(requestCode, responseCode, errorMessage, response);
                        loadingDialog.dismiss();
                        // On failure the loading dialog closes and the screen stays open, so the
                        // user can retry.
                        ProductStaringActivity.this.showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadingDialog.dismiss();
                        // An empty rule string means the existing rules were removed, so a
                        // deletion message is shown instead.
                        if (!TextUtils.isEmpty(rules)) {
                            ProductStaringActivity.this.showToast("盯盘设置成功");
                        } else {
                            ProductStaringActivity.this.showToast("删除成功");
                        }
                        ProductStaringActivity.this.finish();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending poll so the handler no longer posts refreshRunnable after
        // destruction.
        handler.removeCallbacks(refreshRunnable);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult");
        // The frequency picker receives the current index as "INDEX" and returns the choice as
        // "index". A missing result reads as -1 and is ignored.
        if (requestCode == REQUEST_FREQUENCY && resultCode == Activity.RESULT_OK && data != null) {
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                reminderFrequencyIndex = index;
                reminderFrequencyView.setText(frequencyOptions[index]);
            }
        } else if (requestCode == REQUEST_CLEAR && resultCode == Activity.RESULT_OK) {
            upPriceInput.setText("");
            downPriceInput.setText("");
            upRateInput.setText("");
            downRateInput.setText("");
            switchUpPrice.setChecked(false);
            switchDownPrice.setChecked(false);
            switchUpRate.setChecked(false);
            switchDownRate.setChecked(false);
            updateSaveButton(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the start-staring view opens the app settings, where notifications can be turned
        // on.
        if (v == startStaringView) {
            //开启通知
            IntentUtils.openAppSettings(this, getPackageName());
        } else if (v == reminderFrequencyLayout) {
            //设置提醒的频率
            Intent intent = new Intent(ProductStaringActivity.this, StaringReminderFrequencyActivity.class);
            // The picker starts from the current index; its choice comes back under
            // REQUEST_FREQUENCY.
            intent.putExtra("INDEX", reminderFrequencyIndex);
            startActivityForResult(intent, REQUEST_FREQUENCY);
        }
    }

    /**
     * Reacts to every edit of the rise-price input. Text starting with "." is rejected by wiping
     * it, which re-enters this watcher with empty text. A value turns the switch on, centres the
     * text and enables saving. Once rules have loaded, it also opens a bubble when the live price
     * is positive.
     */
    public class UpPriceWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence,
                                      int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith(".")) {
                    showToast("请输入正确的价格");
                    getUpPriceInput(ProductStaringActivity.this).setText("");
                    return;
                }
                getUpPriceSwitch(ProductStaringActivity.this).setChecked(true);
                double value = Double.parseDouble(content);
                //设置居中
                getUpPriceInput(ProductStaringActivity.this).setGravity(Gravity.CENTER);
                if (getPopupView(ProductStaringActivity.this) == null && !isInitialized(ProductStaringActivity.this)) {
                    if (getLastPrice(ProductStaringActivity.this) > 0) {
                        //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                        showPopupFor(ProductStaringActivity.this, getUpPriceInput(ProductStaringActivity.this));
                    }
                }
                setSaveButtonEnabled(ProductStaringActivity.this, true);
                if (getPopupView(ProductStaringActivity.this) == null) {
                    return;
                }
                TextView textView = getPopupTextView(ProductStaringActivity.this);
                // With a price of 10, an entry of 9 shows "低于当前价" and skips the percentage.
                if (value < getLastPrice(ProductStaringActivity.this)) {
                    textView.setText("低于当前价");
                    return;
                }
                //涨幅=（目标价格-当前价格）/当前价格X  100%
                double rate = (value - getLastPrice(ProductStaringActivity.this)) / getLastPrice(ProductStaringActivity.this) * 100;
                textView.setText("较当前价涨" + getPriceFormat(ProductStaringActivity.this).format(rate) + "%");
            } else {
                //设置居左
                getUpPriceInput(ProductStaringActivity.this).setGravity(Gravity.START);
                dismissPopup(ProductStaringActivity.this);
                getUpPriceSwitch(ProductStaringActivity.this).setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Same flow as UpPriceWatcher for the fall-price input, with the comparison reversed.
     */
    public class DownPriceWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence,
                                      int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            //收盘价（昨日收盘价格）
            double closePrice = getClosePrice(ProductStaringActivity.this);
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith(".")) {
                    showToast("请输入正确的价格");
                    getDownPriceInput(ProductStaringActivity.this).setText("");
                    return;
                }
                getSwitchDownPrice(ProductStaringActivity.this).setChecked(true);
                double value = Double.parseDouble(content);
                //居中
                getDownPriceInput(ProductStaringActivity.this).setGravity(Gravity.CENTER);
                if (getPopupView(ProductStaringActivity.this) == null && !isInitialized(ProductStaringActivity.this)) {
                    if (getLastPrice(ProductStaringActivity.this) > 0) {
                        //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                        showPopupFor(ProductStaringActivity.this, getDownPriceInput(ProductStaringActivity.this));
                    }
                }
                setSaveButtonEnabled(ProductStaringActivity.this, true);
                if (getPopupView(ProductStaringActivity.this) == null) {
                    return;
                }
                TextView textView = getPopupTextView(ProductStaringActivity.this);
                if (value > getLastPrice(ProductStaringActivity.this)) {
                    //高于当前价，不符合逻辑
                    textView.setText("高于当前价");
                    return;
                }
                //跌幅=（当前价格-目标价格）/当前价格X  100%
                double rate = (getLastPrice(ProductStaringActivity.this) - value) / getLastPrice(ProductStaringActivity.this) * 100;
                textView.setText("较当前价跌" + getPriceFormat(ProductStaringActivity.this).format(rate) + "%");
            } else {
                getDownPriceInput(ProductStaringActivity.this).setGravity(Gravity.START);
                dismissPopup(ProductStaringActivity.this);
                getSwitchDownPrice(ProductStaringActivity.this).setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Same flow for the rise-rate input, but the bubble needs a positive close price and shows a
     * target price instead of a percentage.
     */
    public class UpRateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence,
                                      int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith(".")) {
                    showToast("请输入正确的涨幅");
                    getUpRateInput(ProductStaringActivity.this).setText("");
                    return;
                }
                getSwitchUpRate(ProductStaringActivity.this).setChecked(true);
                double value = Double.parseDouble(content);
                //设置居中
                getUpRateInput(ProductStaringActivity.this).setGravity(Gravity.CENTER);
                if (getPopupView(ProductStaringActivity.this) == null && !isInitialized(ProductStaringActivity.this)) {
                    if (getClosePrice(ProductStaringActivity.this) > 0) {
                        //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                        showPopupFor(ProductStaringActivity.this, getUpRateInput(ProductStaringActivity.this));
                    }
                }
                setSaveButtonEnabled(ProductStaringActivity.this, true);
                if (getPopupView(ProductStaringActivity.this) == null) {
                    return;
                }
                TextView textView = getPopupTextView(ProductStaringActivity.this);
                // With a close of 50, an entry of 10 gives 50 * 1.1 = 55, shown as "股价到55.00".
                double price = getClosePrice(ProductStaringActivity.this) * ((value * 1.0 / 100) + 1);
                textView.setText("股价到" + getPriceFormat(ProductStaringActivity.this).format(price));
            } else {
                //清空情况下
                getUpRateInput(ProductStaringActivity.this).setGravity(Gravity.START);
                dismissPopup(ProductStaringActivity.this);
                getSwitchUpRate(ProductStaringActivity.this).setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Fall-rate counterpart of UpRateWatcher; the bubble shows the close price reduced by the
     * entered percentage.
     */
    public class DownRateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence,
                                      int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith(".")) {
                    showToast("请输入正确的跌幅");
                    getDownRateInput(ProductStaringActivity.this).setText("");
                    return;
                }
                getSwitchDownRate(ProductStaringActivity.this).setChecked(true);
                double value = Double.parseDouble(content);
                getDownRateInput(ProductStaringActivity.this).setGravity(Gravity.CENTER);
                if (getPopupView(ProductStaringActivity.this) == null && !isInitialized(ProductStaringActivity.this)) {
                    if (getClosePrice(ProductStaringActivity.this) > 0) {
                        //没有之前，收盘价或者实时价格>0的时候，展示Popupwindow
                        showPopupFor(ProductStaringActivity.this, getDownRateInput(ProductStaringActivity.this));
                    }
                }
                setSaveButtonEnabled(ProductStaringActivity.this, true);
                if (getPopupView(ProductStaringActivity.this) == null) {
                    return;
                }
                TextView textView = getPopupTextView(ProductStaringActivity.this);
                // With a close of 50, an entry of 10 gives 50 * 0.9 = 45, shown as "股价到45.00".
                double price = getClosePrice(ProductStaringActivity.this) * (1 - (value * 1.0 / 100));
                textView.setText("股价到" + getPriceFormat(ProductStaringActivity.this).format(price));
            } else {
                getDownRateInput(ProductStaringActivity.this).setGravity(Gravity.START);
                dismissPopup(ProductStaringActivity.this);
                getSwitchDownRate(ProductStaringActivity.this).setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}

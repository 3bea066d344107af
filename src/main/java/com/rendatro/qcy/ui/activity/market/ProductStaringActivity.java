/*
 * Lets a logged-in user set price and percentage alerts for one stock, given by the LOCAL_CODE
 * extra. After login, it loads a quote into the header, then loads any saved rules into four input
 * fields, each paired with a switch. Text watchers and focus listeners turn the switches on and
 * off, enable the save button and show one floating hint above the focused field; the hint relates
 * the entry to currentPrice or previousClose. save() turns the switched-on fields into a
 * "key=value" list and posts it with the reminder frequency, then closes. onNewIntent resets the
 * same screen for a different stock, and onResume keeps a hint row and a once-a-day dialog in step
 * with the notification settings.
 */
package com.rendatro.qcy.ui.activity.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.StaringInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.setting.MessageSettingActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.DecimalInputFilter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.SwitchButton;
import com.rendatro.qcy.ui.widget.TriangleBlackView;
import com.rendatro.qcy.util.AppSettingsUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.KeyboardHeightWatcher;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.rendatro.qcy.ui.widget.ActionKey;
import session.SessionManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 个股预警设置
 */
public class ProductStaringActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four header views show the quoted stock; bindStockInfo fills them after each quote, and
     * onNewIntent resets them to "--".
     */
    public TextView codeView;
    public TextView nameView;
    public TextView priceView;
    public TextView changeView;

    /**
     * The first two inputs hold prices that are compared with currentPrice, and the last two hold
     * percentages that are applied to previousClose. Typing turns a field's switch on and clearing
     * it turns the switch off; save() only sends fields whose switch is on.
     */
    public EditText lowPriceEdit;
    public EditText highPriceEdit;
    public EditText riseRateEdit;
    public EditText dropRateEdit;
    public SwitchButton lowPriceSwitch;
    public SwitchButton highPriceSwitch;
    public SwitchButton riseRateSwitch;
    public SwitchButton dropRateSwitch;
    public TextView saveButton;
    /**
     * Limits the notification dialog in checkNotificationState to one showing per activity
     * instance; the stored check time adds a once-per-day limit that holds across instances.
     */
    public boolean firstCheck = true;
    public ViewGroup checkLayout;
    public TextView startButton;
    public TextView frequencyText;
    /**
     * Both flags are refreshed by checkNotificationState on every resume and are read by
     * onStartClick to choose which settings page to open.
     */
    public boolean pushSwitchOn;
    public boolean notificationsEnabled;
    public ActionDialog notifyDialog;
    /**
     * Kept so that unbindInputListeners can remove the exact watcher instances that
     * bindFocusListeners added.
     */
    public LowPriceWatcher lowPriceWatcher;
    public HighPriceWatcher highPriceWatcher;
    public RiseRateWatcher riseRateWatcher;
    public DropRateWatcher dropRateWatcher;
    /**
     * Zero means no quote has arrived yet; the popup code and the save checks test for a price
     * above zero before they compare or divide.
     */
    public double previousClose = 0;
    public double currentPrice = 0; // 当前价格
    public DecimalFormat priceFormat;
    public SelfStock selfStock;
    /**
     * True from creation, and again after onNewIntent, until the rules request answers. While it
     * is true, watchers do not create popups, so filling the inputs from the server shows none.
     */
    public boolean firstLoad = true;
    /**
     * When true, save() accepts an empty rule set and sends it, which removes the stored rules.
     */
    public boolean hasRules = false; //判断是新增还是修改
    /**
     * The single popup attached to the content root, or null; showPopup sets it and hidePopupView
     * detaches it and clears it.
     */
    public View popupView;
    /**
     * Zero-based index into frequencyOptions; the server value is this plus one, so the default 1
     * is sent as "2".
     */
    public int frequencyIndex = 1;
    public String[] frequencyOptions = new String[]{
            "仅提醒一次", "每日提醒一次", "持续提醒"
    };
    public RelativeLayout frequencyLayout;
    /**
     * Reused buffer that getLocationOnScreen fills, with x at index 0 and y at index 1.
     */
    public int[] popupLocation = new int[2];
    public GradientDrawable popupBackground;

    public static final int REQUEST_FREQUENCY = 1000;
    public static final int REQUEST_CLEAR = 1001;
    public static final int REQUEST_LOGIN = 1002;
    public static final String TAG = "ProductStaringActivity";
    public String stockCode = "";
    public int marketCode;
    public String localCode = "";
    public boolean showMenu = false;
    /**
     * True once the user is logged in and the views are built; onResume and onNewIntent do nothing
     * while it is false.
     */
    public boolean initialized;
    /**
     * Built lazily and cached, so updateSaveButton reuses the same drawables each time it toggles.
     */
    public GradientDrawable enabledBackground;
    public GradientDrawable disabledBackground;
    public static final int RED = 1;
    public static final int GREEN = 4;
    public static final int GRAY = 8;
    public static final String LOCAL_CODE = "localCode";
    public static final String SHOW_RIGHT_MENU = "SHOW_RIGHT_MENU";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localCode = getIntent().getStringExtra(LOCAL_CODE);
        // Finishes with nothing built and initialized still false, so onResume and onNewIntent do
        // nothing for this instance.
        if (TextUtils.isEmpty(localCode)) {
            showToast("参数异常");
            finish();
            return;
        }
        // The symbol and market code are both derived from localCode through SelfStock, and the
        // quote request later needs both.
        SelfStock localSelfStock = new SelfStock();
        localSelfStock.setLocalCode(localCode);
        Stock stock = localSelfStock.toStock();
        stockCode = stock.code;
        marketCode = stock.setCode;
        initialized = SessionManager.getInstance().isLogin(this);
        // Without a login the views are not built yet; the login screen's result decides in
        // onActivityResult whether to build them or to finish.
        if (!initialized) {
            startActivityForResult(new Intent(this, LoginProxyActivity.class), REQUEST_LOGIN);
        } else {
            initViews();
            getSocketSingleStockInfo();
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_product_staring);
        // Raises the save button to a 15dp bottom margin while the soft keyboard is shown and
        // drops it back to 2dp when the keyboard hides.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getSaveButton().getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(ProductStaringActivity.this, 15f);
                getSaveButton().setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int previousHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getSaveButton().getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(ProductStaringActivity.this, 2f);
                getSaveButton().setLayoutParams(layoutParams);
            }
        });

        Intent intent = getIntent();
        // Defaults to true when the extra is absent; finish() reports RESULT_OK only when this is
        // false.
        showMenu = intent.getBooleanExtra(SHOW_RIGHT_MENU, true);
        if (showMenu) {
            initTopBarForBoth("预警设置", new String[]{"我的预警"}, (v, position) -> openMyStaring(v, position));
        } else {
            initTopBarForLeft("预警设置");
        }

        // HALF_UP with two places: 10.125 formats as "10.13". The same formatter is used for the
        // price label and for every popup figure.
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        saveButton = findViewById(R.id.save);
        // The button stays disabled until an input is typed or saved rules are loaded.
        updateSaveButton(false);
        nameView = findViewById(R.id.stockName);
        codeView = findViewById(R.id.stockCode);

        priceView = findViewById(R.id.nowPrice);
        changeView = findViewById(R.id.tv_changeRate);

        lowPriceEdit = findViewById(R.id.et_1);
        highPriceEdit = findViewById(R.id.et_2);
        riseRateEdit = findViewById(R.id.et_3);
        dropRateEdit = findViewById(R.id.et_4);

        lowPriceSwitch = findViewById(R.id.switchBt1);
        highPriceSwitch = findViewById(R.id.switchBt2);
        riseRateSwitch = findViewById(R.id.switchBt3);
        dropRateSwitch = findViewById(R.id.switchBt4);
        frequencyLayout = findViewById(R.id.rl_reminder_requency);
        frequencyText = findViewById(R.id.tv_reminder_requency);
        frequencyLayout.setOnClickListener(this);
        // Shows the default option until loadRules replaces it with the saved frequency.
        frequencyText.setText(frequencyOptions[frequencyIndex]);
        checkLayout = findViewById(R.id.rl_check_staring);
        startButton = findViewById(R.id.tv_start_staring);

        // 设置输入限制
        lowPriceEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2, 4)});
        highPriceEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2, 4)});
        riseRateEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2, 2)});
        dropRateEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2, 2)});

        startButton.setOnClickListener(this);
        // Listeners are attached last, after every view they touch has been found.
        bindFocusListeners();
    }

    @Override
    public void onContentChanged() {
    }

    /**
     * A RESULT_OK from the alert list clears the inputs and closes this screen; see
     * onActivityResult.
     */
    private void openMyStaring(View view, int position) {
        Intent intent = new Intent(this, MyStaringActivity.class);
        startActivityForResult(intent, REQUEST_CLEAR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the hint row reflects changes the user made in system or
        // message settings while away.
        if (initialized) {
            checkNotificationState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * For an invalid status the price shows "--" and the change label shows the status name, both
     * first set to grey. updateChangeColor then recolours both labels by the sign of the change.
     * Requires selfStock to be the value just passed in.
     */
    public final void bindStockInfo(SelfStock selfStock) {
        nameView.setText(selfStock.getLocalName());
        codeView.setText(stockCode);
        // 停牌要特殊处理
        if (!StockInfo.isValidStock(selfStock.getLocalStatus())) {
            priceView.setText("--");
            priceView.setTextColor(getResources().getColor(R.color.grey));
        } else {
            priceView.setText(priceFormat.format(selfStock.getLocalPrice()));
        }
        if (!StockInfo.isValidStock(selfStock.getLocalStatus())) {
            changeView.setText(StockInfo.getInvalidStringName(this, selfStock.getLocalStatus()));
            changeView.setTextColor(getResources().getColor(R.color.grey));
        } else {
            changeView.setText(StockInfo.getValidChangeRatio(selfStock.getLocalChangeRatio(), selfStock.getLocalChangeRatio()));
        }
        // 按涨跌值设置颜色
        updateChangeColor();
    }

    /**
     * A positive change uses color_opt_gt, a negative one color_opt_lt and zero uses grey, on both
     * labels. This reads the selfStock field, so it must run after a quote has been stored.
     */
    public final void updateChangeColor() {
        if (selfStock.getLocalChange() > 0) {
            priceView.setTextColor(getResources().getColor(R.color.color_opt_gt));
            changeView.setTextColor(getResources().getColor(R.color.color_opt_gt));
        } else if (selfStock.getLocalChange() < 0) {
            priceView.setTextColor(getResources().getColor(R.color.color_opt_lt));
            changeView.setTextColor(getResources().getColor(R.color.color_opt_lt));
        } else {
            priceView.setTextColor(getResources().getColor(R.color.grey));
            changeView.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * 通知检查逻辑
     */
    public final void checkNotificationState() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        //判断是否开启通知栏
        notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        //判断是否开启推送开关
        pushSwitchOn = CacheUtil.getConfigBoolean(this, "switch_dp", true);
        // The hint row is hidden only when both system notifications and the push switch are on.
        if (notificationsEnabled && pushSwitchOn) {
            LogUtil.logDebug(TAG, "通知提醒已经打开了啊");
            checkLayout.setVisibility(View.GONE);
        } else {
            checkLayout.setVisibility(View.VISIBLE);
            if (firstCheck) {
                // A missing stored time reads as 0, so the first check on a device always shows
                // the dialog.
                long time = CacheUtil.getConfigLong(getApplicationContext(), "product_staring_check_time", 0L);
                long now = System.currentTimeMillis();
                if (now >= time) {
                    notifyDialog = new ActionDialog.Builder(this)
                            .setMessage("您需要打开通知功能才能使用盯盘预警服务")
                            .setConfirmText("去开启")
                            .setConfirmTextColor(Color.parseColor("#eb3630"))
                            .setActionListener(new ActionDialog.OnYesNoListener() {
                                @Override
                                public void onYes(Dialog dialog) {
                                    // Sends the user to whichever settings page is still off, then
                                    // closes the dialog.
                                    onStartClick();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNo(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    notifyDialog.show();
                    firstCheck = false;
                    // Stores the next midnight. A dialog shown at 15:20 stores 00:00 of the next
                    // day, so later instances show it again only after that time. Milliseconds are
                    // left as they were.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.add(Calendar.DATE, 1);
                    long millis = calendar.getTimeInMillis();
                    CacheUtil.putConfigLong(getApplicationContext(), "product_staring_check_time", millis);
                }
            }
        }
    }

    @ActionKey
    public void getSocketSingleStockInfo() {
        // The loading view covers R.id.root and is passed to the callback, so either the quote
        // result or the rules request dismisses it.
        final LoadingView loadingView = new LoadingView(ProductStaringActivity.this, findViewById(R.id.root), this);
        loadingView.setMessage(getString(R.string.loading));
        List<Stock> request = new ArrayList<>();
        request.add(new Stock(stockCode, marketCode));
        // Searches a one-item list; only the first returned stock is used.
        StockInfo.getInstance(this).search(request, stocks -> onStockInfoLoaded(loadingView, stocks));
    }

    private void onStockInfoLoaded(LoadingView loadingView, List<Stock> stocks) {
        // On a null or empty result, the loading view stays up with a failure title and firstLoad
        // stays unchanged.
        if (stocks != null && stocks.size() > 0) {
            selfStock = SelfStock.makeSelfStock(stocks.get(0));
            previousClose = stocks.get(0).yClose;
            // Both prices are stored before the rules load, so popups that appear after loading
            // have prices to compare with.
            currentPrice = selfStock.getLocalPrice(); // 更新当前价格
            bindStockInfo(selfStock);
            // Only the first quote after creation or onNewIntent fetches rules; later quotes just
            // refresh the header.
            if (firstLoad) {
                loadRules(loadingView);
            } else {
                loadingView.dismiss();
            }
        } else {
            loadingView.setTitle("请求失败");
        }
    }

    public final void loadRules(LoadingView loadingView) {
        Map<String, Object> param = new HashMap<>();
        param.put("stockCode", localCode);
        // Fetches the saved rules for localCode. The rules arrive as comma-separated "key=value"
        // pairs, with keys "1" to "4" matching the four inputs in order.
        ApiClient.getInstance().getRequest(param, "/api/dingpan/detail.do", new RequestCallback<StaringInfo>((Context) this) {
            @Override
            public void onSuccess(StaringInfo response) {
                super.onSuccess(response);
                if (loadingView != null) {
                    loadingView.dismiss();
                }
                String rules = response.getRules();
                if (!TextUtils.isEmpty(rules)) {
                    hasRules = true;
                    // Existing rules enable save even before any edit, so the user can switch
                    // everything off and save to delete them.
                    updateSaveButton(true);
                    // "1=12.50,3=5.00" gives keys ["1","3"] and values ["12.50","5.00"]; fields 1
                    // and 3 are filled and switched on, while fields 2 and 4 are cleared and
                    // switched off. Each pair must contain "=".
                    String[] split = rules.split(",");
                    ArrayList<String> key = new ArrayList<>();
                    ArrayList<String> value = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        String[] tempStr = split[i].split("=");
                        String keys = tempStr[0];
                        String values = tempStr[1];
                        key.add(keys);
                        value.add(values);
                    }
                    // 1,2,3,4限制
                    if (key.contains("1")) {
                        // The setText inside fillRuleInput runs the field's watcher, which also
                        // turns the switch on and enables save. Because firstLoad is still true at
                        // this point, no popup appears.
                        fillRuleInput(getLowPriceEdit(), getLowPriceSwitch(), "1", key, value);
                    } else {
                        getLowPriceEdit().setText("");
                        getLowPriceSwitch().setChecked(false);
                    }
                    if (key.contains("2")) {
                        fillRuleInput(getHighPriceEdit(), getHighPriceSwitch(), "2", key, value);
                    } else {
                        getHighPriceEdit().setText("");
                        getHighPriceSwitch().setChecked(false);
                    }
                    if (key.contains("3")) {
                        fillRuleInput(getRiseRateEdit(), getRiseRateSwitch(), "3", key, value);
                    } else {
                        getRiseRateEdit().setText("");
                        getRiseRateSwitch().setChecked(false);
                    }
                    if (key.contains("4")) {
                        fillRuleInput(getDropRateEdit(), getDropRateSwitch(), "4", key, value);
                    } else {
                        getDropRateEdit().setText("");
                        getDropRateSwitch().setChecked(false);
                    }
                } else {
                    updateSaveButton(false);
                    hasRules = false;
                }
                frequencyIndex = response.getFrequency() - 1; // 频率从1开始，下标从0开始
                frequencyText.setText(frequencyOptions[frequencyIndex]);
                // Cleared only after the fields are filled, which is why the watchers above skip
                // the popup.
                firstLoad = false;
            }

            @Override
            public void onFailure(int statusCode, int errCode, String msg, String response) {
                super.onFailure(statusCode, errCode, msg, response);
                // Also cleared on failure, so later typing can still show popups.
                firstLoad = false;
                if (loadingView != null) {
                    loadingView.setTitle(msg);
                }
            }
        });
    }

    /**
     * Toggles the background, the text colour and the enabled state together, using the cached
     * drawables.
     */
    public final void updateSaveButton(boolean enabled) {
        if (enabled) {
            saveButton.setBackground(getEnabledButtonBackground());
            saveButton.setTextColor(Color.WHITE);
            saveButton.setEnabled(true);
        } else {
            saveButton.setBackground(getDisabledButtonBackground());
            saveButton.setTextColor(Color.parseColor("#E3E3E3"));
            saveButton.setEnabled(false);
        }
    }

    public final GradientDrawable getEnabledButtonBackground() {
        if (enabledBackground == null) {
            enabledBackground = new GradientDrawable();
            int corner = DensityUtil.dp2px(this, 5);
            int color = getResources().getColor(R.color.color_opt_gt);
            enabledBackground.setColor(color);
            enabledBackground.setCornerRadius(corner);
        }
        return enabledBackground;
    }

    public final GradientDrawable getDisabledButtonBackground() {
        if (disabledBackground == null) {
            disabledBackground = new GradientDrawable();
            int corner = DensityUtil.dp2px(this, 5);
            int color = Color.parseColor("#CCCCCC");
            disabledBackground.setColor(color);
            disabledBackground.setCornerRadius(corner);
        }
        return disabledBackground;
    }

    /**
     * When a key appears twice, indexOf picks its first value. The cursor is placed after the
     * filled text.
     */
    public final void fillRuleInput(EditText editText, SwitchButton switchButton, String ruleKey, ArrayList<String> key, ArrayList<String> value) {
        editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        editText.setText(String.format("%s", value.get(key.indexOf(ruleKey))));
        switchButton.setChecked(true);
        // 获取后光标在尾部
        editText.setSelection(value.get(key.indexOf(ruleKey)).length());
    }

    /**
     * Focus listeners show the hint popup when a field with a non-zero value gains focus, and
     * apply clean-up rules when it loses focus. The watchers added at the end react to each edit.
     * Both read the shared popupView, so only one hint exists at a time.
     */
    public final void bindFocusListeners() {
        lowPriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String string = getLowPriceEdit().getText().toString();
                // Empty text counts as zero, and with zero the focus-gain branch returns without a
                // popup.
                double lowPrice = TextUtils.isEmpty(string) ? 0 : Double.parseDouble(string);

                if (hasFocus) {
                    if (lowPrice == 0) {
                        // 为0不显示
                        return;
                    }
                    // A popup is created only once a quote has given a current price.
                    if (getPopupView() == null && getCurrentPrice() > 0) {
                        showPopup(getLowPriceEdit());
                    }

                    View popupView = getPopupView();
                    if (popupView != null && getCurrentPrice() > 0) {
                        TextView textView = getPopupText();
                        // With currentPrice 10.00, an entry of 11 gives (11 − 10) / 10 × 100 = 10,
                        // shown as "较当前价涨10.00%"; an entry of 9 shows "低于当前价".
                        if (lowPrice > 0 && lowPrice < getCurrentPrice()) {
                            textView.setText("低于当前价");
                        } else {
                            double percentage = (lowPrice - getCurrentPrice()) / getCurrentPrice() * 100;
                            textView.setText("较当前价涨" + getPriceFormat().format(percentage) + "%");
                        }
                    }
                } else {
                    // On losing focus, a non-zero entry below the current price is cleared, and
                    // the watcher then turns its switch off. While currentPrice is 0, no entry is
                    // below it, so nothing is cleared.
                    hidePopupView();
                    // 低于当前价时清空
                    if (lowPrice != 0 && lowPrice < getCurrentPrice()) {
                        getLowPriceEdit().setText("");
                    }
                    // 空开关为false
                    if (lowPrice == 0) {
                        getLowPriceSwitch().setChecked(false);
                    }
                }
            }
        });

        highPriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String string = getHighPriceEdit().getText().toString();
                double highPrice = TextUtils.isEmpty(string) ? 0 : Double.parseDouble(string);

                if (hasFocus) {
                    if (highPrice == 0) {
                        // 为0不显示
                        return;
                    }
                    if (getPopupView() == null && getCurrentPrice() > 0) {
                        showPopup(getHighPriceEdit());
                    }

                    View popupView = getPopupView();
                    if (popupView != null && getCurrentPrice() > 0) {
                        TextView textView = getPopupText();
                        // With currentPrice 10.00, an entry of 9 gives (10 − 9) / 10 × 100 = 10,
                        // shown as "较当前价跌10.00%"; an entry of 11 shows "高于当前价".
                        if (highPrice > 0 && highPrice > getCurrentPrice()) {
                            textView.setText("高于当前价");
                        } else {
                            double percentage = (getCurrentPrice() - highPrice) / getCurrentPrice() * 100;
                            textView.setText("较当前价跌" + getPriceFormat().format(percentage) + "%");
                        }
                    }
                } else {
                    // When focus leaves, a target above the current price is cleared. While
                    // currentPrice is still 0, nothing is cleared.
                    hidePopupView();
                    // 为0时关闭开关
                    if (highPrice == 0) {
                        getHighPriceSwitch().setChecked(false);
                    }
                    // 高于当前价时清空
                    if (highPrice > getCurrentPrice() && getCurrentPrice() > 0) {
                        getHighPriceEdit().setText("");
                    }
                }
            }
        });

        riseRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String string = getRiseRateEdit().getText().toString();
                double rise = TextUtils.isEmpty(string) ? 0 : Double.parseDouble(string);

                if (hasFocus) {
                    if (rise == 0) {
                        // 为0不显示
                        return;
                    }
                    if (getPopupView() == null && getPreviousClose() > 0) {
                        showPopup(getRiseRateEdit());
                    }

                    View popupView = getPopupView();
                    if (popupView != null && getPreviousClose() > 0) {
                        TextView textView = getPopupText();
                        // With previousClose 10.00 and a rise of 5, the target is 10.00 × 1.05 =
                        // 10.50, shown as "股价到10.50".
                        double target = getPreviousClose() * (1.0 + rise * 1.0 / 100);
                        textView.setText("股价到" + getPriceFormat().format(target));
                    }

                } else {
                    hidePopupView();
                    // Only empty text turns the switch off here; a typed "0" leaves it on.
                    if (TextUtils.isEmpty(string)) {
                        getRiseRateSwitch().setChecked(false);
                    }
                }
            }
        });

        dropRateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String string = getDropRateEdit().getText().toString();
                double drop = TextUtils.isEmpty(string) ? 0 : Double.parseDouble(string);

                if (hasFocus) {
                    if (drop == 0) {
                        // 为0不显示
                        return;
                    }
                    if (getPopupView() == null && getPreviousClose() > 0) {
                        showPopup(getDropRateEdit());
                    }

                    View popupView = getPopupView();
                    if (popupView != null && getPreviousClose() > 0) {
                        TextView textView = getPopupText();
                        // With previousClose 10.00 and a drop of 5, the target is 10.00 × 0.95 =
                        // 9.50.
                        double target = getPreviousClose() * (1.0 - drop * 1.0 / 100);
                        textView.setText("股价到" + getPriceFormat().format(target));
                    }

                } else {
                    hidePopupView();
                    if (TextUtils.isEmpty(string)) {
                        getDropRateSwitch().setChecked(false);
                    }
                }
            }
        });
        // 输入时实时比较并提示
        lowPriceWatcher = new LowPriceWatcher();
        lowPriceEdit.addTextChangedListener(lowPriceWatcher);
        highPriceWatcher = new HighPriceWatcher();
        highPriceEdit.addTextChangedListener(highPriceWatcher);
        riseRateWatcher = new RiseRateWatcher();
        riseRateEdit.addTextChangedListener(riseRateWatcher);
        dropRateWatcher = new DropRateWatcher();
        dropRateEdit.addTextChangedListener(dropRateWatcher);
    }

    /**
     * Must run before bindFocusListeners is called again; otherwise each field would carry two
     * watchers and two sets of side effects.
     */
    public final void unbindInputListeners() {
        lowPriceEdit.setOnFocusChangeListener(null);
        highPriceEdit.setOnFocusChangeListener(null);
        riseRateEdit.setOnFocusChangeListener(null);
        dropRateEdit.setOnFocusChangeListener(null);

        lowPriceEdit.removeTextChangedListener(lowPriceWatcher);
        highPriceEdit.removeTextChangedListener(highPriceWatcher);
        riseRateEdit.removeTextChangedListener(riseRateWatcher);
        dropRateEdit.removeTextChangedListener(dropRateWatcher);
    }

    public final void clearEditText(EditText editText) {
        // Focus is cleared before the text, so the field is not left focused after its text is
        // reset.
        editText.clearFocus(); // 清除 EditText 的焦点
        editText.setText(""); // 清除 EditText 中的文本内容
    }

    @Override
    public void onClick(View v) {
        // Only the start button and the frequency row are registered with this listener.
        if (v == startButton) {
            onStartClick();
        } else if (v == frequencyLayout) {
            // The current index is passed under "INDEX"; the choice comes back under "index" in
            // onActivityResult.
            Intent intent = new Intent(this, StaringReminderFrequencyActivity.class);
            intent.putExtra("INDEX", frequencyIndex);
            startActivityForResult(intent, REQUEST_FREQUENCY);
        }
    }

    /**
     * System notifications are checked before the in-app push switch; when both are on, nothing
     * happens. Called from the start button and from the dialog's confirm action.
     */
    public final void onStartClick() {
        if (!notificationsEnabled) {
            AppSettingsUtils.openNotificationSettings(this, getPackageName());
        } else if (!pushSwitchOn) {
            Intent intent = new Intent(this, MessageSettingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch removes the popup before normal dispatch, so the popup lasts until the next
        // tap; a focus listener may then show it again.
        hidePopupView();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Can be called when no popup is shown, and always leaves popupView null.
     */
    public final void hidePopupView() {
        if (popupView != null) {
            getRootLayout().removeView(popupView);
        }
        popupView = null;
    }

    @Override
    public void finish() {
        // showMenu is also false when finishing before initViews ever ran, because the field
        // starts false.
        if (!showMenu) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    /**
     * 保存按钮点击事件
     */
    public void save(View view) {
        // The hint is removed first because this click does not pass through dispatchTouchEvent
        // for every path that calls save.
        hidePopupView();
        // Each switched-on field adds "key=value," with two decimals, using Locale.US so the
        // separator is "." on any device. Low 12.5 and rise 5 build "1=12.50,3=5.00,".
        StringBuilder rules = new StringBuilder();
        // 低价判断，一个成功一个开始构造rule，规则：1=lowPriceEdit,
        if (lowPriceSwitch.isChecked()) {
            String lowString = lowPriceEdit.getText().toString();
            if (TextUtils.isEmpty(lowString)) {
                showToast("请输入目标价格");
                return;
            }
            double low = Double.parseDouble(lowString);
            // Once a price is known, the first field accepts only values at or above it, the same
            // rule its focus-loss listener applies.
            if (low < currentPrice && currentPrice > 0) {
                showToast("请输入正确的目标价格");
                // setText("") runs the watcher, which turns the switch off; the next line turns it
                // back on, so the alert stays selected and the next save asks for a price again.
                lowPriceEdit.setText("");
                lowPriceSwitch.setChecked(true);
                return;
            }
            String rule = "1=" + String.format(Locale.US, "%.2f", low) + ",";
            rules.append(rule);
        }
        // 高价判断，一个成功一个开始构造rule，规则：2=highPriceEdit,
        if (highPriceSwitch.isChecked()) {
            String highString = highPriceEdit.getText().toString();
            if (TextUtils.isEmpty(highString)) {
                showToast("请输入目标价格");
                return;
            }
            double high = Double.parseDouble(highString);
            // Once a price is known, the second field accepts only values at or below it.
            if (high > currentPrice && currentPrice > 0) {
                showToast("请输入正确的目标价格");
                highPriceEdit.setText("");
                highPriceSwitch.setChecked(true);
                return;
            }
            String rule = "2=" + String.format(Locale.US, "%.2f", high) + ",";
            rules.append(rule);
        }
        // 涨幅判断，一个成功一个开始构造rule，规则：3=riseRateEdit,
        if (riseRateSwitch.isChecked()) {
            String riseString = riseRateEdit.getText().toString();
            if (TextUtils.isEmpty(riseString)) {
                showToast("请输入目标涨幅");
                return;
            }
            // Rates are checked only for being present; their digits are limited by the input
            // filters set in initViews.
            double rise = Double.parseDouble(riseString);
            String rule = "3=" + String.format(Locale.US, "%.2f", rise) + ",";
            rules.append(rule);
        }
        // 跌幅判断，一个成功一个开始构造rule，规则：4=dropRateEdit,
        if (dropRateSwitch.isChecked()) {
            String dropString = dropRateEdit.getText().toString();
            if (TextUtils.isEmpty(dropString)) {
                showToast("请输入目标跌幅");
                return;
            }
            double drop = Double.parseDouble(dropString);
            String rule = "4=" + String.format(Locale.US, "%.2f", drop) + ",";
            rules.append(rule);
        }
        // An empty rule set is allowed only when the server already has rules; in that case it is
        // sent as "" to delete them.
        if (TextUtils.isEmpty(rules.toString()) && !hasRules) {
            showToast("请设置盯盘规则");
            return;
        }
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("请求中...");
        Map<String, Object> param = new HashMap<>();
        param.put("stockCode", localCode);
        param.put("stockName", nameView.getText().toString());
        if (TextUtils.isEmpty(rules)) {
            param.put("rules", "");
        } else {
            // Drops the trailing comma: "1=12.50,3=5.00," becomes "1=12.50,3=5.00".
            param.put("rules", rules.substring(0, rules.length() - 1));
        }
        // Index 1 is sent as "2".
        param.put("frequency", "" + (frequencyIndex + 1));
        ApiClient.getInstance().postRequest(param, "/api/dingpan/set.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                loadingView.dismiss();
                // Empty rules mean the request deleted the alert. In both cases the screen then
                // closes.
                if (TextUtils.isEmpty(rules)) {
                    ProductStaringActivity.this.showToast("删除成功");
                } else {
                    ProductStaringActivity.this.showToast("预警设置成功");
                }
                ProductStaringActivity.this.finish();
            }

            @Override
            public void onFailure(int statusCode, int errCode, String msg, String response) {
                super.onFailure(statusCode, errCode, msg, response);
                // On failure the screen stays open and keeps the inputs, so the user can retry.
                loadingView.dismiss();
                ProductStaringActivity.this.showToast(msg);
            }
        });
    }

    @Override
    public void showToast(CharSequence msg) {
        // Uses the application context, so a toast shown just before finish() in save's callback
        // is not tied to this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on every change, including programmatic setText calls from loadRules, save and the
     * focus listeners. Text starting with "." is rejected: the field is cleared, and that clear
     * re-enters this watcher with empty text and turns the switch off.
     */
    public class LowPriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.startsWith(".")) {
                    showToast("请输入正确的价格");
                    getLowPriceEdit().setText("");
                    return;
                }
                // Any non-empty text turns the switch on and enables save. Clearing the text turns
                // the switch off but leaves the save button as it is.
                getLowPriceSwitch().setChecked(true);
                double lowPrice = Double.parseDouble(s);

                getLowPriceEdit().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                // Popups are suppressed while the rules are still loading, and also until a
                // current price is known.
                if (getPopupView() == null && !firstLoad) {
                    if (getCurrentPrice() > 0) {
                        showPopup(getLowPriceEdit());
                    }
                }

                updateSaveButton(true);
                View popupView = getPopupView();
                if (popupView != null) {
                    TextView textView = getPopupText();
                    if (lowPrice < getCurrentPrice()) {
                        textView.setText("低于当前价");
                    } else {
                        double percentage = (lowPrice - getCurrentPrice()) / getCurrentPrice() * 100;
                        textView.setText("较当前价涨" + getPriceFormat().format(percentage) + "%");
                    }
                }
            } else {
                // Empty text returns to start gravity and removes the popup.
                getLowPriceEdit().setGravity(Gravity.START);
                hidePopupView();
                // 取消或者清空 switch按钮置为false
                getLowPriceSwitch().setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Mirrors LowPriceWatcher with the comparison reversed: entries above the current price show
     * "高于当前价", and the others show the percentage drop.
     */
    public class HighPriceWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            double percentage = 0;
            double previousClose = getPreviousClose();

            String s = charSequence.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.startsWith(".")) {
                    showToast("请输入正确的价格");
                    getHighPriceEdit().setText("");
                    return;
                }
                getHighPriceSwitch().setChecked(true);
                double highPrice = Double.parseDouble(s);

                getHighPriceEdit().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                if (getPopupView() == null && !firstLoad) {
                    if (getCurrentPrice() > 0) {
                        showPopup(getHighPriceEdit());
                    }
                }

                updateSaveButton(true);
                View popupView = getPopupView();
                if (popupView != null) {
                    TextView textView = getPopupText();
                    if (highPrice > getCurrentPrice()) {
                        textView.setText("高于当前价");
                    } else {
                        percentage = (getCurrentPrice() - highPrice) / getCurrentPrice() * 100;
                        textView.setText("较当前价跌" + getPriceFormat().format(percentage) + "%");
                    }
                }
            } else {
                getHighPriceEdit().setGravity(Gravity.START);
                hidePopupView();
                // 取消或者清空 switch按钮置为false
                getHighPriceSwitch().setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Mirrors the price watchers, but the popup needs previousClose and shows the target price
     * instead of a percentage.
     */
    public class RiseRateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.startsWith(".")) {
                    showToast("请输入正确的涨幅");
                    getRiseRateEdit().setText("");
                    return;
                }
                getRiseRateSwitch().setChecked(true);
                double riseRate = Double.parseDouble(s);

                getRiseRateEdit().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                if (getPopupView() == null && !firstLoad) {
                    if (getPreviousClose() > 0) {
                        showPopup(getRiseRateEdit());
                    }
                }

                updateSaveButton(true);
                View popupView = getPopupView();
                if (popupView != null) {
                    TextView textView = getPopupText();
                    // previousClose 10.00 with 2.5 gives 10.00 × 1.025 = 10.25.
                    double target = getPreviousClose() * (1.0 + riseRate * 1.0 / 100);
                    textView.setText("股价到" + getPriceFormat().format(target));
                }
            } else {
                getRiseRateEdit().setGravity(Gravity.START);
                hidePopupView();
                // 取消或者清空 switch按钮置为false
                getRiseRateSwitch().setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Same flow as RiseRateWatcher with the percentage subtracted.
     */
    public class DropRateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String s = charSequence.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.startsWith(".")) {
                    showToast("请输入正确的跌幅");
                    getDropRateEdit().setText("");
                    return;
                }
                getDropRateSwitch().setChecked(true);
                double dropRate = Double.parseDouble(s);

                getDropRateEdit().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                if (getPopupView() == null && !firstLoad) {
                    if (getPreviousClose() > 0) {
                        showPopup(getDropRateEdit());
                    }
                }

                updateSaveButton(true);
                View popupView = getPopupView();
                if (popupView != null) {
                    TextView textView = getPopupText();
                    // previousClose 10.00 with 2.5 gives 10.00 × 0.975 = 9.75.
                    double target = getPreviousClose() * (1.0 - dropRate * 1.0 / 100);
                    textView.setText("股价到" + getPriceFormat().format(target));
                }
            } else {
                getDropRateEdit().setGravity(Gravity.START);
                hidePopupView();
                // 取消或者清空 switch按钮置为false
                getDropRateSwitch().setChecked(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Callers call this only while popupView is null, because the field holds the single popup
     * that hidePopupView removes.
     */
    public final void showPopup(EditText editText) {
        editText.getLocationOnScreen(popupLocation);

        popupView = View.inflate(this, R.layout.product_staring_popupwindow_layout, null);
        // Measuring with zero, which is UNSPECIFIED, gives the layout's natural height before it
        // is attached, and that height is needed for the offset below.
        popupView.measure(0, 0); // 手动测量
        int popupHeight = popupView.getMeasuredHeight();
        TextView textView = popupView.findViewById(R.id.tv_content);

        TriangleBlackView blackView = popupView.findViewById(R.id.triangleBlackView);
        blackView.setColor(Color.parseColor("#CC000000"));

        if (popupBackground == null) {
            popupBackground = new GradientDrawable();
            int corner = DensityUtil.dp2px(this, 5);
            int color = Color.parseColor("#CC000000");
            popupBackground.setColor(color);
            popupBackground.setCornerRadius(corner);
        }
        textView.setBackground(popupBackground);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The popup sits just above the field: for a field at y 800 with height 120, a popup 90
        // high and 2dp equal to 6px, the top margin is 800 − 120 − 90 + 6 = 596.
        layoutParams.topMargin = popupLocation[1] - editText.getHeight() - popupHeight + DensityUtil.dp2px(this, 2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Added to the content FrameLayout, so it floats over the form without changing its
        // layout.
        getRootLayout().addView(popupView, layoutParams);
    }

    public View getPopupView() {
        return popupView;
    }

    public EditText getLowPriceEdit() {
        return lowPriceEdit;
    }

    public EditText getHighPriceEdit() {
        return highPriceEdit;
    }

    public EditText getRiseRateEdit() {
        return riseRateEdit;
    }

    public EditText getDropRateEdit() {
        return dropRateEdit;
    }

    public SwitchButton getLowPriceSwitch() {
        return lowPriceSwitch;
    }

    public SwitchButton getHighPriceSwitch() {
        return highPriceSwitch;
    }

    public SwitchButton getRiseRateSwitch() {
        return riseRateSwitch;
    }

    public SwitchButton getDropRateSwitch() {
        return dropRateSwitch;
    }

    public TextView getSaveButton() {
        return saveButton;
    }

    public final FrameLayout getRootLayout() {
        // The activity's content frame, which hosts the popup.
        return findViewById(android.R.id.content);
    }

    public final TextView getPopupText() {
        // Requires popupView to be non-null; each caller checks it first.
        return popupView.findViewById(R.id.tv_content);
    }

    private double getCurrentPrice() {
        return currentPrice;
    }

    private double getPreviousClose() {
        return previousClose;
    }

    private DecimalFormat getPriceFormat() {
        return priceFormat;
    }

    public TextView getFrequencyText() {
        return frequencyText;
    }

    public int getFrequencyIndex() {
        return frequencyIndex;
    }

    public void setFrequencyIndex(int frequencyIndex) {
        this.frequencyIndex = frequencyIndex;
    }

    public String[] getFrequencyOptions() {
        return frequencyOptions;
    }

    public void hideInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when no decor exists yet, and then nothing is hidden.
        View localView = getWindow().peekDecorView();
        if (localView != null) {
            manager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that never finished login ignores new intents.
        if (!initialized) return;
        // 注意：此时 getIntent() 仍然是旧的，如果后续方法内用 getIntent()，需要 setIntent(intent)
        this.localCode = intent.getStringExtra(LOCAL_CODE);
        // With an empty code the toast is shown and the current screen is left as it was.
        if (TextUtils.isEmpty(localCode)) {
            showToast("参数异常");
            return;
        }
        SelfStock localSelfStock = new SelfStock();
        localSelfStock.setLocalCode(localCode);
        Stock stock = localSelfStock.toStock();
        stockCode = stock.code;
        marketCode = stock.setCode;
        // Set back to true so the new stock's rules are loaded and popups stay suppressed until
        // they arrive.
        this.firstLoad = true;
        updateSaveButton(false);
        // 清空价格
        this.currentPrice = 0;
        this.previousClose = 0;
        // Listeners are removed before the fields are reset, so the setText and focus changes
        // below trigger no watchers, popups or switch changes. They are attached again once the
        // fields are reset, before the new stock's quote and rules are requested.
        unbindInputListeners();
        // 清空信息界面
        // 需要清空开关，清空当前价格，清空昨收价格，flag清空

        codeView.setText("--");
        // These resets run with listeners detached, so none of them changes the switches or the
        // save button as a side effect.
        nameView.setText("--");
        priceView.setText("--");
        changeView.setText("--");
        lowPriceSwitch.setChecked(false);
        highPriceSwitch.setChecked(false);
        riseRateSwitch.setChecked(false);
        dropRateSwitch.setChecked(false);
        clearEditText(lowPriceEdit);
        clearEditText(highPriceEdit);
        clearEditText(riseRateEdit);
        clearEditText(dropRateEdit);
        bindFocusListeners();
        // Loads the new quote and then, because firstLoad is true, its rules.
        getSocketSingleStockInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FREQUENCY && resultCode == RESULT_OK && data != null) {
            // -1 means no choice was returned, and the current frequency is kept.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                setFrequencyIndex(index);
                getFrequencyText().setText(getFrequencyOptions()[getFrequencyIndex()]);
            }
        } else if (requestCode == REQUEST_CLEAR && resultCode == RESULT_OK) {
            // Each setText("") also runs its watcher with listeners attached; the switches and
            // save button are then reset explicitly before closing. This request comes only from
            // the menu, which exists only when showMenu is true, so finish() sets no result here.
            lowPriceEdit.setText("");
            highPriceEdit.setText("");
            riseRateEdit.setText("");
            dropRateEdit.setText("");
            lowPriceSwitch.setChecked(false);
            highPriceSwitch.setChecked(false);
            riseRateSwitch.setChecked(false);
            dropRateSwitch.setChecked(false);
            updateSaveButton(false);
            finish();
        } else if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // Builds the screen only now that the user is logged in, loads the quote and runs
                // the notification check; firstCheck keeps the dialog from showing twice in this
                // instance.
                initialized = true;
                initViews();
                getSocketSingleStockInfo();
                checkNotificationState();
            } else {
                // 取消登录，直接关闭界面
                finish();
            }
        }
    }


}

/*
 * Shows one up/down prediction round on a market index and lets a signed-in user bet coins on its
 * direction. onCreate sets up the app bar, then reqData fetches the round detail. Every load,
 * whether first or repeated, goes through applyPredict. applyPredict stores the round in the
 * shared predict field and then renders the header: the live quote, the bonus pool, the running or
 * ended state, the user's own bet and a countdown. When a countdown finishes, when the user pulls
 * to refresh, after the network comes back, on resume and after a successful bet, reloadDetail
 * runs and feeds applyPredict again. The bet dialog reads predict and posts through
 * submitForecast. Two StockPredictFragment pages sit in a ViewPager below the header.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.StockPredict;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.fragment.StockPredictFragment;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.RechargeDialogHelper;
import com.rendatro.qcy.util.RepeatClickGuard;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.StockPredictBinding;
import app.binding.IncludePredictDialogBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(host = "stockPredict", scheme = "qcyzt")
public class NewStockPredictActivity extends ViewBindingActivity<StockPredictBinding> implements View.OnClickListener {
    /**
     * Starts true and is set to false after the first successful reqData. onResume reloads the
     * detail only when it is false, so the resume right after onCreate does not send a second
     * request while the first one is still pending.
     */
    public boolean loaded = true;
    public boolean refreshing = false;
    /**
     * The last round that applyPredict accepted. It is null until a detail arrives with both a
     * bonus pool and a configuration, and after that it is only replaced, never cleared. Click
     * handlers and the bet dialog read it.
     */
    public StockPredict predict;
    /**
     * roundTimer counts down to the round deadline or to the next round's start. resultTimer waits
     * for the result time. Each is cancelled before it is replaced and again in onDestroy, so at
     * most one of each is pending.
     */
    public CountDownTimer roundTimer, resultTimer;
    /**
     * Arrow icons shown to the right of the price. bindStock gives them explicit bounds because
     * setCompoundDrawables draws a drawable only within bounds already set on it.
     */
    public Drawable upDrawable, downDrawable;
    public DecimalFormat priceFormat;
    public StockPredictPagerAdapter pagerAdapter;
    /**
     * Holds the two pages. initFragments creates it once, and the same list object also backs the
     * pager adapter.
     */
    public List<StockPredictFragment> fragments;
    /**
     * The bottom menu button. onClick tells it apart from other views by identity.
     */
    public View reasonView;
    public LinearLayout contentLayout;

    /**
     * Receives the result of the StockInfo search that bindStock starts. It expects exactly one
     * stock; null or any other size resets the header to "--" with no arrow and hides the change
     * text. For a stock with a valid trade status, the sign of change picks the color and arrow:
     * above zero is up, below zero is down, and zero is flat.
     */
    private void updateQuote(List<Stock> stockList) {
        if (stockList != null && stockList.size() == 1) {
            Stock stock = stockList.get(0);
            if (!StockInfo.isValidStock(stock.tradeStatus)) {
                getBinding().headerView.stockIndex.setTextColor(getResources().getColor(R.color.stock_view_stock_flat));
                getBinding().headerView.stockIndex.setText(String.format("%s", stock.price));
            } else {
                getBinding().headerView.stockChange.setVisibility(View.VISIBLE);
                // The three slots are the change ratio, a line break and the change amount. Only a
                // positive change gets a "+" before the amount; a negative amount prints its own
                // minus sign. For example, change 12.5 gives "<ratio>\n+12.5" and change -3 gives
                // "<ratio>\n-3".
                String content = "%s%s%s";
                int color;
                if (stock.change > 0) {
                    color = getResources().getColor(R.color.stock_view_stock_up);
                    getBinding().headerView.stockIndex.setCompoundDrawables(null, null, upDrawable, null);
                    content = "%s%s+%s";
                } else if (stock.change < 0) {
                    color = getResources().getColor(R.color.stock_view_stock_down);
                    getBinding().headerView.stockIndex.setCompoundDrawables(null, null, downDrawable, null);
                } else {
                    color = getResources().getColor(R.color.stock_view_stock_flat);
                    getBinding().headerView.stockIndex.setCompoundDrawables(null, null, null, null);
                }
                getBinding().headerView.stockIndex.setTextColor(color);
                getBinding().headerView.stockIndex.setText(String.format("%s", stock.price));
                getBinding().headerView.stockChange.setTextColor(color);
                getBinding().headerView.stockChange.setText(String.format(content, StockInfo.getValidChangeRatio(stock.changeRatio, stock.change), "\n", stock.change));
            }
        } else {
            getBinding().headerView.stockIndex.setTextColor(getResources().getColor(R.color.stock_view_stock_flat));
            getBinding().headerView.stockIndex.setText("--");
            getBinding().headerView.stockIndex.setCompoundDrawables(null, null, null, null);
            getBinding().headerView.stockChange.setVisibility(View.GONE);
        }
        // The time comes from ServerClock, not the device clock. It is rewritten on every quote
        // callback, whichever branch ran above.
        getBinding().headerView.tradeDate.setText(DateUtils.formatWithSuffix(ServerClock.serverNow(), "yyyy-MM-dd\nHH:mm:ss"));
    }

    public static void main(String[] args) {
        BigDecimal decimal = new BigDecimal(10.45f).setScale(0, BigDecimal.ROUND_HALF_UP);
        System.out.println(":dsadas:" + decimal.intValue());
    }

    /**
     * Pads one countdown field to two digits: 7 gives "07" and 42 gives "42". Values above 99 come
     * back in full, so 123 gives "123". Zero and any negative value give "00".
     */
    public final String formatTwoDigits(long x) {
        String output = "";
        if (x > 9) {
            output = output + x;
        } else if (x > 0) {
            output = output + "0" + x;
        } else {
            output = output + "00";
        }
        return output;
    }

    /**
     * Builds the pages only on the first call. Each applyPredict calls it, but later calls return
     * early, so the pages keep the id of the first round applied. It must run after this.predict
     * is set, because both bundles read predict.id. Page 0 gets type 0 and page 1 gets type 1.
     */
    public final void initFragments() {
        if (fragments != null && fragments.size() > 0) {
            return;
        }
        fragments = new ArrayList<>();

        StockPredictFragment fragment0 = new StockPredictFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("type", 0);
        bundle0.putString("id", predict.id);
        fragment0.setArguments(bundle0);

        StockPredictFragment fragment1 = new StockPredictFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putString("id", predict.id);
        fragment1.setArguments(bundle1);

        fragments.add(fragment0);
        fragments.add(fragment1);

        // The adapter keeps this same list, so the pager and the fragments field always see the
        // same two pages.
        pagerAdapter = new StockPredictPagerAdapter(getSupportFragmentManager(),
                fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A quiet refresh of the round detail, with no loading dialog. Pull-to-refresh, both timers,
     * the network receiver, onResume and a successful bet all call it. Both outcomes stop the
     * swipe spinner and clear the refreshing flag. Only success passes the data to applyPredict,
     * which drops incomplete data and leaves the screen unchanged.
     */
    public final void reloadDetail() {
        ApiClient.getInstance().postRequest(null,
                "/api/forecastv2/detail.do", new RequestCallback<StockPredict>(this) {
                    @Override
                    public void onSuccess(StockPredict data) {
                        super.onSuccess(data);
                        applyPredict(data);
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message, String moreInfo) {
                        super.onFailure(code, subCode, message, moreInfo);
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                        refreshing = false;
                    }

                });
    }

    /**
     * Sends the bet built by the dialog's submit button as a GET request with the params type, id
     * and betting. On failure with subCode 501, it closes the bet dialog and opens the recharge
     * prompt. Any other failure keeps the dialog open and toasts the server message, so the user
     * can change the stake and try again.
     */
    public final void submitForecast(Map<String, Object> params, ActionDialog betDialog) {
        LoadingDialog loadingDialog2 = new LoadingDialog(this);
        loadingDialog2.setMessage("投注中...");
        ApiClient.getInstance().getRequest(params, "/api/forecastv2/forecast.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int code, int subCode, String message, String moreInfo) {
                super.onFailure(code, subCode, message, moreInfo);
                loadingDialog2.dismiss();
                if (subCode == 501) {
                    if (betDialog != null) {
                        if (betDialog.isShowing()) {
                            betDialog.dismiss();
                        }
                    }
                    RechargeDialogHelper.showRechargeTips(NewStockPredictActivity.this, "您的账户余额不足，请充值后再参与预测");
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog2.dismiss();
                if (betDialog != null) {
                    if (betDialog.isShowing()) {
                        betDialog.dismiss();
                    }
                }
                // The reload lets applyPredict see the new myForecast, so the up and down buttons
                // give way to the placed-bet layout.
                reloadDetail();

                // The success dialog uses getBetSuccessTips, which reads the predict field at this
                // moment, before the reload above has returned.
                ActionDialog betSuccessDialog = new ActionDialog.Builder(NewStockPredictActivity.this)
                        .setMessage(getBetSuccessTips())
                        .setYesListener(new ActionDialog.OnYesListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create();

                betSuccessDialog.show();
            }
        });
    }

    /**
     * The text of the dialog shown after a bet: the reminder the server configures for this
     * round, or "预测成功" when it sends none.
     */
    public final String getBetSuccessTips() {
        String remind = predict == null || predict.configuration == null ? null : predict.configuration.remindText;
        return TextUtils.isEmpty(remind) ? "预测成功" : remind;
    }

    /**
     * Builds the stake dialog for one direction. isBullish picks the icon, the label, the side of
     * the pool used for the estimate and the type code sent. It reads predict.configuration and
     * predict.bonusPool without null checks; onClick only opens it once predict is set, and
     * applyPredict sets predict only when both are present. The submit button starts gray because
     * the field starts empty.
     */
    public final void showBettingDialog(boolean isBullish) {
        IncludePredictDialogBinding dialogBinding = IncludePredictDialogBinding.inflate(getLayoutInflater());
        setButtonColor(dialogBinding.submit, null);
        StockPredict.Configuration configuration = predict.configuration;
        // The limits are read once, when the dialog opens. A reload while the dialog is open does
        // not change the limits it checks.
        final int minBetting = configuration.minBetting;
        final int maxBetting = configuration.maxBetting;
        dialogBinding.input.setHint("最少" + minBetting + "，最大" + maxBetting);
        if (isBullish) {
            dialogBinding.icon.setImageResource(R.drawable.predict_dialog_up);
            dialogBinding.status.setText("看涨");
        } else {
            dialogBinding.icon.setImageResource(R.drawable.predict_dialog_down);
            dialogBinding.status.setText("看跌");
        }
        dialogBinding.balance.setText(String.format("可用金额：%s", predict.balance));
        dialogBinding.expectedProfit.setText("—");
        // Adds 10 to the stake. Text that does not parse as an int (empty, letters or too large)
        // counts as 0, so the first tap on an empty field gives 10. setText fires
        // afterTextChanged, which refreshes the estimate, the minus chip and the button color.
        dialogBinding.addChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialogBinding.input.getText().toString().trim();
                int num = 0;
                try {
                    num = Integer.parseInt(input);
                } catch (Exception ignore) {
                }
                num += 10;
                input = "" + (num);
                dialogBinding.input.setText(input);
                try {
                    // Moves the cursor to the end so typing continues after the new number. Any
                    // failure here is ignored.
                    dialogBinding.input.setSelection(input.length());
                } catch (Exception ignore) {
                }
            }
        });

        dialogBinding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Text that does not parse counts as 0.
                String input = dialogBinding.input.getText().toString().trim();
                int num = 0;
                try {
                    num = Integer.parseInt(input);
                } catch (Exception ignore) {
                }
                // The minus chip is enabled only at or above the minimum stake. For example, with
                // a minimum of 100, a value of 90 shows the other image and disables the chip.
                if (num >= minBetting) {
                    dialogBinding.minusChip.setImageResource(R.drawable.minus_chip2);
                    dialogBinding.minusChip.setEnabled(true);
                } else {
                    dialogBinding.minusChip.setImageResource(R.drawable.minus_chip);
                    dialogBinding.minusChip.setEnabled(false);
                }
                // A stake of zero, or text that does not parse, shows "0", turns the button gray
                // and skips the pool math. This also means the divisor below is never a bare side
                // total with no stake added.
                if (num == 0) {
                    dialogBinding.expectedProfit.setText("0");
                    setButtonColor(dialogBinding.submit, "");
                    return;
                }
                // The estimate is stake × (both sides plus stake) / (chosen side plus stake). The
                // rate is rounded half-up to 4 places and the product is cut to an int. For
                // example, with up 300, down 700 and a stake of 100: bullish gives 1100/400 = 2.75
                // and a payout of 275; bearish gives 1100/800 = 1.375, so 137.5 becomes 137.
                int totalBonusPool = predict.bonusPool.upBonus + predict.bonusPool.downBonus + num;
                float rate;
                if (isBullish) {
                    rate = new BigDecimal(totalBonusPool).divide(new BigDecimal(predict.bonusPool.upBonus + num), 4, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    rate = new BigDecimal(totalBonusPool).divide(new BigDecimal(predict.bonusPool.downBonus + num), 4, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                if (input.equals("")) {
                    dialogBinding.expectedProfit.setText("—");
                } else {
                    BigDecimal numBig = new BigDecimal(num);
                    // Float.toString keeps the rate's short decimal text, such as 2.75. new
                    // BigDecimal(float) would take the float's exact binary value instead.
                    BigDecimal rateBig = new BigDecimal(Float.toString(rate));
                    dialogBinding.expectedProfit.setText("" + numBig.multiply(rateBig).intValue());
                }
                setButtonColor(dialogBinding.submit, input);
            }
        });

        // Takes 10 off the stake and never goes below 0. As with the add chip, text that does not
        // parse counts as 0. A disabled view gets no clicks, so this does not run while
        // afterTextChanged keeps the chip disabled below the minimum.
        dialogBinding.minusChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialogBinding.input.getText().toString().trim();
                int num = 0;
                try {
                    num = Integer.parseInt(input);
                } catch (Exception ignore) {
                }
                num -= 10;
                num = Math.max(num, 0);
                input = "" + num;
                dialogBinding.input.setText(input);
                try {
                    dialogBinding.input.setSelection(input.length());
                } catch (Exception ignore) {
                }
            }
        });

        ActionDialog dialog = new ActionDialog.Builder(this)
                .setCustomView(dialogBinding.getRoot())
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        dialog.show();

        // Focus is requested after show, and the window keeps the soft keyboard visible, so the
        // stake field is ready for typing as soon as the dialog opens.
        dialogBinding.input.setFocusable(true);
        dialogBinding.input.setFocusableInTouchMode(true);
        dialogBinding.input.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialogBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Checks the range locally before any request. For example, with a minimum of 10 and a
        // maximum of 1000, "5" and "2000" are rejected with a toast. Text that does not parse
        // counts as 0 and meets the same minimum check. The keyboard is hidden before sending. The
        // dialog itself is passed on so submitForecast can close it on success or on a balance
        // failure.
        dialogBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = dialogBinding.input.getText().toString().trim();
                int num = 0;
                try {
                    num = Integer.parseInt(input);
                } catch (Exception ignore) {
                }
                if (num < minBetting) {
                    showToast("投注额不能小于最小投注额");
                    return;
                }
                if (num > maxBetting) {
                    showToast("投注额不能大于最大投注额");
                    return;
                }

                //请求投注
                KeyboardUtils.hideSoftInput(NewStockPredictActivity.this, dialogBinding.input);
                Map<String, Object> params = new HashMap<>();
                // The direction is sent as a string: "1" for the up button and "2" for the down
                // button. The stake also goes as a string.
                params.put("type", isBullish ? "1" : "2");
                params.put("id", predict.id);
                params.put("betting", num + "");
                submitForecast(params, dialog);
            }
        });
    }

    /**
     * Does nothing until a round with a configuration has loaded. It renders configuration.rules
     * as HTML in a WebView inside a scroll panel no taller than 320 dp. Concatenating with ""
     * turns a null rules value into the text null instead of passing null on. The close button
     * dismisses the dialog.
     */
    public final void showRules() {
        if (predict == null) {
            return;
        }
        StockPredict.Configuration configuration = predict.configuration;
        if (configuration == null) {
            return;
        }
        View contentView = View.inflate(this, R.layout.include_stock_predict_rules, null);
        MaxHeightScrollView panelLayout = contentView.findViewById(R.id.panel_layout);
        panelLayout.setMaxHeight(DensityUtil.dp2px(this, 320));
        View closeButton = contentView.findViewById(R.id.close);
        WebView webView = contentView.findViewById(R.id.webView);
        webView.loadDataWithBaseURL("", configuration.rules + "", "text/html", "UTF-8", null);
        ActionDialog dialog = new ActionDialog.Builder(this)
                .setCustomView(contentView)
                .create();
        dialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each child of tabLayout must be a ViewGroup with the title TextView at index 0 and the
     * indicator view at index 1, or the casts fail. The selected tab gets a darker, fake-bold 18sp
     * title and a visible indicator. The other tabs get 16sp and an INVISIBLE indicator, which
     * keeps its space in the layout. The red rounded indicator background is created only when the
     * view has none.
     */
    public final void highlightTab(int position) {
        int tabCount = getBinding().tabLayout.getChildCount();
        for (int i = 0; i < tabCount; ++i) {
            TextView titleV = (TextView) ((ViewGroup) getBinding().tabLayout.getChildAt(i)).getChildAt(0);
            View indicatorV = ((ViewGroup) getBinding().tabLayout.getChildAt(i)).getChildAt(1);
            boolean highlight = position == i;
            titleV.setTextColor(Color.parseColor(highlight ? "#333333" : "#666666"));
            titleV.setTextSize(highlight ? 18 : 16);
            titleV.getPaint().setFakeBoldText(highlight);
            indicatorV.setVisibility(highlight ? View.VISIBLE : View.INVISIBLE);
            GradientDrawable drawable = (GradientDrawable) indicatorV.getBackground();
            if (drawable == null) {
                drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(R.color.commonRed));
                drawable.setCornerRadius(DensityUtil.dp2px(indicatorV.getContext(), 2));
                indicatorV.setBackground(drawable);
            }
        }
    }

    /**
     * Called on every applyPredict with a new drawable. Finished uses one color at both gradient
     * stops; running uses a left-to-right gradient between two colors. The radii array holds
     * corner pairs in the order top-left, top-right, bottom-right, bottom-left, so every corner is
     * rounded to the 25 dp height except the bottom-left.
     */
    public final void setStatusBadge(boolean finished) {
        //设置状态角标的颜色
        int height = DensityUtil.dp2px(this, 25);
        int[] colors;
        if (finished) {
            colors = new int[]{Color.parseColor("#B19999"), Color.parseColor("#B19999")};
        } else {
            colors = new int[]{Color.parseColor("#5158EB"), Color.parseColor("#7B95F6")};
        }
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                colors);
        drawable.setCornerRadii(new float[]{height, height, height, height, height, height, 0, 0});
        getBinding().headerView.predictState.setBackground(drawable);
        getBinding().headerView.predictState.setText(finished ? "已结束" : "进行中");
    }

    /**
     * Reuses the button's existing GradientDrawable and changes only its fill; if there is none,
     * it creates one with 23 dp corners. Null or empty input paints gray and anything else paints
     * red. The text watcher passes "" for a zero stake and the trimmed text otherwise.
     */
    public final void setButtonColor(View button, String input) {
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtil.dp2px(23F));
        }
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(input) ? "#D1D1D1" : "#FC0002"));
        button.setBackground(drawable);
    }

    /**
     * When the user is signed out, it opens the login screen and returns false. Callers then only
     * need to go on when it returns true.
     */
    public final boolean checkLogin() {
        boolean login = SessionManager.getInstance().isLogin(this);
        if (!login) {
            startActivity(new Intent(this, LoginProxyActivity.class));
        }
        return login;
    }

    /**
     * Renders the whole header from one round detail. If the round, its bonus pool or its
     * configuration is null, the data is dropped entirely, so the previous round and screen stay
     * as they were. The round is stored first because initFragments, bindStock and the click
     * handlers all read the field.
     */
    public final void applyPredict(StockPredict predict) {
        if (predict == null) {
            return;
        }
        if (predict.bonusPool == null) {
            return;
        }
        if (predict.configuration == null) {
            return;
        }
        NewStockPredictActivity.this.predict = predict;
        initFragments();
        // Runs on every apply. It rebuilds the arrow drawables and starts a new quote search for
        // the round's stock.
        bindStock();

        //预测日期和主题
        getBinding().headerView.stockPredictTitle.setText(String.format("%s%s", DateUtils.formatWithSuffix(predict.forecastDate, "MM月dd日"), predict.topic));

        //红包池金币总数
        StockPredict.BonusPool bonusPool = predict.bonusPool;
        // In the pool total, only the digits (index 0 to t.length()) are scaled 2.85× and colored
        // red. The unit after the space keeps its normal look.
        String t = "" + bonusPool.totalBonus;
        SpannableStringBuilder t2 = new SpannableStringBuilder(t + " " + "金币");
        t2.setSpan(new RelativeSizeSpan(2.85f), 0, t.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        t2.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 0, t.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().headerView.totalBonus.setText(t2);
        // The bar percentage comes from the up and down bets, not from totalBonus, and is rounded
        // half-up. For example, up 300 and down 700 give 30, and up 1 and down 2 give 33.33, shown
        // as 33. With no bets, both bars are set to 0 so nothing is divided by zero.
        int totalBonus = bonusPool.upBonus + bonusPool.downBonus;
        if (totalBonus > 0) {
            BigDecimal upPercent = new BigDecimal(100 * 1f * bonusPool.upBonus / totalBonus).setScale(0, BigDecimal.ROUND_HALF_UP);
            getBinding().headerView.stockPredictProgress.setProgress(100, upPercent.intValue());
            getBinding().headerView.stockPredictProgress2.setProgress(true, 100, upPercent.intValue());
        } else {
            getBinding().headerView.stockPredictProgress.setProgress(0, 0);
            getBinding().headerView.stockPredictProgress2.setProgress(true, 0, 0);
        }

        //当局红包池金币数
        getBinding().headerView.predictUpPercent.setText(String.format("%s金币", bonusPool.upBonus));
        getBinding().headerView.predictDownPercent.setText(String.format("%s金币", bonusPool.downBonus));
        getBinding().headerView.predictUpPercent2.setText(String.format("%s金币", bonusPool.upBonus));
        getBinding().headerView.predictDownPercent2.setText(String.format("%s金币", bonusPool.downBonus));

        // The round counts as running only while status is 1 and forecastDate is still ahead by
        // the device clock. The quote time uses ServerClock instead.
        if (predict.status == 1 && predict.forecastDate - System.currentTimeMillis() > 0) {
            //进行中
            setStatusBadge(false);

            getBinding().headerView.predictStatus.setVisibility(View.GONE);

            //显示投注区域
            if (predict.myForecast != null) {
                getBinding().headerView.predictLayout.setVisibility(View.GONE);
                getBinding().headerView.predictedLayout.setVisibility(View.VISIBLE);
            } else {
                getBinding().headerView.predictLayout.setVisibility(View.VISIBLE);
                getBinding().headerView.predictedLayout.setVisibility(View.GONE);
                getBinding().headerView.stockPredictUp.setOnClickListener(this);
                getBinding().headerView.stockPredictDown.setOnClickListener(this);
            }

            getBinding().headerView.predictTimeLayout.setVisibility(View.VISIBLE);
            // The extra 2000 ms ends the timer two seconds after the deadline. Its onFinish reload
            // therefore comes when the device-clock check above already fails for the same
            // forecastDate.
            startRoundCountdown(predict.forecastDate - System.currentTimeMillis() + 2000);
        } else {
            //已结束
            setStatusBadge(true);

            //显示预测结果
            getBinding().headerView.predictLayout.setVisibility(View.GONE);
            getBinding().headerView.predictedLayout.setVisibility(View.VISIBLE);
            getBinding().headerView.predictStatus.setVisibility(View.VISIBLE);

            getBinding().headerView.predictTimeLayout.setVisibility(View.GONE);
            // Once a round has ended, the same round timer counts down to nextTradingDay, and its
            // reload brings in the following round.
            getBinding().headerView.nextPredictTime.setText(DateUtils.formatWithSuffix(predict.nextTradingDay, "下轮预测开始时间:yyyy-MM-dd HH:mm"));
            startRoundCountdown(predict.nextTradingDay - System.currentTimeMillis() + 2000);

            // Before a result exists, the result area is hidden and resultTimer reloads at
            // resultTime plus 2 s to fetch it. If resultTime passed more than 2 s ago, no timer
            // starts.
            StockPredict.ForeCastResult result = predict.forecastResult;
            if (result != null) {
                //当局预测结果
                getBinding().headerView.resultLayout.setVisibility(View.VISIBLE);
                Drawable drawable = getBinding().headerView.resultLayout.getBackground();
                // The result icon is set only when the layout's background is a GradientDrawable.
                // Status 1 shows the up icon, 2 shows the down icon and any other value shows the
                // flat icon.
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(Color.parseColor("#F7F7F7"));
                    //当前预测预测结果
                    if (result.status == 1) {
                        getBinding().headerView.predictResult.setImageResource(R.drawable.icon_predict_result_up);
                    } else if (result.status == 2) {
                        getBinding().headerView.predictResult.setImageResource(R.drawable.icon_predict_result_down);
                    } else {
                        getBinding().headerView.predictResult.setImageResource(R.drawable.icon_predict_result_flat);
                    }
                }
                //多少金币
                String t2maxWin = "";
                // The (int) cast drops any fraction, so 12.9 shows as "12". The digits are bold.
                // The two-character unit after them is drawn at 0.66× in dark gray, which is why
                // its span ends at length + 2.
                if (result.maxWin == 0) {
                    t2maxWin = "0";
                } else {
                    t2maxWin = "" + (int) result.maxWin;
                }
                SpannableStringBuilder gold = new SpannableStringBuilder(t2maxWin + "金币");
                gold.setSpan(new RelativeSizeSpan(0.66f), t2maxWin.length(), t2maxWin.length() + 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                gold.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), t2maxWin.length(), t2maxWin.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                gold.setSpan(new StyleSpan(Typeface.BOLD), 0, t2maxWin.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBinding().headerView.maxProfit.setText(gold);
                //几倍
                getBinding().headerView.finalOdds.setText(String.valueOf(result.odds));
            } else {
                getBinding().headerView.resultLayout.setVisibility(View.GONE);
                startResultCountdown(predict.resultTime - System.currentTimeMillis() + 2000);
            }
        }

        //当前用户的预测状态
        if (predict.myForecast != null) {
            //已参与本期预测
            getBinding().headerView.noPredict.setVisibility(View.GONE);
            getBinding().headerView.myPredictLayout.setVisibility(View.VISIBLE);
            //方向
            StockPredict.MyForecast myForecast = predict.myForecast;
            // The direction word fills the first two characters, so the 1.14× size span and the
            // red or green color span cover index 0 to 2. forecastType 1 reads as up; every other
            // value reads as down.
            String vs = String.format("%s (%s金币)", myForecast.forecastType == 1 ? "看涨" : "看跌", myForecast.betting);
            SpannableStringBuilder vsBuilder = new SpannableStringBuilder(vs);
            vsBuilder.setSpan(new RelativeSizeSpan(1.14f), 0, 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (myForecast.forecastType == 1) {
                vsBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5331D")), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                vsBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#009817")), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            getBinding().headerView.awardCoin.setVisibility(View.VISIBLE);
            String status;
            int color = Color.parseColor("#333333");
            // forcastResult 2 shows the stake as a loss in green. 1 shows awardCoin as a gain in
            // red. Any other value is pending: the status turns orange and the coin line is
            // hidden.
            if (myForecast.forcastResult == 2) {
                //涨跌判断不正确
                getBinding().headerView.awardCoin.setTextColor(Color.parseColor("#009817"));
                getBinding().headerView.awardCoin.setText(String.format("%s%s金币", "-", myForecast.betting));
                status = "预言失败";
            } else if (myForecast.forcastResult == 1) {
                //涨跌判断正确
                getBinding().headerView.awardCoin.setText(String.format("%s%s金币", "+", myForecast.awardCoin));
                getBinding().headerView.awardCoin.setTextColor(Color.parseColor("#E5331D"));
                status = "预言成功";
            } else {
                //未判定
                color = Color.parseColor("#ffff7200");
                getBinding().headerView.awardCoin.setVisibility(View.GONE);
                status = "待开奖";
            }
            getBinding().headerView.state.setTextColor(color);
            getBinding().headerView.state.setText(status);
            getBinding().headerView.bonus.setText(vsBuilder);
            getBinding().headerView.date.setText(String.format("%s%s", DateUtils.formatWithSuffix(myForecast.marketDate, "MM月dd日"), predict.topic));
        } else {
            //未参与本期预测
            getBinding().headerView.myPredictLayout.setVisibility(View.GONE);
            // With no bet, a signed-in user sees plain text, and its click listener is cleared,
            // because an earlier apply while signed out may have set one. A guest sees a prompt
            // whose first two characters are colored; tapping it opens login.
            if (SessionManager.getInstance().isLogin(this)) {
                getBinding().headerView.noPredict.setVisibility(View.VISIBLE);
                getBinding().headerView.noPredict.setText("您未参与本期预测");
                getBinding().headerView.noPredict.setOnClickListener(null);
            } else {
                SpannableString login = new SpannableString("登录后查看");
                login.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7200")), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBinding().headerView.noPredict.setText(login);
                getBinding().headerView.noPredict.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(NewStockPredictActivity.this, LoginProxyActivity.class));
                    }
                });
            }
        }
    }

    /**
     * One-time layout setup, called from onCreate before any data arrives. It sets up app bar
     * dragging and the scroll-driven refresh and tab corners, places header views with margins
     * scaled to screen width, builds rounded backgrounds, and attaches the history and rules click
     * handlers.
     */
    public final void setupAppBar() {
        // Posted to run after the current UI pass. The behavior is read from the CoordinatorLayout
        // params and may be null, hence the check. canDrag returns true in every case, so the user
        // can drag the app bar directly.
        getBinding().appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                        ((CoordinatorLayout.LayoutParams) getBinding().appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            }
        });
        int radius = DensityUtil.dp2px(15);

        //当前圆角缓存
        final int[] hasRadius = {radius};

        getBinding().appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded.
                // Any collapse gives a negative offset and disables it.
                getBinding().swipeRefreshLayout.setEnabled(verticalOffset >= 0);

                Drawable background = getBinding().tabLayout.getBackground();
                if (background instanceof GradientDrawable) {
                    GradientDrawable mBackground = (GradientDrawable) background;
                    // Once the bar has scrolled by the full header height, the tab strip's corners
                    // go square. Otherwise only its top-left and top-right corners are rounded.
                    // The drawable is changed only when the target radius differs from the cached
                    // one.
                    int newRadius = Math.abs(verticalOffset) >= getBinding().headerView.getRoot().getHeight() ? 0 : radius;
                    if (newRadius != hasRadius[0]) {
                        hasRadius[0] = newRadius;
                        if (hasRadius[0] == 0) {
                            mBackground.setCornerRadius(0);
                        } else {
                            mBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                        }
                    }

                }
            }
        });
        TextView label = getBinding().headerView.stockPredictTitle;
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) label.getLayoutParams();
        // These margins scale with screen width against a reference of 375. For example, on a
        // width of 1080, 241 × 1080 / 375 = 694.08, which becomes 694.
        lp.topMargin = (int) (241f * DensityUtil.getScreenWidth(this) / 375f);
        label.setLayoutParams(lp);

        //设置状态角标的顶部位置
        TextView topBadge = getBinding().headerView.predictState;
        lp = (ConstraintLayout.LayoutParams) topBadge.getLayoutParams();
        lp.topMargin = (int) (229f * DensityUtil.getScreenWidth(this) / 375f);
        topBadge.setLayoutParams(lp);

        //面板位置和背景
        View contentPanel = getBinding().headerView.predictRecord;
        lp = (ConstraintLayout.LayoutParams) contentPanel.getLayoutParams();
        lp.topMargin = (int) (269f * DensityUtil.getScreenWidth(this) / 375f);
        contentPanel.setLayoutParams(lp);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FFF3C4"));
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(22));
        contentPanel.setBackground(gradientDrawable);

        GradientDrawable innerPanelBg = new GradientDrawable();
        innerPanelBg.setColor(Color.WHITE);
        innerPanelBg.setCornerRadius(DensityUtil.dp2px(22));
        getBinding().headerView.progressLayout1.setBackground(innerPanelBg);

        GradientDrawable resultLayoutBg = new GradientDrawable();
        resultLayoutBg.setColor(Color.WHITE);
        resultLayoutBg.setCornerRadius(DensityUtil.dp2px(22));
        getBinding().headerView.progressLayout2.setBackground(resultLayoutBg);

        getBinding().headerView.predictHistory.setOnClickListener(this);

        // Gives the three countdown digit boxes a small rounded fill. roundTimer writes the hours,
        // minutes and seconds into these views.
        TextView[] tvs = new TextView[]{getBinding().headerView.stockPredictTimeHour, getBinding().headerView.stockPredictTimeMinute, getBinding().headerView.stockPredictTimeSecond};
        for (TextView tv : tvs) {
            GradientDrawable tvBg = new GradientDrawable();
            tvBg.setColor(Color.parseColor("#FFF8DE"));
            tvBg.setCornerRadius(DensityUtil.dp2px(3));
            tv.setBackground(tvBg);
        }

        //规则入口上边距
        View rulesEntry = getBinding().headerView.stockPredictRules;
        lp = (ConstraintLayout.LayoutParams) rulesEntry.getLayoutParams();
        lp.topMargin = (int) (15f * DensityUtil.getScreenWidth(this) / 375f);
        rulesEntry.setLayoutParams(lp);
        GradientDrawable rulesEntryBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#FFDA77"), Color.parseColor("#FFC077")});
        int radiusItem = DensityUtil.dp2px(11);
        // Only the top-left and bottom-left pairs get a radius, so the entry is rounded on its
        // left side only, over a top-to-bottom gradient.
        rulesEntryBg.setCornerRadii(new float[]{radiusItem, radiusItem, 0, 0, 0, 0, radiusItem, radiusItem});
        rulesEntry.setBackground(rulesEntryBg);
        rulesEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RepeatClickGuard filters rapid repeat taps. Before a round has loaded, showRules
                // does nothing.
                if (RepeatClickGuard.isAllowed(v)) showRules();
            }
        });
    }

    /**
     * Only onFinish matters here; ticks are ignored. A negative duration is skipped, but zero
     * still starts a timer that finishes at once and reloads. Any earlier result timer is
     * cancelled first.
     */
    public final void startResultCountdown(long duration) {
        if (duration < 0) {
            return;
        }
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        resultTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                reloadDetail();
            }
        };
        resultTimer.start();
    }

    /**
     * A zero or negative duration is skipped. Otherwise any earlier round timer is cancelled and a
     * new one ticks once a second, rewriting the digit boxes.
     */
    public final void startRoundCountdown(long duration) {
        if (duration <= 0) {
            return;
        }
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        roundTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining whole seconds into fields. For example, 3725 s gives hh 1,
                // mi 2 and ss 5, shown as "01", "02" and "05". The modulo keeps hours in 0–23 and
                // minutes and seconds in 0–59.
                long second = millisUntilFinished / 1000;
                long ss = second % 60;
                long mi = (second / 60) % 60;
                long hh = ((second / 60) / 60) % 24;
                long dd = (((second / 60) / 60) / 24);
                getBinding().headerView.stockPredictTimeHour.setText(formatTwoDigits(hh));
                getBinding().headerView.stockPredictTimeMinute.setText(formatTwoDigits(mi));
                getBinding().headerView.stockPredictTimeSecond.setText(formatTwoDigits(ss));
            }

            @Override
            public void onFinish() {
                // At the end, the digits read 00:00:00 and the detail reloads. The new state then
                // restarts whichever countdown it needs.
                getBinding().headerView.stockPredictTimeHour.setText(formatTwoDigits(0));
                getBinding().headerView.stockPredictTimeMinute.setText(formatTwoDigits(0));
                getBinding().headerView.stockPredictTimeSecond.setText(formatTwoDigits(0));
                reloadDetail();
            }
        };
        roundTimer.start();
    }

    /**
     * Shows the round's stock name, or a fixed default name when it is empty. When predict.stock
     * is empty, the stock quoted is a new Stock with code "000001" and second argument 1;
     * otherwise it is built from the local code through SelfStock.toStock. The quote arrives later
     * through updateQuote. Tapping the stock row opens the detail page for the same stock object.
     */
    public final void bindStock() {
        upDrawable = getResources().getDrawable(R.drawable.stock_predict_up);
        upDrawable.setBounds(0, 0, DensityUtil.dp2px(7.37f), DensityUtil.dp2px(12));
        downDrawable = getResources().getDrawable(R.drawable.stock_predict_down);
        downDrawable.setBounds(0, 0, DensityUtil.dp2px(7.3f), DensityUtil.dp2px(12));
        if (TextUtils.isEmpty(predict.stockName)) {
            getBinding().headerView.stockName.setText("上证指数");
        } else {
            getBinding().headerView.stockName.setText(predict.stockName);
        }

        List<Stock> stockList = new ArrayList<>();
        Stock defaultStock;
        if (TextUtils.isEmpty(predict.stock)) {
            defaultStock = new Stock("000001", 1);
        } else {
            SelfStock selfStock = new SelfStock();
            selfStock.setLocalCode(predict.stock);
            defaultStock = selfStock.toStock();
        }
        stockList.add(defaultStock);
        // The search runs asynchronously and can return after further applies. onDestroy calls
        // StockInfo's stop.
        StockInfo.getInstance(this).search(stockList, stocks -> updateQuote(stocks));

        getBinding().headerView.stockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockInfo.gotoStockDetail(NewStockPredictActivity.this, defaultStock.setCode, defaultStock.code);
            }
        });
    }

    /**
     * Sets up the bottom comment button and the tab strip. Tab taps move the pager, and page
     * changes re-highlight the tabs, so the highlight stays in step whether the user taps a tab or
     * swipes.
     */
    @Override
    public void initViews() {
        contentLayout = findViewById(R.id.content);
        reasonView = getBinding().stockPredictBottomMenu.menuBtn;
        reasonView.setOnClickListener(this);
        getBinding().stockPredictBottomMenu.menuText.setText("写下您的涨跌理由...");

        // Tab 0 is highlighted before any page change, to match the pager's first page.
        highlightTab(0);
        for (int i = 0; i < getBinding().tabLayout.getChildCount(); ++i) {
            final int index = i;
            getBinding().tabLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBinding().viewPager.setCurrentItem(index);
                }
            });
        }
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                highlightTab(position);
            }
        });
    }

    /**
     * Routes the activity-level clicks by view identity. A non-null predict means applyPredict has
     * already run initFragments, so fragments is set when the comment branch reaches it. The bet
     * buttons need a signed-in user, and the direction comes from which of the two buttons was
     * pressed.
     */
    @Override
    public void onClick(View v) {
        if (v == reasonView) {
            if (predict == null) {
                return;
            }
            if (fragments.size() > 0) {
                // Page 0 always gets the editor, along with the user's bet, which is null when
                // they have not placed one.
                fragments.get(0).startCommentEditor(predict.myForecast);
            }
        } else if (v == getBinding().headerView.predictHistory) {
            if (checkLogin()) {
                startActivity(new Intent(this, PredictHistoryActivity.class));
            }
        } else if (v == getBinding().headerView.stockPredictUp || v == getBinding().headerView.stockPredictDown) {
            if (predict == null) {
                return;
            }
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginProxyActivity.class));
                return;
            }
            showBettingDialog(v == getBinding().headerView.stockPredictUp);
        }
    }

    /**
     * Styles the top bar and status bar, then runs setupAppBar before reqData so the scroll
     * listeners exist before the first data arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTopBarForLeft("大盘预测");
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        setupAppBar();

        reqData();

        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes the header through reloadDetail and calls onRefresh on every
                // page that exists. Before the first load, fragments is null and only the header
                // request is sent.
                refreshing = true;
                reloadDetail();
                if (fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); ++i) {
                        fragments.get(i).onRefresh();
                    }
                }
            }
        });
    }

    /**
     * Stops the quote search and cancels both timers, so no reload fires after the activity is
     * gone. The receiver is unregistered only if it was registered, which happens only after the
     * first successful load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StockInfo.getInstance(this).stop();
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Reloads only after the first load has succeeded, for example when returning from login or
     * from the history screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            reloadDetail();
        }
    }

    /**
     * The first load, shown with a loading dialog tied to contentLayout. On failure, the message
     * becomes the dialog's title and no data is applied. On success, the data is applied, loaded
     * becomes false so later resumes reload, and the network receiver is registered once.
     */
    @ActionKey
    public final void reqData() {
        LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().postRequest(null,
                "/api/forecastv2/detail.do", new RequestCallback<StockPredict>(this) {
                    @Override
                    public void onSuccess(StockPredict data) {
                        super.onSuccess(data);
                        loadingDialog.dismiss();
                        applyPredict(data);
                        loaded = false;
                        // The receiver is created and registered only on the first success; later
                        // successful calls keep the existing one.
                        if (networkReceiver == null) {
                            networkReceiver = new NetWorkChangeReceiver();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            registerReceiver(networkReceiver, filter);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message, String moreInfo) {
                        super.onFailure(code, subCode, message, moreInfo);
                        loadingDialog.setTitle(message);
                    }

                });
    }

    /**
     * A pager over a fixed list of pages; each page is returned by its index in the shared list.
     */
    public static class StockPredictPagerAdapter extends FragmentStatePagerAdapter {
        public final List<StockPredictFragment> pages;

        public StockPredictPagerAdapter(@NonNull FragmentManager fm, List<StockPredictFragment> fragments) {
            // With this behavior, only the page on screen is resumed; the other page is held at
            // STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            pages = fragments;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int arg0) {
            return pages.get(arg0);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }
    }

    /**
     * Null until the first successful reqData registers it, which is also the condition onDestroy
     * checks before unregistering.
     */
    public NetWorkChangeReceiver networkReceiver;

    /**
     * Reloads the detail when connectivity comes back after a broadcast that found no network.
     * lastAction is set to the disabled marker on any broadcast without a network and is never
     * cleared. After the first outage, every later broadcast that finds a network triggers a
     * reload.
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {
        public String lastAction = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AndroidUtil.isNetworkAvailable(context)) {
                if (TextUtils.equals(lastAction, "com.network.disable")) {
                    reloadDetail();
                }
            } else {
                lastAction = "com.network.disable";
            }
        }
    }
}

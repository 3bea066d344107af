/*
 * Builds and drives the bottom bar of the product detail screen: a header with the price, name and
 * percent change of a saved market index, plus buttons for a buy/sell popup, discussion, sharing,
 * the watchlist toggle and another screen that needs a login. Tapping the header toggles an
 * animated panel laid over the activity's content frame, with one tab per index. Picking a tab
 * saves its code in default shared preferences, loads a TimesFragment for it into the panel and
 * requests the latest tick, which then fills both the header and the panel's side view.
 * attachToContainer must run first, because it creates every view and the tab list that the other
 * methods use.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import base.app.common.data.SelfStockDao;
import session.SessionManager;
import base.app.common.http.ApiConfig;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import base.app.common.util.StatisticsUtils;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.SelfStock;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.rendatro.qcy.ui.activity.market.ProductStaringActivity;
import com.briterel.dkwg.ui.activity.market.ShareHoldActivity;
import com.briterel.dkwg.ui.fragment.chart.TimesFragment;

import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBottomLayout implements View.OnClickListener{

    /**
     * Preference key for the code of the last chosen tab; getSavedStockCode falls back to
     * "sh000001" when nothing is stored under it.
     */
    private static final String SELECTED_STOCK_KEY = "PRODUCT_BOTTOM_SELECT_STOCK";

    /**
     * Bound to the thread that builds this object; toggleDialog uses it to delay removing the
     * panel's views until the close animation has ended.
     */
    private final Handler handler = new Handler();
    private ProductDetailActivity activity;
    private ViewGroup container;
    /**
     * Two-decimal formatter that rounds half up, e.g. 0.125 becomes "0.13" and 2.5 becomes "2.50".
     */
    private DecimalFormat priceFormat;

    /**
     * Time of the last accepted header tap; onClick compares against it to ignore taps that come
     * within 500 ms.
     */
    private long lastClickTime;
    /**
     * Pixel height of the bottom bar, used as the panel's bottom margin and in the popup's
     * vertical offset so both sit above the bar.
     */
    private int layoutHeight;
    /**
     * The tick request in flight, kept so loadStockTick can cancel it before it starts another
     * one.
     */
    private RequestCallback<?> quoteCallback;


    /**
     * Full-screen overlay added to the activity's content frame; while the panel is open, its
     * touch listener closes the panel.
     */
    private View dialogRootView;
    /**
     * Host of the panel inside the overlay: it has children while the panel is open and none once
     * it is closed, and toggleDialog and isDialogShowing use that as the open state.
     */
    private FrameLayout dialogContainer;
    private View showDialogView;
    private TextView priceView;
    private TextView nameView;
    private TextView changeView;

    /**
     * Its selected state is set to match whether the panel is open.
     */
    private View dialogStateView;
    private LinearLayout staringLayout;
    private LinearLayout tradeLayout;
    private TextView commentView;
    private LinearLayout shareLayout;
    private TextView collectView;
    /**
     * Buy/sell popup; each showTradePopup call builds a new one.
     */
    public PopupWindow tradePopup;

    /**
     * Buttons of the panel that is open now; cleared on close, so isNavButton only matches buttons
     * that are on screen.
     */
    private List<Button> navButtons = new ArrayList<>();
    private List<NavItem> navItems = new ArrayList<>();
    /**
     * Inflated panel content; it is non-null only while the panel is open, which onNavTabSelected
     * checks before it loads a chart.
     */
    private View tableView;
    /**
     * Side view handed to the chart fragment and filled by updateTableViews; a new one is made on
     * each tab selection, and it is cleared when the panel closes.
     */
    private View sideDialogView;
    /**
     * Latest quote for the selected tab, set by the tick callback and read by updateHeaderViews.
     */
    private Product currentProduct;

    /**
     * Pairs an index code, which becomes the tab button's tag and the saved preference value, with
     * the label shown on the button.
     */
    public class NavItem {

        public String code;
        public String label;

        public NavItem() {
        }

        public NavItem(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * Only stores references and prepares the formatter and bar height; no views exist until
     * attachToContainer runs.
     */
    public ProductBottomLayout(ProductDetailActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        layoutHeight = this.activity.getResources().getDimensionPixelOffset(R.dimen.product_bottom_layout_height);
    }

    /**
     * Makes one tab per navItems entry, in list order, each with weight 1 so the tabs split the
     * width of navLayout evenly. The code goes into the tag so selectSavedTab and onNavTabSelected
     * can tell the tabs apart. navButtons is cleared first so it only holds this panel's buttons.
     */
    private void addNavTabs(LinearLayout navLayout) {
        navButtons.clear();
        for (int i = 0; i < navItems.size(); i++) {
            NavItem navItem = navItems.get(i);
            View tabView = View.inflate(activity, R.layout.include_product_bottom_nav_title, null);
            Button navButton = (Button) tabView.findViewById(R.id.btn);
            navButton.setText(navItem.label);
            navButton.setTag(navItem.code);
            navButton.setOnClickListener(this);
            navButtons.add(navButton);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            navLayout.addView(tabView, params);
        }
    }

    /**
     * Builds the share text from the detail activity's product, not from the tab quote: price,
     * signed change, signed percent and the current time. It then opens ShareActivity with a web
     * page payload.
     */
    private void shareProduct() {
        double change = activity.getProduct().getChange();
        String change_str = change > 0 ? "+" : "";
        change_str = change_str + NumberFormatUtils.formatFixed(change, 2);

        // The percent's sign comes from change divided by previous close, while its digits come
        // from getChangePct; e.g. change 0.5 on a close of 10 gives d1 = 0.05, and a pct of 0.05
        // gives "+5.00%".
        double d1 = change / activity.getProduct().getClosePrice();
        String b1 = priceFormat.format(activity.getProduct().getChangePct() * 100);
        String change_b = (d1 > 0 ? "+" : "") + b1 + "%";

        // Title is the name, two spaces, then the upper-cased code.
        String title = activity.getProduct().getName() + "  " + activity.getProduct().getCode().toUpperCase();
        String content =
                "最新价：" + activity.getProduct().getPrice() + "\n" +
                        "涨跌额：" + change_str + "\n" +
                        "涨跌幅：" + change_b + "\n" +
                        "时间：" + DateFormatUtil.format(System.currentTimeMillis(), "MM-dd HH:mm:ss");
        // The path's "%1s" is filled with the percent-encoded product code. If encoding throws,
        // the unencoded code is used.
        String url = ApiConfig.getInstance().resolve("/API/stock/share?code=%1s");
        String shareCode = activity.getProduct().getCode();
        try {
            shareCode = URLEncoder.encode(shareCode, "utf-8");
        } catch (Exception e) {
        }
        url = String.format(url, shareCode);
        Share.Webpage webpage = new Share.Webpage(title, content, url, "https://static.example/image/logo/share_logo.png");

        // The payload goes under the "share_data" extra.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("share_data", webpage);
        activity.startActivity(intent);

    }

    /**
     * Any showing popup is dismissed before a new one is made, so only one is on screen. Outside
     * touches close the popup, and the buy and sell buttons also only close it.
     */
    private void showTradePopup() {
        if (tradePopup != null && tradePopup.isShowing())
            tradePopup.dismiss();
        tradePopup = new PopupWindow(activity);
        tradePopup.setOutsideTouchable(true);
        tradePopup.setFocusable(true);
        // A transparent background is set; PopupWindow relies on having a background to dismiss on
        // outside touches on older platform versions.
        tradePopup.setBackgroundDrawable(new ColorDrawable(0));

        tradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (tradePopup != null)
                    tradePopup.dismiss();
            }
        });
        // ACTION_OUTSIDE events are consumed and close the popup; all other events return false
        // and pass on.
        tradePopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (tradePopup != null)
                        tradePopup.dismiss();
                    return true;
                }
                return false;
            }
        });

        // 140 dp popup width, converted to pixels.
        int width = DensityUtil.dp2px(activity, 140);

        View popView = View.inflate(activity, R.layout.include_product_bottom_trade, null);
        popView.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradePopup != null) {
                    tradePopup.dismiss();
                }
            }
        });
        popView.findViewById(R.id.sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradePopup != null) {
                    tradePopup.dismiss();
                }
            }
        });
        tradePopup.setContentView(popView);
        tradePopup.setWidth(width);
        tradePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        int off = 0;
        if (tradeLayout.getWidth() > width) {
            off = width / 2;
        } else {
            off = width / -2;
        }
        // Placed at the window bottom with x offset 0, raised by the bar height plus 10 px plus
        // the navigation bar height so it clears the bar.
        tradePopup.showAtLocation(tradeLayout, Gravity.BOTTOM, 0, layoutHeight + 10 + DensityUtil.getNavigationBarHeight(activity));
    }

    /**
     * Looks up the product's code with the session token in local watchlist storage and sets the
     * label and icon by whether a row is found. It runs from attachToContainer; after that,
     * toggleSelfStock updates the label and icon directly.
     */
    private void refreshCollectState() {

        SelfStock selfStock = new SelfStockDao(activity)
                .findSelfStock(activity.getProduct().getCode(), SessionManager.getInstance().getToken(activity));
        if (selfStock != null) {
            collectView.setText("删除自选");
            setCollectIcon(true);
        } else {
            collectView.setText("添加自选");
            setCollectIcon(false);
        }
    }

    /**
     * Walks all tab buttons. It returns at once if the tapped button is already selected;
     * otherwise each button is made unselected and clickable, and the tapped one becomes selected
     * and not clickable, so tapping it again does nothing. Only while the panel is open does the
     * chart load: the code is saved, a fresh side view is made, a TimesFragment for that code
     * replaces the panel's fragment_container content, and the quote is reloaded.
     */
    private void onNavTabSelected(View selectView) {
        //切换选择中的按钮
        for (int i = 0; i < navButtons.size(); i++) {
            Button button = navButtons.get(i);
            if (button.isSelected() && selectView == button) return;
            button.setClickable(true);
            button.setSelected(false);
            if (button == selectView && tableView != null) {
                button.setSelected(true);
                button.setClickable(false);

                // Saved first, because createTimesFragment and loadSelectedStock both read the
                // code back from preferences.
                saveSelectedStock(String.valueOf(selectView.getTag()));

                // A new side view each time; the old one is dropped, and later quote updates only
                // reach this one.
                sideDialogView = View.inflate(activity, R.layout.include_product_bottom_dialog_side, null);
                // Any exception thrown while swapping the fragment or starting the load is caught
                // and ignored; the tab stays selected.
                try {
                    if (tableView != null) {
                        View contentContainer = tableView.findViewById(R.id.fragment_container);
                        if (contentContainer != null) {
                            Fragment timesFragment = createTimesFragment(getSavedStockCode(), 1, sideDialogView);
                            showFragment(timesFragment, contentContainer, false);
                            loadSelectedStock();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * true means the product is in the watchlist and shows no icon; false puts collect_icon above
     * the text, 20 dp wide and spanning 8 dp to 28 dp vertically.
     */
    private void setCollectIcon(boolean b) {
        if (b) {
            collectView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.collect_icon);
            drawable.setBounds(0, DensityUtil.dp2px(activity, 8),
                    DensityUtil.dp2px(activity, 20), DensityUtil.dp2px(activity, 28));
            collectView.setCompoundDrawables(null, drawable, null, null);
        }
    }



    /**
     * When logged in, it changes the local store with the session token and then also calls
     * SelfStockHelper. That call runs whatever the local result was, and its callbacks do nothing,
     * so the label reflects only the local result. When logged out, only the local store changes.
     */
    private void toggleSelfStock() {

        String token = SessionManager.getInstance().getToken(activity);
        SelfStockDao stockDao = new SelfStockDao(activity);
        SelfStock selfStock = stockDao.findSelfStock(activity.getProduct().getCode(), token);
        if (SessionManager.getInstance().isLogin(activity)) {
            if (selfStock == null) {
                // The limit check runs only before adding; canAddSelfStock decides, and the toast
                // refers to 50 entries.
                if (!SelfStockDao.canAddSelfStock(activity,
                        SessionManager.getInstance().getToken(activity))) {
                    ToastUtil.showShortToast(activity, "只能添加50个自选股");
                    return;
                }

                // Captured once, so the local insert and the SelfStockHelper call use the same
                // code and name.
                final String code = activity.getProduct().getCode();
                final String name = activity.getProduct().getName();

                SelfStockDao dao = new SelfStockDao(activity);
                if (dao.addSelfStock(code, name, token)) {
                    activity.showToast("添加自选成功");
                    collectView.setText("删除自选");
                    setCollectIcon(true);
                } else {
                    activity.showToast("添加自选失败");
                }
                SelfStockHelper.addSelfStock(activity, code, name, new SelfStockHelper.ResultCallback() {
                    @Override
                    public void success(String json) {

                    }

                    @Override
                    public void fail(String json) {

                    }
                });
            } else {
                SelfStockDao dao = new SelfStockDao(activity);
                if (dao.removeSelfStock(selfStock.getStock_code(), SessionManager.getInstance().getToken(activity))) {
                    activity.showToast("删除自选成功");
                    collectView.setText("添加自选");
                    setCollectIcon(false);
                } else {
                    activity.showToast("删除自选失败");
                }
                SelfStockHelper.deleteSelfStock(activity, selfStock.getStock_code(),new SelfStockHelper.ResultCallback() {
                    @Override
                    public void success(String json) {

                    }

                    @Override
                    public void fail(String json) {

                    }
                });
            }
        } else {
            // On this path a failed local insert shows no toast, and the label stays as it was.
            if (selfStock == null) {
                if (!SelfStockDao.canAddSelfStock(activity,
                        SessionManager.getInstance().getToken(activity))) {
                    ToastUtil.showShortToast(activity, "只能添加50个自选股");
                    return;
                }

                SelfStockDao dao = new SelfStockDao(activity);
                if (dao.addSelfStock(activity.getProduct().getCode(), activity.getProduct().getName(), token)) {
                    activity.showToast("添加自选成功");
                    collectView.setText("删除自选");
                    setCollectIcon(true);
                }
            } else {
                SelfStockDao dao = new SelfStockDao(activity);
                // Removal here passes "0" as the token, while the lookup above used the session
                // token.
                if (dao.removeSelfStock(selfStock.getStock_code(), "0")) {
                    activity.showToast("删除自选成功");
                    collectView.setText("添加自选");
                    setCollectIcon(false);
                } else {
                    activity.showToast("删除自选失败");
                }
            }
        }
    }

    /**
     * The container keeps its children for 150 ms after the close starts, so this still returns
     * true during that window.
     */
    private boolean isDialogShowing() {
        return dialogContainer.getChildCount() > 0;
    }

    /**
     * Puts the code and a type into the fragment's arguments under "code" and "type" and hands it
     * the side view; onNavTabSelected passes type 1.
     */
    private Fragment createTimesFragment(String code, int timesType, View root) {
        Bundle timesArgu = new Bundle();
        timesArgu.putString("code", code);
        timesArgu.putInt("type", timesType);

        TimesFragment timesFragment = TimesFragment.newInstance(timesArgu);
        timesFragment.setSideView(root);
        return timesFragment;

    }

    /**
     * The default code matches the first tab, so a first run selects the first tab.
     */
    private String getSavedStockCode() {
        return PreferenceManager
                .getDefaultSharedPreferences(activity)
                .getString(SELECTED_STOCK_KEY, "sh000001");
    }

    /**
     * Does nothing when StringUtils.isEmpty reports the code as empty. Otherwise it cancels the
     * previous request and posts the code to the tick endpoint. On success with a non-empty list,
     * the first product becomes currentProduct and the header and side view are redrawn; an empty
     * list leaves the old values. Failures only go to the base callback.
     */
    private void loadStockTick(final String code) {
        if (StringUtils.isEmpty(code)) return;

        Map<String, Object> param = new HashMap<>();
        param.put("code", code);

        if (quoteCallback != null) {
            quoteCallback.cancel();
        }
        // The assignment inside the argument stores the new callback in quoteCallback before the
        // request is sent, so the next call can cancel it.
        ApiClient.getInstance().postRequest(param, "/front/stock/stockTick.do", quoteCallback = new RequestCallback<List<Product>>((Context) activity) {

            @Override
            public void onFailure(int from, int errorCode, String errorMsg, String json) {
                super.onFailure(from, errorCode, errorMsg, json);
            }

            @Override
            public void onSuccess(List<Product> list) {
                super.onSuccess(list);
                if (list.size() > 0) {
                    currentProduct = list.get(0);
                    updateHeaderViews();
                }
            }
        });
    }

    /**
     * Replaces the fragment in the container whose id is parent's id, so parent must have an id
     * and be attached to the activity. commitAllowingStateLoss lets the commit go through even
     * after the activity's state is saved; the change may then be lost on restore.
     */
    private void showFragment(Fragment fragment, View parent, boolean addToBackStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(parent.getId(), fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * commit writes synchronously and returns before the chart is created, so getSavedStockCode
     * sees the new code right away.
     */
    private void saveSelectedStock(String code) {
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString(SELECTED_STOCK_KEY, code)
                .commit();
    }

    /**
     * Returns early when the panel has no side view or there is no quote. The price and change are
     * colored up, down or grey by the sign of change, and a high, low, open or previous close of 0
     * is shown as a dash.
     */
    private void updateTableViews(Product product) {
        if (sideDialogView == null || product == null) return;

        double change = 0;
        TextView price = (TextView) sideDialogView.findViewById(R.id.price);
        TextView percent = (TextView) sideDialogView.findViewById(R.id.percent);
        TextView high = (TextView) sideDialogView.findViewById(R.id.high);
        TextView low = (TextView) sideDialogView.findViewById(R.id.low);
        TextView open = (TextView) sideDialogView.findViewById(R.id.open);
        TextView close = (TextView) sideDialogView.findViewById(R.id.close);

        change = product.getChange();
        // E.g. change -0.126 with pct -0.0125 gives "-0.13  -1.25%", with no "+" because change is
        // not positive.
        String change_price = (change > 0 ? "+" : "") + priceFormat.format(change);
        String change_percent = (change > 0 ? "+" : "") + priceFormat.format(product.getChangePct() * 100) + "%";

        if (change > 0) {
            price.setTextColor(activity.getResources().getColor(R.color.stock_up));
            percent.setTextColor(activity.getResources().getColor(R.color.stock_up));
        } else if (change < 0) {
            price.setTextColor(activity.getResources().getColor(R.color.stock_down));
            percent.setTextColor(activity.getResources().getColor(R.color.stock_down));
        } else {
            price.setTextColor(activity.getResources().getColor(R.color.grey));
            percent.setTextColor(activity.getResources().getColor(R.color.grey));
        }

        percent.setText(change_price + "  " + change_percent);
        price.setText(priceFormat.format(product.getPrice()));
        high.setText("最高  " + (product.getHighPrice() == 0 ? "—" : priceFormat.format(product.getHighPrice())));
        low.setText("最低  " + (product.getLowPrice() == 0 ? "—" : priceFormat.format(product.getLowPrice())));
        open.setText("开盘  " + (product.getOpenPrice() == 0 ? "—" : priceFormat.format(product.getOpenPrice())));
        close.setText("昨收  " + (product.getClosePrice() == 0 ? "—" : priceFormat.format(product.getClosePrice())));

        try {
            double cl = product.getClosePrice();
            double hi = product.getHighPrice();
            double lo = product.getLowPrice();
            double op = product.getOpenPrice();

            // High, low and open are colored against the previous close; a value equal to the
            // close keeps whatever color the view already had.
            if (hi > cl) {
                high.setTextColor(activity.getResources().getColor(R.color.stock_up));
            } else if (hi < cl) {
                high.setTextColor(activity.getResources().getColor(R.color.stock_down));
            }
            if (lo > cl) {
                low.setTextColor(activity.getResources().getColor(R.color.stock_up));
            } else if (lo < cl) {
                low.setTextColor(activity.getResources().getColor(R.color.stock_down));
            }
            if (op > cl) {
                open.setTextColor(activity.getResources().getColor(R.color.stock_up));
            } else if (op < cl) {
                open.setTextColor(activity.getResources().getColor(R.color.stock_down));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The side view is updated first, and updateTableViews itself returns when there is no quote.
     * The header's sign and colors use getChangePct rather than getChange, e.g. 0.0123 shows
     * "+1.23%" in the up color.
     */
    private void updateHeaderViews() {
        updateTableViews(currentProduct);
        if (currentProduct == null) return;
        double change = 0;
        String change_str;
        change = currentProduct.getChangePct();

        String b = priceFormat.format(change * 100);
        change_str = (change > 0 ? "+" : "") + b + "%";

        priceView.setText(priceFormat.format(currentProduct.getPrice()));
        nameView.setText(currentProduct.getName());
        changeView.setText(change_str);

        if (change > 0) {
            priceView.setTextColor(activity.getResources().getColor(R.color.stock_up));
            changeView.setTextColor(activity.getResources().getColor(R.color.stock_up));
        } else if (change < 0) {
            priceView.setTextColor(activity.getResources().getColor(R.color.stock_down));
            changeView.setTextColor(activity.getResources().getColor(R.color.stock_down));
        } else {
            priceView.setTextColor(activity.getResources().getColor(R.color.grey));
            changeView.setTextColor(activity.getResources().getColor(R.color.grey));
        }
    }

    /**
     * Matches by identity, so only the button objects now in the list count.
     */
    private boolean isNavButton(List<Button> navButtons, View view) {
        for (Button btn : navButtons) {
            if (btn == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the panel when the container is empty and closes it otherwise. Both ways animate over
     * 150 ms between scale 0.9 and 1 and alpha 0.4 and 1. Opening builds the table and tabs and
     * sends overlay touches to close. Closing drops the view references and current quote at once
     * and removes the views after the animation.
     */
    private void toggleDialog() {
        if (dialogContainer.getChildCount() == 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(dialogContainer, "scaleX", 0.9f, 1f),
                    ObjectAnimator.ofFloat(dialogContainer, "scaleY", 0.9f, 1f),
                    ObjectAnimator.ofFloat(dialogContainer, "alpha", 0.4f, 1f)
            );
            animatorSet.setDuration(150).start();
            tableView = View.inflate(activity, R.layout.include_product_bottom_table, null);
            LinearLayout navLayout = (LinearLayout) tableView.findViewById(R.id.nav_layout);
            addNavTabs(navLayout);
            // The clickable container takes taps on the panel, so they don't reach the overlay's
            // listener; onClick has no branch for it, so those taps do nothing.
            dialogRootView.setOnTouchListener(outsideTouchListener);
            dialogContainer.setOnClickListener(this);
            dialogContainer.setBackgroundResource(R.color.product_bottom_dialog_color);
            dialogContainer.addView(tableView);
            // Must come after addNavTabs and tableView are set: it clicks a tab, and
            // onNavTabSelected needs both the buttons and tableView to load the chart.
            selectSavedTab();
            dialogStateView.setSelected(true);
        } else {
            // Nulling tableView and sideDialogView first means a quote that arrives during or
            // after the close updates only the header, not the side view.
            navButtons.clear();
            tableView = null;
            sideDialogView = null;
            currentProduct = null;
            dialogContainer.setOnClickListener(null);
            dialogContainer.setClickable(false);
            dialogRootView.setOnTouchListener(null);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(dialogContainer, "scaleX", 1f, 0.9f),
                    ObjectAnimator.ofFloat(dialogContainer, "scaleY", 1f, 0.9f),
                    ObjectAnimator.ofFloat(dialogContainer, "alpha", 1f, 0.4f)
            );
            animatorSet.setDuration(150).start();
            // Removal waits 150 ms, the same value passed to setDuration(150) just above.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogContainer.setBackgroundResource(R.color.transparent);
                    dialogContainer.removeAllViews();
                    dialogStateView.setSelected(false);
                }
            }, 150);
        }
    }

    /**
     * Clicks the tab whose tag equals the saved code, or the first tab when none matches.
     * performClick runs the normal onClick path into onNavTabSelected.
     */
    private void selectSavedTab() {
        String stockCode = getSavedStockCode();
        for (int i = 0; i < navButtons.size(); i++) {
            Button navBtn = navButtons.get(i);
            if (navBtn.getTag().equals(stockCode)) {
                navBtn.performClick();
                return;
            }
        }
        if (navButtons.size() > 0) {
            navButtons.get(0).performClick();
        }
    }

    /**
     * Any touch on the overlay, down included, toggles the panel and is consumed. The close branch
     * removes this listener, so only the first event of a gesture acts.
     */
    private View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            toggleDialog();
            return true;
        }
    };

    /**
     * Must be called once, before the other public methods. It inflates the bar into container and
     * wires its clicks. It also adds the full-size overlay to the activity's content frame, with a
     * 240 dp panel at the bottom above the bar. Last, it fills the tab list, loads the saved quote
     * into the header and sets the watchlist label.
     */
    public void attachToContainer() {
        View bottomView = activity.getLayoutInflater().inflate(R.layout.include_product_bottom_layout, container, false);
        showDialogView = bottomView.findViewById(R.id.show_dialog);
        showDialogView.setOnClickListener(this);
        priceView = (TextView) bottomView.findViewById(R.id.price);
        nameView = (TextView) bottomView.findViewById(R.id.name);
        changeView = (TextView) bottomView.findViewById(R.id.change);
        dialogStateView = bottomView.findViewById(R.id.dialog_state);

        staringLayout = (LinearLayout) bottomView.findViewById(R.id.staring);
        staringLayout.setOnClickListener(this);

        tradeLayout = (LinearLayout) bottomView.findViewById(R.id.trade);
        tradeLayout.setOnClickListener(this);

        commentView = (TextView) bottomView.findViewById(R.id.comment);
        commentView.setOnClickListener(this);

        shareLayout = (LinearLayout) bottomView.findViewById(R.id.share);
        shareLayout.setOnClickListener(this);

        collectView = (TextView) bottomView.findViewById(R.id.collect);
        collectView.setOnClickListener(this);

        Rect clipBounds = new Rect(0, DensityUtil.dp2px(activity, 7), DensityUtil.dp2px(activity, 18),
                DensityUtil.dp2px(activity, 25));
        Drawable drawable = activity.getResources().getDrawable(R.drawable.product_bottom_trade);
        drawable.setBounds(clipBounds);
        drawable = activity.getResources().getDrawable(R.drawable.product_bottom_comment);
        drawable.setBounds(clipBounds);
        drawable = activity.getResources().getDrawable(R.drawable.product_bottom_share);
        drawable.setBounds(clipBounds);

        drawable = activity.getResources().getDrawable(R.drawable.product_bottom_staring);

        clipBounds = new Rect(0, DensityUtil.dp2px(activity, 9), DensityUtil.dp2px(activity, 18),
                DensityUtil.dp2px(activity, 25));
        drawable.setBounds(clipBounds);

        container.addView(bottomView);

        dialogRootView = View.inflate(activity, R.layout.include_product_bottom_dialog_container, null);
        dialogContainer = (FrameLayout) dialogRootView.findViewById(R.id.product_dialog_container);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(activity, 240)
        );
        layoutParams.gravity = Gravity.BOTTOM;
        // A bottom margin equal to the bar height puts the panel directly on top of the bar.
        layoutParams.bottomMargin = layoutHeight;

        dialogContainer.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        // The cast assumes the activity's content root is a FrameLayout.
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        root.addView(dialogRootView, rootParams);

        // The first code must match getSavedStockCode's default so that the default picks a real
        // tab.
        navItems.add(new NavItem("sh000001", "上证指数"));
        navItems.add(new NavItem("sz399001", "深证成指"));
        navItems.add(new NavItem("sz399006", "创业板指"));

        // Fills the header from the saved code before the panel is ever opened.
        loadSelectedStock();

        refreshCollectState();
    }

    /**
     * Returns false when it used the back press to close the panel, and true when the caller
     * should handle it. During the 150 ms close, a second press runs the close branch again.
     */
    public boolean handleBackPressed() {
        if (isDialogShowing()) {
            toggleDialog();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // E.g. with lastClickTime 1000 ms, a tap at 1300 ms is ignored (300 is not above 500) and
        // a tap at 1600 ms is accepted; Math.abs also lets a tap through when the clock has moved
        // backwards by more than 500 ms.
        if (v == showDialogView) {
            final long ONE_CLICK_DELAY = 500;
            if (Math.abs(lastClickTime - System.currentTimeMillis()) > ONE_CLICK_DELAY) {
                lastClickTime = System.currentTimeMillis();
                toggleDialog();
                StatisticsUtils.record("stockDetails_index", 0, ProductDetailActivity.class.getSimpleName(), null);
            }
        } else if (isNavButton(navButtons, v)) {
            onNavTabSelected(v);
        } else if (v == tradeLayout) {
            showTradePopup();
        } else if (v == commentView) {

            Intent intent = new Intent(activity, ShareHoldActivity.class);
            // The detail activity's product is passed under the "object" extra.
            intent.putExtra("object", activity.getProduct());
            activity.startActivity(intent);
            StatisticsUtils.record("stockDetails_discussStock", 0, ProductDetailActivity.class.getSimpleName(), null);
        } else if (v == shareLayout) {
            shareProduct();
            StatisticsUtils.record("stockDetails_share", 0, ProductDetailActivity.class.getSimpleName(), null);
        } else if (v == collectView) {
            toggleSelfStock();
            StatisticsUtils.record("stockDetails_searchStock", 0, ProductDetailActivity.class.getSimpleName(), null);
        } else if (v == staringLayout) {
            // Logged-out users are sent to LoginActivity instead, with no code extra.
            Intent intent = new Intent();
            if (SessionManager.getInstance().isLogin(activity)) {
                intent.setClass(activity, ProductStaringActivity.class);
                intent.putExtra("code", activity.getProduct().getCode());
                activity.startActivity(intent);
            } else {
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Both public methods re-request the quote for the saved code; the header and any open side
     * view refresh when it arrives.
     */
    public void reloadSelectedStock() {
        loadStockTick(getSavedStockCode());
    }
    public void loadSelectedStock() {
        loadStockTick(getSavedStockCode());
    }
}

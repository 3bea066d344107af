/*
 * Builds the bottom action bar of a stock detail screen from five fixed button slots. It fills
 * them from two lists: buttons the server returns for a fixed position, and per-stock local
 * buttons for price warnings and self-stock membership. loadButtons parses the server reply into
 * serverItems, and setStock rebuilds localItems. Each then calls rebuildItems, which trims the
 * server list so both fit and hands the result to bindButtons to draw the slots and hide the rest.
 * Clicks lead to login, the trade dialog, router paths, the warning screen, or add/remove calls on
 * the local self-stock store.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SelfStockDao;
import session.SessionManager;

import app.binding.LayoutStockBottomBinding;
import app.binding.StockOptionBinding;
import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Broker;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.market.ProductStaringActivity;
import com.rendatro.qcy.ui.activity.trade.BrokerSelectActivity;
import com.rendatro.qcy.ui.activity.trade.TradeActivity;
import com.rendatro.qcy.ui.activity.trade.TradeDialogActivity;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.google.gson.reflect.TypeToken;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个股详情底部按钮
 */
public class StockBottomLayout extends LinearLayout {
    /**
     * Local self-stock store, created in init; setStock and toggleSelfStock use it to check
     * whether the current stock is already saved for the session's user id.
     */
    public SelfStockDao selfStockRepo;
    /**
     * Assigned inside the inflate call in init, so every constructor sets it; showBrokerDialog
     * reuses it to inflate its sheet.
     */
    public LayoutInflater inflater;
    /**
     * Buttons from the latest successful server reply, in reply order; loadButtons replaces the
     * whole list on each success, and setStock never changes it.
     */
    public final List<ToolbarItem> serverItems = new ArrayList<>();
    /**
     * The five slot views btn0 to btn4 in display order; its size is the cap on visible buttons
     * used by rebuildItems, and bindButtons maps item i to slot i.
     */
    public final List<View> buttonViews = new ArrayList<>();
    /**
     * Buttons derived from the current stock, rebuilt on every setStock call and always placed
     * after the server buttons; rebuildItems trims only server buttons, so these keep their slots.
     */
    public final List<ToolbarItem> localItems = new ArrayList<>();
    /**
     * Null until setStock is first called; while null the stock counts as non-trade, and clicks
     * carry no code or question extra.
     */
    public Stock stock;


    public StockBottomLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public StockBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StockBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StockBottomLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called by every constructor: it inflates the slot layout into this view, registers the five
     * slots in order, installs a one-shot hook on the host activity's search button and starts the
     * first server load. That load can complete before setStock; if it does, isTradeCategory sees
     * a null stock and trade buttons from that reply are dropped until a later loadButtons call.
     */
    public final void init() {
        LayoutStockBottomBinding binding =
                LayoutStockBottomBinding.inflate(inflater = LayoutInflater.from(getContext()), this);
        this.setGravity(Gravity.BOTTOM);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_8), 0,
                getResources().getDimensionPixelOffset(R.dimen.dp_8));
        buttonViews.add(binding.btn0);
        buttonViews.add(binding.btn1);
        buttonViews.add(binding.btn2);
        buttonViews.add(binding.btn3);
        buttonViews.add(binding.btn4);
        selfStockRepo = new SelfStockDao(getContext());
        //添加页首搜索点击事件
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private void openSearch(View v) {
                        Intent intent = new Intent(getContext(), SearchActivity.class);
                        intent.putExtra("search_position", "stock");
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this run only on the first layout
                        // pass, so the search click listener is attached once instead of on every
                        // relayout.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Requires an Activity context and an activity layout that contains
                        // up_market_search_btn; otherwise the cast or the setOnClickListener call
                        // throws.
                        Activity a = (Activity) getContext();
                        View v =a.findViewById(R.id.up_market_search_btn);
                        v.setOnClickListener((View v2) -> {
                            openSearch(v2);
                        });
                    }
                });
        loadButtons();
    }

    /**
     * One listener instance shared by every server button whose action starts with the trade
     * scheme.
     */
    public final View.OnClickListener tradeClickListener=v -> onTradeClick(v);

    /**
     * A user who is not logged in is sent to the login screen and nothing else happens; otherwise
     * the trade dialog opens, carrying the stock code as "code" only when a stock is set.
     */
    private void onTradeClick(View v){
        if(!SessionManager.getInstance().isLogin(getContext())){
            Intent intent=new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return;
        }

        Intent intent = new Intent(getContext(), TradeDialogActivity.class);
        if(stock!=null){
            intent.putExtra("code",stock.code);
        }
        getContext().startActivity(intent);
    }

    /**
     * The reply is read only on success: the bar becomes visible, the "buttons" JSON array is
     * parsed to ButtonInfo objects, and each entry becomes a ToolbarItem. Any exception while
     * parsing is printed and leaves serverItems and the slots as they were. An absent "buttons"
     * key counts as such a case, because optString gives an empty string, Gson turns that into
     * null, and the loop throws.
     */
    public final void loadButtons() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "100107");
        ApiClient.getInstance().getRequest(params, "/api/index/set.do",
                new RequestCallback<String>(getContext()) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        setVisibility(VISIBLE);
                        try {
                            String data = new JSONObject(s).optString("buttons");
                            List<ButtonInfo> buttonInfos = GsonHelper.getGson()
                                    .fromJson(data, new TypeToken<List<ButtonInfo>>() {
                                    }.getType());
                            List<ToolbarItem> parsed = new ArrayList<>();
                            for (ButtonInfo buttonInfo : buttonInfos) {
                                String action=buttonInfo.getAction();
                                if(!TextUtils.isEmpty(action)&&!isTradeCategory()&&action.startsWith("qcyzt://trade")){
                                    continue;
                                }
                                if(!TextUtils.isEmpty(action)&&action.startsWith("qcyzt://trade")){
                                    // Trade buttons ignore the server icon, sign and action and
                                    // use the bundled trade icon and tradeClickListener instead.
                                    // Color.TRANSPARENT is 0, so the textColorRes > 0 test in
                                    // bindButtons fails and the title falls back to #333333.
                                    parsed.add(new ToolbarItem(
                                            Color.TRANSPARENT,
                                            buttonInfo.getTitle(),
                                            R.mipmap.stock_bottom_trade_icon,
                                            tradeClickListener));
                                }else{
                                    // Other buttons keep the server icon URL, action and badge
                                    // text; their null listener makes bindButtons route clicks
                                    // through onItemClick.
                                    parsed.add(new ToolbarItem(
                                            buttonInfo.getTitle(),
                                            buttonInfo.getIcon(),
                                            buttonInfo.getAction(),
                                            buttonInfo.getSign()));
                                }
                            }
                            // The list is swapped only after every entry is parsed, so an
                            // exception halfway through leaves the previous buttons in place.
                            serverItems.clear();
                            serverItems.addAll(parsed);
                            rebuildItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, int msgId, String msg, String serverId) {
                        super.onFailure(code, msgId, msg, serverId);
                        // Hides the whole bar, local buttons included, until a later successful
                        // load makes it visible again.
                        setVisibility(GONE);
                    }
                });
    }

    /**
     * Walks the slots, not the items. Slot i shows items[i] and is made visible, slots past the
     * end of items are hidden, and items beyond the slot count are ignored. Every slot setting is
     * rewritten on each call because the same slot views are reused across rebuilds.
     */
    public final void bindButtons(List<ToolbarItem> items, List<View> buttonView) {
        for (int i = 0; i < buttonView.size(); ++i) {
            if (i < items.size()) {
                View parent = buttonView.get(i);
                ImageView icon = parent.findViewById(R.id.icon);
                TextView text = parent.findViewById(R.id.text);
                TextView sign = parent.findViewById(R.id.sign);
                ToolbarItem item = items.get(i);
                // Local items carry a drawable resource id; server items leave iconRes at 0 and
                // load iconUrl with a placeholder instead.
                if (item.iconRes > 0) {
                    icon.setImageResource(item.iconRes);
                } else {
                    ImageLoader.loadUrlWithPlaceholder(getContext(), item.iconUrl, icon,
                            R.drawable.def_place_holder);
                }
                text.setText(item.title);
                // A positive value is treated as a color resource id; 0, as for server and trade
                // items, gives the default #333333.
                if (item.textColorRes > 0) {
                    text.setTextColor(getResources().getColor(item.textColorRes));
                } else {
                    text.setTextColor(Color.parseColor("#333333"));
                }
                // A non-empty badge shows the sign text and adds dp_5 top padding to its
                // container. The else branch resets that padding to 0, so a slot that had a badge
                // before does not keep the offset.
                if (!TextUtils.isEmpty(item.sign)) {
                    ((View) sign.getParent()).setPadding(0,
                            getResources().getDimensionPixelOffset(R.dimen.dp_5), 0, 0);
                    sign.setText(item.sign);
                    sign.setVisibility(View.VISIBLE);
                } else {
                    sign.setVisibility(View.GONE);
                    ((View) sign.getParent()).setPadding(0, 0, 0, 0);
                }
                parent.setVisibility(VISIBLE);
                // Items without their own listener are server buttons and navigate by their action
                // path; local and trade items use the listener they were built with.
                if (item.clickListener == null) {
                    parent.setOnClickListener(v -> {
                        onItemClick(item, v);
                    });
                } else {
                    parent.setOnClickListener(item.clickListener);
                }
            } else {
                buttonView.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * 不加新按钮，如果按钮数超过最多数，则裁剪ServerItems
     */
    public final void rebuildItems() {
        // Server buttons come first and local ones last, and only server buttons are cut. With 5
        // slots, 4 server items and 2 local items, the total of 6 exceeds 5, so remain is 3 and
        // the first three server items plus both local items are shown.
        List<ToolbarItem> items = new ArrayList<>();
        if (serverItems.size() + localItems.size() > buttonViews.size()) {
            // When local items alone fill or exceed the slots, no server item is kept.
            if (localItems.size() < buttonViews.size()) {
                int remain = buttonViews.size() - localItems.size();
                items.addAll(serverItems.subList(0, remain));
            }
        } else {
            items.addAll(serverItems);
        }
        items.addAll(localItems);
        bindButtons(items, buttonViews);
    }

    /**
     * Router resolves the item's action path to an Intent; a path it cannot resolve gives null,
     * and the click then does nothing. When a stock is set, a "question" extra of the form
     * name(code) is attached before starting, e.g. "Foo(600000)" for name Foo and code 600000.
     */
    private void onItemClick(ToolbarItem item, View v) {
        Router router = Router.getInstance();
        Intent tIntent = router.buildIntentByPath(getContext(), item.action);
        if (tIntent == null) {
            return;
        }
        if (stock != null) {
            String question = stock.name + "(" + stock.code + ")";
            tIntent.putExtra("question", question);
        }
        router.start(getContext(), tIntent);
    }

    /**
     * Opens the warning screen for the stock captured when this item was built in setStock.
     */
    private void onWarningClick(Stock item, View v) {
        openProductStaring(item);
    }

    /**
     * Both favourite handlers call toggleSelfStock, which chooses add or remove from the store
     * lookup at click time, not from the label that was shown.
     */
    private void onUnfavouriteClick(SelfStock selfStock, View v) {
        toggleSelfStock(selfStock, v);
    }

    private void onFavouriteClick(SelfStock selfStock, View v) {
        toggleSelfStock(selfStock, v);
    }

    /**
     * Reloads server buttons only when both the old and the new stock exist and both code and
     * setCode differ. For example, the same code under another setCode, or a new code with the
     * same setCode, keeps the current server buttons. The stock is stored before localItems are
     * rebuilt, because isTradeCategory reads this.stock.
     */
    public void setStock(Stock stock) {
        if (this.stock != null && stock != null && !TextUtils.equals(this.stock.code,
                stock.code) && this.stock.setCode != stock.setCode) {
            loadButtons();
        }
        this.stock = stock;
        localItems.clear();
        // A warning button is added only for trade categories, and it comes ahead of the favourite
        // button.
        if (isTradeCategory()) {
            localItems.add(new ToolbarItem(R.color.color_333333, "预警",
                    R.mipmap.stock_bottom_stock_staring_icon,
                    v -> {
                        onWarningClick(stock, v);
                    }));
        }
        SelfStock selfStock = SelfStock.makeSelfStock(stock);
        String userId = SessionManager.getInstance().getUserId(getContext());
        // The label, icon and color reflect whether the stock is stored for the current user id:
        // stored gives the remove button in color_333333, missing gives the add button in
        // color_D70007.
        if (selfStockRepo.getStockByCode(selfStock.getLocalCode(), userId) != null) {
            localItems.add(new ToolbarItem(R.color.color_333333, "删自选",
                    R.mipmap.stock_bottom_unfavourite_icon,
                    v -> {
                        onUnfavouriteClick(selfStock, v);
                    }));
        } else {
            localItems.add(new ToolbarItem(R.color.color_D70007, "加自选",
                    R.mipmap.stock_bottom_favourite_icon,
                    v -> {
                        onFavouriteClick(selfStock, v);
                    }));
        }
        rebuildItems();
    }

    //分类为1~4时显示交易和预警按钮
    public final boolean isTradeCategory() {
        // Returns false for a null stock, so until setStock runs, trade buttons are filtered out
        // and no warning button is added.
        if (stock != null) {
            if (stock.category == 1 ||
                    stock.category == 2 ||
                    stock.category == 3 ||
                    stock.category == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the stock's local code as "localCode", combined from setCode and code by
     * SelfStock.makeCode.
     */
    public final void openProductStaring(Stock stock) {
        Intent intent = new Intent(getContext(), ProductStaringActivity.class);
        intent.putExtra("localCode", SelfStock.makeCode(stock.setCode, stock.code));
        getContext().startActivity(intent);
    }


    /**
     * parent is the clicked slot, and its icon and text are edited in place; localItems keeps its
     * old item, and the next click picks its direction by re-reading the store. When logged in, an
     * add first checks the per-user limit, showing the limit message and changing nothing when it
     * is reached; it then saves locally and requests a remote add. A remove deletes locally and
     * requests a remote remove. The remote calls run whatever the local result and their callbacks
     * do nothing. When logged out, only the local store changes.
     */
    public final void toggleSelfStock(SelfStock selfStock, View parent) {
        ImageView icon = parent.findViewById(R.id.icon);
        TextView text = parent.findViewById(R.id.text);
        TextView sign = parent.findViewById(R.id.sign);

        String userId = SessionManager.getInstance().getUserId(getContext());
        if (SessionManager.getInstance().isLogin(getContext())) {
            SelfStock cachedStock = selfStockRepo.getStockByCode(selfStock.getLocalCode(), userId);
            if (cachedStock == null) {
                if (!SelfStockDao.isUnderLimit(getContext(), userId)) {
                    ToastUtil.showToast((Activity) getContext(), SelfStockDao.getLimitMessage());
                    return;
                }
                if (new SelfStockDao(getContext()).saveStock(selfStock, userId)) {
                    ToastUtil.showToast((Activity) getContext(), "添加自选成功");
                    icon.setImageResource(R.mipmap.stock_bottom_unfavourite_icon);
                    text.setText("删自选");
                    text.setTextColor(Color.parseColor("#333333"));
                } else {
                    ToastUtil.showToast((Activity) getContext(), "添加自选失败");
                }
                SelfStockHelper.addStock(getContext(), selfStock.getLocalCode(),
                        selfStock.getLocalName(),
                        new SelfStockHelper.SelfStockCallback() {
                            @Override
                            public void onSuccess(String msg) {
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
            } else {
                if (new SelfStockDao(getContext()).deleteStockByCode(selfStock.getLocalCode(),
                        userId)) {
                    ToastUtil.showToast((Activity) getContext(), "删除自选成功");
                    icon.setImageResource(R.mipmap.stock_bottom_favourite_icon);
                    text.setText("加自选");
                    text.setTextColor(Color.parseColor("#FC0002"));
                } else {
                    ToastUtil.showToast((Activity) getContext(), "删除自选失败");
                }
                SelfStockHelper.removeStock(getContext(), selfStock.getLocalCode(),
                        new SelfStockHelper.SelfStockCallback() {
                            @Override
                            public void onSuccess(String msg) {
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
            }
        } else {
            SelfStock cachedStock = selfStockRepo.getStockByCode(selfStock.getLocalCode(), userId);
            if (cachedStock == null) {
                if (!SelfStockDao.isUnderLimit(getContext(), userId)) {
                    ToastUtil.showToast((Activity) getContext(), SelfStockDao.getLimitMessage());
                    return;
                }
                // When logged out, a failed save shows no message and leaves the slot unchanged.
                if (new SelfStockDao(getContext()).saveStock(selfStock, userId)) {
                    ToastUtil.showToast((Activity) getContext(), "添加自选成功");
                    icon.setImageResource(R.mipmap.stock_bottom_unfavourite_icon);
                    text.setText("删自选");
                    text.setTextColor(Color.parseColor("#333333"));
                }

            } else {
                // When logged out, rows are removed under the user id "0".
                if (new SelfStockDao(getContext()).deleteStockByCode(selfStock.getLocalCode(),
                        "0")) {
                    ToastUtil.showToast((Activity) getContext(), "删除自选成功");
                    icon.setImageResource(R.mipmap.stock_bottom_favourite_icon);
                    text.setText("加自选");
                    text.setTextColor(Color.parseColor("#FC0002"));
                } else {
                    ToastUtil.showToast((Activity) getContext(), "删除自选失败");
                }
            }
        }
    }


    /**
     * Navigates to the first route the router returns for TradeActivity with type "buy" and a
     * fixed id. The sell, main and open-account handlers differ only in the type value, and none
     * of them dismisses the broker dialog.
     */
    private void onBuyClick(View v) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", "buy");
        ext.put("id", "dycy");
        Router.getInstance().navigate(getContext(),
                Router.getInstance().getRoutes(TradeActivity.class, ext)[0]);
    }

    private void onSellClick(View v) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", "sell");
        ext.put("id", "dycy");
        Router.getInstance().navigate(getContext(),
                Router.getInstance().getRoutes(TradeActivity.class, ext)[0]);
    }

    /**
     * Uses the inflater from init and shows a sheet styled custom_dialog. Width and gravity are
     * set on the dialog window after show(), making it full width and anchored to the bottom. Only
     * the close button dismisses it; the trade buttons navigate while it stays open, and the
     * change button opens broker selection with this broker's id as "def_id".
     */
    public final void showBrokerDialog(Broker broker) {
        final Dialog dialog = new Dialog(getContext(), R.style.custom_dialog);
        StockOptionBinding binding = StockOptionBinding.inflate(inflater, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        binding.title.setText(broker.name);
        binding.close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        binding.buyBtn.setOnClickListener((v) -> {
            onBuyClick(v);
        });
        binding.sellBtn.setOnClickListener(v -> {
            onSellClick(v);
        });
        binding.mainBtn.setOnClickListener(v -> {
            onMainClick(v);
        });
        binding.openBtn.setOnClickListener(v -> {
            onOpenAccountClick(v);
        });
        binding.changeBtn.setOnClickListener(v -> {
            onBrokerClick(broker, v);
        });
    }

    private void onMainClick(View v) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", "main");
        ext.put("id", "dycy");
        Router.getInstance().navigate(getContext(),
                Router.getInstance().getRoutes(TradeActivity.class, ext)[0]);
    }

    private void onOpenAccountClick(View v) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("type", "open");
        ext.put("id", "dycy");
        Router.getInstance().navigate(getContext(),
                Router.getInstance().getRoutes(TradeActivity.class, ext)[0]);
    }

    private void onBrokerClick(Broker broker, View v) {
        Intent intent = new Intent(getContext(), BrokerSelectActivity.class);
        intent.putExtra("def_id", broker.id);
        getContext().startActivity(intent);
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Holds one button's data in one of two shapes. The listener constructor, used for local and
     * trade buttons, sets color, title, icon resource and listener, and leaves action, iconUrl and
     * sign null. The server constructor sets title, icon URL, action and badge, and leaves
     * textColorRes and iconRes at 0 and the listener null. bindButtons checks exactly these values
     * to choose URL loading, the default color and onItemClick.
     */
    public static class ToolbarItem {
        public int textColorRes;
        public String title;
        public int iconRes;
        public String iconUrl;
        public String sign;
        public String action;
        public View.OnClickListener clickListener;

        public ToolbarItem(int textColorRes, String title, int iconRes,
                           View.OnClickListener clickListener) {
            this.textColorRes = textColorRes;
            this.title = title;
            this.iconRes = iconRes;
            this.clickListener = clickListener;
        }

        public ToolbarItem(String title, String iconUrl, String action, String sign) {
            this.title = title;
            this.iconUrl = iconUrl;
            this.action = action;
            this.sign = sign;
        }
    }
}

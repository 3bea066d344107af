/*
 * Entry point for the host app. init marks the privacy policy as accepted, starts UPThirdManager
 * with an anonymous Callback, and registers UPActivityLifecycleCallbacks for the whole
 * application. The callback builds the stock bottom layout by reflection and keeps it in a field,
 * so that later data updates reach the same view. The other static methods route to the money-flow
 * screen and redirect intents aimed at the stock activity.
 */
package com.rendatro.stock;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPAppConfig;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.sdk.market.UPMarketData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class UPStockMain {

    public static void init(Application application) {

        UPAppConfig.setAgreePrivacyPolicy(application, true);
        UPThirdManager.init(application, new UPThirdManager.Callback() {

            // The view last returned by onGetStockBottomLayout. onUpdateStockBottomLayout writes
            // into it, so a layout must be created before the first non-null update.
            private View mStockBottomLayout;
            private UPMarketData mCurrentData;

            @Override
            public void gotoAppPage(int eventType, Map<String, String> data) {
                // Only shows a toast with the event type; the data map is not read here.
                UPToast.makeText(application, "跳转APP页面 event_type = " + eventType, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void gotoUserLogin() {
                UPToast.makeText(application, "请登录用户", Toast.LENGTH_SHORT).show();
            }

            @Override
            public View onGetStockBottomLayout(Context context) {
                // Cleared first so that a failed construction cannot leave the previous screen's
                // view in the field.
                mStockBottomLayout = null;
                try {
                    Class<?> aClass = Class.forName("com.rendatro.qcy.ui.view.StockBottomLayout");
                    Constructor<?> constructor = aClass.getConstructor(Context.class);
                    mStockBottomLayout = (View) constructor.newInstance(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fallback is an empty view, full width and 1 pixel tall, so the host container
                // still receives a child.
                if (mStockBottomLayout == null) {
                    mStockBottomLayout = new View(context);
                    mStockBottomLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }

                // One-shot listener: after the first layout pass it sets the parent's height to
                // WRAP_CONTENT so the container follows the bottom layout's own height. It assumes
                // the view has been attached to a parent by then.
                mStockBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mStockBottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View parent = (View) mStockBottomLayout.getParent();
                        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        parent.setLayoutParams(layoutParams);
                    }
                });
                return mStockBottomLayout;
            }

            @Override
            public void onUpdateStockBottomLayout(UPMarketData data) {
                mCurrentData = data;
                // A null update is stored and then ignored.
                if (data == null) {
                    return;
                }
                try {
                    // getMethod finds only a public setStock(Stock). On the 1-pixel fallback view
                    // the lookup throws NoSuchMethodException, which is printed.
                    Method setStock = mStockBottomLayout.getClass().getMethod("setStock", Stock.class);
                    setStock.invoke(mStockBottomLayout, new Stock(data.code, data.name, data.setCode, data.category, data.origCategory));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int hasPrivilege(String tag) {
                // Returns 1 for every tag.
                return 1;
            }
        });
        application.registerActivityLifecycleCallbacks(new UPActivityLifecycleCallbacks());
    }

    public static void gotoMarketMoneyMainActivity(Activity activity) {
        // Defaults the flow type to "industry".
        gotoMarketMoneyMainActivity(activity, "industry");
    }

    public static void gotoMarketMoneyMainActivity(Activity activity, String viewFlow) {
        UPRouterUtil.gotoMoneyFlow(activity,viewFlow);
    }

    /**
     * Rewrites an explicit intent aimed at MarketStockActivity so it targets
     * SizeableMarketStockActivity in the same package, changing the intent in place. Returns true
     * only when it made that change; a null intent or one with no component returns false.
     */
    public static boolean replaceActivity(Intent intent) {
        if (intent == null) {
            return false;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName != null && TextUtils.equals(componentName.getClassName(), MarketStockActivity.class.getName())) {
            ComponentName cn = new ComponentName(componentName.getPackageName(), SizeableMarketStockActivity.class.getName());
            intent.setComponent(cn);
            return true;
        }
        return false;
    }

}

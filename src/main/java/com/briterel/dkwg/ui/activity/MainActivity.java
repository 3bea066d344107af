/*
 * Hosts the app's main tabbed screen. onCreate sets a bare FrameLayout as content and starts the
 * startup work: the notification prompt, home ads, auto-login, the upgrade checker, stock data,
 * and foreground and push registration. initViews then turns each MainTabItem into a Tab and hands
 * the list to RootFragment inside that container. The activity is also the TabHost, the tab
 * listener and the tab lifecycle listener, so RootFragment calls back into it to build indicator
 * views, toggle selection and forward lifecycle events to TabLifecycleDispatch. Router intents
 * choose a first screen at launch and switch tabs through onNewIntent.
 */
package com.briterel.dkwg.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import session.SessionManager;
import lib.core.base.upgrade.UpgradeChecker;
import lib.core.base.monitor.ForegroundMonitor;
import com.briterel.router.Router;
import lib.core.base.ui.widget.CommonDialog;
import lib.core.base.util.AppUtil;
import lib.core.base.util.IntentUtil;
import lib.core.base.util.LogUtil;
import lib.core.base.util.SpUtil;
import lib.core.tab.TabCallbacks;
import com.briterel.tab.TabHost;
import lib.core.tab.TabLifecycleDispatch;
import com.briterel.tab.TabLifecycleListener;

import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.entity.MainTabItem;
import com.briterel.dkwg.helper.FMStockProvider;
import com.briterel.dkwg.helper.UserHelper;
import com.briterel.dkwg.push.PushDialogReceiver;
import com.briterel.dkwg.util.HomeAdsUtil;
import com.briterel.router.IRoute;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
        implements RootFragment.TabListener, TabLifecycleListener, TabHost {

    public static final String TAG = "MainActivity";

    /**
     * The order of this list fixes the tab indexes, so index i in onCreateTabView and in
     * RootFragment always means tabItems.get(i).
     */
    private final List<MainTabItem> tabItems = MainTabItem.getMainTabItem(QcyApp.getInstance());
    private RootFragment tabFragment;
    private FrameLayout container;

    /**
     * Time of the previous back press in milliseconds; starting at 0 means the first press can
     * never count as the second of a pair.
     */
    private long lastBackPressTime = 0;

    /**
     * Runs at most once per 24 hours (1000*60*60*24 = 86,400,000 ms) and shows the dialog only
     * when notifications are disabled. The timestamp is saved only when the dialog is shown, so
     * while notifications stay enabled the check repeats on every launch.
     */
    private void checkNotificationPermission() {
        long lastCheckTime = SpUtil.getLong(getApplicationContext(), "notification_check_time", 0);
        long now = System.currentTimeMillis();
        if (now - lastCheckTime > 1000 * 60 * 60 * 24) {
            if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                // The time is stored before the dialog appears, so the next prompt waits a full
                // day whichever button the user picks.
                SpUtil.putLong(getApplicationContext(), "notification_check_time", now);
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(R.string.open, (dialog, which) -> openNotificationSettings(dialog, which));
                builder.setTitle(getString(R.string.open_notification))
                        .setMessage(getString(R.string.open_notification_str));
                CommonDialog dialog = builder.create();
                dialog.show();
            } else {
                LogUtil.log(TAG, "通知提醒已经打开了啊");
            }
        }
    }

    /**
     * Handler for the positive button: it closes the dialog and then opens this package's app
     * detail settings, where notifications can be switched on.
     */
    private void openNotificationSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        IntentUtil.openAppDetail(this, getPackageName());
    }

    @Override
    public void initViews() {
        // The Tab list is built in the same order as tabItems, so indicator and content indexes
        // stay aligned.
        List<Tab> tabs = new ArrayList<>();
        for (MainTabItem item : tabItems) {
            Tab tab = new Tab(null, item.getClazz(), null);
            tabs.add(tab);
        }
        // Uses the container field, which onCreate creates and sets as the content view.
        tabFragment = RootFragment.create(getSupportFragmentManager(), container, tabs);

        // If the launch intent resolves to a target screen, that screen is started on top of the
        // tabs. A null result leaves only the tabs.
        Intent intent = Router.getInstance().resolveStartIntent(getIntent());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Created in onCreate and shared by onResume and onActivityResult. onResume uses it without a
     * null check.
     */
    private UpgradeChecker upgradeChecker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results back to the checker so it can finish flows it started itself.
        if (upgradeChecker != null) {
            upgradeChecker.handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Double-press to exit. Example: a press at t=10,000 finds 0+2000 <= 10,000, so it shows a
     * toast and stores 10,000. A press at 11,500 finds 12,000 > 11,500, so it clears the session
     * cache and lets the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            SessionManager.getInstance().clearCache();
            super.onBackPressed();
        } else {
            showToast("再按一次退出程序");
        }
        // Updated after both branches, so each press opens a new 2-second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);
        // Giving the container the R.id.container id lets the fragment manager place tab fragments
        // into it by id.
        container.setId(R.id.container);
        setContentView(container);

        checkNotificationPermission();
        HomeAdsUtil.getInstance().registerReceiver(this);
        HomeAdsUtil.getInstance().checkAndShow(this);

        // Starts automatic login with a null callback, so this screen does not wait for or react
        // to the result.
        UserHelper.autoLogin(getApplicationContext(), null);
        upgradeChecker = new UpgradeChecker(this);
        FMStockProvider.initStocks(getApplicationContext());

        ForegroundMonitor.getInstance().register(this);
        PushDialogReceiver.register(this);
    }

    @Override
    public View onCreateTabView(int index, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int initSelectPosition) {
        View tabRoot = inflater.inflate(R.layout.tab_indicator, parent, false);
        TextView text = tabRoot.findViewById(R.id.text);
        ImageView icon = tabRoot.findViewById(R.id.icon);

        MainTabItem item = tabItems.get(index);
        text.setText(item.getTitle());
        icon.setImageResource(item.getDrawable());
        return tabRoot;
    }

    @Override
    public View onCreateView(int tabIndex, int positionInTab,
                             @NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Every tab index and position gets the same act_main layout.
        return inflater.inflate(R.layout.act_main, container, false);
    }

    @Override
    public void onDestroy() {
        // Undoes the home-ad and push-dialog receiver registrations made in onCreate and releases
        // AppUtil.
        super.onDestroy();
        AppUtil.release();
        HomeAdsUtil.getInstance().unregisterReceiver(this);

        PushDialogReceiver.unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents the router can resolve switch tabs: the route names a target tab and a
        // position inside it. Other intents are ignored. tabFragment must already have been made
        // by initViews.
        IRoute route = Router.getInstance().resolveRoute(intent);
        if (route != null) {
            tabFragment.selectTab(route.getTarget(), route.getPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FMStockProvider.updateStockData(this);

        // Throttles the upgrade check to once per 12 hours (43,200,000 ms). Math.abs also triggers
        // it when the clock moved back more than 12 hours. On first run the stored value is 0, so
        // the difference is huge and the check runs at once.
        long upgradeTops = SpUtil.getLong(this, "upgrade_tops", 0);
        long now = System.currentTimeMillis();
        if (Math.abs(upgradeTops - now) > 1000 * 60 * 60 * 12) {
            upgradeChecker.checkUpgrade();
            SpUtil.putLong(this, "upgrade_tops", now);
        }
    }

    @Override
    public boolean onTabSelected(int position, View tab, int initSelectPosition) {
        // The indicator shows selection through its selected state. Returning true reports the
        // event as handled.
        tab.setSelected(true);
        return true;
    }

    @Override
    public boolean onTabUnselected(int position, View tab, int initSelectPosition) {
        tab.setSelected(false);
        return true;
    }

    @Override
    public void onTabAttach(int position) {
        // These lifecycle callbacks all pass this activity and the tab position straight to
        // TabLifecycleDispatch.
        TabLifecycleDispatch.onTabAttach(this, position);
    }

    @Override
    public void onTabPrepare(int position) {
        TabLifecycleDispatch.onTabPrepare(this, position);
    }

    @Override
    public void onTabDetach(int position) {
        TabLifecycleDispatch.onTabDetach(this, position);
    }

    @Override
    public void onTabPause(int position) {
        TabLifecycleDispatch.onTabPause(this, position);
    }

    @Override
    public void onTabViewCreated(int position, View tabView, Bundle savedInstanceState) {
        TabLifecycleDispatch.onTabViewCreated(this, position, tabView, savedInstanceState);
    }

    @Override
    public void onTabCreate(int position, Bundle savedInstanceState) {
        TabLifecycleDispatch.onTabCreate(this, position, savedInstanceState);
    }

    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        // Both getters return this activity, so RootFragment routes tab events and lifecycle
        // events back to it.
        return this;
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public boolean onTabClicked(int position, View view, int initSelectPosition) {
        // The result of TabCallbacks is returned unchanged as the handled flag.
        return TabCallbacks.dispatchTabClicked(this, position, view, initSelectPosition);
    }

    @Override
    public void onTabDestroy(int position) {
        TabLifecycleDispatch.onTabDestroy(this, position);
    }

    @Override
    public void onTabDestroyView(int position) {
        TabLifecycleDispatch.onTabDestroyView(this, position);
    }
}

/*
 * Hosts the app's bottom tabs. A code-built FrameLayout holds a RootFragment whose tabs come from
 * MainTabItem, and the activity acts as the tab view factory, the selection listener and the
 * lifecycle listener. Routes in the launching intent or in later intents choose which tab and
 * arguments are shown. Besides the tabs it prompts for notification permission at most once a day
 * while notifications are off, refreshes the home tab when its slot is tapped, and exits only on a
 * second back press within 2 seconds. onResume reruns the update, task and reward checks every
 * time the screen returns.
 */
package com.rendatro.qcy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.briterel.dkwg.helper.FMStockProvider;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.MainTabItem;
import com.rendatro.qcy.helper.DownloadChannel;
import com.rendatro.qcy.helper.UpdateManager;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.init.InitManager;
import com.rendatro.qcy.push.PushDialogReceiver;
import com.rendatro.qcy.ui.activity.account.NewUserRewardActivity;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.widget.SimpleDialog;
import com.rendatro.qcy.util.AppSettingsUtils;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.TypefaceUtil;
import com.briterel.router.IRoute;
import com.briterel.router.Router;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;
import session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RootFragment.TabListener, TabLifecycleListener, TabHost {

    public static final String TAG = "MainActivity";

    public FrameLayout rootContainer;

    public RootFragment rootFragment;
    public View tabLayout;
    /**
     * Built once when the field is set. The list order gives each tab's index, used in
     * onCreateTabView and for the slot width in dispatchTouchEvent.
     */
    public final List<MainTabItem> tabItems = MainTabItem.getMainTabItem(QcyApp.getInstance());
    /**
     * Reused on every touch instead of allocating a new Rect.
     */
    public Rect tabVisibleRect = new Rect();
    public UpdateManager helper;

    /**
     * Starts at 0, so the first back press always shows the toast instead of exiting.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QcyApp.getInstance().resetInitMourning();
        super.onCreate(savedInstanceState);
        rootContainer = new FrameLayout(this);
        // The code-built container needs an id so the fragment manager can attach RootFragment
        // into it.
        rootContainer.setId(R.id.container);
        setContentView(rootContainer);
        // Called only to make sure the API client singleton exists early.
        ApiClient.getInstance();
        checkNotificationPermission();
        UserHelper.loginByAuth(getApplicationContext(), null);
        helper = new UpdateManager(this);
        InitManager.getInstance().registerForeground(this);
        PushDialogReceiver.register(this);
        FMStockProvider.initStocks(getApplicationContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-up, the leftmost slot's width is screen width divided by the tab count,
        // assuming equal widths. On a 1080 px screen with 5 tabs that is 216, so a tap at x 100
        // inside the tab strip's vertical bounds asks HomeFragment to refresh when it is the
        // current fragment. The event is still passed on below, so normal tab handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            tabLayout.getGlobalVisibleRect(tabVisibleRect);
            int idx = DensityUtil.getScreenWidth(this) / tabItems.size();
            float x = ev.getX();
            float y = ev.getY();
            if (x <= idx && x > 0) {
                if (y < tabVisibleRect.bottom && y > tabVisibleRect.top) {
                    Fragment homeFrag = rootFragment.getFragment();
                    if (homeFrag instanceof HomeFragment) {
                        ((HomeFragment) homeFrag).autoRefresh();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void checkNotificationPermission() {
        String key = "notification_check_time";
        // The stored time is written only when the prompt is shown. While notifications are on,
        // the check therefore repeats on each launch.
        long lastCheck = CacheUtil.getConfigLong(getApplicationContext(), key, 0);
        long current = System.currentTimeMillis();
        // 86,400,000 ms. For example, a last prompt 25 hours ago passes the check, while one 23
        // hours ago skips it.
        long MILLIS__PER_DATE = 1000L * 60 * 60 * 24;
        long pass = current - lastCheck;
        if (pass > MILLIS__PER_DATE) {
            boolean enabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            if (!enabled) {
                // Recording the time before showing the dialog limits the prompt to once per 24
                // hours, whichever button the user picks.
                CacheUtil.putConfigLong(getApplicationContext(), key, current);
                SimpleDialog.SimpleDialogBuilder builder = new SimpleDialog.SimpleDialogBuilder(this);
                builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    dismissDialog(dialogInterface, i);
                });
                builder.setPositiveButton(R.string.open, (dialogInterface, i) -> {
                    openNotificationSettings(dialogInterface, i);
                });
                builder.setTitle(getString(R.string.open_notification)).setMessage(getString(R.string.open_notification_str));
                builder.create().show();
            } else {
                LogUtil.logDebug(TAG, "通知提醒已经打开了啊");
            }
        }
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void openNotificationSettings(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Opens the system notification settings for this app's package.
        AppSettingsUtils.openNotificationSettings(this, getPackageName());
    }

    @Override
    public void initViews() {
        // Each tab is defined only by its fragment class; the other Tab arguments are null.
        ArrayList<Tab> tabs = new ArrayList<>();
        for (MainTabItem item : tabItems) {
            Tab tab = new Tab(null, item.getClazz(), null);
            tabs.add(tab);
        }
        // A route in the launching intent opens the tabs at the route's position with its
        // parameters; otherwise they open in their default state.
        IRoute route = Router.getInstance().parseRoute(getIntent());
        if (route == null) {
            this.rootFragment = RootFragment.attach(getSupportFragmentManager(), rootContainer, tabs);
        } else {
            this.rootFragment = RootFragment.attachWithRestore(getSupportFragmentManager(), rootContainer, tabs, route.getParams(), route.getPosition());
        }

        // A root shortcut carried by the launching intent is started on top once the tabs are
        // attached.
        Intent intent = Router.getInstance().takeRootShortcut(getIntent());
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These calls run on every resume, not only on first launch.
        NewUserRewardActivity.show(this);
        DailyTaskManager.loadTasks();
        helper.checkForUpdate();
        DownloadChannel.uploadChannelIfNeeded(this);
        FMStockProvider.updateStockData(this);
    }

    @Override
    public View onCreateTabView(int position, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int idx) {
        View view = inflater.inflate(R.layout.tab_indicator, container, false);
        // In mourning mode every tab view except index 2 is drawn through a hardware layer whose
        // paint has saturation 0, which renders it in grey.
        if (QcyApp.getInstance().isMourning() && idx != 2) {
            Paint paint = new Paint();
            ColorMatrix cMatrix = new ColorMatrix();
            cMatrix.setSaturation(0);  //0 : 黑白,1:彩色
            paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        TextView text = (TextView) view.findViewById(R.id.text);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // The item is looked up by idx, the same index used when the tabs list was built.
        MainTabItem item = tabItems.get(idx);
        text.setText(item.getTitle());
        icon.setImageResource(item.getDrawable());
        return view;
    }

    @Override
    public View onCreateView(int position, int idx, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_main, container, false);
    }

    @Override
    public void onViewCreated(int position, View view, Bundle savedInstanceState) {
        // Stores the tab strip that dispatchTouchEvent measures.
        this.tabLayout = this.findViewById(R.id.tab_layout);
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public boolean onClickTab(int position, View tabView, int idx) {
        return false;
    }

    @Override
    public boolean onTabSelected(int position, View tabView, int idx) {
        // The selected state switches the StateListDrawable. The animation is started 200 ms
        // later, reading getCurrent() at that time, so it picks up the layer for the selected
        // state.
        tabView.setSelected(true);
        ImageView icon = (ImageView) tabView.findViewById(R.id.icon);
        Drawable d = icon.getDrawable();
        if (d instanceof StateListDrawable) {
            icon.postDelayed(() -> startDrawableAnimation(d), 200);
        }
        return true;
    }

    @Override
    public boolean onTabUnselected(int position, View tabView, int idx) {
        ImageView icon = (ImageView) tabView.findViewById(R.id.icon);
        Drawable d = icon.getDrawable();
        // Stops the animation on the currently shown layer before the selected state is cleared
        // and the layer changes.
        if (d instanceof StateListDrawable) {
            Drawable cur = d.getCurrent();
            if (cur instanceof Animatable) {
                ((Animatable) cur).stop();
            }
        }
        tabView.setSelected(false);
        return true;
    }

    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Override
    public void onTabCreated(int position) {
        // Each tab lifecycle callback is forwarded to TabLifecycleDispatcher with this host and
        // the tab position.
        TabLifecycleDispatcher.dispatchCreate(this, position, null);
    }

    @Override
    public void onTabSaveInstanceState(int position, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, position, savedInstanceState);
    }

    @Override
    public void onTabStarted(int position) {
        TabLifecycleDispatcher.dispatchStart(this, position);
    }

    @Override
    public void onTabPaused(int position) {
        TabLifecycleDispatcher.dispatchPause(this, position);
    }

    @Override
    public void onTabStopped(int position) {
        TabLifecycleDispatcher.dispatchStop(this, position);
    }

    @Override
    public void onTabDestroyView(int position) {
        TabLifecycleDispatcher.dispatchDestroyView(this, position);
    }

    @Override
    public void onTabDestroyed(int position) {
        TabLifecycleDispatcher.dispatchDestroy(this, position);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is already running, a new route switches the attached RootFragment to
        // the route's tab and arguments instead of rebuilding it.
        IRoute route = Router.getInstance().parseRoute(intent);
        if (route != null) {
            rootFragment.showPathWithArguments(route.getParams(), route.getPosition());
        }
    }

    public static void startDrawableAnimation(Drawable d) {
        // Only a current layer that is Animatable is started; other drawables are left alone.
        if (d.getCurrent() instanceof Animatable) {
            ((Animatable) d.getCurrent()).start();
        }
    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the previous one clears the session cache and exits; otherwise
        // a toast asks for another press. The time is updated on every press, so presses at t and
        // t+1500 exit, while presses at t and t+2500 show the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            SessionManager.getInstance().clearCache();
            super.onBackPressed();
        } else {
            showToast("再按一次退出程序");
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UpdateManager built in onCreate.
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the typeface cache and unregisters the receiver registered in onCreate.
        TypefaceUtil.clearTypefaceCache();
        PushDialogReceiver.unregister(this);
    }

}

/*
 * Runs a simulated stock trading screen with four tabs (assets, buy, sell, search), each backed by
 * a fragment stacked in one container. The tab to open first comes from the launching intent's
 * "type" extra: onCreate resolves it to an index and keeps the intent extras, and setupFragments
 * passes those extras only to the fragment at that index. Tab clicks and performTab both go
 * through selectTab, which hides the current fragment and shows the new one. onCreate sends users
 * who are not logged in to the login screen. onResume binds the simulated account until a bind
 * succeeds, and the top bar's share button saves the portfolio and opens a share page with the
 * link the server returns.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Context;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.LogUtil;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.market.SimulateAssetsFragment;
import com.briterel.dkwg.ui.fragment.market.SimulateSearchFragment;
import com.briterel.dkwg.ui.fragment.market.SimulateTradeFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟交易
 */
@Route(host = "demoTrading", scheme = "qcyzt")
public class SimulateTradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the tab to open first; its string value is matched against TYPE_VALUES.
     */
    public static final String TYPE = "type";

    /**
     * Index order here must match the order of tabViews and fragments, because every lookup uses
     * the same index into all three.
     */
    public static final String[] TYPE_VALUES =
            new String[]{
                    "assets",
                    "buy",
                    "sell",
                    "search"
            };

    private FrameLayout container;
    private View[] tabViews;
    /**
     * Filled once by setupFragments in TYPE_VALUES order: assets, buy, sell, search.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index into TYPE_VALUES, fragments and tabViews; it stays 0 (assets) when the intent type is
     * missing or unknown.
     */
    private int initialTab = 0;
    /**
     * Set only by bindAccount's callbacks; while it is false, each onResume of a logged-in user
     * requests another bind.
     */
    private boolean accountBound = false;
    /**
     * The launching intent's extras, never null after onCreate; copied into the arguments of the
     * initial tab's fragment.
     */
    private Bundle initialArgs = null;

    private static final String TAG = SimulateTradeActivity.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    private void onShareClick(View v, int index) {
        sharePortfolio();
    }

    /**
     * The session's user id and user name are read once and used in both the request and the share
     * title. The loading dialog is dismissed on both success and failure.
     */
    private void sharePortfolio() {
        final Map<String, String> map = SessionManager.getInstance().getValues(
                this,
                "userid", "user_name");

        // Start loading dialog.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("");

        // Save the asset portfolio.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", map.get("userid"));
        params.put("type", "2");
        // Type "2" is sent with the user id; on success, the response body is the value used as
        // the shared page URL.
        ApiClient.getInstance().postRequest(params, "/api/user/simulatedStockV2/saveInvestment.do",
                new RequestCallback<String>((Context) this) {
                    @Override
                    public void onFailure(int code, int subCode, String message, String path) {
                        super.onFailure(code, subCode, message, path);

                        // Dismiss loading dialog and show message.
                        dialog.dismiss();
                        SimulateTradeActivity.this.showToast(message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        // Dismiss loading dialog.
                        dialog.dismiss();

                        // Get share data and start sharing.
                        final String title = map.get("user_name") + "投资组合";
                        String url = data;
                        // If UTF-8 encoding throws, the raw response string is shared unencoded.
                        try {
                            url = URLEncoder.encode(url, "utf-8");
                        } catch (Exception e) {
                            // ignore
                        }
                        Intent intent = new Intent(SimulateTradeActivity.this, ShareActivity.class);
                        intent.putExtra("share_data", new Share.Webpage(title, title,
                                url, "https://files.example/image/logo/share_logo.png"));
                        SimulateTradeActivity.this.startActivity(intent);
                    }
                });

    }

    /**
     * Linear match against TYPE_VALUES. A null or unrecognised type falls through to 0, for
     * example "sell" gives 2 and "foo" gives 0.
     */
    private int indexOfType(String type) {
        for (int i = 0; i < TYPE_VALUES.length; i++) {
            if (TYPE_VALUES[i].equals(type)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returning true tells onCreate to stop before loading the layout, because this activity is
     * already finishing.
     */
    private boolean redirectIfNotLoggedIn() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return false;
    }

    /**
     * No parameters are sent. A failure leaves accountBound false, so the next onResume retries
     * the bind.
     */
    public void bindAccount() {
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStock/bindAccount.do",
                new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onFailure(int code, int subCode, String message, String path) {
                        super.onFailure(code, subCode, message, path);
                        LogUtil.logDebug(SimulateTradeActivity.getTag(), "bind account failed");
                        accountBound = false;
                        SimulateTradeActivity.this.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        LogUtil.logDebug(SimulateTradeActivity.getTag(), "bind account success");
                        accountBound = true;
                    }
                });
    }

    /**
     * Ignores any index outside either tabViews or fragments. The previously selected tab is found
     * from the views' selected state rather than from a stored field.
     */
    private void selectTab(final int index) {
        if (tabViews == null
                || tabViews.length <= 0
                || tabViews.length - 1 < index
                || fragments.size() <= 0
                || fragments.size() - 1 < index
                || index <= -1) {
            return;
        }
        int oldPosition = -1;
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i].isSelected()) {
                oldPosition = i;
                break;
            }
        }
        // Clicking the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (oldPosition == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // On the first call after setup no tab is selected yet, so oldPosition stays -1 and
        // nothing is hidden. For example, going from tab 0 to tab 2 hides the assets fragment and
        // shows the sell fragment.
        if (oldPosition > -1) { //hide
            tabViews[oldPosition].setSelected(false);
            transaction.hide(fragments.get(oldPosition));
        }

        if (index > -1) { //show
            // With the four fragments from setupFragments this always holds, so the new tab is
            // marked selected. That selected state is what the next call uses to find oldPosition.
            if (fragments.size() > 1) {
                tabViews[index].setSelected(true);
            }
            transaction.show(fragments.get(index)).commitAllowingStateLoss();
        }
    }

    private int indexOfView(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            if (view == tabViews[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * All four fragments are added to the container and hidden in one transaction, and no fragment
     * is visible until the performClick at the end selects the initial tab. This method reads
     * initialTab and initialArgs, so onCreate must have set them first.
     */
    private void setupFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Setup assets fragment.
        final Fragment assets = new SimulateAssetsFragment();
        // Only the fragment for the initial tab receives a copy of the intent extras; the others
        // get empty bundles.
        assets.setArguments(0 == initialTab ?
                new Bundle(initialArgs) : new Bundle());
        transaction.add(container.getId(), assets);
        transaction.hide(assets);

        // Setup buying stock fragment.
        final Fragment buy = new SimulateTradeFragment();
        final Bundle buyArgs = 1 == initialTab ?
                new Bundle(initialArgs) : new Bundle();
        // The buy and sell tabs share a fragment class and differ only in this int "type" (0 buy,
        // 1 sell). In the copied intent extras it replaces the string "type" that chose the tab.
        buyArgs.putInt("type", 0);
        buy.setArguments(buyArgs);
        transaction.add(container.getId(), buy);
        transaction.hide(buy);

        // Setup selling stock fragment.
        final Fragment sell = new SimulateTradeFragment();
        final Bundle sellArgs = 2 == initialTab ?
                new Bundle(initialArgs) : new Bundle();
        sellArgs.putInt("type", 1);
        sell.setArguments(sellArgs);
        transaction.add(container.getId(), sell);
        transaction.hide(sell);

        // Setup searching stock page fragment.
        final Fragment search = new SimulateSearchFragment();
        search.setArguments(3 == initialTab ?
                new Bundle(initialArgs) : new Bundle());
        transaction.add(container.getId(), search);
        transaction.hide(search);

        // Added in the same order as TYPE_VALUES, so list indices line up with tab indices.
        fragments.add((BaseFragment) assets);
        fragments.add((BaseFragment) buy);
        fragments.add((BaseFragment) sell);
        fragments.add((BaseFragment) search);

        transaction.commitAllowingStateLoss();

        // Goes through onClick and selectTab, so the initial tab is shown and marked selected the
        // same way as a user tap.
        tabViews[initialTab].performClick();
    }

    @Override
    public void initViews() {
        // Tab views are listed in TYPE_VALUES order; indexOfView relies on this to map a clicked
        // view to its fragment.
        tabViews = new View[]{
                findViewById(R.id.money),
                findViewById(R.id.buy),
                findViewById(R.id.sell),
                findViewById(R.id.search)
        };
        for (View tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        container = (FrameLayout) findViewById(R.id.container);
        setupFragments();
    }

    /**
     * Clicks from views that are not tabs resolve to -1 and are ignored.
     */
    @Override
    public void onClick(View v) {
        int index = indexOfView(v);
        if (index > -1) {
            selectTab(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirectIfNotLoggedIn()) {
            return;
        }

        // Handle initial type.
        Intent intent = getIntent();
        final String type = intent.getStringExtra(TYPE);
        initialTab = indexOfType(type);

        // Extract initial arguments.
        final Bundle initialArgs = intent.getExtras();

        // Falls back to an empty bundle so setupFragments always has extras to copy.
        this.initialArgs = null == initialArgs ? new Bundle() : initialArgs;

        setContentView(R.layout.activity_simulate_trade);
        initTopBarForBoth("模拟交易", new int[]{
                R.drawable.share_svg
        }, (v, index) -> onShareClick(v, index));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Binds only for a logged-in user whose account is not bound yet, so repeated resumes
        // after a successful bind make no more requests.
        if(SessionManager.getInstance().isLogin(this) && !accountBound){ // 模拟账号
            bindAccount();
        }

    }

    /**
     * Hands specificBundle to the fragment matching type and then switches to its tab. It returns
     * false, without changing tabs, when type is not in TYPE_VALUES. fragments must already be
     * filled by setupFragments.
     */
    public boolean performTab(String type, Bundle specificBundle) throws Exception {
        for (int i = 0; i < TYPE_VALUES.length; i++) {
            final String typeValue = TYPE_VALUES[i];
            if (typeValue.equals(type)) {
                final BaseFragment fragment = fragments.get(i);
                fragment.setSpecificBundle(specificBundle);
                selectTab(i);
                return true;
            }
        }
        return false;
    }
}

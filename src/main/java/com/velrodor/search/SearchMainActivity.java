/*
 * Runs the search screen: the text in the input box decides which of two fragments fills the
 * content area, an empty-query fragment or a tabbed result fragment that is also handed every text
 * change. The fragments call back through SearchBaseFragment.Callback for the shared
 * UPSearchManager, the current input, saving history, jumping to a tab and opening a stock. A
 * keyboard manager switches between a custom keyboard and the system keyboard. A connectivity
 * receiver, registered only between onStart and onStop, tells both fragments when a network is
 * available, and the OCR import screen, started for a result, can send the user on to the market
 * home.
 */
package com.velrodor.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.keyboard.UPKeyboardManager;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.news.UPNewsManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.search.db.UPSearchDBManager;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.ocr.StockOCRImportActivity;
import com.velrodor.search.provider.UPSearchNewsProvider;
import com.velrodor.search.provider.UPSearchStockProvider;
import com.velrodor.search.view.SearchFrameLayout;

import java.lang.ref.WeakReference;

public class SearchMainActivity extends UPBaseActivity implements TextWatcher, View.OnClickListener, SearchBaseFragment.Callback {

    /**
     * Tags under which the two fragments are added, so showFragment can find an instance the
     * fragment manager already holds.
     */
    private static final String TAG_EMPTY = "empty";
    private static final String TAG_RESULT = "result";

    /**
     * Held weakly so this static field does not keep a finished search page in memory; onCreate
     * reads it to finish the page opened before this one.
     */
    private static WeakReference<SearchMainActivity> sPreActivity;

    private UPKeyboardManager mKeyboardManager;
    private UPSearchManager mManager;
    private BroadcastReceiver mReceiver;
    private SearchBaseFragment mEmptyFragment;
    private SearchBaseFragment mResultFragment;
    private EditText mEditText;
    private View mClearView;

    /**
     * Set in onDestroy and checked by the runnable posted in onCreate, which may run after the
     * activity is gone.
     */
    private boolean mIsDestroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Close an earlier search page so that only one stays open
        if (sPreActivity != null && sPreActivity.get() != null && savedInstanceState == null) {
            sPreActivity.get().finish();
        }

        // Recorded so that the next search page can find and finish this one; the check above is
        // skipped when the activity is recreated from saved state.
        sPreActivity = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_search_main_activity);

        mEditText = (EditText) findViewById(R.id.up_search_input);
        mEditText.addTextChangedListener(this);
        mEditText.setOnClickListener(this);

        mClearView = findViewById(R.id.up_market_clear_input);
        mClearView.setOnClickListener(this);

        View cancelBtn = findViewById(R.id.up_cancel_btn);
        cancelBtn.setOnClickListener(this);

        View backBtn = findViewById(R.id.up_search_back_keyboard);
        backBtn.setOnClickListener(this);

        SearchFrameLayout contentView = (SearchFrameLayout) findViewById(R.id.up_search_main_content);
        // The listener only reads mKeyboardManager on a later touch, so creating the manager a few
        // lines below is early enough.
        contentView.setOnMotionEventListener(new SearchFrameLayout.OnMotionEventListener() {
            @Override
            public void onActionDown() {
                mKeyboardManager.hideKeyBoard();
            }
        });

        mKeyboardManager = new UPKeyboardManager(this, getWindow());
        mKeyboardManager.bindEditText(mEditText);
        mKeyboardManager.bindBackView(backBtn);

        // Posting defers showing the custom keyboard until after onCreate returns; mIsDestroyed
        // covers the case where the activity is destroyed before the runnable runs.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsDestroyed) {
                    mKeyboardManager.showCustomKeyBoard(3);
                }
            }
        });

        findViewById(R.id.up_search_scan).setOnClickListener(this);

        // Runs last because initData creates mManager and both fragments, and showing the empty
        // fragment commits at once into the content view found above.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        // Ends the manager that initData created and that the fragments share through getManager.
        mManager.quit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unRegisterReceiver in onStop, so connectivity broadcasts reach the fragments
        // only while the page is started.
        registerReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterReceiver();
    }

    @Override
    public void onBackPressed() {
        // The keyboard manager gets the back key first; the activity closes only when the manager
        // reports it did not handle it.
        if (!mKeyboardManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_clear_input) {
            // Clearing the text triggers afterTextChanged, which swaps in the empty fragment and
            // hides this clear button.
            mEditText.setText(null);
        } else if (v.getId() == R.id.up_cancel_btn) {
            mKeyboardManager.hideCustomKeyBoard();
            finish();
        } else if (v.getId() == R.id.up_search_input) {
            // Tapping the box while the custom keyboard is in use shows it again; when the system
            // keyboard is in use, nothing extra is done.
            if (!mKeyboardManager.isUseSystemKeyBoard()) {
                mKeyboardManager.showCustomKeyBoard(3);
            }
        } else if (v.getId() == R.id.up_search_back_keyboard) {
            // Switches from the system keyboard back to the custom one.
            mKeyboardManager.hideSystemKeyBoard();
            mKeyboardManager.showCustomKeyBoard(3);
        } else if (v.getId() == R.id.up_search_scan) {
            gotoImportStockActivity();
        }
    }

    @Override
    public void onStockItemClick(UPMarketData item) {
        UPRouterUtil.gotoStockActivity(this, item.setCode, item.code);
        // Saves the query that led to this stock before the pick is reported; with no signed-in
        // user the uid is sent as an empty string.
        insertToHistory();
        UPUser user = UPUserManager.getUser(this);
        UPNewsManager.requestSearchStockOp(this, user != null ? user.uid : "", item.setCode, item.code);
    }

    @Override
    public UPSearchManager getManager() {
        return mManager;
    }

    @Override
    public void gotoTab(int extraPosition) {
        mResultFragment.gotoTab(extraPosition);
    }

    @Override
    public void setInputText(String text) {
        mEditText.setText(text);
        // Puts the cursor after the new text; text must not be null, since its length is read.
        mEditText.setSelection(text.length());
    }

    @Override
    public void insertToHistory() {
        String currentInput = getCurrentInput();
        // Empty input is never written to history.
        if (!TextUtils.isEmpty(currentInput)) {
            UPSearchDBManager.getInstance(this).insertHistoryToDB(currentInput);
        }
    }

    @Override
    public String getCurrentInput() {
        return mEditText.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used by gotoImportStockActivity; a successful import opens the
        // market home with "optional" and closes search.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            UPRouterUtil.gotoMarketHome(this, "optional");
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text shows the empty fragment and hides the clear button; any other text shows the
        // result fragment and the clear button.
        if (TextUtils.isEmpty(s)) {
            showFragment(mEmptyFragment, TAG_EMPTY);
            mClearView.setVisibility(View.GONE);
        } else {
            showFragment(mResultFragment, TAG_RESULT);
            mClearView.setVisibility(View.VISIBLE);
        }
        // Called after the fragment swap and even for empty text, so the result fragment sees
        // every change.
        mResultFragment.onTextChanged(s.toString());
    }

    private void gotoImportStockActivity() {
        startActivityForResult(new Intent(this, StockOCRImportActivity.class), 0);
    }

    private void initData() {
        mManager = new UPSearchManager(this);
        mManager.setDataProvider(new UPSearchStockProvider(this), new UPSearchNewsProvider(this));
        mResultFragment = SearchResultTabFragment.instance(SearchBaseFragment.TYPE_STOCK, this);
        mEmptyFragment = SearchEmptyFragment.instance(this);
        // Both fragments are created here, but only the empty one is attached; the result fragment
        // is added on the first non-empty text.
        showFragment(mEmptyFragment, TAG_EMPTY);
    }

    private void registerReceiver() {
        // Built lazily; unRegisterReceiver sets it back to null, so each onStart creates and
        // registers a new receiver.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that arrive with no network available are ignored; the fragments
                    // are told only when a network is available.
                    if (AndroidUtil.isNetworkAvailable(context)) {
                        if (mEmptyFragment != null) {
                            mEmptyFragment.onNetworkAvailable();
                        }
                        if (mResultFragment != null) {
                            mResultFragment.onNetworkAvailable();
                        }
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void showFragment(SearchBaseFragment fragment, String tag) {
        // Nothing to do when the target is null or already reports itself visible.
        if (fragment == null || fragment.isVisibleToUser()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment now in the content area, which is null before the first commit.
        SearchBaseFragment current = (SearchBaseFragment) fragmentManager.findFragmentById(R.id.up_search_main_content);
        if (current == fragment) {
            return;
        }

        // The branches below depend on what holds the tag. If nothing does, the fragment is added.
        // If another object does, such as a fragment the manager restored after recreation, that
        // object is removed and this one added. If this very fragment does, the current one is
        // detached and this one reattached. Example: typing "a" on the empty page finds no
        // "result" tag, so the result fragment is added; clearing the box then finds the empty
        // fragment under "empty", detaches the result fragment and reattaches the empty one.
        Fragment existsFragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (existsFragment == null) {
            transaction.add(R.id.up_search_main_content, fragment, tag);
        } else if (existsFragment != fragment) {
            if (current != existsFragment) {
                // The current fragment is detached unless it is the stale fragment being removed
                // just below.
                transaction.detach(current);
            }
            transaction.remove(existsFragment);
            transaction.add(R.id.up_search_main_content, fragment, tag);
        } else {
            if (current != null) {
                transaction.detach(current);
            }
            transaction.attach(existsFragment);
        }
        if (current != null) {
            // The active flags are flipped before the commit, which runs synchronously and
            // tolerates a state that is already saved, so the swap is finished when this method
            // returns.
            current.setActiveState(false);
        }
        fragment.setActiveState(true);
        transaction.commitNowAllowingStateLoss();
    }
}

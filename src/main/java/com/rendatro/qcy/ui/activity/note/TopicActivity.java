/*
 * Lets the user search topics in the same way as StockActivity. A "rem" TopicFragment is shown
 * until the input holds non-blank text, then a "Search" TopicFragment receives the query through a
 * 500 ms debounce on the activity's Handler. Setup happens in onCreate. An extra input filter
 * rejects any inserted text that contains surrogate or other-symbol characters. onDestroy cancels
 * the pending search, and a touch-down outside the focused EditText hides the keyboard.
 */
package com.rendatro.qcy.ui.activity.note;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.note.TopicFragment;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ActivityTopicBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description：添加话题界面
 */
public class TopicActivity extends ViewBindingActivity<ActivityTopicBinding> {

    /**
     * The same Runnable instance is posted and removed, which is what lets removeCallbacks find
     * it.
     */
    public final Handler handler = new Handler();
    public final Runnable searchRunnable = () -> runPendingSearch();
    public TopicFragment defaultFragment;
    public TopicFragment searchFragment;
    /**
     * Holds the last scheduled query. It is cleared only by cancelPendingSearch, not after the
     * search runs.
     */
    public String pendingQuery;
    public InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("添加话题");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        // With null, showFragment first returns a visible fragment already tagged "rem" instead of
        // creating one.
        defaultFragment = (TopicFragment) showFragment("rem", null);

        getBinding().input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text chooses the fragment; whitespace-only input brings back the default
                // list and cancels the timer.
                if (s.toString().trim().length() > 0) {
                    searchFragment = (TopicFragment) showFragment("Search", searchFragment);
                    scheduleSearch(s.toString().trim());
                    // The toast is only a warning shown on each change at 30 or more characters;
                    // input is not limited here.
                    if (s.toString().trim().length() >= 30) {
                        showToast("字数过长，请酌情缩减");
                    }
                } else {
                    defaultFragment = (TopicFragment) showFragment("rem", defaultFragment);
                    cancelPendingSearch();
                }
            }
        });
        getBinding().input.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

        // The current filters are copied and this one is appended, so any filters already on the
        // input stay in force.
        List<InputFilter> filterList = new ArrayList<>(Arrays.asList(getBinding().input.getFilters()));
        filterList.add((InputFilter) (source, start, end, dest, dstart, dend) -> filterUnsupportedChars(source, start, end, dest, dstart, dend));
        getBinding().input.setFilters(filterList.toArray(new InputFilter[0]));


    }

    /**
     * Returning "" rejects the whole inserted range, and null accepts it unchanged. A paste of
     * "abc" plus an emoji written as a surrogate pair is dropped entirely, "abc" included.
     */
    private static CharSequence filterUnsupportedChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }

        return null;
    }

    /**
     * Restarting the timer means only the last of several quick edits is searched.
     */
    public final void scheduleSearch(String words) {
        cancelPendingSearch();
        pendingQuery = words;
        handler.postDelayed(searchRunnable, 500);
    }

    public final void cancelPendingSearch() {
        handler.removeCallbacks(searchRunnable);
        pendingQuery = null;
    }

    private void runPendingSearch() {
        // The search runs only if the search fragment is visible when the timer fires. The query
        // is also written to its arguments under "words".
        if (null != searchFragment && searchFragment.isVisible()) {
            searchFragment.requireArguments().putString("words", pendingQuery);
            searchFragment.startSearch(pendingQuery);
        }
    }

    private boolean onEditorAction(TextView view, int action, KeyEvent event) {
        // Both action codes are consumed, so the editor's default action does not run. The
        // repeated query is read into the argument before scheduleSearch clears the field.
        if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // 执行搜索操作
            if (!TextUtils.isEmpty(pendingQuery) && null != searchFragment && searchFragment.isVisible()) {
                scheduleSearch(pendingQuery);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPendingSearch();
    }

    /**
     * Either returns an already visible fragment found by tag without a transaction, or replaces
     * the container content with the given, found or new fragment under that tag. A new fragment
     * carries its type in its arguments.
     */
    public Fragment showFragment(@NonNull String type, @Nullable Fragment fragment) {
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(type);
            if (null != fragment && fragment.isVisible()) {
                return fragment;
            }
        }
        if (null == fragment) {
            fragment = new TopicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, type)
                .commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Touch and view bounds are both compared in window coordinates. Points exactly on the border
     * count as outside, and a focus that is not an EditText never hides the keyboard.
     */
    public final boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch-down is checked, and super always receives the event, so taps on
        // other controls still work.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void hideSoftInput(View v) {
        if (inputMethodManager == null) {
            // The InputMethodManager is fetched on first use and reused afterwards.
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive() && v != null && v.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

/*
 * Runs the search screen: four tabs, each a SearchFragment with its own type argument, sit in a
 * ViewPager, and one text input feeds whichever tab is current. Every text change restarts a 500
 * ms delay, after which the trimmed input goes to the current fragment's search; clearing the
 * input brings back the recommendation panel and resets every fragment. Hot searches are fetched
 * from the server, and the raw array is cached in SharedPreferences so the last list can be drawn
 * before the request returns. Search history lives in the same preferences file as a JSON array.
 * Tapping a hot or history entry switches to the tab named by its "index" value and then fills the
 * input, which starts the delayed search.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.http.ApiClient;
import common.app.core.ui.adapter.FragmentListPagerAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.ViewFinder;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.FMStockProvider;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.SearchFragment;
import com.rendatro.qcy.ui.widget.ClearEditText;
import com.rendatro.qcy.ui.widget.SearchHistoryLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the tabs and the clear-history button, its own page listener
 * for swipes, and its own text watcher for the input.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TextWatcher {
    private static final String LOG_TAG = "SearchActivity";
    private static final boolean DEBUG = false;
    /**
     * These type keys are matched by indexOfTabType; SEARCH_STOCK and SEARCH_REPORT match none of
     * its cases, so they select tab 0.
     */
    public static final String SEARCH_NOTE = "note";
    public static final String SEARCH_COURSE = "multiple";
    public static final String SEARCH_QUESTION = "question";
    public static final String SEARCH_DK = "dk";
    public static final String SEARCH_STOCK = "stock";
    public static final String SEARCH_REPORT = "report";
    public static final String POSITION = "search_position";
    /**
     * Both history and the hot-search cache are stored in this one file, under separate keys.
     */
    private static final String HISTORY_PREFS = "cache_search_history";
    private static final String HISTORY_KEY = "search_key";
    private static final String HOT_CACHE_KEY = "cache_search_hot";
    /**
     * Index into tabs/tabViews/tabFragments of the tab that is clicked once the tabs are built.
     */
    private int initialPosition;
    private ClearEditText inputView;
    private View recommendLayout;
    private View historyLayout;
    private View clearHistoryButton;
    private View resultLayout;
    private LinearLayout navLayout;
    private ViewPager viewPager;
    private SearchHistoryLayout hotSearchLayout;
    private SearchHistoryLayout historySearchLayout;
    private View searchIcon;
    private View loadingIcon;
    /**
     * These three lists share indexes: position i in each is the same tab, as long as every
     * fragment in initTabs instantiates.
     */
    private final List<View> tabViews = new ArrayList<>();
    private final List<BaseFragment> tabFragments = new ArrayList<>();
    private final List<TabInfo> tabs = new ArrayList<>();

    /**
     * Describes one tab: its title, the fragment class to create, and the arguments that fragment
     * receives.
     */
    public static class TabInfo {
        public String title;
        public Class<SearchFragment> fragmentClass;
        public Bundle arguments;

        public TabInfo(String title, Class<SearchFragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            arguments = args;
        }
    }

    /**
     * Reads the input when it runs, not when it is posted, so a burst of edits searches only the
     * final text.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String text = String.valueOf(inputView.getText().toString().trim());
            searchCurrentFragment(text);
        }
    };

    /**
     * Created on the thread that builds the activity, so searchRunnable runs on that thread's
     * looper.
     */
    private final Handler searchHandler = new Handler();

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView text = (TextView) view.findViewById(R.id.content);
            String t = text.getText().toString();
            if (!t.equals("")) {
                int index = indexOfTabType(text.getTag());
                tabViews.get(index).performClick();
                inputView.setText(t);
                inputView.setSelection(t.length());
            }
        }
    };

    /**
     * Fills tabs before onCreate, so tabs.size() is already known when initViews sets the pager's
     * offscreen limit. The list order (type 1 to 4) must match the indexes returned by
     * indexOfTabType.
     */
    public SearchActivity() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        tabs.add(new TabInfo("大咖", SearchFragment.class, args));

        args = new Bundle();
        args.putInt("type", 2);
        tabs.add(new TabInfo("笔记", SearchFragment.class, args));

        args = new Bundle();
        args.putInt("type", 3);
        tabs.add(new TabInfo("问股", SearchFragment.class, args));

        args = new Bundle();
        args.putInt("type", 4);
        tabs.add(new TabInfo("课程", SearchFragment.class, args));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which indexOfTabType maps to tab 0.
        initialPosition = indexOfTabType(getIntent().getStringExtra(POSITION));
        setContentView(R.layout.activity_search);
        FMStockProvider.initStocks(getApplicationContext());
        initTopBarForLeft("搜索");
        loadHotSearch();
        // Draws the cached hot list right away. An empty cache ("") makes the JSONArray parse
        // fail, which yields an empty list. loadHotSearch's callback redraws the list with fresh
        // data on success.
        showHotItems(parseSearchItems(getHot()));
        showHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        inputView = (ClearEditText) findViewById(R.id.input);
        inputView.setHint("搜索大咖/笔记/问股/课程");
        inputView.addTextChangedListener(this);
        // Opens the soft keyboard on the input half a second after the views are set up.
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputView, 0);
            }
        }, 500L);
        this.searchIcon = findViewById(R.id.search_icon);
        this.loadingIcon = findViewById(R.id.loading_icon);
        navLayout = (LinearLayout) findViewById(R.id.nav_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeping every page alive means a fragment stays added after its tab loses focus, so
        // searchFragment's isAdded check passes when the user switches back.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.addOnPageChangeListener(this);
        resultLayout = findViewById(R.id.search_result_layout);
        recommendLayout = findViewById(R.id.recommend_search_layout);
        clearHistoryButton = findViewById(R.id.clearhistory);
        clearHistoryButton.setOnClickListener(this);
        hotSearchLayout = (SearchHistoryLayout) findViewById(R.id.hot_search);
        // Returns false so the touch still reaches the entry views and their clicks still fire;
        // the listener only closes the keyboard.
        hotSearchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                return false;
            }
        });
        this.historySearchLayout = (SearchHistoryLayout) findViewById(R.id.history_search);
        this.historySearchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                return false;
            }
        });
        this.historyLayout = findViewById(R.id.history_layout);
        // Runs last because it needs navLayout and viewPager to be found first.
        initTabs();
    }

    /**
     * While results are showing, leaving the screen only clears the input. afterTextChanged then
     * restores the recommendation panel, so a second press actually finishes. goFinish skips this
     * check.
     */
    @Override
    public void finish() {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            inputView.setText("");
            hideInput();
        } else {
            super.finish();
        }
    }

    public void goFinish() {
        hideInput();
        super.finish();
    }

    public void hideInput() {
        KeyboardUtils.hideSoftInput(this, inputView);
    }

    private void initTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tab = tabs.get(i);
            View view = View.inflate(this, R.layout.include_search_title_view, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tab.title);
            // The TabInfo is kept on the title view as its tag.
            title.setTag(tab);
            // Width 0 with weight 1 and height -1 (MATCH_PARENT) splits the nav bar evenly among
            // the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    -1, 1
            );
            navLayout.addView(view, params);
            view.setOnClickListener(this);
            tabViews.add(view);
            try {
                // Needs a public no-argument constructor. A failure is swallowed and that tab gets
                // no fragment, which shifts later fragment indexes against tabViews.
                SearchFragment fragment = tab.fragmentClass.newInstance();
                fragment.setArguments(tab.arguments);
                tabFragments.add(fragment);
            } catch (Exception e) {

            }
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(adapter);
        // Goes through onClick and selectTab, so the first tab is selected, searched and shown by
        // the same path a user tap takes.
        tabViews.get(initialPosition).performClick();
    }

    private void showClearHistoryDialog() {
        new ActionDialog.Builder(this)
                .setMessage("确定清除历史搜索？")
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        // After clearing, showHistory finds no entries and hides the history
                        // section.
                        clearSearchHistory();
                        showHistory();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * clear() removes every key in the file, the cached hot list included; commit writes
     * synchronously.
     */
    private void clearSearchHistory() {
        SharedPreferences prefs = getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().commit();
    }

    /**
     * Returns maps holding "words" and "index". If the stored string is empty or malformed, the
     * parse throws and an empty list is returned; an entry missing a key stops the loop, but
     * earlier entries are kept.
     */
    private List<Object> loadHistory() {
        SharedPreferences prefs = getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        String historyStr = prefs.getString(HISTORY_KEY, "");
        List<Object> wordsList = new ArrayList<>();
        try {
            JSONArray historyJsonArr = new JSONArray(historyStr);
            for (int i = 0; i < historyJsonArr.length(); i++) {
                JSONObject object = historyJsonArr.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                map.put("words", object.getString("words"));
                map.put("index", object.getString("index"));
                wordsList.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordsList;
    }

    /**
     * Missing fields become "" through optString. A non-object element makes optJSONObject return
     * null; the next call then throws, and parsing stops with the items read so far.
     */
    private List<Object> parseSearchItems(String jsonStr) {
        List<Object> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // The JSON "type" becomes the item's visible tag, and "index" becomes the value
                // later used to pick a tab.
                SearchItem item = new SearchItem(json.optString("words"), json.optString("type"), json.optString("index"));
                items.add(item);
            }
        } catch (Exception e) {
        }
        return items;
    }

    /**
     * On success the raw array is saved for the next launch before the list is redrawn.
     */
    private void loadHotSearch() {
        ApiClient.getInstance().request(null, "/api/hotsearch.do", new RequestCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray t) {
                super.onSuccess(t);
                List<Object> words = parseSearchItems(t.toString());
                saveHot(t.toString());
                showHotItems(words);
            }
        });
    }

    /**
     * Targets the pager's current page; any failure, such as a missing fragment at that index, is
     * swallowed and no search runs.
     */
    private void searchCurrentFragment(String text) {
        try {
            SearchFragment fragment = (SearchFragment) tabFragments.get(viewPager.getCurrentItem());
            fragment.search(text);
        } catch (Exception e) {

        }
    }

    /**
     * Skips fragments not yet attached, since their search cannot run yet.
     */
    private void searchFragment(SearchFragment fragment) {
        if (fragment.isAdded()) {
            String text = String.valueOf(inputView.getText().toString().trim());
            fragment.search(text);
        }
    }

    // Debounces input: the search runs 500 ms after the last change
    private void scheduleSearch(CharSequence s) {
        // The parameter is not read; searchRunnable picks up the text itself when it fires.
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 500L);
    }

    /**
     * Accepts two item shapes: maps from loadHistory, drawn without a tag, and SearchItems, whose
     * tag is shown unless it is "". Each content view's tag holds the entry's index, which the
     * click handler turns into a tab.
     */
    private void showHotItems(List<Object> items) {
        hotSearchLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = View.inflate(this, R.layout.item_search, null);
            TextView content = (TextView) view.findViewById(R.id.content);
            TextView tag = (TextView) view.findViewById(R.id.tag);
            Object obj = items.get(i);
            if (obj instanceof Map) {
                // 8 is View.GONE.
                tag.setVisibility(8);
                Map<String, String> map = (Map) obj;
                content.setText((CharSequence) map.get("words"));
                content.setTag(map.get("index"));
            } else if (obj instanceof SearchItem) {
                SearchItem item = (SearchItem) obj;
                content.setText(item.text);
                content.setTag(item.index);
                if ("".equals(item.tag)) {
                    tag.setVisibility(View.GONE);
                } else {
                    tag.setVisibility(View.VISIBLE);
                    tag.setText(item.tag);
                }
            }
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are converted from dp so the spacing between entries looks the same across
            // screen densities.
            params.bottomMargin = DensityUtil.dp2px(this, 12.0f);
            params.leftMargin = DensityUtil.dp2px(this, 8.0f);
            params.rightMargin = DensityUtil.dp2px(this, 8.0f);
            hotSearchLayout.addView(view, params);
            // The tab switches before the text is set. selectTab searches the new tab with the old
            // text, then setText fires onTextChanged, which schedules a search of the new text on
            // the now-current page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView text = (TextView) v.findViewById(R.id.content);
                    String t = text.getText().toString();
                    if (!t.equals("")) {
                        int position = indexOfTabType(text.getTag());
                        tabViews.get(position).performClick();
                        inputView.setText(t);
                        inputView.setSelection(t.length());
                    }
                }
            });
        }
    }

    /**
     * Hides the whole history section when nothing is stored, and otherwise rebuilds the entries
     * from scratch.
     */
    private void showHistory() {
        List<Object> words = loadHistory();
        if (words.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historySearchLayout.removeAllViews();
            for (int i = 0; i < words.size(); i++) {
                View view = View.inflate(this, R.layout.item_search, null);
                TextView content = (TextView) view.findViewById(R.id.content);
                TextView tag = (TextView) view.findViewById(R.id.tag);
                Object obj = words.get(i);
                if (obj instanceof Map) {
                    tag.setVisibility(8);
                    Map<String, String> map = (Map) obj;
                    content.setText((CharSequence) map.get("words"));
                    content.setTag(map.get("index"));
                } else if (obj instanceof SearchItem) {
                    SearchItem item = (SearchItem) obj;
                    content.setText(item.text);
                    content.setTag(item.index);
                    if ("".equals(item.tag)) {
                        tag.setVisibility(View.GONE);
                    } else {
                        tag.setVisibility(View.VISIBLE);
                        tag.setText(item.tag);
                    }
                }
                android.view.ViewGroup.MarginLayoutParams params =
                        new android.view.ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtil.dp2px(this, 12.0f);
                params.leftMargin = DensityUtil.dp2px(this, 8.0f);
                params.rightMargin = DensityUtil.dp2px(this, 8.0f);
                historySearchLayout.addView(view, params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView text = (TextView) v.findViewById(R.id.content);
                        String t = text.getText().toString();
                        if (!t.equals("")) {
                            int position = indexOfTabType(text.getTag());
                            tabViews.get(position).performClick();
                            inputView.setText(t);
                            inputView.setSelection(t.length());
                        }
                    }
                });
            }
        } else {
            historyLayout.setVisibility(8);
        }
    }

    /**
     * Returns at once if the clicked tab is already selected. Otherwise it deselects every tab and
     * marks the clicked one selected and unclickable, searches its fragment, and moves the pager.
     * The tab is marked selected before setCurrentItem, so the onPageSelected re-click that
     * follows returns early.
     */
    private void selectTab(View child) {
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            if (!view.isSelected() || child != view) {
                view.setClickable(true);
                view.setSelected(false);
                if (child == view) {
                    SearchFragment fragment = (SearchFragment) tabFragments.get(i);
                    searchFragment(fragment);
                    KeyboardUtils.hideSoftInput(this, inputView);
                    view.setSelected(true);
                    view.setClickable(false);
                    viewPager.setCurrentItem(i);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Maps a type key to a tab index, for example "note" gives 1 and "multiple" gives 3. Anything
     * else, including null and non-String objects, falls back to 0.
     */
    private int indexOfTabType(Object type) {
        if ("dk".equals(type)) {
            return 0;
        }
        if ("note".equals(type)) {
            return 1;
        }
        if ("question".equals(type)) {
            return 2;
        }
        return "multiple".equals(type) ? 3 : 0;
    }

    /**
     * Compares by identity, so only the inflated tab views themselves match.
     */
    private boolean containsView(List<View> views, View target) {
        for (View view : views) {
            if (view == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * A swipe is turned into a tab click, so swipes and taps share selectTab.
     */
    public void onPageSelected(int arg0) {
        tabViews.get(arg0).performClick();
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    public void onPageScrollStateChanged(int arg0) {}

    public void onClick(View v) {
        if (this.clearHistoryButton == v) {
            showClearHistoryDialog();
        } else if (containsView(tabViews, v)) {
            selectTab(v);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit cancels the pending search and starts the 500 ms delay again.
        scheduleSearch(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input made only of whitespace counts as empty.
        if (inputView.getText().toString().trim().equals("")) {
            recommendLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE; finish() treats anything other than VISIBLE as having no
            // results showing.
            resultLayout.setVisibility(View.INVISIBLE);
            for (BaseFragment fragment : tabFragments) {
                ((SearchFragment) fragment).reset();
            }
            // Redrawn here so entries saved during the last search show up when the user returns
            // to the recommendations.
            showHistory();
            showSearchLoadingIcon(false);
        } else {
            recommendLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the search icon and the loading icon, so exactly one of them is visible.
     */
    public void showSearchLoadingIcon(boolean show) {
        if (show) {
            searchIcon.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the same two item shapes as showHotItems, for list-based views.
     */
    public static class SearchItemAdapter extends ArrayAdapter<Object> {
        private Context context;
        private List<Object> items;

        private SearchItemAdapter(Context context, List<Object> items) {
            super(context, 0, items);
            this.context = context;
            this.items = items;
            // Pads to an even count so the two-column layout stays filled
            if (this.items.size() % 2 != 0) {
                // The padding is added to the caller's own list, which the adapter holds.
                this.items.add("");
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the recycled view when there is one; ViewFinder then caches the lookups of
            // its children.
            if (view == null) {
                view = View.inflate(context, R.layout.item_search, null);
            }
            TextView content = (TextView) ViewFinder.findViewCached(view, R.id.content);
            TextView tag = (TextView) ViewFinder.findViewCached(view, R.id.tag);
            // The "" padding entry is neither a Map nor a SearchItem, so it sets no text and a
            // fresh view stays blank.
            Object obj = this.items.get(position);
            if (obj instanceof Map) {
                tag.setVisibility(8);
                Map<String, String> map = (Map) obj;
                content.setText((CharSequence) map.get("words"));
                content.setTag(map.get("index"));
            } else if (obj instanceof SearchItem) {
                SearchItem item = (SearchItem) obj;
                content.setText(item.text);
                content.setTag(item.index);
                if ("".equals(item.tag)) {
                    tag.setVisibility(View.GONE);
                } else {
                    tag.setVisibility(View.VISIBLE);
                    tag.setText(item.tag);
                }
            }
            return view;
        }
    }

    /**
     * Returns "" when nothing is cached, which parseSearchItems turns into an empty list.
     */
    public String getHot() {
        SharedPreferences prefs = getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        String hot = prefs.getString(HOT_CACHE_KEY, "");
        return hot;
    }

    public void saveHot(String hot) {
        SharedPreferences prefs = getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(HOT_CACHE_KEY, hot).commit();
    }

    /**
     * Entries are keyed by their words, so saving the same text again moves it to the front with
     * the new index. For example, [a, b, c] plus b becomes [b, a, c]. The new entry counts toward
     * the limit, so at most 9 older entries survive. An unreadable stored string starts an empty
     * history.
     */
    public void saveHistory(String text, String index) {
        int i;
        SharedPreferences prefs = getSharedPreferences(HISTORY_PREFS, Context.MODE_PRIVATE);
        String historyStr = prefs.getString(HISTORY_KEY, "");
        JSONArray previousJsonArr;
        try {
            previousJsonArr = new JSONArray(historyStr);
        } catch (Exception e) {
            previousJsonArr = new JSONArray();
        }
        // Newest entry first, then earlier ones without duplicates, at most 10
        Map<String, JSONObject> tempsMap = new LinkedHashMap();
        try {
            JSONObject item = new JSONObject();
            item.put("words", text);
            item.put("index", index);
            tempsMap.put(text, item);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        for (i = 0; i < previousJsonArr.length(); i++) {
            try {
                JSONObject obj = previousJsonArr.getJSONObject(i);
                String words = obj.getString("words");
                // A stored entry that cannot be read is skipped without ending the loop.
                if (tempsMap.values().size() < 10 && !tempsMap.containsKey(words)) {
                    tempsMap.put(words, obj);
                }
            } catch (Exception e1) {
            }
        }
        JSONArray historyJsonArr = new JSONArray();
        for (JSONObject obj : tempsMap.values()) {
            historyJsonArr.put(obj);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(HISTORY_KEY, historyJsonArr.toString()).commit();
    }

    /**
     * One hot-search entry: its display text, the type label shown beside it, and its index value.
     */
    public class SearchItem {
        public String tag;
        public String text;
        public String index;

        public SearchItem(String text, String tag, String index) {
            this.text = text;
            this.tag = tag;
            this.index = index;
        }
    }
}

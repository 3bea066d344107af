/*
 * Runs a search screen with six tabs, each backed by a SearchFragment that gets its own "type"
 * argument and lives in a ViewPager. Typing starts a search 500 ms after the last change, run in
 * the fragment of the current page. Blank input instead shows a recommend area with hot terms and
 * past searches. Hot terms come from the server and are cached in the "cache_search_history"
 * preferences; saved history sits in the same file as a JSON array. Tab clicks, page swipes and
 * taps on hot or history terms all end up in selectTab through performClick. currentPosition must
 * be set before initFragment runs, since it picks the tab opened first.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.adapter.BaseFragmentPagerAdapter;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.fragment.SearchFragment;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.ClearEditText;
import com.rendatro.qcy.ui.widget.SearchHistoryLayout;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TextWatcher {
    public static final String POSITION = "search_position";
    public static final String SEARCH_COURSE = "multiple";
    public static final String SEARCH_DK = "dk";
    public static final String SEARCH_LIVE = "live";
    public static final String SEARCH_NOTE = "note";
    public static final String SEARCH_QUESTION = "question";
    public static final String SEARCH_STOCK = "stock";
    public View clearHistoryButton;
    /**
     * Index of the tab clicked when the fragments are first built; onCreate fills it from the
     * POSITION extra.
     */
    public int currentPosition;
    public LinearLayout navLayout;
    /**
     * Filled in the same loop as tabViews, and read by the same index: fragments.get(i) is the
     * page for tabViews.get(i).
     */
    public final List<BaseFragment> fragments = new ArrayList();
    public final List<View> tabViews = new ArrayList();
    public InputMethodManager inputMethodManager;
    /**
     * Reads the input when it runs, not when it was posted, so a debounced search always uses the
     * latest text.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            SearchActivity searchActivity = SearchActivity.this;
            searchActivity.searchInCurrentFragment(searchActivity.searchInput.getText().toString().trim());
        }
    };
    public ClearEditText searchInput;
    public final List<SearchTab> tabs = new ArrayList();
    public ViewPager viewPager;
    public final Handler searchHandler = new Handler();
    public View searchIcon;
    public View loadingIcon;
    public View searchResultLayout;
    public View recommendLayout;
    public SearchHistoryLayout historySearchLayout;
    public SearchHistoryLayout hotSearchLayout;
    public View historyLayout;
    /**
     * The preference methods below use literal strings equal to these three keys, so changing a
     * constant alone does not move the stored data.
     */
    public static final String HOT_CACHE_KEY = "cache_search_hot";
    public static final String HISTORY_CACHE_KEY = "cache_search_history";
    public static final String HISTORY_KEY = "search_key";

    /**
     * One hot-search entry parsed from the server JSON; index is a tab key for typeToPosition and
     * type is tag text shown beside the word.
     */
    public static class SearchItem {
        public String index;
        public String type;
        public String words;

        public SearchItem(String words, String type, String index) {
            this.words = words;
            this.type = type;
            this.index = index;
        }
    }

    public static class SearchTab {
        public Bundle arguments;
        public Class<SearchFragment> fragmentClass;
        public String title;

        public SearchTab(String title, Class<SearchFragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    /**
     * Tab order here must match the positions returned by typeToPosition, e.g. the fourth tab
     * (position 3) is the one passed type 6 and reached by SEARCH_LIVE.
     */
    public SearchActivity() {
        Bundle stockArgs = new Bundle();
        stockArgs.putInt("type", 0);
        this.tabs.add(new SearchTab("股票", SearchFragment.class, stockArgs));
        Bundle bigcastArgs = new Bundle();
        bigcastArgs.putInt("type", 1);
        this.tabs.add(new SearchTab("大咖", SearchFragment.class, bigcastArgs));
        Bundle noteArgs = new Bundle();
        noteArgs.putInt("type", 2);
        this.tabs.add(new SearchTab("笔记", SearchFragment.class, noteArgs));
        Bundle liveArgs = new Bundle();
        liveArgs.putInt("type", 6);
        this.tabs.add(new SearchTab("直播", SearchFragment.class, liveArgs));
        Bundle questionArgs = new Bundle();
        questionArgs.putInt("type", 3);
        this.tabs.add(new SearchTab("问股", SearchFragment.class, questionArgs));
        Bundle courseArgs = new Bundle();
        courseArgs.putInt("type", 4);
        this.tabs.add(new SearchTab("课程", SearchFragment.class, courseArgs));
    }

    /**
     * Handles IME_ACTION_SEARCH and IME_ACTION_UNSPECIFIED. It searches with an empty
     * keyword first and then with the trimmed input, in that order.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action id returns false, so the editor's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
            return false;
        }
        searchInCurrentFragment("");
        searchInCurrentFragment(searchInput.getText().toString().trim());
        return true;
    }

    public final void showClearHistoryDialog() {
        new ActionDialog.Builder(this).setMessage("确定清除历史搜索？").setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onYes(Dialog dialog) {
                // Re-rendering after the clear finds an empty list and hides historyLayout.
                dialog.dismiss();
                clearSavedHistory();
                renderHistoryItems();
            }
        }).create().show();
    }

    public final void clearSavedHistory() {
        // Clears the whole preference file, so the cached hot terms stored there by saveHot are
        // removed along with the history.
        getSharedPreferences("cache_search_history", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public final List<Object> readSavedHistory() {
        JSONObject jSONObject;
        // With nothing saved the default "" is not a valid JSON array, so the catch below returns
        // an empty list.
        String string = getSharedPreferences("cache_search_history", Context.MODE_PRIVATE).getString("search_key", "");
        List<Object> arrayList = new ArrayList();
        try {
            // If a later entry lacks "words" or "index", the exception stops the loop and the
            // entries read so far are returned.
            JSONArray jSONArray = new JSONArray(string);
            for (int i = 0; i < jSONArray.length(); i++) {
                jSONObject = jSONArray.getJSONObject(i);
                Map hashMap = new HashMap();
                hashMap.put("words", jSONObject.getString("words"));
                hashMap.put("index", jSONObject.getString("index"));
                arrayList.add(hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    // True when the focused view is an EditText and the touch lies outside its bounds
    public final boolean isTouchOutsideEdit(View view, MotionEvent motionEvent) {
        // Anything that is not an EditText, including a null focus, counts as inside, so no
        // keyboard hiding happens.
        if (view instanceof EditText) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are exclusive: left 100 and width 200 give right 300, so a touch at x 300
            // (or at x 100) counts as outside and returns true; only a point strictly inside all
            // four edges returns false.
            if (motionEvent.getX() > ((float) left)) {
                if (motionEvent.getX() < ((float) right) && motionEvent.getY() > ((float) top)) {
                    if (motionEvent.getY() >= ((float) bottom)) {
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final List<Object> parseSearchItems(String json) {
        List<Object> arrayList = new ArrayList<>();
        try {
            JSONObject jSONObject;
            // Malformed JSON gives an empty list; a null array element throws inside the loop,
            // leaving the items parsed so far.
            JSONArray jSONArray = new JSONArray(json);
            for (int i = 0; i < jSONArray.length(); i++) {
                jSONObject = jSONArray.optJSONObject(i);
                // optString gives "" for a missing key, and renderHotItems hides the tag for an
                // empty type.
                arrayList.add(new SearchItem(jSONObject.optString("words"), jSONObject.optString("type"), jSONObject.optString("index")));
            }
        } catch (Exception e) {
        }
        return arrayList;
    }

    public final void requestHotSearch() {
        // onCreate renders the cached copy right after sending this request, so hot terms appear
        // before the response arrives.
        ApiClient.getInstance().postRequest(null, "/api/hotsearch.do", new RequestCallback<JSONArray>((Context) this) {
            @Override
            public void onSuccess(JSONArray jSONArray) {
                super.onSuccess(jSONArray);
                List<Object> hotItems = parseSearchItems(jSONArray.toString());
                // The raw array is cached so the next launch can render it through getHot before
                // the network answers.
                saveHot(jSONArray.toString());
                renderHotItems(hotItems);
            }
        });
    }

    public final void searchInCurrentFragment(String keyword) {
        try {
            ((SearchFragment) fragments.get(viewPager.getCurrentItem())).search(keyword);
        } catch (Exception e) {
        }
    }

    public final void searchInFragment(SearchFragment searchFragment) {
        // Skips a fragment not yet attached to the activity; only attached fragments get the
        // current trimmed input.
        if (searchFragment.isAdded()) {
            searchFragment.search(searchInput.getText().toString().trim());
        }
    }

    public final void scheduleSearch() {
        // Debounce: typing "a" then "ab" within 500 ms cancels the first post, so only one search
        // for "ab" runs.
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 500);
    }

    public final void renderHotItems(List<Object> list) {
        hotSearchLayout.removeAllViews();
        View.OnClickListener hotItemClickListener = new HotItemClickListener();
        for (int i = 0; i < list.size(); i++) {
            View itemView = View.inflate(this, R.layout.item_search, null);
            TextView wordView = (TextView) itemView.findViewById(R.id.content);
            TextView tagView = (TextView) itemView.findViewById(R.id.tag);
            Object item = list.get(i);
            // Map entries carry no type, so their tag is always hidden; SearchItem entries show
            // their type unless it is empty.
            if (item instanceof Map) {
                tagView.setVisibility(View.GONE);
                Map map = (Map) item;
                wordView.setText((CharSequence) map.get("words"));
                wordView.setTag(map.get("index"));
            } else if (item instanceof SearchItem) {
                SearchItem searchItem = (SearchItem) item;
                wordView.setText(searchItem.words);
                wordView.setTag(searchItem.index);
                // Clearing the whole container first keeps a second render, cached list then
                // network list, from doubling the items.
                if ("".equals(searchItem.type)) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(searchItem.type);
                }
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each term gets 8 dp on both sides and 12 dp below, converted to pixels for this
            // screen.
            marginLayoutParams.bottomMargin = DensityUtil.dp2px(this, 12.0f);
            marginLayoutParams.leftMargin = DensityUtil.dp2px(this, 8.0f);
            marginLayoutParams.rightMargin = DensityUtil.dp2px(this, 8.0f);
            hotSearchLayout.addView(itemView, marginLayoutParams);
            // One listener instance serves every item, since it reads the word and tag from the
            // clicked view itself.
            itemView.setOnClickListener(hotItemClickListener);
        }
    }

    class HotItemClickListener implements View.OnClickListener {

        HotItemClickListener() {
        }

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view.findViewById(R.id.content);
            String text = textView.getText().toString();
            if (!text.equals("")) {
                // The tag holds the entry's index string; an unknown or null tag maps to tab 0.
                int typeToPosition = typeToPosition(textView.getTag());
                // The tab is selected before the text is set, so the debounced search started by
                // setText runs in that tab's fragment.
                tabViews.get(typeToPosition).performClick();
                searchInput.setText(text);
                // Puts the cursor after the inserted word.
                searchInput.setSelection(text.length());
            }
        }
    }

    public final void renderHistoryItems() {
        // readSavedHistory only yields Maps, each with "words" and "index".
        List<Object> readSavedHistory = readSavedHistory();
        if (readSavedHistory.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historySearchLayout.removeAllViews();
            View.OnClickListener historyItemClickListener = new HistoryItemClickListener();
            for (int i = 0; i < readSavedHistory.size(); i++) {
                View itemView = View.inflate(this, R.layout.item_search, null);
                TextView wordView = (TextView) itemView.findViewById(R.id.content);
                TextView tagView = (TextView) itemView.findViewById(R.id.tag);
                Object item = readSavedHistory.get(i);
                if (item instanceof Map) {
                    tagView.setVisibility(View.GONE);
                    Map map = (Map) item;
                    wordView.setText((CharSequence) map.get("words"));
                    wordView.setTag(map.get("index"));
                } else if (item instanceof SearchItem) {
                    SearchItem searchItem = (SearchItem) item;
                    wordView.setText(searchItem.words);
                    wordView.setTag(searchItem.index);
                    if ("".equals(searchItem.type)) {
                        tagView.setVisibility(View.GONE);
                    } else {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(searchItem.type);
                    }
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.bottomMargin = DensityUtil.dp2px(this, 12.0f);
                marginLayoutParams.leftMargin = DensityUtil.dp2px(this, 8.0f);
                marginLayoutParams.rightMargin = DensityUtil.dp2px(this, 8.0f);
                historySearchLayout.addView(itemView, marginLayoutParams);
                itemView.setOnClickListener(historyItemClickListener);
            }
            return;
        }
        // No saved entries: the whole history section is hidden rather than shown empty.
        historyLayout.setVisibility(View.GONE);
    }

    class HistoryItemClickListener implements View.OnClickListener {

        HistoryItemClickListener() {
        }

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view.findViewById(R.id.content);
            String text = textView.getText().toString();
            if (!text.equals("")) {
                int typeToPosition = typeToPosition(textView.getTag());
                // Same flow as the hot terms: switch to the tab named by the stored index, then
                // fill the input, which triggers the search.
                tabViews.get(typeToPosition).performClick();
                searchInput.setText(text);
                searchInput.setSelection(text.length());
            }
        }
    }

    public final void selectTab(View view) {
        // Clicking the tab that is already selected reaches the early return and changes nothing;
        // any other click deselects every other tab and re-enables its clicks.
        for (int i = 0; i < tabViews.size(); i++) {
            View tab = tabViews.get(i);
            if (!tab.isSelected() || view != tab) {
                tab.setClickable(true);
                tab.setSelected(false);
                if (view == tab) {
                    SearchFragment searchFragment = (SearchFragment) fragments.get(i);
                    // Searches the chosen fragment at once with the current input, without waiting
                    // for the debounce.
                    searchInFragment(searchFragment);
                    KeyboardUtils.hideSoftInput(this, searchInput);
                    // Selection is set before setCurrentItem because that call can fire
                    // onPageSelected, which clicks this same tab again; being selected by then,
                    // the nested call returns early.
                    tab.setSelected(true);
                    // The chosen tab stops taking clicks until another tab is picked.
                    tab.setClickable(false);
                    viewPager.setCurrentItem(i);
                }
            } else {
                return;
            }
        }
    }

    public final int typeToPosition(Object obj) {
        // Maps an entry or intent key to a tab index, e.g. "note" gives 2 and "multiple" gives 5;
        // null or any other value falls back to 0.
        if (SEARCH_STOCK.equals(obj)) {
            return 0;
        }
        if (SEARCH_DK.equals(obj)) {
            return 1;
        }
        if (SEARCH_NOTE.equals(obj)) {
            return 2;
        }
        if (SEARCH_LIVE.equals(obj)) {
            return 3;
        }
        if (SEARCH_QUESTION.equals(obj)) {
            return 4;
        }
        if (SEARCH_COURSE.equals(obj)) {
            return 5;
        }
        return 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty.
        if (searchInput.getText().toString().trim().equals("")) {
            recommendLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.INVISIBLE);
            // Every fragment is reset, not just the visible one, so no tab keeps results for older
            // text.
            for (BaseFragment resetSearch : this.fragments) {
                ((SearchFragment) resetSearch).resetSearch();
            }
            // Re-reads the stored history, so entries saved during the session appear when the
            // input is cleared.
            renderHistoryItems();
            showSearchLoadingIcon(false);
            return;
        }
        recommendLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * On ACTION_DOWN, tapping outside the focused field hides the keyboard. The event is still
     * dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // getCurrentFocus can be null; isTouchOutsideEdit returns false then, so hideSoftInput
            // is not reached.
            if (isTouchOutsideEdit(currentFocus, motionEvent)) {
                hideSoftInput(currentFocus);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void finish() {
        hideInput();
        // 0 is View.VISIBLE: while results show, back clears the input instead of closing. The
        // clear runs afterTextChanged, which hides the results, so the next back really finishes.
        if (searchResultLayout.getVisibility() == 0) {
            searchInput.setText("");
        } else {
            super.finish();
        }
    }

    public String getHot() {
        // Returns "" before any hot terms are cached; parseSearchItems then gives an empty list.
        return getSharedPreferences("cache_search_history", Context.MODE_PRIVATE).getString("cache_search_hot", "");
    }

    public void hideInput() {
        KeyboardUtils.hideSoftInput(this, searchInput);
    }

    public void hideSoftInput(View view) {
        // Looks the service up once and keeps it for later calls.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive() && view != null && view.getWindowToken() != null) {
            // 2 is InputMethodManager.HIDE_NOT_ALWAYS; the null and window-token checks skip views
            // that are gone or not attached.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    public final void initFragment() {
        for (int i = 0; i < tabs.size(); i++) {
            SearchTab searchTab = tabs.get(i);
            // Each tab header is tagged with its SearchTab and gets weight 1 with zero width, so
            // all headers share the bar equally.
            View tabView = View.inflate(this, R.layout.include_search_title_view, null);
            TextView titleView = (TextView) tabView.findViewById(R.id.title);
            titleView.setText(searchTab.title);
            titleView.setTag(searchTab);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            navLayout.addView(tabView, layoutParams);
            tabView.setOnClickListener(this);
            tabViews.add(tabView);
            try {
                // Built by reflection from the tab's class with that tab's type arguments; a
                // failure is swallowed and leaves no fragment for that tab.
                SearchFragment searchFragment = (SearchFragment) searchTab.fragmentClass.newInstance();
                searchFragment.setArguments(searchTab.arguments);
                fragments.add(searchFragment);
            } catch (Exception e) {
            }
        }
        // The adapter is set only after all fragments exist.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Clicking the starting tab runs selectTab, which selects it, runs the first search and
        // moves the pager to its page.
        tabViews.get(currentPosition).performClick();
    }

    @Override
    public void initViews() {
        searchInput = (ClearEditText) findViewById(R.id.input);
        searchInput.addTextChangedListener(this);
        // Enter and the search key are routed to onSearchEditorAction.
        searchInput.setOnEditorActionListener((textView, i, keyEvent) -> SearchActivity.this.onSearchEditorAction(textView, i, keyEvent));
        // The keyboard is asked to open 500 ms after setup, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchInput, 0);
            }
        }, 500);
        searchIcon = findViewById(R.id.search_icon);
        loadingIcon = findViewById(R.id.loading_icon);
        navLayout = (LinearLayout) findViewById(R.id.nav_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit equal to the tab count keeps every page's fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.addOnPageChangeListener(this);
        searchResultLayout = findViewById(R.id.search_result_layout);
        recommendLayout = findViewById(R.id.recommend_search_layout);
        clearHistoryButton = findViewById(R.id.clearhistory);
        clearHistoryButton.setOnClickListener(this);
        hotSearchLayout = (SearchHistoryLayout) findViewById(R.id.hot_search);
        hotSearchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideInput();
                // Returning false lets the touch carry on to the term views after the keyboard is
                // hidden.
                return false;
            }
        });
        historySearchLayout = (SearchHistoryLayout) findViewById(R.id.history_search);
        historySearchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideInput();
                return false;
            }
        });
        historyLayout = findViewById(R.id.history_layout);
        initFragment();
    }

    @Override
    public void onClick(View view) {
        if (clearHistoryButton == view) {
            showClearHistoryDialog();
        } else if (containsView(tabViews, view)) {
            selectTab(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown extra opens the first tab.
        currentPosition = typeToPosition(getIntent().getStringExtra(POSITION));
        setContentView(R.layout.activity_search);
        initTopBarForLeft("搜索");
        requestHotSearch();
        // Shows cached hot terms right away; the request above replaces them when it succeeds.
        renderHotItems(parseSearchItems(getHot()));
        renderHistoryItems();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping routes through the tab's click, so selection, keyboard hiding and the search
        // follow the page just as a tap would.
        tabViews.get(position).performClick();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit restarts the 500 ms timer.
        scheduleSearch();
    }

    public final boolean containsView(List<View> list, View view) {
        for (View item : list) {
            // Compares by reference, not equals.
            if (item == view) {
                return true;
            }
        }
        return false;
    }

    // Puts the new entry first and keeps at most 10 distinct entries
    public void saveHistory(String words, String index) {
        JSONObject jSONObject;
        SharedPreferences sharedPreferences = getSharedPreferences("cache_search_history", Context.MODE_PRIVATE);
        // Malformed or missing stored data (the "" default) makes the catch start from an empty
        // array.
        String string = sharedPreferences.getString("search_key", "");
        JSONArray jSONArray = null;
        try {
            jSONArray = new JSONArray(string);
        } catch (Exception e) {
            jSONArray = new JSONArray();
        }
        Map linkedHashMap = new LinkedHashMap();
        try {
            jSONObject = new JSONObject();
            jSONObject.put("words", words);
            jSONObject.put("index", index);
            // The LinkedHashMap keeps insertion order keyed by words, so the new entry comes first
            // and replaces an older one with the same words.
            linkedHashMap.put(words, jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                jSONObject = jSONArray.getJSONObject(i);
                String savedWords = jSONObject.getString("words");
                // The size check comes before each insert, so at most 10 entries survive. E.g.
                // saved [b, c] and saving c gives [c, b], because the old c is skipped.
                if (linkedHashMap.values().size() < 10) {
                    if (!linkedHashMap.containsKey(savedWords)) {
                        linkedHashMap.put(savedWords, jSONObject);
                    }
                }
            } catch (Exception e) {
            }
        }
        JSONArray jSONArray2 = new JSONArray();
        for (JSONObject put : (Collection<JSONObject>) linkedHashMap.values()) {
            jSONArray2.put(put);
        }
        // commit writes the preferences synchronously before returning.
        sharedPreferences.edit().putString("search_key", jSONArray2.toString()).commit();
    }

    public void saveHot(String hotJson) {
        // Stores the raw server JSON for getHot and parseSearchItems.
        getSharedPreferences("cache_search_history", Context.MODE_PRIVATE).edit().putString("cache_search_hot", hotJson).commit();
    }

    public void showSearchLoadingIcon(boolean show) {
        // Swaps the search icon and the loading icon so only one shows.
        if (show) {
            searchIcon.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.GONE);
        }
    }
}

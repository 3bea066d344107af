/*
 * Tracks which main and vice chart indicator IDs the current stock fragment shows, and runs a
 * horizontal strip of preset buttons that each apply a fixed set of indicators. resetIndexes and
 * setData rebuild the allowed ID lists (mMainIndexes, mViceIndexes) and the strip for the current
 * security and tab kind. They then push into the fragment, through the Callback, either the
 * selected preset's indicators or the per-slot choices stored through MarketConfig. The selected
 * preset is kept in a static map keyed by category group and tab kind, so every host in the
 * process shares it. initView must run before a reset for the strip to exist, and the lists must
 * be built by a rebinding reset before openIndexSetting, switchIndex or getGlobalIndex read them.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 股票界面主副图指标管理
 */
class MarketStockIndexHost {

    /**
     * Maps a key from getKpmsKey (for example "2_2") to the view id of the selected preset. A
     * missing entry or a value of 0 means no preset is selected. Because the map is static, this
     * choice outlives the host and is seen by every instance.
     */
    private static final HashMap<String, Integer> sGlobalKpmsIdMap = new HashMap<>();
    private final Context mContext;
    private final Callback mCallback;

    /**
     * Current security. While this is null, resetIndexes does nothing, and setData triggers no
     * rebuild.
     */
    private UPMarketData mData;

    /**
     * Starts at -1, so the first public resetIndexes call with any real tab index counts as a tab
     * change and builds the lists and the strip.
     */
    private int mTabIndex = -1;
    /**
     * Set only by the private resetIndexes. Every other method reads it, so it reflects the tab
     * kind of the last reset.
     */
    private boolean mIsKLineTab;

    /**
     * Allowed IDs in display order: nextIndex cycles through them, and getGlobalIndex falls back
     * to element 0. They stay null until initIndexes runs.
     */
    private Integer[] mMainIndexes;
    private Integer[] mViceIndexes;

    /**
     * Shown when the strip has at least one preset and hidden when the category and tab offer
     * none.
     */
    private View mSceneContainer;
    private ViewGroup mKpmsContainer;
    private HorizontalScrollView mKpmsScrollView;

    public MarketStockIndexHost(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Only stores the data and looks up the views; nothing is built until a reset. Later code
     * checks mKpmsContainer for null, so a layout without the strip leaves the host usable.
     */
    public void initView(View rootView, UPMarketData data) {
        mData = data;
        mSceneContainer = rootView.findViewById(R.id.up_market_stock_scene_container);
        mKpmsContainer = rootView.findViewById(R.id.up_market_stock_scene_kpms_container);
        mKpmsScrollView = rootView.findViewById(R.id.up_market_stock_scene_kpms_scroll_view);
    }

    /**
     * Hands the allowed IDs for the chosen slot, copied into an ArrayList, to the index list
     * screen, together with the slot's currently effective ID. Uses the tab kind of the last
     * reset.
     */
    public void openIndexSetting(boolean isMainIndex, int beginIndex, boolean isShowNone) {
        Integer[] indexArr = isMainIndex ? mMainIndexes : mViceIndexes;
        ArrayList<Integer> indexIdList = new ArrayList<>(Arrays.asList(indexArr));
        int curIndex = getGlobalIndex(mIsKLineTab, isMainIndex, beginIndex);
        MarketRouteUtil.startIndexListActivity(mContext, mData, isMainIndex, mIsKLineTab, beginIndex, indexIdList, curIndex, isShowNone);
    }

    /**
     * Clears the saved preset for this security and tab kind before the reset. Without this,
     * resetIndexes would find a nonzero preset and rewrite the slots over the choice just made on
     * the settings screen. With it, the stored per-slot values are pushed instead.
     */
    public void onIndexSettingChanged(boolean isKLineTab, int tabIndex) {
        if (mData != null) {
            setGlobalKpmsId(isKLineTab, mData, 0);
        }
        resetIndexes(isKLineTab, tabIndex);
    }

    /**
     * A changed tab index rebuilds the ID lists and the strip. The same index only re-highlights
     * the saved preset and pushes the indicators again.
     */
    public void resetIndexes(boolean isKLineTab, int tabIndex) {
        boolean isTabChanged = (mTabIndex != tabIndex);
        mTabIndex = tabIndex;

        resetIndexes(isKLineTab, isTabChanged);
    }

    /**
     * The lists and strip depend on the category, so only a category change rebuilds them; new
     * data of the same category is just stored. With no previous data the old category counts as
     * 0, so a first data whose category is 0 triggers no rebuild.
     */
    public void setData(UPMarketData data) {
        int oldCategory = (mData != null ? mData.category : 0);
        mData = data;

        if (mData != null && mData.category != oldCategory) {
            resetIndexes(mIsKLineTab, true);
        }
    }

    /**
     * Moves one slot to the next allowed ID, wrapping at the end. For example, with vice list
     * {101, 115, 102} and current value 102, the result is 101. A one-element list gives back the
     * same ID and returns early. The new value is then shown, stored, and the saved preset is
     * cleared, because a manual change no longer matches any preset.
     */
    public void switchIndex(boolean isMainIndex, int beginIndex) {
        final int curIndex = getGlobalIndex(mIsKLineTab, isMainIndex, beginIndex);
        Integer[] allIndexIds = (isMainIndex ? mMainIndexes : mViceIndexes);
        int afterIndex = nextIndex(curIndex, allIndexIds);
        if (curIndex == afterIndex) {
            return;
        }

        updateIndex(isMainIndex, beginIndex, afterIndex);

        setGlobalIndex(mIsKLineTab, isMainIndex, beginIndex, afterIndex);
        setGlobalKpmsId(mIsKLineTab, mData, 0);
    }

    /**
     * bindData decides between a full rebuild (ID lists and strip views) and recoloring the
     * existing strip. In both cases a saved preset takes precedence: setIndexByKpms rewrites the
     * stored slots from it. Otherwise each slot's stored or default value is pushed.
     */
    private void resetIndexes(boolean isKLineTab, boolean bindData) {
        mIsKLineTab = isKLineTab;
        if (mData != null) {
            int kpmsId = getGlobalKpmsId(isKLineTab, mData);
            if (bindData) {
                initIndexes(isKLineTab, mData);
                initKpmsViews(isKLineTab, mData, kpmsId);
            } else {
                setKpmsViewSelected(kpmsId);
            }

            if (kpmsId != 0) {
                setIndexByKpms(kpmsId);
            } else {
                updateIndex(isKLineTab);
            }
        }
    }

    /**
     * The main chart has a single slot, 0. The vice slot count comes from MarketConfig for this
     * tab kind; with a count of 2, slots 0 and 1 are resolved through getGlobalIndex and sent to
     * the fragment.
     */
    private void updateIndex(boolean isKLineTab) {
        boolean[] isMainIndexes = {true, false};
        int[] indexNums = {1, MarketConfig.getViceIndexNum(mContext, isKLineTab)};

        for (int j = 0; j < isMainIndexes.length; j++) {
            for (int i = 0; i < indexNums[j]; i++) {
                int indexId = getGlobalIndex(isKLineTab, isMainIndexes[j], i);
                updateIndex(isMainIndexes[j], i, indexId);
            }
        }
    }

    /**
     * Maps a preset view id to a main ID and an ordered list of vice IDs, stored for the tab kind
     * given as the first argument to setKpms. That tab kind is fixed per preset, except zldk: it
     * writes K-line settings on the day K-line tab, minute settings on the real-time minute tab,
     * and nothing on other tabs. An id matched by no branch writes nothing. The method returns
     * true in every case, so the click handler records any clicked id.
     */
    private boolean setIndexByKpms(int kpmsId) {
        if (kpmsId == R.id.up_market_stock_kpms_trad) {
            setKpms(false, 1, 101, 111);
        } else if (kpmsId == R.id.up_market_stock_kpms_mmld) {
            setKpms(false, 1, 101, 121);
        } else if (kpmsId == R.id.up_market_stock_kpms_qkjc) {
            setKpms(false, 2, 101, 111);
        } else if (kpmsId == R.id.up_market_stock_kpms_zlzj) {
            setKpms(false, 1, 101, 109);
        } else if (kpmsId == R.id.up_market_stock_kpms_zlt0) {
            setKpms(false, 1, 101, 119);
        } else if (kpmsId == R.id.up_market_stock_kpms_lb) {
            setKpms(false, 1, 101, 120);
        } else if (kpmsId == R.id.up_market_stock_kpms_jlyj) {
            setKpms(false, 1, 120, 115);
        } else if (kpmsId == R.id.up_market_stock_kpms_zldk) {
            if (mCallback.isDayKLineTab()) {
                setKpms(true, 1, 111, 123);
            } else if (mCallback.isRTMinuteTab()) {
                setKpms(false, 1, 111, 123);
            }
        } else if (kpmsId == R.id.up_market_stock_kpms_hjjl) {
            setKpms(true, 3, 101, 102);
        } else if (kpmsId == R.id.up_market_stock_kpms_dyzj) {
            setKpms(true, 3, 111, 117, 112);
        } else if (kpmsId == R.id.up_market_stock_kpms_wxcp) {
            setKpms(true, 4, 101);
        } else if (kpmsId == R.id.up_market_stock_kpms_djwtd) {
            setKpms(true, 5, 101);
        } else if (kpmsId == R.id.up_market_stock_kpms_zjcd) {
            setKpms(true, 11, 111);
        } else if (kpmsId == R.id.up_market_stock_kpms_zlgz) {
            setKpms(true, 3, 118);
        } else if (kpmsId == R.id.up_market_stock_kpms_dde) {
            setKpms(true, 3, 106, 107, 108);
        } else if (kpmsId == R.id.up_market_stock_kpms_zcyl) {
            setKpms(true, 3, 101, 122);
        } else if (kpmsId == R.id.up_market_stock_kpms_jzxl) {
            setKpms(true, 8, 102);
        } else if (kpmsId == R.id.up_market_stock_kpms_cjdd) {
            setKpms(true, 10, 125, 126);
        } else if (kpmsId == R.id.up_market_stock_kpms_zjzz) {
            setKpms(true, 12, 111);
        } else if (kpmsId == R.id.up_market_stock_kpms_zjbd) {
            setKpms(true, 13, 111);
        }
        return true;
    }

    /**
     * A positive mainIndex is stored as main slot 0. The vice list sets the vice slot count to its
     * length and fills slots 0..n-1 in order. For example, (true, 3, 111, 117, 112) stores K-line
     * main 3, vice count 3, and vice IDs 111, 117, 112. The refresh then reads the settings of
     * mIsKLineTab, which can differ from the tab kind just written, and afterwards the owner is
     * notified.
     */
    private void setKpms(boolean isKLineTab, int mainIndex, int... viceIndexIds) {
        if (mainIndex > 0) {
            MarketConfig.setCurrentIndexId(mContext, true, 0, isKLineTab, mainIndex);
        }
        if (viceIndexIds != null && viceIndexIds.length > 0) {
            MarketConfig.setViceIndexNum(mContext, isKLineTab, viceIndexIds.length);

            for (int i = 0; i < viceIndexIds.length; i++) {
                MarketConfig.setCurrentIndexId(mContext, false, i, isKLineTab, viceIndexIds[i]);
            }
        }

        updateIndex(mIsKLineTab);
        mCallback.onIndexSettingChanged();
    }

    /**
     * Linear membership test. Each Integer element is unboxed and compared by value with curIndex.
     */
    private boolean isIndexValid(int curIndex, Integer[] indexArray) {
        boolean isValid = false;
        for (Integer index : indexArray) {
            if (curIndex == index) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * Returns the element after the first match, or element 0 when the match is last. For example,
     * with {3, 9}: 9 gives 3, and 3 gives 9. If curIndex is absent or the array is empty, curIndex
     * comes back unchanged, which switchIndex treats as nothing to do.
     */
    private int nextIndex(int curIndex, Integer[] indexArray) {
        int afterIndex = curIndex;
        boolean isFound = false;
        for (int i = 0; i < indexArray.length; i++) {
            if (curIndex == indexArray[i]) {
                isFound = true;
            }
            if (isFound) {
                if (i < indexArray.length - 1) {
                    afterIndex = indexArray[i + 1];
                } else {
                    afterIndex = indexArray[0];
                }
                break;
            }
        }
        return afterIndex;
    }

    /**
     * Sends the ID to whichever chart fragment the owner reports as current. Any other fragment
     * type, or null, is ignored.
     */
    private void setMainIndex(int indexId) {
        Fragment fragment = mCallback.getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setMainIndex(indexId);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setMainIndex(indexId);
        }
    }

    private void setViceIndex(int beginIndex, int indexId) {
        Fragment fragment = mCallback.getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setViceIndex(beginIndex, indexId);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setViceIndex(beginIndex, indexId);
        }
    }

    /**
     * Routes to the main chart or to vice slot index; index is ignored for the main chart.
     */
    private void updateIndex(boolean isMainIndex, int index, int indexId) {
        if (isMainIndex) {
            setMainIndex(indexId);
        } else {
            setViceIndex(index, indexId);
        }
    }

    /**
     * Resolves the effective ID for one slot. First it picks a built-in default: main is 4 (HSAB
     * group) or 3 on K-line, and 1 on minute tabs. Vice slot 1 is 102 on K-line and 115 on minute;
     * slot 2 is 103 on K-line and 102 on minute; slot 3 is 104 on K-line. Every other case uses
     * 101.
     */
    private int getGlobalIndex(boolean isKLineTab, boolean isMainIndex, int beginIndex) {
        Integer[] indexArr;
        int defaultIndex = 101;

        if (isMainIndex) {
            indexArr = mMainIndexes;
            if (isKLineTab) {
                if (mData != null && UPStockUtil.isHSABGroup(mData.category)) {
                    defaultIndex = 4;
                } else {
                    defaultIndex = 3;
                }
            } else {
                defaultIndex = 1;
            }
        } else {
            indexArr = mViceIndexes;
            if (beginIndex == 1) {
                if (!isKLineTab) {
                    defaultIndex = 115;
                } else {
                    defaultIndex = 102;
                }
            } else if (beginIndex == 2) {
                if (isKLineTab) {
                    defaultIndex = 103;
                } else {
                    defaultIndex = 102;
                }
            } else if (beginIndex == 3) {
                if (isKLineTab) {
                    defaultIndex = 104;
                }
            }
        }

        // The stored value wins only if it is in the allowed list; otherwise the default is used
        // if allowed, else element 0. For example, on a K-line main slot with list {3, 9}, stored
        // 7 and default 4, the result is 3.
        int curIndex = MarketConfig.getCurrentIndexId(mContext, isMainIndex, beginIndex, isKLineTab, defaultIndex);
        if (isIndexValid(curIndex, indexArr)) {
            defaultIndex = curIndex;
        } else if (!isIndexValid(defaultIndex, indexArr)) {
            defaultIndex = indexArr[0];
        }
        return defaultIndex;
    }

    private void setGlobalIndex(boolean isKLineTab, boolean isMainIndex, int beginIndex, int indexId) {
        MarketConfig.setCurrentIndexId(mContext, isMainIndex, beginIndex, isKLineTab, indexId);
    }

    /**
     * Returns 0 when no preset has been recorded for this category group and tab kind.
     */
    private int getGlobalKpmsId(boolean isKLineTab, @NonNull UPMarketData data) {
        String key = getKpmsKey(isKLineTab, data);
        Integer id = sGlobalKpmsIdMap.get(key);
        return (id == null ? 0 : id);
    }

    /**
     * Stores the preset and recolors the strip at once. Storing 0 clears the selection, and since
     * item ids are resource ids, no item is highlighted.
     */
    private void setGlobalKpmsId(boolean isKLineTab, @NonNull UPMarketData data, int kpmsId) {
        String key = getKpmsKey(isKLineTab, data);
        sGlobalKpmsIdMap.put(key, kpmsId);

        setKpmsViewSelected(kpmsId);
    }

    /**
     * Builds "<category group>_<tab kind>". The group is 0 for HS index, 1 for block, 2 for HSA, 3
     * for HSB and -1 otherwise, tested in that order so the first match wins. The tab kind is 0
     * for real-time minute, 1 for other minute, 2 for day K-line and 3 for other K-line. For
     * example, an HSA stock on the day K-line tab gives "2_2". The tab kind comes from the
     * callback at call time, so the key follows the owner's current tab.
     */
    private String getKpmsKey(boolean isKLineTab, @NonNull UPMarketData data) {
        StringBuilder sb = new StringBuilder(3);
        if (UPMarketCategoryUtil.isHSIndex(data.setCode, data.category)) {
            sb.append(0);
        } else if (UPMarketCategoryUtil.isBlock(data.category)) {
            sb.append(1);
        } else if (UPStockUtil.isHSAGroup(data.category)) {
            sb.append(2);
        } else if (UPMarketCategoryUtil.isHSB(data.category)) {
            sb.append(3);
        } else {
            sb.append(-1);
        }
        sb.append("_");
        if (isKLineTab) {
            if (mCallback.isDayKLineTab()) {
                sb.append(2);
            } else {
                sb.append(3);
            }
        } else {
            if (mCallback.isRTMinuteTab()) {
                sb.append(0);
            } else {
                sb.append(1);
            }
        }
        return sb.toString();
    }

    private void initIndexes(boolean isKLineTab, @NonNull UPMarketData data) {
        initMainIndexes(isKLineTab, data);
        initViceIndexes(isKLineTab, data);
    }

    /**
     * K-line starts from {3, 9}, and minute uses {1, 2}. On K-line the list itself is passed to
     * IndexStore.hasMainIndex before conversion, so whatever it holds after that call becomes
     * mMainIndexes.
     */
    private void initMainIndexes(boolean isKLineTab, @NonNull UPMarketData data) {
        ArrayList<Integer> indexList = new ArrayList<>();
        if (isKLineTab) {
            indexList.add(3);
            if (mCallback.isDayKLineTab()) {
                UPStockUtil.isHSAGroup(data.category);
            }
            if (mCallback.isDayKLineTab()) {
                UPMarketCategoryUtil.isHSIndex(data.setCode, data.category);
            }
            indexList.add(9);
            IndexStore.getInstance(mContext).hasMainIndex(indexList);
        } else {
            indexList.add(1);
            indexList.add(2);
        }

        mMainIndexes = indexList.toArray(new Integer[0]);
    }

    /**
     * The order here is the cycling order for switchIndex, and element 0 (101) is the final
     * fallback in getGlobalIndex. K-line IDs 123 and 122 are added only for the listed category
     * and tab checks, and the list then goes through IndexStore.hasViceIndex before conversion. On
     * minute tabs, extra IDs are added only on the real-time minute tab, in a different order for
     * HSAB and for HS index or block.
     */
    private void initViceIndexes(boolean isKLineTab, @NonNull UPMarketData data) {
        ArrayList<Integer> indexList = new ArrayList<>();
        if (isKLineTab) {
            indexList.add(101);
            indexList.add(102);
            indexList.add(103);
            indexList.add(104);
            indexList.add(114);
            indexList.add(111);
            if (UPStockUtil.isHSIndexBlock(data.setCode, data.category)) {
                indexList.add(123);
            }
            indexList.add(112);
            if (mCallback.isDayKLineTab() && UPMarketCategoryUtil.isHSIndex(data.setCode, data.category)) {
                indexList.add(122);
            }

            IndexStore.getInstance(mContext).hasViceIndex(indexList);
        } else {
            indexList.add(101);
            indexList.add(115);
            indexList.add(102);

            if (mCallback.isRTMinuteTab()) {
                if (UPStockUtil.isHSABGroup(data.category)) {
                    indexList.add(111);
                    indexList.add(123);
                    indexList.add(120);
                    indexList.add(121);
                } else if (UPStockUtil.isHSIndexBlock(data.setCode, data.category)) {
                    indexList.add(120);
                    indexList.add(111);
                    indexList.add(123);
                }
            }
        }

        mViceIndexes = indexList.toArray(new Integer[0]);
    }

    /**
     * Label for a preset view id. DDE is a literal and the rest are string resources. Any other id
     * returns null, which TextView.setText shows as empty text.
     */
    private String getKpmsText(int id) {
        if (id == R.id.up_market_stock_kpms_wxcp) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_wxcp);
        }
        if (id == R.id.up_market_stock_kpms_djwtd) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_djwtd);
        }
        if (id == R.id.up_market_stock_kpms_zjcd) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zjcd);
        }
        if (id == R.id.up_market_stock_kpms_zjzz) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zjzz);
        }
        if (id == R.id.up_market_stock_kpms_zjbd) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zjbd);
        }
        if (id == R.id.up_market_stock_kpms_zlgz) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zlgz);
        }
        if (id == R.id.up_market_stock_kpms_dde) {
            return "DDE";
        }
        if (id == R.id.up_market_stock_kpms_qkjc) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_qkjc);
        }
        if (id == R.id.up_market_stock_kpms_zlzj) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zlzj);
        }
        if (id == R.id.up_market_stock_kpms_zlt0) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zlt0);
        }
        if (id == R.id.up_market_stock_kpms_lb) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_lb);
        }
        if (id == R.id.up_market_stock_kpms_mmld) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_mmld);
        }
        if (id == R.id.up_market_stock_kpms_dyzj) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_dyzj);
        }
        if (id == R.id.up_market_stock_kpms_trad) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_trad);
        }
        if (id == R.id.up_market_stock_kpms_jlyj) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_jlyj);
        }
        if (id == R.id.up_market_stock_kpms_hjjl) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_hjjl);
        }
        if (id == R.id.up_market_stock_kpms_zldk) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zldk);
        }
        if (id == R.id.up_market_stock_kpms_zcyl) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_zcyl);
        }
        if (id == R.id.up_market_stock_kpms_jzxl) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_jzxl);
        }
        if (id == R.id.up_market_stock_kpms_cjdd) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_cjdd);
        }
        if (id == R.id.up_market_stock_kpms_qlch) {
            return mContext.getResources().getString(R.string.up_market_stock_kpms_qlch);
        }
        return null;
    }

    /**
     * Presets offered for this tab and category, in display order. For example, an HSAB stock on
     * the real-time minute tab gets trad, mmld, qkjc, lb, jlyj. A category that matches no branch
     * gets an empty array, which hides the whole strip.
     */
    private Integer[] getKpmsIds(boolean isKLineTab, @NonNull UPMarketData data) {
        ArrayList<Integer> idList = new ArrayList<>();
        if (isKLineTab) {
            if (UPStockUtil.isHSABGroup(data.category)) {
                idList.add(R.id.up_market_stock_kpms_hjjl);
                if (mCallback.isDayKLineTab()) {
                    idList.add(R.id.up_market_stock_kpms_dyzj);
                    UPStockUtil.isHSAGroup(data.category);
                }
            } else if (UPMarketCategoryUtil.isHSIndex(data.setCode, data.category)) {
                if (mCallback.isDayKLineTab()) {
                    idList.add(R.id.up_market_stock_kpms_zcyl);
                    idList.add(R.id.up_market_stock_kpms_zldk);
                    idList.add(R.id.up_market_stock_kpms_dyzj);
                }
                idList.add(R.id.up_market_stock_kpms_hjjl);
            } else if (UPMarketCategoryUtil.isBlock(data.category)) {
                if (mCallback.isDayKLineTab()) {
                    idList.add(R.id.up_market_stock_kpms_zldk);
                }
                idList.add(R.id.up_market_stock_kpms_hjjl);
            }
        } else {
            if (UPStockUtil.isHSABGroup(data.category)) {
                if (mCallback.isRTMinuteTab()) {
                    idList.add(R.id.up_market_stock_kpms_trad);
                    idList.add(R.id.up_market_stock_kpms_mmld);
                    idList.add(R.id.up_market_stock_kpms_qkjc);
                    idList.add(R.id.up_market_stock_kpms_lb);
                    idList.add(R.id.up_market_stock_kpms_jlyj);
                } else {
                    idList.add(R.id.up_market_stock_kpms_qkjc);
                }
            } else if (UPMarketCategoryUtil.isHSIndex(data.setCode, data.category)) {
                if (mCallback.isRTMinuteTab()) {
                    idList.add(R.id.up_market_stock_kpms_zldk);
                    idList.add(R.id.up_market_stock_kpms_qkjc);
                    idList.add(R.id.up_market_stock_kpms_jlyj);
                } else {
                    idList.add(R.id.up_market_stock_kpms_qkjc);
                }
            } else if (UPMarketCategoryUtil.isBlock(data.category)) {
                if (mCallback.isRTMinuteTab()) {
                    idList.add(R.id.up_market_stock_kpms_zldk);
                    idList.add(R.id.up_market_stock_kpms_qkjc);
                } else {
                    idList.add(R.id.up_market_stock_kpms_qkjc);
                }
            }
        }
        return idList.toArray(new Integer[0]);
    }

    /**
     * Rebuilds the strip from scratch. A divider goes before every item except the first, so n
     * presets give 2n-1 children: item, divider, item, and so on. The saved preset kpmsId is
     * highlighted and scrolled to without animation.
     */
    private void initKpmsViews(boolean isKLineTab, @NonNull UPMarketData data, int kpmsId) {
        if (mKpmsContainer != null) {
            mKpmsContainer.removeAllViews();
            Integer[] kpmsIds = getKpmsIds(isKLineTab, data);
            View scrollToView = null;

            if (kpmsIds != null && kpmsIds.length > 0) {
                mSceneContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < kpmsIds.length; i++) {
                    if (i > 0) {
                        mKpmsContainer.addView(LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_scene_kpms_divider, mKpmsContainer, false));
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_scene_kpms_item, mKpmsContainer, false);
                    // The preset id becomes the view id. The click listener and
                    // setKpmsViewSelected read it back, so it must match the ids tested in
                    // setIndexByKpms.
                    view.setId(kpmsIds[i]);
                    view.setOnClickListener(mKpmsClickListener);

                    TextView textView = (TextView) view.findViewById(R.id.up_market_stock_scene_kpms_text);
                    textView.setText(getKpmsText(kpmsIds[i]));

                    if (kpmsId == kpmsIds[i]) {
                        textView.setTextColor(view.getContext().getResources().getColor(R.color.up_common_selected_color));
                        scrollToView = view;
                    } else {
                        textView.setTextColor(view.getContext().getResources().getColor(R.color.up_common_secondary_more_color));
                    }

                    ImageView markView = (ImageView) view.findViewById(R.id.up_market_stock_scene_kpms_mark);
                    // Picks the badge by preset group. Presets outside every group hide the badge
                    // view.
                    if (kpmsIds[i] == R.id.up_market_stock_kpms_djwtd) {
                        markView.setImageResource(R.drawable.up_market_stock_kpms_vip_mark);
                    } else if (kpmsIds[i] == R.id.up_market_stock_kpms_zlgz
                            || kpmsIds[i] == R.id.up_market_stock_kpms_dde
                            || kpmsIds[i] == R.id.up_market_stock_kpms_zlzj
                            || kpmsIds[i] == R.id.up_market_stock_kpms_zlt0
                            || kpmsIds[i] == R.id.up_market_stock_kpms_zjcd
                            || kpmsIds[i] == R.id.up_market_stock_kpms_zjzz
                            || kpmsIds[i] == R.id.up_market_stock_kpms_zjbd) {
                        markView.setImageResource(R.drawable.up_market_stock_kpms_l2_mark);
                    } else if (kpmsIds[i] == R.id.up_market_stock_kpms_cjdd || kpmsIds[i] == R.id.up_market_stock_kpms_qlch) {
                        markView.setImageResource(R.drawable.up_market_stock_kpms_pay_mark);
                    } else {
                        markView.setVisibility(View.GONE);
                    }

                    mKpmsContainer.addView(view);
                }

                scrollKpmsView(scrollToView, false);
            } else {
                mSceneContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clicking the already saved preset only clears the selection to 0 and leaves the indicators
     * it wrote in place. Any other item applies its indicators first and then records it as
     * selected. mData is read here because the strip is built only while data is present.
     */
    private final View.OnClickListener mKpmsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int savedKpmsId = getGlobalKpmsId(mIsKLineTab, mData);
            if (savedKpmsId == v.getId()) {
                setGlobalKpmsId(mIsKLineTab, mData, 0);
            } else if (setIndexByKpms(v.getId())) {
                setGlobalKpmsId(mIsKLineTab, mData, v.getId());
            }
        }
    };

    /**
     * Recolors items in place without rebuilding. Dividers have no text view and are skipped. The
     * highlighted item is then scrolled to with animation; with no match, no scroll happens.
     */
    private void setKpmsViewSelected(int kpmsId) {
        if (mKpmsContainer != null) {
            View scrollToView = null;
            for (int i = 0; i < mKpmsContainer.getChildCount(); i++) {
                View view = mKpmsContainer.getChildAt(i);
                TextView textView = (TextView) view.findViewById(R.id.up_market_stock_scene_kpms_text);
                if (textView != null) {
                    if (kpmsId == view.getId()) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.up_common_selected_color));
                        scrollToView = view;
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.up_common_secondary_more_color));
                    }
                }
            }

            scrollKpmsView(scrollToView, true);
        }
    }

    /**
     * Needs at least three children (item, divider, item); child 2 is the second item. The offset
     * is the selected item's right edge minus the second item's right edge, so the selected item
     * ends where the second item sits when unscrolled. For example, with 100-pixel items and
     * 1-pixel dividers, selecting the fourth item (child 6) scrolls by 202. The scroll is posted
     * so it runs later on the container's queue rather than inside the current rebuild.
     */
    private void scrollKpmsView(View scrollToView, boolean isAnimation) {
        if (scrollToView != null && mKpmsContainer.getChildCount() >= 3) {
            final View firstView = mKpmsContainer.getChildAt(2);

            mKpmsContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (isAnimation) {
                        mKpmsScrollView.smoothScrollTo(scrollToView.getRight() - firstView.getRight(), 0);
                    } else {
                        mKpmsScrollView.scrollTo(scrollToView.getRight() - firstView.getRight(), 0);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the owning screen. It supplies the fragment that receives indicator IDs, and
     * the two tab checks that drive the map key, the ID lists, the preset list and the zldk
     * preset. onIndexSettingChanged is called after each preset has been written and pushed.
     */
    public interface Callback {
        void onIndexSettingChanged();

        Fragment getCurrentFragment();

        boolean isRTMinuteTab();

        boolean isDayKLineTab();
    }
}

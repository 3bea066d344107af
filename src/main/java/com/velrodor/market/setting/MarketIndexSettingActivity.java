/*
 * Lets the user edit the period parameters of one chart indicator and save them. onCreate reads a
 * MarketIndexSettingModel and display flags from the launching Intent and sets the orientation.
 * initView then builds the title, and initSettingItem inflates a layout of
 * MarketIndexSettingItemView rows chosen by indexId, filling them from the period object that
 * UPMarketUIIndexPeriod loads. Every later method walks the list mItemViews: text changes re-check
 * the restore button, the restore button resets the rows, and leaving the screen runs
 * setIndexParams to copy row values into that period object, save it, and return an index_changed
 * flag to the caller.
 */
package com.velrodor.market.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketIndexUtil;
import com.velrodor.market.view.MarketIndexSettingItemView;
import com.velrodor.market.view.MarketIndexSettingItemView.OnTextChangeListener;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod.BIASPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod.BOLLPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod.KDJPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod.MACDPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod.MAPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod.RSIPeriod;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketIndexSettingActivity extends UPBaseActivity implements OnClickListener, OnTextChangeListener {

    /**
     * Read from the "index" extra. When it is null, initView builds nothing and mRightBtn stays
     * null, so the screen can only be left through back.
     */
    private MarketIndexSettingModel mIndex;

    private FrameLayout mSettingContainer;
    private TextView mRightBtn;
    private LayoutInflater mInflater;

    /**
     * Only the period object that matches indexId is loaded in initSettingItem. setIndexParams
     * later writes row values into that same instance and passes it back to
     * UPMarketUIIndexPeriod.setPeriod.
     */
    private MAPeriod maPeriod;
    private MACDPeriod macdPeriod;
    private KDJPeriod kdjPeriod;
    private BOLLPeriod bollPeriod;
    private RSIPeriod rsiPeriod;
    private BIASPeriod biasPeriod;
    /**
     * Taken from the "is_kline" extra, separately from mIndex.isKLine. It is read only to choose
     * the day or minute unit text for the MACD rows, while the period itself is loaded with
     * mIndex.isKLine.
     */
    private boolean mIsKline;

    /**
     * Rows of the current indicator in the order they were added. setIndexParams maps list
     * position i to a period field (0 to ma1 or diff1, 1 to ma2 or diff2, and so on), so the add
     * order in initSettingItem and that mapping must stay in step.
     */
    private List<MarketIndexSettingItemView> mItemViews = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation and the no-title feature are applied before super.onCreate and
        // setContentView, because requestWindowFeature must run before any content is added to the
        // window. Without the Intent, the default orientation is kept.
        if (getIntent() != null) {
            mIndex = getIntent().getParcelableExtra("index");
            mIsKline = getIntent().getBooleanExtra("is_kline", false);
            boolean isLandscape = getIntent().getBooleanExtra("is_landscape", false);
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the rows react to text
        // changes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.up_market_setting_index_setting_activity);

        initView();

    }

    /**
     * Does nothing when no model was passed. Otherwise it builds the header, the rows, the index
     * name and the explanation text, then sets the restore button's enabled state.
     */
    private void initView() {
        if (mIndex != null) {
            TextView titleView = findViewById(R.id.up_market_title_view);
            titleView.setText(getTitleText());
            View backLayout = findViewById(R.id.up_market_back_btn);
            backLayout.setOnClickListener(this);
            mRightBtn = findViewById(R.id.up_market_right_btn);
            mRightBtn.setText(getString(R.string.up_market_index_setting_restore));
            mRightBtn.setTextColor(getResources().getColorStateList(R.color.up_market_index_setting_right_btn_text_selector));
            mRightBtn.setOnClickListener(this);
            // Starts hidden. initSettingItem makes it visible only in the indicator cases it
            // builds rows for, so any other indexId shows no restore button.
            mRightBtn.setVisibility(View.GONE);

            // Must run before checkRightBtn, which reads mItemViews. With no rows,
            // isDiffByOriginal is false and the button ends up disabled.
            initSettingItem();

            TextView indexNameView = findViewById(R.id.index_setting_index_name);
            indexNameView.setText(UPMarketUIRenderUtil.getIndexName(this, mIndex.indexId));

            TextView explainTV = findViewById(R.id.index_setting_explain_tv);
            explainTV.setText(mIndex.useExplain);
            checkRightBtn();
        }

    }

    /**
     * Enables the restore button while any row reports isDiffByDefault and disables it otherwise.
     * It runs on every row text change through OnTextChange.
     */
    private void checkRightBtn() {
        if (isDiffByOriginal()) {
            mRightBtn.setEnabled(true);
        } else {
            mRightBtn.setEnabled(false);
        }
    }

    /**
     * Example: for a sub-chart model with position 0, the text is the index name, then " (", then
     * the vice-map string formatted with 1, then ")". When MarketIndexUtil.isCanSetting accepts
     * the id and K-line flag, the setting text and "-" are placed in front.
     */
    private String getTitleText() {
        String title = UPMarketUIRenderUtil.getIndexName(this, mIndex.indexId) + " (";
        title += mIndex.isMainIndex ? getString(R.string.up_market_index_setting_main_map) : getString(R.string.up_market_index_setting_vice_map, mIndex.position + 1);
        title += ")";
        if (MarketIndexUtil.isCanSetting(mIndex.indexId, mIndex.isKLine)) {
            title = getString(R.string.up_market_index_setting_text) + "-" + title;
        }
        return title;

    }

    /**
     * Chooses the rows by mIndex.indexId. Each case loads its period object, inflates its layout,
     * fills each row with a label, the stored field and three fixed numbers, and adds the rows to
     * mItemViews in field order.
     */
    private void initSettingItem() {
        String maText = getString(R.string.up_market_index_setting_ma_text);
        String dayMaText = getString(R.string.up_market_index_setting_day_ma_text);
        String dayText = getString(R.string.up_market_index_setting_day_text);
        mInflater = LayoutInflater.from(this);
        mSettingContainer = findViewById(R.id.index_setting_view);
        // Clearing both the container and the list keeps rows from doubling if this runs again.
        mSettingContainer.removeAllViews();
        mItemViews.clear();
        switch (mIndex.indexId) {
            // Four rows, each filled from one of ma1 to ma4, with the fixed numbers 5, 10, 20 and
            // 60 in turn and the same 0 and 250 after them.
            case 3:
                maPeriod = UPMarketUIIndexPeriod.getMAPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                View maView = mInflater.inflate(R.layout.up_market_setting_index_ma_view, null);

                MarketIndexSettingItemView maItem1 = maView.findViewById(R.id.up_market_index_item_1);
                maItem1.initTextValue(maText + "1", maPeriod.ma1, 5, dayMaText, 0, 250);

                MarketIndexSettingItemView maItem2 = maView.findViewById(R.id.up_market_index_item_2);
                maItem2.initTextValue(maText + "2", maPeriod.ma2, 10, dayMaText, 0, 250);

                MarketIndexSettingItemView maItem3 = maView.findViewById(R.id.up_market_index_item_3);
                maItem3.initTextValue(maText + "3", maPeriod.ma3, 20, dayMaText, 0, 250);

                MarketIndexSettingItemView maItem4 = maView.findViewById(R.id.up_market_index_item_4);
                maItem4.initTextValue(maText + "4", maPeriod.ma4, 60, dayMaText, 0, 250);

                mItemViews.add(maItem1);
                mItemViews.add(maItem2);
                mItemViews.add(maItem3);
                mItemViews.add(maItem4);
                mSettingContainer.addView(maView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 101:
                // Outside K-line mode, this case returns at once. No rows are built, the restore
                // button stays hidden, and the listener loop at the end is never reached.
                if (!mIndex.isKLine) {
                    return;
                }
                maPeriod = UPMarketUIIndexPeriod.getMAPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                View volView = mInflater.inflate(R.layout.up_market_setting_index_vol_view, null);

                MarketIndexSettingItemView volItem1 = volView.findViewById(R.id.up_market_index_item_1);
                volItem1.initTextValue(maText + "1", maPeriod.ma1, 5, dayMaText, 1, 200);

                MarketIndexSettingItemView volItem2 = volView.findViewById(R.id.up_market_index_item_2);
                volItem2.initTextValue(maText + "2", maPeriod.ma2, 10, dayMaText, 1, 200);

                mItemViews.add(volItem1);
                mItemViews.add(volItem2);
                mSettingContainer.addView(volView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 102:
                String minuteText = getString(R.string.up_market_index_setting_minute_text);
                String macdText = "";
                // The unit label follows the activity's mIsKline flag, while the period below is
                // loaded with mIndex.isKLine.
                if (mIsKline) {
                    macdText = dayText;
                } else {
                    macdText = minuteText;
                }
                macdPeriod = UPMarketUIIndexPeriod.getMACDPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                View macdView = mInflater.inflate(R.layout.up_market_setting_index_macd_view, null);

                MarketIndexSettingItemView macdItem1 = macdView.findViewById(R.id.up_market_index_item_1);
                macdItem1.initTextValue(getString(R.string.up_market_index_setting_short_text), macdPeriod.diff1, 12, macdText, 5, 40);

                MarketIndexSettingItemView macdItem2 = macdView.findViewById(R.id.up_market_index_item_2);
                macdItem2.initTextValue(getString(R.string.up_market_index_setting_long_text), macdPeriod.diff2, 26, macdText, 10, 100);

                MarketIndexSettingItemView macdItem3 = macdView.findViewById(R.id.up_market_index_item_3);
                macdItem3.initTextValue("M", macdPeriod.dea, 9, macdText, 2, 40);

                mItemViews.add(macdItem1);
                mItemViews.add(macdItem2);
                mItemViews.add(macdItem3);
                mSettingContainer.addView(macdView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 103:
                // The three KDJ rows take k, d and j, with empty labels and the day unit text.
                kdjPeriod = UPMarketUIIndexPeriod.getKDJPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                View kdjView = mInflater.inflate(R.layout.up_market_setting_index_kdj_view, null);

                MarketIndexSettingItemView kdjItem1 = kdjView.findViewById(R.id.up_market_index_item_1);
                kdjItem1.initTextValue("", kdjPeriod.k, 9, dayText, 1, 100);

                MarketIndexSettingItemView kdjItem2 = kdjView.findViewById(R.id.up_market_index_item_2);
                kdjItem2.initTextValue("", kdjPeriod.d, 3, dayText, 2, 40);

                MarketIndexSettingItemView kdjItem3 = kdjView.findViewById(R.id.up_market_index_item_3);
                kdjItem3.initTextValue("", kdjPeriod.j, 3, dayText, 2, 40);

                mItemViews.add(kdjItem1);
                mItemViews.add(kdjItem2);
                mItemViews.add(kdjItem3);
                mSettingContainer.addView(kdjView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 9:
                bollPeriod = UPMarketUIIndexPeriod.getBOLLPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                View bollView = mInflater.inflate(R.layout.up_market_setting_index_boll_view, null);

                MarketIndexSettingItemView bollItem1 = bollView.findViewById(R.id.up_market_index_item_1);
                // BOLL has a single row, so setIndexParams reads only position 0 for this
                // indicator.
                bollItem1.initTextValue(getString(R.string.up_market_index_setting_standard_text), bollPeriod.boll, 20, dayText, 5, 100);

                mItemViews.add(bollItem1);
                mSettingContainer.addView(bollView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 104:
                rsiPeriod = UPMarketUIIndexPeriod.getRSIPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                // RSI reuses the KDJ layout, whose three rows carry the same item ids. Each row is
                // filled from rsi1 to rsi3.
                View rsiView = mInflater.inflate(R.layout.up_market_setting_index_kdj_view, null);

                MarketIndexSettingItemView rsiItem1 = rsiView.findViewById(R.id.up_market_index_item_1);
                rsiItem1.initTextValue("", rsiPeriod.rsi1, 6, dayText, 2, 100);

                MarketIndexSettingItemView rsiItem2 = rsiView.findViewById(R.id.up_market_index_item_2);
                rsiItem2.initTextValue("", rsiPeriod.rsi2, 12, dayText, 2, 100);

                MarketIndexSettingItemView rsiItem3 = rsiView.findViewById(R.id.up_market_index_item_3);
                rsiItem3.initTextValue("", rsiPeriod.rsi3, 24, dayText, 2, 100);

                mItemViews.add(rsiItem1);
                mItemViews.add(rsiItem2);
                mItemViews.add(rsiItem3);
                mSettingContainer.addView(rsiView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 114:
                biasPeriod = UPMarketUIIndexPeriod.getBIASPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine);
                // The three BIAS rows are filled from bias1 to bias3 and share the same 1 and 100
                // after their fixed numbers.
                View biasView = mInflater.inflate(R.layout.up_market_setting_index_bias_view, null);

                MarketIndexSettingItemView biasItem1 = biasView.findViewById(R.id.up_market_index_item_1);
                biasItem1.initTextValue("", biasPeriod.bias1, 6, dayText, 1, 100);

                MarketIndexSettingItemView biasItem2 = biasView.findViewById(R.id.up_market_index_item_2);
                biasItem2.initTextValue("", biasPeriod.bias2, 12, dayText, 1, 100);

                MarketIndexSettingItemView biasItem3 = biasView.findViewById(R.id.up_market_index_item_3);
                biasItem3.initTextValue("", biasPeriod.bias3, 24, dayText, 1, 100);

                mItemViews.add(biasItem1);
                mItemViews.add(biasItem2);
                mItemViews.add(biasItem3);
                mSettingContainer.addView(biasView);

                mRightBtn.setVisibility(View.VISIBLE);
                break;
        }
        // Listeners are attached only after the rows exist, so every later edit calls OnTextChange
        // and then checkRightBtn.
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView settingItemView = mItemViews.get(i);
            settingItemView.setTextChangeListener(this);
        }

    }

    /**
     * Returns true at the first row whose isDiffByDefault is true. An empty list gives false.
     */
    private boolean isDiffByOriginal() {
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView settingItemView = mItemViews.get(i);
            if (settingItemView.isDiffByDefault()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls initDefaultValue on each row. The period objects are not touched here and change only
     * when setIndexParams runs.
     */
    private void setDefaultParms() {
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView settingItemView = mItemViews.get(i);
            settingItemView.initDefaultValue();
        }
    }

    /**
     * Copies row values into the loaded period object and saves it with
     * UPMarketUIIndexPeriod.setPeriod under the model's main/sub flag, position, id and K-line
     * flag. It returns null only when there is no model, and otherwise returns mIndex itself.
     */
    private MarketIndexSettingModel setIndexParams() {
        if (mIndex == null) {
            return null;
        }
        switch (mIndex.indexId) {
            // For MA, a row overwrites its field only when getChange reports an edit, and its
            // value is used without a positive check.
            case 3:
                for (int i = 0; i < mItemViews.size(); i++) {
                    MarketIndexSettingItemView settingItemView = mItemViews.get(i);
                    int value = settingItemView.getValidValue();
                    if (i == 0 && settingItemView.getChange()) {
                        maPeriod.ma1 = value;
                    } else if (i == 1 && settingItemView.getChange()) {
                        maPeriod.ma2 = value;
                    } else if (i == 2 && settingItemView.getChange()) {
                        maPeriod.ma3 = value;
                    } else if (i == 3 && settingItemView.getChange()) {
                        maPeriod.ma4 = value;
                    }
                }
                // setPeriod is called even when no field was overwritten, which stores the object
                // as loaded.
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, maPeriod);
                break;
            case 101:
                for (int i = 0; i < mItemViews.size(); i++) {
                    int value = mItemViews.get(i).getValidValue();
                    // From here on, any positive getValidValue overwrites the field whether or not
                    // the row was edited, and zero or less keeps the stored field. Example: if the
                    // second MACD row yields 0, diff2 keeps its loaded value and only diff1 and
                    // dea may change.
                    if (value > 0) {
                        if (i == 0) {
                            maPeriod.ma1 = value;
                        } else if (i == 1) {
                            maPeriod.ma2 = value;
                        }
                    }
                }
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, maPeriod);
                break;
            case 102:
                for (int i = 0; i < mItemViews.size(); i++) {
                    int value = mItemViews.get(i).getValidValue();
                    if (value > 0) {
                        if (i == 0) {
                            macdPeriod.diff1 = value;
                        } else if (i == 1) {
                            macdPeriod.diff2 = value;
                        } else if (i == 2) {
                            macdPeriod.dea = value;
                        }
                    }
                }
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, macdPeriod);
                break;
            case 103:
                for (int i = 0; i < mItemViews.size(); i++) {
                    int value = mItemViews.get(i).getValidValue();
                    if (value > 0) {
                        if (i == 0) {
                            kdjPeriod.k = value;
                        } else if (i == 1) {
                            kdjPeriod.d = value;
                        } else if (i == 2) {
                            kdjPeriod.j = value;
                        }
                    }
                }
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, kdjPeriod);
                break;
            case 104:
                for (int i = 0; i < mItemViews.size(); i++) {
                    int value = mItemViews.get(i).getValidValue();
                    if (value > 0) {
                        if (i == 0) {
                            rsiPeriod.rsi1 = value;
                        } else if (i == 1) {
                            rsiPeriod.rsi2 = value;
                        } else if (i == 2) {
                            rsiPeriod.rsi3 = value;
                        }
                    }
                }
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, rsiPeriod);
                break;
            case 114:
                for (int i = 0; i < mItemViews.size(); i++) {
                    int value = mItemViews.get(i).getValidValue();
                    if (value > 0) {
                        if (i == 0) {
                            biasPeriod.bias1 = value;
                        } else if (i == 1) {
                            biasPeriod.bias2 = value;
                        } else if (i == 2) {
                            biasPeriod.bias3 = value;
                        }
                    }
                }
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, biasPeriod);
                break;
            case 9:
                // Guarded because the row list can be empty. The saved object then holds the
                // loaded boll value.
                if (!mItemViews.isEmpty()) {
                    int value = mItemViews.get(0).getValidValue();
                    if (value > 0) {
                        bollPeriod.boll = value;
                    }
                }
                UPMarketUIIndexPeriod.setPeriod(this, mIndex.isMainIndex, mIndex.position, mIndex.indexId, mIndex.isKLine, bollPeriod);
                break;
            // Any other id saves nothing and still returns the model.
            default:
                break;
        }

        // The model is returned unchanged, and setResultAndFinish ignores it.
        return mIndex;
    }

    /**
     * Saves first and only then builds the result, so the caller sees stored periods.
     * index_changed is true when at least one row reports getChange, which is the same test the MA
     * case uses, not the positive-value test the other cases use.
     */
    private void setResultAndFinish() {
        setIndexParams();

        boolean changed = false;
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView settingItemView = mItemViews.get(i);
            if (settingItemView.getChange()) {
                changed = true;
                break;
            }
        }
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putBoolean("index_changed", changed);
        intent.putExtras(data);
        // RESULT_OK is sent on every exit through this method, whether or not anything changed.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void OnTextChange(boolean textChange) {
        checkRightBtn();
    }

    @Override
    public void onClick(View view) {
        // Back always saves and returns the result. Any other click is ignored unless some row
        // differs from its default. In that case the restore button resets every row and disables
        // itself without waiting for a text change.
        if (view.getId() == R.id.up_market_back_btn) {
            setResultAndFinish();
        } else {
            if (!isDiffByOriginal()) {
                return;
            }
            if (view.getId() == R.id.up_market_right_btn) {
                setDefaultParms();
                mRightBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onStop() {
        // Row listeners are detached while the screen is stopped, and onRestart attaches them
        // again.
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView settingItemView = mItemViews.get(i);
            settingItemView.removeTextChangedListener();
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Attaches the item text listeners again after they were detached in onStop.
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView settingItemView = mItemViews.get(i);
            settingItemView.addTextChangedListener();
        }
    }

    @Override
    public void onBackPressed() {
        setResultAndFinish();
        super.onBackPressed();
    }
}

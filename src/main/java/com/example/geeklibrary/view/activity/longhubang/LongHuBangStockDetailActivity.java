/*
 * Shows the detail page for one stock. getData splits a '#'-joined intent extra into name, code
 * and date and builds the title from them. onCreate then puts two fragments, a deal record page
 * and a deal statistics page, into a ViewPager with a tab strip. It registers itself with the
 * prompt view, so a click on that prompt moves the pager to the statistics page. The parsed values
 * are exposed through public getters.
 */
package com.example.geeklibrary.view.activity.longhubang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.LongHuBangStockDetailFragmentPagerAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.commonView.longhubang.DealStatisticalPrompt;
import com.example.geeklibrary.view.fragment.longhubang.LongHuBangDealRecordFragment;
import com.example.geeklibrary.view.fragment.longhubang.LongHuBangDealStatisticalFragment;
import com.example.geeklibrary.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情
 */

public class LongHuBangStockDetailActivity extends BaseActivity implements DealStatisticalPrompt.OnClickDealStatisticalListener {

    /**
     * Intent extra key. Its value must be "name#code#date", for example "ABC#600000.SH#NO_DATE".
     */
    public static final String KEY_LHB_STOCK_DETAIL = "key_lhb_stock_detail";

    public TextView mTxtTitle;

    public PagerSlidingTabStrip mPagerSlidingTabStrip;

    public ViewPager mViewPager;

    public DealStatisticalPrompt mPromptView;

    public TextView mTxtAddSelf;

    private LongHuBangStockDetailFragmentPagerAdapter mLongHuBangStockDetailFragmentPagerAdapter;

    /**
     * These three fields stay null when the extra is missing or empty, because getData then
     * assigns nothing.
     */
    private String mStockName;

    private String mWindCode;

    private String mCurrentDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_hu_bang_stock_detail);
        // initViews must run before getData, because getData writes the title into mTxtTitle,
        // which initViews looks up.
        initViews();
        getData();
        // Page order comes from getFragments: index 0 is the deal record page and index 1 is the
        // statistics page.
        mLongHuBangStockDetailFragmentPagerAdapter = new LongHuBangStockDetailFragmentPagerAdapter(getSupportFragmentManager(), getFragments());
        mViewPager.setAdapter(mLongHuBangStockDetailFragmentPagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        // This activity is passed both as the host and as the click listener, so a prompt click
        // reaches onClickDealStatistical.
        mPromptView.addPromptView(this,this);
    }


    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab_strip);
        mTxtTitle = (TextView) findViewById(R.id.title);
        mTxtAddSelf = (TextView) findViewById(R.id.txt_add_self);
        mPromptView = (DealStatisticalPrompt) findViewById(R.id.prompt_view);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.txt_look_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mWindCode and mStockName are read when the click happens, not when the listener
                // is set, so the values parsed in getData are the ones used.
                ActivityUtil.intentStockDetail(LongHuBangStockDetailActivity.this, mWindCode, mStockName);
            }
        });
    }

    private void getData() {
        if (getIntent() != null) {
            String str = getIntent().getStringExtra(KEY_LHB_STOCK_DETAIL);
            if (!TextUtils.isEmpty(str)) {
                // format: name#windCode#date
                String[] stock = str.split("#");
                mStockName = stock[0];
                mWindCode = stock[1];
                mCurrentDate = stock[2];
                // The "NO_DATE" marker becomes an empty date, so "ABC#600000.SH#NO_DATE" yields
                // the date "".
                if (mCurrentDate !=null && mCurrentDate.equals("NO_DATE")) mCurrentDate = "";
                // The title falls back to whichever part is present. Name "ABC" and code
                // "600000.SH" give "ABC(600000.SH)". Only a code gives "600000.SH", and only a
                // name gives "ABC". If both are empty, the title is left unchanged.
                if (TextUtils.isEmpty(mStockName)){
                    if (!TextUtils.isEmpty(mWindCode)){
                        mTxtTitle.setText(mWindCode);
                    }
                }else if (TextUtils.isEmpty(mWindCode)){
                    mTxtTitle.setText(mStockName);
                }else {
                    mTxtTitle.setText(mStockName + "(" + mWindCode + ")");
                }

            }
        }

    }

    public String getStockName() {
        return mStockName;
    }

    public String getWindCode() {
        return mWindCode;
    }

    public String getCurrentDate(){return mCurrentDate;}

    private List<Fragment> getFragments() {
        List<Fragment> tabs = new ArrayList<>();
        tabs.add(new LongHuBangDealRecordFragment());
        tabs.add(new LongHuBangDealStatisticalFragment());
        return tabs;
    }

    @Override
    public void onClickDealStatistical() {
        // Index 1 is the LongHuBangDealStatisticalFragment added second in getFragments.
        if (mViewPager != null) mViewPager.setCurrentItem(1);
    }
}

/*
 * Two-page screen that switches between a MyInfoFragment page and a StockRadarFragment page, with
 * one text button per page acting as a tab. The pager and the buttons stay in sync from both
 * sides: tapping a button styles it and moves the pager, and swiping fires onPageSelected, which
 * applies the same styling. setButtonSelected holds the styling for both states, so it is the one
 * place to change how the active tab looks.
 */
package com.example.geeklibrary.view.activity.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.FragmentAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.fragment.info.MyInfoFragment;
import com.example.geeklibrary.view.fragment.info.StockRadarFragment;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity {

    private ViewPager mPageVp;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;

    private TextView mMyInfoBtn, mStockRadarBtn;

    private MyInfoFragment myInfoFragment;
    private StockRadarFragment stockRadarFragment;

    /**
     * Page 0 is the info fragment and page 1 the stock radar fragment. These indices must match
     * the ones used by the buttons and by setButtonSelected.
     */
    private void initViewPager() {
        myInfoFragment = new MyInfoFragment();
        stockRadarFragment = new StockRadarFragment();

        mFragmentList.add(myInfoFragment);
        mFragmentList.add(stockRadarFragment);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, null);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setButtonSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        mPageVp = (ViewPager) this.findViewById(R.id.id_page_vp);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        mPageVp.setOffscreenPageLimit(2);
        initViewPager();

        mMyInfoBtn = (TextView) this.findViewById(R.id.my_info_btn);
        mStockRadarBtn = (TextView) this.findViewById(R.id.stock_radar_btn);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.subscribe_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.intent(InfoActivity.this, 1001);
            }
        });
        // The styling is applied here directly as well as through onPageSelected, because
        // onPageSelected does not fire when the tapped page is already the current one.
        mMyInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonSelected(0);
                mPageVp.setCurrentItem(0);
            }
        });
        mStockRadarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonSelected(1);
                mPageVp.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initViews();
    }

    /**
     * Index 0 gives the info button the solid white fill with dark text and the radar button a
     * white outline with white text; index 1 swaps the two using the second drawable variants. Any
     * other index leaves the styles unchanged.
     */
    private void setButtonSelected(int i) {
        switch (i) {
            case 0:
                mMyInfoBtn.setBackgroundResource(R.drawable.white_solid_shape);
                mStockRadarBtn.setBackgroundResource(R.drawable.white_border_rec_shape);
                mMyInfoBtn.setTextColor(getResources().getColor(R.color.main_color_black));
                mStockRadarBtn.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mMyInfoBtn.setBackgroundResource(R.drawable.white_border_rec_shape2);
                mStockRadarBtn.setBackgroundResource(R.drawable.white_solid_shape2);
                mMyInfoBtn.setTextColor(getResources().getColor(R.color.white));
                mStockRadarBtn.setTextColor(getResources().getColor(R.color.main_color_black));
                break;
            default:
                break;
        }
    }
}

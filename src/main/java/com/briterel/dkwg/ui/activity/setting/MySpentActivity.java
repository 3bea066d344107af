/*
 * Shows the coin balance above two record pages, each a BigCastCrashFragment told apart by a type
 * argument equal to its page index. Two tab buttons and the pager are kept in step: a tap selects
 * that button and moves to its page, and a swipe reselects the button of the new page. onCreate
 * builds the pager after setting the layout and relies on viewPager and moneyView already having
 * been assigned by initViews.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.core.http.UrlHelper;
import app.common.core.ui.adapter.FragmentsAdapter;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.BigCastCrashFragment;
import com.rendatro.qcy.ui.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MySpentActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "MySpentActivity";
    /**
     * Page order: the instance named outFragment is page 0 with type 0, and inFragment is page 1
     * with type 1.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private MyViewPager viewPager;
    /**
     * Button index i selects page i: the in button is index 0 and the out button is index 1.
     */
    private List<Button> tabButtons = new ArrayList<>();
    private TextView moneyView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_spent);

        setupPager();
    }

    private void loadBalance() {
        CoinHelper.queryBalance(null, this, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The balance reply may arrive after the screen has started closing, so the text
                // is only set while it is not finishing.
                if (!isFinishing()) {
                    moneyView.setText("投顾币余额: " + s);
                }
            }
        });
    }

    private void setupPager() {
        BigCastCrashFragment inFragment = new BigCastCrashFragment();
        BigCastCrashFragment outFragment = new BigCastCrashFragment();
        fragments.add(outFragment);
        fragments.add(inFragment);
        // Arguments are set before the adapter hands the fragments to the FragmentManager.
        attachFragmentArguments();
        viewPager.setTouchEnabled(true);
        FragmentsAdapter pageAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        loadBalance();
    }

    // 给Fragment赋值
    private void attachFragmentArguments() {
        // An empty list returns early; otherwise each fragment's type is its position, e.g. the
        // second fragment gets type 1.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        int length = fragments.size();
        for (int i = 0; i < length; i++) {
            Fragment fragment = fragments.get(i);
            Bundle arguments = new Bundle();
            arguments.putInt("type", i);
            fragment.setArguments(arguments);
        }
    }

    @Override
    public void initViews() {
        initTopBarForLeft("收支记录");
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        Button in = (Button) findViewById(R.id.in);
        Button out = (Button) findViewById(R.id.out);
        tabButtons.add(in);
        tabButtons.add(out);
        in.setOnClickListener(this);
        out.setOnClickListener(this);

        viewPager.setOnPageChangeListener(this);
        // Page 0 and its button start selected; onPageSelected keeps them matched from then on.
        viewPager.setCurrentItem(0);
        ((TextView) tabButtons.get(0)).setSelected(true);

        findViewById(R.id.explain).setOnClickListener(this);
        moneyView = (TextView) findViewById(R.id.money);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.explain) {
            openExplain();
        } else {
            // Marks the tapped button selected and clears the others; the page index follows the
            // button's position in tabButtons.
            for (int i = 0; i < tabButtons.size(); i++) {
                Button btn = tabButtons.get(i);
                if (btn == v) {
                    btn.setSelected(true);
                    viewPager.setCurrentItem(i);
                } else {
                    btn.setSelected(false);
                }
            }
        }
    }

    private void openExplain() {
        Intent intent = new Intent(this, WebActivity.class);
        // UrlHelper turns the relative path into a full URL before WebActivity loads it.
        intent.putExtra("url", UrlHelper.instance().buildUrl("/api/stock/info/page.htm?name=gydkb"));
        intent.putExtra("title", "投顾币说明");
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Covers swipes, where no button was tapped.
        for (int i = 0; i < tabButtons.size(); i++) {
            Button button = tabButtons.get(i);
            button.setSelected(position == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Hosts one F10 detail page picked by the int type extra, with the title from the title extra.
 * createFragment maps the four TYPE_ constants to their fragments and hands each fragment the
 * intent's extras as arguments. An unknown type gives no fragment, so the screen shows a toast and
 * closes.
 */
package com.briterel.dkwg.ui.activity.market;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.market.equityshareholders.EquityShareholdersFragment;
import com.briterel.dkwg.ui.activity.market.transacationData.TransactionDataFragment;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.market.F10FinanceFragment;
import com.briterel.dkwg.ui.fragment.market.F10IpovFragment;

public class F10DetailsActivity extends BaseActivity {

    public static final int TYPE_INDEXS = 0;//财务指标
    public static final int TYPE_CAPITAL = 1;//股本股东
    public static final int TYPE_ORGLEVEL = 2;//机构评级
    public static final int TYPE_TRANSACTION = 3;//交易信息


    public static final String TYPE = "type";
    public static final String CODE = "code";
    public static final String TITLE = "title";

    /**
     * Returns null for any type other than the four constants.
     */
    private BaseFragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // Reads the extras bundle and writes the code string back under the same key before the
        // fragment receives it.
        bundle.putString(CODE, getIntent().getStringExtra(CODE));

        // A missing type defaults to 0, which is TYPE_INDEXS, so the finance page is shown.
        int type = getIntent().getIntExtra(TYPE, 0);
        BaseFragment fragment = null;
        if (type == TYPE_INDEXS) {
            fragment = new F10FinanceFragment();
        } else if (type == TYPE_CAPITAL) {
            fragment = new EquityShareholdersFragment();
        } else if (type == TYPE_ORGLEVEL) {
            fragment = new F10IpovFragment();
        }else if(type == TYPE_TRANSACTION){
            fragment = new TransactionDataFragment();
        }

        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f10_details);
        initTopBarForLeft(getIntent().getStringExtra(TITLE));

        BaseFragment fragment = createFragment();
        if (fragment == null) {
            showToast("参数异常");
            finish();
            return;
        }

        // After a recreation the fragment manager restores the fragment added earlier, so it is
        // added only on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, fragment);
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            transaction.show(fragment).commitAllowingStateLoss();
        }
    }
}

/*
 * Hosts the question screen as a set of tabs, one per child of the tab layout. Each tab is paired
 * with a QuestionAckFragment whose "type" argument is that tab's index. initViews adds all
 * fragments hidden in a single transaction and then clicks the first tab; selectTab hides the
 * currently selected tab's fragment and shows the clicked one. The title button opens the rules
 * web page.
 */
package com.briterel.dkwg.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.core.base.http.UrlHelper;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.QuestionAckFragment;

import java.util.ArrayList;
import java.util.List;

@Route(scheme = "qcyzt", host = "ask")
public class QuestionAckActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index-aligned with fragments: the tab at position i shows the fragment at position i.
     */
    private List<View> tabViews = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_ack);
        initTopBarForBoth("提问", new String[]{"提问规则"}, (v, p) -> {
            openWebPage(v, p);
        });
    }

    @Override
    public void initViews() {
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int index = 0; index < tabLayout.getChildCount(); ++index) {
            View tab = tabLayout.getChildAt(index);
            tab.setOnClickListener(this);
            tabViews.add(tab);
            QuestionAckFragment fragment = new QuestionAckFragment();
            fragments.add(fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("type", index);
            fragment.setArguments(bundle);
            fragmentTransaction.add(container.getId(), fragment);
            // Every fragment starts hidden, so only the tab chosen through selectTab becomes
            // visible.
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commit();
        // This simulated click runs selectTab for the first tab after the transaction is
        // committed, so the first fragment is shown when the screen opens.
        tabViews.get(0).performClick();
    }

    @Override
    public void onClick(View v) {
        selectTab(v);
    }

    private void selectTab(View v) {
        int tab = indexOfTab(v);
        boolean isIndexOK = tab >= 0 && tabViews.size() > 0 && fragments.size() > 0 &&
                tabViews.size() - 1 >= tab && fragments.size() - 1 >= tab && tab > -1;
        if (!isIndexOK) {
            return;
        }
        // The previous tab is found from the views' selected state rather than from a stored
        // index; -1 means none is selected yet, as on the first click.
        int selection = -1;
        for (int idx = 0; idx < tabViews.size(); ++idx) {
            if (tabViews.get(idx).isSelected()) {
                selection = idx;
                break;
            }
        }
        // Clicking the tab that is already selected does nothing; otherwise one transaction hides
        // the old fragment and shows the new one.
        if (selection != tab) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (selection > -1) {
                tabViews.get(selection).setSelected(false);
                tabViews.get(selection).setSelected(false);
                fragmentTransaction.hide(fragments.get(selection));
            }
            if (tab > -1) {
                if (fragments.size() > 1) {
                    tabViews.get(tab).setSelected(true);
                    tabViews.get(tab).setSelected(true);
                }
                fragmentTransaction.show(fragments.get(tab)).commit();
            }
        }
    }

    /**
     * Compares by reference, not equals, and returns -1 for a view that is not one of the tabs,
     * which selectTab then ignores.
     */
    private int indexOfTab(View child) {
        for (View tab : tabViews) {
            if (child == tab) {
                return tabViews.indexOf(tab);
            }
        }
        return -1;
    }

    private void openWebPage(View v, int p) {
        Intent intent = new Intent(this, WebActivity.class);
        // UrlHelper turns the relative path into a full address, which is passed to WebActivity as
        // the "url" extra.
        String url = UrlHelper.getInstance().buildUrl("/api/stock/info/page.htm?name=twgz");
        intent.putExtra("url", url);
        startActivity(intent);
    }
}

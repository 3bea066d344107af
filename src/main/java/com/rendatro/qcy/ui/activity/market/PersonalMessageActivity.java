/*
 * Builds a two-level tab screen: a top row of news, notices and reports, where the notices tab
 * holds a nested row of three tabs that each open PersonalNoticeFragment with type 0, 1 or 2.
 * RootFragment.attach mounts this tree into the binding's container. The activity exposes itself
 * through the TabHost getters as both tab listener and lifecycle listener; it builds tab and
 * content views and styles selection itself, while clicks and lifecycle events go to
 * TabClickDispatcher and TabLifecycleDispatcher. Level 0 is the top row, and any other level is
 * the nested row.
 */
package com.rendatro.qcy.ui.activity.market;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.market.PersonalNewsFragment;
import com.rendatro.qcy.ui.fragment.market.PersonalNoticeFragment;
import com.rendatro.qcy.ui.fragment.market.PersonalReportFragment;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.TabBuilder;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.ActivityPersonalMessageBinding;

import java.util.List;

public class PersonalMessageActivity extends ViewBindingActivity<ActivityPersonalMessageBinding>
    implements RootFragment.TabListener, TabLifecycleListener, TabHost {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTopBarForLeft("自选资讯");
    // A null bundle gives a tab no arguments; the notice tabs differ only by their type value.
    RootFragment.attach(getSupportFragmentManager(), getBinding().container, new TabBuilder()
        .addFragmentTab("新闻", PersonalNewsFragment.class, null)
        .addTabGroup("公告", new TabBuilder()
            .addFragmentTab("全部", PersonalNoticeFragment.class, new BundleBuilder()
                .put("type", 0)
                .build())
            .addFragmentTab("利好", PersonalNoticeFragment.class, new BundleBuilder()
                .put("type", 1)
                .build())
            .addFragmentTab("利空", PersonalNoticeFragment.class, new BundleBuilder()
                .put("type", 2)
                .build())
            .getTabs())
        .addFragmentTab("研报", PersonalReportFragment.class, null)
        .getTabs());
  }

  @Override
  public View onCreateTabView(int level, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position) {
    View v;
    // Top-level tabs use their own layout with no margin changes; nested tabs get margins below.
    if (level == 0) {
      v = inflater.inflate(R.layout.tab_btn_user_service1, container, false);
    } else {
      v = inflater.inflate(R.layout.tab_btn_user_service2, container, false);
      ViewGroup.MarginLayoutParams lp;
      // Existing margin params are reused; otherwise wrap-content ones are created so margins can
      // be set at all.
      if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
      } else {
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      // Every nested tab gets a 15 dp left margin and only the last also a right one, so three
      // tabs show 15 dp gaps before each and after the last.
      lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
      if (position + 1 == tabs.size()) lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
      v.setLayoutParams(lp);
    }
    ((TextView) v.findViewById(R.id.text)).setText((String) tabs.get(position).getText());
    return v;
  }

  @Override
  public View onCreateView(int level, int position, @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.tab_content_user_service, container, false);
    // Only top-level content shows the divider.
    if (level != 0) {
      v.findViewById(R.id.divider).setVisibility(View.GONE);
    }
    return v;
  }

  @Override
  public boolean onTabSelected(int level, View v, int position) {
    // A selected top tab shows its indicator and dark text; a nested tab turns white and takes the
    // selected state. Returning true marks the event handled.
    if (level == 0) {
      v.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
      ((TextView) v.findViewById(R.id.text)).setTextColor(Color.parseColor("#333333"));
    } else {
      ((TextView) v.findViewById(R.id.text)).setTextColor(Color.WHITE);
      v.setSelected(true);
    }
    return true;
  }

  @Override
  public boolean onTabUnselected(int level, View v, int position) {
    // Reverses onTabSelected for each level, restoring grey top text or dark nested text.
    if (level == 0) {
      v.findViewById(R.id.indicator).setVisibility(View.GONE);
      ((TextView) v.findViewById(R.id.text)).setTextColor(Color.parseColor("#666666"));
    } else {
      ((TextView) v.findViewById(R.id.text)).setTextColor(Color.parseColor("#333333"));
      v.setSelected(false);
    }
    return true;
  }

  @Override
  public boolean onClickTab(int level, View v, int position) {
    // Clicks are forwarded with this host and the level.
    return TabClickDispatcher.dispatchClickTab(this, level, v, position);
  }

  @Override
  public void onTabCreated(int level) {
    // Each lifecycle callback below forwards to TabLifecycleDispatcher with this host and the
    // level, in the same pattern.
    TabLifecycleDispatcher.dispatchCreate(this, level, null);
  }

  @Override
  public void onViewCreated(int level, View view, Bundle savedInstanceState) {
    TabLifecycleDispatcher.dispatchViewCreated(this, level, view, savedInstanceState);
  }

  @Override
  public void onTabStarted(int level) {
    TabLifecycleDispatcher.dispatchStart(this, level);
  }

  @Override
  public void onTabSaveInstanceState(int level, Bundle outState) {
    TabLifecycleDispatcher.dispatchSaveInstanceState(this, level, outState);
  }

  @Override
  public void onTabPaused(int level) {
    TabLifecycleDispatcher.dispatchPause(this, level);
  }

  @Override
  public void onTabStopped(int level) {
    TabLifecycleDispatcher.dispatchStop(this, level);
  }

  @Override
  public void onTabDestroyView(int level) {
    TabLifecycleDispatcher.dispatchDestroyView(this, level);
  }

  @Override
  public void onTabDestroyed(int level) {
    TabLifecycleDispatcher.dispatchDestroy(this, level);
  }

  @Nullable
  @Override
  public RootFragment.TabListener getTabListener() {
    // Returning this routes tab view building and selection back into this activity.
    return this;
  }

  @Nullable
  @Override
  public TabLifecycleListener getTabLifecycleListener() {
    return this;
  }
}

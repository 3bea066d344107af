/*
 * Shows the market screen as a two-level tab layout and routes its header buttons (edit, search,
 * me) to other screens. The fragment's own view is an empty FrameLayout with id container, and
 * initViews attaches a RootFragment into it through the child fragment manager. RootFragment then
 * calls back into this class, through the listeners returned by getTabListener and
 * getTabLifecycleListener, to inflate each level's page and tab headers, wire buttons and react to
 * tab switches. A selectTabs request that arrives before the view exists is parked in
 * pendingArgs/pendingTabIndexes and used by initViews. EventBus registration spans onCreateView to
 * onDestroyView so that EditEvent posts can flip the edit label.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import session.SessionManager;
import app.image.ImageLoader;
import lib.stock.app.util.BitmapUtils;
import lib.stock.tab.PendingTabFragment;
import lib.stock.tab.TabLifecycleListenerDefaults;
import com.briterel.tab.TabLifecycleListener;
import com.briterel.tab.TabHost;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.stock.EditEvent;
import com.briterel.dkwg.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.activity.market.EditOptionalActivity;
import com.briterel.dkwg.ui.activity.setting.SettingActivity;
import com.briterel.dkwg.ui.fragment.BaseFragment;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理行情及自选集合 点击搜索 设置（我）
 */
public class MarketFragment extends BaseFragment implements
        View.OnClickListener, TabHost, TabLifecycleListener, RootFragment.TabListener, PendingTabFragment {
    private static final String TAG = "MarketFragment";
    private View searchView;//搜索界面
    private ImageView meButton = null;
    private TextView editButton = null;
    private RootFragment rootFragment;
    /**
     * Parked tab selection from selectTabs while rootFragment is still null; initViews uses it
     * once and then clears it.
     */
    private int[] pendingTabIndexes;
    private Bundle pendingArgs;


    /**
     * 处理个人界面 点击跳转到设置
     */
    private void updateMeButton(View root) {
        // Returns early when the view, context or attachment is gone, because the image loading
        // and resource decoding below need a live context.
        if (root == null
                || getContext() == null
                || isDetached()) {
            return;
        }

        ImageView ib = root.findViewById(R.id.btn_me);
        if (ib == null) {
            return;
        }
        SessionManager userSession = SessionManager.getInstance();
        // Logged in: the avatar URL comes from the session's "user_ico" value, with
        // default_person_avatar as placeholder; logged out: the image is reset and replaced with
        // the static me icon.
        if (getContext() != null && userSession.isLogin(getContext())) {
            ImageLoader.loadUrlWithPlaceholder(getContext(),userSession.getUserValue(getContext(),"user_ico"), ib, R.drawable.default_person_avatar);
        } else {
            //未登录状态 显示设置
            BitmapUtils.resetImage(ib, null);
            ib.setImageBitmap(BitmapUtils.decodeResource(getResources(), R.drawable.icon_home_me));

        }
        // This replaces the listener that onTabViewCreated set on the same button; both paths open
        // SettingActivity.
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到设置
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initViews(View view) {
        // Tab tree: top level has "自选" (itself holding the two sub-tabs 个股行情 and 个股消息) at index 0
        // and "行情" at index 1.
        List<Tab> tabList = new ArrayList<Tab>(2);
        List<Tab> tabList1 = new ArrayList<Tab>(2);
        tabList1.add(new Tab("个股行情", OptionalMarketFragment.class, null));
        tabList1.add(new Tab("个股消息", OptionalMessageFragment.class, null));
        tabList.add(new Tab("自选", tabList1));
        tabList.add(new Tab("行情", MarketContentFragment.class, null));

        // With a parked request, its indexes and args are used; otherwise index 1 is passed in the
        // same position, so with no request the second top-level tab, 行情, is the one passed in.
        if (pendingTabIndexes != null && pendingTabIndexes.length != 0) {
            rootFragment = RootFragment.attach(
                    getChildFragmentManager(),
                    (ViewGroup) view,
                    tabList,
                    pendingArgs,
                    pendingTabIndexes);
        } else {
            rootFragment = RootFragment.attach(
                    getChildFragmentManager(),
                    (ViewGroup) view,
                    tabList,
                    null,
                    1);
        }
        // Cleared so that a later view recreation does not replay an old selection.
        pendingTabIndexes = null;
        pendingArgs = null;
    }

    @Override
    public void onTabResume(int tabIndex) {
        // Only tab 0 triggers a refresh of the me button, which picks up a login or avatar change
        // made elsewhere.
        if (tabIndex == 0) {
            updateMeButton(getView());
        }
    }

    @Override
    public boolean selectTabs(Bundle args, int... tabIndexes) {
        // Before onViewCreated, rootFragment is null, so the request is stored; returns true in
        // both cases.
        TabFragment fragment = rootFragment;
        if (fragment != null) {
            fragment.selectTabs(args, tabIndexes);
        } else {
            //界面未创建时先暂存 在initViews中使用
            pendingArgs = args;
            pendingTabIndexes = tabIndexes;
        }
        return true;
    }

    /**
     * 处理修改界面的标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEditLabel(EditEvent event) {
        // Runs on the main thread and needs editButton, which is only set once onTabViewCreated
        // has run for level 0.
        if (event.isEdit) {//标签变成"取消排序"
            editButton.setText("取消排序");
        } else {//标签变成"编辑"
            editButton.setText("编辑");

        }
    }

    @Override
    public View onCreateTabView(int lv, LayoutInflater inflater, ViewGroup container, List<Tab> tabList, int p) {
        // Level 0 headers are fixed 70x33 dp pills: position 0 gets the left-rounded background
        // and every later position the right-rounded one, so the two tabs join into one segmented
        // control.
        if (0 == lv) {
            TextView tt = new TextView(getContext());
            tt.setText((String) tabList.get(p).getTitle());
            tt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.dp_16));
            tt.setGravity(Gravity.CENTER);
            tt.setSingleLine();
            if (p == 0) {
                tt.setBackgroundResource(R.drawable.market_title_round_left);
            } else {
                tt.setBackgroundResource(R.drawable.market_title_round_right);
            }
            tt.setTextColor(ContextCompat.getColorStateList(getContext(),R.color.title_market_text_color));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.dp_70),
                    getResources().getDimensionPixelOffset(R.dimen.dp_33));
            tt.setLayoutParams(layoutParams);
            return tt;
        } else if (1 == lv) {
            // Level 1 headers use width 0 with weight 1, so each sub-tab takes an equal share of
            // the row.
            TextView tt = new TextView(getContext());
            tt.setText((String) tabList.get(p).getTitle());
            tt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.dp_14));
            tt.setGravity(Gravity.CENTER);
            tt.setSingleLine();
            tt.setTextColor(ContextCompat.getColorStateList(getContext(),R.color.push_title_text_color));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            tt.setLayoutParams(layoutParams);
            return tt;
        } else {
            // Levels other than 0 and 1 get no custom header view.
            return null;
        }
    }

    @Override
    public View onCreateView(int lv, int p, @NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Level 0 page is fragment_market (holding the edit, me and search views); level 1 page is
        // frag_parent_optional; any other level gets null.
        if (lv == 0) {
            return inflater.inflate(R.layout.fragment_market, container, false);
        } else if (lv == 1) {
            return inflater.inflate(R.layout.frag_parent_optional, container, false);
        }
        return null;
    }

    @Override
    public boolean onTabChanged(int lv, View oldTabView, int newIndex) {
        if (0 == lv) {
            // On the top level, the 自选 tab (index 0) shows the edit button and hides the me
            // button; any other tab does the reverse.
            editButton.setVisibility(newIndex == 0 ? View.VISIBLE : View.GONE);
            meButton.setVisibility(newIndex != 0 ? View.VISIBLE : View.GONE);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == editButton) {
            // The label doubles as state: "取消排序" means sorting is on, so an EditEvent(false) is
            // posted, which this registered fragment also receives, resetting the label to "编辑";
            // otherwise the edit screen is opened.
            if (TextUtils.equals("取消排序", editButton.getText())) {
                EventBus.getDefault().post(new EditEvent(false));
            } else {
                Intent intent = new Intent(getActivity(), EditOptionalActivity.class);
                startActivity(intent);
            }

        } else if (v == searchView) {
            //点击搜索 跳转到搜索界面
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (v == meButton) {
            //点击个人界面 跳转到设置
            Intent sintent = new Intent(getActivity(), SettingActivity.class);
            startActivity(sintent);

        }
    }

    /**
     * The tab lifecycle callbacks from here on forward to TabLifecycleListenerDefaults, with this
     * fragment as the target.
     */
    @Override
    public void onTabStop(int viewOrdinal) {
        TabLifecycleListenerDefaults.onTabStop(this, viewOrdinal);
    }

    @Override
    public void onTabPause(int viewOrdinal) {
        TabLifecycleListenerDefaults.onTabPause(this, viewOrdinal);
    }

    @Override
    public void onTabActivityCreated(int viewOrdinal, Bundle oldState) {
        TabLifecycleListenerDefaults.onTabActivityCreated(this, viewOrdinal, oldState);
    }

    /**
     * RootFragment gets its lifecycle and tab callbacks from this instance through these two
     * getters.
     */
    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Override
    public void onTabDestroyView(int viewOrdinal) {
        TabLifecycleListenerDefaults.onTabDestroyView(this, viewOrdinal);
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public void onTabDestroy(int viewOrdinal) {
        TabLifecycleListenerDefaults.onTabDestroy(this, viewOrdinal);
    }

    @Override
    public void onTabStart(int viewOrdinal) {
        TabLifecycleListenerDefaults.onTabStart(this, viewOrdinal);
    }

    @Override
    public boolean onTabSelected(int level, View view, int position) {
        return false;
    }

    @Override
    public boolean onTabUnselected(int level, View view, int position) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The isRegistered check stops a second register call when the view is created again for
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {//注册EventBus事件
            EventBus.getDefault().register(this);
        }
        // This container is where initViews, run from onViewCreated, attaches the RootFragment.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setId(R.id.container);
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so no EditEvent reaches
        // a fragment without views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the container, which initViews casts to ViewGroup.
        initViews(view);
    }

    @Override
    public void onTabViewCreated(int lv, @NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only the level 0 page holds these views; the fragment itself handles their clicks in
        // onClick.
        if (0 == lv) {
            editButton = view.findViewById(R.id.market_edit_options);
            editButton.setOnClickListener(this);
            meButton = view.findViewById(R.id.btn_me);
            meButton.setOnClickListener(this);
            searchView = view.findViewById(R.id.search);
            searchView.setOnClickListener(this);
        }
    }
}

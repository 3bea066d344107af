/*
 * Root of the news tab, registered with the router to attach to MainActivity at position 3. Once
 * its view is created it fetches the tab list from the server. It then builds one tab per entry,
 * each hosting a NewsletterFragment with its NewsTab as an argument, and attaches a RootFragment
 * into the container. It acts as both the tab listener and the tab lifecycle listener for that
 * RootFragment. Lifecycle and click callbacks are forwarded to TabLifecycleDispatcher and
 * TabClickDispatcher, while this class styles the tab buttons and picks the content layout by
 * measuring tab titles against the screen width. When the app is in mourning mode, the view is
 * rendered in grayscale and the status bar uses the mourning color.
 */
package com.rendatro.qcy.ui.fragment.news;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsTab;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.BundleBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.FragmentNewsBinding;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.List;

@Route(
        scheme = "qcyzt",
        host = "information",
        attach = MainActivity.class,
        position = 3
)
public class NewsFragment extends ViewBindingFragment<FragmentNewsBinding> implements RootFragment.TabListener, TabLifecycleListener, TabHost {

    @Override
    public View onCreateTabView(int theme, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int index) {
        View view = inflater.inflate(R.layout.note_tab_btn, container, false);
        // Keeps the inflated margin params when present; otherwise starts from wrap-content params
        // so margins can be set.
        ViewGroup.MarginLayoutParams params = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                (ViewGroup.MarginLayoutParams) view.getLayoutParams() :
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last tab gets a 15dp right margin. The first tab gets a 15dp left margin and every
        // other tab 25dp, so a single tab gets 15dp on both sides.
        if (index + 1 == tabs.size()) {
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }
        if (index == 0) {
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        } else {
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }
        view.setLayoutParams(params);
        TextView textView = view.findViewById(R.id.text);
        textView.setText((String) tabs.get(index).getText());
        return view;
    }

    @Override
    public void onTabCreated(int theme) {
        TabLifecycleDispatcher.dispatchCreate(this, theme, null);
    }

    @Override
    public void onTabSaveInstanceState(int theme, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, theme, outState);
    }

    @Override
    public void onTabStarted(int theme) {
        TabLifecycleDispatcher.dispatchStart(this, theme);
    }

    @Override
    public void onTabStopped(int theme) {
        TabLifecycleDispatcher.dispatchStop(this, theme);
    }

    @Override
    public void onTabPaused(int theme) {
        TabLifecycleDispatcher.dispatchPause(this, theme);
    }

    @Override
    public void onTabDestroyView(int theme) {
        TabLifecycleDispatcher.dispatchDestroyView(this, theme);
    }

    @Override
    public void onTabDestroyed(int theme) {
        TabLifecycleDispatcher.dispatchDestroy(this, theme);
    }


    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        // Returning this routes the RootFragment's lifecycle callbacks to the onTab* methods,
        // which forward them to TabLifecycleDispatcher.
        return this;
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        // Returning this makes the RootFragment call back here for tab views, selection styling
        // and page views.
        return this;
    }

    @Override
    public View onCreateView(int index, int theme, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View pageView;

        // Reads back the tab list that the RootFragment keeps under "tabs" in its arguments, the
        // list built in buildTabs.
        ArrayList<Tab> tabs = RootFragment
                .findOrCreate(getChildFragmentManager(), null)
                .requireArguments()
                .getParcelableArrayList("tabs");

        //计算tab的宽度是否一屏幕吧
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        // Holds the widest tab width: each title is measured at the selected 18sp size, plus the
        // 25dp gap between tabs.
        float tabSize = 0;
        Paint paint = new Paint();
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_18));
        for (Tab t : tabs) {
            String n = t.getText().toString();
            float size = paint.measureText(n) + offset;
            if (size > tabSize)
                tabSize = size;
        }

        int width = getResources().getDisplayMetrics().widthPixels;

        // When an even share of the screen is no wider than the widest tab, the alternate layout
        // is used. With a 1080px screen and 5 tabs each share is 216px, so a widest tab of 230px
        // selects tab_content_news2 and one of 200px selects tab_content_news.
        if ((float) width / tabs.size() <= tabSize) {
            pageView = inflater.inflate(R.layout.tab_content_news2, container, false);
        } else {
            pageView = inflater.inflate(R.layout.tab_content_news, container, false);
        }

        return pageView;
    }

    @Override
    public boolean onClickTab(int theme, View view, int index) {
        return TabClickDispatcher.dispatchClickTab(this, theme, view, index);
    }

    @Override
    public void onViewCreated(int index, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, index, view, savedInstanceState);
    }

    @Override
    public boolean onTabSelected(int theme, View view, int index) {
        // Selected style: indicator shown, 18sp bold dark text. The sp dimension is resolved to
        // pixels and set in PX units so it is scaled only once.
        view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int theme, View view, int index) {
        // Unselected style mirrors onTabSelected: indicator gone, 16sp normal grey text.
        view.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // In mourning mode a zero-saturation color matrix on a hardware layer's paint draws the
        // whole fragment view in grayscale.
        if (QcyApp.getInstance().isMourning()) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        initTopBarForOnlyTitle(view, "快讯");

        // Tabs are built only after this request succeeds, so the RootFragment does not exist
        // until then.
        loadSignList();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The status bar color is applied each time the tab becomes visible, using the mourning
        // color or the normal red.
        if (QcyApp.getInstance().isMourning()) {
            ImmersionBar.with(this).titleBar(R.id.common_actionbar)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.mourning_color)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.common_actionbar)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.commonRed)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
    }

    public final void buildTabs(List<NewsTab> newsTabs) {
        ArrayList<Tab> tabs = new ArrayList<>();

        for (NewsTab tab : newsTabs) {
            // Each tab shows the NewsTab's name and passes the whole NewsTab to NewsletterFragment
            // under "tab".
            Tab t = new Tab(tab.name, NewsletterFragment.class, new BundleBuilder().put("tab", tab).build());
            tabs.add(t);
        }

        RootFragment.attach(getChildFragmentManager(), getBinding().container, tabs);
    }

    @ActionKey
    public final void loadSignList() {
        // The loading dialog is bound to the container that will later hold the tabs.
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity(), getBinding().container, this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));

        ApiClient.getInstance()
                .getRequest(null, "/api/cls/news/signList.do", new RequestCallback<List<NewsTab>>(this) {
                    @Override
                    public void onSuccess(List<NewsTab> data) {
                        super.onSuccess(data);
                        loadingDialog.dismiss();
                        buildTabs(data);
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg, String subReason) {
                        super.onFailure(code, subCode, msg, subReason);
                        // On failure the dialog is not dismissed; it stays over the container and
                        // shows the error message as its title.
                        loadingDialog.setTitle(msg);
                    }
                });

    }
}

/*
 * Builds a notes screen with four parts: a top bar with a search icon, a notice bar showing up to
 * two notices, a list of hot recommended notes, and a two-tab area whose tabs each host a
 * NoteContentFragment picked by a type_key argument. On first visibility it installs the tabs,
 * hands loadNotices to TimerTask with the value 5, starts the recommend request and renders the
 * cached recommend list. Each later visibility reloads the notices and returns to the first tab
 * when the followed tab is shown without a login. Taps on a recommend row open note details by
 * note id, and taps on notice lines or links inside them go through Router. Tab lifecycle
 * callbacks are forwarded to TabDispatch.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;
import com.briterel.router.Router;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import lib.app.base.util.CacheUtils;
import app.image.ImageLoader;
import com.briterel.router.Route;
import com.briterel.tab.TabLifecycleListener;
import com.briterel.tab.TabHost;
import lib.app.tab.TabDispatch;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.PublicNoticeDataModel;
import com.briterel.dkwg.entity.PublicNoticeModel;
import com.briterel.dkwg.entity.ReContentChildInfo;
import com.briterel.dkwg.entity.Recommend;
import com.briterel.dkwg.helper.NoteHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.NoteDetailsActivity;
import com.briterel.dkwg.ui.widget.LabelTextView;
import com.briterel.dkwg.util.TimerTask;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Router registration for this screen under host noteList and scheme dkwg2, attached to
 * MainActivity at position 2.
 */
@Route(host = "noteList", attach = com.briterel.dkwg.ui.activity.MainActivity.class, position = 2, scheme = "dkwg2")
public class NoteFragment extends BaseFragment implements RootFragment.TabListener, View.OnClickListener,
        TabLifecycleListener, TabHost, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "NoteFragment";

    private LinearLayout hotContentLayout;
    /**
     * Holder for the tab area, found in initViews and handed to RootFragment.install by setupTabs,
     * so initViews must run before setupTabs.
     */
    private ViewGroup container;
    /**
     *  通知栏children view
     */
    private ImageView rollIcon;
    private TextView rollName;
    private TextView descriptionText;
    private TextView noticeText1;
    private TextView noticeTextLine;
    private TextView noticeText2;
    private View recommendLayout;
    private View noticeLayout;

    /**
     * Null until setupTabs runs on first visibility; onUserVisible reads it, so it relies on
     * onUserFirstVisible having come first.
     */
    private RootFragment tabFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Root layout for the whole screen; the tab content layout comes from the other
        // onCreateView overload below.
        return inflater.inflate(R.layout.note_list, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search icon is a 28dp square with a 16dp right margin, passed as the only right-side
        // view of the top bar.
        ImageView searchImage = new ImageView(getActivity());
        searchImage.setImageResource(R.drawable.icon_home_search);
        int searchSize = DensityUtil.dp2px(getActivity(), 28);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(searchSize, searchSize);
        lp.rightMargin = DensityUtil.dp2px(getActivity(), 16f);
        searchImage.setLayoutParams(lp);
        initTopBarForRight(view,"笔记", new View[]{searchImage},
                (v, pos) -> openSearch(v, pos));
        // Views are looked up only after the top bar is set up on the same root.
        initViews(view);
    }

    /**
     * Overload used for the tab host's content; it always inflates tab_sticky_content and does not
     * use inflateId or contentId.
     */
    @Override
    public View onCreateView(int inflateId, int contentId, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_sticky_content, container, false);
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();

        // Tabs are installed first so that tabFragment exists before onUserVisible reads it.
        setupTabs();

        TimerTask.createAndStart(this, () -> loadNotices(), 5);

        // The network request is started before the cache is drawn; because showRecommendList
        // clears the list before filling it, a reply that arrives after the cache render replaces
        // the cached rows.
        loadRecommends();

        loadCachedRecommends();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Notices are fetched again on every visibility, in addition to the TimerTask started on
        // first visibility.
        loadNotices();
        //未登录时若当前是我的关注tab，则切回全部tab
        Fragment currentFragment = tabFragment.getCurrentFragment();
        if (currentFragment != null) {
            // type_key 1 is the "followed" tab built in setupTabs, and index 0 is "all". Every tab
            // gets its arguments from BundleBuilder, so getArguments() is expected to be non-null
            // here.
            int position = currentFragment.getArguments().getInt("type_key");
            if (position == 1 && !SessionManager.getInstance().isLogin(getActivity())) {
                tabFragment.setCurrentTab(0);
            }
        }

    }

    private void initViews(View root) {

        /**
         *  推荐父view，里面包含推荐布局和通知栏
         */
        View contentLayout = root.findViewById(R.id.content_layout);
        /**
         *  推荐布局，目前推荐布局下要挂载几个推荐垂直linearLayout,
         *  结构上表现为一个垂直的linearlayout中包含几个linearLayout
         *  不过上层的linearLayout是这米钱定好的，而他内部的linearLayout需要动态管理
         */
        recommendLayout = contentLayout.findViewById(R.id.recommend_layout);
        /**
         * 热门笔记列表，动态生成的推荐item挂在这里
         */
        hotContentLayout = (LinearLayout) recommendLayout.findViewById(R.id.note_hot_content);



        //通知栏
        noticeLayout = contentLayout.findViewById(R.id.notify_layout);
        rollIcon = (ImageView) noticeLayout.findViewById(R.id.roll_icon);
        rollName = (TextView) noticeLayout.findViewById(R.id.roll_name);
        descriptionText = (TextView) noticeLayout.findViewById(R.id.description);
        noticeText1 = (TextView) noticeLayout.findViewById(R.id.notice_text_1);
        noticeTextLine = (TextView) noticeLayout.findViewById(R.id.notice_text_line);
        noticeText2 = (TextView) noticeLayout.findViewById(R.id.notice_text_2);
        // The tab container sits inside the same content layout as the recommend and notice areas.
        container = (ViewGroup) contentLayout.findViewById(R.id.container);
    }

    /**
     * Reads the list saved under note_topic_key and renders it; any exception while reading,
     * parsing or rendering is caught and printed, so an absent or unreadable cache leaves the
     * current list as it is.
     */
    public void loadCachedRecommends() {
        try {
            List<Recommend<ReContentChildInfo>> cachedRecommend = Recommend.toReContentChildInfoList(CacheUtils.get(getContext(), "note_topic_key"));
            showRecommendList(cachedRecommend);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadNotices() {

        // Requests notices with the argument "1"; only success is handled here, and errors fall
        // through to the base RequestCallback.
        NoteHelper.getSelfStockContent("1", new RequestCallback<PublicNoticeDataModel>(this) {
            @Override
            public void onSuccess(PublicNoticeDataModel entity) {
                super.onSuccess(entity);
                //更新公告栏
                bindNotice(entity);
            }
        });
    }

    private void openSearch(View v, int position) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Tells the search screen that it was opened from the note section, using the value note
        // under search_position.
        intent.putExtra("search_position", "note"); /*跳转到搜索界面*/
        startActivity(intent);
    }

    private void setupTabs() {
        // Index 0 is "all" with type_key 2 and index 1 is "followed" with type_key 1; the login
        // check in onUserVisible depends on this order and on these keys.
        ArrayList<Tab> tabItems = new ArrayList<>(2);
        tabItems.add(new Tab("全部", NoteContentFragment.class, new BundleBuilder()
                .putInt("type_key", 2).build()));
        tabItems.add(new Tab("我的关注", NoteContentFragment.class, new BundleBuilder()
                .putInt("type_key", 1).build()));
        tabFragment = RootFragment.install(this.getChildFragmentManager(), container, tabItems);
    }

    private void loadRecommends() {
        // On error the server's remind text is shown in a short toast; on success the list is
        // rebuilt.
        NoteHelper.getRecommendContent(this,new RequestCallback<List<Recommend<ReContentChildInfo>>>() {
            @Override
            public void onError(int statusCode,int code,String remind, String message) {
                super.onError(statusCode,code,remind,message);
                ToastUtil.showShortToast(NoteFragment.this.getActivity(),remind);
            }

            @Override
            public void onSuccess(List<Recommend<ReContentChildInfo>> entity) {
                super.onSuccess(entity);
                showRecommendList(entity);
            }
        });
    }

    private void showRecommendList(List<Recommend<ReContentChildInfo>> recommends) {
        // Entries without contents are dropped first, so each remaining entry maps to exactly one
        // row and the row index equals the list index.
        removeEmptyRecommends(recommends);
        // An empty list after filtering hides the whole recommend area instead of showing an empty
        // header.
        if (recommends.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }else {
            recommendLayout.setVisibility(View.VISIBLE);
        }
        // Old rows are removed so that repeated loads, such as the cache render followed by a
        // refresh, replace the list rather than append to it.
        hotContentLayout.removeAllViews();
        int size = recommends.size();
        for (int i = 0; i < size; i++) {
            Recommend<ReContentChildInfo> recommend = recommends.get(i);
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.note_list_header_item, null);
            bindRecommendItem(itemView, recommend);
            hotContentLayout.addView(itemView);

            // Because the layout was emptied and one view is added per pass, child i is the row
            // just inflated; the cast needs the item root to be a ViewGroup, and onClick further
            // needs it to be a LinearLayout.
            ViewGroup viewGroup = (ViewGroup) hotContentLayout.getChildAt(i);
            //绑定listener，tag暂将补充了内容属性的recommend在这里代替，方便取用。
            viewGroup.setOnClickListener(this);
            // onClick reads this tag to get the note id.
            viewGroup.setTag(recommend);
            //修正最后一个子项的分隔符
            if (i == size - 1) {
                // For the last row only, a trailing child with id line is taken off so the list
                // ends without a divider.
                View separatorLine = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                if (separatorLine.getId() == R.id.line) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) separatorLine.getLayoutParams();
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    separatorLine.setLayoutParams(lp);
                    viewGroup.removeViewAt(viewGroup.getChildCount()-1);
                }
            }
        }

    }

    /**
     *  绘制热门笔记中item view
     */
    private void bindRecommendItem(View itemView, Recommend<ReContentChildInfo> recommend) {
        ReContentChildInfo entryItem = recommend.contents;
        LabelTextView title = (LabelTextView) itemView.findViewById(R.id.title);
        TextView time = (TextView) itemView.findViewById(R.id.time);
        TextView userName = (TextView) itemView.findViewById(R.id.user_name);
        TextView userTitle = (TextView)itemView.findViewById(R.id.user_title);
        TextView read = (TextView) itemView.findViewById(R.id.read);
        TextView like = (TextView) itemView.findViewById(R.id.like);
        itemView.setOnClickListener(this);
        String sign = recommend.sign;
        // With a sign, the title is cleared, the sign is drawn as a label on text_label_bg1, and
        // the message is appended after it; otherwise the message is shown alone.
        if (!StringUtils.isEmpty(sign)){
            //说明有签
            title.setText("");
            title.appendLabel(R.drawable.text_label_bg1,sign);
            title.append(recommend.recommended_msg);
        }else {
            title.setText(recommend.recommended_msg);
        }
        // With no contents only the title is bound; showRecommendList has already filtered such
        // entries out.
        if (entryItem == null){
            return;
        }
        time.setText(DateFormatUtil.formatTime(entryItem.getNote_time()));
        userName.setText(entryItem.getNote_author_name());
        userTitle.setText(entryItem.getUser_title());

        long satisfiedNums = entryItem.getSatisfied_nums();
        // A count of zero hides the view instead of showing 0; for example, satisfied_nums 0 hides
        // the like view, and 1200 shows it through good_at_number with the formatted count.
        if (satisfiedNums != 0){
            like.setVisibility(View.VISIBLE);
            like.setText(getActivity().getString(R.string.good_at_number, NumberFormatUtils.formatCount(satisfiedNums)));
        }else {
            like.setVisibility(View.GONE);
        }

        long readNums = entryItem.getReader_nums();
        if (readNums != 0){
            read.setVisibility(View.VISIBLE);
            read.setText(NumberFormatUtils.formatCount(readNums) + "人读过");
        }else {
            read.setVisibility(View.GONE);
        }



    }

    /**
     * Changes the caller's list in place through its iterator, which avoids the
     * ConcurrentModificationException that removing inside a for-each would raise; a null list is
     * left untouched.
     */
    private void removeEmptyRecommends(List<Recommend<ReContentChildInfo>> recommends) {
        if (recommends == null) {
            return;
        }
        Iterator<Recommend<ReContentChildInfo>> iterator = recommends.iterator();
        while (iterator.hasNext()) {
            Recommend<ReContentChildInfo> element = iterator.next();
            if (element.contents == null) {
                iterator.remove();
            }
        }
    }

    @Override
    public View onCreateTabView(int position, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int currentPosition) {
        // Each tab view is inflated from include_note_title_tab and takes its title from the tab
        // at currentPosition.
        View view = inflater.inflate(R.layout.include_note_title_tab, container, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText((String) tabs.get(currentPosition).getTitle());
        return view;
    }

    @Override
    public boolean onInterceptTabClick(int position, View view, int flag) {
        // For flag 1 without a login, the login screen opens and true is returned, so the tab
        // click is consumed; in every other case false lets it proceed.
        if (flag == 1 && !SessionManager.getInstance().isLogin(getActivity())) {
            Intent intentLogin = new Intent(getContext(), LoginActivity.class);
            startActivity(intentLogin);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTabSelected(int position, View view, int currentPosition) {
        // The selected state is what marks the active tab view; onTabUnselected clears it again.
        view.setSelected(true);
        return true;
    }

    @Override
    public boolean onTabUnselected(int position, View view, int currentPosition) {
        view.setSelected(false);
        return true;
    }


    //tab生命周期回调交给TabDispatch的默认实现
    @Override
    public void onTabDestroyView(int i) {
        TabDispatch.onTabDestroyView(this, i);
    }

    @Override
    public void onTabDestroy(int i) {
        TabDispatch.onTabDestroy(this, i);
    }

    @Override
    public void onTabStart(int i) {
        TabDispatch.onTabStart(this, i);
    }

    @Override
    public void onTabStop(int i) {
        TabDispatch.onTabStop(this, i);
    }

    @Override
    public void onTabPause(int i) {
        TabDispatch.onTabPause(this, i);
    }

    @Override
    public void onTabResume(int i) {
        TabDispatch.onTabResume(this, i);
    }

    @Override
    public void onTabCreate(int i, Bundle bundle) {
        TabDispatch.onTabCreate(this, i, bundle);
    }

    @Override
    public void onTabViewCreated(int i, View view, Bundle bundle) {
        TabDispatch.onTabViewCreated(this, i, view, bundle);
    }


    @Override
    public void onClick(View v) {
        //itemView被点击
        if (v instanceof LinearLayout){
            Object tag = v.getTag();
            if (tag instanceof Recommend){
                Object contents = ((Recommend) tag).contents;
                if (contents instanceof ReContentChildInfo){
                    ReContentChildInfo entry = (ReContentChildInfo) contents;
                    Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
                    // The note id is sent to NoteDetailsActivity under the key id.
                    intent.putExtra("id", entry.getNoteid());
                    startActivity(intent);
                }
            }
        }else {
            //系统公告栏被点击
            if (v == noticeText2 || v == noticeText1){
                String action = (String) v.getTag();
                Router.getInstance().navigateByPath(getActivity(), action);
            }
        }
    }

    private void bindNotice(PublicNoticeDataModel entity) {

        // A null entity, a null notice list or an empty notice list hides the whole bar.
        if (entity == null || entity.noticeList == null || entity.noticeList.isEmpty()) {
            noticeLayout.setVisibility(View.GONE);
            return;
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            rollName.setText(entity.name);
            descriptionText.setText(entity.description);
            //图片
            ImageLoader.loadUrlDefaultPlaceholder(getContext(), entity.icon, rollIcon);

            // Only the first two notices are shown: with one notice, the second line and the
            // divider are hidden, and with three or more, entries 0 and 1 are shown and the rest
            // are ignored.
            final int len = entity.noticeList.size();
            noticeText1.setVisibility(View.VISIBLE);
            noticeText1.setText(htmlToLinkedText(entity.noticeList.get(0).title));
            // LinkMovementMethod is required for the ClickableSpans built by htmlToLinkedText to
            // receive taps.
            noticeText1.setMovementMethod(LinkMovementMethod.getInstance());
            noticeText1.setTag(entity.noticeList.get(0).action);
            noticeText1.setOnClickListener(this);


            if (len == 1) {
                noticeText2.setVisibility(View.GONE);
                noticeTextLine.setVisibility(View.GONE);
            } else if (len >= 2) {
                noticeTextLine.setVisibility(View.VISIBLE);
                noticeText2.setVisibility(View.VISIBLE);
                noticeText2.setText(htmlToLinkedText(entity.noticeList.get(1).title));
                noticeText2.setMovementMethod(LinkMovementMethod.getInstance());
                noticeText2.setTag(entity.noticeList.get(1).action);
                noticeText2.setOnClickListener(this);

            }
        }
    }

    /**
     * 根据html文本调整为spannable，将链接变成可以点击的链接
     */
    private CharSequence htmlToLinkedText(String html) {
        // The parsed HTML is copied into a SpannableStringBuilder so that its URLSpans can be
        // removed and replaced.
        Spanned source = Html.fromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(source);
        URLSpan[] urls = text.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeSpanClickable(text, span);
        }
        return text;
    }

    /**
     * 包装URLSpan，设置点击跳转和下画线
     */
    private void makeSpanClickable(SpannableStringBuilder text, final URLSpan span) {
        // The new span keeps the same range and flags as the URLSpan it replaces.
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        int flags = text.getSpanFlags(span);
        // Removing the URLSpan stops its default behaviour of opening the URL through an
        // ACTION_VIEW intent, so only the router handles the link.
        text.removeSpan(span);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both line listeners are removed so that the same tap does not also run the whole
                // line's action through onClick.
                noticeText1.setOnClickListener(null);
                noticeText2.setOnClickListener(null);
                String url = span.getURL();
                if (!StringUtils.isEmpty(url)){
                    Router.getInstance().navigateByPath(getActivity(),url);
                }
                // Posting defers restoring the listeners until after the current touch has been
                // handled.
                widget.post(() -> {
                    noticeText1.setOnClickListener(NoteFragment.this);
                    noticeText2.setOnClickListener(NoteFragment.this);
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is set; because super is not called, the default link colour
                // from ClickableSpan is not applied.
                ds.setUnderlineText(true);
            }
        }, start, end, flags);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads only the recommend list; notices and tabs are left as they
        // are.
        loadRecommends();
    }

    @Override
    @Nullable
    public TabLifecycleListener getTabLifecycleListener() {
        // Returning this makes the tab host send its lifecycle callbacks to the TabDispatch
        // forwarders above.
        return this;
    }

    @Override
    @Nullable
    public RootFragment.TabListener getTabListener() {
        return this;
    }
}

/*
 * Shows a paged list of courses or course series, either as more search results for a keyword or
 * as a user's own lists, chosen by the int type passed in the intent. onCreate checks the extras
 * and starts fetchData, which loads page 1 behind a loading dialog, while loadmore raises page and
 * calls fetchPage for later pages. Both requests end in the shared listCallback, which turns the
 * JSON array into Course or CourseSeries objects, appends them to items, decides whether more can
 * be loaded and refreshes the adapter. KeywordHighlightAdapter colors keyword matches in the drawn
 * rows, and a tap opens course details or a routed series screen.
 */
package com.briterel.dkwg.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;
import app.common.base.ui.adapter.CourseListAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CourseSeries;
import com.briterel.dkwg.entity.search.Course;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看更多
 */
public class CourseMoreActivity extends BaseActivity implements PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {
    public static final String KEY="key";
    public static final String TYPE="type";
    public static final int TYPE_SEARCH_COURSE=0;//搜索课程的更多
    public static final int TYPE_SEARCH_SERIES=1;//搜索系列课的更多
    public static final int TYPE_USER_COURSE=2;//用户个人主页课程列表
    public static final int TYPE_USER_SERIES=3;//用户个人主页系列课列表
    /**
     * One-based page number sent as pageNo; listCallback rolls it back when a later page fails.
     */
    private int page=1;
    private String keyword;
    private int type;
    private LinearLayout contentLayout;
    private PullToRefreshListView2 pullRefreshList;
    private ListView listView;
    private KeywordHighlightAdapter adapter;

    /**
     * Holds the rows of every page loaded so far, in order; page 1 clears it and later pages
     * append to it.
     */
    private List<Object> items=new ArrayList<>();

    /**
     * Compared with the row count of each response to decide whether another page may exist;
     * buildParams sends the literal "10", so both must change together.
     */
    private static final int PAGE_SIZE=10;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_more);
        keyword= getIntent().getStringExtra(KEY);
        // A missing extra gives -1, which the check below rejects before any title or request is
        // set up.
        type=getIntent().getIntExtra(TYPE,-1);
        if(type<0){
            showToast("参数异常");
            finish();
            return;
        }
        // The title bar needs type and keyword, so it can only be set after both extras are read.
        initTitleBar();
        fetchData();
    }
    @Override
    public void initViews() {
        pullRefreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        // Pull gestures are switched off; the list is only extended through the load-more footer
        // that updateLoadMode turns on.
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullRefreshList.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.transparent));
        listView.setOnItemClickListener(this);
        contentLayout= (LinearLayout) findViewById(R.id.content_layout);
    }

    /**
     * Only the two search types get a titled bar with the keyword; the user page types set no
     * title here.
     */
    private void initTitleBar(){
        if(type==TYPE_SEARCH_COURSE||type==TYPE_SEARCH_SERIES){
            initTopBarForLeft("搜索 - "+keyword);
        }
    }

    @Override
    public void loadmore() {
        // The page is raised before the request so buildParams sends the next number; if it fails,
        // listCallback lowers it again.
        page++;
        fetchPage();
    }
    @ActionKey
    private void fetchData(){
        // Only the first load shows a dialog over contentLayout; later pages go through fetchPage
        // without one.
        LoadingDialog loadingDialog=new LoadingDialog(this,contentLayout,this);
        loadingDialog.setMessage("加载中...");
        Map<String,Object> params= buildParams();
        ApiClient.getInstance().request(params, getApiPath(), new RequestCallback<JSONArray>(this) {
            @Override
            public void onError(int status, int reason, String message, String data) {
                super.onError(status, reason, message, data);
                listCallback.onError(status, reason, message, data);
                // On failure the dialog stays open and shows the server message as its title,
                // after listCallback has already shown it as a toast.
                loadingDialog.setTitle(message);
            }

            @Override
            public void onSuccess(JSONArray dataArray) {
                super.onSuccess(dataArray);
                // The dialog is dismissed before the shared callback fills the list, so the rows
                // appear without an overlay.
                loadingDialog.dismiss();
                listCallback.onSuccess(dataArray);
            }
        });
    }
    /**
     * Used for pages after the first; it sends the same params and shares listCallback but shows
     * no dialog.
     */
    private void fetchPage(){
        Map<String,Object> params= buildParams();
        ApiClient.getInstance().request(params, getApiPath(), listCallback);
    }

    private void finishRefreshDelayed() {
        pullRefreshList.onRefreshComplete(500);
    }

    /**
     * Only the search types map to an endpoint; the user page types fall through to an empty path.
     */
    private String getApiPath(){
        switch (type){
            case TYPE_SEARCH_COURSE:
            case TYPE_SEARCH_SERIES:
                return "/api/search.do";
        }
        return "";
    }

    /**
     * The search types add a result type and the keyword; the user page types send only the paging
     * values.
     */
    private Map<String,Object> buildParams(){
        Map<String,Object> ret=new HashMap<>();
        if(type==TYPE_SEARCH_COURSE){
            ret.put("type", "course");
            ret.put("keywords", keyword);
        }else if(type==TYPE_SEARCH_SERIES){
            ret.put("type", "series_course");
            ret.put("keywords", keyword);
        }
        // Page numbers are sent as strings, e.g. page 2 gives "2".
        ret.put("pageNo", page+"");
        ret.put("pageSize", "10");
        return ret;
    }

    /**
     * Built at field setup with the activity as its context and shared by fetchData and fetchPage,
     * so both the first load and every later page are handled the same way.
     */
    private final RequestCallback<JSONArray> listCallback=new RequestCallback<JSONArray>(this){
        @Override
        public void onError(int status, int reason, String message, String data) {
            super.onError(status, reason, message, data);
            // Undoes the increment made by loadmore, so the next try asks for the same page: a
            // failed page 3 sets page back to 2 and the next loadmore requests 3 again. Page 1 is
            // never lowered.
            if(page>1){
                page--;
            }
            showToast(message);
        }

        @Override
        public void onSuccess(JSONArray dataArray) {
            super.onSuccess(dataArray);
            finishRefreshDelayed();
            // The first page replaces any old rows; later pages only append.
            if(page==1){
                items.clear();
            }
            // Search results use keys specific to each type and are mapped field by field. The
            // user page types go through GsonHelper instead.
            if(type==TYPE_SEARCH_COURSE){//搜索课程的更多
                List<Course> list=new ArrayList<>();
                for(int i=0;i<dataArray.length();i++){
                    JSONObject item=dataArray.optJSONObject(i);
                    Course videoItem=new Course();
                    videoItem.title=item.optString("note_title");
                    videoItem.video_img= item.optString("note_image");
                    videoItem.user_ico=item.optString("note_author_ico");
                    videoItem.user_name=item.optString("note_author_name");
                    videoItem.summry=item.optString("note_summry");
                    videoItem.create_time=item.optLong("note_time");
                    videoItem.readnum=item.optInt("reader_num");
                    videoItem.satifynum=item.optInt("satisfied_num");
                    videoItem.userid=item.optString("note_author_id");
                    videoItem.contentid=item.optString("id");
                    list.add(videoItem);
                }
                items.addAll(list);
            }else if(type==TYPE_USER_COURSE) {//用户个人主页课程列表
                // If parsing throws, this page adds nothing, yet load-more state still follows the
                // raw array length below.
                try {
                    List<Course> series= GsonHelper.parseList(dataArray.toString(),Course.class);
                    items.addAll(series);
                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }else if(type==TYPE_SEARCH_SERIES){//搜索系列课的更多
                List<CourseSeries> list=new ArrayList<>();
                for(int i=0;i<dataArray.length();i++){
                    JSONObject item=dataArray.optJSONObject(i);
                    CourseSeries series=new CourseSeries();
                    series.title=item.optString("title");
                    series.authorName=item.optString("author_name");
                    series.profile=item.optString("profile");
                    series.keywords=item.optString("sign");
                    series.lesson=item.optInt("lesson");
                    series.authorIco=item.optString("author_ico");
                    series.coverImage=item.optString("cover_image");
                    series.playNum=item.optInt("play_num");
                    series.title=item.optString("title");
                    series.type=item.optInt("type");
                    series.authorId=item.optString("author_id");
                    series.coverImage=item.optString("cover_image");
                    series.id=item.optString("series_id");
                    //打开系列课程需要的参数
                    series.action=item.optString("action");
                    list.add(series);
                }
                items.addAll(list);
            }else if(type==TYPE_USER_SERIES) {//用户个人主页系列课列表
                try {
                    List<CourseSeries> series= GsonHelper.parseList(dataArray.toString(),CourseSeries.class);
                    items.addAll(series);
                } catch (Exception e) {
                    // 解析失败时忽略
                }
            }
            // Uses the raw response length: 10 rows keep load more on, 7 rows show the end. A last
            // page of exactly 10 needs one more empty request before the end is shown.
            updateLoadMode(dataArray.length());
            showViews();
        }
    };

    private void updateLoadMode(int i){
        // Any count of PAGE_SIZE or more counts as a full page, so another may follow.
        if(i>=PAGE_SIZE){
            pullRefreshList.setRefreshViewLoadMore(this);//设置上拉加载
            pullRefreshList.showLoadMore();
        }else{
            pullRefreshList.setRefreshViewLoadMore(null);//不要上拉加载
            pullRefreshList.showNoMore();
        }
    }

    private void showViews(){
        // The adapter is built once from items; later pages only change items and call
        // notifyDataSetChanged.
        if(adapter==null){
            adapter=new KeywordHighlightAdapter(items,keyword,this);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the parent's adapter, so the position is resolved by the list's
        // own adapter rather than the field.
        Object item= parent.getAdapter().getItem(position);
        if(item instanceof Course){
            Course course= (Course) item;
            Intent intent=new Intent(this,CourseDetailsActivity.class);
            intent.putExtra("id",course.contentid);
            startActivity(intent);
        }else if(item instanceof CourseSeries){
            CourseSeries series= (CourseSeries) item;
            // The series' action string decides which screen opens; when the router returns null
            // the tap does nothing.
            Intent intent= Router.getInstance().buildIntentByPath(this,series.action);
            if(intent!=null){
                intent.putExtra("title",series.title);
                startActivity(intent);
            }
        }
    }

    /**
     * 用于高亮显示关键字的部分
     */
    public static class KeywordHighlightAdapter extends CourseListAdapter{
        /**
         * Keyword after SearchFragment.escapeRegex; when it is null, pattern stays null and no
         * highlighting is done.
         */
        private String regex;
        private Pattern pattern;
        private KeywordHighlightAdapter(List<Object> items, String keyword, Context context){
            super(context, items);
            // The keyword is escaped before compiling, and Pattern.compile gets no flags, so
            // matching is case-sensitive.
            regex = SearchFragment.escapeRegex(keyword);
            if(regex!=null){
                pattern = Pattern.compile(regex);
            }
        }
        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter binds the row first; the highlighting then rereads the bound text
            // and replaces it with a spanned copy.
            View ret= super.getView(position, convertView, parent);
            int type=this.getItemViewType(position);
            // View type 0 rows color matches in title and intro, type 1 rows in title and
            // descript; any other type is returned as the base adapter drew it.
            if(type==0){
                TextView title= (TextView) ViewFinder.findViewCached(ret,R.id.title);
                if(title!=null&&pattern!=null){
                    // toString drops any spans already on the text, so each bind starts from plain
                    // text and colors every match again.
                    String html=title.getText().toString();
                    SpannableStringBuilder b=new SpannableStringBuilder(html);
                    Matcher matcher = pattern.matcher(html);
                    // Each match gets its own span, e.g. keyword "java" in "java and java" colors
                    // the ranges 0 to 4 and 9 to 13.
                    while (matcher.find()) {
                        int openingIndex=matcher.start();
                        int closingIndex=matcher.end();
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match
                        // uncolored.
                        b.setSpan(redSpan, openingIndex, closingIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    title.setText(b);
                }
                // The intro is colored the same way as the title, only when the row has that view
                // and a pattern exists.
                TextView intro= (TextView) ViewFinder.findViewCached(ret,R.id.intro);
                if(intro!=null&&pattern!=null){
                    String html=intro.getText().toString();
                    SpannableStringBuilder b=new SpannableStringBuilder(html);
                    Matcher matcher = pattern.matcher(html);
                    while (matcher.find()) {
                        int openingIndex=matcher.start();
                        int closingIndex=matcher.end();
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                        b.setSpan(redSpan, openingIndex, closingIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    intro.setText(b);
                }
            }else if(1==type){
                TextView title= (TextView) ViewFinder.findViewCached(ret,R.id.title);
                if(title!=null&&pattern!=null){
                    String html=title.getText().toString();
                    SpannableStringBuilder b=new SpannableStringBuilder(html);
                    Matcher matcher = pattern.matcher(html);
                    while (matcher.find()) {
                        int openingIndex=matcher.start();
                        int closingIndex=matcher.end();
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                        b.setSpan(redSpan, openingIndex, closingIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    title.setText(b);
                }
                // Same coloring as the title, applied to the description of type 1 rows.
                TextView descript= (TextView) ViewFinder.findViewCached(ret,R.id.descript);
                if(descript!=null&&pattern!=null){
                    String html=descript.getText().toString();
                    SpannableStringBuilder b=new SpannableStringBuilder(html);
                    Matcher matcher = pattern.matcher(html);
                    while (matcher.find()) {
                        int openingIndex=matcher.start();
                        int closingIndex=matcher.end();
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
                        b.setSpan(redSpan, openingIndex, closingIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    descript.setText(b);
                }
            }
            // The row is returned with its text replaced, so the list shows the colored copy.
            return ret;
        }

    }
}

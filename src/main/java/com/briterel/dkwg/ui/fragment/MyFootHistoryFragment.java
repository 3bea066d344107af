/*
 * Shows one user's paged history list for a single list type, passed in through the fragment
 * arguments. That type string picks a ListQuery, which holds an endpoint path and fixed
 * parameters, from a static map. loadPage merges the query's parameters with the paging keys and
 * sends the request, then parses the JSON array reply into MyFootInfo rows. It appends them to the
 * adapter and recomputes the load-more and empty states. Pull-to-refresh restarts at page 1, and
 * load-more requests the page number that updateLoadMoreState has already advanced. A broadcast
 * receiver, registered in onCreate and unregistered in onDetach, marks the last clicked row as
 * answered.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import base.app.core.ui.adapter.MyFootAdapter;
import com.rendatro.qcy.util.StringUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.MyFootInfo;
import com.briterel.dkwg.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFootHistoryFragment extends BaseFragment implements  PullToRefreshBase.OnRefreshListener,
    PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {

  private static final String ARG_KEY = "key";
  private PullToRefreshListView2 pullRefreshList;
  private ListView listView;
  private MyFootAdapter adapter;
  /**
   * Page number the next loadPage call sends; it starts at 1 and updateLoadMoreState advances it
   * before a load-more fetch.
   */
  private int pageNo = 1;
  private static final int PAGE_SIZE = 20;
  /**
   * Adapter size at the moment load-more was last enabled, kept so the same size cannot enable it
   * twice; onRefresh resets it to 0.
   */
  private int lastListSize;
  private String listType;
  private View noDataLayout;
  private TextView noDataText;
  private ImageView noDataImage;
  /**
   * Adapter position of the most recently clicked row, with header rows removed; -1 until the
   * first click. The answer receiver reads it.
   */
  private int clickedPosition = -1;

  /**
   * Load-more stays on only while the list holds a non-zero multiple of PAGE_SIZE that grew since
   * the last check. With 20 items and lastListSize 0, pageNo goes from 1 to 2. If that page adds 7
   * (27 items), or nothing (still 40 after a second full page), load-more is turned off.
   */
  private void updateLoadMoreState() {
    List<MyFootInfo> list = adapter.getItems();
    boolean canLoadMore = list != null && list.size() > 0 && list.size() % PAGE_SIZE == 0;
    if (canLoadMore && lastListSize != list.size()) {
      lastListSize = list.size();
      // Reinstalled on every enabling pass because the else branch clears it whenever a page ends
      // the list.
      pullRefreshList.setRefreshViewLoadMore(this);
      ++pageNo;
      pullRefreshList.showLoadMore();
    } else {
      // 当以前支持加载更多，而本次不支持加载更多时，取消refreshView的loadmore。
      pullRefreshList.setRefreshViewLoadMore(null);
      pullRefreshList.showNoMore();
    }
  }

  /**
   * The list type string must equal one of the queryByType keys, or loadPage will never send a
   * request.
   */
  public static MyFootHistoryFragment newInstance(String listType) {
    MyFootHistoryFragment fragment = new MyFootHistoryFragment();
    Bundle args = new Bundle();
    args.putString(ARG_KEY, listType);
    fragment.setArguments(args);
    return fragment;
  }

  private void initViews(View view) {
    noDataLayout = view.findViewById(R.id.no_data_layout);
    noDataText = view.findViewById(R.id.nodata_txt);
    noDataImage = view.findViewById(R.id.nodata_img);
    noDataText.setText("暂无足迹");
    noDataLayout.setVisibility(View.GONE);
    noDataImage.setBackgroundResource(R.drawable.foothistory_img);

    pullRefreshList = (PullToRefreshListView2) view.findViewById(R.id.pull_refresh_list);
    listView = pullRefreshList.getRefreshableView();
    listView.setHeaderDividersEnabled(false);
    pullRefreshList.setOnRefreshListener(this);
    listView.setHeaderDividersEnabled(false);
    listView.setFooterDividersEnabled(false);
    listView.setDividerHeight(0);
    listView.setCacheColorHint(Color.TRANSPARENT);
    listView.setOnItemClickListener(this);
    // The adapter is created here, so every method that touches adapter depends on onCreateView
    // having run.
    adapter = new MyFootAdapter(getContext());
    listView.setAdapter(adapter);
  }

  /**
   * Immutable holder for one list type: an endpoint path, a display title and the fixed request
   * parameters merged into every page request.
   */
  public static final class ListQuery {

    private String url;
    private String title;
    private Map<String, String> params;

    public ListQuery(String urlStr, final String title, Map<String, String> paras) {
      url = urlStr;
      this.title = title;
      params = paras;
    }

    public Map<String, String> getParams() {
      return params;
    }

    public String getTitle() {
      return title;
    }

    public String getUrl() {
      return url;
    }
  }

  /**
   * Static table from list-type label to query; the keys are the same strings that newInstance
   * receives and onItemClick and onSuccess compare against. Each entry gets a fresh params map, so
   * no two queries share one.
   */
  private static Map<String, ListQuery> queryByType = new HashMap<String, ListQuery>() {
    {
      Map<String, String> params = new HashMap<>();
      params.put("list_type", "3");
      params.put("note_type", "1");
      params.put("note_type2", "3");
      put("读过的", new ListQuery("/api/noteInterface/list.do", "读过的", params));
      params = new HashMap<>();
      params.put("list_type", "3");
      params.put("note_type", "2");
      put("看过的", new ListQuery("/api/noteInterface/list.do", "看过的", params));
      params = new HashMap<>();
      params.put("list_type", "4");
      put("我问的", new ListQuery("/api/question/list.do", "我问的", params));
      params = new HashMap<>();
      params.put("list_type", "3");
      put("我听的", new ListQuery("/api/question/list.do", "我听的", params));
      params = new HashMap<>();
      params.put("list_type", "6");
      // Only the presence of this key matters: loadPage overwrites any authorid entry with the
      // session user id.
      params.put("authorid", "");//需要所用userid替代
      put("问我的",new ListQuery("/api/question/list.do","问我的",params));
      params = new HashMap<>();
      params.put("list_type", "4");
      params.put("authorid", "");//需要所用userid替代
      put("我写的",new ListQuery("/api/noteInterface/list.do","我写的",params));
    }
  };

  private void delayStopRefresh() {
    // The combined 500 is passed to onRefreshComplete; both the success and error paths call this.
    pullRefreshList.onRefreshComplete(300
        + 200);
  }

  private void appendToAdapter(List<MyFootInfo> list) {
    adapter.addItems(list, pageNo);
  }

  /**
   * Sends a request for page pageNo of the current list type and quietly does nothing for an
   * unknown type. Paging values go out under both snake_case and camelCase keys.
   */
  public void loadPage() {
    final ListQuery query = queryByType.get(listType);
    if (query == null) {
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("page_no", pageNo + "");
    params.put("page_size", PAGE_SIZE + "");
    params.put("pageNo", pageNo + "");
    params.put("pageSize",PAGE_SIZE + "");
    // The query's parameters are merged after the paging keys, so a query entry with the same key
    // would replace them.
    if (query.getParams() != null) {
      params.putAll(query.getParams());
    }
    // The check is for a non-null value, so an empty placeholder still triggers the replacement.
    if (params.get("authorid") != null) {
      params.put("authorid", SessionManager.getInstance().getUserValue(getContext(), "userid"));
    }
    ApiClient.getInstance().request(params, query.getUrl(), new RequestCallback<String>(this) {
      @Override
      public void onError(int errorCode, int errorType, String errorMsg, String url) {
        super.onError(errorCode, errorType, errorMsg, url);
        // Stops the refresh indicator and marks load-more as failed, so a failed refresh or a
        // failed page both leave the list usable again.
        delayStopRefresh();
        pullRefreshList.onLoadMoreFailed();
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
      }


      @Override
      public void onSuccess(String resp) {
        super.onSuccess(resp);
        delayStopRefresh();
        try {
          JSONArray array = new JSONArray(resp);
          List<MyFootInfo> list = new ArrayList<>();
          MyFootInfo info = null;
          JSONObject itemObj = null;
          for (int i = 0; i < array.length(); i++) {
            itemObj = array.optJSONObject(i);
            String title = itemObj.optString("title");
            String time = itemObj.optString("create_time");
            String action = itemObj.optString("content_action");
            // -2 means the field is missing or not a number; onItemClick treats only -1 specially.
            int question_answer_flag = -2;
            int check_status = -2;
            if(itemObj.has("question_answer_flag")) {
              question_answer_flag = itemObj.optInt("question_answer_flag",-2);
            }
            if(itemObj.has("check_status")) {
              check_status = itemObj.optInt("check_status",-2);
            }
            // Question items can carry their time under question_time, which is used only when
            // create_time is empty.
            if (StringUtils.isEmpty(time) && itemObj.has("question_time")) {
              time = itemObj.optString("question_time");
            }
            info = new MyFootInfo();
            info.setTime(time);
            info.setTitle(title);
            info.setAction(action);
            // The answer flag is kept only for the two question lists; the other lists always
            // store -2 so their click handling ignores it.
            if(TextUtils.equals("我问的",listType) || TextUtils.equals("问我的",listType)) {
              info.setQuestion_answer_flag(question_answer_flag);
            } else {
              info.setQuestion_answer_flag(-2);
            }
            info.setCheck_status(check_status);
            list.add(info);
          }
          appendToAdapter(list);
          updateLoadMoreState();
          // The empty layout is chosen from the adapter's total count after appending, not from
          // this page, so a short final page never shows it.
          if(adapter.getCount() == 0) {
            pullRefreshList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
          } else {
            pullRefreshList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          e.printStackTrace();
          // 数据格式错误
          onError(0, -1,
              getResources().getString(R.string.request_server_error), "");
        }
      }
    });
  }

  /**
   * Updates a row in place once its question has been answered. The adapter position is mapped to
   * an on-screen child: with position 5, first visible 3 and 1 header, it is child 3. If the row
   * is off screen or has no no_answer view, nothing changes, the model included.
   */
  public void refreshAnsweredItem(int position){
    int index = this.listView.getFirstVisiblePosition(); // 获得ListView中的可见Item项开始的位置
    int childIndex = position - index + this.listView.getHeaderViewsCount();
    View view = listView.getChildAt(childIndex);  // 获得指定位置的View对象
    if (view == null) {
      return;
    }
    View noAnswerView = view.findViewById(R.id.no_answer);
    if (noAnswerView == null) {
      return;
    }
    noAnswerView.setVisibility(View.GONE);
    MyFootInfo myFootInfo = (MyFootInfo) adapter.getItem(position);
    myFootInfo.setQuestion_answer_flag(1);
    myFootInfo.setCheck_status(0);
    // The route is rewritten so that a later click on this row opens the question page.
    myFootInfo.setAction(myFootInfo.getAction().replace("answerStock","questionStock"));
    adapter.notifyDataSetChanged();

  }
  public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action != null) {
        if (action.equals("com.briterel.dkwg.ANSWER_QUESTION_SUCCESS")) {
          // Acts only while this fragment shows the list whose type matches the ask_me string, and
          // only after some row has been clicked.
          if(clickedPosition >= 0 && getString(R.string.ask_me).equals(listType)) {
            refreshAnsweredItem(clickedPosition);
          }
        }
      }

    }
  };

  @Override
  public void loadmore() {
    // The scroll to the last row is posted so it runs after the current layout pass. pageNo was
    // already advanced by updateLoadMoreState.
    listView.post(new Runnable() {

      @Override
      public void run() {
        listView.smoothScrollToPosition(listView.getCount() - 1);
        listView.setSelection(listView.getCount() - 1);
      }
    });
    loadPage();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // listType is read before the refresh is started, so a load begun by that refresh finds its
      // query.
      listType = args.getString(ARG_KEY);
    }
    pullRefreshList.setRefreshing(300);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.briterel.dkwg.ANSWER_QUESTION_SUCCESS");
    // Registered on the context here and unregistered in onDetach; those two calls must stay
    // paired.
    getContext().registerReceiver(answerReceiver,intentFilter);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_foot_history, null);
    initViews(view);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if(getContext() != null) {
      getContext().unregisterReceiver(answerReceiver);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Header rows shift ListView positions, so the adapter index is the position minus the header
    // count.
    position = position - listView.getHeaderViewsCount();
    clickedPosition = position;
    if (position > -1) {
      MyFootInfo myFootInfo = (MyFootInfo) adapter.getItem(position);
      int question_answer_flag = myFootInfo.getQuestion_answer_flag();
      int check_status = myFootInfo.getCheck_status();
      // A flag of -1 makes the row not clickable.
      if (question_answer_flag == -1) {
        return;
      }
      // In the list of the user's own questions, only a row with answer flag 1 and check status 1
      // opens its route.
      if("我问的".equals(listType) && (question_answer_flag != 1 || check_status != 1)) {
        return;
      }
      Router.getInstance().navigateByPath(getContext(),
          myFootInfo.getAction());
    }
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    // Resetting both counters lets updateLoadMoreState enable load-more again after the first page
    // returns.
    lastListSize = 0;
    pageNo = 1;
    loadPage();
  }
}

/*
 * Shows a paged RecyclerView of either course series or notes, chosen by the content_type
 * argument; both the endpoint and the parameter names depend on that type. Loading starts from
 * onUserVisible when the adapter is empty, and the adapter's load-more callback raises pageNo and
 * requests the next page. Each response is parsed into the adapter's data, where page one replaces
 * the list and later pages extend it, and the item count decides which of two adapter calls
 * follows. Taps open course details, a series screen or a routed path, depending on the item's
 * kind.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.a.b.a.c_2;
import app.common.base.databinding.FragCourseListBinding;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import app.common.base.ui.adapter.CourseAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.divider.HorizontalDivider;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CourseSeries;
import com.briterel.dkwg.entity.search.Course;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.ViewBindingFragment;
import com.briterel.dkwg.ui.activity.course.CourseDetailsActivity;
import com.briterel.dkwg.ui.activity.course.CourseSeriesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程--> 课程集 | 笔记列表
 * 传入参数： 内容类型， 0-课程集  1-笔记
 */
public class CourseListFragment extends ViewBindingFragment<FragCourseListBinding> {
  public static final int TYPE_SERIES = 0;  //课程集
  public static final int TYPE_NOTE   = 1;  //笔记
  public static final String CONTENT_TYPE = "content_type"; //内容类型 , 课程集或者笔记


  /** 页尺寸 */
  private static final int PAGE_SIZE    = 10;
  
  private CourseAdapter adapter;
  
  /**
   * Set once from the arguments in initViews; -1 matches neither type, which gives an empty URL
   * and empty parameters.
   */
  private int  contentType = -1;
  private int  pageNo      = 1;

  /**
   * 页面点击
   *
   * @param adapter 适配器
   * @param view 当前view
   * @param position 位置
   */
  private void onCourseClick(c_2 adapter, View view, int position) {
    // Items may be Course or CourseSeries; anything else is ignored.
    Object item =  adapter.getData().get(position);
    if (item instanceof Course) {
      Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
      intent.putExtra("id", ((Course)item).contentid);
      startActivity(intent);
      return;
    }
    if (item instanceof CourseSeries) {
      CourseSeries courseSeries = (CourseSeries) item;
      // A series of type 1 opens the series screen with its id and title; any other type is handed
      // to Router with the item's action path.
      if (courseSeries.type == 1) {
        Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
        intent.putExtra("id", courseSeries.id);
        intent.putExtra("title", courseSeries.title);
        startActivity(intent);
      } else {
        Router.getInstance().navigateByPath(getActivity(), courseSeries.action);
      }
    }
  }

  /**
   * 加载下一页
   */
  private void loadNextPage() {
    // If this request fails, onError steps pageNo back.
    this.pageNo++;
    requestPage();
  }

  /**
   * 获取页面请求的 url 地址
   */
  private String buildUrl() {
    if (contentType == TYPE_SERIES) return  "/api/course/series/list.do";
    if (contentType == TYPE_NOTE) return  "/api/noteInterface/list.do";
    // Unknown content types get an empty path.
    return "";
  }

  /**
   * 构建页面请求参数
   */
  private Map<String, Object> buildParams() {
    Map<String, Object> params = new HashMap<>();
    // The two endpoints use different parameter names: camelCase for series, and snake_case plus a
    // fixed note_type for notes.
    if (contentType == TYPE_SERIES) {
      params.put("pageSize", PAGE_SIZE + "");
      params.put("pageNo", pageNo + "");
    } else if (contentType == TYPE_NOTE) {
      params.put("page_size", PAGE_SIZE + "");
      params.put("page_no", pageNo + "");
      params.put("note_type", "2");
    }
    return params;
  }

  /**
   * 解析json, 更新到适配器，显示到列表
   *
   * @param json 数据
   * @param isAppend 是否追加
   * @param contentType 内容类型
   *
   * @return 当前页已加载项数
   */
  private int parseList(String json, boolean isAppend, int contentType) {
    // Returns the number of items parsed for this page, or 0 when parsing throws or the type is
    // unknown. isAppend true or pageNo 1 replaces the adapter's data; otherwise the page is
    // appended.
    if (contentType == TYPE_SERIES) {
      try {
        List<CourseSeries> list = GsonHelper.parseList(json, CourseSeries.class);
        if (list != null) {
          if (isAppend) {
            adapter.getData().clear();
          }
          if (pageNo == 1) {
            adapter.getData().clear();
          }
          adapter.getData().addAll(list);
        }
        return list.size();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (contentType == TYPE_NOTE) {
      try {
        ArrayList<Course> list = GsonHelper.parseList(json, Course.class);
        if (list != null) {
          if (isAppend) {
            adapter.getData().clear();
          }
          if (pageNo == 1) {
            adapter.getData().clear();
          }
          adapter.getData().addAll(list);
        }
        return list.size();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  private void requestPage() {
    requestData(buildUrl(), buildParams(), false);
  }

  @ActionKey(identity = "reqData")
  private void requestData(String url, Map<String, Object> params, boolean isAppend) {
    Map<String, Object> requestParams = params;
    // A null url or params is rebuilt from the current contentType and pageNo, while the dialog
    // keeps the caller's original arguments for its retry.
    if (requestParams == null) { //确保重连能够获取最新的参数
      requestParams = buildParams();
    }
    String requestUrl = url;
    if (requestUrl == null) { //确保重连能够获取最新的地址
      requestUrl = buildUrl();
    }
    LoadingDialog dialog = null;
    // A dialog is shown over the root layout only while the list is empty.
    if (adapter.getData().size() == 0) {
      dialog = new LoadingDialog(getActivity(), getBinding().rootLayout, this);
      dialog.setMessage(getString(R.string.loading));
      dialog.setMessageFormatted("reqData", url, params, isAppend); //重连时使用传入的原始参数
    }
    LoadingDialog finalDialog = dialog;
    ApiClient.getInstance().request(requestParams,
        requestUrl,
        new RequestCallback<String>(this) {
          @Override
          public void onSuccess(String result) {
            super.onSuccess(result);
            if (finalDialog != null) finalDialog.dismiss();
            int count = parseList(result, isAppend, contentType);
            // A full page of 10 items leads to D0; anything shorter, including a failed parse that
            // returns 0, leads to E0.
            if (count >= PAGE_SIZE) {
              adapter.D0();
            } else {
              adapter.E0();
            }
          }
          @Override
          public void onError(int id, int code, String error, String errorMsg) {
            super.onError(id, code, error, errorMsg);
            // Steps pageNo back but not below 1: 3 becomes 2, while 2 and 1 both become 1.
            pageNo = pageNo - 1 > 1 ? pageNo - 1 : 1;
            if (finalDialog != null) finalDialog.setTitle(error);
            adapter.G0();
          }
        });
  }

  private void initViews(View view) {
    // Arguments must be set; a missing key yields -1.
    contentType = getArguments().getInt(CONTENT_TYPE, -1);
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    // Notes get a dp_8 gap between items and series a dp_05 line, both in #eeeeee and also after
    // the last item.
    if (contentType == TYPE_NOTE) {
      RecyclerView.ItemDecoration itemDecoration = new HorizontalDivider.Builder(requireContext())
          .setDividerSize(R.dimen.dp_8)
          .showLastDivider()
          .setColor(Color.parseColor("#eeeeee"))
          .build();
      getBinding().recyclerView.addItemDecoration(itemDecoration);
    } else {
      RecyclerView.ItemDecoration itemDecoration = new HorizontalDivider.Builder(requireContext())
          .setDividerSize(R.dimen.dp_05)
          .showLastDivider()
          .setColor(Color.parseColor("#eeeeee"))
          .build();
      getBinding().recyclerView.addItemDecoration(itemDecoration);
    }
    adapter = new CourseAdapter(getActivity());
    getBinding().recyclerView.setAdapter(adapter);
    // Passes onCourseClick to y1, and loadNextPage to C1 together with the recycler view.
    adapter.y1((adapter, view1, position) -> onCourseClick(adapter, view1, position));
    adapter.C1(() -> loadNextPage(), getBinding().recyclerView);
  }

  @Override public void onUserVisible() {
    super.onUserVisible();
    // Only an empty list triggers loading, so returning to a filled tab keeps its data and page.
    if (adapter.getData().size() == 0) {
      this.pageNo = 1;
      requestPage();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }
}

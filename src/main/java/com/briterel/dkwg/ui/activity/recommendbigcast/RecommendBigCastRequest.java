/*
 * Wraps two GET calls made through the shared ApiClient. sendNotice sends a chosen set of ids, and
 * loadDefaultNotices fetches a memo with a default list. Each call reports through its own small
 * callback interface. The listener may be null, and then only the base RequestCallback handling
 * runs.
 */
package com.briterel.dkwg.ui.activity.recommendbigcast;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.StringUtils;

import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendBigCastRequest {

  private Context context;

  public RecommendBigCastRequest(Context context){
    this.context = context;
  }

  public interface NoticeCallback{

    void onSuccess();
    void onFailure(String errorMsg);

  }

  /**
   * Null or empty ids return at once. No request is sent and neither listener method is called, so
   * a caller waiting on the callback gets no answer.
   */
  public void sendNotice(List<Integer> ids, NoticeCallback listener){
    if(ids == null || ids.isEmpty()){
      return;
    }
    // All ids travel as one joined string under the "ids" parameter.
    String idStr = StringUtils.join(ids);
    Map<String, Object> params = new HashMap<>();
    params.put("ids", idStr);
    ApiClient.getInstance().getRequest(params, "/api/afterRegister/noticeBigName.do", new RequestCallback<Object>(context) {
      @Override
      public void onFailure(int statusCode, int errorCode, String errorMsg, String result) {
        // The base handler runs first; the listener is told only after it.
        super.onFailure(statusCode, errorCode, errorMsg, result);
        if(listener != null){
          listener.onFailure(errorMsg);
        }
      }

      @Override
      public void onSuccess(Object response) {
        super.onSuccess(response);
        if(listener != null){
          listener.onSuccess();
        }
      }
    });
  }



  public interface DefaultListCallback{

    void onLoaded(String memo, List<BigCastEntity> userList);
    void onFailure(String errorMsg);

  }

  public void loadDefaultNotices(DefaultListCallback listener){
    // No parameters are sent; the endpoint alone decides which list comes back.
    ApiClient.getInstance().getRequest(null, "/api/afterRegister/listDefaultNoticeBigName.do", new RequestCallback<DefaultNoticeResult>(context) {
      @Override
      public void onFailure(int statusCode, int errorCode, String errorMsg, String result) {
        super.onFailure(statusCode, errorCode, errorMsg, result);
        if(listener != null){
          listener.onFailure(errorMsg);
        }
      }

      @Override
      public void onSuccess(DefaultNoticeResult response) {
        super.onSuccess(response);
        if(listener != null){
          // memo and items are passed on exactly as parsed, so a missing items field reaches the
          // listener as null.
          listener.onLoaded(response.memo, response.items);
        }
      }
    });
  }


}

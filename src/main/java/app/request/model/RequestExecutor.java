package app.request.model;

import java.util.Map;

import me.elvonor.request.ResponseCallback;

/**
 * 请求执行器
 */
public interface RequestExecutor {


  /**
   * 执行请求
   * @param tag 请求标签
   * @param paths 路径
   * @param action 请求地址
   * @param headers 请求头
   * @param params 请求参数
   * @param config 请求配置
   * @param callback 回调
   */
  void execute(Object tag,String[] paths,String[] action,Map<String, Object> headers, RequestParams params, RequestConfig config,ResponseCallback callback);
  /**
   * get执行
   * @param action 请求地址
   * @param headers 请求头
   * @param params 请求参数
   * @param config 请求配置
   * @param callback 回调
   */
   void executeGet(String[] action,Map<String, Object> headers, RequestParams params, RequestConfig config,ResponseCallback callback);

}

/*
 * Static entry point pairing a RequestExecutor with method names, headers, params, config and
 * callback.
 */
package app.request.model;

import java.util.Map;

import me.elvonor.request.ResponseCallback;

public final class RequestHelper {

  public static void execute(RequestExecutor client, String[] method, Map headers, RequestParams params, RequestConfig config, ResponseCallback callback){

  }

}

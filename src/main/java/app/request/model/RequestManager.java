/*
 * Process-wide singleton that ties together a main-thread Handler, a name-keyed map of
 * BodyConverters preloaded with "json" mapped to GsonConverter, an HttpExecutor transport
 * (UrlConnectionExecutor by default) and a me.elvonor.request.RequestExecutor that runs requests.
 * execute and executeGet wrap the single action into a one-element array and hand it, with the
 * current provider and the other arguments, to that executor: execute through
 * executeWithInterceptors, executeGet through executeAsync. setProvider and register must be
 * called on the main thread, and a provider change affects only requests started after it.
 */
package app.request.model;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.request.GsonConverter;
import app.request.UrlConnectionExecutor;
import me.elvonor.request.BodyConverter;
import me.elvonor.request.HttpExecutor;
import me.elvonor.request.ResponseCallback;

public final class RequestManager {
  /**
   * volatile so the double-checked getInstance publishes a fully constructed manager to other
   * threads.
   */
  public static volatile RequestManager instance = null;
  public final Handler mainHandler;
  public final Map<String, BodyConverter> converters;
  /**
   * Fully qualified because this package has its own RequestExecutor interface with the same
   * simple name.
   */
  public final me.elvonor.request.RequestExecutor client;
  /**
   * Read at each execute call, so swapping it affects only later requests.
   */
  public HttpExecutor provider;

  public void setProvider(HttpExecutor provider) {
    // Compares the calling thread's Looper with the main one; a thread with no Looper gets null
    // and is rejected as well.
    if(Looper.myLooper() != Looper.getMainLooper()){
      throw  new RuntimeException(new Throwable("Create provider methods must be called on the same thread."));
    }else if(provider == null){
      // Because a null provider is refused, this method can never leave provider null.
      throw  new RuntimeException(new Throwable("Please on application onCreate call this method."));
    }
    this.provider = provider;
  }

  public void register(RequestExecutor executor) {
    if(Looper.myLooper() != Looper.getMainLooper()){
      throw  new RuntimeException(new Throwable("Create provider methods must be called on the same thread."));
    }
    // Hands this package's RequestExecutor to the library executor as its handler.
    client.setHandler(executor);
  }

  public RequestManager() {
    // Bound to the main Looper whichever thread first calls getInstance.
    mainHandler = new Handler(Looper.getMainLooper());
    converters = new HashMap<String, BodyConverter>();
    provider = new UrlConnectionExecutor();
    client = new me.elvonor.request.RequestExecutor();
    converters.put("json", new GsonConverter());
  }

  public static RequestManager getInstance() {
    // Double-checked locking: the outer check skips the lock once the instance exists, and the
    // inner check stops two racing threads from each creating one.
    if (instance == null) {
      synchronized (RequestManager.class) {
        if (instance == null) {
          instance = new RequestManager();
        }
      }
    }
    return instance;
  }
  public void execute(Object tag,String[] paths, String action,Map<String, Object> headers, RequestParams params, RequestConfig config,ResponseCallback callback) {
    // The single action becomes new String[]{action}; tag and paths pass through unchanged.
    client.executeWithInterceptors(provider, tag, paths, new String[]{action}, headers, params, config, callback);
  }

  public void executeGet(String action,Map<String, Object> headers, RequestParams params, RequestConfig config,ResponseCallback callback) {
    client.executeAsync(provider,new String[]{action}, headers, params, config, callback);
  }

  /**
   * Lookup is by exact name; an unregistered name throws IllegalArgumentException with a hint
   * instead of returning null.
   */
  public BodyConverter getConverter(String name) {
    BodyConverter bodyConverter = converters.get(name);
    if (bodyConverter == null) {
      throw new IllegalArgumentException(String.format(
          "Not find '%s' converter, you need call putConverter('%s',myConverter)"
              + " add you converter.", name, name));
    } else {
      return bodyConverter;
    }
  }
  /**
   * Replaces any converter already under that name, including the built-in "json".
   */
  public void putConverter(String name, BodyConverter converter) {
    converters.put(name, converter);
  }
}

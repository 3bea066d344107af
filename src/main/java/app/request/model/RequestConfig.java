/*
 * Holds the settings for one HTTP request: timeouts, method, headers, proxy, hostname verifier,
 * socket factory, a Looper, a RequestListener and the redirect, cache, retry and keep-alive flags.
 * Every setter returns this, so calls chain, e.g.
 * RequestConfig.create().setMethod("GET").setReadTimeout(5000). The constructor fills defaults: 20
 * 000 ms timeouts, POST, the main Looper and four headers. All fields are public and mutable, so
 * an instance shared by several requests shares every change.
 */
package app.request.model;

import android.os.Looper;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

public final class RequestConfig {
  /**
   * Both timeouts are in milliseconds, as the constructor's TimeUnit conversion shows.
   */
  public int connectTimeout;
  public int readTimeout;
  /**
   * retry and cache start true, while followRedirects and keepAlive stay false by default; the
   * keepAlive flag is separate from the Connection header the constructor writes.
   */
  public boolean retry = true;
  public boolean cache = true;
  /**
   * Stored exactly as given; setMethod does no case folding or validation.
   */
  public String method = "POST";
  public Map<String, String> headers;
  public Looper looper;
  public Proxy proxy;
  public boolean followRedirects;
  public HostnameVerifier hostnameVerifier;
  public SocketFactory socketFactory;
  public boolean keepAlive;
  public RequestListener listener;

  public RequestConfig() {
    // 20 seconds converted to milliseconds gives 20 000, which fits an int, so the cast loses
    // nothing.
    connectTimeout = (int) TimeUnit.MILLISECONDS.convert(20, TimeUnit.SECONDS);
    readTimeout = (int) TimeUnit.MILLISECONDS.convert(20, TimeUnit.SECONDS);
    // HashMap keys are case-sensitive, so putting "content-type" later adds a second entry beside
    // "Content-Type" instead of replacing it.
    headers = new HashMap<String, String>(7);
    headers.put("Connection", "Keep-Alive");
    headers.put("Accept-Encoding", "gzip");
    headers.put("Charset", "UTF-8");
    // Default body type is JSON; setContentType overwrites this same key.
    headers.put("Content-Type", "application/json; charset=utf-8");
    looper = Looper.getMainLooper();
  }

  /**
   * Static factory equal to the constructor, convenient as the start of a setter chain.
   */
  public static RequestConfig create() {
    return new RequestConfig();
  }

  public RequestConfig setContentType(String type) {
    // headers is public and can be set to null from outside, so each header mutator recreates the
    // map before writing to it.
    if (headers == null) {
      headers = new HashMap<String, String>(7);
    }
    headers.put("Content-Type", type);
    return this;
  }

  /**
   * Reads the map directly, so it throws NullPointerException if headers was nulled and no header
   * mutator has run since.
   */
  public String getContentType() {
    return headers.get("Content-Type");
  }

  public RequestConfig setCache(boolean cache) {
    this.cache = cache;
    return this;
  }

  public RequestConfig setRetry(boolean retry) {
    this.retry = retry;
    return this;
  }

  public RequestConfig setFollowRedirects(boolean followRedirects) {
    this.followRedirects = followRedirects;
    return this;
  }

  public RequestConfig setProxy(Proxy proxy) {
    this.proxy = proxy;
    return this;
  }

  public RequestConfig setHostnameVerifier(HostnameVerifier verifier) {
    this.hostnameVerifier = verifier;
    return this;
  }

  public RequestConfig setLooper(Looper looper) {
    this.looper = looper;
    return this;
  }

  public RequestConfig setMethod(String method) {
    this.method = method;
    return this;
  }

  public RequestConfig setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
    return this;
  }

  public RequestConfig setKeepAlive(boolean keepAlive) {
    this.keepAlive = keepAlive;
    return this;
  }

  public RequestConfig setSocketFactory(SocketFactory socketFactory) {
    this.socketFactory = socketFactory;
    return this;
  }

  public RequestConfig setListener(RequestListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Replaces any existing User-Agent outright; appendUserAgent extends the current one instead.
   */
  public RequestConfig setUserAgent(String userAgent) {
    if (headers == null) headers = new HashMap<String, String>(7);
    headers.put("User-Agent", userAgent);
    return this;
  }

  public String getUserAgent() {
    return headers.get("User-Agent");
  }

  public RequestConfig setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout;
    return this;
  }

  /**
   * Entries from the argument overwrite existing ones with the exact same key; a null argument
   * leaves the headers unchanged.
   */
  public RequestConfig putHeaders(Map<String, String> headers) {
    if (this.headers == null) this.headers = new HashMap<String, String>(7);
    if (headers != null) this.headers.putAll(headers);
    return this;
  }

  public RequestConfig appendUserAgent(String userAgent) {
    if (headers == null) headers = new HashMap<String, String>(7);

    // Starts from the stored User-Agent, else the JVM "http.agent" property, and concatenates the
    // suffix with no separator: stored "Base" plus "/x" gives "Base/x". If both sources are null,
    // string concatenation turns the null into the text "null" before the suffix.
    String agent = headers.get("User-Agent");
    if (agent == null) agent = System.getProperty("http.agent");
    agent = agent + userAgent;
    headers.put("User-Agent", agent);

    return this;
  }

  /**
   * Returns the live map, not a copy, so a caller's edits change this config directly.
   */
  public Map<String, String> getHeaders() {
    return headers;
  }

  public HostnameVerifier getHostnameVerifier() {
    return hostnameVerifier;
  }

  public Looper getLooper() {
    return looper;
  }

  public String getMethod() {
    return method;
  }

  public Proxy getProxy() {
    return proxy;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public SocketFactory getSocketFactory() {
    return socketFactory;
  }

  public RequestListener getListener() {
    return listener;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public boolean isCache() {
    return cache;
  }

  public boolean isRetry() {
    return retry;
  }

  public boolean isFollowRedirects() {
    return followRedirects;
  }

  public boolean isKeepAlive() {
    return keepAlive;
  }
}

/*
 * Runs one HTTP or HTTPS request over HttpURLConnection and returns its status, body stream,
 * joined headers and error stream. It first adjusts the config for GET and HEAD, then opens and
 * configures the connection. When params are present, it builds a form, JSON, XML or multipart
 * body chosen by the configured content type. It then connects, writes the body and reads the
 * response. The config's retry and cache flags feed doOutput and doInput, and the cache flag also
 * decides whether the response body is opened.
 */
package app.request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

import app.request.model.RequestConfig;
import app.request.model.RequestParams;
import me.elvonor.request.ResponseCallback.Response;
import me.elvonor.request.HttpExecutor;

/*
 * 基于HttpURLConnection实现
 */
public class UrlConnectionExecutor implements HttpExecutor {
    @Override
    public Response execute(String url, RequestParams params, RequestConfig config)
            throws IOException {

        // GET clears the retry flag, which later becomes setDoOutput(false) unless a body is
        // added.
        if ("GET".equals(config.getMethod())) {
            config.setRetry(false);
        }

        // HEAD clears both flags, so doInput is false and the response input stream is never
        // opened.
        if ("HEAD".equals(config.getMethod())) {
            config.setCache(false);
            config.setRetry(false);
        }

        InputStream error = null;
        InputStream responseIs = null;
        HttpURLConnection urlConnection = null;
        try {
            URLConnection connection;
            if (config.getProxy() != null) {
                connection = new URL(url).openConnection(config.getProxy());
            } else {
                connection = new URL(url).openConnection();
            }

            // URLs with other schemes, such as file:, are rejected before any HTTP setting is
            // applied.
            if (!(connection instanceof HttpURLConnection)) {
                throw new RuntimeException("Only support http and https request.");
            }

            urlConnection = (HttpURLConnection) connection;

            if (urlConnection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) connection;
                SocketFactory socketFactory = config.getSocketFactory();
                // Only an SSLSocketFactory is applied; a plain or null factory leaves the
                // connection's default in place.
                if (socketFactory instanceof SSLSocketFactory) {
                    httpsUrlConnection.setSSLSocketFactory((SSLSocketFactory) socketFactory);
                }

                HostnameVerifier hostnameVerifier = config.getHostnameVerifier();
                if (hostnameVerifier != null) {
                    httpsUrlConnection.setHostnameVerifier(hostnameVerifier);
                }
            }

            // An unknown method makes setRequestMethod throw ProtocolException, an IOException
            // caught below.
            urlConnection.setRequestMethod(config.getMethod());
            urlConnection.setConnectTimeout(config.getConnectTimeout());
            urlConnection.setReadTimeout(config.getReadTimeout());
            urlConnection.setInstanceFollowRedirects(config.isFollowRedirects());

            // Add addition request property.
            Map<String, String> headers = config.getHeaders();
            for (String key : headers.keySet()) {
                urlConnection.setRequestProperty(key, headers.get(key));
            }
            // These flags can be overridden to true later when a request body is built.
            urlConnection.setDoOutput(config.isRetry());
            urlConnection.setDoInput(config.isCache());
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is printed and rethrown unchanged.
            throw e;
        }

        // Build request body.
        RequestBody requestBody = null;
        // A body is built only when there is at least one parameter; otherwise nothing is written.
        if (params != null && params.size() != 0) {
            MediaType mediaType = null;
            String contentType = config.getContentType();
            try {
                // A content type that fails to parse leaves mediaType null, which is then passed
                // to each match below.
                mediaType = MediaType.parse(contentType);
            } catch (IllegalArgumentException ignored) {
            }

            // Types are tried in the order form, JSON, XML, multipart, and the first match decides
            // the body.
            if (MediaTypeUtils.matches(mediaType, FormBody.FORM_TYPE)) {
                FormBody.Builder formBuilder = new FormBody.Builder(null);
                for (int i = 0; i < params.size(); i++) {
                    formBuilder.add(params.getName(i), params.getValue(i).toString());
                }
                requestBody = formBuilder.build();
            } else if (MediaTypeUtils.matches(mediaType, JsonBody.JSON_TYPE)) {
                requestBody = new JsonBody(params);
            } else if (MediaTypeUtils.matches(mediaType, XmlBody.XML_TYPE)) {
                requestBody = new XmlBody(params);
            } else if (MediaTypeUtils.matches(mediaType, MultipartBody.MULTIPART_TYPE)) {
                MultipartBody.MultipartBuilder multipartBuilder =
                        new MultipartBody.MultipartBuilder("----" + System.currentTimeMillis());
                for (int i = 0; i < params.size(); i++) {
                    String name = params.getName(i);
                    Object value = params.getValue(i);
                    // File values become file parts carrying the file's own name; other values
                    // become plain-text parts from their toString.
                    if (value instanceof File) {
                        File file = (File) value;
                        multipartBuilder.addPart(MultipartBody.Part.createFormData(name,
                                file.getName(), new FileBody(file)));
                    } else if (value instanceof RequestBody) {
                        // A RequestBody value is added as a form-data part under the param name.
                        multipartBuilder.addPart(MultipartBody.Part.createFormData(name, null,
                                (RequestBody) value));
                    } else {
                        String content = value.toString();
                        multipartBuilder.addPart(MultipartBody.Part.createFormData(name, null,
                                new StringBody(content)));
                    }
                }
                requestBody = multipartBuilder.build();
            } else {
                // A content type matching none of the four fails here, before the connection is
                // made.
                throw new IllegalArgumentException();
            }

            // Content headers must be set here, before connect, while the connection still accepts
            // request properties.
            urlConnection.setRequestProperty("Content-Type", requestBody.contentType());
            long length = requestBody.contentLength();
            // A zero or negative length sends no Content-Length header.
            if (length > 0) {
                urlConnection.setRequestProperty("Content-Length", String.valueOf(length));
            }
            // A request with a body always gets both directions enabled and caching off, whatever
            // the retry and cache flags were.
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
        }

        // Create a new connection.
        try {
            urlConnection.connect();
        } catch (IOException e) {
            if (e instanceof SSLPeerUnverifiedException) {
                // Terminate the connection if the peer could not be verified.
                urlConnection.disconnect();
            }
            throw e;
        }

        // Add data to the body.
        if (requestBody != null) {
            // The body is written after connect, and the stream is closed in finally even if
            // writeTo throws.
            OutputStream outputStream = urlConnection.getOutputStream();
            try {
                requestBody.writeTo(outputStream);
            } finally {
                outputStream.close();
            }
        }

        // Reading the response code completes the request and fetches the status line.
        int responseCode = urlConnection.getResponseCode();

        // Error stream, if the server sent one.
        error = urlConnection.getErrorStream();

        // The body stream is opened only when there is no error stream and the cache flag is set;
        // otherwise responseIs stays null.
        if (error == null && config.isCache()) {
            responseIs = urlConnection.getInputStream();
            String encoding = urlConnection.getContentEncoding();
            // The check uses contains, so an encoding value such as x-gzip is also unzipped.
            if (encoding != null && encoding.contains("gzip")) {
                responseIs = new GZIPInputStream(responseIs);
            }
        }

        Map<String, List<String>> headers = urlConnection.getHeaderFields();
        // HttpURLConnection reports the status line under a null key, and this map keeps it under
        // null.
        Map<String, String> headersResult = new HashMap<>(headers.size());
        for (Map.Entry<String, List<String>> map : headers.entrySet()) {
            String key = map.getKey();
            List<String> value = map.getValue();
            StringBuilder valueBuilder = new StringBuilder();
            // Values are joined with ";", for example ["a", "b"] becomes "a;;b" after appending
            // and then "a;b" once the trailing separator is deleted below.
            for (String item : value) {
                valueBuilder.append(item);
                valueBuilder.append(";");
            }
            valueBuilder.delete(valueBuilder.length() - 1, valueBuilder.length());
            headersResult.put(key, valueBuilder.toString());
        }
        // The streams are returned open and the connection is not disconnected.
        return new Response(responseCode, responseIs, headersResult, error);
    }
}

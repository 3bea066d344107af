/*
 * Defines how request bodies become strings and how responses become typed objects. Response holds
 * the status code, the headers, and character readers for the body and error body, which
 * deserialize reads from.
 */
package me.elvonor.request;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;

public interface BodyConverter {
    String serialize(Object object);

    <T> T deserialize(Type type, Response response) throws IOException;

    final class Response {
        public Reader body;
        public Reader errorBody;
        public Map<String, String> headers;
        public int code;

        public Response(int code, Map<String, String> headers, Reader body, Reader errorBody) {
            this.code = code;
            this.headers = headers;
            this.body = body;
            this.errorBody = errorBody;
        }

        /**
         * Adapts a raw ResponseCallback response by wrapping its byte streams in UTF-8 readers. A
         * null stream leaves the matching reader null, so a deserializer can receive a null body
         * or error body.
         */
        public Response(ResponseCallback.Response response) {
            this.code = response.code;
            this.headers = response.headers;
            if (response.body != null) {
                this.body = new InputStreamReader(response.body, ResponseCallback.UTF8_CHARSET);
            }
            if (response.errorBody != null) {
                this.errorBody = new InputStreamReader(response.errorBody, ResponseCallback.UTF8_CHARSET);
            }
        }

        public int getCode() {
            return code;
        }

        public Reader getErrorBody() {
            return errorBody;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public Reader getBody() {
            return body;
        }
    }
}

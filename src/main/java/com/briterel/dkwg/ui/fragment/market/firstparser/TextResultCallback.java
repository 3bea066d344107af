package com.briterel.dkwg.ui.fragment.market.firstparser;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import me.elvonor.request.BodyConverter;
import me.elvonor.request.LifecycleResultCallback;

/**
 * Hands the body of a reply to onResult as plain text, with no JSON envelope: resultCode is the
 * HTTP code (200) and response the text, or response is null when the request failed (resultCode
 * then the HTTP code, or 0 when no reply came). Nothing is delivered once the owner is destroyed.
 */
public abstract class TextResultCallback extends LifecycleResultCallback<String> {

    private static final BodyConverter TEXT = new BodyConverter() {
        @Override
        public String serialize(Object object) {
            return String.valueOf(object);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T deserialize(Type type, Response response) throws IOException {
            Reader body = response.getBody();
            if (body == null)
                return null;
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            int n;
            while ((n = body.read(buffer)) != -1)
                text.append(buffer, 0, n);
            body.close();
            return (T) text.toString();
        }
    };

    public TextResultCallback(LifecycleOwner owner) {
        super(owner, TEXT);
    }

    public abstract void onResult(int resultCode, @Nullable String response);

    @Override
    public void onSuccess(int requestId, String data) {
        onResult(200, data);
    }

    @Override
    public void onHttpError(int requestId, int httpCode, String errorBody) {
        onResult(httpCode, null);
    }

    @Override
    public void onError(int requestId, Throwable e) {
        onResult(0, null);
    }
}

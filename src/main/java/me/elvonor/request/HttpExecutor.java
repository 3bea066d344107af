package me.elvonor.request;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import app.request.model.RequestConfig;
import app.request.model.RequestParams;

public interface HttpExecutor {
    /**
     * Returns the raw response from one host; failures surface as IOException or TimeoutException.
     */
    ResponseCallback.Response execute(String host, RequestParams params, RequestConfig builder) throws IOException, TimeoutException;
}

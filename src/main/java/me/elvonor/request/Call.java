/*
 * Describes a typed request handle that can be queued, read with a blocking get, or chained
 * through Step.then into a sequence started by call().
 */
package me.elvonor.request;

import java.lang.reflect.Type;

import app.request.model.Request;

public interface Call<R> {
    void enqueue(Request<R> request);

    R get() throws Exception;

    <O> Step<O> chain(Request<R> first);

    Type getType();

    interface Step<W> {

        <O> Step<O> then(Step<W> next);

        void call();
    }
}

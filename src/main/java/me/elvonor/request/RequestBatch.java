/*
 * Runs several requests as one batch and holds back their callbacks until every member has
 * produced a result, then delivers them in the order the requests were added. call wraps each
 * request's BodyCallback in a BatchCallback, and all the wrappers share one identity map. Each
 * wrapper diverts its delegate's dispatcher, so every delivery the delegate posts is stored as a
 * DeferredDispatch under that wrapper. Once the map holds an entry for every member, flushPending
 * restores each delegate's normal dispatching. It then replays the stored runnables member by
 * member, sorted by position, while still holding the map's lock.
 */
package me.elvonor.request;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.request.model.ApiProvider;
import app.request.model.RequestManager;
import app.request.model.BatchedRequest;

public class RequestBatch<T> implements Call.Step<T> {

    public static class DeferredDispatch{

        public Looper looper;
        public Runnable runnable;

        /**
         * A copy of the delegate's request records taken when the delivery was deferred, so they
         * can be put back just before the runnable runs.
         */
        public Map<Integer, ResponseCallback.PendingRequest> responses = new ConcurrentHashMap<>();

        public DeferredDispatch(Looper looper, Runnable runnable, Map<Integer, ResponseCallback.PendingRequest> cacheResponses) {
            this.looper = looper;
            this.runnable = runnable;
            responses.putAll(cacheResponses);
        }
    }

    /**
     * Wraps one batch member: BodyCallback converts and classifies the response, but every outcome
     * is forwarded to the delegate, whose posts are captured instead of run.
     */
    public static class BatchCallback<R> extends BodyCallback<R> implements Comparable, ApiProvider{

        public final BodyCallback<R> delegate;
        public final Type responseType;
        public final IdentityHashMap<BatchCallback<R>, ArrayList<DeferredDispatch>> pending;
        /**
         * Batch size; flushing starts once this many distinct wrappers have entries in pending.
         */
        public final int total;
        /**
         * Position of the request within the batch, used to sort deliveries.
         */
        public final int order;

        public static void enqueueDeferred(BatchCallback batchCallback, Looper looper, Runnable cacheCallback){
            // All wrappers of a batch share this map, so locking on it serialises recording and
            // flushing across members.
            synchronized (batchCallback.pending) {
                ArrayList<DeferredDispatch> arrayList = (ArrayList<DeferredDispatch>) batchCallback.pending.get(batchCallback);
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                arrayList.add(new DeferredDispatch(looper, cacheCallback, batchCallback.delegate.requests));
                batchCallback.pending.put(batchCallback, arrayList);
                // The map is keyed by wrapper identity, so a member that posts several deliveries
                // still counts once; the flush happens when the last member records its first
                // delivery.
                if (batchCallback.pending.size() == batchCallback.total) {
                    batchCallback.flushPending();
                }
            }
        }

        @Override
        public int compareTo(Object o) {
            return Integer.compare(order, ((BatchCallback) o).order);
        }

        public BatchCallback(BodyCallback<R> delegate, IdentityHashMap<BatchCallback<R>, ArrayList<DeferredDispatch>> pending, int total, Type responseType, int order) {
            super(null);
            this.delegate = delegate;
            this.responseType = responseType;
            this.pending = pending;
            this.total = total;
            this.order = order;
            // The delegate's deliveries are diverted into pending; post uses the calling thread's
            // looper as the target.
            delegate.dispatcher = new Dispatcher() {
                @Override
                public void post(Runnable runnable) {
                    enqueueDeferred(BatchCallback.this, Looper.myLooper(), runnable);
                }

                @Override
                public void postOn(Looper looper, Runnable runnable) {
                    enqueueDeferred(BatchCallback.this, looper, runnable);
                }
            };
            // The wrapper's own posts do nothing, so the super.post* calls below deliver nothing
            // themselves and only the delegate's calls get recorded.
            this.dispatcher = new Dispatcher() {
                @Override
                public void post(Runnable runnable) {

                }

                @Override
                public void postOn(Looper looper, Runnable runnable) {

                }
            };
        }

        public final void postNoop() {
            // A canceled member still records an empty delivery, so the count can reach total and
            // the other members get flushed.
            delegate.post(BatchCallback::noop);
        }

        public static void runDeferred(final BatchCallback batchCallback, final DeferredDispatch key, final boolean remove) {
            // The delegate's request records are restored from the snapshot so its hooks can look
            // them up while the runnable runs.
            batchCallback.delegate.requests.putAll(key.responses);
            key.runnable.run();
            // After the member's last deferred delivery, every request id is dropped from the
            // delegate.
            if (remove) {
                for (int requestId : batchCallback.delegate.requests.keySet()) {
                    batchCallback.delegate.requests.remove(requestId);
                }
            }
        }

        // Delivers the deferred results of all batch members in order once each member has reported.
        public final void flushPending() {
            final ArrayList<BatchCallback> sorted = new ArrayList<>(pending.keySet());
            Collections.sort(sorted);
            for (final BatchCallback key : sorted) {
                ArrayList<DeferredDispatch> deferredDispatches = pending.get(key);
                if (deferredDispatches == null) {
                    continue;
                }
                for (int i = 0; i < deferredDispatches.size(); i++) {
                    DeferredDispatch dispatch = deferredDispatches.get(i);
                    // With no dispatcher, the delegate's postOn delivers directly on the stored
                    // looper and checks its cancel flag, instead of deferring again.
                    key.delegate.dispatcher = null;
                    // Only the member's final delivery clears its records, so earlier deliveries
                    // still find them.
                    boolean remove = i == deferredDispatches.size() - 1;
                    key.delegate.postOn(dispatch.looper, () -> {
                        runDeferred(key, dispatch, remove);
                    });
                }
            }
            pending.clear();
        }

        @Override
        public void removeRequest(int requestId) {
            super.removeRequest(requestId);
        }

        @Override
        public void putRequest(int requestId, PendingRequest request) {
            super.putRequest(requestId, request);
            // Also registered with the delegate, so the snapshot taken for each deferred delivery
            // contains this record.
            delegate.putRequest(requestId, request);
        }

        @Override
        public void onSuccess(int requestId, R data) {

        }

        @Override
        public void onResult(int requestId, Response response, Throwable throwable) throws IOException {
            // A canceled delegate gets no conversion; a no-op is recorded so the batch still
            // completes.
            if (!delegate.isCanceled()) {
                super.onResult(requestId, response, throwable);
            } else {
                postNoop();
            }
        }

        @Override
        public void postHttpError(final Looper looper, final int requestId, final int code, final String errorBody) {
            super.postHttpError(looper, requestId, code, errorBody);
            if (!delegate.isCanceled()) {
                delegate.postHttpError(looper, requestId, code, errorBody);
            } else {
                postNoop();
            }
        }

        @Override
        public void postError(Looper looper, int requestId, Throwable throwable) {
            super.postError(looper, requestId, throwable);
            if (!delegate.isCanceled()) {
                delegate.postError(looper, requestId, throwable);
            } else {
                postNoop();
            }
        }

        @Override
        public void postSuccess(Looper looper, int requestId, R data) {
            super.postSuccess(looper, requestId, data);
            if (!delegate.isCanceled()) {
                delegate.postSuccess(looper, requestId, data);
            } else {
                postNoop();
            }
        }

        @Override
        public R convertBody(int requestId, Type type, BodyConverter.Response response) throws IOException {
            // getResponseType on the wrapper only finds its own variable R, so the type stored
            // from the batched request is used, together with the delegate's converter choice.
            return delegate.convertBody(requestId, responseType, response);
        }

        @Override
        public ResponseCallback getProvider() {
            return delegate;
        }

        public static void noop(){}
    }

    public RequestBatch(List<BatchedRequest> calls) {
        this.calls = calls;
    }

    public final List<BatchedRequest> calls;

    public RequestBatch(BatchedRequest first) {
        this.calls = new ArrayList<>();
        calls.add(first);
    }

    @Override
    public <O> Call.Step<O> then(Call.Step<T> step) {
        // step must itself be a RequestBatch; its calls are appended to this list, and the
        // returned batch shares that list rather than copying it.
        this.calls.addAll(((RequestBatch<T>) step).calls);
        return new RequestBatch<>(this.calls);
    }

    @Override
    public void call() {
        // One identity map per call, so wrappers from separate runs never count toward each other.
        final IdentityHashMap<BatchCallback<T>, ArrayList<DeferredDispatch>> cache = new IdentityHashMap<>();
        for (int i = 0; i < calls.size(); i++) {
            final BatchedRequest batched = calls.get(i);
            // Each request's index becomes its delivery order, and every wrapper is given the full
            // batch size.
            final BatchCallback<T> batchCallback = new BatchCallback<>((BodyCallback<T>) batched.request, cache, calls.size(), batched.type, i);
            RequestManager.getInstance().execute(
                    batched.tag,
                    batched.hosts,
                    batched.url,
                    batched.headers,
                    batched.call,
                    batched.options,
                    batchCallback
            );
        }
    }

}

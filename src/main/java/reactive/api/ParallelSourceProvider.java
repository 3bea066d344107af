package reactive.api;

import io.reactivex.parallel.ParallelFlowable;

/**
 * Implemented by anything that can hand out a ParallelFlowable for its values.
 */
public interface ParallelSourceProvider<T> {

    ParallelFlowable<T> source();
}

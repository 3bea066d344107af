package reactive.api;

import reactive.AgreementUrls;

/**
 * Implemented by anything that can hand out an AgreementUrls for its values.
 */
public interface ParallelSourceProvider<T> {

    AgreementUrls<T> source();
}

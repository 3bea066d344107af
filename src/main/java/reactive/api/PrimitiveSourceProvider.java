package reactive.api;

import reactive.PrimitiveSource;

/**
 * Implemented by anything that can hand out a PrimitiveSource, which has no type parameter.
 */
public interface PrimitiveSourceProvider {

    PrimitiveSource source();
}

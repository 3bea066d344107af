/*
 * Consumes a primitive long without boxing, and may throw any Exception.
 */
package function;

public interface ThrowingLongConsumer {
    void accept(long value) throws Exception;
}

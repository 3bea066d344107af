package function;

import androidx.annotation.NonNull;

/**
 * A function that takes an int and provides a single generic-typed return
 * value, and may throw an exception.
 * <p>
 *
 * 一个以 int 为参数的函数，提供一个泛型类型的返回值，并可抛出异常。
 */
public interface ThrowingIntFunction<T> {

    /**
     * Result must not be null; checked exceptions reach the caller.
     */
    @NonNull
    T get(int value) throws Exception;
}

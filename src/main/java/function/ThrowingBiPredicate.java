package function;

import androidx.annotation.NonNull;

/**
 * A functional interface that two inputs(arguments) and a boolean output(return result) and throw an exception.
 * 一个函数式接口，它有两个输入（参数），返回 true 或 false，并可抛出异常。
 */
public interface ThrowingBiPredicate<T1, T2> {
    /**
     * Neither argument may be null; any exception reaches the caller.
     */
    boolean test(@NonNull final T1 t1, @NonNull final T2 t2)throws Exception;
}

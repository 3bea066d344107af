package function;

import androidx.annotation.NonNull;

/**
 * A functional interface that a types inputs(arguments) and only one output(return result) and throw an exception.
 * 一个函数式接口，有一个输入（参数）和一个输出（结果），并抛出异常。
 */
public interface ThrowingFunction<T, R> {
    /**
     * Applies the function to the given input.
     *
     * @return the value that is specified
     * @throws Exception if the function fails
     */
    R apply(@NonNull T t) throws Exception;
}

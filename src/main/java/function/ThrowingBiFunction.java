package function;

import androidx.annotation.NonNull;

/**
 * A functional interface that multiple inputs(arguments) and only one output(return result) and throw an exception.
 * 一个函数式接口，它有多个输入（参数），只有一个输出（返回结果）并抛出异常。
 */
public interface ThrowingBiFunction<T1, T2, R> {

    /**
     * The result must not be null; checked exceptions reach the caller.
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}

package function;

import androidx.annotation.NonNull;

/**
 * A functional interface that multiple inputs(arguments) and only one output(return result) and throw an exception.
 * 一个函数式接口，它有多个输入（参数），只有一个输出（返回结果）并抛出异常。
 */
public interface ThrowingFunction7<T1,T2,T3,T4,T5,T6,T7,R> {

    /**
     * All seven arguments and the result must be non-null; any exception reaches the caller.
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6,
            @NonNull T7 t7) throws Exception;
}

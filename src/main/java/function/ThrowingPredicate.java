package function;

import androidx.annotation.NonNull;

/**
 * 谓词：输入 T，返回 True 或 False，并可抛出异常。
 */
public interface ThrowingPredicate<T> {

    /**
     * Argument must not be null; exceptions propagate to the caller.
     */
    boolean test(@NonNull T t) throws Exception;
}

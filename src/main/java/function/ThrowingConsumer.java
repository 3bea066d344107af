/*
 * Takes one value of type T, returns nothing, may throw Exception.
 */
package function;

/**
 * 消费者
 */
public interface ThrowingConsumer<T> {

    void accept(final T t)throws Exception;
}

/*
 * Single-method interface, so a lambda or method reference can supply cancel.
 */
package function;

/**
 * 可取消的操作，取消时可抛出异常。
 */
public interface ThrowingAction {

    void cancel() throws Exception;
}

/*
 * Single-method supplier yielding a boolean, usable as a lambda, may throw.
 */
package function;

/**
 * 只会产生布尔值结果的提供者
 */
public interface ThrowingBooleanSupplier {


    boolean call() throws Exception;
}

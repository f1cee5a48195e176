/*
 * Generic marker interface with no methods; it only carries a type parameter.
 */
package app.request;

public interface Holder<T> {
}
//泛型标记接口

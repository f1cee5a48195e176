/*
 * A Callable whose call is redeclared without a throws clause, so callers handle no checked
 * exception.
 */
package app.rx;

import java.util.concurrent.Callable;

public interface CallableSupplier<T> extends Callable<T> {

    @Override
    T call();
}
//可调用数据接口

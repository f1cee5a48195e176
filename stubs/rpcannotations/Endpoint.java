/*
 * Stand-in for an annotation of the RPC library's declarative services (the path of a call, read by RpcClient's service proxy as the method's path), renamed into the
 * package rpcannotations; RpcClient's service proxy reads it by name.
 */
package rpcannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Endpoint {
    String value();
}

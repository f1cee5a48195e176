/*
 * Stand-in for an annotation of the RPC library's declarative services (the body encoder of a call; a call with one sends its body by POST), renamed into the
 * package rpcannotations; RpcClient's service proxy reads it by name.
 */
package rpcannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface RequestEncoder {
    Class<?> value();
}

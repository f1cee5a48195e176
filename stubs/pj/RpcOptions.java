/*
 * Stand-in for an annotation of the RPC library's declarative services (the call timeouts; not applied), renamed into several
 * one-word packages that all import it from here; RpcClient's service proxy reads it by name.
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface RpcOptions {
    long connectTimeout() default 0L;
}

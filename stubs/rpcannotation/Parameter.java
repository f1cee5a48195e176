/*
 * Stand-in for an annotation of the RPC library's declarative services (a request field; an empty name spreads a map's entries), renamed into several
 * one-word packages that all import it from here; RpcClient's service proxy reads it by name.
 */
package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Parameter {
    String value() default "";
}

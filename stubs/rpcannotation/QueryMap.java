/*
 * Stand-in for an annotation of the RPC library's declarative services (a map whose entries become
 * the query of a call), renamed into several one-word packages that all import it from here;
 * RpcServiceProxy sends an unplaced map parameter's entries as the query of a GET.
 */
package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface QueryMap {
    String value() default "";
}

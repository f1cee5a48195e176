/*
 * Stand-in for an annotation of the RPC library's declarative services (a named request field,
 * renamed package annotation); RpcClient's service proxy reads it by name like Param.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Named {
    String value() default "";
}

/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (pj.e_2: the interceptors of a service or call). RpcClient's service proxy reads it as Interception.
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface e_2 {
    Class<?>[] value() default {};
}

/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (pj.f_2: the relative path of a call). RpcClient's service proxy reads it as Path.
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface f_2 {
    String value() default "";
}

/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (pj.h_2: a body field; an empty name makes the parameter the whole body). RpcClient's service proxy reads it as BodyParameter.
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface h_2 {
    String value() default "";
}

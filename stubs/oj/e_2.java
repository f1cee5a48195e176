/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (oj.e_2: the POST verb). RpcClient's service proxy reads it as Post.
 */
package oj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface e_2 {
    String value() default "";
}

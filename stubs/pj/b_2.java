/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (pj.b_2: the request encoder). RpcClient's service proxy reads it as RequestEncoder (a POST).
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface b_2 {
    Class<?> value();
}

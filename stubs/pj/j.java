/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (pj.j: the response decoder). RpcClient's service proxy reads it as ResponseDecoder (replies are decoded with Gson).
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface j {
    Class<?> value();
}

/*
 * Stand-in for an annotation of the RPC library's declarative services (the response converter of a call; replies are decoded with Gson), renamed into several
 * one-word packages that all import it from here; RpcClient's service proxy reads it by name.
 */
package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface ResponseConverter {
    Class<?> value();
}

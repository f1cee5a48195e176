/*
 * Stand-in for an annotation of the RPC library's declarative services (a call sent as a POST
 * with the given content type), renamed into the one-word package its callers import; RpcClient's
 * service proxy reads it by name.
 */
package http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Request {
    String value() default "";

    String contentType() default "";

    /** Fixed headers of the call, each as "Name: value". */
    String[] headers() default {};
}

/*
 * Stand-in for an annotation of the RPC library's declarative services (the reply adapter of a
 * call), renamed into several one-word packages that all import it from here. RpcClient's service
 * proxy decodes every reply with Gson into the callback's type, the envelope's error fields
 * included, so it reads no adapter.
 */
package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Adapter {
    Class<?> value();
}

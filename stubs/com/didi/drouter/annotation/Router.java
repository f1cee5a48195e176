/*
 * Stand-in for the DRouter route annotation (com.didi.drouter.annotation.Router). The route table
 * itself is com.didi.drouter.loader.host.RouterLoader; this annotation only marks its targets.
 */
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String scheme() default "";

    String host() default "";

    String path() default "";

    String uri() default "";

    Class<?>[] interceptor() default {};

    boolean hold() default false;

    int priority() default 0;

    /** The thread the handler runs on (0: the caller's). */
    int thread() default 0;
}

// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry):
// marks a module method that pages may call by the given name (or names).
package com.didi.onehybrid.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    String[] value();
}

/*
 * Names a hybrid bridge module class: the name pages call the module by.
 */
package com.didiglobal.api.hybrid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HybridModuleName {
    String value();
}

/*
 * Limits of one field of a 3-D Secure message (kind of JSON value, length, pattern, whether it must
 * be sent), read by ResponseValidationHelper when it checks a message from the ACS.
 */
package com.brirara.threeds.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@interface FormatValidation {

    enum InclusionType {
        REQUIRED,
        CONDITIONAL,
        OPTIONAL
    }

    enum Units {
        symbols,
        bytes
    }

    ResponseFieldType type() default ResponseFieldType.STRING;

    int minLength() default 0;

    int maxLength() default Integer.MAX_VALUE;

    String regexp() default "";

    InclusionType inclusionType() default InclusionType.OPTIONAL;

    Units units() default Units.symbols;
}

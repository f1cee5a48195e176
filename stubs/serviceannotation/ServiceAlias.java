/*
 * Stand-in for the SPI alias annotation of the service-provider library (the renamed one-word
 * packages service, annotation, registry, spi, alias, provider, ... all name this one; callers
 * import it from here). ServiceLoader.createWithAlias keeps the providers whose alias or aliases
 * match.
 */
package serviceannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceAlias {
    String alias() default "";

    String[] aliases() default {};
}

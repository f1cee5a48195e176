/*
 * Exposes the annotations present on an element as a read-only list.
 */
package app.reflect2

import java.lang.annotation.Annotation

public interface Annotated {
    /**
     * Returns all annotations present on the element.
     * 元素上的注解
     */
    public val annotations: List<Annotation>
}

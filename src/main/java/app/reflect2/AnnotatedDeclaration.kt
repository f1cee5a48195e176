/*
 * Marker interface that adds no members beyond the annotation list it inherits.
 */
package app.reflect2

public interface AnnotatedDeclaration : Annotated

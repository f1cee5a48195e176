/*
 * Marks the membership helpers meant for use inside the module only. A plain marker: callers
 * need no opt-in.
 */
package com.didi.global.fintech.membership.utils

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
annotation class InternalApi

package nl.bratero.mag.internal.util

/**
 * Marks a function as one that is not meant to be called from outside this library.
 */
@Target(AnnotationTarget.FUNCTION)
internal annotation class ProtectedMethod

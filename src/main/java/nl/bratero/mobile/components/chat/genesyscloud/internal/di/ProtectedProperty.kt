package nl.bratero.mobile.components.chat.genesyscloud.internal.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks a dependency container property that is not meant to be used directly.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
internal annotation class ProtectedProperty

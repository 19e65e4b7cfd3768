package nl.bratero.mobile.components.utilities

/**
 * Marks a class that tests may mock: with the all-open compiler plugin configured for this
 * annotation, the class and its members are compiled open.
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenForMocking

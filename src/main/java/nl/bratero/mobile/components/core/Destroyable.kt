package nl.bratero.mobile.components.core

/**
 * An interface which provides a method to destroy classes that implement it.
 */
interface Destroyable {

    /**
     * Destroys this instance of [Destroyable].
     */
    fun destroy()
}

/*
 * Gives resource holders one release call for their owners to make.
 */
package io.gallero.sdk.dispose

/**
 * Something that holds resources that its owner releases with [dispose].
 */
interface Disposable {
    fun dispose()
}

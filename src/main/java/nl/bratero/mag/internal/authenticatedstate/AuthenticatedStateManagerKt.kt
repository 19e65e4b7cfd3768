/*
 * Builds the state manager from the dependency container, returning AuthenticatedStateManagerImpl
 * typed as AuthenticatedStateManager.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.internal.DependencyContainer

internal fun AuthenticatedStateManager(
    di: DependencyContainer
): AuthenticatedStateManager =
    AuthenticatedStateManagerImpl(di)

/*
 * A Dagger module whose one provider method answers requests for IDispatchersProvider with a new
 * DispatchersProvider.
 */
package io.gallero.sdk.ui.di.modules

import dagger.Module
import dagger.Provides

import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.coroutines.IDispatchersProvider

/**
 * Supplies the coroutine dispatchers used by the screen modules.
 */
@Module
class DispatchersModule {

    /**
     * The method carries no scope annotation, so every injection point receives its own
     * DispatchersProvider.
     */
    @Provides
    fun provideBarcodeCameraViewModel(): IDispatchersProvider {
        return DispatchersProvider()
    }
}

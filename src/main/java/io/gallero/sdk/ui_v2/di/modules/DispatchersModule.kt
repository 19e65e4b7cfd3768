/*
 * Provides IDispatchersProvider without a scope, so each injection receives a new
 * DispatchersProvider.
 */
package io.gallero.sdk.ui_v2.di.modules

import dagger.Module
import dagger.Provides

import io.gallero.sdk.ui_v2.common.coroutines.DispatchersProvider
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider

@Module
class DispatchersModule {

    @Provides
    fun provideBarcodeCameraViewModel(): IDispatchersProvider {
        return DispatchersProvider()
    }
}

/*
 * Binds the check scanner screen's view model into the view-model map and exposes the screen and
 * native configurations supplied when the module is constructed. The factory combines those
 * configurations with the CheckScanner, the background dispatcher and a flash-availability flag
 * from PackageManager. It also passes a SoundControllerImpl and a ShakeAutoSnappingPredicate, both
 * created here from the injected Context.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.camera.autosnapping.ShakeAutoSnappingPredicate
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerViewModel
import io.gallero.sdk.ui_v2.check.screen.CheckScannerViewModel
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.util.snap.SoundControllerImpl

@Module
class CheckModule(
    private val configuration: CheckScannerScreenConfiguration,
    private val nativeConfiguration: CheckNativeConfiguration
) {

    @Provides
    @PerComposable
    internal fun provideScannerConfiguration(): CheckScannerScreenConfiguration = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): CheckNativeConfiguration = nativeConfiguration

    /**
     * The map key is the base class BaseCheckScannerViewModel, while the instance is a
     * CheckScannerViewModel, so callers look it up by the base type and receive the concrete one.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BaseCheckScannerViewModel::class)
    fun provideViewModel(
        configuration: CheckScannerScreenConfiguration,
        nativeConfiguration: CheckNativeConfiguration,
        scanner: CheckScanner,
        dispatchersProvider: IDispatchersProvider,
        context: Context
    ): ViewModel {
        // The sound controller and the auto-snapping predicate are created on each call, so they
        // are not shared between view-model instances.
        return CheckScannerViewModel(
            configuration,
            nativeConfiguration,
            scanner,
            dispatchersProvider.background,
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
            SoundControllerImpl(context),
            ShakeAutoSnappingPredicate(context)
        )
    }
}

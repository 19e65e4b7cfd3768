/*
 * Wires the Mrz camera screen around a scanning session handed in at module construction. The
 * session is exposed as a binding and injected, together with the Mrz scanner, into an
 * MrzCameraViewModel registered in the ViewModel map.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzScanningSession

@Module
class MrzModule(private val mrzScanningSession: MrzScanningSession) {

    /**
     * Returns the constructor argument, so the view model gets the caller's session rather than a
     * new one.
     */
    @Provides
    @PerActivity
    internal fun provideMrzScanningSession(): MrzScanningSession {
        return mrzScanningSession
    }

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(MrzCameraViewModel::class)
    fun provideMrzCameraViewModel(
        mrzScanner: MrzScanner,
        mrzScanningSession: MrzScanningSession
    ): ViewModel {
        return MrzCameraViewModel(
            mrzScanner,
            mrzScanningSession
        )
    }
}

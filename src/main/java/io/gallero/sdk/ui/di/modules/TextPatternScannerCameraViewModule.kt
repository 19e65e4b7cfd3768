/*
 * Adds a TextPatternScannerCameraViewModel, built solely from the text pattern scanner, to the
 * ViewModel map under its own class key so the shared factory can create it on request.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerCameraViewModel

@Module
class TextPatternScannerCameraViewModule {

    @Provides
    @IntoMap
    @PerActivity
    @ViewModelKey(TextPatternScannerCameraViewModel::class)
    fun provideTextPatternScannerViewModel(
        textPatternScanner: TextPatternScanner,
    ): ViewModel {
        return TextPatternScannerCameraViewModel(
            textPatternScanner
        )
    }
}

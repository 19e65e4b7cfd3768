/*
 * Wires the document scanning flow's screens. Four screen view models (camera, acknowledgement,
 * reorder, cropping and review, five in all) each get their own slice of one DocumentScanningFlow.
 * Each also receives the same DocumentScannerHostViewModel instance given to the module, and that
 * instance is the state these screens share. The module's constructor values (argument Bundle,
 * flow, native configuration and host view model) are re-exposed as bindings so the provider
 * methods can take them as parameters. Each view model is contributed to the class-keyed map
 * consumed by ViewModelFactoryModule, and a new one is built every time its Provider is called.
 */
package io.gallero.sdk.ui_v2.di.modules

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.lifecycle.ViewModel

import dagger.Provides
import dagger.multibindings.IntoMap

import io.gallero.sdk.analytics.IGalleroAnalyticsTracker
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider
import io.gallero.sdk.ui_v2.common.di.PerComposable
import io.gallero.sdk.ui_v2.common.di.ViewModelKey
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel
import io.gallero.sdk.ui_v2.document.screen.acknowledgement.AcknowledgementViewModel
import io.gallero.sdk.ui_v2.document.screen.camera.DocumentCameraViewModel
import io.gallero.sdk.ui_v2.document.screen.crop.CroppingViewModel
import io.gallero.sdk.ui_v2.document.screen.reorder.ReorderViewModel
import io.gallero.sdk.ui_v2.document.screen.review.ReviewViewModel
import io.gallero.sdk.util.snap.SoundControllerImpl

@dagger.Module
internal class DocumentModule(
    private val arguments: Bundle,
    private val baseViewModel: DocumentScannerHostViewModel,
    private val configuration: DocumentScanningFlow,
    private val nativeConfiguration: DocumentNativeConfiguration
) {

    /**
     * The same Bundle reaches the camera, acknowledgement, cropping and review view models, so
     * whatever one of them writes into it is visible to the others.
     */
    @Provides
    @PerComposable
    internal fun provideArgumentsBundle(): Bundle {
        return arguments
    }

    @Provides
    @PerComposable
    internal fun provideDocumentScanningFlow(): DocumentScanningFlow = configuration

    @Provides
    @PerComposable
    internal fun provideNativeConfiguration(): DocumentNativeConfiguration = nativeConfiguration

    /**
     * The host view model is created outside this module and only handed through here. Every
     * screen view model below gets this single instance rather than building its own.
     */
    @Provides
    @PerComposable
    internal fun provideBaseDocumentViewModel(): DocumentScannerHostViewModel = baseViewModel

    /**
     * Builds a new DocumentScannerFrameHandler around the context and scanner for each camera view
     * model, and also passes the scanner itself. The acknowledgement mode is pulled out of the
     * camera screen settings even though those settings are passed whole. This is the only
     * provider that takes both the io and background dispatchers, plus the content resolver, flash
     * flag and sound controller.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DocumentCameraViewModel::class)
    fun provideDocumentScanningCameraViewModel(
        baseViewModel: DocumentScannerHostViewModel,
        configuration: DocumentScanningFlow,
        documentScanner: DocumentScanner,
        documentQualityAnalyzer: DocumentQualityAnalyzer,
        dispatchersProvider: IDispatchersProvider,
        analyticsTracker: IGalleroAnalyticsTracker,
        context: Context,
        arguments: Bundle
    ): ViewModel = DocumentCameraViewModel(
        configuration.screens.camera,
        configuration.appearance,
        configuration.outputSettings.defaultFilter,
        configuration.screens.camera.acknowledgement.acknowledgementMode,
        context.contentResolver,
        baseViewModel,
        DocumentScannerFrameHandler(
            context,
            documentScanner
        ),
        documentScanner,
        documentQualityAnalyzer,
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH),
        dispatchersProvider.io,
        dispatchersProvider.background,
        SoundControllerImpl(context),
        analyticsTracker,
        arguments
    )

    /**
     * Receives the acknowledgement block of the camera screen settings, not the whole camera
     * configuration, together with both bar colours taken from appearance.
     */
    @Provides
    @IntoMap
    @ViewModelKey(AcknowledgementViewModel::class)
    fun provideAcknowledgementViewModel(
        baseViewModel: DocumentScannerHostViewModel,
        configuration: DocumentScanningFlow,
        dispatchersProvider: IDispatchersProvider,
        analyticsTracker: IGalleroAnalyticsTracker,
        arguments: Bundle
    ): ViewModel = AcknowledgementViewModel(
        analyticsTracker,
        configuration.screens.camera.acknowledgement,
        configuration.appearance.bottomBarBackgroundColor,
        configuration.appearance.topBarBackgroundColor,
        baseViewModel,
        dispatchersProvider.background,
        arguments
    )

    /**
     * The only screen provider that takes neither the argument Bundle nor any scanner.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ReorderViewModel::class)
    fun provideReorderViewModel(
        baseViewModel: DocumentScannerHostViewModel,
        configuration: DocumentScanningFlow,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = ReorderViewModel(
        configuration.screens.reorderPages,
        configuration.appearance.bottomBarBackgroundColor,
        configuration.appearance.topBarBackgroundColor,
        baseViewModel,
        dispatchersProvider.background
    )

    /**
     * Takes its analysis mode from outputSettings rather than from the cropping screen settings.
     * It uses both the io and background dispatchers.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CroppingViewModel::class)
    fun provideCroppingViewModel(
        baseViewModel: DocumentScannerHostViewModel,
        configuration: DocumentScanningFlow,
        scanner: DocumentScanner,
        documentQualityAnalyzer: DocumentQualityAnalyzer,
        dispatchersProvider: IDispatchersProvider,
        arguments: Bundle
    ): ViewModel = CroppingViewModel(
        configuration.screens.cropping,
        baseViewModel,
        scanner,
        configuration.outputSettings.documentAnalysisMode,
        documentQualityAnalyzer,
        configuration.appearance.bottomBarBackgroundColor,
        configuration.appearance.topBarBackgroundColor,
        dispatchersProvider.io,
        dispatchersProvider.background,
        arguments
    )

    /**
     * The page limit is normalised before construction: a configured 5 is passed as 5, while 0 is
     * passed as Int.MAX_VALUE (2147483647). Any other value, negatives included, passes through
     * unchanged.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ReviewViewModel::class)
    fun provideReviewViewModel(
        baseViewModel: DocumentScannerHostViewModel,
        configuration: DocumentScanningFlow,
        dispatchersProvider: IDispatchersProvider,
        fileIOProcessor: FileIOProcessor,
        arguments: Bundle
    ): ViewModel = ReviewViewModel(
        configuration.screens.review,
        // a limit of 0 means unlimited pages
        if (configuration.outputSettings.pagesScanLimit == 0) Int.MAX_VALUE
        else configuration.outputSettings.pagesScanLimit,
        baseViewModel,
        configuration.appearance.bottomBarBackgroundColor,
        configuration.appearance.topBarBackgroundColor,
        dispatchersProvider.background,
        fileIOProcessor,
        arguments
    )
}

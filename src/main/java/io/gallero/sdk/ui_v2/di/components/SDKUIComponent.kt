/*
 * Sits between SdkComponent and the feature components. It declares no modules, so each type
 * returned here must come from an SdkComponent provision method or from an @Inject constructor
 * that Dagger can reach. Components that list SDKUIComponent as a dependency see only these return
 * types, so any binding their modules need has to be exposed here. Dagger ignores the method
 * names; only return types and qualifiers matter.
 */
package io.gallero.sdk.ui_v2.di.components

import android.app.Application
import android.content.Context
import dagger.Component
import io.gallero.sap.SapManager
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui_v2.common.di.SDKUISingleton
import io.gallero.sdk.vin.VinScanner

@Component(
    modules = [],
    dependencies = [SdkComponent::class]
)
@SDKUISingleton
internal interface SDKUIComponent {

    /**
     * Context and Application are exposed as separate bindings, so dependent modules can request
     * either type, and each is resolved through SdkComponent.
     */
    fun provideContext(): Context
    fun provideApplication(): Application

    /**
     * These are separate bindings: a dependent asking for FileIOProcessor gets this method's
     * result, whatever ImageFileIOProcessor resolves to.
     */
    fun imageFileIOProcessor(): ImageFileIOProcessor
    fun fileIOProcessor(): FileIOProcessor

    fun sapManager(): SapManager
    fun mcScanner(): MedicalCertificateScanner
    fun mrzScanner(): MrzScanner
    fun barcodeScanner(): BarcodeScanner
    fun vinScanner(): VinScanner
    fun textPatternScanner(): TextPatternScanner
    fun documentQualityAnalyzer(): DocumentQualityAnalyzer
    fun documentApi(): DocumentApi
    fun analyticsTracker(): IGalleroAnalyticsTracker
    fun documentScanner(): DocumentScanner
    fun blobManager(): BlobManager
    fun checkScanner(): CheckScanner
    fun creditCardScanner(): CreditCardScanner
    fun provideCleaner(): Cleaner
    fun pageStorageSettings(): PageStorageSettings
    fun pageFileStorage(): PageFileStorage
    fun documentStorage(): DocumentStorage
    fun barcodeFileStorage(): BarcodeFileStorage
    fun documentDataExtractor(): DocumentDataExtractor
}

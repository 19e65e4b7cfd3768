/*
 * Bridge component that re-exposes SDK services, legacy page storage and processing, scanners and
 * the Android context to the per-activity components. Those components list it as a dependency.
 * Dagger lets a dependent component see only the types returned by these provision methods. An
 * activity that needs a further SDK service therefore fails to compile until that type is added
 * here.
 */
package io.gallero.sdk.ui.di.components

import android.app.Application
import android.content.Context
import dagger.Component
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor
import io.gallero.sdk.docprocessing.legacy.PageProcessor
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui.di.SDKUISingleton
import io.gallero.sdk.vin.VinScanner

@SDKUISingleton
@Component(modules = [], dependencies = [SdkComponent::class])
interface SDKUIComponent {

    /**
     * Provision methods take no arguments and Dagger generates their bodies. A type that cannot be
     * bound makes the build fail rather than failing at runtime.
     */
    fun pageStorage(): LegacyPageStorage
    fun pageStorageProcessor(): PageStorageProcessor
    fun pageProcessor(): PageProcessor
    fun pageFileStorage(): PageFileStorage
    fun draftPageProcessor(): DraftPageProcessor
    fun draftPageFileStorage(): DraftPageFileStorage
    fun draftPageStorageProcessor(): DraftPageStorageProcessor
    fun mrzScanner(): MrzScanner
    fun mcScanner(): MedicalCertificateScanner
    fun checkScanner(): CheckScanner
    fun pageStorageSettings(): PageStorageSettings
    fun ehicScanner(): HealthInsuranceCardScanner
    fun imageFileIOProcessor(): ImageFileIOProcessor
    fun fileIOProcessor(): FileIOProcessor
    fun documentDataExtractor(): DocumentDataExtractor
    fun provideCleaner(): Cleaner
    fun documentScanner(): DocumentScanner
    fun barcodeScanner(): BarcodeScanner
    fun textPatternScanner(): TextPatternScanner
    fun vinScanner(): VinScanner

    fun sapManager(): SapManager

    fun barcodeFileStorage(): BarcodeFileStorage

    fun blobManager(): BlobManager

    fun provideContext(): Context

    fun provideApplication(): Application
}

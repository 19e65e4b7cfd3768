/*
 * Declares the singleton Dagger component that assembles the SDK object graph from three modules
 * and exposes it through provision methods. Callers build the component once and then read
 * scanners, storage, PDF and TIFF tools, analytics and the result repositories from it instead of
 * constructing them. Any binding marked @Singleton is created on first request and then cached for
 * the life of this component instance, so every later accessor call and every dependent object
 * share that one instance.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context

import dagger.Component

import io.gallero.sap.SapManager
import io.gallero.sdk.analytics.IGalleroAnalyticsManager
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor
import io.gallero.sdk.docprocessing.legacy.PageProcessor
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.page.DocumentPageStorage
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.process.PdfGenerator
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.tiff.TiffGenerator
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.vin.VinScanner

import javax.inject.Singleton

@Singleton
@Component(modules = [(AndroidModule::class), (GalleroSdkModule::class), (SdkStorageModule::class)])
interface SdkComponent {

    fun provideApplication(): Application
    fun provideContext(): Context

    // Document Scanner
    fun provideDocumentApi(): DocumentApi
    fun documentQualityAnalyzer(): DocumentQualityAnalyzer

    // Scanners
    fun textPatternScanner(): TextPatternScanner
    fun barcodeDocumentParser(): BarcodeDocumentParser
    fun documentScanner(): DocumentScanner
    fun mrzScanner(): MrzScanner
    fun creditCardScanner(): CreditCardScanner
    fun checkScanner(): CheckScanner
    fun mcScanner(): MedicalCertificateScanner
    fun vinScanner(): VinScanner
    fun hicScanner(): HealthInsuranceCardScanner

    // FileIO
    fun provideFileIOProcessor(): FileIOProcessor
    fun provideBarcodeFileStorage(): BarcodeFileStorage
    /**
     * Supplied by SdkStorageModule, which returns the settings stored through
     * SdkStorageModule.setPageStorageSettings or, if none were stored, a default-built
     * PageStorageSettings.
     */
    fun providePageStorageSettings(): PageStorageSettings
    fun provideDocumentStorage(): DocumentStorage
    fun provideDocumentPageStorage(): DocumentPageStorage
    /**
     * This type and the one at provideLegacyPageFileStorage share the simple name PageFileStorage,
     * one in persistence.page and one in persistence.page.legacy, so both are written fully
     * qualified.
     */
    fun providePageFileStorage(): io.gallero.sdk.persistence.page.PageFileStorage
    fun providePageStorageProcessor(): PageStorageProcessor
    fun provideDraftPageFileStorage(): DraftPageFileStorage
    fun provideDraftPageStorage(): DraftPageStorage
    fun provideDraftPageStorageProcessor(): DraftPageStorageProcessor
    fun provideLegacyPageFileStorage(): io.gallero.sdk.persistence.page.legacy.PageFileStorage
    fun provideLegacyPageStorage(): LegacyPageStorage
    /**
     * SdkStorageModule binds this to the same FileIOProcessor instance, so image and general file
     * IO go through one processor.
     */
    fun provideImageFileIOProcessor(): ImageFileIOProcessor

    fun draftPageProcessor(): DraftPageProcessor
    fun pageProcessor(): PageProcessor

    fun provideAnalyticsTracker(): IGalleroAnalyticsTracker
    fun provideAnalyticsManager(): IGalleroAnalyticsManager

    // Models Processor(s)
    fun barcodeScanner(): BarcodeScanner
    fun ocrEngine(): OcrEngine
    fun pdfGenerator(): PdfGenerator

    // Result Repository(s)
    fun resultRepositories(): Set<@JvmSuppressWildcards ResultRepository<Any>>
    fun cleaner(): Cleaner

    fun pdfImagesExtractor(): PdfImagesExtractor

    fun pdfPagesExtractor(): PdfPagesExtractor
    fun documentDataExtractor(): DocumentDataExtractor

    fun tiffGenerator(): TiffGenerator

    fun blobFactory(): BlobFactory
    fun blobManger(): BlobManager

    fun sapManager(): SapManager
}

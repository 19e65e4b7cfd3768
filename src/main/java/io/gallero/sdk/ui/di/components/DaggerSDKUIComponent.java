/*
 * Exposes the services of an outer SdkComponent under the SDKUIComponent interface. The Builder
 * requires an SdkComponent and passes it to SDKUIComponentImpl, which stores it and implements
 * each accessor by delegating one call to that stored SdkComponent. Nothing is cached: every call
 * reaches SdkComponent again, and a null result throws NullPointerException at that call. Several
 * accessors map to methods with different names on SdkComponent.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.di.SdkComponent;
import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor;
import io.gallero.sdk.docprocessing.legacy.PageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.documentdata.DocumentDataExtractor;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.mc.MedicalCertificateScanner;
import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;
import io.gallero.sdk.textpattern.TextPatternScanner;
import io.gallero.sdk.vin.VinScanner;

/**
 * The private constructor leaves builder() as the only entry point.
 */
public final class DaggerSDKUIComponent {
  private DaggerSDKUIComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds no state besides the SdkComponent, so the lifetime and sharing of each returned object
   * are decided entirely by that component.
   */
  private static final class SDKUIComponentImpl implements SDKUIComponent {
    private final SdkComponent sdkComponent;

    private final SDKUIComponentImpl sDKUIComponentImpl = this;

    /**
     * The argument is stored without a null check here because Builder.build() has already
     * enforced it.
     */
    private SDKUIComponentImpl(SdkComponent sdkComponentParam) {
      this.sdkComponent = sdkComponentParam;
    }

    @Override
    public SapManager sapManager() {
      // Pattern for every accessor below: forward to SdkComponent and fail with
      // NullPointerException if it returns null.
      return Preconditions.checkNotNullFromComponent(sdkComponent.sapManager());
    }

    @Override
    public LegacyPageStorage pageStorage() {
      // The SDKUIComponent name pageStorage maps to SdkComponent.provideLegacyPageStorage().
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideLegacyPageStorage());
    }

    @Override
    public PageStorageSettings pageStorageSettings() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageSettings());
    }

    @Override
    public PageFileStorage pageFileStorage() {
      // Maps to provideLegacyPageFileStorage() on SdkComponent.
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideLegacyPageFileStorage());
    }

    @Override
    public DraftPageFileStorage draftPageFileStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideDraftPageFileStorage());
    }

    @Override
    public BarcodeFileStorage barcodeFileStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideBarcodeFileStorage());
    }

    @Override
    public PageStorageProcessor pageStorageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageProcessor());
    }

    @Override
    public DraftPageStorageProcessor draftPageStorageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideDraftPageStorageProcessor());
    }

    @Override
    public FileIOProcessor fileIOProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideFileIOProcessor());
    }

    @Override
    public ImageFileIOProcessor imageFileIOProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideImageFileIOProcessor());
    }

    @Override
    public DocumentScanner documentScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.documentScanner());
    }

    @Override
    public BarcodeScanner barcodeScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeScanner());
    }

    @Override
    public MrzScanner mrzScanner() {
      // The UI components read the MRZ scanner through this method, so a null here surfaces when
      // their scanner provider's get() runs.
      return Preconditions.checkNotNullFromComponent(sdkComponent.mrzScanner());
    }

    @Override
    public HealthInsuranceCardScanner ehicScanner() {
      // The accessor named ehicScanner forwards to SdkComponent.hicScanner().
      return Preconditions.checkNotNullFromComponent(sdkComponent.hicScanner());
    }

    @Override
    public TextPatternScanner textPatternScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.textPatternScanner());
    }

    @Override
    public VinScanner vinScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.vinScanner());
    }

    @Override
    public MedicalCertificateScanner mcScanner() {
      // Reached by the medical certificate screen's scanner provider on its view model's first
      // creation.
      return Preconditions.checkNotNullFromComponent(sdkComponent.mcScanner());
    }

    @Override
    public CheckScanner checkScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.checkScanner());
    }

    @Override
    public PageProcessor pageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.pageProcessor());
    }

    @Override
    public DraftPageProcessor draftPageProcessor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.draftPageProcessor());
    }

    @Override
    public Cleaner provideCleaner() {
      // provideCleaner() forwards to SdkComponent.cleaner().
      return Preconditions.checkNotNullFromComponent(sdkComponent.cleaner());
    }

    @Override
    public DocumentDataExtractor documentDataExtractor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.documentDataExtractor());
    }

    @Override
    public BlobManager blobManager() {
      // Forwards to SdkComponent.blobManger(), spelled as it is there.
      return Preconditions.checkNotNullFromComponent(sdkComponent.blobManger());
    }

    @Override
    public Context provideContext() {
      // Source of the context that the camera-permission use cases in the UI components receive.
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
    }

    @Override
    public Application provideApplication() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
    }
  }

  public static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException.
     */
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if sdkComponent(...) was never called, because there is no
     * default SdkComponent.
     */
    public SDKUIComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new SDKUIComponentImpl(sdkComponent);
    }
  }
}

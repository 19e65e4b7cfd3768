/*
 * Adapts an SdkComponent into an SDKUIComponent, so UI components such as the MRZ and text pattern
 * camera components can reach core SDK services. The Builder requires one SdkComponent, and build
 * wraps it in SDKUIComponentImpl. Every accessor forwards to the matching SdkComponent method on
 * each call and stores nothing. Each throws NullPointerException through checkNotNullFromComponent
 * if that method returns null. Some accessors forward to methods with different names, such as
 * provideCleaner to cleaner and pageStorageSettings to providePageStorageSettings.
 */
package io.gallero.sdk.ui_v2.di.components;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker;
import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.creditcard.CreditCardScanner;
import io.gallero.sdk.di.SdkComponent;
import io.gallero.sdk.docprocessing.DocumentApi;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.documentdata.DocumentDataExtractor;
import io.gallero.sdk.mc.MedicalCertificateScanner;
import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.document.DocumentStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.persistence.page.PageFileStorage;
import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.textpattern.TextPatternScanner;
import io.gallero.sdk.vin.VinScanner;

public final class DaggerSDKUIComponent {
  private DaggerSDKUIComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the single dependency until build; it is reached only through builder().
   */
  public static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException; a second call replaces the earlier
     * SdkComponent.
     */
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming SdkComponent if the setter was never called. Each call
     * creates a new wrapper around the same SdkComponent.
     */
    public SDKUIComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new SDKUIComponentImpl(sdkComponent);
    }
  }

  private static final class SDKUIComponentImpl implements SDKUIComponent {
    private final SDKUIComponentImpl sDKUIComponentImpl = this;

    /**
     * The only state and final. Because no accessor caches, SdkComponent alone decides whether a
     * service instance is shared across calls.
     */
    private final SdkComponent sdkComponent;

    private SDKUIComponentImpl(SdkComponent sdkComponentParam) {
      this.sdkComponent = sdkComponentParam;
    }

    @Override
    public SapManager sapManager() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.sapManager());
    }

    @Override
    public PageStorageSettings pageStorageSettings() {
      // The name differs from the delegated providePageStorageSettings; this line makes the
      // pairing, not a naming rule.
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageStorageSettings());
    }

    @Override
    public PageFileStorage pageFileStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.providePageFileStorage());
    }

    @Override
    public DocumentStorage documentStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideDocumentStorage());
    }

    @Override
    public BarcodeFileStorage barcodeFileStorage() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideBarcodeFileStorage());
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
    public DocumentApi documentApi() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideDocumentApi());
    }

    @Override
    public IGalleroAnalyticsTracker analyticsTracker() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideAnalyticsTracker());
    }

    @Override
    public DocumentScanner documentScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.documentScanner());
    }

    @Override
    public BarcodeScanner barcodeScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeScanner());
    }

    /**
     * Read by the MRZ camera component's scanner provider on every get, so a null from
     * SdkComponent surfaces there as a NullPointerException.
     */
    @Override
    public MrzScanner mrzScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.mrzScanner());
    }

    @Override
    public CreditCardScanner creditCardScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.creditCardScanner());
    }

    @Override
    public TextPatternScanner textPatternScanner() {
      // Read in the same way by the text pattern camera component's scanner provider, again on
      // every get.
      return Preconditions.checkNotNullFromComponent(sdkComponent.textPatternScanner());
    }

    @Override
    public VinScanner vinScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.vinScanner());
    }

    @Override
    public MedicalCertificateScanner mcScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.mcScanner());
    }

    @Override
    public CheckScanner checkScanner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.checkScanner());
    }

    @Override
    public DocumentQualityAnalyzer documentQualityAnalyzer() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.documentQualityAnalyzer());
    }

    /**
     * The interface name and the delegated cleaner method differ, so renaming either side means
     * updating this mapping by hand.
     */
    @Override
    public Cleaner provideCleaner() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.cleaner());
    }

    @Override
    public DocumentDataExtractor documentDataExtractor() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.documentDataExtractor());
    }

    @Override
    public BlobManager blobManager() {
      // Delegates to SdkComponent.blobManger, spelled as it stands there; this line, not the name,
      // pairs the two.
      return Preconditions.checkNotNullFromComponent(sdkComponent.blobManger());
    }

    /**
     * Both camera components draw their Context through here. It is separate from
     * provideApplication below, which forwards to a different SdkComponent method.
     */
    @Override
    public Context provideContext() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
    }

    @Override
    public Application provideApplication() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
    }
  }
}

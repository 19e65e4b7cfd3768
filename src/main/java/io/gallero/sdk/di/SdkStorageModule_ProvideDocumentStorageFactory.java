/*
 * Hands out the DocumentStorage returned by SdkStorageModule.provideDocumentStorage, which takes
 * no inputs, and throws a NullPointerException if that method returns null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.document.DocumentStorage;

/**
 * Factory for the document locations of the Document API.
 */
public final class SdkStorageModule_ProvideDocumentStorageFactory implements Factory<DocumentStorage> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvideDocumentStorageFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public DocumentStorage get() {
    // Each call goes straight to the module. Any reuse of one storage instance depends on the
    // module or on a wrapping provider.
    return provideDocumentStorage(module);
  }

  public static SdkStorageModule_ProvideDocumentStorageFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvideDocumentStorageFactory(module);
  }

  public static DocumentStorage provideDocumentStorage(SdkStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentStorage());
  }
}

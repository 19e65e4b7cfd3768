/*
 * Sets the fetcher factory on a GalleroImageFetcherFactoryInjector from a Provider, each time
 * injectMembers runs.
 */
package io.gallero.sdk.ui_v2.common.utils;

import coil.fetch.Fetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the image fetcher factory on a GalleroImageFetcherFactoryInjector.
 */
public final class GalleroImageFetcherFactoryInjector_MembersInjector implements MembersInjector<GalleroImageFetcherFactoryInjector> {
  /**
   * Kept as a provider rather than an instance, so the factory is looked up at injection time.
   */
  private final Provider<Fetcher.Factory<GalleroImageUri>> imageFetcherFactoryProvider;

  public GalleroImageFetcherFactoryInjector_MembersInjector(
      Provider<Fetcher.Factory<GalleroImageUri>> imageFetcherFactoryProvider) {
    this.imageFetcherFactoryProvider = imageFetcherFactoryProvider;
  }

  public static MembersInjector<GalleroImageFetcherFactoryInjector> create(
      Provider<Fetcher.Factory<GalleroImageUri>> imageFetcherFactoryProvider) {
    return new GalleroImageFetcherFactoryInjector_MembersInjector(imageFetcherFactoryProvider);
  }

  @Override
  public void injectMembers(GalleroImageFetcherFactoryInjector instance) {
    // Asks the provider once per injection; whether that yields a shared or a new factory depends
    // on the binding's scope.
    injectImageFetcherFactory(instance, imageFetcherFactoryProvider.get());
  }

  public static void injectImageFetcherFactory(GalleroImageFetcherFactoryInjector instance,
      Fetcher.Factory<GalleroImageUri> imageFetcherFactory) {
    // A lateinit property's backing field is as visible as its setter, so Java can assign it
    // directly.
    instance.imageFetcherFactory = imageFetcherFactory;
  }
}

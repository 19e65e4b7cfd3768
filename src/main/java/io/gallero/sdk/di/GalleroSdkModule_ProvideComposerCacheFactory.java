/*
 * Supplies a ComposerCache by passing the Context resolved from contextProvider to
 * GalleroSdkModule.provideComposerCache and refusing a null result. get() resolves the Context
 * first and then calls the module. Nothing is kept here, so every get() reaches the module again.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import io.gallero.sdk.docprocessing.compose.ComposerCache;

import javax.inject.Provider;

/**
 * Factory for the composers' cache.
 */
public final class GalleroSdkModule_ProvideComposerCacheFactory implements Factory<ComposerCache> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  public GalleroSdkModule_ProvideComposerCacheFactory(GalleroSdkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ComposerCache get() {
    return provideComposerCache(module, contextProvider.get());
  }

  public static GalleroSdkModule_ProvideComposerCacheFactory create(GalleroSdkModule module, Provider<Context> contextProvider) {
    return new GalleroSdkModule_ProvideComposerCacheFactory(module, contextProvider);
  }

  public static ComposerCache provideComposerCache(GalleroSdkModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null, so
    // callers never receive a null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideComposerCache(context));
  }
}

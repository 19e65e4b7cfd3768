/*
 * Hands the Dagger graph the Application it was built with, plus three objects taken from it: the
 * application Context, the default SharedPreferences and the AssetManager. Every binding is
 * @Singleton, so one component reuses the same instance of each.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the Android objects of the application that the SDK was built for.
 */
@Module
class AndroidModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesApplication(): Application = application

    @Provides
    @Singleton
    fun providesContext(): Context = application.applicationContext

    @Provides
    @Singleton
    fun providesSharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    @Provides
    @Singleton
    fun providesAssetManager(): AssetManager = application.assets
}

package io.gallero.sdk.persistence

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/** Written by `GalleroSDKInitializer.sdkFilesDirectory()`. */
internal const val CUSTOM_SDK_FILES_PATH_KEY = "CUSTOM_SDK_FILES_PATH"

/**
 * The SDK's files directory inside the app's internal files directory.
 */
internal fun internalSdkFilesDirectory(context: Context): File = File(context.filesDir, "gallero_sdk")

/**
 * The root of the SDK's files: the directory given with `GalleroSDKInitializer.sdkFilesDirectory()`,
 * else [internalSdkFilesDirectory].
 */
internal fun sdkFilesDirectory(context: Context, preferences: SharedPreferences): File =
    preferences.getString(CUSTOM_SDK_FILES_PATH_KEY, null)?.let { File(it) } ?: internalSdkFilesDirectory(context)

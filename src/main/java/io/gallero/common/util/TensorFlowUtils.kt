/*
 * Keeps three process-wide settings in volatile fields that only its own setters write.
 * prepareTensorFlow stores both acceleration flags in one call, and precompilePrograms stores the
 * cache directory. Until they run, both flags read true and the directory reads null.
 */
package io.gallero.common.util

/**
 * Settings of the engine's machine-learning runtime (XNNPACK / GPU delegates, GPU program cache).
 *
 * The native engine that used these settings is not part of this build (its models are run by the
 * replacements in stubs/), so the settings are only recorded here.
 */
object TensorFlowUtils {

    @Volatile
    var xnnpackAccelerationAllowed = true
        private set

    @Volatile
    var gpuAccelerationAllowed = true
        private set

    /** Directory of the precompiled GPU programs, once [precompilePrograms] ran. */
    @Volatile
    var programCacheDir: String? = null
        private set

    @JvmStatic
    fun prepareTensorFlow(allowXnnpackAcceleration: Boolean, allowGpuAcceleration: Boolean) {
        xnnpackAccelerationAllowed = allowXnnpackAcceleration
        gpuAccelerationAllowed = allowGpuAcceleration
    }

    @JvmStatic
    fun precompilePrograms(cacheDir: String) {
        // Only the path is stored, and each later call overwrites it.
        programCacheDir = cacheDir
    }
}

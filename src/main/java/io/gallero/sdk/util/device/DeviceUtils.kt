package io.gallero.sdk.util.device

import android.content.Context
import javax.inject.Inject

/**
 * Facts about the device the SDK runs on, for the components that adapt to it.
 */
class DeviceUtils @Inject constructor(private val context: Context)

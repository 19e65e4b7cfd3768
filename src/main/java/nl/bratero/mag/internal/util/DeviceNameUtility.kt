/*
 * Builds a device display name from the build's manufacturer and model strings.
 */
package nl.bratero.mag.internal.util

import android.os.Build

internal interface DeviceNameUtility {
    fun getDeviceName(): String
}

internal fun DeviceNameUtility(): DeviceNameUtility = object : DeviceNameUtility {
    override fun getDeviceName(): String {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // A model that already starts with the manufacturer, ignoring case, is returned alone so
        // the manufacturer isn't repeated.
        return if (model.startsWith(manufacturer, true)) {
            Build.MODEL
        } else {
            "${Build.MANUFACTURER} ${Build.MODEL}"
        }
    }
}

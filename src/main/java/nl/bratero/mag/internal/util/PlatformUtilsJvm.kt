/*
 * Form-encodes a string as UTF-8 for URLs, so spaces become plus signs.
 */
@file:JvmName("PlatformUtilsJvm")

package nl.bratero.mag.internal.util

internal fun String.urlEncoded(): String {
    return java.net.URLEncoder.encode(this, Charsets.UTF_8.name())
}

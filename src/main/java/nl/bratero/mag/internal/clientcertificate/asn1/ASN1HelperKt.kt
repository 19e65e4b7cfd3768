/*
 * Reads a certificate's expiry: getNotAfter follows a fixed index path to the validity entry and
 * turns its second child, a UTC_TIME, into an Instant by way of an RFC 3339 string.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

import kotlinx.datetime.Instant

internal fun ASN1Entry.asInstant(): Instant {
    if(type != ASN1Type.UTC_TIME) {
        throw IllegalArgumentException("Cannot parse Entry with type.tag ${type.tag} to Instant")
    }
    val utcTime = data.map { it.toByte() }.toByteArray().decodeToString()
    // Two-digit years 00 to 49 map to 20xx and 50 to 99 map to 19xx, so 49 gives 2049 and 50 gives
    // 1950.
    val year = when (val yearString = utcTime.substring(0, 2).toInt()) {
        in 0..<50 -> yearString + 2000
        in 50..<100 -> yearString + 1900
        else -> throw IllegalArgumentException("Unexpected year indicator: $yearString")
    }
    val month = utcTime.substring(2, 4)
    val day = utcTime.substring(4, 6)
    val hour = utcTime.substring(6, 8)
    val minute = utcTime.substring(8, 10)
    val second = utcTime.substring(10, 12)
    val timezoneIndicator = utcTime.substring(12)
    require(timezoneIndicator == "Z") { "UTCTime value MUST be expressed in GMT (zulu), so offset part must be Z" }

    val rfc3339Format = "$year-$month-${day}T$hour:$minute:${second}Z"
    return Instant.parse(rfc3339Format)
}

/**
 * Each step of the index path throws if its entry is not Constructed.
 */
internal fun ASN1.getValidity(): ASN1Entry = get(0)[0][4]

internal fun ASN1.getNotAfter() = getValidity()[1].asInstant()

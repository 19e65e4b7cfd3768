/*
 * Encodes an Instant as whole epoch seconds, so fractions of a second are dropped; a null raw
 * value decodes to null.
 */
package nl.bratero.mag.internal.storage

import kotlinx.datetime.Instant

internal object InstantParser : RawValueParser<Instant> {
    override fun encodeValue(value: Instant): String = value.epochSeconds.toString()

    override fun decodeValue(rawValue: String?): Instant? = rawValue?.let { Instant.fromEpochSeconds(it.toLong()) }
}

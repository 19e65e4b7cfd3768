package nl.bratero.mag.internal.util

// URL-encodes the string, with spaces written as '+'.
internal fun String.urlEncoded(): String {
    // Example: "a b" becomes "a+b".
    return UrlEncoderUtil.encode(this, spaceToPlus = true)
}

/*
 * States a document's text recognition can be in: not scheduled, pending, done or failed.
 */
package io.gallero.sdk.entity

/**
 * Where a [Document] stands in text recognition.
 */
enum class OcrStatus {
    NOT_SCHEDULED,
    PENDING,
    DONE,
    ERROR
}

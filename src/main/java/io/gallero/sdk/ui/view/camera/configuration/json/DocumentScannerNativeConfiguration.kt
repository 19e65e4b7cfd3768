/*
 * Carries the document scanner's native settings as nullable fields and turns the ones that are
 * set into typed parameter objects. A caller fills DocumentScannerNativeConfiguration and passes
 * it on as one Parcelable object. The iterator property then yields one DocumentScannerNativeParam
 * for each non-null field, so only those settings get applied.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import android.os.Parcelable
import io.gallero.sdk.imagefilters.ParametricFilter
import kotlinx.parcelize.Parcelize

/**
 * The document scanner's settings that JSON does not carry; a null value is not set.
 */
@Parcelize
data class DocumentScannerNativeConfiguration(
    var delayAfterFocusCompleteMs: Long? = null,
    var drawPolygonShadows: Boolean? = null,
    var shutterSoundEnabled: Boolean? = null,
    var forceMaxSnappingSize: Boolean? = null,
    var hardwareSnapButton: Int? = null,
    var defaultPageParametricFilter: ParametricFilter? = null
) : Parcelable

/** A native setting of the document scanner with its value. */
sealed class DocumentScannerNativeParam {
    /**
     * The iterator builds these in field order and drops nulls. With only shutterSoundEnabled =
     * false set, it returns a one-element list holding ShutterSoundEnabled(false), because false
     * is a value and not an unset key. With nothing set, it returns an empty list.
     */
    class DelayAfterFocusCompleteMs(val value: Long) : DocumentScannerNativeParam()
    class DrawPolygonShadows(val value: Boolean) : DocumentScannerNativeParam()
    class ShutterSoundEnabled(val value: Boolean) : DocumentScannerNativeParam()
    class ForceMaxSnappingSize(val value: Boolean) : DocumentScannerNativeParam()
    class HardwareSnapButton(val value: Int) : DocumentScannerNativeParam()
    /**
     * Each subclass wraps a non-null value, so a param exists only for a setting that was set.
     */
    class DefaultPageParametricFilter(val value: ParametricFilter) : DocumentScannerNativeParam()
}

/** The native settings that are set. */
val DocumentScannerNativeConfiguration.iterator: List<DocumentScannerNativeParam>
    get() = listOfNotNull(
        delayAfterFocusCompleteMs?.let { DocumentScannerNativeParam.DelayAfterFocusCompleteMs(it) },
        drawPolygonShadows?.let { DocumentScannerNativeParam.DrawPolygonShadows(it) },
        shutterSoundEnabled?.let { DocumentScannerNativeParam.ShutterSoundEnabled(it) },
        forceMaxSnappingSize?.let { DocumentScannerNativeParam.ForceMaxSnappingSize(it) },
        hardwareSnapButton?.let { DocumentScannerNativeParam.HardwareSnapButton(it) },
        defaultPageParametricFilter?.let { DocumentScannerNativeParam.DefaultPageParametricFilter(it) }
    )

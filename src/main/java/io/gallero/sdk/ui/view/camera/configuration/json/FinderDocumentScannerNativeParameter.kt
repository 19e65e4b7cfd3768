/*
 * Defines a closed set of scanner settings, each subclass holding one typed value, so a `when`
 * over them can be checked for every case.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

/**
 * Internal, so only this module can create or match these values.
 */
internal sealed class FinderDocumentScannerNativeParameter {
    class DelayAfterFocusCompleteMs(val value: Long) : FinderDocumentScannerNativeParameter()
    class DrawPolygonShadows(val value: Boolean) : FinderDocumentScannerNativeParameter()
    class ShutterSoundEnabled(val value: Boolean) : FinderDocumentScannerNativeParameter()
    class ForceMaxSnappingSize(val value: Boolean) : FinderDocumentScannerNativeParameter()
    class HardwareSnapButton(val value: Int) : FinderDocumentScannerNativeParameter()
}

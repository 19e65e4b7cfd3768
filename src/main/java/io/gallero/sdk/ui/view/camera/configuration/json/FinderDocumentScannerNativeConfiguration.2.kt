package io.gallero.sdk.ui.view.camera.configuration.json

// Only the parameters that are set end up in the list.
internal val FinderDocumentScannerNativeConfiguration.iterator: List<FinderDocumentScannerNativeParameter>
    get() = listOfNotNull<FinderDocumentScannerNativeParameter>(
        delayAfterFocusCompleteMs?.let { FinderDocumentScannerNativeParameter.DelayAfterFocusCompleteMs(it.toLong()) },
        drawPolygonShadows?.let { FinderDocumentScannerNativeParameter.DrawPolygonShadows(it) },
        shutterSoundEnabled?.let { FinderDocumentScannerNativeParameter.ShutterSoundEnabled(it) },
        forceMaxSnappingSize?.let { FinderDocumentScannerNativeParameter.ForceMaxSnappingSize(it) },
        hardwareSnapButton?.let { FinderDocumentScannerNativeParameter.HardwareSnapButton(it.toInt()) },
    )

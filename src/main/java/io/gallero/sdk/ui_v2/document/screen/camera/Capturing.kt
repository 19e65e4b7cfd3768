package io.gallero.sdk.ui_v2.document.screen.camera

/** Document is capturing */
internal data object Capturing : ScanningState()

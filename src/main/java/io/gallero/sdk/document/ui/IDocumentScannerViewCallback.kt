package io.gallero.sdk.document.ui

import io.gallero.sdk.ui.ICameraViewCallback

/**
 * Told when the document scanner view's camera opens and when it has taken a picture.
 */
interface IDocumentScannerViewCallback : ICameraViewCallback

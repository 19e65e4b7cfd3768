package io.gallero.sdk.ui_v2.document.screen

/** Pops the retake page screen off the navigation back stack, if a nav controller is available. */
internal fun DocumentScannerHostViewModel.popRetakePageBack() {
    // When navController() returns null, nothing is popped and no error is raised.
    navController()?.popBackStack()
}

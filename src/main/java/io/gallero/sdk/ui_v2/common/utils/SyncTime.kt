package io.gallero.sdk.ui_v2.common.utils

import android.os.SystemClock

/**
 * The clock that the barcode screens stamp scans and overlay entries with: milliseconds since boot,
 * unaffected by changes of the wall clock.
 */
fun currentSyncTimeMillis(): Long = SystemClock.elapsedRealtime()

package io.gallero.sdk.ui

/**
 * A view drawn over the camera preview that shows what the frame handlers find (polygons, word
 * boxes) in the preview's coordinates.
 */
interface BasePolygonView

/*
 * Plays a capture feedback animation in which a cropped document bitmap, drawn as a four-corner
 * mesh, moves from the last detected polygon to a centered fitted rect and then shrinks into a
 * small preview rect, while a tinted backdrop fades in and out. Init must compose first, because
 * it starts collecting the preview flow and measures the parent rect, offset, padding and
 * small-preview target that the animation reads later. updatePolygon keeps the latest corners, and
 * each non-null preview then runs two chained AnimatorSets that write corner values into
 * currentPoints and alpha into Compose state and the paint. PreviewOverlay draws the backdrop and
 * the mesh from that shared state, and onPreviewEnded fires after the second set ends.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentAnimationMetadata
import io.gallero.sdk.ui_v2.document.screen.camera.PreviewBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * - Show preview of a cropped and warped document above polygon overlay.
 * - Animate it's corners from the last known polygon to a centered rect.
 *   This animation is accompanied by FadeIn of backdrop overlay.
 * - Then move the image into target Jinny position and fade it out together with the backdrop overlay.
 *
 * */
internal class DocumentPreviewAnimation(
    val overlayColor: Color,
    val preview: SharedFlow<PreviewBitmap?>,
    val coroutineScope: CoroutineScope,
    val onPreviewEnded: () -> Unit,
) : PolygonOverlayExtension,
    CaptureFeedbackLayout {

    /**
     * Inset in pixels on each side of the fitted rect; it stays 0 until Init converts 24dp.
     */
    private var imagePadding: Float = 0F
    /**
     * This is Compose state, so setting a new bitmap recomposes PreviewOverlay to show it.
     */
    private var croppedImage = mutableStateOf<Bitmap?>(null)

    /**
     * Framework paint used by drawBitmapMesh; its alpha carries the image fade and is reset to 255
     * at the start of each run.
     */
    val bitmapMeshPaint = Paint()
        .apply { isAntiAlias = true }
        .asFrameworkPaint()

    // animated points and last known polygon from run loop
    private var currentPoints = defaultArray
    /**
     * getMesh and setTargetFrom treat every corner array as x,y pairs in the order TL, TR, BR, BL.
     */
    private var lastKnownPolygon = defaultArray
    private var startPoints = defaultArray
    /**
     * setTargetFrom writes this array in place, and the animators copy its values when they are
     * built.
     */
    private var targetPoints = defaultArray
    /**
     * Backdrop strength from 0 to 1, multiplied into overlayColor's own alpha.
     */
    private var backgroundAlpha = mutableStateOf(0F)

    // Compose layout specific views for animation to match view layout metadata
    private var parentViewRect = Rect(0F, 0F, 1F, 1F)
    private var childViewRect = Rect(0F, 0F, 1F, 1F)
    /**
     * Destination of the second phase, with top and bottom relative to parentViewRect; it keeps
     * its 0..1 default if no previewRect is configured.
     */
    private var smallPreviewSize = Rect(0F, 0F, 1F, 1F)

    /**
     * Added to lastKnownPolygon so polygon coordinates land in the overlay's drawing space.
     */
    private var coordinatesOffset = Offset.Zero

    /**
     * A getter, so each field above gets its own new array; setTargetFrom and the animators write
     * in place, and shared arrays would overwrite each other.
     */
    private val defaultArray: FloatArray
        get() = floatArrayOf(0F, 0F, 1F, 0F, 1F, 1F, 0F, 1F)

    // Collects previews and updates the view rects used by the animation
    @Composable
    override fun Init() {
        val composeView = LocalView.current
        val density = LocalDensity.current

        // The constant key means collection starts once when Init enters composition and is
        // cancelled when it leaves; null previews are ignored.
        LaunchedEffect("Frame Processing") {
            preview.onEach { previewBitmap -> if (previewBitmap != null) onPreviewReady(previewBitmap) }
                .launchIn(this)
        }

        // Requires the compose view to sit under two View parents; otherwise the casts throw.
        val parentViewGroup = composeView.parent as View
        val viewGroupForPreviewOverlay = composeView.parent.parent as View

        // update weird offset by updating view rect
        val (parent, child, offset) = updateViewsRect(viewGroupForPreviewOverlay, parentViewGroup)

        parentViewRect = parent
        childViewRect = child
        coordinatesOffset = offset

        imagePadding = with(density) { 24.dp.toPx() }

        // Must run after parentViewRect is assigned, because it subtracts that rect's top.
        UpdateJinnyTargetRect()
    }

    // target rect of the small preview, relative to the parent view
    @Composable
    private fun UpdateJinnyTargetRect() {
        val config = LocalDocumentAnimationMetadata.current

        // A missing key leaves smallPreviewSize unchanged, and a value that is not a Rect makes
        // the cast throw.
        val jellyTargetRect = config["previewRect"] as Rect?

        jellyTargetRect?.let {
            // Only the vertical edges are shifted; for example, previewRect top 1800 and bottom
            // 1900 with parent top 200 gives 1600..1700, with left and right unchanged.
            smallPreviewSize = jellyTargetRect.copy(
                top = jellyTargetRect.top - parentViewRect.top,
                bottom = jellyTargetRect.bottom - parentViewRect.top
            )
        }
    }

    private fun getMesh(): FloatArray {
        // drawBitmapMesh with a 1x1 mesh wants 4 vertices in row order (TL, TR, BL, BR), so the
        // stored BR and BL pairs are swapped.
        return floatArrayOf(
            currentPoints[0], currentPoints[1],
            currentPoints[2], currentPoints[3],
            currentPoints[6], currentPoints[7],
            currentPoints[4], currentPoints[5],
        )
    }

    // update polygon during run phase to keep it during animation
    override fun updatePolygon(points: FloatArray) {
        // Copied so that later writes by the caller to its array do not move the animation start.
        lastKnownPolygon = points.copyOf()
    }

    private fun onPreviewReady(previewBitmap: PreviewBitmap?) {
        croppedImage.value = previewBitmap?.bitmap
        // The bitmap is shown at once at currentPoints' present position, before the animation
        // starts.
        previewBitmap?.bitmap?.apply {
            coroutineScope.launch { runPreviewAnimation(this@apply) }
        }
    }

    private suspend fun runPreviewAnimation(bitmap: Bitmap) {
        val drawableWidth = parentViewRect.width
        val drawableHeight = parentViewRect.height

        var imageWidth = 0F
        var imageHeight = 0F

        // Example: a 1080x2000 parent with 24px padding gives 1032x1952.
        val paddedPreviewWidth = drawableWidth - imagePadding * 2
        val paddedPreviewHeight = drawableHeight - imagePadding * 2

        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()
        // A 1000x500 bitmap (aspect 2) in 1032x1952 is wider than the target, so it becomes
        // 1032x516.
        val result = fitImage(bitmapWidth, bitmapHeight, paddedPreviewWidth, paddedPreviewHeight)
        result.let {
            imageWidth = it.first
            imageHeight = it.second
        }

        // A zero-sized bitmap or layout yields 0 or NaN here, so the animation is skipped and
        // onPreviewEnded is not called, while the bitmap stays drawn.
        if (imageWidth > 0
            && imageHeight > 0
            && drawableWidth > 0
            && drawableHeight > 0
        ) {
            // Centers the fitted size; with 1080x2000 and 1032x516 this gives left 24, top 742,
            // right 1056 and bottom 1258.
            val left = (drawableWidth - imageWidth) / 2
            val top = (drawableHeight - imageHeight) / 2
            animateTo(
                Rect(
                    left = left,
                    top = top,
                    right = drawableWidth - left,
                    bottom = drawableHeight - top,
                )
            )
        }
    }

    private suspend fun fitImage(
        residualImageWidth: Float,
        residualImageHeight: Float,
        paddedPreviewWidth: Float,
        paddedPreviewHeight: Float,
    ): Pair<Float, Float> {
        val imageAspectRatio = residualImageWidth / residualImageHeight

        // Comparing aspect ratios decides whether width or height limits the fit, keeping the
        // bitmap's proportions.
        val isImageLongerThanTarget = imageAspectRatio > paddedPreviewWidth / paddedPreviewHeight

        val imageWidth = if (isImageLongerThanTarget) {
            paddedPreviewWidth
        } else {
            paddedPreviewHeight * imageAspectRatio
        }

        val imageHeight = if (isImageLongerThanTarget) {
            paddedPreviewWidth / imageAspectRatio
        } else {
            paddedPreviewHeight
        }

        return Pair(imageWidth, imageHeight)
    }

    private fun FloatArray.applyOffset(offset: Offset): FloatArray {
        // Even indices are x and get offset.x; odd indices are y and get offset.y.
        return mapIndexed { index, value ->
            if (index % 2 == 0) {
                value + offset.x
            } else {
                value + offset.y
            }
        }.toFloatArray()
    }

    private suspend fun animateTo(rect: Rect) {
        setTargetFrom(rect)
        // Phase one starts at the last polygon reported by updatePolygon, shifted into overlay
        // coordinates.
        startPoints = lastKnownPolygon.copyOf().applyOffset(coordinatesOffset)
        // Restores full opacity, since a previous run faded the paint to 0.
        bitmapMeshPaint.alpha = 255
        animateToTargetPoly(
            documentUpAnimationDuration,
            animateBackground(0F, 0.5F, 1F),
        ).apply {
            addListener(object : Animator.AnimatorListener {
                // Android also calls this after a cancel, so a cancelled first phase still
                // continues into phase two.
                override fun onAnimationEnd(p0: Animator) {
                    coroutineScope.launch {
                        delay(documentPreviewAnimationDuration)
                        // The copy is needed because setTargetFrom next rewrites targetPoints in
                        // place, and an alias would make start equal target.
                        startPoints = targetPoints.copyOf()
                        setTargetFrom(smallPreviewSize)
                        delay(documentPreviewAnimationDuration)
                        // In phase two the backdrop goes 1 to 0.5 to 0, while the image alpha
                        // holds at 1 for the first half and then fades to 0.
                        animateToTargetPoly(
                            documentJinnyAnimationDuration,
                            animateBackground(1F, 0.5F, 0F),
                            animateImageAlpha(1F, 1F, 0F),
                        ).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {

                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    // Runs after phase two ends, including after a cancel.
                                    onPreviewEnded()
                                }

                                override fun onAnimationCancel(p0: Animator) {

                                }

                                override fun onAnimationRepeat(p0: Animator) {

                                }

                            })
                            start()
                        }
                    }
                }

                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
            start()
        }
    }

    private fun animateBackground(vararg values: Float): ValueAnimator {
        // No target or property is given, so the animator only produces values for the update
        // listener; the AnimatorSet supplies duration and interpolator.
        return ObjectAnimator.ofFloat(*values).apply {
            addUpdateListener {
                backgroundAlpha.value = it.animatedValue as Float
            }
        }
    }

    private fun animateImageAlpha(vararg values: Float): ValueAnimator {
        return ObjectAnimator.ofFloat(*values).apply {
            addUpdateListener {
                // Maps 0..1 to paint alpha 0..255; for example, 0.5 gives 127.
                bitmapMeshPaint.alpha = (255 * (it.animatedValue as Float)).toInt()
            }
        }
    }

    private fun setTargetFrom(rect: Rect) {
        // Writes the rect corners in the same TL, TR, BR, BL order used by the polygon.
        targetPoints[0] = rect.left
        targetPoints[1] = rect.top
        targetPoints[2] = rect.right
        targetPoints[3] = rect.top
        targetPoints[4] = rect.right
        targetPoints[5] = rect.bottom
        targetPoints[6] = rect.left
        targetPoints[7] = rect.bottom
    }

    private fun animateToTargetPoly(duration: Long, vararg otherAnimators: ValueAnimator): AnimatorSet {
        val animator = AnimatorSet()
        // Builds one animator per coordinate, eight in all; start and end values are read now, so
        // later writes to startPoints or targetPoints do not affect this set.
        val polygonAnimators = startPoints.mapIndexed { i, p ->
            ObjectAnimator.ofFloat(p, targetPoints[i]).apply {
                addUpdateListener { currentPoints[i] = it.animatedValue as Float }
            }
        }
        animator.playTogether(polygonAnimators + otherAnimators)

        // The set applies its interpolator and duration to every child, including the backdrop and
        // alpha animators.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        return animator
    }

    // preview overlay with rectangle as base layout
    @Composable
    override fun PreviewOverlay() {
        val density = LocalDensity.current
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The backdrop covers only the parent rect, converted from pixels to dp; for example,
            // overlay alpha 0.8 at backgroundAlpha 0.5 draws at 0.4.
            Box(
                Modifier.size(
                    with(density) { parentViewRect.width.toDp() },
                    with(density) { parentViewRect.height.toDp() },
                )
                    .background(overlayColor.copy(alpha = overlayColor.alpha * backgroundAlpha.value)),
                contentAlignment = Alignment.Center,
            ) { }

            croppedImage.value?.apply {
                // Drawn after the backdrop box, so the image sits on top; the mesh coordinates are
                // pixels from the Canvas's top-left corner.
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    drawIntoCanvas { canvas ->
                        try {
                            canvas.save()
                            // Mesh width and height of 1 give a single quad; offsets of 0 and null
                            // colors mean the vertex array is read from its start with no tinting.
                            canvas.nativeCanvas.drawBitmapMesh(
                                this@apply,
                                1,
                                1,
                                getMesh(),
                                0,
                                null,
                                0,
                                bitmapMeshPaint,
                            )
                        } finally {
                            // Placed in finally so the canvas save is balanced even if drawing
                            // throws.
                            canvas.restore()
                        }
                    }
                }
            }
        }
    }
}

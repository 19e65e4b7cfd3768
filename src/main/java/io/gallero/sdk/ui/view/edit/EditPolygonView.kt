/*
 * Hosts a polygon-cropping screen: it forwards each user action on the image, rotate, reset,
 * detect, cancel and done controls to an attached view model, and renders that view model's flows
 * back into the widgets. Actions travel from listeners set at construction to the view model;
 * state returns through coroutines tied to the view tree's lifecycle. attachViewModel must run
 * before any listener fires, since they all use the lateinit view model.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sap.SapManager
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkPolygonViewBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditPolygonView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), IEditPolygonView {

    internal val binding = GalleroSdkPolygonViewBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var editPolygonViewModel: IEditPolygonView.ViewModel

    private val sapManager: SapManager = SapSingleton.getInstance()

    init {
        initViews()
    }

    /**
     * Moves the top bar's first child to the end of the bottom bar and the bottom bar's first
     * child to the end of the top bar.
     */
    fun swapButtons() {
        val cancel = binding.topBar.getChildAt(0)
        val done = binding.bottomBar.getChildAt(0)

        binding.topBar.removeView(cancel)
        binding.bottomBar.removeView(done)

        binding.topBar.addView(done)
        binding.bottomBar.addView(cancel)
    }

    private fun initViews() {
        // Re-enables the rotate button whenever the image finishes a polygon animation.
        binding.image.setEditPolygonAnimationEndListener {
            binding.rotate.isClickable = true
        }
        binding.image.setEditPolygonDragListener {
            editPolygonViewModel.onSelectedPolygonStateChanged(it)
        }
        binding.rotate.setOnClickListener {
            // Rotate, reset, detect and done report an invalid license to the view model instead
            // of acting; cancel has no such check.
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onRotateClick()
        }
        binding.reset.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onResetClick()
        }
        binding.detect.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onDetectClick()
        }
        // On a drag state change the polygon is read back from the image and passed to the view
        // model.
        binding.image.setEditPolygonDragStateListener {
            editPolygonViewModel.onPolygonUpdated(binding.image.getPolygon())
        }
        binding.cancel.setOnClickListener {
            editPolygonViewModel.onCancelClick()
        }
        binding.done.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onSaveClick()
        }
    }

    private fun subscribeViews(viewModel: IEditPolygonView.ViewModel) {
        // With no lifecycle owner in the view tree nothing is subscribed; otherwise collectors
        // stop when that owner's scope ends.
        val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        viewModel.image
            .onEach { binding.image.setImageBitmap(it) }
            .launchIn(lifecycleScope)
        // Guide lines are redrawn whenever either flow emits, once both have emitted.
        viewModel.horizontal.combine(viewModel.vertical) { h, v -> binding.image.setLines(h, v) }
            .launchIn(lifecycleScope)
        viewModel.rotation
            .onEach {
                val rotation = it.degrees.toFloat()
                // Rotation is animated only while attached; a detached view gets the angle at
                // once.
                if (isAttachedToWindow) binding.image.setRotationAnimated(rotation) else binding.image.setRotation(
                    rotation
                )
            }
            .launchIn(lifecycleScope)
        viewModel.image
            .onEach {
                binding.image.setImageBitmap(it)
                // Magnifier setup is redone against the image view after every new bitmap.
                binding.magnifier.setupMagnifier(binding.image)
            }
            .launchIn(lifecycleScope)
        viewModel.polygon
            .onEach { binding.image.setPolygon(it) }
            .launchIn(lifecycleScope)
        viewModel.fullPolygonSelected
            .onEach {
                // Reset is offered while the polygon is not the full image, detect while it is
                if (binding.reset.isEnabled) {
                    // For example, a full selection (true) hides reset and shows detect; a
                    // disabled button keeps its current visibility.
                    binding.reset.visibility = if (!it) View.VISIBLE else View.GONE
                    binding.reset.isClickable = true
                }
                if (binding.detect.isEnabled) {
                    binding.detect.visibility = if (!it) View.GONE else View.VISIBLE
                    binding.detect.isClickable = true
                }
            }
            .launchIn(lifecycleScope)
        viewModel.isProcessing
            .onEach {
                // While processing is true, dragging and every button are blocked and the progress
                // overlay animates; false restores them.
                binding.image.isPointsDraggable = !it
                binding.rotate.isClickable = !it
                binding.detect.isClickable = !it
                binding.cancel.isClickable = !it
                binding.reset.isClickable = !it
                binding.done.isClickable = !it
                binding.progress.visibility = if (it) View.VISIBLE else View.GONE
                if (it) {
                    binding.fadeAnimationView.startProgressAnimation()
                } else {
                    binding.fadeAnimationView.stopProgressAnimation()
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun attachViewModel(viewModel: IEditPolygonView.ViewModel) {
        editPolygonViewModel = viewModel
        // An invalid license is reported at once, yet subscriptions still go ahead.
        if (!sapManager.licenseStatus.isValid) {
            editPolygonViewModel.onLicenseInvalid()
        }
        subscribeViews(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On API level 35 and above, the bars are padded by the system bar insets; returning
        // CONSUMED keeps those insets from reaching child views.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.topBar.setPadding(0, systemBars.top, 0, 0)
                binding.bottomBar.setPadding(0, 0, 0, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Removes the insets listener on detach; onAttachedToWindow sets it again.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }
}

/*
 * Configures a TextPatternScanner for one scanning step and turns per-frame scan results into
 * navigation events through the delegated Router. setSteps must run first: it creates currentStep
 * and installs a content validator chosen from the step, and textScanned reads currentStep. The
 * public MutableStateFlows hold camera-open, frame-stopping and flash state, which these methods
 * set.
 */
package io.gallero.sdk.ui.view.textpattern

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.textpattern.ContentValidationCallback
import io.gallero.sdk.textpattern.CustomContentValidator
import io.gallero.sdk.textpattern.PatternContentValidator
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStepResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TextPatternScannerCameraViewModel(
    override val scanner: TextPatternScanner
) : ViewModel(),
    ITextPatternScannerCameraView.ViewModel,
    Router by RouterImpl() {

    /**
     * Accessing this before setSteps throws UninitializedPropertyAccessException. isInitialized
     * lets callers check first.
     */
    override lateinit var currentStep: MutableStateFlow<TextPatternScannerStep>
    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val stopNewFrames: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun setSteps(step: TextPatternScannerStep) {
        // Each call creates a new flow object, so collectors of an earlier flow do not see later
        // steps.
        currentStep = MutableStateFlow(step)
        // A step with a pattern gets a PatternContentValidator; a step without one gets a
        // CustomContentValidator. In both cases allowedSymbols are joined with no separator, e.g.
        // ['A','B','1'] becomes "AB1". The modified config is then handed back through
        // setConfiguration.
        scanner.copyCurrentConfiguration()
            .also { config ->
                step.pattern
                    ?.let { pattern ->
                        config.validator = PatternContentValidator(
                            allowedCharacters = step.allowedSymbols.joinToString(""),
                            pattern = pattern,
                            matchSubstring = step.shouldMatchSubstring
                        )
                    }
                    ?: run {
                        config.validator = CustomContentValidator(
                            allowedCharacters = step.allowedSymbols.joinToString(""),
                            callback = object : ContentValidationCallback {
                                // With no validation callback, every text is accepted.
                                override fun validate(text: String): Boolean =
                                    step.validationCallback?.validate(text) ?: true

                                // With no cleaning callback, the raw text is returned unchanged.
                                override fun clean(rawText: String): String = step.cleanRecognitionResultCallback
                                    ?.process(rawText) ?: rawText
                            }
                        )
                    }
            }.let {
                scanner.setConfiguration(it)
            }
    }

    internal val isInitialized: Boolean get() = this::currentStep.isInitialized

    fun pause() {
        // Only the camera-open flag changes; stopNewFrames and flash keep their values.
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        // navigate is a suspend function, so it runs in viewModelScope, which is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            performCancel()
        }
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun textScanned(result: FrameHandlerResult<TextPatternScannerResult, SdkLicenseError>) =
        runBlocking {
            when (result) {
                is FrameHandlerResult.Success -> {
                    // A success that carries no value is ignored and leaves stopNewFrames
                    // unchanged.
                    val value = result.value ?: return@runBlocking
                    // Both checks must pass. For example, a validated result of "   " is dropped
                    // because it is blank.
                    if (value.validationSuccessful && value.rawText.isNotBlank()) {
                        // This is set before navigating, so the stop flag is already raised when
                        // the step-scanned event is emitted.
                        stopNewFrames.value = true
                        TextPatternScannerStepResult(
                            currentStep.value.stepTag,
                            value.rawText,
                            value.confidence
                        ).let { stepResult ->
                            TextPatternScannerNavigationEvent.TextPatternScannerStepScanned(stepResult)
                        }.also {
                            navigate(it)
                        }
                    }
                }

                is FrameHandlerResult.Failure -> {
                    // A failure clears the stop flag and then reports an invalid license.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }

    fun setFlashEnabled(flashEnabled: Boolean) {
        // This sets the flag directly, while onFlashClicked toggles it.
        flash.value = flashEnabled
    }

    override fun onCleared() {
        super.onCleared()
    }
}

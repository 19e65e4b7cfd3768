/*
 * Builds the production credit card view model. Every constructor argument is passed unchanged to
 * BaseCreditCardViewModel, with cardScanner renamed to creditCardScanner. The class adds no
 * members of its own, so all behaviour lives in the base class.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext

public class CreditCardViewModel(
    configuration: CreditCardScannerScreenConfiguration,
    nativeConfiguration: CreditCardNativeConfiguration,
    cardScanner: CreditCardScanner,
    dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseCreditCardViewModel(
    configuration = configuration,
    nativeConfiguration = nativeConfiguration,
    creditCardScanner = cardScanner,
    dispatcher = dispatcher,
    flashAvailable = flashAvailable,
    beeper = beeper,
)

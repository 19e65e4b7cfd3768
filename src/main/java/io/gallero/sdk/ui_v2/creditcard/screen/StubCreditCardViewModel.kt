/*
 * Builds a BaseCreditCardViewModel from just a screen configuration and a scanner. The remaining
 * arguments are fixed: a default CreditCardNativeConfiguration, the Main dispatcher, flash always
 * reported as available, and a StubSoundController as the beeper.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.util.snap.StubSoundController
import kotlinx.coroutines.Dispatchers

public class StubCreditCardViewModel(
    configuration: CreditCardScannerScreenConfiguration,
    cardScanner: CreditCardScanner,
) : BaseCreditCardViewModel(
    configuration = configuration,
    nativeConfiguration = CreditCardNativeConfiguration(),
    creditCardScanner = cardScanner,
    dispatcher = Dispatchers.Main,
    flashAvailable = true,
    beeper = StubSoundController(),
)

/*
 * Decides the first real device state from stored data. A device that never completed registration
 * goes to New. If a corruption cause was stored, or any required item or the client certificate is
 * missing, the device goes to Corrupt. An expired certificate also leads to Corrupt. Otherwise the
 * device goes to certificate renewal or activation, based on the issued date and the configured
 * renew interval. Any storage failure raised through getOrThrow is caught and also leads to
 * Corrupt.
 */
package nl.bratero.mag.internal.devicestate

import kotlin.time.Duration.Companion.seconds
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage.Key

internal interface Initial : DeviceState {
    companion object {
        const val NAME = "Initial"
    }
}

internal fun Initial(di: DependencyContainer): Initial = object : Initial {
  override val name = "Initial"

  // Each dependency is fetched from the container on first use, not when the state is built.
  private val deviceStorage by lazy { di.deviceStorage }
  private val magConfiguration by lazy { di.configuration }
  private val clock by lazy { di.clock }
  private val clientCertificateUtility by lazy { di.clientCertificateUtility }

  override suspend fun enter(): Transition<DeviceState> {
    try {
      // getOrThrow rethrows a failed storage read, and the catch below turns it into Corrupt.
      val isRegistrationCompleted = deviceStorage.get(Key.RegistrationCompleted).getOrThrow()
      // Both null and false mean the device is not registered yet.
      if (isRegistrationCompleted != true) {
        return New(di).toTransition()
      }

      // A stored corruption cause takes priority over every other check.
      val corruptionCause: String? = deviceStorage.get(Key.CorruptDeviceStateCause).getOrThrow()
      if (corruptionCause != null) {
        return (Corrupt(di, message = corruptionCause, rootCause = null)).toTransition(
          corruptionCause,
        )
      }

      // These checks only test whether each key is present; the stored values are not read here.
      val deviceId = deviceStorage.contains(Key.DeviceId).getOrThrow()
      val clientId = deviceStorage.contains(Key.ClientId).getOrThrow()
      val clientSecret = deviceStorage.contains(Key.ClientSecret).getOrThrow()
      val clientCredentialsExpirationDate = deviceStorage.contains(Key.ClientCredentialsExpirationDate).getOrThrow()
      val clientCertificateExpirationDate = deviceStorage.contains(Key.ClientCertificateExpirationDate).getOrThrow()
      val clientCertificateIssuedDate = deviceStorage.contains(Key.ClientCertificateIssuedDate).getOrThrow()
      val magIdentifier = deviceStorage.contains(Key.MagIdentifier).getOrThrow()
      val hasClientCertificate = clientCertificateUtility.hasClientCertificate()

      // If any item is missing, the device is treated as Corrupt. The message lists every flag, so
      // a missing client id shows "hasClientId: false".
      if (
        !deviceId ||
        !clientId ||
        !clientSecret ||
        !clientCredentialsExpirationDate ||
        !clientCertificateExpirationDate ||
        !clientCertificateIssuedDate ||
        !magIdentifier ||
        !hasClientCertificate
      ) {
        val cause =
          "Missing expected data. (" +
            "hasDeviceId: $deviceId, " +
            "hasClientId: $clientId, " +
            "hasClientSecret: $clientSecret, " +
            "hasClientCredentialsExpirationDate: $clientCredentialsExpirationDate, " +
            "hasClientCertificateExpirationDate: $clientCertificateExpirationDate, " +
            "hasClientCertificateIssuedDate: $clientCertificateIssuedDate, " +
            "hasMagIdentifier: $magIdentifier, " +
            "hasClientCertificate: $hasClientCertificate" +
            ")"
        return (Corrupt(di, message = cause, rootCause = null)).toTransition(cause)
      }

      // Expiry is checked before renewal, so an expired certificate never reaches the renewal
      // path.
      if (isClientCertificateExpired().getOrThrow()) {
        return Corrupt(di, message = "Client certificate has expired", rootCause = null).toTransition(
          "Client certificate has expired",
        )
      }

      // A certificate that is due for renewal goes to ClientCertificateRequiresRenewal. Otherwise
      // the stored certificate is activated.
      return if (shouldClientCertificateBeRenewed().getOrThrow()) {
        ClientCertificateRequiresRenewal(di).toTransition()
      } else {
        ActivateClientCertificate(di).toTransition()
      }
    } catch (e: Throwable) {
      // The exception message is embedded in the Corrupt message, and the exception itself is
      // passed as the root cause.
      val cause = "Could not access data: ${e.message}"
      return Corrupt(di, message = cause, rootCause = e).toTransition(cause, e)
    }
  }

  // A missing issued date means the certificate should be renewed.
  private suspend fun shouldClientCertificateBeRenewed(): Result<Boolean> {
    // Suppose the certificate was issued at time T and the renew interval is 86400. The result is
    // false up to T+86399s and true from T+86400s onward, because the comparison uses >=. A failed
    // read returns a failed Result rather than throwing.
    val currentTime = clock.now()
    return deviceStorage.get(Key.ClientCertificateIssuedDate).map { clientCertificateIssuedDate ->
      clientCertificateIssuedDate == null ||
        currentTime >= clientCertificateIssuedDate + magConfiguration.clientCertificateRenewIntervalInSeconds.seconds
    }
  }

  private suspend fun isClientCertificateExpired(): Result<Boolean> {
    // A null expiration date counts as not expired. When the current time equals the expiration
    // date exactly, the certificate already counts as expired.
    val now = clock.now()
    return deviceStorage.get(Key.ClientCertificateExpirationDate).map { clientCertificateExpirationDate ->
      clientCertificateExpirationDate != null && now >= clientCertificateExpirationDate
    }
  }
}

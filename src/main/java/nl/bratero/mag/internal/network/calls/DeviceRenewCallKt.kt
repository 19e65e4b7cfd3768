/*
 * Builds a DeviceRenewCall that sends a PUT to the renewal endpoint through the shared plain HTTP
 * call, with the MAG identifier and a PEM format request in the headers. A successful response
 * must carry data, which becomes the client certificate text. A missing body becomes an exception
 * failure, and HTTP failures are passed on unchanged.
 */
@file:JvmName("DeviceRenewCallKt")

package nl.bratero.mag.internal.network.calls

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.ResultOf
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.network.NetworkRequest

/**
 * Provides an implementation for the [DeviceRenewCall]
 */
internal fun DeviceRenewCall(di: DependencyContainer): DeviceRenewCall {
    return object : DeviceRenewCall {

        /**
         * Resolved lazily from the container on first execute.
         */
        private val plainHttpCall: PlainHttpCall by lazy { di.plainHttpCall }

        override suspend fun execute(requestData: DeviceRenewCall.Request): ResultOf<DeviceRenewCall.Response, ErrorCause> {
            val request = PlainHttpCall.Request(
                endpoint = "/connect/device/renew",
                method = "PUT",
                headers = mapOf(
                    "mag-identifier" to requestData.magIdentifier,
                    "cert-format" to "pem"
                ),
                payload = NetworkRequest.Payload("", "text", "plain")
            )
            return when(val response = plainHttpCall.execute(request)) {
                is Success -> {
                    val data: String? = response.success.data
                    // A success with null data is still treated as a failure, so callers never get
                    // a Response without certificate text.
                    if (data == null) {
                        Failure(ErrorCause.Exception(Exception("data is null")))
                    } else {
                        Success(
                            DeviceRenewCall.Response(data)
                        )
                    }
                }
                // The failure is passed on as it is
                is Failure -> response as Failure<DeviceRenewCall.Response, ErrorCause>
            }
        }
    }
}

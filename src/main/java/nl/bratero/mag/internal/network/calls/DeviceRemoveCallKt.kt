/*
 * Builds a DeviceRemoveCall that sends a DELETE to the device removal endpoint through the shared
 * plain HTTP call, with the MAG identifier as a header and no body. Any successful response is
 * reduced to Unit and its content is dropped, while failures come back unchanged.
 */
@file:JvmName("DeviceRemoveCallKt")

package nl.bratero.mag.internal.network.calls

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.ResultOf
import nl.bratero.mag.internal.util.Success

/**
 * Provides an implementation for the [DeviceRemoveCall]
 */
internal fun DeviceRemoveCall(di: DependencyContainer): DeviceRemoveCall {
    return object : DeviceRemoveCall {
        /**
         * Resolved from the container on first execute, not when the object is built.
         */
        private val plainHttpCall: PlainHttpCall by lazy { di.plainHttpCall }

        override suspend fun execute(requestData: DeviceRemoveCall.Request): ResultOf<Unit, ErrorCause> {
            val request = PlainHttpCall.Request(
                endpoint = "/connect/device/remove",
                method = "DELETE",
                headers = mapOf(
                    "mag-identifier" to requestData.magIdentifier,
                ),
                payload = null
            )
            return when(val response = plainHttpCall.execute(request)) {
                is Success -> Success(Unit)
                // The failure is passed on as it is
                is Failure -> response as Failure<Unit, ErrorCause>
            }
        }
    }
}

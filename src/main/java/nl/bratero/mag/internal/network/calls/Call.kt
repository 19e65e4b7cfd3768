/*
 * Suspending contract that turns request data into either a typed response or an ErrorCause.
 */
package nl.bratero.mag.internal.network.calls

import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.ResultOf

internal interface Call<ResponseType, RequestData> {

    public suspend fun execute(requestData: RequestData): ResultOf<ResponseType, ErrorCause>
}

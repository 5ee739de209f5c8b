package app.network

/**
 * Retryable defaults to false, so callers must opt in to retrying. code tells the kind of failure
 * (6 connection, 8 upload, 12 server answer, 14 response body).
 */
class WebSocketException(
    message: String,
    val code: Int = 0,
    actionable: Boolean = false
) : Exception(message) {
    val retryable: Boolean = actionable
}

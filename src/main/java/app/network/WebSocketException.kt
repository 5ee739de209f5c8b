package app.network

/**
 * Retryable defaults to false, so callers must opt in to retrying.
 */
class WebSocketException(
    message: String,
    val retryable: Boolean = false
) : Exception(message)

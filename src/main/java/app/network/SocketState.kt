package app.network

/** Connection state of the chat socket. */
enum class SocketState { Disconnected, Connecting, Connected }

package app.nearby

/**
 * The chat to open: [app.chat2.OpenChat], which this package repeated.
 */
typealias OpenChat = app.chat2.OpenChat

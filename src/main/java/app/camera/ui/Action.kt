package app.camera.ui

/** A click or callback of the verification screens; what it returns is not used. */
typealias Action = () -> Any?

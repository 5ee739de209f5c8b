package callback

/** A click or other argument-free action of a render model. */
typealias Action = () -> Unit

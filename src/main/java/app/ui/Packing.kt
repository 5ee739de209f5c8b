package app.ui

/** Two floats in one Long (the first in the high half), as compose packs an Offset or a Size. */
fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

package app.render

import androidx.compose.ui.text.SpanStyle

/** A part of a [PlText] drawn in its own style: characters [start] until [end]. */
data class TextSpanOverride(val start: Int, val end: Int, val style: SpanStyle)

package w1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer

typealias I_2 = TextMeasurer

/** AnnotatedString(text); the mask leaves the span lists empty. */
@Suppress("UNUSED_PARAMETER")
fun f_2(mask: Int, text: String, spans: Any?): AnnotatedString = AnnotatedString(text)

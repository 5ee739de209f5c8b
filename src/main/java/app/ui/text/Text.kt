package app.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's text: [style] in [color] with a fixed [lineHeight] in sp. [extraSpacing] (dp) is added
 * above the text; [strikeThrough] crosses it out (old prices).
 */
@Composable
@JvmName("drawMultilineText")
fun drawMultilineText(
    text: String,
    style: TextStyle,
    color: Color,
    lineHeight: Float,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    strikeThrough: Boolean = false,
    extraSpacing: Float = 0f,
    minLines: Int = 1,
) {
    Text(
        text = text,
        modifier = modifier.padding(top = extraSpacing.dp),
        color = color,
        textAlign = textAlign,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis,
        style = style.copy(
            lineHeight = lineHeight.sp,
            textDecoration = if (strikeThrough) TextDecoration.LineThrough else style.textDecoration,
        ),
    )
}

/** The same text with a whole-sp line height. */
@Composable
fun drawMultilineText(
    text: String,
    style: TextStyle,
    color: Color,
    lineHeight: Int,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) = drawMultilineText(text, style, color, lineHeight.toFloat(), modifier, textAlign)

/** Text cut to [maxLength] characters with an ellipsis; on one line when [singleLine]. */
@Composable
fun TruncatedText(text: String, style: TextStyle, color: Color, maxLength: Int, singleLine: Boolean) {
    val shown = if (text.length > maxLength) text.take(maxLength).trimEnd() + "…" else text
    Text(shown, color = color, style = style, maxLines = if (singleLine) 1 else Int.MAX_VALUE, softWrap = !singleLine)
}

/*
 * Supplies four fixed pieces of a complaint screen as composable objects, each chosen by an
 * integer kind: a tinted back icon, an empty slot, a question caption and a small centred bar. The
 * class implements a no-argument composable function type, so the companion instances can be
 * passed directly as content lambdas.
 */
package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

internal class ComplaintScreenContent(private val kind: Int) : @Composable () -> Unit {
    companion object {
        /**
         * The companion holds one shared instance per kind. Any kind above 2 renders the footer
         * bar.
         */
        val BackIcon = ComplaintScreenContent(0)
        val Spacer = ComplaintScreenContent(1)
        val QuestionText = ComplaintScreenContent(2)
        val Footer = ComplaintScreenContent(3)
    }

    @Composable
    override fun invoke() {
        when(kind){
            // The loader receives the current composer and 0 explicitly as its last two arguments.
            0 -> ComposeImageLoaders.loadTintedIcon("back.svg", Modifier, 22f, ColorTokens.black, currentComposer, 0)
            // Kind 1 emits nothing, so Spacer adds no layout of its own.
            1 -> {}
            2 -> Text(text = "На что хочешь пожаловаться?", style = Typography.caption, color = ColorTokens.black)
            // Small rounded bar centred horizontally
            else -> Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The bar is 4dp high with a 2dp corner radius, which is half its height, so its
                // ends are fully rounded.
                Box(modifier = Modifier.width(40.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(
                    color = ColorTokens.highlight
                ))
            }
        }
    }
}

package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.render.ButtonStyle
import app.render.SpinnerSize
import app.theme.ColorTokens
import app.ui.kit.LoadingIndicator

// The parts of the trust screen (app.scoring.scoringContent), drawn with the app's kit.

/** The spinner in the middle of the page while it loads. */
@Composable
fun LoadingState() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    LoadingIndicator(ColorTokens.accent, Modifier, SpinnerSize.Large)
}

/** A full-width outlined button. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) = AppButton(text, Modifier.fillMaxWidth(), ButtonStyle.Secondary, onClick = onClick)

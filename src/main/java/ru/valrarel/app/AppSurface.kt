package ru.valrarel.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/** The app's theme and full-screen background; content draws in [contentColor] by default. */
@Composable
fun AppSurface(background: Color, contentColor: Color, content: @Composable () -> Unit) {
    val themed: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), color = background, contentColor = contentColor, content = content)
    }
    // AppTheme is Java and takes the compiled form of a composable lambda.
    @Suppress("UNCHECKED_CAST")
    AppTheme.ThemedContent(themed as Function2<Composer, Int, Unit>, currentComposer, 0)
}

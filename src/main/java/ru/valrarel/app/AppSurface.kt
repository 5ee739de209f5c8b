package ru.valrarel.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The app's full-screen background; content draws in [contentColor] by default. */
@Composable
fun AppSurface(background: Color, contentColor: Color, content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = background, contentColor = contentColor, content = content)
}

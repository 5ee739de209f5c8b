package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** Loads [assetPath] from the images asset folder with crossfade, always drawn with ContentScale.Fit. */
@Composable
fun loadImage(assetPath: String, modifier: Modifier) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data("file:///android_asset/images/$assetPath")
        .crossfade(true)
        .build()
    AsyncImage(request, null, modifier, contentScale = ContentScale.Fit)
}

package app.ui.components

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.ColorTokens
import kotlinx.coroutines.delay

@Volatile
@JvmField
var INSTANCE: CodeInputHandler? = null

// Cross-fades between the skeleton placeholder and the real content while loading changes.
@Composable
fun SkeletonContent(
    loading: Boolean,
    modifier: Modifier = Modifier,
    skeleton: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Starts from the current loading flag, so content that is not loading shows without the 420
    // ms delay.
    var visible by remember { mutableStateOf(!loading) }
    LaunchedEffect(loading) {
        // On loading, content hides at once. On finish, it waits 420 ms before showing. A new
        // loading value restarts the effect and cancels a pending reveal.
        if (loading) visible = false else { delay(420); visible = true }
    }
    val smoothContentAlpha by animateFloatAsState(
        targetValue = if (!visible) 0f else if (loading) 0.92f else 1f,
        animationSpec = tween(340, easing = EaseOutCubic), label = "smoothContentAlpha"
    )
    val smoothSkeletonAlpha by animateFloatAsState(
        targetValue = if (loading && !visible) 1f else 0f,
        animationSpec = tween(280, easing = EaseOutCubic), label = "smoothSkeletonAlpha"
    )
    Box(modifier = modifier.background(ColorTokens.white, RectangleShape)) {
        if (visible) {
            Box(modifier = Modifier.fillMaxSize().graphicsLayer { alpha = smoothContentAlpha }) {
                content()
            }
        }
        // The skeleton leaves composition once its fade drops below 0.01 instead of staying at
        // near-zero alpha.
        if (smoothSkeletonAlpha > 0.01f) {
            Box(modifier = Modifier.fillMaxSize().graphicsLayer { alpha = smoothSkeletonAlpha }.background(ColorTokens.white, RectangleShape)) {
                skeleton()
            }
        }
    }
}

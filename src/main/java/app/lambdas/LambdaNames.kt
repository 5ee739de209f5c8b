package app.lambdas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.animation.ScreenContent
import app.camera.ui.PlScreenContent

// The composable-lambda factory that the compiled verification screens (app/camera/ui/CameraRequestUtils.kt) call.

/** A screen's content as the box content lambda; the compiled form keeps it under [key] in [composer]. */
@Suppress("UNUSED_PARAMETER")
object ComposableLambdas {
    fun create(key: Int, content: PlScreenContent, composer: Composer): @Composable BoxScope.() -> Unit = { with(content) { Content() } }

    fun create(key: Int, content: ScreenContent, composer: Composer): @Composable BoxScope.() -> Unit = { content(this) }

    fun create(key: Int, content: t4.f_2<Any?, Any?, Any?, Any?>, composer: Composer): @Composable BoxScope.() -> Unit =
        { content(this, currentComposer, 0) }
}

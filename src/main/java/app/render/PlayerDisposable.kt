package app.render

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * What the video view's DisposableEffect leaves (PlayerViewFactory mode 0): its player is released
 * when the view leaves. [kind] is the variant the factory names; 6 is the only one.
 */
internal class PlayerDisposable(private val player: ExoPlayer, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}

/*
 * One callable type serves three roles around a single ExoPlayer, chosen by mode. Mode 0 builds a
 * PlayerDisposable from a DisposableEffectScope, mode 1 inflates a PlayerView from a Context and
 * binds it, and any other value rebinds a given PlayerView.
 */
package app.render

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import ru.valrarel.app.R

internal class PlayerViewFactory(private val player: ExoPlayer, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                // Each branch casts its input, so an argument of the wrong type throws
                // ClassCastException.
                input as DisposableEffectScope
                PlayerDisposable(player, 6)
            }
            1 -> {
                val ctx = input as Context
                val inflater = LayoutInflater.from(ctx)
                // Inflated with no parent and bound to the player at once. The app's layout takes
                // another name than media3-ui's own exo_player_view, which PlayerView inflates.
                val playerView = inflater.inflate(R.layout.video_player_view, null) as PlayerView

                playerView.apply {
                    setPlayer(player)
                }
            }
            else -> {
                val playerView = input as PlayerView
                // The identity check skips setPlayer when the view already holds this player, and
                // both branches return Unit.
                if (playerView.player !== player) {
                    playerView.setPlayer(player)
                } else {
                    Unit
                }
            }
        }
    }
}

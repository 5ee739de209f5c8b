/*
 * Draws one fixed layout for every value of mode: an upper column with an icon, a centered title
 * and four feature rows, and a lower column with two buttons. primary and secondary must both be
 * click lambdas; the first button gets primary and the second gets secondary. Each column is
 * placed by its own vertical offset from the top, not relative to the other, so the gap between
 * them depends only on those two offset values.
 */
package app.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.PlChipItem
import app.render.ButtonStyle
import app.render.ScreenSize
import app.render.Spacing
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AutoSizeText
import app.ui.components.Chip
import app.ui.components.FeatureRow
import app.ui.components.PetButton
import app.ui.components.TitledLabel

// Composable content slots; [mode] selects which one is drawn, [primary] and [secondary] carry its data.
class ScreenContent(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
) {
    /**
     * Called as content(scope) from a composable. The scope arrives untyped, so anything other
     * than a BoxScope makes the cast below throw ClassCastException before anything is drawn.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any?) {
        when (mode) {
            // Modes 0 to 4 (chips, the pet screen, a titled label, chip items, the communities box) stand in
            // the unbuilt copy of this file.
            else -> {
                val boxScope = scope as BoxScope
                // offset moves where the column is drawn, 134dp down, without changing its
                // measured size. Spacing.space6 sets the gap between the icon, the title and the
                // feature block.
                Column(
                    modifier = Modifier.fillMaxWidth().offset(y = 134.dp),
                    verticalArrangement = Arrangement.spacedBy(Spacing.space6),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(2131231071),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                    )
                    // The title has a fixed 358dp width instead of filling the row, and its text
                    // is centered within that width; autoFit = true is passed only for this call.
                    AutoSizeText(
                        stringResource(2131820888),
                        Typography.title,
                        ColorTokens.textPrimary,
                        64.dp,
                        Modifier.width(358.dp),
                        TextAlign.Center,
                        autoFit = true,
                    )
                    Column(modifier = Modifier.fillMaxWidth()) {
                        FeatureRow(2131230997, stringResource(2131820882), 20.dp)
                        FeatureRow(2131231021, stringResource(2131820884), 20.dp)
                        // The third row passes 40dp where the other three pass 20dp; it is the
                        // only row that differs.
                        FeatureRow(2131230943, stringResource(2131820885), 40.dp)
                        FeatureRow(2131231036, stringResource(2131820883), 20.dp)
                    }
                }
                // The offset comes from ScreenSize.scaledHeight(674) rather than a fixed dp value
                // like the upper column. background is applied before padding, so the surface
                // colour also fills the padded margin around the buttons.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .offset(y = ScreenSize.scaledHeight(674))
                        .background(ColorTokens.surface)
                        .padding(horizontal = Spacing.space4, vertical = Spacing.space3),
                    verticalArrangement = Arrangement.spacedBy(Spacing.space3),
                ) {
                    // Both lambda casts run during composition, so a non-function argument fails
                    // before the buttons appear.
                    PetButton(text = stringResource(2131820886), onClick = primary as () -> Unit)
                    // Same PetButton in the Secondary variant; its click goes to secondary.
                    PetButton(
                        text = stringResource(2131820887),
                        variant = ButtonStyle.Secondary,
                        onClick = secondary as () -> Unit,
                    )
                }
            }
        }
    }
}

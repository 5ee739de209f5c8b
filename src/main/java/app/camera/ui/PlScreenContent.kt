package app.camera.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.render.PlImageCrop

/** The content of a verification screen, drawn in the screen's full-size box. */
interface PlScreenContent {
    @Composable
    fun BoxScope.Content()
}

/** The instruction step's content, under the name and argument order instructionScreen uses. */
internal fun InstructionScreenContent(
    state: InstructionState, dismiss: Action?, icon: Int?, crop: PlImageCrop?, primary: Action?, help: Action?, secondary: Action?,
) = ScreenContent(state, { dismiss?.invoke() }, icon, crop ?: PlImageCrop(), { primary?.invoke() }, { help?.invoke() }, { secondary?.invoke() })

/** The waiting step's content, under the name confirmActionsScreen uses. */
internal fun ActionPairContent(confirm: Action?, cancel: Action?, showOverlay: Boolean) =
    PromptContent({ confirm?.invoke() }, { cancel?.invoke() }, showOverlay)

/*
 * Holds a screen's state as two constructor values, denied and buttonState, plus resource ids and
 * flags that are the same for every instance. Equality, hashing and the string form are written by
 * hand over all seven properties, so two instances are equal exactly when denied and buttonState
 * match.
 */
package app.camera.ui

import app.render.ButtonState
import ru.valrarel.app.R

class InstructionState(
   val denied: Boolean = false,
   val buttonState: ButtonState = ButtonState.Default
) {
    val title = R.string.camera_instruction_title
    val button = R.string.camera_instruction_button
    val skip = true
    val dimmed = false
    val loadingOverPhoto = false
    /**
     * Read again on each access, so it follows buttonState; it is true only for
     * ButtonState.Default.
     */
    val buttonEnabled get() = buttonState == ButtonState.Default

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructionState) return false
        return title == other.title &&
            button == other.button &&
            skip == other.skip &&
            denied == other.denied &&
            dimmed == other.dimmed &&
            loadingOverPhoto == other.loadingOverPhoto &&
            buttonState == other.buttonState
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + button.hashCode()
        result = result * 31 + skip.hashCode()
        result = result * 31 + denied.hashCode()
        result = result * 31 + dimmed.hashCode()
        result = result * 31 + loadingOverPhoto.hashCode()
        result = result * 31 + buttonState.hashCode()
        return result
    }

    override fun toString(): String =
        "PlInstructionState(title=$title, button=$button, skip=$skip, denied=$denied, dimmed=$dimmed" +
            ", loadingOverPhoto=$loadingOverPhoto, buttonState=$buttonState)"
}

package app.unit

import androidx.compose.ui.unit.Dp

/** Dp's equality and text for a dp value kept as a Float (app/onboarding PromptItem, PromptsState). */
object FloatUtils {
    fun areEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    fun asString(value: Float): String = Dp(value).toString()
}

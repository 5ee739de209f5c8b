/*
 * Shared content slots for TextButton: each draws one fixed label in the button label style with
 * its own color token, and the panels pass them as the content lambda.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.ColorTokens
import app.theme.Typography

val proceedLabel: @Composable RowScope.() -> Unit = {
    Text(
        "\u041f\u0440\u043e\u043f\u0443\u0441\u0442\u0438\u0442\u044c \u0438 \u043d\u0430\u0447\u0430\u0442\u044c",
        color = ColorTokens.proceedText,
        style = Typography.buttonLabel,
    )
}

val backLabel: @Composable RowScope.() -> Unit = {
    Text("\u041d\u0430\u0437\u0430\u0434", color = ColorTokens.backText, style = Typography.buttonLabel)
}

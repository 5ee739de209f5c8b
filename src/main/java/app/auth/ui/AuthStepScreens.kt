/*
 * Draws the login steps as stateless composables that share one centred column. Each step takes
 * its current values (phone, code, terms flag, error, button state) and reports every edit or tap
 * through callbacks. The caller therefore owns all the state and decides which step shows. The
 * phone field cleans its input before passing it up, and the code step hands its six-cell field's
 * text straight to [onCodeChange].
 */
package app.auth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.CityPickerAction
import app.render.FieldState
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.components.DecoratedTextField
import app.ui.components.drawCodeField
import app.ui.components.drawLabeledText
import app.ui.text.drawMultilineText

/** The three steps of the phone login: a call to action, the phone number, the code. */
object AuthStepScreens {
    /**
     * Only the button leads anywhere here, and it does so through [onOpenPhone].
     */
    @Composable
    fun CtaStep(onOpenPhone: () -> Unit) = StepColumn {
        drawMultilineText("По любви", Typography.displayLarge, ColorTokens.onyx, 32f, textAlign = TextAlign.Center)
        drawMultilineText("Знакомства для тех, кто ищет настоящее", Typography.emphasis, ColorTokens.accent, 20f, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        AppButton("Войти по номеру телефона", Modifier.fillMaxWidth(), onClick = onOpenPhone)
    }

    /** [phone] is shown as typed, without +7; the field takes at most 10 digits. */
    @Composable
    fun PhoneStep(
        phone: String,
        buttonState: ButtonState,
        termsAccepted: Boolean,
        error: String?,
        onPhoneChange: (String) -> Unit,
        onTermsToggle: () -> Unit,
        onOpenTerms: () -> Unit,
        onSubmit: () -> Unit,
    ) = StepColumn {
        drawMultilineText("Вход по номеру", Typography.displayMedium, ColorTokens.onyx, 32f, textAlign = TextAlign.Center)
        // An error outranks an empty field, so the state is chosen in that order. For example, ""
        // with an error gives Blocked, "" without one gives Start, and "912" without one gives
        // ActiveFilled. Edits arrive in onTrailingIconClick and keep only digits, capped at 10: "8
        // 912 345-67-89" becomes "89123456789", then "8912345678". The keyboard's Done calls
        // [onSubmit], just as the button does.
        DecoratedTextField(
            label = "Номер телефона",
            modifier = Modifier.fillMaxWidth(),
            fieldState = if (error != null) CityPickerAction.Blocked else if (phone.isEmpty()) CityPickerAction.Start else CityPickerAction.ActiveFilled,
            value = phone,
            suffix = "+7",
            supportingText = error,
            onTrailingIconClick = { onPhoneChange(it.filter { ch -> ch.isDigit() }.take(10)) },
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            onImeAction = onSubmit,
            enabled = true,
        )
        // The whole label is the tap target, and it only reports the toggle; [termsAccepted] is
        // drawn as given.
        drawLabeledText("Мне есть 18 лет, и я не в браке", termsAccepted, Modifier.clickable(onClick = onTermsToggle))
        drawMultilineText(
            "Условия использования", Typography.caption, ColorTokens.neutral100, 18f,
            Modifier.clickable(onClick = onOpenTerms),
        )
        // Whether the button can be pressed comes entirely from [buttonState], which the caller
        // decides.
        AppButton("Получить код", Modifier.fillMaxWidth(), state = buttonState, onClick = onSubmit)
    }

    /** [resendHint] ("N с.") is the time left before a new code may be asked; null hides it. */
    @Composable
    fun CodeStep(
        phone: String,
        code: String,
        resendHint: String?,
        error: String?,
        onCodeChange: (String) -> Unit,
        onBack: () -> Unit,
    ) = StepColumn {
        drawMultilineText("Код из СМС", Typography.displayMedium, ColorTokens.onyx, 32f, textAlign = TextAlign.Center)
        drawMultilineText("Отправили на $phone", Typography.emphasis, ColorTokens.accent, 20f, textAlign = TextAlign.Center)
        // The code is drawn in six cells. An error switches the field to ErrorInactive; otherwise
        // no state is passed.
        drawCodeField(code, Modifier, 6, if (error != null) FieldState.ErrorInactive else null, onCodeChange, true)
        if (error != null) drawMultilineText(error, Typography.caption, ColorTokens.background, 18f)
        // The countdown text appears only while [resendHint] is non-null.
        if (resendHint != null) {
            drawMultilineText("Новый код можно запросить через $resendHint", Typography.caption, ColorTokens.warning, 18f)
        }
        // A text-style button: [onBack] returns to the phone entry.
        AppButton("Изменить номер", Modifier.fillMaxWidth(), style = ButtonStyle.Text, onClick = onBack)
    }

    /**
     * Fills the screen inside the system bars with a 24 dp side margin. Children sit 16 dp apart,
     * and the group is centred vertically and horizontally.
     */
    @Composable
    private fun StepColumn(content: @Composable () -> Unit) {
        Column(
            Modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { content() }
    }
}

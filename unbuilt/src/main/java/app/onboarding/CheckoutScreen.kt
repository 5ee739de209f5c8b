/*
 * Draws one checkout step as a Compose column, shifted 70dp down, with two groups. The top group
 * shows a centred label, an amount line and a tappable contact link. The bottom group shows a
 * CodeField, then either a caption or a small text button. All input arrives through the
 * constructor: disabled, loading and errorMessage pick the field state and which widget follows
 * the field, and contactAction and loadAction go straight to the tappable components.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.onboarding2.DrawMultilineText
import app.onboarding2.DrawTextContent
import app.render.ButtonSize
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.FieldKey
import app.render.FieldState
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.CodeField
import app.ui.util.TextWithIcon

/**
 * Every property is a read-only val, so showing different values means building a new instance;
 * Content runs inside the caller's ColumnScope.
 */
class CheckoutScreen(
    private val contactAction: () -> Unit,
    private val title: String,
    private val disabled : Boolean,
    private val errorMessage : String?,
    private val trailingIcon: ((String) -> Unit)?,
    private val label: String,
    private val loading: Boolean,
    private val loadAction: () -> Unit,
    private val suffix: String?,
    private val suffixColor: Color
):ScreenContentFunction {
    @Composable
    override fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = FieldKey.horizontalPadding)
                .offset(y = 70.dp),
            verticalArrangement = Arrangement.spacedBy(FieldKey.sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(FieldKey.itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                DrawMultilineText(
                    text = stringResource(R.string.screen_checkout_label),
                    textStyle = Typography.displaySmall,
                    textColor = ColorTokens.black,
                    lineHeight = 24,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                DrawTextContent(
                    text =  buildAnnotatedString {
                        // The placeholder resource is formatted with an empty argument, and the
                        // title is appended after it as its own span. That lets the title take
                        // neutral100 while the rest keeps the accent text colour.
                        append(stringResource(R.string.screen_checkout_amount_placeholder, ""))
                        withStyle(
                            SpanStyle(color = ColorTokens.neutral100)
                        ) {
                            append(title)
                        }
                    },
                    textStyle = Typography.variable,
                    textColor = ColorTokens.accent,
                    lineHeight = 40,
                    modifier =  Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                TextWithIcon(
                    text = stringResource(R.string.screen_checkout_contact_label),
                    style = ButtonStyle.Text,
                    size = ButtonSize.Small,
                    hexagonIcon = R.drawable.ic_arrow_right,
                    arc = 2f,
                    onClick = contactAction,
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(FieldKey.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // matchState is checked in order, so disabled wins over an error: disabled=true
                // with errorMessage="x" gives Blocked, not ErrorInactive.
                CodeField(
                    text = label,
                    onClick = trailingIcon,
                    matchState = when {
                        disabled -> FieldState.Blocked
                        errorMessage != null -> FieldState.ErrorInactive
                        else -> FieldState.Default
                    },
                    hasBackIcon = (trailingIcon != null),
                    leadingIcon = 0,
                    modifier = Modifier.padding(horizontal = 1.dp)
                )
                // The caption shows only when the screen is neither disabled nor loading. For
                // example, loading=true with disabled=false takes the else branch and shows the
                // loading button in its Default state.
                if (!disabled && !loading) {
                    // The fixed 44dp box keeps the space reserved even when the caption is empty,
                    // which happens when errorMessage and suffix are both null.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    contentAlignment = Alignment.TopCenter) {
                        DrawTextContent(
                            text =  buildAnnotatedString {
                                // An error message takes precedence over the converted amount, and
                                // the amount is skipped entirely when an error is present.
                                if (errorMessage != null) {
                                    append(errorMessage)
                                }  else if (suffix != null) {
                                    // The split relies on the formatted text ending with a space
                                    // and then the suffix. If it were "Pay 12.50" with suffix
                                    // "12.50", then "Pay" gets suffixColor and " 12.50" is
                                    // appended in black.
                                    val topText = stringResource(R.string.screen_checkout_convert_amount_label, suffix)
                                    var sumText = " $suffix"
                                    // The label part and the amount part are coloured separately
                                    withStyle(
                                        SpanStyle(color = suffixColor)
                                    ) {
                                        append("$topText".removeSuffix(sumText))
                                    }
                                    withStyle(
                                        SpanStyle(color = ColorTokens.black)
                                    ) {
                                        append(sumText)
                                    }
                                }
                            },
                            textStyle = Typography.caption,
                            textColor = if (errorMessage != null) {
                                ColorTokens.background
                            } else {
                                ColorTokens.black
                            },
                            lineHeight = 36,
                            modifier =  Modifier.width(288.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // This branch covers disabled, loading or both. With disabled=true and
                    // loading=false, the button has empty text, Load state and no icon. With
                    // loading=true, it shows the continue label and ic_loading, and loadAction is
                    // wired in every case.
                    TextWithIcon(
                        text =  if (loading) {
                            stringResource(R.string.screen_checkout_continue_process_label)
                        } else {
                            ""
                        },
                        style = ButtonStyle.Text,
                        size = ButtonSize.Small,
                        buttonState = if (disabled) {
                            ButtonState.Load
                        } else {
                            ButtonState.Default
                        },
                        hexagonIcon = if (loading) {
                            R.drawable.ic_loading
                        } else {
                            null
                        },
                        arc = 2f,
                        onClick = loadAction,
                    )
                }
            }
        }
    }
}

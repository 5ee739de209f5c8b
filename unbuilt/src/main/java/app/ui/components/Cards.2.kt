package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.render.CityPickerAction
import app.render.FieldKey
import app.render.TabSheetShape
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.Text
import app.ui.util.drawStroke

/**
 * Text field with a label that floats above the box while the field is active,
 * an optional title, placeholder, supporting text and clear icon.
 */
@Composable
fun DecoratedTextField(
    label: String,
    modifier: Modifier = Modifier,
    fieldState: CityPickerAction,
    value: String,
    prefix: String = "",
    suffix: String? = null,
    supportingText: String? = null,
    leadingIcon: Int? = null,
    onTrailingIconClick: ((String) -> Unit)?,
    keyboardType: KeyboardType = KeyboardType.Text,
    reserved: Int = 3,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
    enabled: Boolean = false,
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    // Start and ActiveFilled count as filled; they get the neutral border and the divider after
    // the text.
    val isFilled = fieldState == CityPickerAction.Start || fieldState == CityPickerAction.ActiveFilled
    val isError = fieldState == CityPickerAction.Blocked
    // Anything but Inactive counts as focused, so Blocked also shows the floating label and the
    // value row.
    val isFocused = fieldState != CityPickerAction.Inactive

    Column(modifier = modifier) {
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        if (isError) ColorTokens.neutral300 else ColorTokens.white,
                        shape = TabSheetShape.small
                    )
                    .then(
                        if (isError) Modifier // error fields have no border, only background color
                        else Modifier.drawStroke(
                            1.33.dp,
                            if (isFilled) ColorTokens.neutral100 else ColorTokens.highlight,
                            TabSheetShape.small,
                            false,
                            null
                        )
                    )
                    .padding(horizontal = FieldKey.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title in front of the input
                if (suffix != null) {
                    Text(suffix, Typography.variable, ColorTokens.warning, 20)
                }

                // Inactive shows the label inside the box; every other state shows the value or
                // prefix and moves the label above.
                if (fieldState != CityPickerAction.Inactive) {
                    Box(contentAlignment = Alignment.CenterStart) {
                        // An empty value shows the prefix as a placeholder instead.
                        if (value.isEmpty()) {
                            // Show prefix placeholder
                            if (prefix.isNotEmpty()) {
                                Text(prefix, Typography.variable, ColorTokens.highlight, 20)
                            }
                            if (isFilled) {
                                Divider()
                            }
                        } else {
                            // Show value
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    value,
                                    Typography.variable,
                                    if (isError) ColorTokens.warning else ColorTokens.black,
                                    20
                                )
                                if (isFilled) {
                                    Divider()
                                }
                            }
                        }
                    }
                } else {
                    // Plain label
                    Text(label, Typography.variable, ColorTokens.warning, 20)
                }
            }

            // Floating label
            if (isFocused) {
                // The negative offset lifts the label onto the top edge. Its white background
                // hides the border stroke behind it.
                Box(
                    modifier = Modifier
                        .offset(FieldKey.labelOffset, (-12).dp)
                        .background(ColorTokens.white, TabSheetShape.label)
                        .padding(
                            horizontal = FieldKey.labelPadding,
                            vertical = FieldKey.spacing
                        )
                ) {
                    Text(label, Typography.overline, ColorTokens.warning, 16)
                }
            }

            // Actual text field for input; its text is invisible, the row above shows the value
            if (onTrailingIconClick != null) {
                val focusRequester = remember { FocusRequester() }
                // Starts with the caret after the last character.
                var textValue by remember {
                    mutableStateOf(
                        TextFieldValue(
                            text = value,
                            selection = TextRange(value.length)
                        )
                    )
                }
                // Sync external value changes
                if (textValue.text != value) {
                    textValue = TextFieldValue(
                        text = value,
                        selection = TextRange(value.length)
                    )
                }

                BasicTextField(
                    value = textValue,
                    onValueChange = { newValue ->
                        textValue = newValue
                        onTrailingIconClick(newValue.text)
                    },
                    textStyle = TextStyle(color = Color.Transparent),
                    keyboardOptions = KeyboardOptions(
                        capitalization = if (keyboardType == KeyboardType.Text) KeyboardCapitalization.Sentences
                        else KeyboardCapitalization.None,
                        keyboardType = keyboardType,
                        imeAction = imeAction
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { onImeAction?.invoke() },
                        onGo = { onImeAction?.invoke() },
                        onNext = { onImeAction?.invoke() }
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(Color.Transparent), // hide cursor
                    modifier = Modifier
                        .matchParentSize()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            onFocusChanged?.invoke(focusState.isFocused)
                        }
                )

                // Keyed on enabled, so it runs on first composition and on each change. It
                // requests focus only when enabled is true, and by then the requester is attached.
                LaunchedEffect(enabled) {
                    if (enabled) {
                        focusRequester.requestFocus()
                    }
                }
            }

            // Trailing icon
            if (fieldState == CityPickerAction.ActiveFilled) {
                // Declared after the text field, so it sits above it and takes taps first. It
                // appears only in ActiveFilled.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = FieldKey.spacing)
                        .size(44.dp)
                        .then(
                            if (onTrailingIconClick != null) {
                                // Clearing goes through the same callback as typing. The local
                                // text empties once the caller passes back an empty value.
                                Modifier.clickable { onTrailingIconClick("") }
                            } else Modifier
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131230964),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(ColorTokens.highlight)
                    )
                }
            }
        }

        // Helper/Supporting Text
        if (supportingText != null) {
            Row(
                modifier = Modifier.padding(
                    start = FieldKey.horizontalPadding,
                    top = FieldKey.spacing
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(FieldKey.spacing)
            ) {
                // The leading icon is drawn only together with supporting text.
                if (leadingIcon != null) {
                    Image(
                        painter = painterResource(leadingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(ColorTokens.warning)
                    )
                }
                Text(supportingText, Typography.caption, ColorTokens.warning, 18)
            }
        }
    }
}

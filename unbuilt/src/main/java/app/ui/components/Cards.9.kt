package app.ui.components

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.input.InputEvent
import app.list.KeyedItemList
import app.onboarding2.drawLabel
import app.render.RenderTokens
import app.render.SizeDefaults
import app.render.TabSheetShape
import app.result.ResultParcel
import app.scale.DensityScale
import app.state.DensityState
import app.storage.DensityStorage
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.util.drawStroke

abstract class CardsKt {

    companion object {
        /**
         * Returns [index] while it still holds [stableKey] in [list]; otherwise the index
         * that [list] maps the key to, or [index] again when the key is unknown.
         */
        fun findIndex(index: Int, stableKey: Any?, list: KeyedItemList): Int {
            // With no key or an empty list there is nothing to match, so the index passes through.
            if (stableKey == null || list.count() == 0) return index
            // The bounds check comes first so keyAt is never called with an index past the end of
            // the list.
            if (index < list.count() && stableKey == list.keyAt(index)) return index
            // indexOf gives -1 when the key is absent. That falls through, so the caller's index
            // comes back unchanged even when it is past the end of the list.
            val byId = list.keyIndex.indexOf(stableKey)
            if (byId != -1) return byId
            return index
        }

        @Composable
        fun drawPageIndicator(
            count: Int,
            selected: Int,
        ) {
            Row(
                modifier = Modifier
                    .height(8.dp),
                horizontalArrangement = Arrangement.spacedBy(RenderTokens.space2),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A count of zero or less draws an empty row.
                repeat(count) { index ->
                    Box(
                        modifier = Modifier
                            .size(10.dp, 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Every dot sits in a 10x8 dp box. The selected dot is 10 dp wide and the
                        // others 8, so moving the selection never shifts the row. If selected is
                        // outside 0 until count, no dot is checked.
                        Image(
                            painter = painterResource(
                                id = if (index == selected) {
                                    R.drawable.ic_radio_checked
                                } else {
                                    R.drawable.ic_radio_unchecked
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(if (index == selected) 10.dp else 8.dp, 8.dp),
                        )
                    }
                }
            }
        }

        @Composable
        fun rememberDensityState(): DensityState {
            val density = LocalDensity.current
            // Keyed on the density value alone, so storage is rebuilt only when screen density
            // changes. A change in font scale alone keeps the old storage.
            val storage = remember(density.density) {
                DensityStorage(
                    DensityScale(density)
                )
            }
            // Keyed on storage, so the state is rebuilt together with it and never outlives the
            // storage it wraps.
            return remember(storage) { DensityState(storage) }
        }

        @Composable
        fun drawCodeInputBoxes(
            value: String,
            list: List<String>,
            separator: String,
            modifier: Modifier,
            onValueChange: ((String) -> Unit)?,
            focused: Boolean
        ) {
            Box(
                modifier = modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(RenderTokens.space2),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Always eight cells, with a separator before cells 2 and 4, grouped 2-2-4.
                    // Characters of value past the eighth are never drawn.
                    for (i in 0 until 8) {
                        if (i == 2 || i == 4) {
                            Box(
                                modifier = Modifier.height(56.dp).width(5.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                drawLabel(
                                    text = separator,
                                    type = Typography.variable,
                                    color = ColorTokens.warning,
                                    size = 20
                                )
                            }
                        }

                        // Null past the end of value, so the cell shows either the caret or a
                        // placeholder.
                        val charAtIdx = if (i < value.length) value[i] else null
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(56.dp)
                                .background(ColorTokens.black, SizeDefaults.small)
                                .drawStroke(
                                    width = 1.33.dp,
                                    color = if (i == value.length) ColorTokens.neutral100 else ColorTokens.highlight,
                                    shape = SizeDefaults.small
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            if (charAtIdx != null) {
                                drawLabel(
                                    text = charAtIdx.toString(),
                                    type = Typography.variable,
                                    color = ColorTokens.textPrimary,
                                    size = 20
                                )
                            } else {
                                if (i == value.length) {
                                    // Caret in the next empty cell
                                    Spacer(
                                        modifier = Modifier
                                            .size(1.5.dp, 20.dp)
                                            .background(
                                                ColorTokens.neutral100,
                                                RectangleShape
                                            )
                                    )
                                } else {
                                    // Placeholder cells read list[i]. When value is shorter than
                                    // 7, list must hold at least 8 entries or this index fails.
                                    drawLabel(
                                        text = list[i],
                                        type = Typography.variable,
                                        color = ColorTokens.highlight,
                                        size = 20
                                    )
                                }
                            }
                        }
                    }
                }

                // Interactive hidden text field for input focus and keyboard
                if (onValueChange != null) {
                    // Remembered so the same requester stays attached to the field across
                    // recompositions.
                    val focusRequester = remember { FocusRequester() }
                    // The field covers the whole row with transparent text and cursor, so a tap
                    // anywhere focuses it while the cells do the drawing. Input goes straight to
                    // onValueChange, and its length is not capped here.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.matchParentSize().focusRequester(focusRequester),
                        textStyle = TextStyle(color = Color.Transparent),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                        cursorBrush = SolidColor(Color.Transparent)
                    )
                    // Keyed on focused, so focus is only requested when focused becomes true.
                    // Turning it back to false does not clear focus.
                    LaunchedEffect(focused) {
                        if (focused) {
                            focusRequester.requestFocus()
                        }
                    }
                }
            }
        }

        @Composable
        fun drawLabeledText(
            text: String,
            focused: Boolean,
            modifier: Modifier,
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // The 44 dp box gives the 18 dp check box a larger area around it.
                Box(
                    modifier = Modifier.padding(vertical = RenderTokens.space4).size(44.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Check box, filled while focused
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .background(
                                if (focused) ColorTokens.neutral100 else Color.Transparent,
                                RoundedCornerShape(4.dp)
                            )
                            .drawStroke(
                                width = 2.dp,
                                color = ColorTokens.neutral100,
                                shape = TabSheetShape(4.dp)
                            )
                    )
                }

                drawLabel(
                    text = text,
                    type = Typography.variable,
                    color = ColorTokens.textSecondary,
                    size = 40,
                    modifier = Modifier.padding(
                        top = RenderTokens.space3,
                        end = RenderTokens.space2,
                        bottom = RenderTokens.space3
                    )
                )
            }
        }

        fun Bundle.getParcelableCompat(
            key: kotlin.String,
        ): kotlin.Any? {
            // From API 34 the typed overload is used. On older releases the untyped call is cast
            // with as?, so a stored value of another type gives null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelable(key, ResultParcel::class.java)
            } else {
                @Suppress("DEPRECATION")
                (getParcelable<Parcelable>(key) as? ResultParcel)
            }
        }
    }

    /**
     * By default every event is accepted.
     */
    open fun acceptsEvent(event: InputEvent): Boolean = true
    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setReadOnly(isReadOnly: Boolean)
    abstract fun setLoading(isLoading: Boolean)
    abstract fun setPlaceholder(placeholder: String?)
}

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.render.AppShapes
import app.render.CityType
import app.render.FieldKey
import app.render.PlCityRow
import app.render.ProgressStep
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText
import app.ui.util.outline

/** The onboarding progress: one bar per part of the flow, each filled as far as its [ProgressStep]. */
@Composable
fun StepIndicator(steps: List<ProgressStep>, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        steps.forEach { step ->
            Box(Modifier.weight(1f).height(4.dp).background(ColorTokens.track, AppShapes.button)) {
                Box(Modifier.fillMaxWidth(step.fraction).fillMaxHeight().background(ColorTokens.accent, AppShapes.button))
            }
        }
    }
}

/**
 * The rows of a city list: the city with its region below, a divider under every row but the last.
 * Skeleton rows are grey bars [PlCityRow.alpha] of the width wide. Rows are clickable only with
 * [onRowClick].
 */
@Composable
fun RowsContent(rows: List<PlCityRow>, onRowClick: ((PlCityRow) -> Unit)? = null) {
    Column(Modifier.fillMaxWidth()) {
        rows.forEach { row ->
            val skeleton = row.type == CityType.SkeletonShort || row.type == CityType.SkeletonLong
            Column(
                Modifier.fillMaxWidth()
                    .then(if (onRowClick != null && !skeleton) Modifier.clickable { onRowClick(row) } else Modifier)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                if (skeleton) {
                    SkeletonBlock(
                        Modifier.fillMaxWidth(row.alpha).height(if (row.type == CityType.SkeletonShort) 16.dp else 20.dp),
                        ComponentShapes.skeleton,
                    )
                } else {
                    drawMultilineText(row.city, Typography.emphasis, ColorTokens.onyx, 20)
                    row.region?.takeIf { it.isNotBlank() }?.let { drawMultilineText(it, Typography.caption, ColorTokens.info, 18) }
                }
            }
            if (row.type != CityType.LastChild) {
                Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(1.dp).background(ColorTokens.divider))
            }
        }
    }
}

/**
 * A titled text area: [label] and [counterText] above, [placeholder] while [value] is empty. The
 * area is at least [horizontalPadding] dp high with lines [verticalPadding] sp apart, and shows at
 * most [maxLines] lines (all when null). Without [onValueChange] (or not [enabled]) it can't be
 * edited.
 */
@Composable
fun InputCard(
    label: String,
    counterText: String,
    style: FieldKey,
    value: String,
    placeholder: String,
    horizontalPadding: Float,
    verticalPadding: Float,
    maxLines: Int?,
    onValueChange: ((String) -> Unit)?,
    enabled: Boolean,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(style.spacing)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            drawMultilineText(label, Typography.overline, ColorTokens.warning, 16)
            drawMultilineText(counterText, Typography.overline, ColorTokens.info, 16)
        }
        Box(
            Modifier.fillMaxWidth().heightIn(min = horizontalPadding.dp)
                .background(ColorTokens.white, AppShapes.field)
                .outline(1.33.dp, if (value.isEmpty()) ColorTokens.highlight else ColorTokens.neutral100, AppShapes.field)
                .padding(horizontal = style.horizontalPadding, vertical = 16.dp),
        ) {
            if (value.isEmpty()) {
                drawMultilineText(placeholder, Typography.variable, ColorTokens.highlight, verticalPadding)
            }
            BasicTextField(
                value = value,
                onValueChange = { onValueChange?.invoke(it) },
                modifier = Modifier.fillMaxWidth().align(Alignment.TopStart),
                enabled = enabled && onValueChange != null,
                textStyle = Typography.variable.copy(color = ColorTokens.black, lineHeight = verticalPadding.sp),
                maxLines = maxLines ?: Int.MAX_VALUE,
            )
        }
    }
}

package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlText as TextLabel

// ──────────────────────────────────────────────────────────────────────────────
// PlProfileCell — ячейка профиля (иконка + текст).
// ──────────────────────────────────────────────────────────────────────────────
data class PlProfileCell(
    val x: Dp, val y: Dp, val w: Dp, val h: Dp,
    val icon: Int, val iconX: Dp, val iconY: Dp, val iconSize: Dp,
    val text: TextLabel,
    val tint: Color?,
    val divider: Boolean = true,
)

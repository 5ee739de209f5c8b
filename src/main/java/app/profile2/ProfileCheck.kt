package app.profile2

import androidx.compose.ui.unit.Dp

// ──────────────────────────────────────────────────────────────────────────────
// PlProfileCheck — чекбокс с текстом.
// ──────────────────────────────────────────────────────────────────────────────
data class PlProfileCheck(
    val x: Dp, val y: Dp, val w: Dp,
    val text: String = "Хочу получать персональные предложения и\u00A0новости",
    val checked: Boolean = true,
    val onToggle: (() -> Unit)? = null,
)

package app.profile2

import androidx.compose.ui.graphics.Color
import app.render.PlSystemSheet as SystemSheet

/**
 * Render-модель экрана «Настройки»: секции, цвет «Готово», снек, загрузка,
 * инструкция и системный sheet.
 */
data class PlSettings(
    val sections: List<PlSettingsSection>,
    val doneColor: Color,
    val snack: String?,
    val loading: Boolean,
    val instruction: SettingsInstruction?,
    val sheet: SystemSheet?,
    val onBack: (() -> Unit)?,
    val onDone: (() -> Unit)?,
)

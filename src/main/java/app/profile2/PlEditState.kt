package app.profile2

import app.render.PlSystemSheet as SystemSheet
import app.profile2.PlEditAnswerCard as PlAnswer
import app.profile2.PlEditButton as EditButton

/** Состояние экрана редактирования. */
data class PlEditState(
    val progress: String,
    val progressPart: Float,
    val videoUrl: String?,
    val videoUploading: Boolean,
    val photos: List<PlEditPhoto>,
    val photoBonus: String?,
    val hint: String,
    val rows: List<PlEditRow>,
    val prompts: PlEditPrompts,
    val answers: List<PlAnswer>,
    val button: EditButton,
    val sheet: SystemSheet?,
)

package app.profile2

import app.render.SystemSheet

/** Состояние экрана редактирования. */
data class PlEditState(
    val progress: String,
    val progressPart: Float,
    val videoUrl: String?,
    val videoUploading: Boolean,
    val photos: ArrayList<String?>,
    val photoBonus: String?,
    val hint: String,
    val rows: List<PlEditRow>,
    val prompts: PlEditPrompts,
    val answers: ArrayList<PlAnswer>,
    val button: EditButton,
    val sheet: SystemSheet?,
)
